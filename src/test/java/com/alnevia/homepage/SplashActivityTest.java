/*
 * Drives SplashActivity under Robolectric through its two ways in. A returning user is marked by a
 * privacy_flag file in the app's files folder plus Prefs' information-collected flag, and is sent
 * to HomePageActivity. A new install instead sees a privacy notice dialog, and the tests check its
 * agree, disagree, link and back choices. Each test builds the splash with setup(), then moves the
 * main looper's clock on with idleFor so the splash's delayed steps run. It then reads the
 * activity that was started through the splash's shadow.
 */
package com.alnevia.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alnevia.account.SignIn;
import com.alnevia.homepage.welcome.WelcomeActivity;
import com.funnypuri.client.R;

import common.app.home.welcome.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void aReturningUserGoesHome() throws Exception {
        // The application gives the files folder; the flag must be in place before the splash is
        // built, because setup() runs its create, start and resume at once.
        Application application = RuntimeEnvironment.getApplication();
        // Consent was given and the first-run screens were done on an earlier start.
        new File(application.getFilesDir(), "privacy_flag").createNewFile();
        // The flag file and this preference are set together: they make the state of a user who
        // already passed both the notice and the first-run screens.
        Prefs.saveInformationCollected(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash waits for the first feed load, at most its 3 s threshold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(HomePageActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself as well as starting home, so it is not left beneath it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aReturningUserWhoLeavesTheSplashIsNotTakenHome() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        new File(application.getFilesDir(), "privacy_flag").createNewFile();
        Prefs.saveInformationCollected(true);

        // The controller is kept, not just its activity, so the test can drive the splash's later
        // lifecycle steps itself.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The user leaves before the splash's wait for the first feed load is over.
        splash.pause().stop().destroy();
        // Ten rounds of 500 ms give 5 s of looper time, past the 3 s wait; each real 50 ms sleep
        // lets work on other threads post its result back.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }

        // Destroyed before its wait ended, the splash started nothing.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aNewInstallAgreesToThePrivacyNoticeAndGoesToTheWelcomeScreens() {
        // No flag file was made, so this start is a new install and the notice shows.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The notice's buttons drop taps within 300 ms of the clock's start, as of a previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());

        notice.findViewById(R.id.btn_agree).performClick();
        // Three seconds of looper time let the splash store consent and open the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Agreeing writes the same file that the returning-user tests create by hand.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "privacy_flag").exists());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewInstallThatDisagreesIsAskedOnceMoreAndCanStillAgree() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Disagree on the first notice; the idle after it lets the second ask show.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The second ask offers its two choices in words.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The exit choice's words come from the privacy_confirm_exit string resource, so the check
        // follows its translation.
        assertEquals(splash.getString(R.string.privacy_confirm_exit), ((TextView) confirm.findViewById(R.id.tv_exit)).getText().toString());
        confirm.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Agreeing on the second ask ends as agreeing on the first does.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "privacy_flag").exists());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewInstallOpensTheNoticesTermsAndPrivacyAndBackDoesNotPassIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog notice = ShadowDialog.getLatestDialog();
        TextView desc = notice.findViewById(R.id.tv_desc);
        // The description's wording is fixed here, so a change of text in the resources must
        // change this check too.
        assertTrue(desc.getText().toString().startsWith("To use the app you agree to our Terms of use and Privacy policy"));

        // Each link opens its page, before Agree or Disagree.
        assertTrue(SignIn.opens(desc, "Terms of use").endsWith("/terms"));
        assertTrue(SignIn.opens(desc, "Privacy policy").endsWith("/privacy"));

        // Back does not pass the notice: it stays, and nothing is agreed to.
        notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back is sent as a down and up pair, as a real key press arrives; idle() then runs only
        // the tasks already due, without moving the clock on.
        notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notice.isShowing());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "privacy_flag").exists());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
