package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A Mintegral native ad ({@link Campaign}) as the SDK's native ad: its texts and images, and the registering of the
 * view that shows it with the handler that loaded it (the handler reports the impression and the clicks to the
 * loader's listener).
 */
public class MbNativeAdView extends NativeAd<Campaign> {
    private final ViewGroup container;
    private final MBNativeHandler handler;
    private final MBBidNativeHandler bidHandler;
    private Activity activity;

    public MbNativeAdView(ViewGroup container, Campaign campaign, MBNativeHandler handler, IAdListener listener) {
        super(campaign, listener);
        this.container = container;
        this.handler = handler;
        this.bidHandler = null;
    }

    public MbNativeAdView(ViewGroup container, Campaign campaign, MBBidNativeHandler handler, IAdListener listener) {
        super(campaign, listener);
        this.container = container;
        this.handler = null;
        this.bidHandler = handler;
    }

    /** The activity the ad is shown in (its download dialogs show over it). */
    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getAppName();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAppDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getAdCall();
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public void doRegister(ViewGroup container, View clickView) {
        if (handler != null) {
            handler.registerView(clickView, mNativeAdObj);
        } else if (bidHandler != null) {
            bidHandler.registerView(clickView, mNativeAdObj);
        }
    }

    @Override
    public void unRegisterView() {
    }
}
