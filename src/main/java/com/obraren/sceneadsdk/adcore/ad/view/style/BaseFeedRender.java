package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.IBannerRender;

/**
 * Base of the feed-ad renders: inflates the style's layout ({@link #getAdContainerLayout()}) and, given the ad's data,
 * fills its title, description and button, renders its banner and puts it into the ad container it was made for.
 */
public abstract class BaseFeedRender implements INativeAdRender {

    protected final Context mContext;
    /** The container the ad is shown in. */
    protected final ViewGroup mParentContainer;
    /** The style's inflated layout. */
    protected final ViewGroup mAdContainer;

    private IBannerRender bannerRender;
    private boolean bannerRenderReady;
    private boolean wrapHeight = true;
    private boolean enableDownloadGuide;
    private boolean displayMarquee;

    public BaseFeedRender(Context context, ViewGroup adContainer) {
        mContext = context;
        mParentContainer = adContainer;
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), adContainer, false);
        mAdContainer.setTag(com.obraren.sceneadsdk.R.id.sceneadsdk_native_ad_render_tag, this);
    }

    public abstract int getAdContainerLayout();

    public abstract ImageView getAdTagIV();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract ImageView getBannerIV();

    public abstract TextView getBtnTV();

    public abstract View getCloseBtn();

    @Override
    public abstract ViewGroup getBannerContainer();

    @Override
    public abstract View getClickView();

    public ImageView getIconIV() {
        return null;
    }

    /** Sets up the banner part; a style overrides it to set its own {@link IBannerRender}. */
    public void initBannerRender() {
    }

    public void setBannerRender(IBannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }

    public boolean isWrapHeight() {
        return wrapHeight;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        this.enableDownloadGuide = enable;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
    }

    @Override
    public void setNativeDate(NativeAd<?> ad) {
        if (!bannerRenderReady) {
            bannerRenderReady = true;
            initBannerRender();
        }
        setText(getAdTitleTV(), ad.getTitle());
        setText(getDesTV(), ad.getDescription());
        setText(getBtnTV(), ad.getBtnText());
        ImageView tag = getAdTagIV();
        if (tag != null && ad.getAdTag() != 0) {
            tag.setImageResource(ad.getAdTag());
        }
        if (bannerRender != null) {
            bannerRender.render(ad);
        }
        View close = getCloseBtn();
        if (close != null) {
            close.setOnClickListener(v -> removeFromContainer());
        }
        if (mParentContainer != null && mAdContainer.getParent() != mParentContainer) {
            removeFromContainer();
            mParentContainer.addView(mAdContainer);
        }
        ad.registerView(mAdContainer, getClickView());
    }

    private void removeFromContainer() {
        ViewParent parent = mAdContainer.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mAdContainer);
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null && text != null) {
            view.setText(text);
        }
    }
}
