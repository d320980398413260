package app.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import app.report.refresh.BrivaTorReportManager;
import app.report.refresh.ConfigLoader;

import com.alnevia.HostApplication;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * J53: the remote config fetch that AppAsyncInit starts (fetchAndActivate with its
 * TaskCompleteListener) takes the values from the config server (the API stand-in's); they
 * replace the defaults in the app's config store, and the report manager takes its new batch
 * settings from them.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigFetchTest {
    private final BrivaTorReportManager manager = BrivaTorReportManager.Holder.instance;

    @After
    public void tearDown() {
        RemoteConfigHelper.configStore.put("brivator_report", null);
        new ConfigLoader(manager).run();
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
        JsonObject entry = new JsonObject();
        entry.addProperty("key", "brivator_report");
        entry.addProperty("value", "{\"batchSize\":2,\"periodic\":true,\"intervalMs\":5000}");
        HostApplication.server.store.add("remote_config", entry);

        assertTrue(done(fetch()).getResult());
        for (int i = 0; i < 100 && manager.batchSize != 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(2, manager.batchSize);
        assertEquals(5000, manager.flushIntervalMs);
        assertTrue(manager.periodic);

        // The same answer again activates nothing new; an error answer (a server without the
        // config) fails the fetch and the fetched values stay.
        assertFalse(done(fetch()).getResult());
        String url = FirebaseRemoteConfig.fetchUrl;
        FirebaseRemoteConfig.fetchUrl = HostApplication.server.url() + "/no-config";
        try {
            assertFalse(done(fetch()).isSuccessful());
        } finally {
            FirebaseRemoteConfig.fetchUrl = url;
        }
        assertEquals(2, RemoteConfigHelper.getInstance().getReportBatchSize());
    }
}
