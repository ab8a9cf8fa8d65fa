/*
 * Adapts a TTNativeAd from the openadsdk library to the SDK's NativeAd type. The getters read
 * title, description, icon, images, source and interaction type from the wrapped ad. doRegister
 * binds the ad to views, so that the library's click and impression callbacks reach notifyAdClick
 * and notifyAdShow. Before registration it attaches a download listener built from the AdLoader.
 * The image URL list is built on its first request and then cached in mImageUrlList.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjcore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲原生广告代理类
 *
 */
public class TtNativeAdWrapper extends NativeAd<TTNativeAd> {

    /**
     * Handed to a new AdDownloadListener on each call of the list-based doRegister.
     */
    private AdLoader loader;

    public TtNativeAdWrapper(TTNativeAd adObject, IAdListener adListener, AdLoader loader) {
        super(adObject, adListener);
        this.loader = loader;
    }

    @Override
    public int getAdTag() {
        // Returns the resource id of this module's ad-tag drawable.
        return R.drawable.sceneadsdk_module_csj_ad_tag;
    }

    @Override
    public void unRegisterView() {
        // Failures from destroy are swallowed, including one caused by a null wrapped ad, so
        // unregistering does not throw.
        try {
            mNativeAdObj.destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull final List<View> clickViewList) {
        // Nothing is registered without a wrapped ad and at least one click view.
        if (mNativeAdObj == null || clickViewList == null || clickViewList.size() <= 0) {
            return;
        }

        // A null container is replaced by the first click view when that view is a ViewGroup, and
        // otherwise by its parent, which is cast to ViewGroup. With no parent, container stays
        // null.
        if (container == null) {
            View firstView = clickViewList.get(0);
            if (firstView instanceof ViewGroup) {
                container = (ViewGroup) firstView;
            } else if (firstView.getParent() != null) {
                container = (ViewGroup) firstView.getParent();
            } else {
                container = null;
            }
        }

        // Both lists given to the library are separate copies of clickViewList. Every click view
        // is therefore registered in both roles, and the caller's own list is not passed on.
        List<View> creativeViewList = new ArrayList<>(clickViewList);
        List<View> permutationViewList = new ArrayList<>(clickViewList);

        // Set before registerViewForInteraction, so download events go to a listener bound to
        // loader.
        mNativeAdObj.setDownloadListener(new AdDownloadListener(loader));

        mNativeAdObj.registerViewForInteraction(container, creativeViewList,
                permutationViewList, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        //广告点击回调
                        TtNativeAdWrapper.this.notifyAdClick();
                    }

                    // Creative clicks report through notifyAdClick just like ordinary clicks, so
                    // listeners cannot tell the two apart.
                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        // 创意按钮点击
                        TtNativeAdWrapper.this.notifyAdClick();
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        TtNativeAdWrapper.this.notifyAdShow();
                    }
                });
    }

    /**
     * Registers through the list overload when the reflective method lookup on {@link NativeAd} fails.
     *
     * @param container     ad container
     * @param clickViewList click listener view
     */
    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickViewList) {
        boolean isExist = true;
        try {
            // Looks up a method declared directly on NativeAd with parameters (ViewGroup, List),
            // named by a StringDecoder result. getDeclaredMethod does not see inherited methods.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            isExist = false;
            e.printStackTrace();
        }

        // The view is wrapped in a one-element list and passed to the list overload only when the
        // lookup failed. When the method exists, this overload does nothing.
        if (!isExist) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> clickViewList1 = new ArrayList<>();
            clickViewList1.add(clickViewList);
            doRegister(container, clickViewList1);
        }
    }

    @Override
    public boolean isIsApp() {
        // True only when the library's interaction type equals 4. Any other value gives false.
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public View getAdvancedView() {
        return mNativeAdObj.getAdView();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        // A missing icon gives null rather than throwing.
        TTImage ttImage = mNativeAdObj.getIcon();
        String iconUrl = null;
        if (ttImage != null) {
            iconUrl = ttImage.getImageUrl();
        }
        return iconUrl;
    }

    @Override
    public String getBtnText() {
        String btnText = mNativeAdObj.getButtonText();
        // A null or empty button text from the library falls back to a fixed text from
        // StringDecoder.
        if (TextUtils.isEmpty(btnText)) {
            btnText = StringDecoder.decode("");
        }
        return btnText;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once, and later calls return the same list. A null image list leaves it empty but
        // non-null, so it is not rebuilt.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<TTImage> imageList = mNativeAdObj.getImageList();
            if (imageList != null) {
                for (TTImage image : imageList) {
                    mImageUrlList.add(image.getImageUrl());
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
    }

    @Override
    public String getSourceType() {
        // A fixed value from StringDecoder that does not depend on the wrapped ad, unlike
        // getSource.
        return StringDecoder.decode("");
    }
}
