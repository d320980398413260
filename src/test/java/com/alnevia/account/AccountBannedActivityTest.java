/*
 * Drives the home screen and the ban pages under Robolectric against the local API server that
 * HostApplication starts. The two ban tests sign in by phone, then ban either the account (a flag
 * in its server user row) or the device (its anonymous id added to the server's "bans" list). They
 * select home's fifth tab and poll with SignIn.await until home has started BanActivity or
 * WarningActivity, then check the server log for the matching answer. The dialog and feedback
 * tests build their screens directly. Fields keep what each test opened or added so that leave()
 * can close or remove it.
 */
package com.alnevia.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import androidx.appcompat.app.AlertDialog;

import com.alnevia.HostApplication;
import com.alnevia.ban.BanActivity;
import com.alnevia.ban.WarningActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

import app.log.FileLogTree;
import app.privacy.PrivacyUtils;
import app.util.UserUtils;
import common.core.event.EventBus;
import common.app.home.welcome.Prefs;

/** J17: the server's answer for a banned account, or device, opens the ban page or the warning page over the app (BaseActivity's PageStatusObserver). */
@RunWith(RobolectricTestRunner.class)
public class AccountBannedActivityTest {

    /**
     * Set only by the two tests that open home; it stays null otherwise, so leave() skips it.
     */
    private ActivityController<HomePageActivity> homeScreen;
    /**
     * Whichever ban, warning or dialog screen the test built; the wildcard type lets it hold any
     * of the three activity classes.
     */
    private ActivityController<?> page;
    /**
     * The row added to the server's "bans" list, kept so leave() removes exactly it and a later
     * test's device is not banned.
     */
    private JsonObject deviceBan;

    /**
     * Home and the page closed, the session ended and the ban forgotten (the channel keeps its last value for
     * the process), as later tests expect a process without them.
     */
    @After
    public void leave() throws Exception {
        // Takes the screen through pause, stop and destroy, the order Android uses, so no live
        // activity carries into the next test.
        if (page != null) page.pause().stop().destroy();
        if (homeScreen != null) homeScreen.pause().stop().destroy();
        if (deviceBan != null) HostApplication.server.store.remove("bans", deviceBan);
        // Run after the screens close; signOut first waits for any pending push-token answer, then
        // clears AccountManager2 and the quick-login number.
        SignIn.signOut();
        EventBus.get().with("user_ban").setValue(null);
    }

    @Test
    public void aBannedAccountsProfileAnswerOpensTheBanPage() throws Exception {
        // Consent and the first-run information step are marked done, as on a returning device,
        // before home is built.
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        // The user row returned by withPhone gets banned=true; the log check at the end expects
        // the profile request to be answered 545.
        SignIn.withPhone("+91 9800000002").addProperty("banned", true);

        homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = homeScreen.get();
        ((TabLayout) home.findViewById(R.id.home_tab)).getTabAt(4).select();
        // Selecting tab index 4 leads to a profile request answered off the main thread, so this
        // polls home's queue of started activities; peek leaves the intent queued for the get
        // below.
        SignIn.await(() -> shadowOf(home).peekNextStartedActivity() != null
                && BanActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        // Unlike peek, get takes the intent off the queue.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The ban page must be started with FLAG_ACTIVITY_CLEAR_TASK, so that it replaces the task
        // instead of stacking over home.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Robolectric only records a start, so the ban page is built here from the captured
        // intent.
        page = Robolectric.buildActivity(BanActivity.class, intent).setup();
        assertTrue(page.get().findViewById(R.id.tv_feedback).isShown());
        // A log line is expected to begin with the method and path and end with the status and
        // message.
        assertTrue(HostApplication.server.log().stream().anyMatch(line -> line.startsWith("GET /puri/user/v1/detail") && line.endsWith("545 this account is banned")));
    }

    @Test
    public void aBannedDevicesAnswerOpensTheWarningPage() throws Exception {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
        Prefs.saveInformationCollected(true);
        // No banned flag this time: the ban comes from the device's anonymous id in the server's
        // "bans" list.
        SignIn.withPhone("+91 9800000008");
        deviceBan = new JsonObject();
        deviceBan.addProperty("uuid", UserUtils.getAnonymousId());
        HostApplication.server.store.add("bans", deviceBan);

        homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = homeScreen.get();
        ((TabLayout) home.findViewById(R.id.home_tab)).getTabAt(4).select();
        SignIn.await(() -> shadowOf(home).peekNextStartedActivity() != null
                && WarningActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));

        page = Robolectric.buildActivity(WarningActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // Tapping the acknowledge view must finish the warning page.
        page.get().findViewById(R.id.tv_know).performClick();
        assertTrue(page.get().isFinishing());
        // Here the answer is 544, the device ban, as opposed to the 545 account ban above.
        assertTrue(HostApplication.server.log().stream().anyMatch(line -> line.startsWith("GET /puri/user/v1/detail") && line.endsWith("544 this device is banned")));
    }

    /** The banned dialog that an upload's banned answer opens (app.video.upload.QualifResponseConsumer): its exit closes it. */
    @Test
    public void theBannedDialogsExitClosesIt() {
        // dialog_type 1 selects the banned dialog; no sign-in is needed, since the screen is built
        // directly.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), AccountBannedActivity.class.getName()).putExtra("dialog_type", 1);
        page = Robolectric.buildActivity(AccountBannedActivity.class, intent).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button is the dialog's exit.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper so that the work the click posted finishes before isFinishing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(page.get().isFinishing());
    }

    /** The ban page's feedback opens the mail app also before any log has been written, when there is no log folder yet. */
    @Test
    public void theBanPagesFeedbackOpensTheMailAppBeforeAnyLogIsWritten() throws Exception {
        // The files are deleted before the folder, since File.delete fails on a directory that is
        // not empty; a null or missing folder is left as it is.
        File logDir = FileLogTree.getInstance().getLogDir();
        if (logDir != null && logDir.exists()) {
            File[] files = logDir.listFiles();
            if (files != null) for (File file : files) file.delete();
            logDir.delete();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Installs a package with one activity that accepts SENDTO with the mailto scheme, so the
        // feedback's mail intent has something to resolve to in Robolectric's package manager.
        PackageInfo mail = new PackageInfo();
        mail.packageName = "org.example.mail";
        ComponentName compose = new ComponentName(mail.packageName, "org.example.mail.ComposeActivity");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(mail);
        packages.addActivityIfNotPresent(compose);
        packages.addIntentFilterForActivity(compose, mailto);

        page = Robolectric.buildActivity(BanActivity.class).setup();
        page.get().findViewById(R.id.tv_feedback).performClick();
        // Read from the application's queue of started activities and matched by action only, so
        // the test does not depend on which mail component is picked.
        SignIn.await(() -> shadowOf(app).peekNextStartedActivity() != null
                && Intent.ACTION_SENDTO.equals(shadowOf(app).peekNextStartedActivity().getAction()));
    }
}
