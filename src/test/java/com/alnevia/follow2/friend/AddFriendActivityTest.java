package com.alnevia.follow2.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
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
}
