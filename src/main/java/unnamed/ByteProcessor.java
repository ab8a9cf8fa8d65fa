package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

/**
 * Processes bytes in chunks. Implementors should define a result type {@code T} and return
 * the appropriate result when {@link #getResult() } is called.
 */
@Beta
@GwtIncompatible
public interface ByteProcessor<T> {

    T getResult();

    /** Processes {@code len} bytes of {@code buf} starting at {@code off}. */
    @CanIgnoreReturnValue
    boolean processBytes(byte[] buf, int off, int len) throws IOException;
}
