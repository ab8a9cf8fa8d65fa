/*
 * Static helpers for page navigation through the Router singleton and for account login.
 * navigateWithTransition and navigateTo build a route from a URI string and navigate to it,
 * logging the url in debug builds. On any exception they post a toast on the main thread: the
 * exception message in debug builds, a decoded fixed text otherwise. loginWithWechat starts
 * authorization only when no account token is stored. It then syncs the user and saves the
 * returned access token and profile fields into the stored UserInfoBean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路由页面跳转统一管理类
 */
@Deprecated
public class RouteNavigator {


    /**
     * 页面跳转
     * destUrl - 普通跳转地址
     */
    public static void navigateWithTransition(String destUrl, final Activity activity, int enterAnim, int exitAnim) {

        // Logging runs before the empty check, so a null or empty url is still logged in debug
        // builds (null prints as "null") and then ignored.
        if (DebuggableBuild.isDebug()) Log.i(StringDecoder.decode(""), destUrl + "");
        if (TextUtils.isEmpty(destUrl)) return;
        try {
            // Uri.parse accepts any string, so failures come from route building or navigation and
            // land in the catch block below.
            Router.getInstance().build(Uri.parse(destUrl))
                    .withTransition(enterAnim, exitAnim)
                    .navigation(activity, new NavCallback() {
                        // The callback keeps NavCallback's default lost-route behaviour and does
                        // nothing on arrival.
                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                        }

                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // activity must be non-null here. The application context is captured so the posted
            // toast does not depend on the activity.
            final Context appContext = activity.getApplicationContext();
            if (DebuggableBuild.isDebug()) {
                // Toasts must be shown from a looper thread, so both branches post through
                // MainThreadExecutor instead of calling ToastUtils directly from the catch.
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingleToast(appContext, e.getMessage());
                    }
                });
            } else {
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingleToast(appContext, StringDecoder.decode(""));

                    }
                });
            }
        }
    }

    /**
     * Same flow as navigateWithTransition without transition animations; its toasts use the passed
     * context directly.
     */
    public static void navigateTo(String destUrl, final Context context) {

        if (DebuggableBuild.isDebug()) Log.i(StringDecoder.decode(""), destUrl + "");
        if (TextUtils.isEmpty(destUrl)) return;
        try {
            Router.getInstance().build(Uri.parse(destUrl))
                    .navigation(context, new NavCallback() {
                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                        }

                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (DebuggableBuild.isDebug()) {
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingleToast(context, e.getMessage());
                    }
                });
            } else {
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showSingleToast(context, StringDecoder.decode(""));

                    }
                });
            }
        }
    }

    public static void loginWithWechat(Context context) {
        // A null context returns at once without touching the account service.
        if (context == null) return;

        // Login starts only when the stored account token is empty; with a token present the
        // method does nothing.
        if (TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getAccountToken())) {
            //未绑定微信
            ServiceRouter.getInstance().getAccountService().requestWechatAuth(context, new LoginCallback() {
                @Override
                public void onSuccess(WechatUserInfo userInfo) {

                    try {
                        //获取accessToken
                        ServiceRouter.getInstance().getAccountModel().syncUser(userInfo, response -> {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(StringDecoder.decode(""), 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            String accessToken = response.optString(StringDecoder.decode(""));
                            UserInfoBean uib = ServiceRouter.getInstance().getAccountService().getUserInfo();
                            uib.setBindWeixinFlag(true);
                            uib.setWeixinName(userInfo.nickname);
                            uib.setHeadImgUrl(userInfo.headImgUrl);
                            uib.setWxAccessToken(accessToken);

                            ServiceRouter.getInstance().getAccountService().saveUserInfo(uib);
                            SceneAdSdk.updateUserIdentify(accessToken);
                        }, error -> {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(StringDecoder.decode(""), error.getMessage());
                                jsonObject.put(StringDecoder.decode(""), 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        });

                        //获取userInfo
                        ServiceRouter.getInstance().getAccountService().syncUserInfo(userInfo, new UserInfoCallback() {
                            @Override
                            public void onFailure(String desc) {

                            }

                            @Override
                            public void onSuccess(UserInfoBean userInfo) {

                            }
                        });
                    } catch (Exception e) {
                        // Any exception thrown while starting either sync is caught here, so
                        // onSuccess never throws back into the auth callback.
                        e.printStackTrace();

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            jsonObject.put(StringDecoder.decode(""), 0);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(""), error);
                        jsonObject.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onCancel() {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        jsonObject.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    public static void handleAction(String action, String params) {
    }
}
