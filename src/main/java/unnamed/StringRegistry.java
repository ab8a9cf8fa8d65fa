/*
 * Keeps a lazily created single instance holding a list of distinct, non-empty strings in
 * insertion order.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StringRegistry {
    private static volatile StringRegistry instance;
    private List<String> items;

    private StringRegistry() {
        this.items = new ArrayList();
    }

    public static StringRegistry getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from both
        // creating one.
        if (instance == null) {
            synchronized (StringRegistry.class) {
                if (instance == null) {
                    instance = new StringRegistry();
                }
            }
        }
        return instance;
    }

    public void addItem(String item) {
        if (this.items.contains(item)) {
            return;
        }
        // TextUtils.isEmpty is true for null and "", so neither is ever stored.
        if (!TextUtils.isEmpty(item)) {
            this.items.add(item);
        }
    }

    public boolean containsItem(String item) {
        List<String> list = this.items;
        return list != null && list.contains(item);
    }

    public List<String> getItems() {
        // Returns the live list, so changes made by a caller are seen by addItem and containsItem.
        return this.items;
    }
}
