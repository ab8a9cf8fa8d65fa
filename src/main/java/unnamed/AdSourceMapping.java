/*
 * Builds a fixed two-level lookup table once, when the class is initialized, and uses it to
 * classify an ad loader into an AdSourceType. The outer map is keyed by a source-type string
 * produced by StringDecoder.decode. Each inner map is keyed by an integer ad type. getAdSourceType
 * reads the loader's source, looks up that source's table, then looks up the loader's ad type in
 * it. It returns OTHER whenever any step finds nothing.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps an ad source's type and an ad type to an {@link AdSourceType}.
 */
public class AdSourceMapping {

    /**
     * Public and mutable, so any caller can change it. It is filled only inside the static block,
     * which the JVM finishes before any thread can call getAdSourceType.
     */
    public static final Map<String, Map<Integer, AdSourceType>> MAPPINGS;

    static {
        // Each table is registered under its key before its entries are added. This works because
        // put stores a reference to the map, so later puts on callback land in the registered
        // table.
        MAPPINGS = new HashMap<>();
        // Points at the table currently being filled. Reassigning it to a new HashMap starts the
        // next table and leaves the one already registered untouched.
        Map<Integer, AdSourceType> callback;
        callback = new HashMap<>();

        MAPPINGS.put(StringDecoder.decode(""), callback);
        // The same integer can mean different categories in different tables, so the source-type
        // key decides the meaning. For example, 8 is SPLASH here but FEED in the next table.
        callback.put(3, AdSourceType.FEED);
        callback.put(5, AdSourceType.FEED);
        callback.put(6, AdSourceType.REWARD_VIDEO);
        callback.put(7, AdSourceType.FEED);
        callback.put(8, AdSourceType.SPLASH);
        callback.put(9, AdSourceType.INTERACTION);
        callback.put(10, AdSourceType.BANNER);
        callback.put(11, AdSourceType.INTERACTION);
        callback.put(12, AdSourceType.FULL_VIDEO);

        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.INTERACTION);
        callback.put(2, AdSourceType.REWARD_VIDEO);
        callback.put(4, AdSourceType.FEED);
        callback.put(5, AdSourceType.FULL_VIDEO);
        callback.put(8, AdSourceType.FEED);
        // Entries go into a HashMap, so their order does not matter. Putting 6 after 8 changes
        // nothing.
        callback.put(6, AdSourceType.INTERACTION);
        callback.put(7, AdSourceType.SPLASH);
        callback.put(12, AdSourceType.INTERACTION);
        callback.put(15, AdSourceType.INTERACTION);
        callback.put(16, AdSourceType.FEED);
        callback.put(17, AdSourceType.FEED);
        callback.put(20, AdSourceType.BANNER);
        callback.put(21, AdSourceType.BANNER);
        callback.put(23, AdSourceType.BANNER);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(2, AdSourceType.SPLASH);
        callback.put(3, AdSourceType.FEED);
        callback.put(4, AdSourceType.FEED);
        callback.put(5, AdSourceType.FEED);
        callback.put(6, AdSourceType.REWARD_VIDEO);
        callback.put(7, AdSourceType.BANNER);
        callback.put(8, AdSourceType.INTERACTION);
        callback.put(9, AdSourceType.FEED);
        callback.put(10, AdSourceType.INTERACTION);
        callback = new HashMap<>();

        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.REWARD_VIDEO);
        callback.put(2, AdSourceType.FEED);
        callback.put(3, AdSourceType.INTERACTION);
        callback.put(4, AdSourceType.BANNER);
        callback.put(5, AdSourceType.FULL_VIDEO);
        callback.put(6, AdSourceType.SPLASH);
        callback.put(7, AdSourceType.INTERACTION);
        callback = new HashMap<>();

        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.FEED);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.INTERACTION);
        callback = new HashMap<>();

        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.BANNER);
        callback.put(2, AdSourceType.FEED);
        callback = new HashMap<>();

        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.REWARD_VIDEO);
        // An explicit OTHER entry gives the same result from getAdSourceType as leaving the ad
        // type out.
        callback.put(2, AdSourceType.OTHER);
        callback.put(3, AdSourceType.FEED);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.REWARD_VIDEO);
        callback.put(2, AdSourceType.OTHER);
        callback.put(3, AdSourceType.FEED);
        callback.put(4, AdSourceType.INTERACTION);
        callback.put(5, AdSourceType.OTHER);
        callback.put(6, AdSourceType.REWARD_VIDEO);
        callback = new HashMap<>();

        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.FEED);
        callback.put(2, AdSourceType.INTERACTION);
        callback.put(3, AdSourceType.FEED);
        callback.put(4, AdSourceType.SPLASH);
        callback.put(5, AdSourceType.REWARD_VIDEO);
        callback.put(6, AdSourceType.FULL_VIDEO);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.REWARD_VIDEO);
        callback.put(2, AdSourceType.FEED);
        callback.put(3, AdSourceType.INTERACTION);
        // Several ad types may share one category. Here both 1 and 4 resolve to REWARD_VIDEO.
        callback.put(4, AdSourceType.REWARD_VIDEO);
        callback.put(5, AdSourceType.FEED);
        callback.put(6, AdSourceType.SPLASH);
        callback.put(7, AdSourceType.BANNER);
        callback = new HashMap<>();

        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.REWARD_VIDEO);
        callback.put(2, AdSourceType.FULL_VIDEO);
        callback.put(3, AdSourceType.FEED);
        callback.put(4, AdSourceType.FEED);
        callback.put(5, AdSourceType.FEED);
        callback.put(6, AdSourceType.OTHER);
        callback.put(7, AdSourceType.SPLASH);
        callback = new HashMap<>();

        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.REWARD_VIDEO);
        callback.put(2, AdSourceType.INTERACTION);
        callback.put(3, AdSourceType.FEED);
        callback.put(4, AdSourceType.INTERACTION);
        callback = new HashMap<>();

        MAPPINGS.put(StringDecoder.decode(
                ""
        )
                , callback);
        callback.put(1, AdSourceType.BANNER);
        callback.put(2, AdSourceType.SPLASH);
        callback.put(3, AdSourceType.INTERACTION);
        callback.put(4, AdSourceType.FEED);
        callback.put(5, AdSourceType.REWARD_VIDEO);
        callback.put(6, AdSourceType.FULL_VIDEO);
        callback = new HashMap<>();

        MAPPINGS.put(StringDecoder.decode(
                ""
        )
                , callback);
        callback.put(1, AdSourceType.SPLASH);
        callback.put(2, AdSourceType.REWARD_VIDEO);
        callback.put(4, AdSourceType.INTERACTION);
        callback.put(3, AdSourceType.FEED);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.SPLASH);
        callback.put(2, AdSourceType.REWARD_VIDEO);
        callback.put(3, AdSourceType.FULL_VIDEO);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.FEED);
        callback.put(2, AdSourceType.REWARD_VIDEO);
        callback.put(3, AdSourceType.INTERACTION);
        callback.put(4, AdSourceType.SPLASH);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.REWARD_VIDEO);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.SPLASH);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.SPLASH);
        callback.put(2, AdSourceType.REWARD_VIDEO);
        callback.put(3, AdSourceType.FULL_VIDEO);
        callback.put(4, AdSourceType.INTERACTION);
        callback.put(5, AdSourceType.BANNER);
        callback.put(6, AdSourceType.FEED);
        callback.put(7, AdSourceType.INTERACTION);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.REWARD_VIDEO);
        // Keys need not be contiguous. This table only answers for 1, 6 and 8, and every other ad
        // type falls through to OTHER.
        callback.put(8, AdSourceType.FEED);
        callback.put(6, AdSourceType.FEED);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.SPLASH);
        callback.put(2, AdSourceType.REWARD_VIDEO);
        callback.put(4, AdSourceType.INTERACTION);
        callback.put(5, AdSourceType.BANNER);
        callback.put(8, AdSourceType.FEED);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(1, AdSourceType.SPLASH);
        callback.put(2, AdSourceType.REWARD_VIDEO);
        callback.put(4, AdSourceType.INTERACTION);
        callback.put(8, AdSourceType.FEED);
        callback.put(9, AdSourceType.FEED);
        callback.put(12, AdSourceType.INTERACTION);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);
        callback.put(2, AdSourceType.REWARD_VIDEO);
        callback.put(4, AdSourceType.INTERACTION);
        callback.put(1, AdSourceType.SPLASH);
        callback = new HashMap<>();
        MAPPINGS.put(StringDecoder.decode(""), callback);

    }

    /**
     * Resolves a loader to its category through three fallbacks, so it returns OTHER rather than
     * null.
     */
    public static AdSourceType getAdSourceType(AdLoader adLoader) {
        AdSource source = adLoader.getSource();
        // The source is checked before getSourceType is called on it, so a missing or empty source
        // cannot reach the lookup below.
        if (null == source || source instanceof EmptyAdSource) {
            return AdSourceType.OTHER;
        }
        // An unknown source type yields a null table here, and that leads to OTHER.
        Map<Integer, AdSourceType> map = MAPPINGS.get(adLoader.getSource().getSourceType());
        if (null != map) {
            // For a source registered with the second table, ad type 20 gives BANNER. Ad type 3 is
            // absent from that table and gives null.
            AdSourceType adSourceType = map.get(adLoader.getAdType());
            // A null from the inner lookup is turned into OTHER, so callers never receive null.
            return null == adSourceType ? AdSourceType.OTHER : adSourceType;
        } else {
            return AdSourceType.OTHER;
        }
    }
}
