/*
 * Switches the profile pager to the analysis page when tapped, then reports the click. Page index
 * 2 is used here, while the works and likes listeners use 0 and 1.
 */
package app.me.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;
import app.account.profile.ProfileTracker;

public final class AnalysisTabClickListener implements View.OnClickListener {
    public final MePageFragment homeFragment;

    public AnalysisTabClickListener(MePageFragment mePageFragment) {
        this.homeFragment = mePageFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = MePageFragment.defaultTab;
        AppMethodBeat.i(55011);
        ((ViewPager2) this.homeFragment.findViewCached(R.id.viewPager)).setCurrentItem(2, true);
        ProfileTracker.clickMyWithDefaults("analysis", null, null, null, 14);
        // The click is passed to Sensors auto-tracking after the page change and the profile
        // event.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(55011);
    }
}
