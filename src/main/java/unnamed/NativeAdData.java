package unnamed;

import android.view.View;

/**
 * One native ad as the Mustang bridge hands it: texts, images, and the registering of the view that shows it (the
 * show is counted at registering, each click on the view is reported).
 */
public class NativeAdData {

    public interface NativeAdListener {
        void onShow();

        void onAdClicked();
    }

    private String title;
    private String subTitle;
    private String sourceName;
    private String iconUrl;
    private String bannerUrl;
    private String buttonText;
    private String adTagUrl;
    private boolean app;

    public NativeAdData(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public void registerView(View view, final NativeAdListener listener) {
        if (view != null) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
        }
        if (listener != null) {
            listener.onShow();
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getAdTagUrl() {
        return adTagUrl;
    }

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public boolean isApp() {
        return app;
    }

    public void setApp(boolean app) {
        this.app = app;
    }
}
