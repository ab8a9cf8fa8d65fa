package unnamed;

/** Marker of the ad SDK's extension points (loader extensions extend it). */
public interface IAdExtension {
}
