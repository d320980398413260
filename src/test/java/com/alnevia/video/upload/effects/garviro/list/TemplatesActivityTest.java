/*
 * Checks that the templates home, reached through the ARouter route the effects page uses, shows
 * three templates and one tag from the server, and that tapping that tag starts the template list
 * for it. The route is navigated first, so the test gets the Intent the app itself would start,
 * and that Intent builds the activity. The activity's first fragment is the home collage fragment.
 * Loading runs off the test thread, so await polls until both the list and the tag row are filled
 * before any view is touched.
 */
package com.alnevia.video.upload.effects.garviro.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.homepage.fragment.collage.HomeCollageFragment;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** J37: the templates' home, opened as the effects page opens it, shows the API stand-in's tags and templates; a tag opens its template list. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesActivityTest {

    /**
     * Polls the condition up to 400 times, draining the main looper and sleeping 25 ms between
     * tries (about 10 s), then fails the test if it still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aTagOpensItsTemplates() throws Exception {
        ARouter.getInstance().build("/app/video/templates").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TemplatesActivity activity = Robolectric.buildActivity(TemplatesActivity.class, intent).setup().get();
        HomeCollageFragment home = (HomeCollageFragment) activity.getSupportFragmentManager().getFragments().get(0);

        await(() -> home.recommendListFragment.adapter.getData().size() == 3 && home.tableLayout.getChildCount() == 1);
        // Tag views sit one level down, inside the table layout's first child, so two casts to
        // ViewGroup are needed to reach the Love tag.
        ViewGroup love = (ViewGroup) ((ViewGroup) home.tableLayout.getChildAt(0)).getChildAt(0);
        assertEquals("Love", ((TextView) love.findViewById(R.id.tv_title)).getText().toString());

        love.performClick();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoGarviRoListActivity.class.getName(), list.getComponent().getClassName());
        // The tag id travels as an int extra; with a default of 0, a missing extra fails the check
        // against 1 instead of passing by chance.
        assertEquals(1, list.getIntExtra("tagId", 0));
    }
}
