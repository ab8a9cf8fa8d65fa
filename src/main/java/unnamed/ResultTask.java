/*
 * Runnable that performs one ApcClient request and passes its outcome to a waiting thread through
 * a BlockingQueue. The outcome is offered in a finally block, so a failed request still produces
 * an entry.
 */
package unnamed;

import com.mob.apc.APCException;

import java.util.concurrent.BlockingQueue;

public class ResultTask implements Runnable {


    public final ApcClient owner;
    public final String key;
    public final ApcMessage request;
    public final long timeout;
    public final BlockingQueue resultQueue;

    public ResultTask(ApcClient owner, String key, ApcMessage request, long timeout, BlockingQueue resultQueue) {
        this.owner = owner;
        this.key = key;
        this.request = request;
        this.timeout = timeout;
        this.resultQueue = resultQueue;
    }

    @Override
    public void run() {
        ApcMessage result = null;
        try {
            try {
                result = ApcClient.sendRequest(this.owner, this.key, this.request, this.timeout);
            } catch (Throwable t) {
                // On any failure the result is a new message holding the request's data and
                // timeout. Only an APCException is attached, so other errors leave exception
                // unset.
                result = new ApcMessage(null, this.request.data, this.timeout);
                if (t instanceof APCException) {
                    result.exception = (APCException) t;
                }
            } finally {
                // offer does not block: if the queue is full it returns false and the result is
                // not queued.
                this.resultQueue.offer(result);
            }
        } catch (Throwable t) {
            // Logs anything thrown while offering, for example by a queue that rejects the result,
            // so it does not escape run.
            PcLogger.getInstance().logError(t);
        }
    }
}
