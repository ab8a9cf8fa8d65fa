package unnamed;

/**
 * Data of one list row carried by a {@link DefaultListItem}: its title and value.
 */
public class ListItemData {
    public String title;
    public Object value;
}
