package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {

    private static RewardDialog show(Activity activity, int usable, int style) {
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setUsableAwardCount(usable);
        bean.setBouncedStyle(style);
        RewardDialog dialog = new RewardDialog(activity);
        dialog.showReward(bean);
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void close(RewardDialog dialog) {
        ((ViewGroup) dialog.getContentView()).getChildAt(1).performClick();
    }

    /** With awards left the dialog shows how many and its button only closes it. */
    @Test
    public void awardsLeftShowsTheCountAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardDialog dialog = show(activity, 2, 0);
        assertTrue(dialog.isShowing());
        assertEquals("2", ((TextView) ((ViewGroup) dialog.getContentView()).getChildAt(0)).getText().toString());
        close(dialog);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    /** With every award taken, the second style's button closes the page under the dialog too. */
    @Test
    public void allTakenSecondStyleClosesThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardDialog dialog = show(activity, 0, 1);
        close(dialog);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    /** The loading dialog given a theme shows in it, its content left to the caller. */
    @Test
    public void loadingDialogGivenAThemeShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity, android.R.style.Theme_Dialog);
        dialog.show();
        assertTrue(dialog.isShowing());
    }
}
