/*
 * Wraps another stream and counts the bytes that pass through reads and skips, so callers can see
 * how far into the stream they are. Mark and reset keep the count in step with the wrapped
 * stream's position.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

@GwtIncompatible
@Beta
public final class CountingInputStream extends FilterInputStream {
    private long count;
    /**
     * Count saved by mark; -1 means no mark has been taken, and reset rejects that.
     */
    private long markCount = -1L;

    public CountingInputStream(InputStream in) {
        super(Preconditions.checkNotNull(in));
    }

    public long getCount() {
        return count;
    }

    @Override
    public int read() throws IOException {
        int result = in.read();
        // A result of -1 means end of stream and consumes nothing, so only real bytes are counted;
        // the array read below adds the returned length under the same check.
        if (result != -1) {
            count++;
        }
        return result;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int result = in.read(b, off, len);
        if (result != -1) {
            count += result;
        }
        return result;
    }

    @Override
    public long skip(long n) throws IOException {
        long result = in.skip(n);
        // Adds the number of bytes actually skipped, which may be fewer than n.
        count += result;
        return result;
    }

    @Override
    public synchronized void mark(int readlimit) {
        in.mark(readlimit);
        markCount = count;
    }

    @Override
    public synchronized void reset() throws IOException {
        if (!in.markSupported()) {
            throw new IOException("Mark not supported");
        }
        if (markCount == -1L) {
            throw new IOException("Mark not set");
        }

        in.reset();
        // Restores the count saved at mark: a mark at 10, then 5 more bytes read (count 15), then
        // reset brings the count back to 10.
        count = markCount;
    }
}
