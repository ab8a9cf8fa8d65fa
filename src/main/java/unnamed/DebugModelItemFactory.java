/*
 * Builds debug model items in two steps: a subclass's createModelItem makes the item, then
 * createItem attaches the same setting object to it before returning it.
 */
package unnamed;

import com.obraren.debugtools.model.IDebugModelItemSetting;
import com.obraren.debugtools.model.subitem.DebugModelItem;

public abstract class DebugModelItemFactory<T extends IDebugModelItemSetting> {
    public DebugModelItem createItem(T t) {
        DebugModelItem<T> modelItem = createModelItem(t);
        modelItem.setIDebugModelItemSetting(t);
        return modelItem;
    }

    public abstract DebugModelItem<T> createModelItem(T t);
}
