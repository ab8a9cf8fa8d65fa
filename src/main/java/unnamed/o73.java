package unnamed;

/**
 * Parent type of the empty shells that extend it; none of its members is called.
 */
public interface o73 {
}
