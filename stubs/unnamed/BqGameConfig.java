package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BaoQu (cmgame) SDK's app info: app id, host, debug switch and the ad ids by ad type.
 */
public class BqGameConfig {
    private boolean debugEnabled;
    private String appId;
    private String appHost;
    private AdIdSet adIds;

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppHost(String appHost) {
        this.appHost = appHost;
    }

    public void setAdIds(AdIdSet adIds) {
        this.adIds = adIds;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppHost() {
        return appHost;
    }

    public AdIdSet getAdIds() {
        return adIds;
    }

    /** Ad ids of the games' ad slots, by ad type. */
    public static class AdIdSet {
        public final List<String> ids = new ArrayList<>();

        public void addType1Id(String id) { ids.add(id); }
        public void addType2Id(String id) { ids.add(id); }
        public void addType4Id(String id) { ids.add(id); }
        public void addType4ExtraId(String id) { ids.add(id); }
        public void addType5Id(String id) { ids.add(id); }
        public void addType15Id(String id) { ids.add(id); }
        public void addType15ExtraId(String id) { ids.add(id); }
    }
}
