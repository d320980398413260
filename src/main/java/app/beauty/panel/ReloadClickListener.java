/*
 * Click handler that finds the fragment of the first tab in the owning BeautyTabFragment's pager
 * adapter and, when it is a MakeupFragment, calls its reload, then passes the click to the
 * analytics auto-track helper.
 */
package app.beauty.panel;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.beauty.tab.filter.MakeupFragment;

public final class ReloadClickListener implements View.OnClickListener {
    public final BeautyTabFragment owner;

    public ReloadClickListener(BeautyTabFragment beautyTabFragment) {
        this.owner = beautyTabFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BeautyTabFragment owner = this.owner;
        AppMethodBeat.i(44003);
        // Only the first tab is reloaded, and only when it is a MakeupFragment
        BeautyTabFragment.TabPagerAdapter adapter = owner.tabAdapter;
        MakeupFragment makeupFragment = null;
        Fragment fragment;
        // With no tabAdapter the fragment stays null and the instanceof test below fails, so
        // nothing reloads but the click is still tracked.
        if (adapter != null) {
            AppMethodBeat.i(43974);
            fragment = adapter.tabs.get(0).fragment;
            AppMethodBeat.o(43974);
        } else {
            fragment = null;
        }
        if (fragment instanceof MakeupFragment) {
            makeupFragment = (MakeupFragment) fragment;
        }
        if (makeupFragment != null) {
            makeupFragment.reload();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(44003);
    }
}
