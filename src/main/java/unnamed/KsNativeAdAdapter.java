/*
 * Adapts a KsNativeAd to the NativeAd base class, which holds the wrapped ad in mNativeAdObj. The
 * text, icon, image and video getters read straight from that ad. doRegister hands the container
 * and click views to the ad's registerViewForInteraction and turns its click and show callbacks
 * into notifyAdClick and notifyAdShow. The single-view doRegister reaches the list-based one only
 * through the reflection check it runs first.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手原生广告适配
 */
public class KsNativeAdAdapter extends NativeAd<KsNativeAd> {


    public KsNativeAdAdapter(KsNativeAd ksNativeAd, IAdListener iAdListener) {
        super(ksNativeAd, iAdListener);
    }

    public KsNativeAd getKsNativeAd() {
        return mNativeAdObj;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // Looks up a method declared on NativeAd under a decoded name, taking a ViewGroup and a
        // List. If the lookup succeeds, this overload does nothing more.
        boolean useNewMethod = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            useNewMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!useNewMethod) {
            LogUtils.logw(null, StringDecoder.decode(""));
            // Wraps the one click view in a list so the list overload does the actual binding.
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(clickView);
            doRegister(container, clickViewList);
        }
    }


    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
    }

    /**
     * 获取视频view
     */
    @Override
    public View getAdvancedView() {
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        // Sound is turned off before the video view is created with the application context.
        config.setVideoSoundEnable(false);
        return mNativeAdObj.getVideoView(SceneAdSdk.getApplication(), config);
    }

    /**
     * 获取广告操作
     */
    @Override
    public String getBtnText() {
        String actionDescription = mNativeAdObj.getActionDescription();
        // A null or empty action description is replaced by a fixed decoded string.
        return TextUtils.isEmpty(actionDescription) ? StringDecoder.decode("") : actionDescription;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    /**
     * 获取广告来源
     */
    @Override
    public String getSource() {
        return mNativeAdObj.getAdSource();
    }

    @Override
    public String getSourceType(){
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getAppName();
    }

    @Override
    public boolean isIsApp() {
        // True only when the ad's interaction type equals 1; any other value gives false.
        return mNativeAdObj.getInteractionType() == 1;
    }

    /**
     * 将曝光和点击绑定到view
     */
    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        // Nothing is bound when the ad is null or the click list is null or empty.
        if (mNativeAdObj != null && clickViewList != null && clickViewList.size() > 0) {
            // With no container, the first click view stands in: the view itself if it is a
            // ViewGroup, otherwise its parent, otherwise null is passed on.
            if (container == null) {
                View view = clickViewList.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    container = (ViewGroup) view.getParent();
                } else {
                    container = null;
                }
            }

            // Clicks and shows are relayed to the base class's notify methods; the download-dialog
            // hooks return false or do nothing.
            mNativeAdObj.registerViewForInteraction(container, clickViewList, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    notifyAdClick();
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    notifyAdShow();
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }
            });
        }
    }

    /**
     * 解除广告与view的绑定
     */
    @Override
    public void unRegisterView() {

    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getAppIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once on the first call and kept in mImageUrlList; later calls return that same
        // list without reading the ad again.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<KsImage> imageList = mNativeAdObj.getImageList();
            // A null image list leaves the result empty, and that empty list is cached too, so
            // this method never returns null.
            if (imageList != null) {
                for (KsImage image : imageList) {
                    mImageUrlList.add(image.getImageUrl());
                }
            }
        }
        return mImageUrlList;
    }
}
