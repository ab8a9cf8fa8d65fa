package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.GwtIncompatible;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

/**
 * Writer to an {@link Appendable}.
 */
@GwtIncompatible
public class AppendableWriter extends Writer {
  private final Appendable target;
  private boolean closed;

  /**
   * Wraps target. Invocation of write methods will result in corresponding invocation of the {@code target}
   * appendable.
   *
   * @param target the target appendable
   */
  public AppendableWriter(Appendable target) {
    this.target = Preconditions.checkNotNull(target);
  }

  /**
   * @throws IOException if the stream has been closed.
   */
  private void ensureOpen() throws IOException {
    if (closed) {
      throw new IOException("Cannot write to a closed writer.");
    }
  }

  /**
   * Marks this writer as closed. If the target is an instance of {@link Closeable}, also close it.
   *
   * @throws IOException if an I/O error occurs.
   */
  @Override
  public void close() throws IOException {
    closed = true;
    if (target instanceof Closeable) {
      ((Closeable) target).close();
    }
  }

  /**
   * If the target is an instance of {@link Flushable}, flush it.
   *
   * @throws IOException if the writer has been closed or an I/O error occurs.
   */
  @Override
  public void flush() throws IOException {
    ensureOpen();
    if (target instanceof Flushable) {
      ((Flushable) target).flush();
    }
  }

  /**
   * Appends the characters in the <code>charArray</code> to target.
   *
   * @param charArray characters to be written.
   * @param offset offset indicating the start of the characters to be appended.
   * @param length the number of characters to append.
   * @throws IndexOutOfBoundsException when offset is negative, or length is negative, or <code>offset + length
   *         </code>
   *         is greater than the length of <code>charArray</code>.
   * @throws IOException if an I/O error occurs.
   */
  @Override
  public void write(char[] charArray, int offset, int length) throws IOException {
    ensureOpen();
    target.append(new String(charArray, offset, length));
  }

  /**
   * Appends the character to target.
   * Writer.write(int) expects an int param for a character, we cast it down to a char.
   *
   * @param oneChar character to be written.
   * @throws IOException if an I/O error occurs.
   */
  @Override
  public void write(int oneChar) throws IOException {
    ensureOpen();
    target.append((char) oneChar);
  }

  /**
   * Appends the character to target.
   *
   * @param charSeq character to be written.
   * @throws IOException if an I/O error occurs.
   */
  @Override
  public Writer append(char charSeq) throws IOException {
    ensureOpen();
    target.append(charSeq);
    return this;
  }

  /**
   * The string content will be written to the target.
   *
   * @param string the string to be written.
   * @throws IOException if an I/O error occurs.
   */
  @Override
  public void write(String string) throws IOException {
    ensureOpen();
    target.append(string);
  }

  /**
   * Appends char sequence to target, the parameter is declared as CharSequence, so it could hold a String, a
   * StringBuilder, or other user implementations.
   *
   * @param charSeq char sequence to be written.
   * @throws IOException if an I/O error occurs.
   */
  @Override
  public Writer append(CharSequence charSeq) throws IOException {
    ensureOpen();
    target.append(charSeq);
    return this;
  }

  /**
   * Appends <code>length</code> characters of the <code>string</code>, starting at <code>offset</code>, to target.
   *
   * @param string the string that we will get the characters from.
   * @param offset the index of string indicating the start of the characters to append.
   * @param length the number of characters to append.
   * @throws IOException if an I/O error occurs.
   */
  @Override
  public void write(String string, int offset, int length) throws IOException {
    ensureOpen();
    target.append(string, offset, length + offset);
  }

  /**
   * Appends sub sequence of charSeq to target using specified indices.
   *
   * @param charSeq the char sequence.
   * @throws IOException if an I/O error occurs.
   */
  @Override
  public Writer append(CharSequence charSeq, int start, int end) throws IOException {
    ensureOpen();
    target.append(charSeq, start, end);
    return this;
  }

}
