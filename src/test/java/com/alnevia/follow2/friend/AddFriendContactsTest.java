package com.alnevia.follow2.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.HostApplication;
import com.alnevia.account.SignIn;
import com.alnevia.mepage.ContactActivity;
import com.alnevia.mepage.ContactActivityTest;
import com.alnevia.social.Social;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.follow.UserInfo;
import app.friend.FriendListFragment;
import app.friend.RecommendPrefs;
import app.friend.model.FragmentInfo;
import app.user.settings.UserInfoPrefs;

/** J26: the add-friend page puts the users of the sent address book first, and a sign-in's friend
 * check stores whether it holds one to add (a class of its own, so that it runs in a JVM of its own,
 * apart from the page's other test). */
@RunWith(RobolectricTestRunner.class)
public class AddFriendContactsTest {

    private static List<UserInfo> rows(AddFriendActivity page, int tab) {
        FriendListFragment list = (FriendListFragment) ((FragmentInfo) page.pagerAdapter.pages.get(tab)).fragment;
        return ((BaseQuickAdapter<UserInfo, ?>) list.requireRecyclerView().getAdapter()).data;
    }

    @Test
    public void usersInTheSentAddressBookComeFirstUnderTheirContactName() throws Exception {
        Social.signIn("u1");
        Social.user("u3").addProperty("phone", "5550100");
        // The contact page sends the address book (Ann, 555-0100) once the permission is held.
        UserInfoPrefs.INSTANCE.setUserInfo(1);
        Robolectric.setupContentProvider(ContactActivityTest.AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        contacts.findViewById(R.id.btn_sync_contact).performClick();
        Social.await(() -> HostApplication.server.store.find("contacts", "owner", "u1") != null);

        AddFriendActivity page = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        Social.await(() -> rows(page, 0).size() == 1);
        assertEquals("Ann", rows(page, 0).get(0).contactName);
        RecyclerView toAdd = ((FriendListFragment) page.pagerAdapter.pages.get(0).fragment).requireRecyclerView();
        toAdd.measure(1080, 1920);
        toAdd.layout(0, 0, 1080, 1920);
        TextView source = toAdd.getChildAt(0).findViewById(R.id.tv_source);
        assertEquals("In your contacts: Ann", source.getText().toString());
        assertEquals(android.view.View.VISIBLE, source.getVisibility());
    }

    @Test
    public void aSignInStoresWhetherTheSentAddressBookHoldsFriendsToAdd() throws Exception {
        // A new user has sent no address book: the friend check after the sign-in stores 0.
        SignIn.withPhone("+91 9876500004");
        Social.await(() -> RecommendPrefs.getHaveFriend() == 0);

        // The contact page sends the address book (Ann, 555-0100, who is u3 here).
        Social.user("u3").addProperty("phone", "5550100");
        UserInfoPrefs.INSTANCE.setUserInfo(1);
        Robolectric.setupContentProvider(ContactActivityTest.AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.buildActivity(ContactActivity.class).setup().get().findViewById(R.id.btn_sync_contact).performClick();
        Social.await(() -> HostApplication.server.store.table("contacts").size() == 1);

        // The next sign-in's check finds a friend to add.
        SignIn.withPhone("+91 9876500004");
        Social.await(() -> RecommendPrefs.getHaveFriend() == 1);
        SignIn.signOut();
    }
}
