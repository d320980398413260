/*
 * Keeps HomeVideoFragment's overlays and current child page in step with a slide-profile close
 * event. Only events whose fromPage is 1 are acted on. For those, the one isClose flag drives the
 * login reminder's visibility, the host activity's status bar mode and a flag on the current child
 * page, with the page chosen by login state. Events from other pages pass through untouched.
 */
package app.follow.recommend;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseToolbarActivity;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.homepage.fragment.HomeVideoFragment;
import com.alnevia.video.norteria.NorteRiaFragment;

import app.home.feed.PopularVideoFragment;
import app.slide.guide.profile.SlideProfileCloseEntity;

public final class ChildPageVisibilityObserver<T> implements m1.a.e.a.c {
    public final HomeVideoFragment fragment;

    public ChildPageVisibilityObserver(HomeVideoFragment homeVideoFragment) {
        this.fragment = homeVideoFragment;
    }

    @Override
    public void onChanged(Object o) {
        AppMethodBeat.i(40335);
        // The payload must be a non-null SlideProfileCloseEntity; a null would fail on the
        // fromPage read below.
        SlideProfileCloseEntity slideProfileCloseEntity = (SlideProfileCloseEntity) o;
        AppMethodBeat.i(40340);
        if (slideProfileCloseEntity.fromPage == 1) {
            HomeVideoFragment homeVideoFragment = this.fragment;
            boolean isClose = slideProfileCloseEntity.isClose;
            AppMethodBeat.i(40746);
            AppMethodBeat.i(40610);
            View loginRemindView = homeVideoFragment.loginRemindView;
            if (loginRemindView != null) {
                // The reminder is VISIBLE (0) only when the profile is closed and the reminder had
                // been shown. For example, isClose true with isLoginRemindShown false yields GONE
                // (8).
                loginRemindView.setVisibility(isClose && homeVideoFragment.isLoginRemindShown ? 0 : 8);
            }
            AppMethodBeat.o(40610);
            AppMethodBeat.o(40746);
            FragmentActivity fragmentActivity = this.fragment.getActivity();
            // Only a HomePageActivity host gets the status bar update, and dark mode is applied
            // while the profile is open (isClose false).
            BaseToolbarActivity activity = !(fragmentActivity instanceof HomePageActivity) ? null : (HomePageActivity) fragmentActivity;
            if (activity != null) {
                activity.applyStatusBarDarkMode(!slideProfileCloseEntity.isClose);
            }
            // When logged out, only a NorteRiaFragment current page gets active set. When logged
            // in, only a PopularVideoFragment gets shouldResume. Any other page type is left as it
            // is.
            if (!HomeVideoFragment.isLoggedIn(this.fragment)) {
                TabFragment currentFragment = this.fragment.currentFragment;
                if (!(currentFragment instanceof NorteRiaFragment)) {
                    currentFragment = null;
                }
                NorteRiaFragment norteRiaFragment = (NorteRiaFragment) currentFragment;
                if (norteRiaFragment != null) {
                    norteRiaFragment.active = slideProfileCloseEntity.isClose;
                }
            } else {
                TabFragment currentFragment2 = this.fragment.currentFragment;
                if (!(currentFragment2 instanceof PopularVideoFragment)) {
                    currentFragment2 = null;
                }
                PopularVideoFragment popularVideoFragment = (PopularVideoFragment) currentFragment2;
                if (popularVideoFragment != null) {
                    popularVideoFragment.shouldResume = slideProfileCloseEntity.isClose;
                }
            }
        }
        AppMethodBeat.o(40340);
        AppMethodBeat.o(40335);
    }
}
