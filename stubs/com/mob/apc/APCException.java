// Stand-in for MobTech's cross-app channel error (com.mob.apc.APCException; com.mob is not served).
package com.mob.apc;

public class APCException extends Exception {
    public APCException(String message) {
        super(message);
    }
}
