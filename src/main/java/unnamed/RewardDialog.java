/*
 * Full-screen, non-cancelable dialog that shows a reward result. Callers set the bean and flag
 * through showReward or showRewardWithFlag, which then call show. onCreate picks a content
 * container from that bean, binds the bean to it and stretches the window. The dialog is also the
 * Controller passed to each container: start finishes the host activity, stop dismisses,
 * showMessage launches an SDK page and isRunning reports the flag.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.CompleteRewardClosePageContainer;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.sceneadsdk.utils.StatusBarUtil;

public class RewardDialog extends LoadingDialog implements Controller {

    /**
     * Returned by isRunning. It is set only by showRewardWithFlag, and showReward always sets it
     * to false.
     */
    private boolean rewardFlag;
    private AdModuleExcitationBean bean;

    public RewardDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bean is read here, so it must be assigned before show. Because a Dialog runs onCreate
        // only on its first show, later shows keep the container chosen from the first bean.
        BaseAdViewHolder adViewHolder = createRewardContainer(bean);

        setContentView(adViewHolder.getRootView());

        adViewHolder.bindData(bean);

        adjustWindowLayout();
    }

    private void adjustWindowLayout() {

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(window);
        window.setAttributes(layoutParams);

    }

    private BaseAdViewHolder createRewardContainer(AdModuleExcitationBean bean) {
        BaseAdViewHolder adViewHolder;
        // With no bean, or with a usable award count above 0, NoCompleteRewardContainer is used. A
        // count of 0 or less picks a completion container, the close-page variant when
        // bouncedStyle is 1. For example, count 0 with style 2 gives CompleteRewardContainer.
        if (bean != null && bean.getUsableAwardCount() <= 0) {
            if (bean.getBouncedStyle() == 1) {
                adViewHolder = new CompleteRewardClosePageContainer(getContext(), null, this);
            } else {
                adViewHolder = new CompleteRewardContainer(getContext(), null, this);
            }
        } else {
            adViewHolder = new NoCompleteRewardContainer(getContext(), null, this);
        }
        return adViewHolder;
    }

    @Override
    public void start() {
        // activity comes from LoadingDialog; when it is null, start does nothing.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public boolean isRunning() {
        return rewardFlag;
    }

    @Override
    public void stop() {
        dismiss();
    }

    @Override
    public void showMessage(String message) {
        // A null or empty message launches nothing. Otherwise two decoded enter-from parameters
        // are added to the message before SceneAdSdk.launch.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        SceneAdSdk.launch(getContext(), StatisticsManager.addEnterFromToLaunchParam(message,
                StringDecoder.decode(""),
                StringDecoder.decode("")));
    }

    public void showReward(AdModuleExcitationBean bean) {
        showRewardWithFlag(bean, false);
    }

    public void showRewardWithFlag(AdModuleExcitationBean bean, boolean rewardFlag) {
        this.bean = bean;
        this.rewardFlag = rewardFlag;
        super.show();
    }

}
