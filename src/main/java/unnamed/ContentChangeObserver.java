/*
 * A ContentObserver that takes no action on changes: onChange only defers to the base class, which
 * delivers on the supplied Handler.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 内容变化监听
 */
public class ContentChangeObserver extends ContentObserver {

  public ContentChangeObserver(Handler handler) {
    super(handler);
  }

  @Override
  public void onChange(boolean selfChange) {
    super.onChange(selfChange);
  }
}
