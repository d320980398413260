/*
 * Checks that the privacy page's contact button opens ContactActivity, and that its sync sends the
 * address book to the server only once READ_CONTACTS is granted. AddressBook, a ContentProvider
 * registered under the contacts authority, answers queries with one contact and that contact's
 * phone and name rows. The After method clears the account so the sign-in does not carry into
 * other tests.
 */
package com.alnevia.mepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.account.AccountManager2;
import app.user.settings.UserInfoPrefs;

import com.alnevia.HostApplication;
import com.funnypuri.client.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    /** An address book of one contact, with a phone and a name. */
    public static class AddressBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The contacts query gets one row holding id 7; every other URI gets the two data rows
            // below. MatrixCursor takes its columns from the caller's projection, and addRow
            // throws unless the row length equals that column count, so these rows need a
            // one-column and a three-column projection.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor contacts = new MatrixCursor(projection);
                contacts.addRow(new Object[]{"7"});
                return contacts;
            }
            MatrixCursor data = new MatrixCursor(projection);
            data.addRow(new Object[]{"1", "555-0100", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE});
            data.addRow(new Object[]{"2", "Ann", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE});
            return data;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void signOut() {
        // Clearing the account after each test keeps the sign-in from carrying into later ones.
        AccountManager2.getInstance().updateAccount(null);
    }

    @Test
    public void contactsAreSentFromThePrivacyPageOnlyOnceThePermissionIsHeld() throws Exception {
        PersonalSettingsActivityTest.signIn();
        UserInfoPrefs.INSTANCE.setUserInfo(1);
        // Registers AddressBook so the app's contact queries resolve to it.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.btn_contact).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContactActivity page = Robolectric.buildActivity(ContactActivity.class, started).setup().get();

        // Without the permission nothing is read or sent.
        page.findViewById(R.id.btn_sync_contact).performClick();
        // Without the grant, the sync ends in an error toast and the contacts table stays empty.
        assertEquals("Send contact error", ShadowToast.getTextOfLatestToast());
        assertEquals(0, HostApplication.server.store.table("contacts").size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        page.findViewById(R.id.btn_sync_contact).performClick();
        // The send is asynchronous; waitFor idles the main looper for up to 200 rounds of 20 ms,
        // about 4 s, until the success toast shows.
        PersonalSettingsActivityTest.waitFor(() -> "Send contact success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Send contact success", ShadowToast.getTextOfLatestToast());
        JsonObject kept = HostApplication.server.store.find("contacts", "owner", "u1");
        // One row holds the phone, an empty middle field and the name, so the two separate data
        // rows were joined into a single contact.
        assertEquals("[[\"555-0100\",\"\",\"Ann\"]]", kept.get("rows").toString());
    }
}
