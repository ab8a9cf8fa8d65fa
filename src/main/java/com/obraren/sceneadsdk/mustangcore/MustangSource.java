/*
 * Ad source that copies the Mustang app id out of the scene parameters during init. It reports
 * itself as cacheable for every ad id and never a video ad.
 */
package com.obraren.sceneadsdk.mustangcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import unnamed.StringDecoder;

@Keep
public class MustangSource extends AdSource{

	private String mustangAppId;

	public String getMustangAppId() {
		return mustangAppId;
	}

	@Override
	public String getSourceType(){
		return StringDecoder.decode("");
	}

	@Override
	public void init(Context context, SceneAdParams params) {

		// Loaders read this when requesting and reporting; it stays null until init has run.
		mustangAppId = params.getMustangAppId();

		initSucceed();
	}


	@Override
	public boolean canCache(int adId) {
		return true;
	}

	@Override
	public boolean isVideoAd(int adType) {
		return false;
	}
}
