package unnamed;

/** Marker base of the service interfaces: declares no members. */
public interface SimpleType {
}
