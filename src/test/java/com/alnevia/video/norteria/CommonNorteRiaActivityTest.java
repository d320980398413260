package com.alnevia.video.norteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.homepage.HomePageActivity;
import com.funnypuri.client.R;

import common.app.home.welcome.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.privacy.PrivacyUtils;
import app.status.LanguageSettings;

/** A video tapped in home's following tab opens the detail on it, where sliding moves through its list. */
@RunWith(RobolectricTestRunner.class)
public class CommonNorteRiaActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aTappedVideoOpensItsDetailAndSlidingMovesToTheNextAndPreviousVideo() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        // The user turned auto-play off in Settings: the detail stays on a video when its short clip ends.
        LanguageSettings.getInstance().prefs.putBoolean("pref_setting_auto_play_next", false);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Signed out, the following tab lists recommended users, each with their latest videos.
        home.findViewById(R.id.tv_home_following).performClick();
        RecyclerView users = home.findViewById(R.id.recycle_view);
        await(() -> users.getChildCount() > 1);
        // Row 0 is the list's header; the first user (Mara Lind) has v1, v4 and v7.
        RecyclerView videos = users.getChildAt(1).findViewById(R.id.recycle_view);
        await(() -> videos.getChildCount() == 3);
        videos.getChildAt(1).performClick();

        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonNorteRiaActivity.class.getName(), detail.getComponent().getClassName());
        CommonNorteRiaActivity activity = Robolectric.buildActivity(CommonNorteRiaActivity.class, detail).setup().get();
        SlideViewPager pager = activity.findViewById(R.id.viewpager);
        // The pager lays out the pages beside the tapped one too; it settles on the tapped one.
        await(() -> pager.getCurPageView() != null && "v4".equals(pager.getCurPageView().zalsaViaItem.docId));

        pager.setCurrentItem(2);
        await(() -> "v7".equals(pager.getCurPageView().zalsaViaItem.docId));
        pager.setCurrentItem(0);
        await(() -> "v1".equals(pager.getCurPageView().zalsaViaItem.docId));
    }
}
