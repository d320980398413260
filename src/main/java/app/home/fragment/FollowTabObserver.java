/*
 * Reacts to an observed change by first hiding the login reminder for a logged-in user, then
 * recomputing the fragment's following-tab index from its tab list and selected tab.
 */
package app.home.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.view.FollowingChildTabView;

import app.account.AccountManager2;
import androidx.lifecycle.Observer;

public final class FollowTabObserver implements Observer {
    public final HomeTabFragment fragment;

    public FollowTabObserver(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        HomeTabFragment fragment = this.fragment;
        AppMethodBeat.i(49756);
        if (AccountManager2.getInstance().isLoggedIn()) {
            fragment.hideLoginRemind();
        }
        FollowingChildTabView followingTabView = fragment.followingTabView;
        // Falls back to index 0 when the following tab view does not exist yet.
        fragment.followingTabIndex = followingTabView != null
                ? followingTabView.resolveTabIndex(fragment.followingTabs, fragment.selectedFollowingTab) : 0;
        AppMethodBeat.o(49756);
    }
}
