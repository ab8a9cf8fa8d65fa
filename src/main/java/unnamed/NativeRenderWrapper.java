package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;

/** A native ad render that passes every call to the render it wraps (a network wraps a style's render in it). */
public class NativeRenderWrapper implements INativeAdRender {
    private final INativeAdRender render;

    public NativeRenderWrapper(INativeAdRender render) {
        this.render = render;
    }

    @Override
    public ViewGroup getAdContainer() {
        return render.getAdContainer();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return render.getBannerContainer();
    }

    @Override
    public View getClickView() {
        return render.getClickView();
    }

    @Override
    public void setNativeDate(NativeAd<?> ad) {
        render.setNativeDate(ad);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        render.setWrapHeight(wrapHeight);
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        render.setEnableDownloadGuide(enable);
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        render.setDisplayMarquee(displayMarquee);
    }

    @Override
    public int getAdContainerLayout() {
        return render.getAdContainerLayout();
    }

    @Override
    public TextView getAdTitleTV() {
        return render.getAdTitleTV();
    }

    @Override
    public TextView getDesTV() {
        return render.getDesTV();
    }

    @Override
    public TextView getBtnTV() {
        return render.getBtnTV();
    }

    @Override
    public ImageView getIconIV() {
        return render.getIconIV();
    }
}
