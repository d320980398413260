/*
 * Calls ErrorUploadIntentSer's onHandleIntent directly on the test thread, with a crash log
 * written at the service's errorLogPath. The result is checked against the file and
 * HostApplication.server's gameErrors table. The upload finishes asynchronously, so the first test
 * polls until the file is deleted. The second test feeds cut-off JSON and expects the file to stay
 * and nothing to be stored.
 */
package com.cocos.vs.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alnevia.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The game platform's crash log goes to the game box (the API stand-in) and is deleted once it took it. */
@RunWith(RobolectricTestRunner.class)
public class ErrorUploadIntentSerTest {

    @Test
    public void aCrashLogIsUploadedThenDeleted() throws Exception {
        ErrorUploadIntentSer service = Robolectric.buildService(ErrorUploadIntentSer.class).create().get();
        // No log: nothing is sent.
        service.onHandleIntent(new Intent());
        File log = new File(service.errorLogPath);
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "{\"gameId\": 102, \"errorInfo\": \"NullPointerException at level 3\"}".getBytes(StandardCharsets.UTF_8));

        service.onHandleIntent(new Intent());
        // Polls up to 600 times, 25 ms apart, idling the main looper until the service deletes the
        // log.
        for (int i = 0; i < 600 && log.exists(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertFalse(log.exists());
        assertEquals(1, HostApplication.server.store.table("gameErrors").size());
        assertEquals("NullPointerException at level 3", HostApplication.server.store.table("gameErrors").get(0).get("errorInfo").getAsString());
    }

    @Test
    public void aCrashLogCutOffWhileWrittenIsNotSent() throws Exception {
        ErrorUploadIntentSer service = Robolectric.buildService(ErrorUploadIntentSer.class).create().get();
        File log = new File(service.errorLogPath);
        log.getParentFile().mkdirs();
        // The JSON stops mid-string, as a log would if the write was interrupted.
        Files.write(log.toPath(), "{\"gameId\": 102, \"errorInfo\": \"NullPointer".getBytes(StandardCharsets.UTF_8));

        service.onHandleIntent(new Intent());
        ShadowLooper.idleMainLooper();
        assertTrue(log.exists());
        // The table is empty and the file is still there, so a later run can retry once the log is
        // whole.
        assertEquals(0, HostApplication.server.store.table("gameErrors").size());
    }
}
