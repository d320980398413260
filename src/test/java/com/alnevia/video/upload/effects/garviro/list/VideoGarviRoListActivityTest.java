/*
 * Drives the template list from the shoot page's route with a signed-in user. It waits for the
 * pager's four pages, then checks one tag's title and the page shown first. It then moves to the
 * Love page and checks its two templates in order. Finally it taps the first one and checks that
 * the edit activity receives it as a Parcelable. The tab fragment is the activity's first
 * fragment, and the page is found by tagId among that fragment's child fragments. Signing out at
 * the end leaves no user behind for later tests.
 */
package com.alnevia.video.upload.effects.garviro.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.collage.list2.VideoGarviRoHistoryListFragment;
import com.alnevia.account.SignIn;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity;

/**
 * J37: the template list, opened as the shoot page opens it, lists the API stand-in's templates by
 * tag, and a picked template opens its edit page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoGarviRoListActivityTest {

    /**
     * Up to 400 looper drains 25 ms apart, about 10 s, before the final hard assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aTagListsItsTemplates() throws Exception {
        SignIn.withPhone("+91 98111 22377");
        // Both extras are passed as the shoot page passes them, including an empty topicKey, so
        // the activity takes the same setup branch it takes there.
        ARouter.getInstance().build("/app/video/collage").withString("source", "shoot").withString("topicKey", "").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoGarviRoListActivity activity = Robolectric.buildActivity(VideoGarviRoListActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // History and All lead the server's two tags; All is shown first.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("Love", pager.getAdapter().getPageTitle(2));
        // Index 1 is All, because History holds index 0.
        assertEquals(1, pager.getCurrentItem());
        // "Love" (tag 1) holds templates 11 and 13, not 12.
        pager.setCurrentItem(2);
        // Draining the looper after the page change lets the pager attach the Love page's fragment
        // before the child fragments are searched.
        ShadowLooper.idleMainLooper();
        VideoGarviRoTabFragment tabs = (VideoGarviRoTabFragment) activity.getSupportFragmentManager().getFragments().get(0);
        VideoGarviRoHistoryListFragment page = (VideoGarviRoHistoryListFragment) tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoGarviRoHistoryListFragment && ((VideoGarviRoHistoryListFragment) f).tagId == 1).findFirst().orElseThrow();
        await(() -> page.requireAdapter().getData().size() == 2);
        assertEquals("heart-frames", ((VideoGarviRoBean) page.requireAdapter().getData().get(0)).getKey());
        assertEquals("sunset-slides", ((VideoGarviRoBean) page.requireAdapter().getData().get(1)).getKey());

        // Picking a template opens its edit page with it.
        // A tap within 300 ms of the list's last one is dropped.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The RecyclerView gets no screen layout here, so measuring it and laying it out at
        // 720x1280 by hand creates the row views that getChildAt(0) returns.
        page.requireRecyclerView().measure(0, 0);
        page.requireRecyclerView().layout(0, 0, 720, 1280);
        page.requireRecyclerView().getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoGarviRoEditActivity.class.getName(), edit.getComponent().getClassName());
        // The picked bean reaches the edit page under the combination_data extra, and its key
        // identifies which template was tapped.
        assertEquals("heart-frames", ((VideoGarviRoBean) edit.getParcelableExtra("combination_data")).getKey());
        SignIn.signOut();
    }
}
