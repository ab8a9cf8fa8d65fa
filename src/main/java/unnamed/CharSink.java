package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.stream.Stream;

/**
 * A destination to which characters can be written, such as a text file. Unlike a {@link
 * java.io.Writer}, a {@code CharSink} is not an open, stateful stream that can be written to and
 * closed. Instead, it is a <i>supplier</i> of {@code Writer} instances.
 *
 * <p>{@code CharSink} provides two kinds of methods:
 *
 * <ul>
 *   <li><b>Methods that return a writer:</b> These methods should return a <i>new</i>, independent
 *       instance each time they are called. The caller is responsible for ensuring that the
 *       returned writer is closed.
 *   <li><b>Convenience methods:</b> These are implementations of common operations that are
 *       typically implemented by opening a writer using one of the methods in the first category,
 *       doing something and finally closing the writer that was opened.
 * </ul>
 */
@GwtIncompatible
public abstract class CharSink {

  /**
   * Opens a new {@link Writer} for writing to this sink. This method should return a new, 
   * unshared instance.
   */
  public abstract Writer openWriter() throws IOException;

  /**
   * Opens a new buffered {@link Writer} for writing to this sink. The writer returned by
   * {@link #openWriter()} is returned as is when it already is a {@link BufferedWriter}, otherwise
   * it is wrapped in one.
   *
   * <p>The caller is responsible for ensuring that the returned writer is closed.
   *
   * @throws IOException if an I/O error occurs in the process of opening the writer
   */
  public Writer openBufferedWriter() throws IOException {
    Writer writer = openWriter();
    return (writer instanceof BufferedWriter)
        ? (BufferedWriter) writer
        : new BufferedWriter(writer);
  }

  /**
   * Writes the given character sequence to this sink.
   *
   * @throws IOException if an I/O error occurs while writing to this sink
   */
  public void writeText(CharSequence charSequence) throws IOException {
    Preconditions.checkNotNull(charSequence);
    Closer closer = Closer.create();
    try {
      Writer out = closer.register(openWriter());
      out.append(charSequence);
      out.flush();
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Writes all the text from the given {@link Readable} (such as a {@link java.io.Reader}) to this
   * sink. Does not close {@code readable} if it is {@code Closeable}.
   *
   * @return the number of characters written
   * @throws IOException if an I/O error occurs while reading from {@code readable} or writing to
   *     this sink
   */
  @CanIgnoreReturnValue
  public long copyFrom(Readable readable) throws IOException {
    Preconditions.checkNotNull(readable);
    Closer closer = Closer.create();
    try {
      Writer out = closer.register(openWriter());
      long written = CharStreams.copy(readable, out);
      out.flush();
      return written;
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Writes the given lines of text to this sink with each line (including the last) terminated with
   * the given line separator string.
   */
  public void writeLinesWithSeparator(Iterable<? extends CharSequence> lines, String separator)
      throws IOException {
    writeLinesIterator(lines.iterator(), separator);
  }

  /**
   * Writes the given lines of text to this sink with each line (including the last) terminated with
   * the system's line separator.
   *
   * @param lines the lines to write
   * @throws IOException if an I/O error occurs while writing to this {@link CharSink}
   */
  public void writeLines(Iterable<? extends CharSequence> lines) throws IOException {
    writeLinesWithSeparator(lines, System.getProperty("line.separator"));
  }

  /**
   * Writes a stream of lines of text to this sink with each line (including the last) terminated
   * with the given line separator.
   *
   * <p><b>Warning:</b> If {@code stream} contains {@code null} elements, those elements will be
   * written as the string {@code "null"}.
   *
   * @param stream the stream to write
   * @param lineSeparator the line separator to write after each line
   * @throws IOException if an I/O error occurs while writing to this {@link CharSink}
   */
  @Beta
  public void writeLinesStream(Stream<? extends CharSequence> stream, String lineSeparator)
      throws IOException {
    writeLinesIterator(stream.iterator(), lineSeparator);
  }

  /**
   * Writes a stream of lines of text to this {@link CharSink} with each line (including the last)
   * terminated with the system's line separator.
   *
   * <p><b>Warning:</b> If {@code stream} contains {@code null} elements, those elements will be
   * written as the string {@code "null"}.
   *
   * @param stream the stream to write
   * @throws IOException if an I/O error occurs while writing to this {@link CharSink}
   */
  @Beta
  public void writeStreamLines(Stream<? extends CharSequence> stream) throws IOException {
    writeLinesStream(stream, System.getProperty("line.separator"));
  }

  /** Writes each line followed by the line separator through a buffered writer. */
  private void writeLinesIterator(Iterator<? extends CharSequence> lines, String lineSeparator)
      throws IOException {
    Preconditions.checkNotNull(lineSeparator);
    try (Writer out = openBufferedWriter()) {
      while (lines.hasNext()) {
        out.append(lines.next()).append(lineSeparator);
      }
    }
  }
}
