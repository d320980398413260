/*
 * Covers NorteRiaActivity opened for a watch task. The first test follows a deep link through
 * SchemeFilterActivity and then PushTransitionActivity, building each started intent in turn. It
 * then checks that the countdown text starts at 12 and has dropped after 3 s of looper time. The
 * second test marks v4 as watched in WatchDocStore and opens the screen on v1, which shows no
 * toast. It then stops the screen and delivers a new intent for v4; restarting shows the
 * duplicate-watch toast.
 */
package com.alnevia.video.norteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.push.PushTransitionActivity;
import com.alnevia.router.SchemeFilterActivity;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.assistant.WatchDocStore;
import app.privacy.PrivacyUtils;

/** J19: a video that the task center's watch task opens counts down from its length, in seconds. */
@RunWith(RobolectricTestRunner.class)
public class WatchTaskTest {

    @Test
    public void theWatchTasksVideoCountsDownFromItsLength() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Robolectric.buildActivity(SchemeFilterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "panipuri://com.funnypuri.client/app/moments/detail?type=4&newsId=v1&source=ssss_taskcenter_university"))).setup();
        Intent transit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PushTransitionActivity transition = Robolectric.buildActivity(PushTransitionActivity.class, transit).setup().get();
        // Up to 100 rounds with 50 ms sleeps, about 5 s, until the transition activity finishes;
        // the activity it launched is read only after that.
        for (int i = 0; i < 100 && !transition.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        NorteRiaActivity video = Robolectric.buildActivity(NorteRiaActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView count = video.findViewById(R.id.download_percent_txt);
        // Once the video plays, the count starts at its length (v1: 12 s) and goes down a second a second.
        for (int i = 0; i < 200 && count.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertEquals("12", count.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int left = Integer.parseInt(count.getText().toString());
        // Any value from 1 to 11 passes, so the exact number of ticks that ran during the three
        // seconds does not matter.
        assertTrue(left < 12 && left > 0);
    }

    @Test
    public void aWatchTaskScreenOpenedAgainOnAWatchedVideoSaysSo() {
        WatchDocStore.INSTANCE.setWatchDocIds("v4");
        ActivityController<NorteRiaActivity> video = Robolectric.buildActivity(NorteRiaActivity.class,
                watchIntent("v1", 12000)).setup();
        // v1 is not in WatchDocStore, so opening it must not toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        video.pause().stop();
        // The task center opens the stopped screen again on v4, watched already.
        video.newIntent(watchIntent("v4", 30000));
        // The new intent alone raises no toast here; the duplicate check shows only once the
        // screen is restarted.
        video.restart();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.watching_duplicate),
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * The item's duration is in milliseconds, so 12000 for v1 fits the 12 s countdown asserted
     * above; enter_way 24 is what these tests pass for a watch task.
     */
    private static Intent watchIntent(String docId, long duration) {
        ZalsaViaItem item = new ZalsaViaItem();
        item.docId = docId;
        item.duration = duration;
        return new Intent(RuntimeEnvironment.getApplication(), NorteRiaActivity.class)
                .putExtra("enter_way", 24).putExtra("data_item", item);
    }
}
