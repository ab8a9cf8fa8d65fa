/*
 * Escapes text by looking up each character in a per-character replacement table and treating a
 * configurable code-point range as safe, passing every other code point to the subclass's
 * escapeSlow. The constructor turns the map and range into an array and char bounds once.
 * escape(String) and nextEscapeIndex then scan chars against those bounds as a fast path, while
 * escape(int) decides for each whole code point.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.escape.UnicodeEscaper;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

import java.util.Map;

@Beta
@GwtCompatible
public abstract class ArrayCharEscaper extends UnicodeEscaper {

  /**
   * Indexed by char value; a non-null row is that character's replacement.
   */
  private final char[][] replacements;
  private final int replacementsLength;
  private final int safeMin;
  private final char safeMinChar;
  private final int safeMax;
  private final char safeMaxChar;

  public ArrayCharEscaper(Map<Character, String> replacementMap, int safeMin, int safeMax, String replacement) {
    this(ArrayEscaperMap.create(replacementMap), safeMin, safeMax, replacement);
  }

  // The replacement string is accepted but not used by this class.
  public ArrayCharEscaper(
      ArrayEscaperMap arrayEscaperMap, int safeMin, int safeMax, String replacement) {
    Preconditions.checkNotNull(arrayEscaperMap);
    this.replacements = arrayEscaperMap.replacementArray();
    this.replacementsLength = replacements.length;
    // An empty safe range is stored as opposite extremes so that nothing counts as safe.
    if (safeMax < safeMin) {
      safeMax = -1;
      safeMin = Integer.MAX_VALUE;
    }
    this.safeMin = safeMin;
    this.safeMax = safeMax;
    // The char fast path never treats surrogates or anything above them as safe.
    if (safeMin >= Character.MIN_HIGH_SURROGATE) {
      // An empty range reaches this branch as safeMin MAX_VALUE, giving char bounds MAX_VALUE..0
      // that no char falls within, so every char takes the slow path.
      this.safeMinChar = Character.MAX_VALUE;
      this.safeMaxChar = Character.MIN_VALUE;
    } else {
      this.safeMinChar = (char) safeMin;
      // Example: safeMin 0x20 and safeMax 0x10FFFF give char bounds 0x20 to 0xD7FF.
      this.safeMaxChar = (char) Math.min(safeMax, Character.MIN_HIGH_SURROGATE - 1);
    }
  }

  @Override
  public final String escape(String string) {
    Preconditions.checkNotNull(string);
    // Returns the same instance when no char needs work; otherwise UnicodeEscaper's escapeSlow
    // carries on from the first hit, i.
    for (int i = 0; i < string.length(); i++) {
      char c = string.charAt(i);
      if ((c < replacementsLength && replacements[c] != null)
          || c > safeMaxChar
          || c < safeMinChar) {
        return escapeSlow(string, i);
      }
    }
    return string;
  }

  @Override
  public final char[] escape(int c) {
    if (c < replacementsLength) {
      char[] chars = replacements[c];
      if (chars != null) {
        return chars;
      }
    }
    // Uses the full int bounds, not the char ones, so code points above 0xFFFF can count as safe
    // here.
    if (c >= safeMin && c <= safeMax) {
      return null;
    }
    return escapeSlow(c);
  }

  @Override
  public final int nextEscapeIndex(CharSequence csq, int start, int end) {
    // The result is the first index in [start, end) that needs escaping, or end if there is none.
    while (start < end) {
      char c = csq.charAt(start);
      if ((c < replacementsLength && replacements[c] != null)
          || c > safeMaxChar
          || c < safeMinChar) {
        break;
      }
      start++;
    }
    return start;
  }

  public abstract char[] escapeSlow(int index);
}
