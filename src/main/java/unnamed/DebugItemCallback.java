/*
 * Callback that receives a single debug model item of type T.
 */
package unnamed;

import com.obraren.debugtools.model.subitem.DebugModelItem;

public interface DebugItemCallback<T extends DebugModelItem> {

    void accept(T t);

}
