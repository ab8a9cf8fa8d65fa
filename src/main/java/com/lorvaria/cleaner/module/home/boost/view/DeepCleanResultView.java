package com.lorvaria.cleaner.module.home.boost.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.FeedAdRender;
import unnamed.Function0;
import unnamed.StringDecoder;
import unnamed.UnitValue;

/**
 * The result of a deep clean: how much it cleaned, a back button, and a feed ad below.
 */
public class DeepCleanResultView extends FrameLayout {

    private final TextView sizeView;
    private final ViewGroup adContainer;
    private String resultSize;
    private Function0<UnitValue> clickBack;
    private AdWorker flowAdWorker;

    public DeepCleanResultView(Context context) {
        this(context, null);
    }

    public DeepCleanResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeepCleanResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_deep_clean_result, this);
        sizeView = findViewById(R.id.tv_deep_clean_result_size);
        adContainer = findViewById(R.id.fl_deep_clean_result_ad);
        findViewById(R.id.iv_deep_clean_result_back).setOnClickListener(v -> {
            if (clickBack != null) {
                clickBack.invoke();
            }
        });
    }

    /** What the deep clean cleaned. */
    public void setResultSize(String size) {
        resultSize = size;
        refreshList();
    }

    /** Run when the user leaves the result with its back button. */
    public void setClickBack(Function0<UnitValue> clickBack) {
        this.clickBack = clickBack;
    }

    /** Shows the result again, e.g. when the page comes back to the front. */
    public void refreshList() {
        sizeView.setText(resultSize);
    }

    /** Loads the result's feed ad into its container; it is shown once loaded, the container stays empty otherwise. */
    public void loadDeepCleanResultFlowAd(Activity activity) {
        if (flowAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            params.setCusStyleRenderFactory((style, context, container, nativeAd) -> new FeedAdRender(context, container));
            flowAdWorker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode("")), params,
                    new SimpleAdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (flowAdWorker != null) {
                                flowAdWorker.show(activity);
                            }
                        }

                        @Override
                        public void onAdShowed() {
                            adContainer.setVisibility(View.VISIBLE);
                        }
                    });
        }
        flowAdWorker.load();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
            flowAdWorker = null;
        }
    }
}
