/*
 * Random-access target for downloaded bytes: write buffer slices, move with seek, size with
 * setLength, then flush or close.
 */
package unnamed;

import java.io.IOException;

public interface FileAccessor {

    void write(final byte[] buffer, final int offset, final int size) throws IOException;

    void seek(long newPosition) throws IOException, IllegalAccessException;

    void setLength(long newLength) throws IOException, IllegalAccessException;

    void close() throws IOException;

    void flushAndSync() throws IOException;
}
