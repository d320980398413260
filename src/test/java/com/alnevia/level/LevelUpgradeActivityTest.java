/*
 * Tests the me page (home tab 4) for a user signed in through SignIn against
 * HostApplication.server, whose JSON user record the test edits in place. One test lets the first
 * visit record level 1, raises the level to 2, and expects a LevelUpgradeActivity start with
 * content_type 2, then builds that popup and closes it. The other test turns on the "alteno"
 * remote config, stores three of the user's videos with points 12, 0 and 30, and opens the points
 * guide's share dialog. Its poster grid should hold two videos, the 30-point one first. The @After
 * method tears the home screen down and signs out.
 */
package com.alnevia.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alnevia.HostApplication;

import com.alnevia.account.SignIn;
import com.alnevia.homepage.HomePageActivity;
import com.funnypuri.client.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import alteno.model.AltenoShareEntity;
import app.abtest.RemoteConfigHelper;
import app.alteno.share.AltenoShareDialog;
import app.alteno.share.AltenoShareManager;
import app.privacy.PrivacyUtils;
import common.app.home.welcome.Prefs;
import user.level.CreatorLevelHelper;

import java.util.Collections;

/**
 * J19: the me page shows the points, and a level that rose since it last looked opens the level
 * popup; its points guide opens the share poster with the videos that earned points.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelUpgradeActivityTest {

    private ActivityController<HomePageActivity> homeScreen;

    /** Home closed and the session ended, as later tests expect a process without them. */
    @After
    public void leave() throws Exception {
        // This is null when a test failed before home was built.
        if (homeScreen != null) homeScreen.pause().stop().destroy();
        SignIn.signOut();
    }

    @Test
    public void aRisenLevelOpensTheUpgradePopup() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        // The returned object is the server's own user record, so a property added to it is what
        // later fetches report.
        JsonObject user = SignIn.withPhone("+91 9800000003");
        user.addProperty("level", 1);
        user.addProperty("points", 150);

        homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = homeScreen.get();
        TabLayout tabs = home.findViewById(R.id.home_tab);
        tabs.getTabAt(4).select();
        // The first visit stores level 1 as the last level seen. The wait polls until that has
        // happened.
        SignIn.await(() -> CreatorLevelHelper.getLastLevel() == 1);
        // The first look shows the points and only records the level: no popup.
        assertEquals("150", ((TextView) home.findViewById(R.id.tv_alteno)).getText().toString());
        // Nothing has risen yet, so no popup start should be found.
        assertNull(nextLevelPopup(home));

        // Only the server's record changes. The page sees level 2 on its next load.
        user.addProperty("level", 2);
        // Leaving the me tab and selecting it again makes the page load the user once more.
        tabs.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        tabs.getTabAt(4).select();
        SignIn.await(() -> nextLevelPopup(home) != null);
        Intent popup = nextLevelPopup(home);
        // content_type carries the new level, 2.
        assertEquals(2, popup.getIntExtra("content_type", 0));

        LevelUpgradeActivity page = Robolectric.buildActivity(LevelUpgradeActivity.class, popup).setup().get();
        // level_upgrade_content formatted with the level, 2.
        assertEquals(page.getString(R.string.level_upgrade_content, 2), ((TextView) page.findViewById(R.id.level_text)).getText().toString());
        page.findViewById(R.id.level_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePointsPosterListsTheVideosThatEarnedPoints() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        // The "alteno" config is given as JSON with eligible true and strategy 1.
        RemoteConfigHelper.RemoteConfigCache.initAllConfig(Collections.singletonMap("alteno", "{\"eligible\":true,\"strategy\":1}"), true);
        JsonObject user = SignIn.withPhone("+91 9800000004");
        user.addProperty("points", 90);
        // The ids come from the double, so they are "alteno12.0", "alteno0.0" and "alteno30.0".
        for (double points : new double[]{12, 0, 30}) {
            JsonObject video = new JsonObject();
            video.addProperty("id", "alteno" + points);
            video.addProperty("userId", user.get("id").getAsString());
            video.addProperty("cover", "cover-a.png");
            video.addProperty("alteno", points);
            // The videos go into the server's "videos" store, tied to this user by userId.
            HostApplication.server.store.add("videos", video);
        }
        AltenoShareManager.INSTANCE.loadShareList(true);
        // The share list loads asynchronously. The wait runs until it is no longer null.
        SignIn.await(() -> AltenoShareManager.shareList != null);

        homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = homeScreen.get();
        ((TabLayout) home.findViewById(R.id.home_tab)).getTabAt(4).select();
        // The test waits until the guide icon is actually shown before tapping it.
        SignIn.await(() -> home.findViewById(R.id.iv_alteno_guide).isShown());
        home.findViewById(R.id.iv_alteno_guide).performClick();
        ShadowLooper.idleMainLooper();

        Fragment poster = null;
        // The dialog is found by type among the home screen's fragments.
        for (Fragment shown : home.getSupportFragmentManager().getFragments()) {
            if (shown instanceof AltenoShareDialog) poster = shown;
        }
        GridView posters = poster.requireView().findViewById(R.id.gv_alteno_share_poster);
        // Two posters means the 0-point video is left out. The first item, "alteno30.0", shows the
        // highest points first.
        assertEquals(2, posters.getAdapter().getCount());
        assertEquals("alteno30.0", ((AltenoShareEntity) posters.getAdapter().getItem(0)).getDocId());
    }

    private static Intent nextLevelPopup(HomePageActivity home) {
        Intent next;
        // Starts of other activities are taken off the queue until a LevelUpgradeActivity start is
        // at its head. That start is only peeked, so it stays queued and repeated calls return it
        // again. When the queue runs out, null is returned.
        while ((next = shadowOf(home).peekNextStartedActivity()) != null
                && !LevelUpgradeActivity.class.getName().equals(next.getComponent().getClassName())) {
            shadowOf(home).getNextStartedActivity();
        }
        return next;
    }
}
