/*
 * Declares one accessor through which an item reports its integer type.
 */
package unnamed;

public interface ItemTyped {
    int getItemType();
}
