/*
 * Sets up a risk-control engine with device identifiers, asks it for a uuid and a risk level, and
 * then links that uuid to the signed-in user through the user service. The call order is start,
 * then checkAidRisk, then requestAid, and start goes on only after the engine's init returns 0.
 * The engine callback writes the shared fields riskCode, uuid and aid. It tells the caller's
 * AidListener about changes and then calls bindUuid. bindUuid sends the aid only when
 * shouldBindUuid passes, and on success it writes the aid to an MmkvProvider store.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.engine.AIDCallBack;
import com.sdk.engine.AIDParams;
import com.sdk.engine.IDParams;
import com.sdk.engine.RiskControlEngine;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Aid  风控
 *
 */
public final class AidRiskController {

    /**
     * Store key read by shouldBindUuid when comparing against the last bound aid.
     */
    private static final String lastAidKey = StringDecoder.decode("");

    private int riskCode;

    private String uuid;

    private String aid;

    /**
     * Returns the engine's immediate status code from getUUID, which checkAidRisk only logs; the
     * uuid and risk level themselves come through onFinish.
     */
    private int requestAid(final SceneAdParams params) {

        return RiskControlEngine.getUUID(new AIDCallBack() {
            @Override
            public void onFinish(String uuid, int risk) {
                final AidListener aidListener = params == null ? null : params.getAidListener();

                if (aidListener != null) {

                    // The listener fires on the first result or when the uuid or risk changes. For
                    // example, a stored risk of 1 and a new risk of 2 with the same uuid still
                    // fires. riskCode and uuid are updated only inside this branch, so with no
                    // listener they stay unset.
                    if (TextUtils.isEmpty(AidRiskController.this.uuid)
                            || !TextUtils.equals(AidRiskController.this.uuid, uuid) || riskCode != risk) {

                        riskCode = risk;

                        AidRiskController.this.uuid = uuid;

                        aidListener.onResult(risk, uuid);
                    }
                }

                // aid is updated on every result, whether or not a listener exists, and bindUuid
                // reads it right after.
                AidRiskController.this.aid = uuid;

                bindUuid();

                if (LogUtils.isLogEnable()) {

                    String riskString = StringDecoder.decode("");

                    // Risk values 2 and 1 pick their own log labels; any other value keeps the
                    // default label.
                    if (risk == 2) {
                        riskString = StringDecoder.decode("");
                    } else if (risk == 1) {
                        riskString = StringDecoder.decode("");
                    }

                    LogUtils.logd(StringDecoder.decode(""),
                            StringDecoder.decode("") + uuid + StringDecoder.decode("") + riskString);
                }
            }
        });
    }

    /**
     * 初始化风控引擎
     */
    private int initRiskEngine(Context context) {

        // Gives the engine the device IMEI as its id list and the OAID, each looked up when the
        // engine asks.
        IDParams idParams = new IDParams() {

            private List<String> cachedIdList;

            @Override
            public List<String> getIDList() {

                // A found IMEI is cached in this anonymous instance. An empty lookup is not
                // cached, so the next call tries again.
                if (cachedIdList != null) {
                    return cachedIdList;
                }

                Application application = SceneAdSdk.getApplication();

                String imei = application == null ? null : Machine.getIMEI(application);

                // With no application or no IMEI, the engine gets an empty, immutable list.
                if (TextUtils.isEmpty(imei)) {
                    return Collections.emptyList();
                }

                cachedIdList = new ArrayList<String>(1);
                cachedIdList.add(imei);

                return cachedIdList;
            }

            @Override
            public String getOaid() {
                return SceneAdSdk.getMdidInfo().getOaid();
            }
        };

        AIDParams aidParams = new AIDParams();
        aidParams.setIDParams(idParams);

        // Hands back the engine's init code unchanged; start treats 0 as success.
        int result = RiskControlEngine.init(context, aidParams);

        return result;
    }

    /**
     * 是否绑定uuid
     */
    private boolean shouldBindUuid(String newAid) {
        // Three checks run in order: a non-empty aid, a user service holding user info, and an aid
        // that differs from the stored one. Any failing check logs and returns false.
        if (TextUtils.isEmpty(newAid)) {
            LogUtils.logd(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return false;
        }

        IUserService userService = ModuleService.getService(IUserService.class);

        if (userService == null || userService.getWxUserInfo() == null) {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }

        // A missing stored value reads as null, and null never equals a non-empty newAid, so this
        // check passes on the first binding.
        String lastAid = MmkvProvider.getStore(StringDecoder.decode("")).getString(lastAidKey, null);

        if (TextUtils.equals(lastAid, newAid)) {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }

        return true;
    }

    /**
     * A null context returns without logging. A null params or a disabled flag logs and returns
     * before the engine is touched.
     */
    public void start(Context context, SceneAdParams params) {

        if (context == null) {
            return;
        }

        if (params == null || !params.isEnableAidRiskManagement()) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        // the engine reports 0 on a successful init
        boolean isEngineInit = initRiskEngine(context) == 0;

        // On a non-zero init code checkAidRisk is never reached, so no uuid is requested.
        if (!isEngineInit) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));

        checkAidRisk(params);
    }

    /**
     * 绑定uuid
     */
    public void bindUuid() {

        if (!shouldBindUuid(this.aid)) {
            return;
        }

        LogUtils.logd(StringDecoder.decode(""),
                StringDecoder.decode(""));

        // Copied into a final local so that the success callback stores exactly the aid that was
        // sent, even if aid changes before the response arrives.
        final String currentAid = this.aid;

        IUserService userService = ModuleService.getService(IUserService.class);

        if (userService == null) {
            return;
        }

        // The success handler writes the aid to the store; the error handler only logs and stores
        // nothing.
        userService.bindUuidFormAid(currentAid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                MmkvProvider.getStore(StringDecoder.decode("")).putString(StringDecoder.decode(""), currentAid);
                LogUtils.logd(StringDecoder.decode(""),
                        StringDecoder.decode("") + currentAid);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A null VolleyError is handled, so the log line never dereferences it.
                LogUtils.loge(StringDecoder.decode(""),
                        StringDecoder.decode("") + (volleyError == null ? StringDecoder.decode("") : volleyError.getMessage()));
            }
        });
    }

    /**
     * 返回用来绑定uuid的aid
     */
    public String getAid() {
        return aid;
    }

    /**
     * 风控校验
     */
    public void checkAidRisk(final SceneAdParams params) {

        // Repeats start's flag check, since this public method can be called without start.
        if (params == null || !params.isEnableAidRiskManagement()) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        int result = requestAid(params);

        // The codes 0, 1, -1 and -2 only choose a log message; any other code keeps the default
        // text.
        if (LogUtils.isLogEnable()) {

            String msg = StringDecoder.decode("");

            if (result == 0) {
                msg = StringDecoder.decode("");
            } else if (result == 1) {
                msg = StringDecoder.decode("");
            } else if (result == -1) {
                msg = StringDecoder.decode("");
            } else if (result == -2) {
                msg = StringDecoder.decode("");
            }

            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + msg);
        }
    }
}
