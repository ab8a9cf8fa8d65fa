/*
 * Adapts a PlainNativeAd to the SDK's NativeAd contract by mapping the few fields it has. Its
 * label serves as both source and title, and its single image as both the icon and the only entry
 * in the image list. Button text, description and the advanced view are null, and the ad reports
 * tag 0 and not-an-app.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class NativeAdWrapper extends NativeAd<PlainNativeAd> {
    public NativeAdWrapper(PlainNativeAd nativeAdObj, @Nullable IAdListener listener) {
        super(nativeAdObj, listener);
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getLabel();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getLabel();
    }

    @Override
    public String getBtnText() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getImage();
    }

    @Override
    public List<String> getImageUrlList() {
        List<String> imgetUrls = new ArrayList<String>();
        imgetUrls.add(mNativeAdObj.getImage());

        return imgetUrls;
    }

    @Override
    public boolean isIsApp() {
        return false;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // Only the click view is registered with the underlying ad, and the container is unused.
        // The show is reported immediately after that registration.
        mNativeAdObj.registerView(clickView);
        notifyAdShow();
    }

    @Override
    public void unRegisterView() {

    }

}
