/*
 * Feed ad view built on BaseFeedRender. It supplies the include_home_flow layout and hands the
 * base class that layout's tag, title, content and close views. advanced_view_container serves
 * both as the banner area and as the click view. Setting up the banner render also fills a
 * page-views label with a random number. A click on the close view goes to an optional
 * ClickListener and is then reported to the Sensors Data tracker.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.BaseFeedRender;

import java.util.Random;

/**
 * 信息流广告渲染
 */

public class FeedAdRender extends BaseFeedRender {

    public interface ClickListener {
        void onClick();
    }

    private final String pageViewsSuffix = StringDecoder.decode("");

    private ClickListener clickListener;

    public FeedAdRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    private void updatePageViews() {
        // include_home_flow must contain tv_pageviews, or setText below throws a
        // NullPointerException.
        TextView tvPageViews = mAdContainer.findViewById(R.id.tv_pageviews);
        // nextInt(2000000) gives 0 to 1999999, so the shown number lies between 4000000 and
        // 5999999, followed by the decoded suffix.
        int viewsInt = new Random().nextInt(2000000) + 4000000;
        tvPageViews.setText(viewsInt + pageViewsSuffix);
    }

    @Override
    public void initBannerRender() {
        // Super runs first, and mAdContainer must already hold the layout here, since both the
        // AdvancedBannerRender and updatePageViews look up views in it.
        super.initBannerRender();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));

        setWrapHeight(false);
        updatePageViews();
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        // The listener is optional, and tracking runs whether or not one is set.
        if (clickListener != null) {
            clickListener.onClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.include_home_flow;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ivTag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.tvTitle);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tvContent);
    }

    @Override
    public ImageView getBannerIV() {
        // This layout has no separate banner image view, so none is returned.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public View getCloseBtn() {
        View v = mAdContainer.findViewById(R.id.ivClose);
        // Each call sets a new listener on the same view, replacing the previous one, so repeated
        // calls do not stack clicks.
        v.setOnClickListener(v1 -> onCloseClick(v1));

        return v;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }


    @NonNull
    @Override
    public View getClickView() {
        // Ad clicks are taken from the same container that hosts the banner render.
        return getBannerContainer();
    }


}
