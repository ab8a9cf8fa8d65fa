/*
 * An ad chain that drives one attached AdLoader and records whether its load succeeded. loadAsync
 * posts to the UI thread, which reports the attached loader as finished; onLoaderFinished and
 * onLoaderUpdated both feed handleLoadResult, which sets loadSucceeded and calls onAdLoaded. show
 * uses the loaded loader; if it is a cache, V-ad or high-ecpm pool entry that has already
 * transferred its show, show swaps in one from takeLoader and recurses. Otherwise it builds an
 * entity with toEntity and shows it. Failure paths clear loadSucceeded and report onAdShowFailed,
 * using the ErrorInfo form for IAdListener2 in V-ad pos-id request mode.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

public class SingleLoaderAdChain extends AdChain {

  /**
   * Set only by handleLoadResult or a cache hit in show; read by getLoadedLoader and show, and
   * cleared on show failures.
   */
  public boolean loadSucceeded;

  public SingleLoaderAdChain(AdWorkerConfig config) {
    super(config);

    // The flag picked by isVAdPosIdRequestMode becomes part of logPrefix, along with ad type, ad
    // key and ad code.
    String lLogFlag = StringDecoder.decode("");
    if (this.config.isVAdPosIdRequestMode()) {
      lLogFlag = StringDecoder.decode("");
    }
    logPrefix = StringDecoder.decode("") + adType + StringDecoder.decode("") + config.getAdKey() + StringDecoder.decode("") + adCode + StringDecoder.decode("") + lLogFlag + StringDecoder.decode("");

  }

  public static SingleLoaderAdChain create(AdWorkerConfig config, AdLoader adLoader) {
    SingleLoaderAdChain adSlot1 = new SingleLoaderAdChain(config);
    adSlot1.attachLoader(adLoader);
    return adSlot1;
  }

  private void handleLoadResult(AdLoader adLoader) {
    // Callbacks that arrive after destruction are ignored.
    if (isDestroyed()) {
      return;
    }

    if (adLoader.loadSucceed) {
      try {
        loadSucceeded = true;
        LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + adLoader.getIndex() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getPositionId(), logThrowable);

        if (null != adListener) {
          adListener.onAdLoaded();
        }
      } catch (Exception e) {
          // If the listener throws, the exception class, message and each stack frame are reported
          // through loadFailStat 6000 ms later on a global work thread. Errors while reporting are
          // swallowed, and the original exception is still rethrown to the caller.
          ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                try {
                  //上报异常信息
                  StringBuilder strRet = new StringBuilder();
                  strRet.append(StringDecoder.decode(""));
                  strRet.append(e.getClass().getName());
                  strRet.append(e.getMessage());
                  for (StackTraceElement elements : e.getStackTrace()) {
                    strRet.append(StringDecoder.decode(""));
                    strRet.append(elements.toString());
                  }
                  adLoader.loadFailStat(strRet.toString());
                } catch (Exception ex) {
                  // do nothing
                }
            }
          }, 1000 * 6);
        throw e;
      }

    } else {
      // A failed load clears the flag without notifying the listener.
      loadSucceeded = false;
    }
  }

  private void showDeferred() {
    // No new load starts here; the attached loader's current state goes straight through
    // onLoaderFinished to handleLoadResult.
    onLoaderFinished(adLoader);
  }

  @Override
  public AdLoader getLoadedLoader() {
    // Yields the attached loader's succeeded loader only when the flag is set.
    if (loadSucceeded && adLoader != null) {
      return adLoader.getSucceedLoader();
    }
    return null;
  }

  @Override
  public boolean switchToCachedLoader() {
    AdLoader loader = getLoadedLoader();
    if (loader == null) {
      return false;
    }

    // A pooled loader whose show was already transferred is replaced by one from takeLoader, and
    // the check runs again on the new current loader until no swap applies.
    if (loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) {
      if (loader.isHasTransferShow()) {
        AdLoader cachedLoader = takeLoader(loader.isHighEcpmPoolCache());
        if (cachedLoader != null) {
          LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + cachedLoader.getPositionId(), logThrowable);
          discardLoader(loader);
          setCurrentLoader(cachedLoader);
          return switchToCachedLoader();
        }
      }
    }
    // True whenever a loaded loader exists, including when takeLoader returned null.
    return true;

  }

  @Override
  public void loadAsync() {
    if (isDestroyed()) {
      return;
    }
    LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + adLoader.getPositionId());
    // Posting to the UI thread makes the onAdLoaded callback run there.
    ThreadUtils.runInUIThread(new  Runnable() {
      @Override
      public void run() {
        showDeferred();
      }
    });
  }

  @Override
  public void onLoaderUpdated(AdLoader mAdLoader) {
    LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + mAdLoader.getIndex() + StringDecoder.decode("") + mAdLoader.getPositionId() + StringDecoder.decode(""), logThrowable);
    handleLoadResult(mAdLoader);
  }

  @Override
  public void onLoaderFinished(AdLoader mAdLoader) {
    LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + mAdLoader.getIndex() + StringDecoder.decode("") + mAdLoader.getPositionId() + StringDecoder.decode(""), logThrowable);
    handleLoadResult(mAdLoader);
  }

  @Override
  public void show(Activity activity, int adSlotId) {
    // When not loaded, the raw attached loader is still used for failure stats and for discarding
    // on a cache hit.
    final AdLoader loader = loadSucceeded ? getLoadedLoader() : adLoader;

    // Null means either no attached loader, or a loaded one whose getSucceedLoader is null.
    if (loader == null) {
      LogUtils.logi(TAG, logPrefix + StringDecoder.decode(""), logThrowable);
      loadSucceeded = false;
      if (null != adListener) {
        adListener.onAdShowFailed();
      }
      return;
    }
    LogUtils.logi(TAG, logPrefix + StringDecoder.decode(""), logThrowable);
    if (loadSucceeded) {
      LogUtils.logi(TAG, logPrefix + StringDecoder.decode(""), logThrowable);
      if (loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) {
        if (loader.isHasTransferShow()) {
          LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + loader.getPositionId(), logThrowable);
          AdLoader readyLoader = takeLoader(loader.isHighEcpmPoolCache());
          if (null != readyLoader) {
            LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + readyLoader.getPositionId(), logThrowable);
            discardLoader(loader);
            setCurrentLoader(readyLoader);
            // loadSucceeded is still true, so the recursive call re-enters this branch with the
            // replacement loader.
            show(activity, adSlotId);
          } else {
            LogUtils.logi(TAG, logPrefix + StringDecoder.decode(""), logThrowable);
            loadSucceeded = false;
            // In V-ad mode with an IAdListener2, only the ErrorInfo callback fires and the plain
            // onAdShowFailed is skipped.
            if (null != getConfig() && getConfig().isVAdPosIdRequestMode()) {
              if (adListener != null && adListener instanceof IAdListener2) {

                loader.showFailStat(StringDecoder.decode(""));
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(0, StringDecoder.decode("")));
                return;
              }
            }
            loader.showFailStat(StringDecoder.decode(""));
            if (null != adListener) {
              adListener.onAdShowFailed();
            }
          }
        } else {
          // A pooled loader whose show has not been transferred is shown directly.
          loader.toEntity(context, getConfig(), adSlotType, adListener).show(activity, adSlotId);
        }
      } else {
        loader.toEntity(context, getConfig(), adSlotType, adListener).show(activity, adSlotId);
      }
    } else {
      LogUtils.logi(TAG, logPrefix + StringDecoder.decode(""), logThrowable);

      if (null != getConfig() && getConfig().isVAdPosIdRequestMode()) {
        // When not loaded in V-ad mode, the shared cache is checked by adKey; a hit is marked
        // loaded and shown through the loaded branch by recursion.
        AdLoader cachedLoader = AdLoaderCache.getInstance().getCache(adKey);
        if (cachedLoader != null) {
          LogUtils.logi(TAG, logPrefix + StringDecoder.decode("") + cachedLoader.getPositionId(), logThrowable);
          discardLoader(loader);
          setCurrentLoader(cachedLoader);
          loadSucceeded = true;
          show(activity, adSlotId);
          return;
        } else if (adListener != null && adListener instanceof IAdListener2) {

          ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(0, StringDecoder.decode("")));
          return;
        }
      }

      // All other unloaded cases end with the plain failure callback.
      if (null != adListener) {
        adListener.onAdShowFailed();
      }

    }
  }


  /**
   * Closing and destroying need no extra work in this chain.
   */
  @Override
  public void onAdClosed() {
  }

  @Override
  public void onAdDestroyed() {
  }
}
