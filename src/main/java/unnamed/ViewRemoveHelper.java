/*
 * Calls a RemoveListener when a view leaves its parent. With a target view, a hierarchy listener
 * on the parent fires when that exact child is removed. Without one, a zero-size
 * ObservableRemoveView is added to the parent, and its own remove callback invokes the listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.view.ObservableRemoveView;

/**
 * 父容器被移除监听器
 */
public class ViewRemoveHelper {

    public static void attachRemoveListener(ViewGroup parent, View targetView, final ObservableRemoveView.RemoveListener listener) {
        // A null parent means nothing is watched.
        if(parent == null){
            return;
        }

        if(targetView != null) {
            // setOnHierarchyChangeListener replaces any hierarchy listener the parent already had.
            parent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewRemoved(View parent, View child) {
                    if(listener != null){
                        // The comparison is by identity, so only that exact instance triggers the
                        // callback.
                        if(targetView == child) {
                            // Exceptions thrown by the listener are swallowed.
                            try {
                                listener.onRemoved();
                            } catch (Exception e) {

                            }
                        }
                    }
                }

                @Override
                public void onChildViewAdded(View parent, View child) {

                }
            });
        } else {
            // 监听父容器被移除
            ObservableRemoveView observableRemoveView = new ObservableRemoveView(parent.getContext());
            // Added with a width and height of 0.
            parent.addView(observableRemoveView, 0, 0);
            observableRemoveView.setRemoveListener(() -> {
                if(listener != null){
                    try {
                        listener.onRemoved();
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    public static void detachRemoveListener(ViewGroup parent, ObservableRemoveView.RemoveListener listener) {

    }
}
