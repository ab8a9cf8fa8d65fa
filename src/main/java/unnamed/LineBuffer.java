package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

/**
 * Buffers characters into lines and passes each completed line, together with its line
 * terminator, to {@link #handleLine(String, String)}.
 */
@GwtIncompatible
public abstract class LineBuffer {
    /** Partial line, if any. */
    private StringBuilder line = new StringBuilder();

    /** Whether the last terminator seen was a '\r' that has not been resolved yet. */
    private boolean sawReturn;

    /** Process the contents of the current line, together with its line terminator. */
    @CanIgnoreReturnValue
    private boolean emitLine(boolean sawNewline) throws IOException {
        String separator;
        if (sawReturn) {
            separator = sawNewline ? "\r\n" : "\r";
        } else {
            separator = sawNewline ? "\n" : "";
        }
        handleLine(line.toString(), separator);
        line = new StringBuilder();
        sawReturn = false;
        return sawNewline;
    }

    /** Called when this buffer has been passed chars to add to the current line. */
    public void add(char[] cbuf, int off, int len) throws IOException {
        int pos = off;
        if (sawReturn && len > 0) { // we have a "\r" from a prior call, check for "\n"
            // Is the first character "\n"? If so, use it to terminate the line.
            if (emitLine(cbuf[off] == '\n')) {
                pos++; // also, skip this char
            }
        }
        int start = pos;
        int end = off + len;
        for (int i = pos; i < end; ++i) {
            switch (cbuf[i]) {
                case '\r':
                    line.append(cbuf, start, i - start);
                    // record the occurrence of a '\r' character: the next char decides
                    // whether it is a CRLF pair
                    sawReturn = true;
                    if (i + 1 < end) { // there are more chars, so we can check right away
                        if (emitLine(cbuf[i + 1] == '\n')) {
                            i++; // skip '\n'
                        }
                    }
                    break;
                case '\n':
                    line.append(cbuf, start, i - start);
                    emitLine(true);
                    break;
                default:
                    continue;
            }
            // there was a line termination (in case '\r\n', the above 'if' is for 'i+1'); update
            // the starting point for the next line
            start = i + 1;
        }
        // collect the tail of the cbuf that doesn't end in a newline
        line.append(cbuf, start, end - start);
    }

    /** Called by this buffer to process the current line. */
    public abstract void handleLine(String line, String end) throws IOException;

    /** Called when the buffer has been exhausted. */
    public void finish() throws IOException {
        if (sawReturn || line.length() > 0) {
            // If there is an unterminated line, emitLine any way
            emitLine(false);
        }
    }
}
