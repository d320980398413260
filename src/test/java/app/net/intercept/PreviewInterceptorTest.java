package app.net.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.model.ApiResponse;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

/**
 * A request goes through an OkHttp client carrying the app's PreviewInterceptor to a loopback
 * server; the header is added only while preview is on.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewInterceptorTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        PreviewInterceptor.setPreviewEnabled(false);
    }

    private RecordedRequest get(OkHttpClient client, int status) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(status).setBody("{\"data\":{}}"));
        Request request = new Request.Builder().url(server.url("/api/feed")).build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(status, response.code());
        }
        return server.takeRequest();
    }

    @Test
    public void previewHeaderIsSentWhileEnabled() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new PreviewInterceptor(true)).build();
        assertEquals("true", get(client, 200).getHeader("preview"));
    }

    /**
     * The body is read the way RemoteRequest.parseResponse reads it: the server's head carries the
     * error code and message, and a body without a data object counts as a success.
     */
    @Test
    public void serverErrorInTheBodyIsMappedToAFailedResponse() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new PreviewInterceptor(true)).build();
        server.enqueue(new MockResponse().setBody("{\"head\":{\"code\":501,\"msg\":\"busy\",\"status\":1,\"time\":1700000000},\"data\":{\"list\":[]}}"));
        server.enqueue(new MockResponse().setBody("[1,2]"));
        String errorBody;
        try (Response response = client.newCall(new Request.Builder().url(server.url("/api/feed")).build()).execute()) {
            errorBody = response.body().string();
        }
        ApiResponse failed = ApiResponse.fromJson(errorBody);
        assertFalse(failed.isSuccess());
        assertEquals(501, failed.code);
        assertEquals("busy", failed.msg);
        assertEquals(1700000000L, failed.serverTime);
        assertEquals("{\"list\":[]}", failed.data);

        try (Response response = client.newCall(new Request.Builder().url(server.url("/api/list")).build()).execute()) {
            // Not a JSON object: no response at all.
            assertNull(ApiResponse.fromJson(response.body().string()));
        }
        ApiResponse plain = ApiResponse.fromJson("{\"items\":[]}");
        assertTrue(plain.isSuccess());
        assertEquals("{\"items\":[]}", plain.data);
        assertEquals("true", server.takeRequest().getHeader("preview"));
    }

    @Test
    public void disablingAnyInstanceTurnsThePreviewHeaderOffForAll() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new PreviewInterceptor(true)).build();
        // The flag is static: a second interceptor created with false switches the first one off.
        new PreviewInterceptor(false);
        RecordedRequest recorded = get(client, 500);
        assertNull(recorded.getHeader("preview"));
        assertEquals("/api/feed", recorded.getPath());
    }
}
