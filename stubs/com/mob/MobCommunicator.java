// Stand-in for MobTech MobTools' encrypted request client (com.mob.MobCommunicator; com.mob is not served). MobTech's
// servers can't be reached from here (no network), so every request fails with an IOException.
package com.mob;

import java.io.IOException;
import java.util.HashMap;

public class MobCommunicator {
    /** A client that encrypts with the RSA key {@code publicKey}/{@code modulus} of {@code keySize} bits. */
    public MobCommunicator(int keySize, String publicKey, String modulus) {
    }

    /** Posts {@code values} to {@code url} and returns the decoded answer. */
    public <T> T requestSynchronized(HashMap<String, Object> values, String url, boolean encryptedResponse)
            throws Throwable {
        throw new IOException("MobTech server not reachable: " + url);
    }
}
