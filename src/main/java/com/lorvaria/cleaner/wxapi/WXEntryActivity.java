package com.lorvaria.cleaner.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lorvaria.cleaner.module.mine.account.AccountServiceImpl;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WechatUserInfo;

/**
 * The page WeChat starts with its answer to the app's request: a sign-in's answer goes to
 * {@link AccountServiceImpl#onWechatAuthResult} (its auth code as the user's token, which the server takes), then the
 * page closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, AccountServiceImpl.WECHAT_APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp)) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WechatUserInfo info = new WechatUserInfo();
            info.accessToken = ((SendAuth.Resp) resp).code;
            AccountServiceImpl.onWechatAuthResult(info, null);
        } else {
            AccountServiceImpl.onWechatAuthResult(null, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? null : resp.errStr);
        }
    }
}
