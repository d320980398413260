/*
 * Tests the profile editor MyAccountActivity while signed in to the server's user row u2, which is
 * first given the phone number used for sign-in. The first test reaches the editor from home's
 * fifth tab and its edit button. It checks that a three-character id is refused with a toast, then
 * saves a new id and nickname and checks both the server row and AccountManager2's account. The
 * second test builds the editor directly and checks that the save item stays enabled after the
 * introduction is edited and the gender is changed and changed back.
 */
package com.alnevia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alnevia.HostApplication;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.account.AccountManager2;
import app.privacy.PrivacyUtils;
import common.app.home.welcome.Prefs;

/** J15: the me page's edit opens the profile editor, which saves the new nickname on the server. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    /**
     * Only the first test opens home; leave() skips it when null.
     */
    private ActivityController<HomePageActivity> homeScreen;

    /** Home closed and the session ended, as later tests expect a process without them. */
    @After
    public void leave() throws Exception {
        if (homeScreen != null) homeScreen.pause().stop().destroy();
        SignIn.signOut();
    }

    @Test
    public void theEditorSavesAChangedNickname() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        // Row u2 gets the number that withPhone signs in with, and the assertions below treat u2
        // as the signed-in user.
        JsonObject user = HostApplication.server.store.find("users", "id", "u2");
        user.addProperty("phone", "+919800000005");
        SignIn.withPhone("+91 9800000005");

        homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = homeScreen.get();
        ((TabLayout) home.findViewById(R.id.home_tab)).getTabAt(4).select();
        // Runs the main looper a second ahead, so the me tab's content is in place before its edit
        // button is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.edit_tv).performClick();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), editor.getComponent().getClassName());

        MyAccountActivity page = Robolectric.buildActivity(MyAccountActivity.class, editor).setup().visible().get();
        EditText nickname = page.findViewById(R.id.account_my_name);
        assertEquals("Tomas Reyes", nickname.getText().toString());
        // A menu item that carries only the save id, passed to onOptionsItemSelected as a tap on
        // save would be.
        RoboMenuItem save = new RoboMenuItem(R.id.action_save);

        // An id of three characters is refused before anything is sent.
        ((EditText) page.findViewById(R.id.account_id)).setText("tom");
        page.onOptionsItemSelected(save);
        // The refusal must come as this toast, before any request changes the row.
        assertEquals(page.getString(R.string.account_id_too_short), ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.account_id)).setText("tomas.r");
        nickname.setText("Tomas R.");
        page.onOptionsItemSelected(save);
        SignIn.await(page::isFinishing);
        // user is the server store's own row object, so the checks below see the values the save
        // wrote.
        assertEquals("Tomas R.", user.get("name").getAsString());
        assertEquals("tomas.r", user.get("ppId").getAsString());
        // The local account must carry the new nickname as well, not only the server.
        assertEquals("Tomas R.", AccountManager2.getInstance().getAccount().nickName);
        assertTrue(AccountManager2.getInstance().isLoggedIn());
    }

    @Test
    public void anEditedIntroductionStaysSavableAfterTheGenderIsPickedBack() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        JsonObject user = HostApplication.server.store.find("users", "id", "u2");
        user.addProperty("phone", "+919800000005");
        // The row starts with a stored gender, so the two clicks below change it and then change
        // it back.
        user.addProperty("gender", 1);
        SignIn.withPhone("+91 9800000005");

        // Built without an intent, straight from the signed-in session.
        MyAccountActivity page = Robolectric.buildActivity(MyAccountActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ((EditText) page.findViewById(R.id.introduction_content)).setText("Street football on Sundays");
        page.findViewById(R.id.female_zone).performClick();
        page.findViewById(R.id.male_zone).performClick();
        // The introduction still differs from the saved one, so returning the gender must not turn
        // save off.
        assertTrue(page.saveMenuItem.isEnabled());
    }
}
