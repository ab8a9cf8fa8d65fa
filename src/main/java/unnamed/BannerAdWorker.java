/*
 * Loads one banner ad through QySdk and places its view in the banner container taken from the
 * worker params. loadAfterInit sends the request with this worker as the load listener.
 * onBannerAdLoad then stores the banner and its view and reports loaded, while failures go through
 * onError into handleLoadError. doShow only acts after a successful load: it attaches an
 * interaction listener that relays SDK events to adListener on the UI thread, then adds the view.
 * destroy releases the banner before the base cleanup runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyBanner;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyBannerStyle;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

public final class BannerAdWorker extends BaseAdWorker
  implements IQYNative.BannerAdListener {

  /** 实例：横幅广告实例 */
  private IQyBanner banner;
  /** 实例：广告View */
  private View bannerView;

  public BannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPositionId) {
    super(context, adSource, configItem, adListener, adWorkerParams, adPositionId);
  }

  @Override
  public void loadAfterInit() {
    // The slot uses the position id as its code id, requests the full-width banner style and turns
    // on negative feedback.
    QyAdSlot qySlot = QyAdSlot.newQyBannerAdSlot()
            .codeId(positionId)
            .bannerStyle(QyBannerStyle.QYBANNER_FULL)
            .supportNegativeFeedback(true)
            .build();
    //创建广告请求参数AdSlot
    QyClient qyClient = QySdk.getAdClient(); //获取客户端实例
    // When QySdk returns no client, no request is sent and neither onBannerAdLoad nor onError is
    // called, so this load never reports a result.
    if (qyClient != null) {
      qyClient.createAdNative(context).loadBannerAd(qySlot, BannerAdWorker.this);
    }
  }

  @Override
  public boolean isVideo() {
    // Returns false before a load and after destroy, because banner is null then; otherwise the
    // render type is compared, ignoring case, with a decoded constant.
    if (banner != null) {
      String renderType = banner.getRenderType();
      if (StringDecoder.decode("").equalsIgnoreCase(renderType)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void doShow(final Activity activity) {
    // The view is added only while it has no parent, so calling doShow again does not attach it
    // twice; Android's addView throws IllegalStateException for a child that already has a parent.
    if (bannerView != null && bannerView.getParent() == null) {
      if (params != null && params.getBannerContainer() != null) {
        // The listener is registered before the view is attached, so events raised once the view
        // is in the container reach it.
        banner.setBannerInteractionListener(new IQyBanner.IAdInteractionListener() {
          @Override
          public void onAdClick() {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            // SDK callbacks are reposted to the UI thread, so adListener is always called there
            // and sees the fields as they are at run time.
            ThreadUtils.runInUIThread(new Runnable() {
              @Override
              public void run() {
                if (adListener != null) {
                  adListener.onAdClicked();
                }
              }
            });
          }

          @Override
          public void onAdShow() {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            ThreadUtils.runInUIThread(new Runnable() {
              @Override
              public void run() {
                if (adListener != null) {
                  adListener.onAdShowed();
                }
              }
            });
          }

          @Override
          public void onAdStart() {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
          }

          @Override
          public void onAdStop() {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
          }

          @Override
          public void onAdComplete() {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            // Playback completion is reported as a close, the same as onAdClose, so listeners get
            // no separate completion event.
            ThreadUtils.runInUIThread(new Runnable() {
              @Override
              public void run() {
                if (adListener != null) {
                  adListener.onAdClosed();
                }
              }
            });
          }

          @Override
          public void onAdPlayError() {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            ThreadUtils.runInUIThread(new Runnable() {
              @Override
              public void run() {
                // An IAdListener2 receives an ErrorInfo with code -1; a plain IAdListener gets the
                // no-argument failure; a null listener matches neither branch and nothing is
                // called.
                if (adListener instanceof IAdListener2) {
                  ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, getErrorMessage(-1, null)));
                } else if(adListener instanceof IAdListener) {
                  adListener.onAdShowFailed();
                }
              }
            });
          }

          @Override
          public void onAdClose() {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
            ThreadUtils.runInUIThread(new Runnable() {
              @Override
              public void run() {
                if (adListener != null) {
                  adListener.onAdClosed();
                }
                // After close is reported, params is read again and the view is removed only if it
                // is still attached to a container.
                ViewGroup bannerContainer = null;
                if (null != params) {
                  bannerContainer = params.getBannerContainer();
                }
                if (bannerContainer != null && bannerView != null && bannerView.getParent() != null) {
                  bannerContainer.removeView(bannerView);
                }
              }
            });
          }

          @Override
          public void onRenderSuccess() {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
          }
        });
        params.getBannerContainer().addView(bannerView);
      }
    }
  }

  @Override
  public AdSourceType getAdSourceType() {
    return AdSourceType.BANNER;
  }

  @Override
  public void onBannerAdLoad(IQyBanner qyBanner) {
    // A null banner, or one without a view, is handled as load error -1, so handleLoadError runs
    // and onAdLoaded does not.
    if (qyBanner == null || qyBanner.getBannerView() == null) {
      onError(-1);
      return;
    } else {
      LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
      // doShow and isVideo later read these two fields.
      banner = qyBanner;
      bannerView = qyBanner.getBannerView();
      if (adListener != null) {
        adListener.onAdLoaded();
      }
    }
  }

  @Override
  public void onError(int statusCode) {
    LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + statusCode);
    // The status code is logged and then passed to the base error handling without an extra
    // message.
    handleLoadError(statusCode, null);
  }

  @Override
  public void destroy() {
    // The banner is destroyed and cleared before the base cleanup, so isVideo returns false
    // afterwards.
    if (banner != null){
      banner.destroy();
      banner = null;
    }
    super.destroy();
  }
}
