package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.view.View;

/**
 * An empty view put into an ad's container to learn when the container goes: it tells its listener when it is
 * detached from the window (its container removed or the page closed).
 */
public class ObservableRemoveView extends View {

    /** Told when the view is removed. */
    public interface OooO00o {
        void OooO00o();
    }

    private OooO00o removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(OooO00o removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (removeListener != null) {
            removeListener.OooO00o();
        }
    }
}
