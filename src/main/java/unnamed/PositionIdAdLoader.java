/*
 * Base loader for ad sources that need a numeric position id. It parses that id, and when parsing
 * fails it moves the chain on to the next loader and records a load failure. It also reports show
 * failures. When two classes resolve by name and the listener is a proxy, the failure goes to the
 * proxied listener, using the richer interface if that listener has it. Otherwise it goes to the
 * plain listener.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 强依赖于广告源广告Id（positionId）的 AdLoader的基类
 * <p>
 * 此类为抽象类
 */

public abstract class PositionIdAdLoader extends AdLoader {

    public PositionIdAdLoader(Context context, AdSource platformConfig, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams params, String s2sParamA) {
        super(context, platformConfig, adConfig, adListener, params, s2sParamA);
    }

    /**
     * 得到long型的positionId，解析失败时返回0
     */
    public long getPositionIdAsLong() {
        // Zero is also the failure value, so an id that parses to 0 is handled like one that does
        // not parse: loadNext and the failure stat run before 0 is returned.
        long id = 0;
        try {
            id = Long.parseLong(positionId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (id == 0) {
            String errorInfo = String.format(EncodedStrings.decode(""), positionId);
            loadNext();
            loadFailStat(errorInfo);
            LogUtils.loge(AD_LOG_TAG, errorInfo);
        }


        return id;
    }

    public String getPositionIdLabel() {
        return EncodedStrings.decode("") + positionId + EncodedStrings.decode("");
    }

    /**
     * 通知展示失败，可用时回调带错误信息的 IAdListener2
     */
    public void notifyShowFailed(int errorCode, String errorMsg) {
        final String errorInfo = errorCode + EncodedStrings.decode("") + errorMsg;
        LogUtils.logi(AD_LOG_TAG, getClass().getSimpleName() + EncodedStrings.decode("") + errorInfo);
        showFailStat(errorInfo);

        boolean hsSpecialClass;
        Class clasz = null;
        Class clasz2 = null;
        try {
            clasz = Class.forName(EncodedStrings.decode(""));
            clasz2 = Class.forName(EncodedStrings.decode(""));
        } catch (ClassNotFoundException e) {
            LogUtils.loge(null, EncodedStrings.decode(""));
        }
        // Both lookups must succeed; if either class is missing, the plain listener path below is
        // used.
        hsSpecialClass = clasz != null && clasz2 != null;
        if (hsSpecialClass) {
            if (adListener instanceof IAdListenerProxy) {
                IAdListener sourcceIAdListener = ((IAdListenerProxy) adListener).getSourceListener();
                // Listeners of the second interface get the error code and message, while others
                // get the bare callback. Either way the method returns here, so the proxy itself
                // is never called.
                if (sourcceIAdListener instanceof IAdListener2) {
                    ((IAdListener2) sourcceIAdListener).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
                } else if (sourcceIAdListener != null) {
                    sourcceIAdListener.onAdShowFailed();
                }
                return;
            }
        }

        if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public boolean isSupportCache() {
        // Allows loaded ads of this kind to be cached.
        return true;
    }

}
