package com.obraren.sceneadsdk.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.cleaner.module.web.BaseWebInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.WebContainer;
import wendu.dsbridge.DWebView;

/**
 * The web page screen: loads the page named by the {@link #KEY_URL} extra in a DSBridge {@link DWebView} on which the
 * app's JS API ({@link BaseWebInterface}) is registered, and does what the page asks of its container (loading page,
 * pull to refresh, back key and resume/pause events handed to the page, banner container, close).
 */
@Route(path = CommonWebViewActivity.PATH)
public class CommonWebViewActivity extends BaseActivity implements WebContainer {
    public static final String PATH = "/web/CommonWebViewActivity";
    public static final String KEY_URL = "url";

    private DWebView webView;
    private FrameLayout bannerContainer;
    private ProgressBar loadingView;
    private boolean pullToRefreshEnabled;
    private boolean refreshing;
    private boolean resumePauseToPage;
    private boolean backPressedToPage;
    private boolean uploadAdSdkStatistic;
    private boolean reloadWhenLogin;
    private int tipStatus;
    private JSONObject coveredActionBar;
    private String actionButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(this);
        webView = new DWebView(this);
        content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(this);
        content.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        bannerContainer = new FrameLayout(this);
        root.addView(bannerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        webView.addJavascriptObject(new BaseWebInterface(this, webView, this), null);
        EventBus.getDefault().register(this);
        String url = getIntent().getStringExtra(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public DWebView getWebView() {
        return webView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumePauseToPage) {
            webView.callHandler("onResume", null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumePauseToPage) {
            webView.callHandler("onPause", null);
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedToPage) {
            webView.callHandler("onBackPressed", null);
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** A message for the open web pages (SceneAdSdk.notifyWebPageMessage) goes to this page's JS handler. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebPageMessage(WebPageMessage message) {
        webView.callHandler(message.getHandler(), new Object[]{message.getData()});
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        webView.removeJavascriptObject(null);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        pullToRefreshEnabled = enable;
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshEnabled) {
            refreshing = true;
            webView.reload();
        }
    }

    @Override
    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void updateTipStatus(int status) {
        tipStatus = status;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        resumePauseToPage = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        backPressedToPage = enable;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
        uploadAdSdkStatistic = enable;
    }

    @Override
    public void hideLoadingPage() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingPage() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateCoveredActionBar(JSONObject params) {
        coveredActionBar = params;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[2];
        webView.getLocationOnScreen(location);
        return location;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void setActionButtons(String buttons) {
        actionButtons = buttons;
    }
}
