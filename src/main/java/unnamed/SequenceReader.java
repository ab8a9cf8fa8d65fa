/*
 * Presents a sequence of CharSources as one Reader, opening each source only after the previous
 * one is used up. The constructor opens the first stream, and read and skip move on through
 * advance when the current stream yields nothing. Once the iterator runs out, current stays null
 * and reads return -1.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.io.CharSource;

import com.google.common.annotations.GwtIncompatible;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

@GwtIncompatible
public class SequenceReader extends Reader {

    /**
     * reader iterator.
     */
    private final Iterator<? extends CharSource> readers;

    /**
     * 현재 reader.
     */
    private Reader current;

    /**
     * SequenceReader 클래스 생성자.
     *
     * @param readers reader iterator
     * @throws IOException error has occurred
     */
    public SequenceReader(Iterator<? extends CharSource> readers) throws IOException {
        this.readers = readers;
        // An IOException from opening the first source propagates out of the constructor.
        advance();
    }

    /**
     * Closes the current reader and opens the next one, if any.
     *
     * @throws IOException error has occurred
     */
    private void advance() throws IOException {
        // The previous stream is closed before the next one opens, so at most one underlying
        // stream is open at a time.
        close();
        if (readers.hasNext()) {
            current = readers.next().openStream();
        }
    }

    /**
     * @see java.io.Reader#read(char[], int, int)
     */
    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        if (current == null) {
            return -1;
        }
        int result = current.read(cbuf, off, len);
        if (result == -1) {
            advance();
            // Retrying on the next source means read returns -1 only after every source is used
            // up, and no single call mixes characters from two sources.
            return read(cbuf, off, len);
        }
        return result;
    }


    /**
     * @see java.io.Reader#ready()
     */
    @Override
    public boolean ready() throws IOException {
        return current != null && current.ready();
    }

    /**
     * @see java.io.Reader#skip(long)
     */
    @Override
    public long skip(long n) throws IOException {
        Preconditions.checkArgument(n >= 0, "n is negative");
        if (n > 0) {
            while (current != null) {
                long result = current.skip(n);
                // Returns as soon as one source skips anything, so fewer than n characters may be
                // skipped. A source that skips 0 is treated as finished.
                if (result > 0) {
                    return result;
                }
                advance();
            }
        }
        return 0;
    }

    /**
     * @see java.io.Reader#close()
     */
    @Override
    public void close() throws IOException {
        if (current != null) {
            try {
                current.close();
            } finally {
                // Clearing current in finally ends the sequence for read even if closing throws.
                current = null;
            }
        }
    }
}
