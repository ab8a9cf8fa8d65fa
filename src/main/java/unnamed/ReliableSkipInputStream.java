/*
 * Wraps a stream so that skip keeps going until the requested count is skipped or the stream ends.
 * When the underlying skip makes no progress, it falls back to reading single bytes.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 保证 skip 跳过请求的字节数，直到流结束
 */
public class ReliableSkipInputStream extends FilterInputStream {

    public ReliableSkipInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long bytesSkipped = 0L;
        // For example, a request of 10 where the inner skip returns 4, then 0 and then a
        // successful read, then 5, ends with 4 + 1 + 5 = 10. A zero or negative count returns 0 at
        // once.
        while (bytesSkipped < byteCount) {
            long skipped = in.skip(byteCount - bytesSkipped);
            //如果 skip() 返回0的话，我们自己尝试读取一个字节
            if (skipped == 0L) {
                if (read() < 0) {
                    //此时已无数据（到尾部直接跳出）
                    break;
                }
                skipped = 1L;
            }
            bytesSkipped += skipped;
        }
        return bytesSkipped;
    }
}
