/*
 * Source that initializes the Umeng SDK with the app key and secret from the scene parameters. It
 * ties Umeng and push-tracking debug logging to the app's log switch and sets the push resource
 * package name. It then marks itself initialized and reports a fixed version code of 1001.
 */
package com.obraren.sceneadsdk.umengcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.common.impl.JUTrack;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.StringDecoder;

@Keep
public class UmengSource extends AdSource{
	@Override
	public String getSourceType(){
		return StringDecoder.decode("");
	}

	/**
	 * 初始化友盟并标记初始化成功
	 */
	@Override
	public void init(Context context, SceneAdParams params) {
		//初始化友盟
		UMConfigure.init(context, params.getUmAppKey(), null, 1, params.getUmAppSecret());

		// One switch drives both Umeng's log output and the push tracking debug flag.
		boolean isDebug = LogUtils.isLogEnable();
		UMConfigure.setLogEnabled(isDebug);
		JUTrack.DEBUG = isDebug;

		PushAgent.getInstance(context).setResourcePackageName(params.getAppPackageName());

		// Reached only after every Umeng call returns; an exception from any of them skips marking
		// success.
		initSucceed();
	}

	@Override
	public int getVersionCode() {
		return 1001;
	}

	@Override
	public String getVersionName() {
		return StringDecoder.decode("");
	}
}
