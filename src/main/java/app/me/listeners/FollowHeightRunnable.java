/*
 * When run, stores in the fragment's followBarHeight the follow bar's measured height plus 49 dp
 * minus one pixel.
 */
package app.me.listeners;

import android.widget.RelativeLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;

import app.common.util.DisplayUtils;

public final class FollowHeightRunnable implements Runnable {
    public final MePageFragment homeFragment;

    public FollowHeightRunnable(MePageFragment mePageFragment) {
        this.homeFragment = mePageFragment;
    }

    @Override
    public final void run() {
        int i = MePageFragment.defaultTab;
        AppMethodBeat.i(55014);
        // Skipped when the fragment has no context, since the dp conversion needs one.
        if (this.homeFragment.getContext() != null) {
            int offset = DisplayUtils.dpToPx(this.homeFragment.getContext(), 49);
            // For example, if the bar is 120 px tall and 49 dp converts to 147 px, followBarHeight
            // becomes 120 + 147 - 1 = 266.
            this.homeFragment.followBarHeight = ((RelativeLayout) this.homeFragment.findViewCached(R.id.rl_follow)).getHeight() + offset - 1;
        }
        AppMethodBeat.o(55014);
    }
}
