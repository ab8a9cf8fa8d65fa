package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;

import java.nio.charset.Charset;

@GwtCompatible(emulated = true)
public final class Charsets {
  private Charsets() {}

  /** US-ASCII charset */
  @GwtIncompatible
  public static final Charset US_ASCII = Charset.forName("US-ASCII");

  /** ISO Latin Alphabet Number 1 (ISO-LATIN-1) charset */
  public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

  /** UTF-8: eight-bit UCS Transformation Format */
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  /** Sixteen-bit UCS Transformation Format, big-endian byte order */
  @GwtIncompatible
  public static final Charset UTF_16BE = Charset.forName("UTF-16BE");

  /** Sixteen-bit UCS Transformation Format, little-endian byte order */
  @GwtIncompatible
  public static final Charset UTF_16LE = Charset.forName("UTF-16LE");

  /**
   * Sixteen-bit UCS Transformation Format, byte order identified by an optional byte-order mark
   */
  @GwtIncompatible
  public static final Charset UTF_16 = Charset.forName("UTF-16");
}
