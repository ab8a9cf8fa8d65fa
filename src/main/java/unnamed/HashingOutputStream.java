package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;

import com.google.common.annotations.Beta;
import com.google.common.hash.HashCode;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link OutputStream} that feeds every byte written to it into a {@link Hasher} before
 * passing it on to the wrapped stream. {@link #close()} closes the wrapped stream.
 */
@Beta
public final class HashingOutputStream extends FilterOutputStream {
    private final Hasher hasher;

    /**
     * Creates an output stream that will pass any written bytes to {@code out}. Any bytes written
     * will be fed to a {@link Hasher} computed using the hash function {@code hashFunction}.
     */
    public HashingOutputStream(HashFunction hashFunction, OutputStream out) {
        super(Preconditions.checkNotNull(out));
        this.hasher = Preconditions.checkNotNull(hashFunction.newHasher());
    }

    /** Returns the {@link HashCode} of all of the bytes written to this output stream. */
    public HashCode hash() {
        return hasher.hash();
    }

    @Override
    public void close() throws IOException {
        out.close();
    }

    @Override
    public void write(int b) throws IOException {
        hasher.putByte((byte) b);
        out.write(b);
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws IOException {
        hasher.putBytes(bytes, off, len);
        out.write(bytes, off, len);
    }
}
