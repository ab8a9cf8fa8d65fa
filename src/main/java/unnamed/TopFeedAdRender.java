package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.BaseFeedRender;

/**
 * Feed ad at the top of the result pages: tag, title, description, banner and button.
 */
public class TopFeedAdRender extends BaseFeedRender {

    public TopFeedAdRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public void initBannerRender() {
        super.initBannerRender();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.layout_result_top_feed_ad;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.tv_title);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tv_desc);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.tv_btn);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.iv_close);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.fl_banner_container);
    }

    @Override
    public View getClickView() {
        return mAdContainer;
    }
}
