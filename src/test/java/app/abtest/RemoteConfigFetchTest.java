package app.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import app.report.refresh.BrivaTorReportManager;
import app.report.refresh.ConfigLoader;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;

/**
 * J53: the remote config fetch that AppAsyncInit starts (fetchAndActivate with its
 * TaskCompleteListener) takes the values from the config server; they replace the defaults in
 * the app's config store, and the report manager takes its new batch settings from them.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigFetchTest {
    private MockWebServer server;
    private final BrivaTorReportManager manager = BrivaTorReportManager.Holder.instance;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        FirebaseRemoteConfig.fetchUrl = server.url("/remote-config").toString();
    }

    @After
    public void tearDown() throws Exception {
        FirebaseRemoteConfig.fetchUrl = null;
        RemoteConfigHelper.configStore.put("brivator_report", null);
        new ConfigLoader(manager).run();
        server.shutdown();
    }

    private static Task<Boolean> fetch() {
        Task<Boolean> task = FirebaseRemoteConfig.getInstance().fetchAndActivate();
        task.addOnCompleteListener(new TaskCompleteListener(SystemClock.elapsedRealtime()));
        return task;
    }

    /** The task's result once it completes (the test runs on the main thread, where Tasks.await may not). */
    private static Task<Boolean> done(Task<Boolean> task) throws InterruptedException {
        for (int i = 0; i < 100 && !task.isComplete(); i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(task.isComplete());
        return task;
    }

    @Test
    public void fetchedValuesReplaceTheDefaults() throws Exception {
        assertEquals(20, RemoteConfigHelper.getInstance().getReportBatchSize());
        server.enqueue(new MockResponse().setBody(
                "{\"entries\":{\"brivator_report\":\"{\\\"batchSize\\\":2,\\\"periodic\\\":true,\\\"intervalMs\\\":5000}\"}}"));

        assertTrue(done(fetch()).getResult());
        for (int i = 0; i < 100 && manager.batchSize != 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(2, manager.batchSize);
        assertEquals(5000, manager.flushIntervalMs);
        assertTrue(manager.periodic);
        assertEquals("/remote-config", server.takeRequest().getPath());

        // The same answer again activates nothing new; an error answer fails the fetch and the
        // fetched values stay.
        server.enqueue(new MockResponse().setBody(
                "{\"entries\":{\"brivator_report\":\"{\\\"batchSize\\\":2,\\\"periodic\\\":true,\\\"intervalMs\\\":5000}\"}}"));
        assertFalse(done(fetch()).getResult());
        server.enqueue(new MockResponse().setResponseCode(503));
        assertFalse(done(fetch()).isSuccessful());
        assertEquals(2, RemoteConfigHelper.getInstance().getReportBatchSize());
    }
}
