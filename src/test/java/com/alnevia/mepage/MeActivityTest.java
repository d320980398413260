package com.alnevia.mepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.account.SignIn;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.mepage.viewmodel.UserVideoViewModel;
import com.alnevia.view.flowview.ZalsaViaView;
import com.funnypuri.client.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.AccountManager2;
import app.mepage.flowview.ZalsaViaAdapter;
import app.pair.StringPair;
import app.privacy.PrivacyUtils;
import common.app.home.welcome.Prefs;

/** J18: home's me tab shows the signed-in user's profile and videos from the server; J31: its share. */
@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {

    private ActivityController<HomePageActivity> homeScreen;

    /** Home closed and the session ended, as later tests expect a process without them. */
    @After
    public void leave() throws Exception {
        if (homeScreen != null) homeScreen.pause().stop().destroy();
        SignIn.signOut();
    }

    @Test
    public void theMeTabShowsTheSignedInUsersProfileAndVideos() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        HostApplication.server.store.find("users", "id", "u1").addProperty("phone", "+919800000001");
        SignIn.withPhone("+91 9800000001");

        homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = homeScreen.get();
        ((TabLayout) home.findViewById(R.id.home_tab)).getTabAt(4).select();
        TextView name = home.findViewById(R.id.tv_nickname);
        SignIn.await(() -> name != null && "Mara Lind".contentEquals(name.getText()));
        assertEquals("Cats and kitchens", ((TextView) home.findViewById(R.id.introduction)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.fans_count)).getText().toString());
        TextView works = home.findViewById(R.id.tv_video);
        SignIn.await(() -> works.getText().toString().contains("4"));
        // The works end at the server's first empty page, and the list shows its end; the page builds
        // its works' flow view again as the account refreshes, and each asks for that page once.
        assertTrue(SignIn.awaitListEnd(home, "GET /puri/user/v1/list/videos {addTime=4") <= 2);
        HostApplication.server.awaitQuiet(300, 5000);
        assertTrue(HostApplication.server.log().stream().anyMatch(line -> line.startsWith("GET /puri/user/v1/detail")));
        assertTrue(AccountManager2.getInstance().isLoggedIn());

        // J31: sharing one's profile ("more": the system's share sheet) sends its page on the server.
        home.findViewById(R.id.iv_share).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ShareDialogChooser");
        RecyclerView apps = sheet.getDialog().findViewById(R.id.rcv_apps);
        apps.getChildAt(apps.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(HostApplication.server.url() + "/user/u1"));
    }

    /** A page of the me tab bound again, to the other tab or to its own, shows that tab's list, once. */
    @Test
    public void aPageBoundAgainShowsOnlyItsTabsList() {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        UserVideoViewModel works = new UserVideoViewModel("u1", 0, new StringPair("", ""), true);
        UserVideoViewModel likes = new UserVideoViewModel("u1", 1, new StringPair("", ""), true);
        List<List<BaseFlowItem>> shown = new ArrayList<>();
        ZalsaViaAdapter adapter = new ZalsaViaAdapter(owner, type -> new ZalsaViaView(owner) {
            @Override
            public void setNewData(List<BaseFlowItem> list) {
                shown.add(list);
            }
        }, Arrays.asList(works, likes));
        ZalsaViaAdapter.FlowViewHolder page = (ZalsaViaAdapter.FlowViewHolder) adapter.onCreateViewHolder(new FrameLayout(owner), 1);
        adapter.onBindViewHolder(page, 0);
        adapter.onBindViewHolder(page, 1);
        adapter.onBindViewHolder(page, 1);
        List<BaseFlowItem> likesList = new ArrayList<>();
        works.getNewData().setValue(new ArrayList<>());
        likes.getNewData().setValue(likesList);
        assertEquals(1, shown.size());
        assertSame(likesList, shown.get(0));
    }
}
