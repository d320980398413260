/*
 * Touch listener for a guide overlay. It passes every event it gets to the page container of the
 * home activity's current fragment, when that fragment is the home video fragment, so gestures
 * still reach the video underneath. It always returns true, so the overlay consumes each event
 * even when nothing was forwarded.
 */
package app.norteria;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.homepage.fragment.HomeVideoFragment;

import app.follow.recommend.TabFragment;

public final class HomeVideoTouchForwarder implements View.OnTouchListener {
    public final HomePageActivity homeActivity;
    public final GuideOverlay touchTarget;

    public HomeVideoTouchForwarder(GuideOverlay guideOverlay, HomePageActivity homePageActivity) {
        this.touchTarget = guideOverlay;
        this.homeActivity = homePageActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(33581);
        GuideOverlay guideOverlay = this.touchTarget;
        HomePageActivity homePageActivity = this.homeActivity;
        AppMethodBeat.i(33433);
        AppMethodBeat.i(33425);
        try {
            TabFragment currentFragment = homePageActivity.getCurrentFragment();
            // Any other current fragment, or a null one, yields null and the event is dropped.
            HomeVideoFragment homeVideoFragment2 = (HomeVideoFragment) (!(currentFragment instanceof HomeVideoFragment) ? null : currentFragment);
            if (homeVideoFragment2 != null) {
                View pageContainer = homeVideoFragment2.getCurrentPageContainer();
                if (pageContainer != null) {
                    pageContainer.dispatchTouchEvent(motionEvent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(33425);
        AppMethodBeat.o(33433);
        AppMethodBeat.o(33581);
        return true;
    }
}
