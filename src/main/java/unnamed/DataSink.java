/*
 * Declares a sink that takes primitives, byte arrays or ranges of them, byte buffers and character
 * sequences, with or without an explicit charset. Each put returns the sink so calls can be
 * chained, and @CanIgnoreReturnValue lets callers drop that result.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * A sink for primitive types, such as {@code int}s and arbitrary sequences of bytes.
 */
@Beta
@CanIgnoreReturnValue
public interface DataSink
{

    DataSink putBoolean(boolean b);

    DataSink putBytes(byte[] bytes);

    DataSink putDouble(double d);

    DataSink putChar(char c);

    DataSink putFloat(float f);

    DataSink putString(CharSequence charSequence);

    DataSink putByte(byte b);

    /**
     * Takes len bytes starting at index off.
     */
    DataSink putBytesRange(byte[] bytes, int off, int len);

    DataSink putShort(short s);

    DataSink putByteBuffer(ByteBuffer bytes);

    DataSink putInt(int i);

    DataSink putStringWithCharset(CharSequence charSequence, Charset charset);

    DataSink putLong(long l);
}
