package unnamed;

import android.content.Context;

import com.obraren.tool.network.response.IResponse;

/**
 * Asks the product server for its current time (ms); the answer's data is the time stamp. The call's path is not
 * known here, so it goes to the server's root.
 */
public class TimestampFetcher {
    public TimestampFetcher(Context context) {
    }

    public void fetchTimestamp(IResponse<Long> response) {
        ServiceLocator.findService(ReportParams.getBaseUrl("")).enqueue(response);
    }
}
