package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;
import java.io.Reader;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.util.LinkedList;
import java.util.Queue;

/**
 * A class for reading lines of text from any {@link Readable} object, not just instances of
 * {@link Reader}.
 *
 */
@Beta
@GwtIncompatible
public final class LineReader {
  private final Readable readable;
  private final Reader reader;

  private final CharBuffer charBuffer = CharBuffer.allocate(0x800);
  private final char[] buf = charBuffer.array();

  private final Queue<String> lines = new LinkedList<String>();
  private final LineBuffer lineBuffer =
      new LineBuffer() {
        @Override
        public void handleLine(String line, String end) {
          lines.add(line);
        }
      };

  /** Creates a new instance that will read lines from the given {@code Readable} object. */
  public LineReader(Readable readable) {
    this.readable = Preconditions.checkNotNull(readable);
    this.reader = (readable instanceof Reader) ? (Reader) readable : null;
  }

  /**
   * Reads a line of text.
   *
   * @return a {@code String} containing the contents of the line, or {@code null} if the end of
   *     the stream has been reached.
   * @throws IOException if an I/O error occurs
   */
  @CanIgnoreReturnValue 
  public String readLine() throws IOException {
    while (lines.peek() == null) {
      ((Buffer) charBuffer).clear();
      int read = (reader != null) ? reader.read(buf, 0, buf.length) : readable.read(charBuffer);
      if (read == -1) {
        lineBuffer.finish();
        break;
      }
      lineBuffer.add(buf, 0, read);
    }
    return lines.poll();
  }
}
