package unnamed;

public final class Utf8Validator {

    private static int findMalformedIndex(byte[] bytes, int index, int limit) {
        while (index < limit) {
            int oneByte = bytes[index++];
            if (oneByte >= 0) {
                continue;
            } else if (oneByte < (byte) 0xE0) {
                // Two-byte form.
                if (index >= limit) {
                    return oneByte;
                }

                // Simultaneously checks for illegal trailing-byte in leading position
                // and overlong 2-byte form.
                if (oneByte < (byte) 0xC2 || bytes[index++] > (byte) 0xBF) {
                    return -1;
                }
            } else if (oneByte < (byte) 0xF0) {
                // Three-byte form.
                if (index >= limit - 1) {
                    return malformedTail(bytes, index, limit);
                }
                int byte2 = bytes[index++];
                if (byte2 > (byte) 0xBF
                        // overlong
                        || (oneByte == (byte) 0xE0 && byte2 < (byte) 0xA0)
                        // surrogate
                        || (oneByte == (byte) 0xED && byte2 >= (byte) 0xA0)
                        || bytes[index++] > (byte) 0xBF) {
                    return -1;
                }
            } else {
                // Four-byte form.
                if (index >= limit - 2) {
                    return malformedTail(bytes, index, limit);
                }
                int byte2 = bytes[index++];
                if (byte2 > (byte) 0xBF
                        || (((oneByte << 28) + (byte2 - (byte) 0x90)) >> 30) != 0
                        || bytes[index++] > (byte) 0xBF
                        || bytes[index++] > (byte) 0xBF) {
                    return -1;
                }
            }
        }
        return 0;
    }

    /**
     * Returns whether the byte sequence is valid UTF-8.
     */
    public static boolean isValidUtf8(byte[] bytes) {
        return isValidUtf8(bytes, 0, bytes.length);
    }

    /**
     * Returns whether the byte sequence is valid UTF-8.
     */
    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        return firstMalformedIndex(bytes, index, limit) == 0;
    }

    private static int incompleteStateFor(int byte1) {
        return (byte1 > (byte) 0xF4) ? -1 : byte1;
    }

    private static int incompleteStateFor(int byte1, int byte2) {
        return (byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF) ? -1 : byte1 ^ (byte2 << 8);
    }

    private static int incompleteStateFor(int byte1, int byte2, int byte3) {
        return (byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF || byte3 > (byte) 0xBF)
                ? -1
                : byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    }

    /**
     * Checks that a subsequence is valid UTF-8, given a previous state up to some index and a
     * subsequent state.
     */
    public static int incrementalCheck(int state, byte[] bytes, int index, int limit) {
        if (state != 0) {
            // The previous state holds the buffered bytes of an incomplete sequence.

            // If we don't have enough bytes/characters, then we return our
            // fake state again.
            if (index >= limit) {
                return state;
            }

            // Figure out what the first byte is
            byte byte1 = (byte) state;
            if (byte1 < (byte) 0xE0) {
                // Two byte form.
                // Simultaneously checks for illegal trailing-byte in leading position
                // and overlong 2-byte form.
                if (byte1 < (byte) 0xC2 || bytes[index++] > (byte) 0xBF) {
                    return -1;
                }
            } else if (byte1 < (byte) 0xF0) {
                // Three byte form.
                // Pull out the second byte, and make sure we have a valid decomposition.
                byte byte2 = (byte) ~(state >> 8);
                if (byte2 == 0) {
                    // The second byte wasn't set. We need to check the next bytes and
                    // try again.
                    byte2 = bytes[index++];

                    // If we don't have enough bytes/characters, then we return our
                    // updated state again.
                    if (index >= limit) {
                        return incompleteStateFor(byte1, byte2);
                    }
                }
                // This becomes a question of whether or not this was a valid/legal
                // three-byte form.
                if (byte2 > (byte) 0xBF || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0) ||
                        // overlong
                        (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0) || // (surrogate)
                        bytes[index++] > (byte) 0xBF) {
                    return -1;
                }
            } else {
                // Four byte form.
                // Pull out the second byte, and make sure we have one. Everything else
                // can be checked later.
                byte byte2 = (byte) ~(state >> 8);
                byte byte3 = 0;
                if (byte2 == 0) {
                    // The second byte wasn't set. We need to check the next bytes and
                    // try again.
                    byte2 = bytes[index++];
                    // If we don't have enough bytes/characters, then we return our
                    // updated state again.
                    if (index >= limit) {
                        return incompleteStateFor(byte1, byte2);
                    }
                } else {
                    // Second byte was set, but we might have a third therein.
                    byte3 = (byte) (state >> 16);
                }
                // Make sure we're not missing the third byte, and then find out if
                // we've got the final byte. Then we'll know if the 4-byte sequence
                // is valid.
                if (byte3 == 0) {
                    byte3 = bytes[index++];

                    // If we don't have enough bytes/characters, then we return our
                    // updated state again.
                    if (index >= limit) {
                        return incompleteStateFor(byte1, byte2, byte3);
                    }
                }
                if (byte2 > (byte) 0xBF
                        || (((byte1 << 28) + (byte2 - (byte) 0x90)) >> 30) != 0
                        || byte3 > (byte) 0xBF
                        || bytes[index++] > (byte) 0xBF) {
                    return -1;
                }
            }
            // If we made it here, then we had buffered bytes, but they were
            // valid thus far.
        }
        return firstMalformedIndex(bytes, index, limit);
    }

    /**
     * Returns 0 if the bytes are valid UTF-8, -1 if they are malformed, or the state of an
     * incomplete trailing sequence.
     */
    public static int firstMalformedIndex(byte[] bytes, int start, int end) {
        int index = start;

        // Skip leading ASCII bytes.
        while (index < end && bytes[index] >= 0) {
            ++index;
        }

        return (index >= end) ? 0 : findMalformedIndex(bytes, index, end);
    }

    private static int malformedTail(byte[] bytes, int index, int limit) {
        byte one = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return incompleteStateFor(one);
            case 1:
                return incompleteStateFor(one, bytes[index]);
            case 2:
                return incompleteStateFor(one, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }
}
