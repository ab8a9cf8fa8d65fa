/*
 * Hands out a ByteArrayOutputStream's own buffer and byte count on close by storing them in index
 * 0 of caller-supplied arrays, without copying. Only the first counts[0] bytes of buffers[0] hold
 * data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** A {@link ByteArrayOutputStream} that exposes the internal buffers. */
public final class ByteCaptureStream extends ByteArrayOutputStream {
  public final byte[][] buffers;
  public final int[] counts;

  public ByteCaptureStream(byte[][] buffers, int[] counts) {
    super();
    this.buffers = buffers;
    this.counts = counts;
  }

  @Override
  public void close() throws IOException {
    super.close();
    buffers[0] = buf;
    counts[0] = count;
  }
}
