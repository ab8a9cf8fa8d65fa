package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * The web page screen as the JS bridge (BaseWebInterface) drives it.
 */
public interface WebContainer {
    void enablePullToRefresh(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void reload();

    void updateTipStatus(int status);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void hideLoadingPage();

    void showLoadingPage();

    void updateCoveredActionBar(JSONObject params);

    ViewGroup getBannerContainer();

    int[] getWebViewLocationOnScreen();

    void close();

    Activity getActivity();

    void enableReloadWhenLogin(boolean enable);

    void setActionButtons(String buttons);
}
