/*
 * Renders an interaction (popup) native ad from a fixed layout. The getters hand the base renderer
 * the views it fills. After the base fill, setNativeDate starts an endless pulse on the click view
 * and hides the close button for three seconds behind a countdown. The animatorSet field is shared
 * with the attach listener set up in the constructor, so the pulse follows the container on and
 * off the window. setNativeDate must run before that listener can restart anything, since the
 * field stays null until then.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.BaseFeedRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;

public class InteractionAdView extends BaseFeedRender implements IInteractionAdRender {

    public InteractionAdView(Context mContext, ViewGroup adContainer) {
        super(mContext, adContainer);
        // the button animation stops when the ad is closed or its page goes, and starts again when the ad is shown again
        mAdContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // isStarted turns false again after the cancel in the detach branch, so a
                // re-attached container restarts the same set, while a set that is still running
                // is left alone.
                if (animatorSet != null && !animatorSet.isStarted()) {
                    AdRenderHooks.beforeAnimationStart();
                    animatorSet.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
            }
        });
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.layout_common_interaction_ad_style;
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
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.fl_banner_container);
    }

    @Override
    public ImageView getBannerIV() {
        return mAdContainer.findViewById(R.id.iv_banner);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.tv_btn);
    }

    @NonNull
    @Override
    public View getClickView() {
        // This is the same view that setNativeDate pulses, so the animated element is also the
        // click target.
        return mAdContainer.findViewById(R.id.lottie_view);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.iv_close);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tv_desc);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.app_icon);
    }

    @Override
    public void setNativeDate(NativeAd<?> ad) {
        super.setNativeDate(ad);
        ImageView lottieView = mAdContainer.findViewById(R.id.lottie_view);
        // Both animators go from 1 to 1.2 and back to 1 on the same view, and with REVERSE repeat
        // each later cycle plays the same values, so every pass looks alike.
        ObjectAnimator pvhX = ObjectAnimator.ofFloat(lottieView, StringDecoder.decode("XlZQXlJt"), 1f, 1.2f, 1f);
        ObjectAnimator pvhY = ObjectAnimator.ofFloat(lottieView, StringDecoder.decode("XlZQXlJs"), 1f, 1.2f, 1f);
        pvhX.setRepeatCount(ValueAnimator.INFINITE);
        pvhX.setRepeatMode(ValueAnimator.REVERSE);
        pvhY.setRepeatCount(ValueAnimator.INFINITE);
        pvhY.setRepeatMode(ValueAnimator.REVERSE);
        // A set from an earlier call is cancelled before the field is replaced, otherwise its
        // endless animators would keep running with no reference left for the detach listener to
        // cancel.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(pvhX,pvhY);
        // Duration set on the AnimatorSet applies to each child, so one 1 to 1.2 to 1 pass takes
        // 1000 ms.
        animatorSet.setDuration(1000);
        AdRenderHooks.beforeAnimationStart();
        animatorSet.start();
        View closeBtn = mAdContainer.findViewById(R.id.iv_close);
        closeBtn.setVisibility(View.GONE);
        // Reset on each call because onTick decrements this shared field, printing the current
        // value and then lowering it, so the text reads 3, then 2, then 1 on successive ticks.
        countdown = 3;
        TextView tvCountdown = mAdContainer.findViewById(R.id.tv_countdown);
        tvCountdown.setVisibility(View.VISIBLE);
        new CountDownTimer(3000,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountdown.setText(countdown + StringDecoder.decode("Xg=="));
                countdown--;
            }
            @Override
            public void onFinish() {

            }

        }.start();
        // Runs at the same 3000 ms as the timer's length, replacing the countdown text with the
        // close button shown through a 500 ms alpha animation.
        closeBtn.postDelayed(() -> {
            AlphaAnimation animation = new AlphaAnimation(0.5f, 10f);
            animation.setDuration(500);
            tvCountdown.setVisibility(View.GONE);
            closeBtn.setAnimation(animation);
            closeBtn.setVisibility(View.VISIBLE);
        },3000);

    }

    @Override
    public TextView getCountdownTV() {
        return null;
    }

    @Override
    public void renderCountdownTime(int countdownTime) {

    }
    /**
     * Shared between setNativeDate and the timer's onTick callback.
     */
    private int countdown = 0;
    /**
     * Shared with the attach listener, which restarts or cancels whatever set this holds at that
     * moment.
     */
    private AnimatorSet animatorSet;
}
