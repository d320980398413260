/*
 * Click handler for the home tab header. Each view id picks one action: follow, nearby and popular
 * select pager pages 1, 0 and 2, and the discover icon calls o1 and reports a homepage click.
 * After any id, known or not, the tab colours are refreshed from the pager's current item and the
 * click is passed to the analytics auto-tracker. A null child tab view or pager makes the step
 * that needs it a no-op.
 */
package app.home.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.view.FollowingChildTabView;

import app.homepage.EventReporter;
import kotlin.jvm.internal.Intrinsics;

public final class FollowingTabClickListener implements View.OnClickListener {
    public final HomeTabFragment owner;

    public FollowingTabClickListener(HomeTabFragment homeTabFragment) {
        this.owner = homeTabFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeTabFragment homeTabFragment = this.owner;
        int i = HomeTabFragment.DEFAULT_INDEX;
        AppMethodBeat.i(49706);
        Intrinsics.checkNotNullParameter(homeTabFragment, "this$0");
        // While viewPagerCallback.c() returns TRUE, the click is only tracked: there is no page
        // change and no colour update.
        if (Intrinsics.areEqual(homeTabFragment.viewPagerCallback.c(), Boolean.TRUE)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(49706);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_discover:
                j.a.a.a.a.b.o1(null);
                EventReporter.instance.reportHomepageClick("discover_icon", false);
                break;
            case R.id.tv_follow:
                // Follow and nearby pass the clicked view to the child tab view before switching
                // pages; popular does not.
                FollowingChildTabView followingChildTabView = homeTabFragment.childTabView;
                if (followingChildTabView != null) {
                    followingChildTabView.setChildTabVisibility(view);
                }
                ViewPager2 viewPager2 = homeTabFragment.viewPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(1);
                    break;
                }
                break;
            case R.id.tv_nearby:
                FollowingChildTabView followingChildTabView2 = homeTabFragment.childTabView;
                if (followingChildTabView2 != null) {
                    followingChildTabView2.setChildTabVisibility(view);
                }
                ViewPager2 viewPager22 = homeTabFragment.viewPager;
                if (viewPager22 != null) {
                    viewPager22.setCurrentItem(0);
                    break;
                }
                break;
            case R.id.tv_popular:
                ViewPager2 viewPager23 = homeTabFragment.viewPager;
                if (viewPager23 != null) {
                    viewPager23.setCurrentItem(2);
                    break;
                }
                break;
        }
        // Colours are taken from the pager's current item rather than from the clicked id, so an
        // unknown id or a missing pager change leaves them matching the page actually shown.
        ViewPager2 viewPager24 = homeTabFragment.viewPager;
        if (viewPager24 != null) {
            homeTabFragment.updateTabColors(viewPager24.getCurrentItem());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(49706);
    }
}
