/*
 * Refreshes HomeVideoFragment's account-dependent tab state whenever a change arrives, ignoring
 * the payload itself. It hides the login reminder once the user is logged in, then recomputes
 * followType from the following child tab.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeVideoFragment;

import app.account.AccountManager2;
import kotlin.jvm.internal.Intrinsics;

public final class AccountTabObserver<T> implements m1.a.e.a.c {
    public final HomeVideoFragment fragment;

    public AccountTabObserver(HomeVideoFragment homeVideoFragment) {
        this.fragment = homeVideoFragment;
    }

    @Override
    public void onChanged(Object o) {
        // The Matrix trace markers nest: each i call is closed by a matching o call in reverse
        // order before the method returns.
        AppMethodBeat.i(40617);
        AppMethodBeat.i(40621);
        AccountManager2 instance = AccountManager2.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "AccountManager2.getInstance()");
        if (instance.isLoggedIn()) {
            HomeVideoFragment.hideLoginRemind(this.fragment);
        }
        HomeVideoFragment homeVideoFragment = this.fragment;
        // followType falls back to 0 when there is no following child tab; otherwise
        // initTabFromConfig derives it from the fragment's nearby and follow tab indices.
        int i = 0;
        if (homeVideoFragment.followingChildTab != null) {
            int nearbyTab = this.fragment.nearbyTab;
            int followTab = this.fragment.followTab;
            i = homeVideoFragment.followingChildTab.initTabFromConfig(nearbyTab, followTab);
        }
        homeVideoFragment.followType = i;
        AppMethodBeat.o(40621);
        AppMethodBeat.o(40617);
    }
}
