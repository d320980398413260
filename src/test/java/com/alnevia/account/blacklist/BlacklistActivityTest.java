/*
 * Checks the blacklist page, from settings through to the server. A ban from u1 to u3 is seeded,
 * the settings list is scanned for the row titled "Blacklist", and the tap's started intent builds
 * the blacklist page. Once the adapter's data holds the one loaded entry, the list is laid out so
 * its first row exists. That row's button is tapped twice, and each time the test waits on the
 * entry's blacklistStatus and then checks the "bans" table.
 */
package com.alnevia.account.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.setting.SettingActivity;
import com.alnevia.social.Social;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.blacklist.BlacklistInfo;

/** J27: the signed-in user's blacklist, opened from the settings: who is blocked, unblock and block again from the row. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest {

    @Test
    public void listsTheBlockedUserAndUnblocksAndBlocksFromTheRow() throws Exception {
        Social.signIn("u1");
        JsonObject ban = new JsonObject();
        ban.addProperty("userId", "u1");
        ban.addProperty("banId", "u3");
        HostApplication.server.store.add("bans", ban);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView settingRows = settings.settingFragment.getListView();
        // Only rows bound on screen are children here, so the Blacklist row has to be among them.
        // Every row whose title matches is tapped.
        for (int i = 0; i < settingRows.getChildCount(); i++) {
            TextView title = settingRows.getChildAt(i).findViewById(android.R.id.title);
            if (title != null && "Blacklist".contentEquals(title.getText())) Social.tap(settingRows.getChildAt(i));
        }
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlacklistActivity.class.getName(), opened.getComponent().getClassName());

        BlacklistActivity page = Robolectric.buildActivity(BlacklistActivity.class, opened).setup().get();
        RecyclerView list = page.findViewById(R.id.recycle_view);
        // The loaded list replaces the adapter's (setNewData): it is read once it has come.
        BaseQuickAdapter<BlacklistInfo, ?> rows = (BaseQuickAdapter<BlacklistInfo, ?>) list.getAdapter();
        // The await re-reads rows.data on each poll, so it sees the list that replaces the
        // adapter's data.
        Social.await(() -> rows.data.size() == 1);
        // The entry is the object the adapter holds, so later taps show up in its status field.
        BlacklistInfo u3 = rows.data.get(0);
        assertEquals("Ines Aubert", u3.nickName);

        // The list is measured and laid out by hand so that its first row view exists to be
        // tapped.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        Social.tap(list.getChildAt(0).findViewById(R.id.btn_blacklist));
        // A status of 1 goes with the ban row removed from the store.
        Social.await(() -> u3.blacklistStatus == 1);
        assertTrue(HostApplication.server.store.where("bans", "userId", "u1").isEmpty());

        // The same row's button is tapped again. Status 0 goes with the ban row back in the store.
        Social.tap(list.getChildAt(0).findViewById(R.id.btn_blacklist));
        Social.await(() -> u3.blacklistStatus == 0);
        assertEquals("u3", HostApplication.server.store.where("bans", "userId", "u1").get(0).get("banId").getAsString());
    }
}
