/*
 * Wraps a Baidu NativeResponse as the SDK's NativeAd by mapping its icon, brand, title, images and
 * description onto the NativeAd getters. getAdvancedView builds and renders one XNativeView per ad
 * and reuses it on later calls. Registration goes through doRegister(ViewGroup, List), which hands
 * the clickable views to the response and forwards its exposure and click callbacks to
 * notifyAdShow and notifyAdClick. The single-view doRegister wraps its container in a one-element
 * list and delegates to that overload, but only when its reflective lookup fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.baiducore.R;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度API返回的广告数据
 */
public class BaiduNativeAd extends NativeAd<NativeResponse> {

    private XNativeView nativeView;
    private Context context;

    /**
     * The context is kept so that getAdvancedView can build the XNativeView later.
     */
    public BaiduNativeAd(Context context, NativeResponse nativeAdDataRef, IAdListener adListener) {
        super(nativeAdDataRef, adListener);
        this.context = context;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached in mImageUrlList. A single main image takes precedence
        // over the multi-picture URLs, and if neither exists the list stays empty rather than
        // null.
        if (mImageUrlList == null){
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getBtnText() {
        // The label is chosen by isIsApp: the download text for app ads, and the detail text
        // otherwise.
        String stringValue = SceneAdSdk.getApplication()
                .getResources().getString(isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);

        return stringValue;
    }

    @Override
    public boolean isIsApp() {
        // An action type of 2 from the response is what marks the ad as an app ad here.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public View getAdvancedView() {
        // The view is created once per ad, so the progress styling and render run only on the
        // first call, and later calls return the same view.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            //进度条样式
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);

            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }
        return nativeView;
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public void doRegister(@NonNull ViewGroup adRootView, @NonNull View container) {
        //NativeAd未声明(ViewGroup, List)形式的方法时，转为列表形式注册
        boolean isHasMethod = false;
        // Reflection checks whether NativeAd declares a method with (ViewGroup, List) parameters
        // under the decoded name. Only when the lookup throws NoSuchMethodException does this fall
        // back to the list overload, with the container as the only clickable view. If the method
        // is found, nothing is registered here.
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            isHasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!isHasMethod) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> parameterAdapter = new ArrayList<>();
            parameterAdapter.add(container);
            doRegister(adRootView, parameterAdapter);
        }
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public void doRegister(@NonNull ViewGroup adRootView, @NonNull List<View> clickableViews) {
        // Without a response or at least one clickable view there is nothing to register, so the
        // method returns quietly.
        if (mNativeAdObj == null || clickableViews == null || clickableViews.size() <= 0) {
            return;
        }
        // When no root is given, the first clickable view is used if it is a ViewGroup, and
        // otherwise its parent is used. A view without a parent leaves the root null.
        if (adRootView == null) {
            View view = clickableViews.get(0);
            if (view instanceof ViewGroup) {
                adRootView = (ViewGroup) view;
            } else if (view.getParent() != null) {
                adRootView = (ViewGroup) view.getParent();
            } else {
                adRootView = null;
            }
        }
        // The resolved root is copied to an effectively final local so the anonymous listener can
        // capture it.
        ViewGroup finalAdRootView = adRootView;
        // The same list is passed both as the clickable views and as the creative views.
        mNativeAdObj.registerViewForInteraction(adRootView, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdUnionClick() {
            }

            @Override
            public void onADExposed() {
                LogUtils.logw(null, StringDecoder.decode(""));
                // The impression is recorded against the resolved root before the SDK's show
                // listeners are notified.
                mNativeAdObj.recordImpression(finalAdRootView);
                notifyAdShow();
            }

            @Override
            public void onADExposureFailed(int i) {

            }

            @Override
            public void onAdClick() {
                LogUtils.logw(null, StringDecoder.decode(""));
                notifyAdClick();
            }

            @Override
            public void onADStatusChanged() {
            }

        });

    }
}
