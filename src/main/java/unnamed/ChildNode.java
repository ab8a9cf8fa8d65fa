package unnamed;

/**
 * A child of a {@link TreeNode}.
 */
public interface ChildNode {
}
