/*
 * Moves the profile pager to page 1, the likes page, with a smooth scroll. It then sends a
 * "my_likes" click event and a "personal_likes" personal-page event carrying the fragment's userId
 * and source.
 */
package app.me.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;
import app.account.profile.ProfileTracker;

public final class MyLikesTabClickListener implements View.OnClickListener {
    public final MePageFragment homeFragment;

    public MyLikesTabClickListener(MePageFragment mePageFragment) {
        this.homeFragment = mePageFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = MePageFragment.defaultTab;
        AppMethodBeat.i(55008);
        ((ViewPager2) this.homeFragment.findViewCached(R.id.viewPager)).setCurrentItem(1, true);
        ProfileTracker.clickMyWithDefaults("my_likes", null, null, null, 14);
        // userId and source are read from the fragment at click time, so the event carries the
        // profile being shown when the tap happens.
        ProfileTracker.clickPersonalPageWithDefaults("personal_likes", this.homeFragment.userId, this.homeFragment.source, null, null, null, 56);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(55008);
    }
}
