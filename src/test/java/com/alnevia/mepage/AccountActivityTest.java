/*
 * Checks a user's page, AccountActivity, in three ways: opened from a deep link routed by
 * SchemeFilterActivity, opened by tapping a recommended user on another page, and its video
 * adapter rebinding one view holder across tabs. The first two tests set the privacy flag and
 * build the activity from the captured intent. They then poll with SignIn.await until the server's
 * profile data reaches the views, and tear their activities down so nothing outlives the test. The
 * third builds the view models and adapter directly and records each list handed to a subclassed
 * flow view, so it counts only the deliveries the adapter forwards.
 */
package com.alnevia.mepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.account.SignIn;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.mepage.viewmodel.UserVideoViewModel;
import com.alnevia.router.SchemeFilterActivity;
import com.alnevia.view.flowview.ZalsaViaView;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.pair.StringPair;
import app.privacy.PrivacyUtils;
import mepage.video.adapter.UserVideoAdapter;

/** J15: a user's link opens their page, which shows their profile and works from the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @Test
    public void aUsersPageShowsTheirProfileAndWorks() throws Exception {
        // Set first, so the flag is in place before any activity below is created.
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        // The routing activity only forwards the link; the intent it starts is read back next and
        // must name AccountActivity.
        Robolectric.buildActivity(SchemeFilterActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("panipuri://com.funnypuri.client/app/account/page?arg_user_id=u1"))).setup();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<AccountActivity> screen = Robolectric.buildActivity(AccountActivity.class, open).setup();
        AccountActivity page = screen.get();
        TextView name = page.findViewById(R.id.tv_nickname);
        // The name arrives only after the server's detail response, so it is polled for rather
        // than asserted once.
        SignIn.await(() -> "Mara Lind".contentEquals(name.getText()));
        assertEquals("Cats and kitchens", ((TextView) page.findViewById(R.id.introduction)).getText().toString());
        TextView works = page.findViewById(R.id.tv_video);
        SignIn.await(() -> works.getText().toString().contains("4"));
        // The page asks for the user it shows, not for the one signed in (no one is).
        assertTrue(HostApplication.server.log().stream().anyMatch(line -> line.startsWith("GET /puri/user/v1/detail {userId=u1}")));
        // The works end at the server's first empty page: it is asked for once, and the list shows its end.
        assertEquals(1, SignIn.awaitListEnd(page, "GET /puri/user/v1/list/videos {addTime=4"));
        // Ends the activity so it does not outlive the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void aRecommendedUserTappedOnAPageOpensTheirOwnPage() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        // Opens the page directly by its arg_user_id extra, without going through the router.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("arg_user_id", "u1");
        ActivityController<AccountActivity> screen = Robolectric.buildActivity(AccountActivity.class, open).setup();
        AccountActivity page = screen.get();
        TextView name = page.findViewById(R.id.tv_nickname);
        SignIn.await(() -> "Mara Lind".contentEquals(name.getText()));

        page.findViewById(R.id.btn_recommend_user).performClick();
        RecyclerView users = page.findViewById(R.id.recyclerView);
        SignIn.await(() -> users.getAdapter().getItemCount() > 0);
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list is measured and laid out at 720 by 400 to give position 0 a holder.
        users.measure(0, 0);
        users.layout(0, 0, 720, 400);
        users.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tapped user's page is built from the intent the click started.
        ActivityController<AccountActivity> other = Robolectric.buildActivity(AccountActivity.class, next).setup();
        TextView intro = other.get().findViewById(R.id.introduction);
        // This introduction differs from the first user's, which shows the second page loaded a
        // different user.
        SignIn.await(() -> "Street football".contentEquals(intro.getText()));
        other.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    /** A page bound again, to the other tab or to its own, shows that tab's list, once. */
    @Test
    public void aPageBoundAgainShowsOnlyItsTabsList() {
        // A set-up ComponentActivity serves as the adapter's owner and as the context for its
        // views.
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Indexes 0 and 1 are the two tabs; the last argument is false here, while the me tab's
        // version of this test passes true.
        UserVideoViewModel works = new UserVideoViewModel("u1", 0, new StringPair("", ""), false);
        UserVideoViewModel likes = new UserVideoViewModel("u1", 1, new StringPair("", ""), false);
        List<List<BaseFlowItem>> shown = new ArrayList<>();
        // The factory returns a flow view whose setNewData only records the list, so the test sees
        // every delivery the adapter forwards.
        UserVideoAdapter adapter = new UserVideoAdapter(owner, type -> new ZalsaViaView(owner) {
            @Override
            public void setNewData(List<BaseFlowItem> list) {
                shown.add(list);
            }
        }, Arrays.asList(works, likes));
        UserVideoAdapter.FlowViewHolder page = (UserVideoAdapter.FlowViewHolder) adapter.onCreateViewHolder(new FrameLayout(owner), 1);
        // One holder is bound to tab 0 and then twice to tab 1; if earlier observers stayed
        // attached, tab 0's list would arrive or tab 1's list would arrive twice.
        adapter.onBindViewHolder(page, 0);
        adapter.onBindViewHolder(page, 1);
        adapter.onBindViewHolder(page, 1);
        List<BaseFlowItem> likesList = new ArrayList<>();
        // Both view models post after the binds; only the last-bound tab's list may arrive,
        // exactly once and as the same instance.
        works.getNewData().setValue(new ArrayList<>());
        likes.getNewData().setValue(likesList);
        assertEquals(1, shown.size());
        assertSame(likesList, shown.get(0));
    }
}
