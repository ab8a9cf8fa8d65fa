package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.umeng.union.UMNativeAD;

import java.util.ArrayList;
import java.util.List;

/** An Umeng native banner as the SDK's native ad: its exposure and clicks go to the loader's listener. */
public class UmengNativeAdWrapper extends NativeAd<UMNativeAD> {

    public UmengNativeAdWrapper(UMNativeAD ad, IAdListener adListener) {
        super(ad, adListener);
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getContent();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        List<String> list = new ArrayList<>();
        if (mNativeAdObj.getImageUrl() != null) {
            list.add(mNativeAdObj.getImageUrl());
        }
        return list;
    }

    @Override
    public String getBtnText() {
        return null;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public void doRegister(ViewGroup container, View clickView) {
        mNativeAdObj.setAdEventListener(new UMNativeAD.AdEventListener() {
            @Override
            public void onExposed() {
                notifyAdShow();
            }

            @Override
            public void onClicked(View view) {
                notifyAdClick();
            }

            @Override
            public void onError(int code, String message) {
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }
        });
        mNativeAdObj.bindView(container, clickView);
    }

    @Override
    public void unRegisterView() {
        mNativeAdObj.setAdEventListener(null);
    }
}
