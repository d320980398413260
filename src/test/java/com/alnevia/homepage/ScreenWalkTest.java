package com.alnevia.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevia.HostApplication;
import com.alnevia.account.login.LoginPageActivity;
import com.alnevia.homepage.welcome.WelcomeActivity;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity;
import com.alnevia.video.norteria.SlideViewPager;
import com.funnypuri.client.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A new user's way in on a phone of 360 by 740 dp, by touches at the places where the controls are
 * drawn: each control touched has a size, lies on the screen and takes the touch (a covered or
 * misplaced one does nothing).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    /** Lets the clock run, in steps that each let a screen's requests come back from the API stand-in. */
    private static void idle(int millis) throws InterruptedException {
        for (int step = 0; step < millis / 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            HostApplication.server.awaitQuiet(50, 3000);
        }
    }

    /** The middle of control, in its window, which a frame has been drawn of: it has a size and lies on the screen. */
    private static float[] placed(View root, View control) {
        // A frame is drawn first, as the user sees it (a pager's scroll moves on as it draws).
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        String name = control.getResources().getResourceEntryName(control.getId());
        assertTrue(name + " is shown", control.isShown());
        assertTrue(name + " has a size", control.getWidth() > 0 && control.getHeight() > 0);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        assertTrue(name + " lies on the screen", x > 0 && y > 0 && x < root.getWidth() && y < root.getHeight());
        return new float[] {x, y};
    }

    /** Touches the middle of control in the window whose root is given. */
    private static void touch(View root, View control) throws InterruptedException {
        float[] at = placed(root, control);
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        idle(1000);
    }

    private static void touch(Activity activity, int id) throws InterruptedException {
        touch(activity.getWindow().getDecorView(), activity.findViewById(id));
    }

    /** The home tab whose word is given. */
    private static View tab(Activity activity, String word) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.home_tab)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView text = tabs.getChildAt(i).findViewById(R.id.home_tab_text);
            if (word.contentEquals(text.getText())) return text;
        }
        throw new AssertionError("no tab " + word);
    }

    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void aNewUserTouchesThroughTheFirstRunToHomesFeedAndTabs() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        Dialog notice = ShadowDialog.getLatestDialog();
        touch(notice.getWindow().getDecorView(), notice.findViewById(R.id.btn_agree));
        idle(3000);

        // The first-run screens: who is watching, then what they like.
        Activity welcome = next(splash);
        touch(welcome, R.id.imageView_man);
        touch(welcome, R.id.radio_button_age18_24);
        touch(welcome, R.id.btn_welcome_next);
        touch(welcome, R.id.interest_icon);
        touch(welcome, R.id.btn_start_watching);
        assertTrue(welcome.isFinishing());
        shadowOf(splash).receiveResult(new Intent(splash, WelcomeActivity.class), Activity.RESULT_OK, null);
        idle(1000);

        Activity home = next(splash);
        idle(3000);
        // The feed's video shows its controls.
        View root = home.getWindow().getDecorView();
        View page = ((SlideViewPager) home.findViewById(R.id.viewpager)).getCurPageView();
        for (int id : new int[] {R.id.avatar, R.id.like_tv, R.id.share_iv, R.id.download_iv, R.id.user_id, R.id.tv_title}) {
            placed(root, page.findViewById(id));
        }
        touch(root, tab(home, "Inbox"));
        assertEquals(3, ((TabLayout) home.findViewById(R.id.home_tab)).getSelectedTabPosition());
        touch(root, tab(home, "Me"));
        assertEquals(LoginPageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        touch(root, tab(home, "Shoot"));
        assertEquals(VideoEffectTeltaLioActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Back on the feed, its comment icon opens the comments.
        touch(root, tab(home, "Home"));
        idle(3000);
        touch(root, ((SlideViewPager) home.findViewById(R.id.viewpager)).getCurPageView().findViewById(R.id.comment_iv));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
