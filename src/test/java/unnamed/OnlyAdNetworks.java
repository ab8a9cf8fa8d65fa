package unnamed;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.robolectric.util.ReflectionHelpers;

/**
 * Makes the named (stand-in) ad networks the SDK's only ones, and drops the ads an earlier test loaded (the SDK keeps
 * them per position, and the app's positions are all ""). The position config itself comes from ProductServerStub.
 */
public final class OnlyAdNetworks {
    private OnlyAdNetworks() {
    }

    public static void use(String... names) throws ReflectiveOperationException {
        ReflectionHelpers.setStaticField(AdSourceManager.class, "sInstance", null);
        SceneAdParams.Builder params = SceneAdParams.builder();
        for (String name : names) {
            params.keysByAdSource(name, Collections.singletonList("key"));
        }
        AdSourceManager.getInstance(params.build()).setSourceKeys(Arrays.asList(names));
        clearLoadedAds();
    }

    public static void clearLoadedAds() throws ReflectiveOperationException {
        Field pools = AdLoaderCache.class.getDeclaredField("loaderPools");
        pools.setAccessible(true);
        ((Map<?, ?>) pools.get(AdLoaderCache.getInstance())).clear();
    }

    /** The server's position config of one ad of the network, in the envelope that also answers the other requests. */
    public static String oneAd(String platform, int adType, String adId) {
        return "{\"code\":0,\"msg\":\"\",\"data\":[],\"stgId\":\"all\",\"adConfig\":[{\"adId\":\"" + adId + "\",\"adPlatform\":\"" + platform
                + "\",\"adType\":" + adType + ",\"ecpm\":20,\"priority\":1}]}";
    }

    /** An ad worker's listener that adds each event's name to the list. */
    public static SimpleAdListener recorder(List<String> events) {
        return new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }

            @Override
            public void onAdShowed() {
                events.add("showed");
            }

            @Override
            public void onAdShowFailed() {
                events.add("showFailed");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }

            @Override
            public void onStimulateSuccess() {
                events.add("rewarded");
            }
        };
    }
}
