/*
 * Describes one byte range of a download (start, current offset, end and length) and turns it into
 * an HTTP Range header on a connection. Instances come only from the Factory. A no-end range sends
 * no header at all, and an end of NO_END asks for everything from the current offset onward.
 */
package unnamed;

import java.net.ProtocolException;

/**
 * 分段的对象
 *
 */
public class DownloadRange {

    /**
     * 现在的起始偏移
     */
    public final long current;
    /**
     * 开始的偏移
     */
    public final long start;
    /**
     * 结束的偏移
     */
    public final long end;
    /**
     * 长度
     */
    public final long length;
    /**
     * 是否没有尾部
     */
    private final boolean noEnd;

    /**
     * 是否为首次请求，首次请求可按配置改用 HEAD 方法
     */
    private final boolean firstRequest;

    /**
     * 该 {@code end} 无效，当 {@code end} 没有实际值时。
     */
    public static final int NO_END = -1;

    /**
     * Only this constructor sets firstRequest, so only createEmpty ranges may switch the
     * connection to HEAD in applyHeader. Its end of 0 gives the header "bytes=0-0".
     */
    private DownloadRange() {
        this.start = 0;
        this.current = 0;
        this.end = 0;
        this.length = 0;
        this.noEnd = false;
        this.firstRequest = true;
    }

    private DownloadRange(long start, long current, long end, long length) {
        this(start, current, end, length, false);
    }

    /**
     * @param noEnd 是否没有尾部
     */
    private DownloadRange(long start, long current, long end,
                          long length, boolean noEnd) {
        // A no-end range must have start and end both 0; createNoEnd is the only caller that
        // passes true.
        if ((start != 0 || end != 0) && noEnd) {
            throw new IllegalArgumentException();
        }

        this.start = start;
        this.current = current;
        this.end = end;
        this.length = length;
        this.noEnd = noEnd;
        this.firstRequest = false;
    }

    public void applyHeader(HttpConnection connection) throws ProtocolException {
        if (noEnd) return;

        if (firstRequest && com.liulishuo.filedownloader.util.FileDownloadProperties.getImpl().trialConnectionHeadMethod) {
            connection.setRedirectAllowed("HEAD");
        }
        // The header starts from current, not start, so a resumed segment asks only for the bytes
        // still missing. With current 100 and end 199 it sends "bytes=100-199"; with end NO_END it
        // sends "bytes=100-".
        connection.addHeader("Range", end == NO_END
                ? com.liulishuo.filedownloader.util.FileDownloadUtils.formatString("bytes=%d-", current)
                : com.liulishuo.filedownloader.util.FileDownloadUtils.formatString("bytes=%d-%d", current, end));
    }


    public static class Factory {


        public static DownloadRange create(long start, long current, long end, long length) {
            return new DownloadRange(start, current, end, length);
        }

        /**
         * 从起点开始，剩余的全是尾部
         */
        public static DownloadRange withEnd(long start, long current, long length) {
            return new DownloadRange(start, current, NO_END, length);
        }

        /**
         * 创建一个空的
         */
        public static DownloadRange createEmpty() {
            return new DownloadRange();
        }

        public static DownloadRange fromStart(long length) {
            return new DownloadRange(0, 0, NO_END, length);
        }

        public static DownloadRange createNoEnd() {
            return new DownloadRange(0, 0, 0, 0, true);
        }
    }

    @Override
    public String toString() {
        return com.liulishuo.filedownloader.util.FileDownloadUtils.formatString("range[%d, %d) current offset[%d]",
                start, end, current);
    }

}
