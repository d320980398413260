package com.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.main.UrlConstants;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone pages' server calls against a loopback server standing in for the app's API host.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyApiTest {
    private MockWebServer server;
    private String savedBaseUrl;
    private final List<String> outcomes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        savedBaseUrl = UrlConstants.API_BASE_URL;
        UrlConstants.API_BASE_URL = server.url("/").toString().replaceAll("/$", "");
    }

    @After
    public void tearDown() throws Exception {
        UrlConstants.API_BASE_URL = savedBaseUrl;
        server.shutdown();
    }

    private Function0<Unit> record(final String outcome) {
        return () -> {
            outcomes.add(outcome);
            return Unit.INSTANCE;
        };
    }

    private void awaitOutcome() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (outcomes.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void acceptedCodeIsVerifiedAndRejectedCodeFails() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"head\":{\"code\":200},\"data\":{}}"));
        VerifyApi.INSTANCE.checkCode("+919876543210", "1234", record("verified"), record("failed"));
        awaitOutcome();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/puri/v1/phone/verify/check", request.getPath());
        assertEquals("phone=%2B919876543210&code=1234", request.getBody().readUtf8());
        assertEquals("[verified]", outcomes.toString());

        outcomes.clear();
        server.enqueue(new MockResponse().setBody("{\"head\":{\"code\":40001,\"msg\":\"wrong code\"},\"data\":{}}"));
        VerifyApi.INSTANCE.checkCode("+919876543210", "0000", record("verified"), record("failed"));
        awaitOutcome();
        assertEquals("[failed]", outcomes.toString());
    }

    @Test
    public void sendingCodeReportsFailureWhenServerErrs() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        final List<Object> sent = new ArrayList<>();
        Function1<Object, Unit> onSent = data -> {
            sent.add(data);
            return Unit.INSTANCE;
        };
        VerifyApi.INSTANCE.sendCode("+919876543210", onSent, record("failed"));
        awaitOutcome();
        assertTrue(sent.isEmpty());
        assertEquals("[failed]", outcomes.toString());
        assertEquals("/puri/v1/phone/verify/send", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }
}
