/*
 * Streams characters out of a CharSequence through the Reader API, keeping a read position and a
 * mark index into the sequence. Closing drops the sequence reference, and the other operations
 * except markSupported check for that and throw IOException afterwards. All reads, as well as
 * skip, mark and reset, are synchronized on the reader, so their position updates do not
 * interleave. The length is read from the sequence on each call, so if a mutable sequence changes,
 * what remains changes with it.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.GwtIncompatible;

import java.io.IOException;
import java.io.Reader;
import java.nio.CharBuffer;

/**
 * Reads from a {@link CharSequence}.
 */
@GwtIncompatible
public final class CharSequenceReader extends Reader {

  private CharSequence sequence;
  private int position;
  /**
   * The mark defaults to 0, so reset without a prior mark rewinds to the start.
   */
  private int mark;

  public CharSequenceReader(CharSequence sequence) {
    this.sequence = Preconditions.checkNotNull(sequence);
  }

  /** Checks that the reader has not been closed. */
  private void checkNotClosed() throws IOException {
    if (sequence == null) {
      throw new IOException("reader closed");
    }
  }

  /** Returns whether any characters remain in the underlying character sequence. */
  private boolean hasRemaining() {
    return remaining() > 0;
  }

  /** Returns the number of characters remaining in the underlying character sequence. */
  private int remaining() {
    return sequence.length() - position;
  }

  @Override
  public synchronized void close() throws IOException {
    sequence = null;
  }

  @Override
  public synchronized void mark(int readAheadLimit) throws IOException {
    // The limit is only validated and never enforced, because the whole sequence stays available.
    Preconditions.checkArgument(readAheadLimit >= 0, "readAheadLimit (%s) may not be negative", readAheadLimit);
    checkNotClosed();
    mark = position;
  }

  @Override
  public boolean markSupported() {
    return true;
  }

  @Override
  public synchronized int read() throws IOException {
    checkNotClosed();
    return hasRemaining() ? sequence.charAt(position++) : -1;
  }

  @Override
  public synchronized int read(char[] cbuf, int off, int len) throws IOException {
    // The bounds are checked before the closed check, so bad offsets raise
    // IndexOutOfBoundsException even on a closed reader. For example, off 2 with len 5 on a 6-char
    // buffer fails because 7 > 6.
    Preconditions.checkPositionIndexes(off, off + len, cbuf.length);
    checkNotClosed();
    if (!hasRemaining()) {
      return -1;
    }
    // At most the remaining characters are copied. With 3 left and len 10, the call returns 3 and
    // the next call returns -1.
    len = Math.min(len, remaining());
    for (int i = 0; i < len; i++) {
      cbuf[off + i] = sequence.charAt(position++);
    }
    return len;
  }

  @Override
  public synchronized int read(CharBuffer target) throws IOException {
    Preconditions.checkNotNull(target);
    checkNotClosed();
    if (!hasRemaining()) {
      return -1;
    }
    // Despite the name, this is the smaller of the target's space and the remaining characters. A
    // full target with data still left gives 0, not -1.
    int longerOf = Math.min(target.remaining(), remaining());
    for (int i = 0; i < longerOf; i++) {
      target.put(sequence.charAt(position++));
    }
    return longerOf;
  }

  @Override
  public synchronized boolean ready() throws IOException {
    checkNotClosed();
    return true;
  }

  @Override
  public synchronized void reset() throws IOException {
    checkNotClosed();
    position = mark;
  }

  @Override
  public synchronized long skip(long n) throws IOException {
    Preconditions.checkArgument(n >= 0, "n (%s) may not be negative", n);
    checkNotClosed();
    // The skip is clamped to what remains: skipping 100 with 4 left advances by 4 and returns 4.
    int charsToSkip = (int) Math.min(remaining(), n); // safe because remaining is an int
    position += charsToSkip;
    return charsToSkip;
  }
}
