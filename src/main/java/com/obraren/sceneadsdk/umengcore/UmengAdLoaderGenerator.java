/*
 * Builds an ad loader for a source and position config, returning null unless the source type
 * matches one expected string (compared case-insensitively). A match hands construction to
 * UmengLoaderFactory.create with the same arguments, then logs and returns its result.
 */
package com.obraren.sceneadsdk.umengcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.StringDecoder;
import unnamed.UmengLoaderFactory;

@Keep
public class UmengAdLoaderGenerator implements IAdComponentLoaderGenerator{

	@Override
	public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams workerParams, String tag) {
		// The defaults let a null source or config still produce a log line instead of throwing.
		String sourceType = "";
		if (source != null) {
			sourceType = source.getSourceType();
		}

		// -1 only marks a missing config in the log output.
		int adType = -1;
		if (positionConfigItem != null) {
			adType = positionConfigItem.getAdType();
		}

		String logTag = StringDecoder.decode("") + tag;
		LogUtils.logi(logTag, StringDecoder.decode("") + sourceType
				+ StringDecoder.decode("") + adType);

		// On a mismatch the factory is never called, and the caller receives null for this source.
		if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))){
			LogUtils.loge(logTag, StringDecoder.decode("") + sourceType + StringDecoder.decode(""));

			return null;
		}

		AdLoader adLoader = UmengLoaderFactory.create(context, source, positionConfigItem, listener, workerParams, tag);

		// A null from the factory is logged as a warning with the ad type and still returned to
		// the caller.
		if (adLoader != null) {
			LogUtils.logi(logTag, StringDecoder.decode("") + adLoader.getClass().getSimpleName());
		} else {
			LogUtils.logw(logTag, StringDecoder.decode("") + adType
					+ StringDecoder.decode(""));
		}
		return adLoader;
	}
}
