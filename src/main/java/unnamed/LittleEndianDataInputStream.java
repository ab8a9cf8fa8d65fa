/*
 * Reads primitive values in little-endian byte order from a wrapped stream, implementing
 * DataInput. Multi-byte reads take single bytes through readRawByte, which throws EOFException at
 * end of stream. They then pass those bytes in reverse to Guava's big-endian Ints/Longs.fromBytes.
 * Floats and doubles reinterpret the int and long bits, readUTF delegates to DataInputStream and
 * so keeps its standard length-prefixed format, and readLine is unsupported.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.io.ByteStreams;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 以小端字节序读取基本类型的 {@link DataInput} 输入流。
 */
@Beta
@GwtIncompatible
public final class LittleEndianDataInputStream extends FilterInputStream implements DataInput {

    public LittleEndianDataInputStream(InputStream in) {
        // A null stream is rejected at construction with a NullPointerException.
        super(Preconditions.checkNotNull(in));
    }

    @CanIgnoreReturnValue
    @Override
    public String readLine() {
        throw new UnsupportedOperationException("readLine is not supported");
    }

    @CanIgnoreReturnValue
    @Override
    public String readUTF() throws IOException {
        // DataInputStream does not buffer, so wrapping the same underlying stream consumes only
        // the bytes of this one string.
        return new DataInputStream(in).readUTF();
    }

    @Override
    public void readFully(byte b[]) throws IOException {
        // Reads through this stream's own read methods and throws EOFException if the stream ends
        // before the array is full.
        ByteStreams.readFully(this, b);
    }

    @Override
    public void readFully(byte b[], int off, int len) throws IOException {
        ByteStreams.readFully(this, b, off, len);
    }

    @CanIgnoreReturnValue
    @Override
    public int skipBytes(int n) throws IOException {
        // Returns whatever count the underlying skip reports, which may be less than n; reaching
        // the end does not throw here.
        return (int) in.skip(n);
    }

    @CanIgnoreReturnValue
    @Override
    public int readUnsignedByte() throws IOException {
        int b1 = in.read();

        if (0 > b1) {
            throw new EOFException();
        }

        return b1;
    }

    @CanIgnoreReturnValue
    @Override
    public int readUnsignedShort() throws IOException {
        byte b1 = readRawByte();
        byte b2 = readRawByte();

        // The first byte read is the low byte: bytes 0x34 then 0x12 give 0x1234 (4660). The zero
        // high bytes keep the result between 0 and 65535.
        return Ints.fromBytes((byte) 0, (byte) 0, b2, b1);
    }

    @CanIgnoreReturnValue
    @Override
    public char readChar() throws IOException {
        return (char) readUnsignedShort();
    }

    @CanIgnoreReturnValue
    @Override
    public int readInt() throws IOException {
        byte b1 = readRawByte();
        byte b2 = readRawByte();
        byte b3 = readRawByte();
        byte b4 = readRawByte();

        // Bytes 01 00 00 00 give 1, and bytes FF FF FF FF give -1.
        return Ints.fromBytes(b4, b3, b2, b1);
    }

    @CanIgnoreReturnValue
    @Override
    public long readLong() throws IOException {
        byte b1 = readRawByte();
        byte b2 = readRawByte();
        byte b3 = readRawByte();
        byte b4 = readRawByte();
        byte b5 = readRawByte();
        byte b6 = readRawByte();
        byte b7 = readRawByte();
        byte b8 = readRawByte();

        // b1 ends up least significant and b8 most significant in the 64-bit result.
        return Longs.fromBytes(b8, b7, b6, b5, b4, b3, b2, b1);
    }

    @CanIgnoreReturnValue
    @Override
    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    @CanIgnoreReturnValue
    @Override
    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    /** 从基础流中读一个字节。 */
    private byte readRawByte() throws IOException {
        int b1 = in.read();

        if (-1 == b1) {
            throw new EOFException();
        }
        return (byte) b1;
    }

    @CanIgnoreReturnValue
    @Override
    public boolean readBoolean() throws IOException {
        // Any nonzero byte reads as true, not just 1.
        return 0 != readUnsignedByte();
    }

    @CanIgnoreReturnValue
    @Override
    public byte readByte() throws IOException {
        // The cast keeps the low 8 bits, so the byte 0xFF reads as -1.
        return (byte) readUnsignedByte();
    }

    @CanIgnoreReturnValue
    @Override
    public short readShort() throws IOException {
        // The cast keeps the low 16 bits, so 0xFFFF reads as -1.
        return (short) readUnsignedShort();
    }
}
