package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.view.View;

/**
 * An empty view put into an ad's container to learn when the container goes: it tells its listener when it is
 * detached from the window (its container removed or the page closed).
 */
public class ObservableRemoveView extends View {

    /** Told when the view is removed. */
    public interface RemoveListener {
        void onRemoved();
    }

    private RemoveListener removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            removeListener.onRemoved();
        }
    }
}
