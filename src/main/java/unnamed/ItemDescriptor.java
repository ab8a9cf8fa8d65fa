/*
 * Describes an item by a display label and a count.
 */
package unnamed;

public interface ItemDescriptor {
    String getLabel();

    int getCount();
}
