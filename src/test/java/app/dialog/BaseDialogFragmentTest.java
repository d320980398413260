/*
 * Hosts a minimal BaseDialogFragment subclass in a FragmentActivity and runs the main looper by
 * hand. It checks that showAsync defers the show, that the window gets bottom gravity and a 0.67
 * dim, and that initViews receives the fragment's own root view. It also checks that dismissSafely
 * reaches dismissListener once with the same fragment and removes it from the manager. A second
 * test calls showAsync twice before the looper runs and expects one fragment.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A dialog built on app.dialog.BaseDialogFragment: showAsync shows it on the next loop at the
 * bottom of the window with its own layout, and closing it tells the dismiss listener.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // setTheme has to come before super.onCreate to apply to the views inflated
            // afterwards.
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    public static class SampleDialog extends BaseDialogFragment {
        /**
         * Keeps the view passed to initViews, so the test can compare it with getView.
         */
        View boundView;

        @Override
        public int getLayoutId() {
            return R.layout.dialog_permission;
        }

        @Override
        public void initViews(View view) {
            boundView = view;
        }
    }

    @Test
    public void showsOnTheNextLoopAtTheBottomAndReportsItsDestroy() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SampleDialog dialog = new SampleDialog();
        List<DialogFragment> destroyed = new ArrayList<>();
        dialog.dismissListener = destroyed::add;

        dialog.showAsync(host.getSupportFragmentManager(), "sample");
        // The fragment is not yet added right after the call, because the show waits for the next
        // looper pass.
        assertFalse(dialog.isAdded());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(dialog.boundView);
        assertSame(dialog.getView(), dialog.boundView);
        assertEquals(Gravity.BOTTOM, dialog.getDialog().getWindow().getAttributes().gravity);
        assertEquals(0.67f, dialog.getDialog().getWindow().getAttributes().dimAmount, 0.001f);

        dialog.dismissSafely();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, destroyed.size());
        assertSame(dialog, destroyed.get(0));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("sample"));
    }

    @Test
    public void showAsyncTwiceShowsOneDialog() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SampleDialog dialog = new SampleDialog();
        dialog.showAsync(host.getSupportFragmentManager(), "sample");
        // The second call comes while the first show is still pending, yet the manager ends up
        // with one fragment.
        dialog.showAsync(host.getSupportFragmentManager(), "sample");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.getSupportFragmentManager().getFragments().size());
    }
}
