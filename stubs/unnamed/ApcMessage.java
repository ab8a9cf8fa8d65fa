// Stand-in for MobTech's cross-app channel message (APC, renamed into unnamed; com.mob is not served): its data, its
// timeout and the error it came back with.
package unnamed;

import com.mob.apc.APCException;

public class ApcMessage {
    public final String target;
    public final Object data;
    public final long timeout;
    public APCException exception;

    public ApcMessage(String target, Object data, long timeout) {
        this.target = target;
        this.data = data;
        this.timeout = timeout;
    }
}
