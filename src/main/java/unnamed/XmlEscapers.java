package unnamed;

import com.google.common.escape.Escaper;
import com.google.common.escape.Escapers;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

/**
 * {@code Escaper} instances suitable for strings to be included in XML
 * attribute values and elements' text contents.
 */
@Beta
@GwtCompatible
public class XmlEscapers {

  /**
   * The lowest character of the control range.
   */
  private static final char minEscapedChar = (char) 0x0000;

  /**
   * The highest character of the control range.
   */
  private static final char maxEscapedChar = (char) 0x001F;


  /**
   * Escapes control characters and {@code '&'}, {@code '<'} and {@code '>'};
   * suited for element content. Quote characters are left as they are.
   */
  private static final Escaper contentEscaper;

  /**
   * Like {@link #contentEscaper}, but also escapes single and double quotes.
   */
  private static final Escaper attributeEscaper;

  /**
   * Like {@link #attributeEscaper}, but also escapes tab, newline and carriage
   * return as character references.
   */
  private static final Escaper whitespaceEscaper;

  static {
    Escapers.Builder builder = Escapers.builder();
    builder.setSafeRange(minEscapedChar, '\uFFFD');
    //把不安全的字符替换成 U+FFFD
    builder.setUnsafeReplacement("\uFFFD");

    // Control characters other than tab, newline and carriage return are replaced.
    for (char c = 0x0000; c <= 0x001F; c++) {
      if (c != '\t' && c != '\n' && c != '\r') {
        builder.addEscape(c, "\uFFFD");
      }
    }

    builder.addEscape('&', "&amp;");
    builder.addEscape('<', "&lt;");
    builder.addEscape('>', "&gt;");
    contentEscaper = builder.build();

    // The escapes above are kept.
    builder.addEscape('\'', "&apos;");
    builder.addEscape('"', "&quot;");
    attributeEscaper = builder.build();

    // %x09 / %x0A / %x0D
    builder.addEscape('\t', "&#x9;");
    builder.addEscape('\n', "&#xA;");
    builder.addEscape('\r', "&#xD;");
    whitespaceEscaper = builder.build();
  }

  private XmlEscapers() {}

  /**
   * Returns the escaper that escapes control characters, {@code '&'},
   * {@code '<'}, {@code '>'}, quotes, tab, newline and carriage return;
   * suited for attribute values.
   */
  public static Escaper getWhitespaceEscaper() {
    return whitespaceEscaper;
  }

  /**
   * Returns the escaper for element content.
   */
  public static Escaper getContentEscaper() {
    return contentEscaper;
  }


}
