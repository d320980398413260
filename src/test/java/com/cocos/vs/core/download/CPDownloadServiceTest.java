/*
 * Runs CPDownloadService by calling its startDownload helper, taking the service intent that
 * Robolectric records, and starting that service by hand. Outcomes are read from the broadcasts it
 * sends and from the folders under the app's cocos_game directory. In these tests a broadcast
 * extra_status of 6 comes with a finished install and 5 with a failed download. Sources are file
 * URIs to temporary zips or URLs served by ApiServer from a temporary folder.
 */
package com.cocos.vs.core.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import sdk.android.api.base.ApiJsonUtils;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CPDownloadServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a new Application, so this static field is pointed at the
        // current one before every test.
        ApiJsonUtils.appContext = app;
    }

    /**
     * Builds a zip with one entry holding the given UTF-8 text, in a new temporary directory.
     */
    private File makeZip(String name, String entry, String text) throws Exception {
        File dir = Files.createTempDirectory("cpdl").toFile();
        File zip = new File(dir, name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip;
    }

    /**
     * Returns the newest broadcast of the download action whose extra_status is 5 or more,
     * scanning newest first, so lower statuses do not count as an end. It polls every 20 ms while
     * idling the main looper, and returns null if the timeout passes first.
     */
    private Intent lastStatus(int timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            for (int i = sent.size() - 1; i >= 0; i--) {
                int status = sent.get(i).getIntExtra("extra_status", 0);
                if ("com.vivo.vs:action_download_broad_cast".equals(sent.get(i).getAction()) && status >= 5) {
                    return sent.get(i);
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Fails at once if startDownload did not ask for CPDownloadService. Otherwise it runs the
     * service from that recorded intent.
     */
    private void start(String url, int gameId, String version) {
        CPDownloadService.startDownload(app, url, gameId, version);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CPDownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(CPDownloadService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void downloadUnzipsIntoVersionDirAndDropsOldVersions() throws Exception {
        // A folder for an older version, v0, of game 12, which the download of v1 is expected to
        // remove.
        File old = new File(app.getFilesDir(), "cocos_game/12/v0");
        assertTrue(old.mkdirs());
        File zip = makeZip("game.zip", "main.js", "run()");

        start(zip.toURI().toString(), 12, "v1");

        Intent status = lastStatus(5000);
        assertEquals(6, status.getIntExtra("extra_status", 0));
        assertEquals(12, status.getIntExtra("extra_gameid", 0));
        File dir = new File(app.getFilesDir(), "cocos_game/12/v1");
        assertEquals("run()", new String(Files.readAllBytes(new File(dir, "main.js").toPath()), StandardCharsets.UTF_8));
        // The zip is downloaded into the version folder as game.zip, and must be gone after
        // unzipping.
        assertFalse("zip is removed after unzip", new File(dir, "game.zip").exists());
        assertFalse("other versions are removed", old.exists());
    }

    @Test
    public void wholeZipLeftFromEarlierRunIsDownloadedAfresh() throws Exception {
        File zip = makeZip("game.zip", "main.js", "run()");
        File data = Files.createTempDirectory("cpdl").toFile();
        assertTrue(new File(data, "media").mkdirs());
        Files.copy(zip.toPath(), new File(data, "media/game.zip").toPath());
        // The app stopped after an earlier download ended, before it was unzipped.
        File dir = new File(app.getFilesDir(), "cocos_game/15/v1");
        assertTrue(dir.mkdirs());
        // A complete game.zip already sits in the version folder. The test checks that the run
        // still ends in status 6 by fetching the zip from the server.
        Files.copy(zip.toPath(), new File(dir, "game.zip").toPath());
        // ApiServer serves the data folder, so the zip is reachable at /media/game.zip. It is
        // stopped in finally even when the assert fails.
        ApiServer api = ApiServer.start(data);
        try {
            start(api.url() + "/media/game.zip", 15, "v1");
            assertEquals(6, lastStatus(5000).getIntExtra("extra_status", 0));
        } finally {
            api.stop();
        }
    }

    @Test
    public void missingSourceReportsDownloadFailure() throws Exception {
        File gone = new File(Files.createTempDirectory("cpdl").toFile(), "none.zip");
        start(gone.toURI().toString(), 13, "v1");
        assertEquals(5, lastStatus(5000).getIntExtra("extra_status", 0));
    }

    @Test
    public void versionOutsideGameDirIsRejected() throws Exception {
        File zip = makeZip("game.zip", "main.js", "x");
        // The version "../7" would resolve to cocos_game/7. Expected: no broadcast is sent and
        // that folder is never made.
        start(zip.toURI().toString(), 14, "../7");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertFalse(new File(app.getFilesDir(), "cocos_game/7").exists());
    }

    @Test
    public void emptyUrlNeverStartsService() {
        // An empty URL must not even record a service start.
        CPDownloadService.startDownload(app, "", 1, "v1");
        assertEquals(null, shadowOf(app).getNextStartedService());
    }
}
