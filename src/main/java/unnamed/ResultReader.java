/*
 * Token-by-token reader: callers feed tokens through consume, which may throw IOException, then
 * fetch the accumulated value with getResult.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

@Beta
@GwtIncompatible
public interface ResultReader<T extends Object> {

    @CanIgnoreReturnValue
    boolean consume(String token) throws IOException;

    T getResult();
}
