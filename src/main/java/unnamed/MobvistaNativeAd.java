/*
 * Adapts a NativeAdData object to the NativeAd interface. The text and URL getters read from the
 * wrapped object, doRegister binds its click listener to the given view and forwards show and
 * click events to notifyAdShow and notifyAdClick, and setAdListener wraps the supplied listener
 * together with extraListener in one proxy.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class MobvistaNativeAd extends NativeAd<NativeAdData> {
    /**
     * Fixed at construction and added as the second listener on each setAdListener call.
     */
    private final IAdListener extraListener;

    public MobvistaNativeAd(NativeAdData nativeAdData, @Nullable IAdListener adListener, IAdListener extraListener) {
        super(nativeAdData, adListener);
        this.extraListener = extraListener;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public boolean isIsApp() {
        // Whether the ad counts as an app is taken from the wrapped object's download flag.
        return mNativeAdObj.isEffectiveDownload();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getSubTitle();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getAdSource();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list always holds exactly one entry, the banner URL, even when that URL is null.
        List<String> imgList = new ArrayList<>();

        imgList.add(mNativeAdObj.getBannerUrl());

        return imgList;
    }

    @Override
    public String getBtnText() {
        String buttonText = mNativeAdObj.getButtonText();
        if (TextUtils.isEmpty(buttonText)) {
            // An empty or null button text is replaced by a fixed default label.
            return StringDecoder.decode("");
        }
        return buttonText;
    }

    @Override
    public void doRegister(@Nullable ViewGroup parent, @NonNull View viewList) {
        // Only the given view is bound; its show and click callbacks feed the base class's
        // notifications.
        mNativeAdObj.bindClickListener(viewList, new NativeAdData.NativeAdListener() {
            @Override
            public void onShow() {
                notifyAdShow();
            }

            @Override
            public void onAdClicked() {
                notifyAdClick();
            }
        });
    }

    @Override
    public void setAdListener(IAdListener mListener) {
        List<IAdListener> listenerList = new ArrayList<>();
        listenerList.add(mListener);
        listenerList.add(extraListener);
        // Each call builds a new proxy of the given listener followed by extraListener and
        // replaces the previous listener in the base class.
        super.setAdListener(new SimpleAdListenerProxy(listenerList));
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getAdTag();
    }
}
