package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.lorvaria.server.ProductServerStub;
import com.nfgame.sdk.ApiResult;
import com.nfgame.sdk.ApiResultFactory;
import com.nfgame.sdk.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The H5-game SDK's form POST: a JSON answer reaches the parser as its declared type; an HTTP error gives a failed result. */
@RunWith(RobolectricTestRunner.class)
public class HttpJsonClientTest {

    private ProductServerStub server;

    /** Hands the answer's code back as the result data. */
    static final class CodeParser extends ResponseParser<JSONObject, Integer> {
        @Override
        public ApiResult<Integer> parseResponse(ApiResultFactory factory, JSONObject response) {
            return factory.create(response == null ? null : response.getInteger("code"));
        }
    }

    @Before
    public void start() throws Exception {
        server = ProductServerStub.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void answerParsedAndErrorReported() throws Exception {
        RequestParams params = new RequestParams();
        params.put("game id", "g 1");

        ApiResult<Integer> ok = HttpJsonClient.postForResult(server.getUrl(), params, new CodeParser());
        assertTrue(ok.success);
        assertEquals(Integer.valueOf(0), ok.data);
        assertEquals("game id=g+1", server.getReceived().get(0).body);

        ApiResult<Integer> failed = HttpJsonClient.postForResult(server.getUrl() + "/unknown", params, new CodeParser());
        assertFalse(failed.success);
        assertNull(failed.data);
    }
}
