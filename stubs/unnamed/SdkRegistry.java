// Stand-in for MobTech's product list (MobProductCollector, renamed into unnamed; com.mob is not served): the MobTech
// SDKs the app carries. This app carries none of them.
package unnamed;

import java.util.ArrayList;

public final class SdkRegistry {
    private SdkRegistry() {
    }

    public static ArrayList<ItemDescriptor> getLocalSdks() {
        return new ArrayList<>();
    }
}
