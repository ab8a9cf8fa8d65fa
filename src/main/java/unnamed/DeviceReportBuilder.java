/*
 * Assembles device and account data into JSON objects and builds the tag, query and signature
 * strings that go with them. buildDeviceInfo does most of the work: it reads app config, device
 * properties, cache values and account values, encrypts two identifiers, and signs the result
 * using one captured timestamp. buildWrappedPayload and buildEnvelope each nest that object under
 * a single key, and wrapWithStatus nests any payload beside two status numbers. The string
 * builders combine the stored device ID, the debug state and the current time, so their output
 * differs on every call. Account values come from a service looked up through Router on each call;
 * the class keeps no mutable state.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReportBuilder {
    /**
     * Fixed at 0 and written as a constant field into both the query string and the timed tag.
     */
    @Deprecated
    public static final int DEPRECATED_FLAG = 0;
    /**
     * Evaluated once when the class loads: 0 on a debug build and 1 otherwise. buildTimedTag uses
     * it, while buildQueryString derives its own 0/1 from its flag argument.
     */
    public static final int ENV_FLAG = DebuggableBuild.isDebug()?0:1;

    public static JSONObject buildWrappedPayload(Context context){
        JSONObject payload = new JSONObject();
        try {
            // On JSONException the empty object is returned without the nested device info.
            payload.put(StringDecoder.decode(""),
                    buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    public static String buildSignature(String appKey, String uniqueId, long timestamp, String protocolVersion) {
        try {
            // Joins four separators with appKey, uniqueId, timestamp and protocolVersion, in that
            // order. It then URL-encodes the whole string with a decoded charset name before
            // hashing it. For example, k, u, 5 and 1 give sep+k+sep+u+sep+5+sep+1 before encoding.
            return StringUtils.hash(URLEncoder.encode(StringDecoder.decode("")
                            + appKey
                            + StringDecoder.decode("")
                            + uniqueId
                            + StringDecoder.decode("")
                            + timestamp
                            + StringDecoder.decode("")
                            + protocolVersion,
                    StringDecoder.decode("")));
        } catch (UnsupportedEncodingException ex) {
            // Only an unknown charset name reaches this point. The error is logged and the method
            // falls through to return null, so callers must accept a null signature.
            LogUtils.logError(StringDecoder.decode(""),
                    StringDecoder.decode(""), ex);
        }
        return null;
    }

    public static String getAccountToken() {
        String userValueToken = null;
        // Resolves the account service by a decoded route on every call. If no service is
        // returned, the token stays null.
        IAccountService accountService = (IAccountService) Router.getInstance().build(StringDecoder.decode("")).navigation();
        if (accountService != null) {
            userValueToken = accountService.getAccountToken();
        }
        return userValueToken;
    }

    public static String getEnvironmentTag() {
        // The debug state alone chooses between the two environment tags.
        if (DebuggableBuild.isDebug()){
            return StringDecoder.decode("");
        }else {
            return StringDecoder.decode("");
        }
    }

    /**
     * A false flag gives the default tag without reading storage. With true, a non-empty stored ID
     * picks one of two tags, depending on whether it contains a marker. An empty stored ID also
     * falls back to the default tag.
     */
    public static String getSourceTag(boolean flag) {
        if (flag) {
            String storedTag = getStoredDeviceId(flag);
            if (false == storedTag.isEmpty()) {
                if (storedTag.contains(StringDecoder.decode(""))) {
                    return StringDecoder.decode("");
                } else {
                    return StringDecoder.decode("");
                }
            }
        }
        return StringDecoder.decode("");
    }

    public static String joinWithEnvironment(String functionTag, String baseTag) {
        // For example, function f, base b and environment e give e+b+sep+f, because joinParts puts
        // the environment first.
        return joinParts(functionTag, baseTag, getEnvironmentTag());
    }

    public static String buildQueryString(String functionTag, String baseTag, boolean flag) {
        // Orders the parts as stored ID, base tag, function tag, then 0 when flag is true (1 when
        // false), the 0 constant and the current millis, with a separator before each of the last
        // three. For example, flag true gives id+b+f+sep+0+sep+0+sep+millis.
        return getStoredDeviceId(flag)
                + baseTag
                + functionTag
                + StringDecoder.decode("")
                + (flag?0:1)
                + StringDecoder.decode("")
                + DEPRECATED_FLAG
                + StringDecoder.decode("")
                + System.currentTimeMillis();
    }

    public static String buildTaggedValue(int flag, String statName, boolean includeAccount) {
        // The tag is chosen by getSourceTag from includeAccount and then passed on as the leading
        // userToken part.
        return buildTimedTag(flag, statName, getSourceTag(includeAccount));
    }

    /**
     * With a false flag the store is never read and a decoded default is returned. With true, the
     * stored value is returned when non-empty, otherwise a different decoded fallback.
     */
    public static String getStoredDeviceId(boolean flag) {
        if (flag) {
            String result = SettingsStore.getInstance().getStoredValue();
            if (false == result.isEmpty()) {
                return result;
            } else {
                return StringDecoder.decode("");
            }
        }
        return StringDecoder.decode("");
    }

    public static JSONObject wrapWithStatus(JSONObject payload, boolean hasDevice) {
        JSONObject response = new JSONObject();
        try {
            // The first status number is always 0. The second is 0 when hasDevice is true and 1
            // when it is false.
            response.put(StringDecoder.decode(""), 0);
            response.put(StringDecoder.decode(""), hasDevice?0:1);
            response.put(StringDecoder.decode(""), payload);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure the input payload comes back unwrapped, so the result has no status keys.
        return payload;
    }

    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject deviceInfo = new JSONObject();
        // A null context skips every field and yields an empty object.
        if (null != context){
            try {
                // One timestamp feeds the time field and both signatures, so all three carry the
                // same value.
                long currentTimeMillis = System.currentTimeMillis();
                deviceInfo.put(StringDecoder.decode(""), getProtocolVersion());
                deviceInfo.put(StringDecoder.decode(""), AppEnvironment.getConfig().getAppKey());
                deviceInfo.put(StringDecoder.decode(""), AppEnvironment.getConfig().getAppKey());
                // Two identifiers, the device key and the unique ID, are encrypted with a decoded
                // second argument before being stored.
                deviceInfo.put(StringDecoder.decode(""),AesFieldEncryptor.getInstance().encrypt(CacheStore.getDeviceKey(context),
                        StringDecoder.decode("")));
                deviceInfo.put(StringDecoder.decode(""),AesFieldEncryptor.getInstance().encrypt(AppInfoUtils.getUniqueId(context),
                        StringDecoder.decode("")));
                deviceInfo.put(StringDecoder.decode(""), currentTimeMillis);
                // buildSignature can return null. Android's JSONObject.put treats a null value as
                // removing the key, so the field is then absent.
                deviceInfo.put(StringDecoder.decode(""),buildSignature(AppEnvironment.getConfig().getAppKey(),
                        AppInfoUtils.getUniqueId(context),currentTimeMillis,
                        StringDecoder.decode("")));
                deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
                deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
                deviceInfo.put(StringDecoder.decode(""), AppHolder.getAppName(context,context.getPackageName()));
                deviceInfo.put(StringDecoder.decode(""), AppHolder.getVersion(context,context.getPackageName()));
                deviceInfo.put(StringDecoder.decode(""), String.valueOf(AppHolder.getVersion(context,context.getPackageName())));
                deviceInfo.put(StringDecoder.decode(""),AppHolder.getAppName(context,context.getPackageName()));
                deviceInfo.put(StringDecoder.decode(""), CacheStore.getCacheValue());
                deviceInfo.put(StringDecoder.decode(""), CacheStore.getCacheValue());
                deviceInfo.put(StringDecoder.decode(""), CacheStore.getCacheFlag());
                deviceInfo.put(StringDecoder.decode(""), CacheStore.getCacheName());
                deviceInfo.put(StringDecoder.decode(""), PreferenceFlags.getStringValue());
                deviceInfo.put(StringDecoder.decode(""), PreferenceFlags.getStringValue());
                deviceInfo.put(StringDecoder.decode(""), ChannelUtil.getChannel(context));
                deviceInfo.put(StringDecoder.decode(""),ChannelUtil.getChannel(context));
                deviceInfo.put(StringDecoder.decode(""),CacheStore.getCacheFlag());
                deviceInfo.put(StringDecoder.decode(""), CacheStore.getCacheSize(context));
                deviceInfo.put(StringDecoder.decode(""), Build.MODEL);
                deviceInfo.put(StringDecoder.decode(""), CacheStore.getCacheCount(context));
                deviceInfo.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
                // Four fields are always sent as -1.
                deviceInfo.put(StringDecoder.decode(""), -1);
                deviceInfo.put(StringDecoder.decode(""), -1);
                deviceInfo.put(StringDecoder.decode(""), -1);
                deviceInfo.put(StringDecoder.decode(""), -1);
                deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
                deviceInfo.put(StringDecoder.decode(""), CacheStore.getCacheKey());
                deviceInfo.put(StringDecoder.decode(""), CacheStore.getCacheToken());
                deviceInfo.put(StringDecoder.decode(""), DeviceUtils.getDeviceToken(context));
                // A missing account service makes the token and key null, which leaves those keys
                // out of the object.
                deviceInfo.put(StringDecoder.decode(""), getAccountToken());
                deviceInfo.put(StringDecoder.decode(""), getAccountKey());
                deviceInfo.put(StringDecoder.decode(""), DeviceUtils.getDeviceId(context));
                deviceInfo.put(StringDecoder.decode(""), Build.MANUFACTURER);
                deviceInfo.put(StringDecoder.decode(""),
                        CommonSettingConfig.getInstance().getConfigValue());
                deviceInfo.put(StringDecoder.decode(""),
                        DisplayUtils.getInstance().getDisplayInfo(AppHolder.getApplication().getResources()));

                // Covers the same app key, unique ID and timestamp as the earlier signature, but
                // uses HashUtils, skips URL-encoding and lowercases the result.
                String signature = HashUtils.hash(StringDecoder.decode("")+ AppEnvironment.getConfig().getAppKey()
                        + StringDecoder.decode("")+  AppInfoUtils.getUniqueId(context)
                        + StringDecoder.decode("")+ currentTimeMillis
                        + StringDecoder.decode("")+ StringDecoder.decode("")
                ).toLowerCase();
                deviceInfo.put(StringDecoder.decode(""),signature);
            } catch (JSONException e) {
                // Any failure stops filling partway through. Fields put before it remain, so
                // callers can receive a partial object rather than an empty one.
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return deviceInfo;
    }

    public static int getProtocolVersion() {
        // Written as the integer 1 into device info. The signatures receive a decoded string for
        // the version instead.
        return 1;
    }

    public static JSONObject buildEnvelope(Context context) {
        JSONObject payload = new JSONObject();
        try {
            // Same shape as buildWrappedPayload, each with its own decoded key.
            payload.put(StringDecoder.decode(""), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    public static String buildTimedTag(int flag, String statName, String userToken) {
        // Orders the parts as userToken, statName, two separators, flag, ENV_FLAG, the 0 constant
        // and the current millis, with a separator between each of the last four. For example,
        // flag 3 on a release build gives t+s+sep+sep+3+sep+1+sep+0+sep+millis.
        return userToken
                + statName
                + StringDecoder.decode("")
                + StringDecoder.decode("")
                + flag
                + StringDecoder.decode("")
                + ENV_FLAG
                + StringDecoder.decode("")
                + DEPRECATED_FLAG
                + StringDecoder.decode("")
                + System.currentTimeMillis();
    }

    public static boolean probeStoredDeviceId() {
        String tempToken = getStoredDeviceId(DebuggableBuild.isDebug());
        return false;
    }

    public static boolean isTagMatching() {
        // The stored ID is read with the debug state as its flag and compared with String.equals
        // against the base host, so case matters.
        String stored = getStoredDeviceId(DebuggableBuild.isDebug());
        return stored.equals(ReportParams.getBaseHost(true));
    }

    public static String joinParts(String functionTag, String accountTag, String environmentTag) {
        // The environment comes first, then the account tag, a separator and the function tag.
        return environmentTag
                + accountTag
                + StringDecoder.decode("")
                + functionTag;
    }

    public static String getAccountKey() {
        String key = null;
        // Uses the same route lookup as getAccountToken and returns null when no service is
        // resolved.
        IAccountService accountService = (IAccountService) Router.getInstance().build(StringDecoder.decode("")).navigation();
        if (accountService != null) {
            key = accountService.getAccountKey();
        }
        return key;
    }
}
