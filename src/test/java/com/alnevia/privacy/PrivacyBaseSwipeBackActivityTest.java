/*
 * Drives a minimal activity built on PrivacyBaseSwipeBackActivity with synthetic touch events and
 * checks whether a drag from the left edge finishes it. Page supplies an AppCompat theme and one
 * text view, open lays the swipe-back layout out at a fixed 360 by 720 pixels, and drag sends a
 * down, ten moves and an up before stepping the settle animation. The qualifiers pin the screen so
 * the pixel distances mean the same on every run.
 */
package com.alnevia.privacy;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevia.view.swipeback.SwipeBackLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page built on PrivacyBaseSwipeBackActivity sits inside the swipe-back layout, and dragging it
 * from the left edge to the right closes it; a short drag leaves it open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class PrivacyBaseSwipeBackActivityTest {

    public static class Page extends PrivacyBaseSwipeBackActivity {
        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            // The theme is set before super.onCreate so an AppCompat theme is in place when the
            // base class sets the activity up.
            setTheme(com.funnypuri.client.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void initViews() {
            // A single plain TextView as content keeps the page free of any layout resource.
            TextView text = new TextView(this);
            text.setText("page");
            setContentView(text);
        }
    }

    private static SwipeBackLayout open(ActivityController<Page> controller) {
        Page page = controller.setup().get();
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        // The swipe-back layout is taken as the decor view's last child; the cast fails if it is
        // placed anywhere else.
        SwipeBackLayout layout = (SwipeBackLayout) decor.getChildAt(decor.getChildCount() - 1);
        // Exact measure and layout give the layout a known width of 360 pixels, against which the
        // drag distances are judged.
        layout.measure(ViewGroup.MeasureSpec.makeMeasureSpec(360, ViewGroup.MeasureSpec.EXACTLY),
                ViewGroup.MeasureSpec.makeMeasureSpec(720, ViewGroup.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 360, 720);
        return layout;
    }

    private static void drag(SwipeBackLayout layout, float toX) {
        long t = SystemClock.uptimeMillis();
        // x = 2 puts the touch inside the left edge; y stays 300 for the whole gesture.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 300, 0);
        layout.dispatchTouchEvent(down);
        for (int i = 1; i <= 10; i++) {
            t += 100;
            // Moves step evenly from 2 to toX: for 300 each step adds 29.8 pixels, so move 1 is at
            // 31.8 and move 10 at 300, every 100 ms.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 2 + (toX - 2) * i / 10, 300, 0));
        }
        t += 100;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 300, 0));
        // After release the layout settles by animation; 200 computeScroll calls, each followed by
        // 16 ms of looper time, give it about 3.2 s to end open or closed.
        for (int i = 0; i < 200; i++) {
            layout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    @Test
    public void aLongSwipeFromTheEdgeClosesThePage() {
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class);
        SwipeBackLayout layout = open(controller);
        // Dragged to 300 of the 360-pixel width, the page is expected to finish; the short test
        // stops at 40 and expects it to stay.
        drag(layout, 300);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aShortSwipeLeavesThePageOpen() {
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class);
        SwipeBackLayout layout = open(controller);
        drag(layout, 40);
        assertFalse(controller.get().isFinishing());
    }
}
