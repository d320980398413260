/*
 * Tests the following and fans lists against the sample users' follows held in the server store.
 * The helper open builds a list page with the "userId" extra, and rows reads that page's adapter
 * data, which the tests poll with Social.await until the load fills it. One test reaches the fans
 * page from the home screen's tab. One follows from a row of u2's following list and then taps
 * again, getting only a confirm step. The last checks the empty message for a user who follows no
 * one.
 */
package com.alnevia.account.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.homepage.HomePageActivity;
import com.alnevia.social.Social;
import com.alnevia.view.FollowButton;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.fans.FansInfo;

/** J25: a user's following and fans lists (the sample users' follows), opened from the me page; follow and unfollow from a row. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {

    /**
     * Reads the page's list adapter data field once. The cast assumes that adapter holds FansInfo
     * rows.
     */
    private static List<FansInfo> rows(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        return ((BaseQuickAdapter<FansInfo, ?>) list.getAdapter()).data;
    }

    /**
     * Builds the page through setup with the user whose list it shows in the "userId" extra, the
     * key the home screen's fans tap also uses.
     */
    private static <T extends android.app.Activity> T open(Class<T> page, String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("userId", userId);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void theMePagesFansOpenTheListOfWhoFollowsTheUser() throws Exception {
        Social.signIn("u3");
        org.robolectric.android.controller.ActivityController<HomePageActivity> homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = homeScreen.get();
        ((TabLayout) home.findViewById(R.id.home_tab)).getTabAt(4).select();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Social.tap(home.findViewById(R.id.fans_layout));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), opened.getComponent().getClassName());
        // The fans page opens for the signed-in user u3 themself.
        assertEquals("u3", opened.getStringExtra("userId"));
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, opened).setup().get();

        List<FansInfo> rows = rows(fans);
        // The list loads asynchronously, so the single fan row is awaited.
        Social.await(() -> rows.size() == 1);
        assertEquals("u2", rows.get(0).userId);
        assertEquals("Tomas Reyes", rows.get(0).nickName);
        // u3 does not follow u2 back.
        assertEquals(0, rows.get(0).followStatus);
        // Home closed, so that its observers leave the next tests alone.
        homeScreen.pause().stop().destroy();
    }

    @Test
    public void followingAUserFromTheListFollowsThemAndUnfollowAsksFirst() throws Exception {
        Social.signIn("u1");
        FollowActivity following = open(FollowActivity.class, "u2");
        RecyclerView list = following.findViewById(R.id.recycle_view);
        List<FansInfo> rows = rows(following);
        // u2's two follows have to be loaded before rows are read by index.
        Social.await(() -> rows.size() == 2);
        // u2 follows u1 (the signed-in user: no button) and u3.
        assertEquals(-1, rows.get(0).followStatus);
        FansInfo u3 = rows.get(1);
        assertEquals(0, u3.followStatus);

        // Laid out by hand so that child 1 exists as the view for rows index 1.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        FollowButton button = list.getChildAt(1).findViewById(R.id.btn_follow);
        Social.tap(button);
        // A status of 1 means u1 now follows u3, the change from 0 before the tap.
        Social.await(() -> u3.followStatus == 1);
        // The server's record of u1 gains u3 in its follows.
        assertTrue(Social.user("u1").getAsJsonArray("follows").contains(new JsonPrimitive("u3")));

        // A second tap only asks; nothing is sent until the dialog's unfollow.
        Social.tap(button);
        // A second fragment on the page is taken as the unfollow dialog having been shown.
        Social.await(() -> following.getSupportFragmentManager().getFragments().size() == 2);
        assertEquals(1, u3.followStatus);
        // u1 keeps both follows, u3 included, as nothing has been sent yet.
        assertEquals(2, Social.user("u1").getAsJsonArray("follows").size());
    }

    @Test
    public void aUserWhoFollowsNoOneShowsTheEmptyMessage() throws Exception {
        Social.signIn("u1");
        FollowActivity following = open(FollowActivity.class, "u3");
        // The empty view is found only once the load has reported no rows, so its appearance is
        // awaited.
        Social.await(() -> following.findViewById(R.id.tv_empty_title) != null);
        assertEquals(following.getString(R.string.no_following), ((TextView) following.findViewById(R.id.tv_empty_title)).getText().toString());
        // isShown also requires every ancestor to be visible, not just the view itself.
        assertTrue(following.findViewById(R.id.tv_empty_title).isShown());
    }
}
