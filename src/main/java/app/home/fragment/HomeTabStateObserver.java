/*
 * Keeps the home tab in step with a slide profile panel, acting only on entities of type 1. For
 * those it shows or hides the overlay and hides the host activity's bottom tabs while the profile
 * is showing. It also tells the current child fragment, when that child is a NorteRiaFragment,
 * whether the profile is showing. Entities of other types change nothing.
 */
package app.home.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseToolbarActivity;
import com.alnevia.homepage.HomePageActivity;

import androidx.lifecycle.Observer;
import app.norteria.NorteRiaFragment;
import slide.profile.close.SlideProfileCloseEntity;

public final class HomeTabStateObserver implements Observer {
    public final HomeTabFragment fragment;

    public HomeTabStateObserver(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        HomeTabFragment fragment = this.fragment;
        SlideProfileCloseEntity entity = (SlideProfileCloseEntity) o;
        AppMethodBeat.i(49744);
        if (entity.type == 1) {
            boolean isShowing = entity.isShowing;
            AppMethodBeat.i(49571);
            View overlayView = fragment.overlayView;
            if (overlayView != null) {
                // The overlay is visible (0) only when the profile is showing and this tab is
                // selected; otherwise it is gone (8) and frees its space.
                overlayView.setVisibility(isShowing && fragment.isTabSelected ? 0 : 8);
            }
            AppMethodBeat.o(49571);
            FragmentActivity activity = fragment.getActivity();
            boolean isHomePage = activity instanceof HomePageActivity;
            NorteRiaFragment slideFragment = null;
            BaseToolbarActivity toolbarActivity;
            if (isHomePage) {
                toolbarActivity = (HomePageActivity) activity;
            } else {
                toolbarActivity = null;
            }
            if (toolbarActivity != null) {
                // Bottom tabs change only when the host is HomePageActivity: they are hidden while
                // the profile shows and restored when it closes.
                toolbarActivity.setBottomTabVisible(!entity.isShowing);
            }
            BaseHomeTabFragment currentFragment = fragment.currentFragment;
            if (currentFragment instanceof NorteRiaFragment) {
                slideFragment = (NorteRiaFragment) currentFragment;
            }
            if (slideFragment != null) {
                // Set only when the current child is a NorteRiaFragment.
                slideFragment.profileShowing = entity.isShowing;
            }
        }
        AppMethodBeat.o(49744);
    }
}
