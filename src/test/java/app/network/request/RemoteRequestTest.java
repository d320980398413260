package app.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.model.ApiResponse;
import app.model.ErrorCode;
import app.util2.CommonUtils;

import net.gardanex.ServerException;

import app.model.NoRetryClientProvider;

import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

/**
 * J51: a request of the app (RemoteRequest on the API client that AppNetTask sets up at start)
 * reaches a loopback server with the common parameters and the URL signature; an error head
 * becomes the app's ServerException; a dropped connection is retried as RetryInterceptor says.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteRequestTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RemoteRequest get(String path) {
        RemoteRequest request = new RemoteRequest();
        request.setParams(CommonUtils.buildCommonParams());
        request.url = server.url(path).toString();
        return request;
    }

    @Test
    public void requestCarriesCommonParamsAndAnErrorHeadFails() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"head\":{\"code\":200,\"time\":1700000000},\"data\":{\"ok\":1}}"));
        server.enqueue(new MockResponse().setBody("{\"head\":{\"code\":501,\"msg\":\"busy\"},\"data\":{}}"));

        ApiResponse response = get("/puri/v1/pref").blockingFirst();
        assertEquals("{\"ok\":1}", response.data);
        HttpUrl sent = server.takeRequest().getRequestUrl();
        assertEquals("com.funnypuri.client", sent.queryParameter("pkg"));
        assertEquals("20221117", sent.queryParameter("version_code"));
        assertNotNull(sent.queryParameter("timestamp"));

        try {
            get("/puri/v1/pref").blockingFirst();
            fail("an error head must fail the request");
        } catch (ServerException e) {
            assertEquals(501, e.code);
        }
    }

    /** Params without a timestamp cannot be signed, so the app's signer leaves them in the query. */
    @Test
    public void paramsWithoutATimestampAreSentAsTheyAre() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"head\":{\"code\":200,\"time\":1700000000},\"data\":{\"ok\":1}}"));
        RemoteRequest request = new RemoteRequest();
        assertNotNull(request.getSigner());
        HashMap<String, String> params = new HashMap<>();
        params.put("docId", "v1");
        request.setParams(params);
        request.url = server.url("/puri/v1/pref").toString();

        request.blockingFirst();
        HttpUrl sent = server.takeRequest().getRequestUrl();
        assertEquals("v1", sent.queryParameter("docId"));
        assertNull(sent.queryParameter("z"));
    }

    /** Each error head keeps its own code; the server-error kind stays as it is. */
    @Test
    public void aLaterServerErrorLeavesAnEarlierOneAsItWas() {
        ServerException busy = new ServerException(501, "busy");
        new ServerException(403, "denied");
        assertEquals(1008, busy.error.code);
        assertEquals(1008, ErrorCode.SERVER_ERROR.code);
    }

    /** A streamed POST (requestMode 1) made without a body ends in an error, not a crash. */
    @Test
    public void streamedPostWithoutBodyFails() throws Exception {
        RemoteRequest request = new RemoteRequest(2);
        request.url = server.url("/puri/v1/pref").toString();
        request.requestMode = 1;
        request.setJsonParams(null);

        TestObserver<ApiResponse> observer = request.test();
        observer.assertError(e -> "request body is empty".equals(e.getMessage()));
        assertEquals(0, server.getRequestCount());
    }

    private int attempts(OkHttpClient client, String method, int drops, boolean thenAnswer) {
        int before = server.getRequestCount();
        for (int i = 0; i < drops; i++) {
            server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        }
        if (thenAnswer) {
            // Closed after the answer, so that the next call opens a new connection.
            server.enqueue(new MockResponse().setBody("{}").addHeader("Connection", "close"));
        }
        Request.Builder request = new Request.Builder().url(server.url("/puri/v1/feed"));
        if (method.equals("POST")) {
            request.post(RequestBody.create(null, "a=1"));
        }
        try (Response response = client.newCall(request.build()).execute()) {
            assertEquals(200, response.code());
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("unexpected end of stream"));
        }
        return server.getRequestCount() - before;
    }

    /**
     * The API client's retry rule (a fresh client from NoRetryClientProvider, as the app builds
     * it): the first two GETs are retried on any I/O error, up to MAX_RETRY attempts; then the
     * retry budget is spent and only connection failures are retried; a POST is never retried
     * for a dropped stream.
     */
    @Test
    public void droppedConnectionIsRetriedWhileTheBudgetLasts() throws Exception {
        OkHttpClient client = NoRetryClientProvider.INSTANCE.invoke();
        assertEquals(3, attempts(client, "GET", 2, true));
        assertEquals(3, attempts(client, "GET", 3, false));
        assertEquals(1, attempts(client, "GET", 1, false));
        assertEquals(1, attempts(client, "POST", 1, false));
    }
}
