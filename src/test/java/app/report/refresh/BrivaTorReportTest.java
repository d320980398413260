package app.report.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnevia.HostApplication;
import com.alnevia.data.VideoDatabase;
import com.google.gson.JsonObject;

import app.cloudconfig.KvPrefs;
import app.cloudconfig.RefreshAction;
import app.report.ReportEvent;
import app.status.PrefsHelper;
import app.util.UserUtils;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * J53 and J52: report events of the app (ReportEvent with the BrivaTor channel, as the detail
 * page's stay-time report sends them) are queued by BrivaTorReportManager and posted as one batch
 * to the report URL of the server's settings (the API stand-in's report endpoint); a batch whose post fails is kept in the video
 * database and read back after a restart (a new database instance on the same file).
 */
@RunWith(RobolectricTestRunner.class)
public class BrivaTorReportTest {
    private MockWebServer server;
    private final BrivaTorReportManager manager = BrivaTorReportManager.Holder.instance;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // The start turned reporting off while the privacy notice was pending; the app starts
        // again once the user agrees, with it on.
        manager.enabled = true;
        // The batch settings of the config in force (the defaults: not periodic).
        new ConfigLoader(manager).run();
        manager.reportUrl = "";
        KvPrefs.putString("brivator_report_urlIN", "");
        manager.pendingEvents.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void stayTime(String docId) {
        ReportEvent.Builder builder = new ReportEvent.Builder().eventName("duration_detail_page");
        builder.putCustomParam("content_id", docId);
        builder.putCommonParam("content_id", docId);
        builder.setExtraReportEnabled(true);
        builder.build().dispatch();
    }

    /** Waits until the manager's thread holds that many events. */
    private void queued(int count) throws InterruptedException {
        for (int i = 0; i < 100 && manager.pendingEvents.size() < count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, manager.pendingEvents.size());
    }

    /** The cached batches, read on a background thread as ReportQueue reads them. */
    @SuppressWarnings("unchecked")
    private static List<? extends CacheRecord> cached() throws Exception {
        return (List<? extends CacheRecord>) Executors.newSingleThreadExecutor().submit(CacheLoader.INSTANCE).get();
    }

    @Test
    public void eventsAreBatchedAndPostedToTheConfiguredUrl() throws Exception {
        // The server's settings, fetched as the delayed start-up asks for them, give the report URL.
        UserUtils.withUserInfo(RefreshAction.instance);
        for (int i = 0; i < 100 && KvPrefs.getString("brivator_report_urlIN", "").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(HostApplication.server.url() + "/puri/v1/report", KvPrefs.getString("brivator_report_urlIN", ""));
        stayTime("d1");
        stayTime("d2");
        queued(2);

        // Sent together, one second after the last event (not periodic by default).
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<JsonObject> reports = HostApplication.server.store.table("reports");
        for (int i = 0; i < 100 && !reports.toString().contains("content_id=d2"); i++) {
            Thread.sleep(50);
        }
        String events = reports.toString();
        assertTrue(events, events.contains("content_id=d1") && events.contains("content_id=d2"));
        assertTrue(events, events.contains("did="));
    }

    @Test
    public void aBatchThatFailedIsReadBackAfterARestart() throws Exception {
        // Nothing listens at the configured URL: the post fails and the batch is saved.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String url = server.url("/report").toString();
        server.shutdown();
        PrefsHelper.putString("brivator_report_urlIN", url);
        stayTime("kept");
        queued(1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        List<? extends CacheRecord> records = cached();
        for (int i = 0; i < 100 && records.isEmpty(); i++) {
            Thread.sleep(100);
            records = cached();
        }
        assertEquals(1, records.size());
        VideoDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        VideoDatabase.instance = null;

        records = cached();
        assertEquals(1, records.size());
        assertTrue(records.get(0).reportLog, records.get(0).reportLog.contains("content_id=kept"));
        assertTrue(records.get(0).timestamp > 0);
    }
}
