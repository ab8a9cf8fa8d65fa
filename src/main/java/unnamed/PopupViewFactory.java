/*
 * Builds the pieces of a BasePopupWindow: show and dismiss animation setups taking an arbitrary
 * image URL object, and a content view created for a given Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

/**
 * 弹窗工厂
 */
public interface PopupViewFactory {
    BasePopupWindow createShowAnimator(BasePopupWindow popupWindow, Object imgUrl);

    BasePopupWindow createDismissAnimator(BasePopupWindow popupWindow, Object imgUrl);

    View createContentView(BasePopupWindow popupWindow, Activity activity);
}
