/*
 * Callback that receives a loaded native ad of any data type.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public interface NativeAdListener {
    void setNativeDate(NativeAd<?> nativeAd);
}
