/*
 * Event carrying ListItemData, with a type code and an optional payload passed straight to
 * BaseEvent; TYPE_DEFAULT is 0.
 */
package unnamed;

public class DefaultListItem extends BaseEvent<ListItemData> {
    public static final int TYPE_DEFAULT = 0;

    public DefaultListItem() {}

    public DefaultListItem(int type) {
        super(type);
    }

    public DefaultListItem(int type, ListItemData data) {
        super(type, data);
    }
}
