// Stand-in for MobTech's cross-app channel client (APC, renamed into unnamed; com.mob is not served): no other MobTech
// app's service can be reached here, so every request fails with an APCException.
package unnamed;

import com.mob.apc.APCException;

public class ApcClient {

    /** Sends {@code request} to the app {@code key} and waits up to {@code timeout} ms for its answer. */
    public static ApcMessage sendRequest(ApcClient client, String key, ApcMessage request, long timeout)
            throws APCException {
        throw new APCException("no MobTech app to reach: " + key);
    }
}
