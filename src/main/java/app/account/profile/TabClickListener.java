/*
 * Handles clicks on the profile tab labels by moving the fragment's ViewPager2 to that tab's page
 * with animation and sending click analytics.
 */
package app.account.profile;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;

/**
 * Index 0 selects works, 1 likes and 2 analysis. The fragment is held as Object and must be an
 * BaseAccountFragment.
 */
public final class TabClickListener implements View.OnClickListener {
    /**
     * The page index this label selects, fixed at construction.
     */
    public final int index;
    public final Object fragment;

    public TabClickListener(int i, Object obj) {
        this.index = i;
        this.fragment = obj;
    }

    /**
     * Works and likes clicks send two events: a my-page click and a personal-page click carrying
     * the fragment's pageType and source. An analysis click sends only the my-page click.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(45751);
                BaseAccountFragment accountFragment2 = (BaseAccountFragment) this.fragment;
                ((ViewPager2) accountFragment2.getCachedView(R$id.viewPager)).setCurrentItem(1, true);
                ProfileTracker.clickMyWithDefaults("my_likes", null, null, null, 14);
                BaseAccountFragment accountFragment22 = (BaseAccountFragment) this.fragment;
                ProfileTracker.clickPersonalPageWithDefaults("personal_likes", accountFragment22.pageType, accountFragment22.source, null, null, null, 56);
                // Each branch ends with the analytics SDK's view-click hook after the page switch.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(45751);
            } else if (i == 2) {
                AppMethodBeat.i(45304);
                ((ViewPager2) ((BaseAccountFragment) this.fragment).getCachedView(R$id.viewPager)).setCurrentItem(2, true);
                ProfileTracker.clickMyWithDefaults("analysis", null, null, null, 14);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(45304);
            } else {
                throw null;
            }
        } else {
            AppMethodBeat.i(45979);
            BaseAccountFragment accountFragment23 = (BaseAccountFragment) this.fragment;
            ((ViewPager2) accountFragment23.getCachedView(R$id.viewPager)).setCurrentItem(0, true);
            ProfileTracker.clickMyWithDefaults("my_works", null, null, null, 14);
            BaseAccountFragment accountFragment24 = (BaseAccountFragment) this.fragment;
            ProfileTracker.clickPersonalPageWithDefaults("personal_works", accountFragment24.pageType, accountFragment24.source, null, null, null, 56);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(45979);
        }
    }
}
