/*
 * Adapts a TTNativeAd from the mediation SDK to the NativeAd base: text, icon, images and source
 * come from the wrapped ad, and registration binds the rendered views. The list form of doRegister
 * reads the INativeAdRender stored as a tag on the unit view and maps its title, description,
 * button, banner, icon and ad-tag views into a TTViewBinder. It then registers the parent of the
 * render's container with the ad. The single-view form forwards to the list form only when a
 * reflective lookup on NativeAd fails. adPlatform, set at construction, chooses the platform tag
 * image.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 穿山甲广告 数据
 */
public class TtNativeAdData extends NativeAd<TTNativeAd> {

    private String adPlatform;

    public TtNativeAdData(TTNativeAd ttNativeAd, String adPlatform, IAdListener listener) {
        super(ttNativeAd, listener);
        this.adPlatform = adPlatform;
    }

    @Override
    public void doRegister(@NonNull ViewGroup unitView, @NonNull View clickView) {
        boolean newMethod = false;
        try {
            // getDeclaredMethod throws NoSuchMethodException when NativeAd does not declare the
            // looked-up method, which leaves newMethod false.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            newMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // When the method exists, this overload does nothing; otherwise clickView is wrapped in a
        // one-element list and passed to the list overload.
        if (!newMethod) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> clickList = new ArrayList<>();
            clickList.add(clickView);
            doRegister(unitView, clickList);
        }
    }

    @Override
    public void doRegister(@NonNull ViewGroup unitView, @NonNull List<View> clickViews) {
        // Nothing is registered while no ad object is held.
        if (mNativeAdObj!= null) {
            Object obj = unitView.getTag(getRenderTagKey());
            // The render is read from the unit view's tag under getRenderTagKey(); without it,
            // registration stops after logging.
            if (obj == null) {
                LogUtils.loge(null, StringDecoder.decode(""));
                return;
            }

            INativeAdRender render = (INativeAdRender) obj;

            View target = render.getAdContainer();
            // Registration uses the parent of the render's ad container, not the container itself,
            // and the cast expects that parent to be a ViewGroup.
            ViewGroup parent = (ViewGroup) target.getParent();

            // The click list and the creative list are separate copies of clickViews, so later
            // changes to the caller's list do not affect them.
            List<View> clickViewList = new ArrayList<>(clickViews);
            List<View> creativeViewList = new ArrayList<>(clickViews);

            TTViewBinder.Builder builder = new TTViewBinder.Builder(render.getAdContainerLayout());

            // Each id is set only when the render has that view, so a render with no icon, for
            // example, leaves the icon field unset.
            if (render.getAdTitleTV() != null) {
                builder.titleId(render.getAdTitleTV().getId());
            }

            if (render.getDesTV() != null) {
                builder.decriptionTextId(render.getDesTV().getId());
            }

            if (render.getBtnTV() != null) {
                builder.callToActionId(render.getBtnTV().getId());
            }

            if (render.getBannerContainer() != null) {
                builder.mainImageId(render.getBannerContainer().getId());
            }

            if (render.getIconIV() != null) {
                builder.iconImageId(render.getIconIV().getId());
            }

            ViewGroup adTag = getAdTagVG(render.getAdContainer());
            if (adTag != null) {
                LogUtils.logi(null, StringDecoder.decode(""));
                builder.logoLayoutId(adTag.getId());
            }
            // The media view id is always set, from this module's resources.
            builder.mediaViewIdId(R.id.csj_mediation_video_view);
            mNativeAdObj.registerView(parent, clickViewList, creativeViewList, builder.build());
        }
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public int getAdTag() {
        LogUtils.logw(null, StringDecoder.decode("") + AdTypeNames.getTypeName(mNativeAdObj.getAdNetworkPlatformId()));
        // adPlatform is compared with three decoded names, each mapped to one tag image; a null or
        // unmatched platform gives 0. Objects.equals accepts a null adPlatform.
        if (Objects.equals(adPlatform, StringDecoder.decode(""))){
            return R.mipmap.sceneadsdk_module_csj_mediation_gdt_tag;
        } else if (Objects.equals(adPlatform, StringDecoder.decode(""))){
            return R.mipmap.sceneadsdk_module_csj_mediation_csj_tag;
        } else if (Objects.equals(adPlatform, StringDecoder.decode(""))){
            return R.mipmap.sceneadsdk_module_csjmediation_baidu_tag;
        }
        return 0;
    }

    @Override
    public String getBtnText() {
        int type = mNativeAdObj.getInteractionType();
        // Interaction types 4 and 5 each get their own button text, and every other type gets a
        // default.
        if (type == 4) {
            return StringDecoder.decode("");
        } else if (type == 5) {
            return StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and cached: the image list when it is non-empty, otherwise the single image
        // url when that is non-empty, otherwise an empty list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<String> list = mNativeAdObj.getImageList();
            if (list != null && list.size() > 0) {
                mImageUrlList.addAll(list);
            } else if(!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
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
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        // True only for interaction type 4, the same type that gets its own button text.
        return mNativeAdObj.getInteractionType() == 4;
    }
}
