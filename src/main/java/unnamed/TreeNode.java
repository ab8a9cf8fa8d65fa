/*
 * Declares a tree node with indexed, addable children and a copy operation.
 */
package unnamed;

import java.util.List;

public interface TreeNode extends Tree {

    ChildNode getChild(int index);

    List<?> getChildren();

    void addChild(ChildNode childNode);

    TreeNode copy();

}
