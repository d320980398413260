package com.alnevia.follow2.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alnevia.HostApplication;
import com.alnevia.social.Social;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.follow.UserInfo;
import app.friend.FriendListFragment;
import app.friend.model.FragmentInfo;
import app.loadmore.view.LoadMoreView;

/** J26: the add-friend page: users to add, followed from the row, and the friends (who follow back). */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    private static List<UserInfo> rows(AddFriendActivity page, int tab) {
        FriendListFragment list = (FriendListFragment) ((FragmentInfo) page.pagerAdapter.pages.get(tab)).fragment;
        return ((BaseQuickAdapter<UserInfo, ?>) list.requireRecyclerView().getAdapter()).data;
    }

    @Test
    public void listsUsersToAddAndFriends() throws Exception {
        Social.signIn("u1");
        // The me page opens it by its path.
        ARouter.getInstance().build("/app/page/add_friend").navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddFriendActivity page = Robolectric.buildActivity(AddFriendActivity.class, opened).setup().get();

        // u1 follows u2 only; u3 is to add, u2 (who follows back) is a friend.
        Social.await(() -> rows(page, 0).size() == 1 && rows(page, 1).size() == 1);
        UserInfo u3 = rows(page, 0).get(0);
        assertEquals("Ines Aubert", u3.nickname);
        assertEquals("Tomas Reyes", rows(page, 1).get(0).nickname);

        RecyclerView toAdd = ((FriendListFragment) page.pagerAdapter.pages.get(0).fragment).requireRecyclerView();
        toAdd.measure(1080, 1920);
        toAdd.layout(0, 0, 1080, 1920);
        Social.tap(toAdd.getChildAt(0).findViewById(R.id.btn_follow));
        Social.await(() -> u3.followStatus == 1);
        assertEquals(true, Social.user("u1").getAsJsonArray("follows").contains(new JsonPrimitive("u3")));
    }

    @Test
    public void theFriendsTabAsksForThePageAfterItsLastRow() throws Exception {
        // u1 and u3 follow each other too: two friends.
        Social.signIn("u1");
        Social.user("u1").getAsJsonArray("follows").add("u3");
        Social.user("u3").getAsJsonArray("follows").add("u1");
        AddFriendActivity page = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        Social.await(() -> rows(page, 1).size() == 2);

        // At the list's end it asks after the last row's relationId, answered empty; nothing is added.
        RecyclerView friends = ((FriendListFragment) page.pagerAdapter.pages.get(1).fragment).requireRecyclerView();
        friends.measure(1080, 1920);
        friends.layout(0, 0, 1080, 1920);
        Social.await(() -> HostApplication.server.log().stream().anyMatch(line -> line.startsWith("GET /puri/v1/friend/list {lastId=2,")));
        // The empty page's answer ends in BaseListPresenter's "load failed" footer.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) friends.getAdapter();
        Social.await(() -> adapter.loadMoreView.loadMoreStatus == LoadMoreView.STATUS_FAIL);
        assertEquals(2, rows(page, 1).size());
        assertEquals("Tomas Reyes", rows(page, 1).get(0).nickname);
        assertEquals("Ines Aubert", rows(page, 1).get(1).nickname);
    }
}
