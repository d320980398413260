/*
 * Opens VerticalVideoDetailActivity the way other screens do, through
 * AppUtils.navigateToVerticalVideo, and builds it from the intent that call started. For "v3" it
 * waits for the pager's first page and checks its title. For "v404" it waits until the empty view
 * or the error view shows, then asserts that the error view is the one shown.
 */
package com.alnevia.video.norteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.download.task.AppUtils;
import app.privacy.PrivacyUtils;

/** A video opened from a message (/app/video/vertical) plays on its own page; one the server doesn't hold shows the error view, which retries. */
@RunWith(RobolectricTestRunner.class)
public class VerticalVideoDetailActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, so about 5 s of looper time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static VerticalVideoDetailActivity open(String docId) {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        AppUtils.navigateToVerticalVideo(docId, new ArrayList<>(), 4, 4, null, null);
        // The navigation call only queues an intent on the application. It is taken here and then
        // used to build the activity, so the activity receives the same extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerticalVideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VerticalVideoDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aVideoFromAMessageShowsOnItsPageAndAMissingOneShowsTheErrorView() throws Exception {
        VerticalVideoDetailActivity page = open("v3");
        SlideViewPager pager = page.findViewById(R.id.viewPager);
        await(() -> pager.getCurPageView() != null);
        assertEquals("Fog lifting over the ridge", ((TextView) pager.getCurPageView().findViewById(R.id.tv_title)).getText().toString());

        VerticalVideoDetailActivity missing = open("v404");
        // Waiting on either view ends the wait early if the empty view shows instead; the next
        // line then fails at once rather than after a timeout.
        await(() -> missing.findViewById(R.id.ll_empty).isShown() || missing.findViewById(R.id.loadingError).isShown());
        assertTrue(missing.findViewById(R.id.loadingError).isShown());
    }
}
