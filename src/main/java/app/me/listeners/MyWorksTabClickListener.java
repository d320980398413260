/*
 * Moves the profile pager to page 0, the works page, with a smooth scroll. It then sends a
 * "my_works" click event and a "personal_works" personal-page event carrying the fragment's userId
 * and source.
 */
package app.me.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;
import app.account.profile.ProfileTracker;

public final class MyWorksTabClickListener implements View.OnClickListener {
    public final MePageFragment homeFragment;

    public MyWorksTabClickListener(MePageFragment mePageFragment) {
        this.homeFragment = mePageFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = MePageFragment.defaultTab;
        AppMethodBeat.i(55005);
        ((ViewPager2) this.homeFragment.findViewCached(R.id.viewPager)).setCurrentItem(0, true);
        ProfileTracker.clickMyWithDefaults("my_works", null, null, null, 14);
        // userId and source are read from the fragment at click time, so the event carries the
        // profile being shown when the tap happens.
        ProfileTracker.clickPersonalPageWithDefaults("personal_works", this.homeFragment.userId, this.homeFragment.source, null, null, null, 56);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(55005);
    }
}
