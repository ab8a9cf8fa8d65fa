package com.lorvaria.cleaner;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import unnamed.AdLoaderCache;
import unnamed.AdSourceManager;

/**
 * The product server's stand-in for the ad SDK, on a loopback port: every ad position (the app's are hidden, so all
 * are "") gets one ad of one stand-in network, which is then the SDK's only network.
 */
public final class AdServerStandIn {
    private AdServerStandIn() {
    }

    /** Starts the server and points {@code cleaner.server.url} at it; {@link #stop} it after the test. */
    public static HttpServer start(String platform, int adType, String adId) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String config = "{\"code\":0,\"data\":{\"stgId\":\"all\",\"adConfig\":[{\"adId\":\"" + adId + "\",\"adPlatform\":\""
                + platform + "\",\"adType\":" + adType + ",\"ecpm\":20,\"priority\":1}]}}";
        server.createContext("/api/ad/position", exchange -> {
            byte[] body = config.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("cleaner.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
        Field instance = AdSourceManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        clearLoadedAds();
        AdSourceManager.getInstance(SceneAdParams.builder().keysByAdSource(platform, Collections.singletonList("key")).build())
                .setSourceKeys(Collections.singletonList(platform));
        return server;
    }

    public static void stop(HttpServer server) throws Exception {
        server.stop(0);
        System.clearProperty("cleaner.server.url");
        clearLoadedAds();
    }

    /** Loaded ads the SDK keeps per position (all ""), which would serve another test's requests. */
    private static void clearLoadedAds() throws Exception {
        Field pools = AdLoaderCache.class.getDeclaredField("loaderPools");
        pools.setAccessible(true);
        ((java.util.Map<?, ?>) pools.get(AdLoaderCache.getInstance())).clear();
    }
}
