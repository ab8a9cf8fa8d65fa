/*
 * Counts the UTF-8 bytes a char sequence would need, and checks whether a byte range is
 * well-formed UTF-8. Both operations first scan quickly past ASCII, then hand off to a general
 * routine at the first non-ASCII unit.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

@Beta
@GwtCompatible(emulated = true)
public final class Utf8Utils {

  private Utf8Utils() {}

  public static int utf8Length(CharSequence sequence) {
    int count = sequence.length();

    // Check for really cheap case: ASCII only
    int i = 0;
    while (i < count && sequence.charAt(i) < 0x80) {
      i++;
    }

    if (i == count) {
      // It's cheap!
      return count;
    }

    // count already gives one byte per char, and the general pass adds the extra bytes, so "aé€"
    // gives 3 + 1 + 2 = 6.
    int utf8Length = count + encodedLengthGeneral(sequence, i);
    // Since the true length is at most three times count, a wrapped sum always comes out below
    // count; the message adds 2^32 back to show the real value.
    if (utf8Length < count) {
      // Necessary and sufficient condition for overflow because count < 2^31.
      throw new IllegalArgumentException("UTF-8 length does not fit in int: "
          + (utf8Length + (1L << 32)));
    }
    return utf8Length;
  }

  private static int encodedLengthGeneral(CharSequence sequence, int start) {
    int utf16Length = sequence.length();
    int utf8Length = 0;
    for (int i = start; i < utf16Length; i++) {
      char c = sequence.charAt(i);
      if (c < 0x800) {
        // (0x7f - c) >>> 31 is 1 for c from 0x80 to 0x7ff and 0 for ASCII, which adds the second
        // byte of the two-byte form.
        utf8Length += (0x7f - c) >>> 31; // branch free!
      } else {
        // Chars from 0x800 need three bytes. A valid surrogate pair adds 2 here and skips its low
        // half, giving four bytes for the two chars; a lone surrogate throws.
        utf8Length += 2;
        if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
          // Check that we have a well-formed surrogate pair.
          int cp = Character.codePointAt(sequence, i);
          if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
            throw new IllegalArgumentException(unpairedSurrogateMsg(i));
          }
          i++;
        }
      }
    }
    return utf8Length;
  }

  public static boolean isUtf8(byte[] bytes) {
    return isUtf8(bytes, 0, bytes.length);
  }

  public static boolean isUtf8(byte[] bytes, int off, int len) {
    int limit = off + len;
    // Throws when off is negative, when off + len passes the array end, or when off + len is less
    // than off.
    Preconditions.checkPositionIndexes(off, limit, bytes.length);
    for (int i = off; i < limit; i++) {
      if (bytes[i] >= 0) {
        // ASCII
        continue;
      }
      // Leading ASCII is skipped here, and the first negative byte hands the rest of the range to
      // the full check.
      return isValidUtf8Range(bytes, i, limit);
    }
    return true;
  }

  private static String unpairedSurrogateMsg(int i) {
    return "Unpaired surrogate at index " + i;
  }

  private static boolean isValidUtf8Range(byte[] bytes, int off, int limit) {
    while (off < limit) {
      int byte1 = bytes[off++];

      if (byte1 >= 0) {
        // ASCII
        continue;
      }
      // Java bytes are signed, so casts such as (byte) 0xE0 order lead bytes correctly: below 0xE0
      // is the two-byte form, below 0xF0 the three-byte form, and the rest the four-byte form.
      if (byte1 < (byte) 0xE0) {
        // Two byte form.
        if (off == limit) {
          return false;
        }
        // Leads below 0xC2 are refused, which covers stray continuation bytes and overlong forms;
        // a continuation byte must lie in 0x80 to 0xBF.
        if (byte1 < (byte) 0xC2 || bytes[off++] > (byte) 0xBF) {
          return false;
        }
      } else if (byte1 < (byte) 0xF0) {
        // Three byte form.
        if (off + 1 >= limit) {
          return false;
        }
        int byte2 = bytes[off++];
        // After lead 0xE0 the second byte must be at least 0xA0, which excludes overlong forms;
        // after lead 0xED it must be below 0xA0, which excludes surrogates.
        if (byte2 > (byte) 0xBF
            || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
            || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
            || bytes[off++] > (byte) 0xBF) {
          return false;
        }
      } else {
        // Four byte form.
        if (off + 2 >= limit) {
          return false;
        }
        int byte2 = bytes[off++];
        if (byte2 > (byte) 0xBF
            // Check that 1 <= plane <= 16.
            || (((byte1 << 28) + (byte2 - (byte) 0x90)) >> 30) != 0
            || bytes[off++] > (byte) 0xBF
            || bytes[off++] > (byte) 0xBF) {
          return false;
        }
      }
    }

    return true;
  }
}
