/*
 * Forwards every touch on the listened view to the content view of a SlideFeedFragment. That
 * fragment must be the child of the home page's current tab, and the tab must be a
 * FollowingContract. If either cast fails, the event is dropped without being forwarded.
 */
package app.norteria;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;

import app.home.fragment.FollowingContract;
import app.home.fragment.HomeTabFragment;

public final class ActivityTouchForwarder implements View.OnTouchListener {
    public final HomeTouchDelegate delegate;
    /**
     * Home page activity whose current fragment is looked up again on each touch, so tab switches
     * are picked up without re-registering.
     */
    public final HomePageActivity c;

    public ActivityTouchForwarder(HomeTouchDelegate homeTouchDelegate, HomePageActivity homePageActivity) {
        this.delegate = homeTouchDelegate;
        this.c = homePageActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(42417);
        AppMethodBeat.i(42412);
        try {
            HomeTabFragment currentFragment = this.c.getCurrentFragment();
            FollowingContract container = currentFragment instanceof FollowingContract
                    ? (FollowingContract) currentFragment : null;
            if (container != null) {
                View target = null;
                AppMethodBeat.i(49683);
                HomeTabFragment childFragment = container.childFragment;
                SlideFeedFragment feedFragment = childFragment instanceof SlideFeedFragment
                        ? (SlideFeedFragment) childFragment : null;
                if (feedFragment != null) {
                    AppMethodBeat.i(43096);
                    target = feedFragment.getBinding().contentView;
                    AppMethodBeat.o(43096);
                }
                AppMethodBeat.o(49683);
                // Hand the touch over to the feed page shown in the current tab
                if (target != null) {
                    // The same MotionEvent object is dispatched unchanged, so the feed view sees
                    // coordinates as they were for the listened view.
                    target.dispatchTouchEvent(motionEvent);
                }
            }
        } catch (Exception e) {
            // Any exception while resolving the fragment or dispatching is printed and swallowed,
            // and the touch still counts as handled.
            e.printStackTrace();
        }
        AppMethodBeat.o(42412);
        AppMethodBeat.o(42417);
        // Returning true on every event, including ACTION_DOWN, keeps Android delivering the rest
        // of each gesture here, even when nothing was forwarded.
        return true;
    }
}
