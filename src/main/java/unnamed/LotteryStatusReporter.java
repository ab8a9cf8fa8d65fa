/*
 * Fetches a timestamp, signs it with the configured key and secret, and posts the outcome to a web
 * page through SceneAdSdk as JSON. On fetch failure the page gets code 1. On success the timestamp
 * is placed in an EncryptBean, serialized, and encrypted by AesFieldEncryptor into hex, then sent
 * with code 0.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.starbaba.web.handle.lottery.EncryptBean;
import com.starbaba.web.handle.lottery.LotteryCallbackBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.tool.network.response.IResponse;

/**
 * 获取时间戳，签名后通知网页结果
 */
public class LotteryStatusReporter {

    public static void reportLotteryStatus() {
        EncryptBean encryptBean = new EncryptBean();
        LotteryCallbackBean lotteryCallbackBean = new LotteryCallbackBean();

        // Both callbacks run once the fetch finishes; the beans are created beforehand and
        // captured by them.
        new TimestampFetcher(Utils.getApp()).fetchTimestamp(new IResponse<Long>() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                lotteryCallbackBean.setCode(1);
                lotteryCallbackBean.setError_message(StringDecoder.decode(""));
                // HTML escaping is off so characters such as < or = stay literal in the JSON sent
                // to the page.
                SceneAdSdk.notifyWebPageMessage(StringDecoder.decode(""), new GsonBuilder().disableHtmlEscaping().create().toJson(lotteryCallbackBean));
            }

            @Override
            public void onSuccess(Long data) {
                try {
                    encryptBean.setTimestamp(data);
                    String key = ProviderRouter.getInstance().getSignConfig().getSignKey();
                    String secret = ProviderRouter.getInstance().getSignConfig().getSignSecret();
                    // With no key or secret the problem is only logged, and the page is never
                    // notified.
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret)) {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                        return;
                    }
                    lotteryCallbackBean.setSignE(AesFieldEncryptor.getInstance().encryptToHex(new GsonBuilder().disableHtmlEscaping().create().toJson(encryptBean), StringDecoder.decode(""), key, secret));
                    lotteryCallbackBean.setCode(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent even when signing threw inside the try, in which case the code and
                // signature stay unset.
                SceneAdSdk.notifyWebPageMessage(StringDecoder.decode(""), new GsonBuilder().disableHtmlEscaping().create().toJson(lotteryCallbackBean));
            }
        });

    }

}
