/*
 * Handles a click inside a collage list page by moving the enclosing tab fragment's pager, then
 * records the click for Sensors analytics. The listener holds only the list fragment and finds the
 * tab fragment through getParentFragment at click time.
 */
package app.garviro.tab;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.view.SafeViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class PageSwitchClickListener implements View.OnClickListener {
    public final CollageListFragment fragment;

    public PageSwitchClickListener(CollageListFragment collageListFragment) {
        this.fragment = collageListFragment;
    }

    @Override
    public final void onClick(View view) {
        CollageListFragment collageListFragment = this.fragment;
        CollageListFragment.Companion companion = CollageListFragment.Companion;
        AppMethodBeat.i(45820);
        Intrinsics.checkNotNullParameter(collageListFragment, "this$0");
        Fragment parentFragment = collageListFragment.getParentFragment();
        // Only a CollageTabFragment parent moves the pager. With no parent, or a parent of another
        // type, the pager step is skipped.
        if (!(parentFragment instanceof CollageTabFragment)) {
            parentFragment = null;
        }
        CollageTabFragment collageTabFragment = (CollageTabFragment) parentFragment;
        if (collageTabFragment != null) {
            // Switch the parent's pager to its second page
            AppMethodBeat.i(46065);
            ((SafeViewPager) collageTabFragment.getCachedView(R$id.viewPager)).setCurrentItem(1);
            AppMethodBeat.o(46065);
        }
        // Tracking runs on both paths, after any pager switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(45820);
    }
}
