/*
 * Builds request URLs, host strings and the common JSON parameter bodies sent with network calls.
 * Host selection reads NetworkGate, HostProvider and the tool config service from ProviderRouter
 * on every call, so the only cached state is the channel set through setChannel. The two parameter
 * builders gather product, app, device, network and ROM details and encrypt the Android ID and
 * IMEI with AesFieldEncryptor. They also add a signature from signParams that shares the body's
 * timestamp. create only forwards a URL to ServiceLocator.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建网络请求的 URL 与公共请求参数。
 */
public class CommonRequestParams {

    /**
     * Process-wide value written by setChannel and read by getChannel on every parameter build; it
     * starts as null, which getChannel turns into an empty string.
     */
    private static String channel;

    /**
     * A request builder for the given URL (see {@link ServiceLocator#findService(String)}).
     */
    public static ApiRequest create(String url) {
        // Returns the ServiceLocator result unchanged; no host or path is added here.
        return ServiceLocator.findService(url);
    }

    // ---------------------------------------------------------------------------
    // URL 构建
    // ---------------------------------------------------------------------------

    /**
     * 构建完整的请求 URL，拼接动态 Host 与指定路径。
     *
     * @param path 请求路径
     * @return 完整 URL 字符串
     */
    public static String buildUrl(String path) {
        // With the gate on, a non-empty custom API host wins; otherwise net mode 0 selects the
        // mode-zero API host and any other mode selects the normal one. For example, an empty
        // custom host with net mode 2 gives getApiHost() + path. With the gate off, the normal API
        // host is always used. Host and path are joined as is, so any slash between them must come
        // from one of the two.
        if (NetworkGate.isEnabled()) {
            String customHost = HostProvider.getCustomApiHost();
            if (!customHost.isEmpty()) {
                return customHost + path;
            }
            return ProviderRouter.getInstance().getToolConfigService().getNetMode() == 0 ? ProviderRouter.getInstance().getToolConfigService().getNetModeZeroApiHost() + path : ProviderRouter.getInstance().getToolConfigService().getApiHost() + path;
        }
        return ProviderRouter.getInstance().getToolConfigService().getApiHost() + path;
    }

    // ---------------------------------------------------------------------------
    // 签名
    // ---------------------------------------------------------------------------

    /**
     * 根据请求参数生成签名字符串。
     *
     * <p>
     * 将各字段拼接为单一字符串并整体做一次 URL 编码，再调用 {@link Signer#sign(String)} 生成签名值。
     *
     * @param prdId     产品 ID
     * @param androidId Android ID（加密前）
     * @param ts        请求时间戳（毫秒）
     * @param suffix    拼接在末尾参与签名的值
     * @return 签名字符串，编码失败时返回 null
     */
    private static String signParams(String prdId, String androidId, long ts, String suffix) {
        // The four values, each preceded by a decoded piece, form one string that is URL-encoded
        // as a whole before signing. The signature therefore covers the encoded form: a space in
        // the Android ID, for instance, is signed as '+', and ts is appended as its decimal
        // digits.
        try {
            return Signer.sign(URLEncoder.encode(StringDecoder.decode("") + prdId + StringDecoder.decode("") + androidId
                    + StringDecoder.decode("") + ts + StringDecoder.decode("") + suffix, StringDecoder.decode("")));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name ends up here: the error is logged and null is returned.
            // Because org.json removes a key when put is given null, the body then carries no
            // signature field.
            DebugLogger.log(StringDecoder.decode("") + e);
            return null;
        }
    }

    // ---------------------------------------------------------------------------
    // 渠道存取
    // ---------------------------------------------------------------------------

    /**
     * 获取当前配置的渠道值，未设置时返回空字符串。
     *
     * @return 渠道字符串
     */
    public static String getChannel() {
        // TextUtils.isEmpty covers both null and "", so callers never receive null.
        return TextUtils.isEmpty(channel) ? "" : channel;
    }

    // ---------------------------------------------------------------------------
    // Host 构建
    // ---------------------------------------------------------------------------

    /**
     * 获取组合 Host（用于普通 API 请求）。
     *
     * @param isCompositeHost true 时优先使用自定义 Host
     * @return Host 字符串
     */
    public static String getApiHost(boolean isCompositeHost) {
        // Makes the same choice as buildUrl but without a path, and the caller passes the flag
        // instead of NetworkGate deciding; false skips the custom host and the net mode and
        // returns the normal API host.
        if (isCompositeHost) {
            String dynamicHost = HostProvider.getCustomApiHost();
            if (!dynamicHost.isEmpty()) {
                return dynamicHost;
            }
            return ProviderRouter.getInstance().getToolConfigService().getNetMode() == 0 ? ProviderRouter.getInstance().getToolConfigService().getNetModeZeroApiHost() : ProviderRouter.getInstance().getToolConfigService().getApiHost();
        }
        return ProviderRouter.getInstance().getToolConfigService().getApiHost();
    }

    // ---------------------------------------------------------------------------
    // 参数构建（全量）
    // ---------------------------------------------------------------------------

    /**
     * 构建完整请求参数 JSON 对象（包含所有设备信息扩展字段）。
     *
     * @param ctx Android 上下文
     * @return 完整参数 JSONObject
     */
    public static JSONObject buildFullParams(Context ctx) {
        // A null context returns an empty object rather than throwing.
        JSONObject jsonObject = new JSONObject();
        if (ctx != null) {
            // Any exception thrown by a put or a provider call is caught below, so the returned
            // object may hold only the fields written before the failure.
            try {
                // Read once, so the timestamp field and the value passed to signParams are equal.
                long ts = System.currentTimeMillis();
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getPrdId());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getPrdId());
                // The Android ID is sent encrypted by AesFieldEncryptor, while the signature below
                // is computed over the raw ID, not over this ciphertext.
                jsonObject.put(StringDecoder.decode(""),
                        AesFieldEncryptor.getInstance().encrypt(AndroidIdProvider.getAndroidId(ctx), StringDecoder.decode("")));
                // A second encoding of the same Android ID, made through encryptToBase64 with
                // three decoded arguments; this field and the cached flag below are the two that
                // buildBasicParams leaves out.
                jsonObject.put(StringDecoder.decode(""),
                        AesFieldEncryptor.getInstance()
                        .encryptToBase64(AndroidIdProvider.getAndroidId(ctx), StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), ts);
                jsonObject.put(StringDecoder.decode(""),
                        signParams(ProviderRouter.getInstance().getToolConfigService().getPrdId(), AndroidIdProvider.getAndroidId(ctx), ts,
                        StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getSdkVersionName());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getSdkVersionCode());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                // The same version code again, this time as a string, so 42 is written both as the
                // number 42 above and as "42" here.
                jsonObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getModel());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getBrand());
                jsonObject.put(StringDecoder.decode(""), PreferenceFlags.getStringValue());
                jsonObject.put(StringDecoder.decode(""), ChannelUtil.getChannel(ctx));
                jsonObject.put(StringDecoder.decode(""), ChannelUtil.getChannel(ctx));
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getModel());
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // The channel set through setChannel, which is separate from the ChannelUtil value
                // read from the context above; an unset channel writes an empty string.
                jsonObject.put(StringDecoder.decode(""), getChannel());
                jsonObject.put(StringDecoder.decode(""), getChannel());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getOaid());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(ctx));
                jsonObject.put(StringDecoder.decode(""), NetworkTypeHelper.getNetworkTypeName(ctx));
                // ROM name and version joined by a decoded separator; RomUtils comes from the
                // Blankj utility library.
                jsonObject.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName()
                        + StringDecoder.decode("")
                        + RomUtils.getRomInfo().getVersion());

                // IMEI：先读取再判空，非空则加密写入
                String imei = DeviceInfo.getImei(ctx);
                // TextUtils.isEmpty skips both a null and an empty IMEI, so a device that reports
                // none sends no IMEI field at all.
                if (!TextUtils.isEmpty(imei)) {
                    jsonObject.put(StringDecoder.decode(""), AesFieldEncryptor.getInstance().encrypt(imei, StringDecoder.decode("")));
                }

                jsonObject.put(StringDecoder.decode(""), ctx.getPackageName());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getDynamicParams());
                jsonObject.put(StringDecoder.decode(""), PreferenceFlags.isCachedFlag());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getExtraInfo());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getAdditionalInfo());
            } catch (JSONException e2) {
                // Both handlers only print the trace, and the partly filled object is still
                // returned.
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        return jsonObject;
    }

    // ---------------------------------------------------------------------------
    // 参数构建（精简）
    // ---------------------------------------------------------------------------

    /**
     * 构建精简请求参数 JSON 对象（与全量相比少写入两个字段）。
     *
     * @param ctx Android 上下文
     * @return 精简参数 JSONObject
     */
    public static JSONObject buildBasicParams(Context ctx) {
        // Builds the same body as buildFullParams but without the Base64 Android ID field and the
        // cached flag, and writes the IMEI last instead of after the ROM field; a null context
        // again yields an empty object.
        JSONObject jsonObject = new JSONObject();
        if (ctx != null) {
            try {
                long ts = System.currentTimeMillis();
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getPrdId());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getPrdId());
                jsonObject.put(StringDecoder.decode(""),
                        AesFieldEncryptor.getInstance().encrypt(AndroidIdProvider.getAndroidId(ctx), StringDecoder.decode("")));
                // One clock read is shared with the signature, as in buildFullParams.
                jsonObject.put(StringDecoder.decode(""), ts);
                jsonObject.put(StringDecoder.decode(""),
                        signParams(ProviderRouter.getInstance().getToolConfigService().getPrdId(), AndroidIdProvider.getAndroidId(ctx), ts,
                        StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getSdkVersionName());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getSdkVersionCode());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                jsonObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getModel());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getBrand());
                jsonObject.put(StringDecoder.decode(""), PreferenceFlags.getStringValue());
                jsonObject.put(StringDecoder.decode(""), ChannelUtil.getChannel(ctx));
                jsonObject.put(StringDecoder.decode(""), ChannelUtil.getChannel(ctx));
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getModel());
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), getChannel());
                jsonObject.put(StringDecoder.decode(""), getChannel());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getOaid());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(ctx));
                jsonObject.put(StringDecoder.decode(""), NetworkTypeHelper.getNetworkTypeName(ctx));
                jsonObject.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName()
                        + StringDecoder.decode("")
                        + RomUtils.getRomInfo().getVersion());
                jsonObject.put(StringDecoder.decode(""), ctx.getPackageName());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getDynamicParams());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getExtraInfo());
                jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getAdditionalInfo());

                // IMEI：先读取再判空，非空则加密写入
                String imei = DeviceInfo.getImei(ctx);
                // Because the IMEI is written last here, an exception earlier in the try block
                // leaves the IMEI out as well.
                if (!TextUtils.isEmpty(imei)) {
                    jsonObject.put(StringDecoder.decode(""), AesFieldEncryptor.getInstance().encrypt(imei, StringDecoder.decode("")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return jsonObject;
    }

    // ---------------------------------------------------------------------------
    // Base Host 构建
    // ---------------------------------------------------------------------------

    /**
     * 获取基础 Host（不含路径部分，用于拼接各接口 URL）。
     *
     * @param isCompositeHost true 时优先使用自定义 Host
     * @return Host 字符串
     */
    public static String getBaseHost(boolean isCompositeHost) {
        // Mirrors getApiHost for the base host: when the flag is true, a non-empty custom base
        // host wins, and otherwise net mode 0 picks the mode-zero base host; false always returns
        // the normal base host.
        if (isCompositeHost) {
            String dynamicHost = HostProvider.getCustomBaseHost();
            if (!dynamicHost.isEmpty()) {
                return dynamicHost;
            }
            return ProviderRouter.getInstance().getToolConfigService().getNetMode() == 0 ? ProviderRouter.getInstance().getToolConfigService().getNetModeZeroBaseHost() : ProviderRouter.getInstance().getToolConfigService().getBaseHost();
        }
        return ProviderRouter.getInstance().getToolConfigService().getBaseHost();
    }

    // ---------------------------------------------------------------------------
    // Base URL 构建（便捷重载）
    // ---------------------------------------------------------------------------

    /**
     * 构建基础 URL（根据 {@link NetworkGate} 决定是否使用动态 Host）。
     *
     * @param path 请求路径
     * @return 完整 URL 字符串
     */
    public static String buildBaseUrl(String path) {
        // Passes the gate state as the flag, so with the gate off the result is always the normal
        // base host followed by path.
        return getBaseHost(NetworkGate.isEnabled()) + path;
    }

    /**
     * 构建完整请求 URL（根据 {@link NetworkGate} 决定 Host 来源）。
     *
     * @param path 请求路径
     * @return 完整 URL 字符串
     */
    public static String buildServerUrl(String path) {
        // Takes the same branches as buildUrl: with the gate on, a non-empty custom API host is
        // used and otherwise the net mode decides; with the gate off, the normal API host is used.
        if (NetworkGate.isEnabled()) {
            String customHost = HostProvider.getCustomApiHost();
            if (!customHost.isEmpty()) {
                return customHost + path;
            }
            return ProviderRouter.getInstance().getToolConfigService().getNetMode() == 0 ? ProviderRouter.getInstance().getToolConfigService().getNetModeZeroApiHost() + path : ProviderRouter.getInstance().getToolConfigService().getApiHost() + path;
        }
        return ProviderRouter.getInstance().getToolConfigService().getApiHost() + path;
    }

    // ---------------------------------------------------------------------------
    // 辅助判断
    // ---------------------------------------------------------------------------

    /**
     * 判断当前基础 Host 是否包含特定标识。
     *
     * @return 包含时返回 true
     */
    public static boolean baseHostContainsMarker() {
        // A plain substring test on the host chosen by getBaseHost, so the marker may match
        // anywhere in the host text.
        return getBaseHost(NetworkGate.isEnabled()).contains(StringDecoder.decode(""));
    }

    // ---------------------------------------------------------------------------
    // 渠道设置
    // ---------------------------------------------------------------------------

    /**
     * 设置渠道值，后续 {@link #buildFullParams} / {@link #buildBasicParams} 中将使用此渠道。
     *
     * @param channelValue 渠道字符串
     */
    public static void setChannel(String channelValue) {
        // No check is made here, so a null or "" value simply makes getChannel return "" on the
        // next build call.
        channel = channelValue;
    }
}
