/*
 * Groups string constants into nested interfaces for auth, errors, network requests and responses,
 * and preferences. Each value comes from StringDecoder.decode, run once when its nested interface
 * is first used.
 */
package unnamed;

public interface StringKeys5 {

    interface AuthKeys {
        String key = StringDecoder.decode(""
        );
    }

    interface ErrorKeys {
        String key1 = StringDecoder.decode(""
        );

        String key2 = StringDecoder.decode(""
        );
    }

    /**
     * Each nested interface is initialized on its own, so reading a response key does not decode
     * the request keys.
     */
    interface NetworkKeys {

        interface NetworkRequestKeys {
            String key1 = StringDecoder.decode(""
            );

            String key2 = StringDecoder.decode(""
            );

            String key3 = StringDecoder.decode(""
            );

            String key4 = StringDecoder.decode(""
            );

        }

        interface NetworkResponseKeys {

            String key1 = StringDecoder.decode(""
            );

            String key2 = StringDecoder.decode(""
            );
        }
    }

    /**
     * Preference keys, decoded together the first time any of them is read.
     */
    interface PreferenceKeys {
        String key1 = StringDecoder.decode(""
        );

        String key2 = StringDecoder.decode(""
        );

        String key3 = StringDecoder.decode(""
        );

        String key4 = StringDecoder.decode(""
        );

        String key5 = StringDecoder.decode(""
        );

        String key6 = StringDecoder.decode(""
        );

        String key7 = StringDecoder.decode(""
        );

        String key8 = StringDecoder.decode(""
        );
    }
}
