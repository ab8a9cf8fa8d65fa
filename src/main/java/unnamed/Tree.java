package unnamed;

/**
 * Parent type named by first-commit shells that extend it; the first commit has no members for it.
 */
public interface Tree {
}
