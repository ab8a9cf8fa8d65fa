package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.NativeInteractionDialog;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * The base of the ad SDK's native ad workers. Without a network of its own it loads nothing (the load goes on to the
 * next loader, as {@link BaseAdWorker}); a loaded native ad is shown as an interstitial in the SDK's
 * {@link NativeInteractionDialog}.
 */
public class BaseNativeAdWorker extends BaseAdWorker {

    public BaseNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    /** Shows the loaded native ad in a dialog over the activity; closing the dialog closes the ad. */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null) {
            showFailStat("no native ad or no activity");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        FrameLayout container = new FrameLayout(activity);
        View adView = nativeAdData.getAdvancedView();
        if (adView == null) {
            TextView title = new TextView(activity);
            title.setText(nativeAdData.getTitle());
            adView = title;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
        mNativeInteractionDialog = new NativeInteractionDialog(activity);
        mNativeInteractionDialog.setContentView(container);
        mNativeInteractionDialog.setOnDismissListener(dialog -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        mNativeInteractionDialog.show();
        nativeAdData.registerView(container, adView);
    }
}
