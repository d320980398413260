/*
 * Handles clicks on the login reminder bar. The close button hides the reminder and counts the
 * close in LoginRemindGuide's preferences. The login button starts login with the "login_bar"
 * source and a LoginBarCallback. Every click, whichever view it came from, is reported to Sensors
 * Data auto tracking.
 */
package app.home.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;
import app.homepage.guide.LoginRemindGuide;
import app.util.PrefStore;

public final class RemindBarClickListener implements View.OnClickListener {
    public final HomeTabFragment fragment;

    public RemindBarClickListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        HomeTabFragment fragment = this.fragment;
        AppMethodBeat.i(49729);
        int id = it.getId();
        if (id != R.id.close) {
            if (id == R.id.login_btn) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // Login starts only while the fragment is attached to an activity.
                    AccountManager2.getInstance().login(activity, "login_bar", new LoginBarCallback(fragment));
                }
            }
        } else {
            fragment.hideLoginRemind();
            LoginRemindGuide guide = LoginRemindGuide.INSTANCE;
            AppMethodBeat.i(49899);
            // Count how often the reminder was closed, at most three times.
            PrefStore prefs = guide.getPrefs();
            int closeTimes = prefs.getInt("remind_close_times", 0);
            // Example: stored values 0, 1 and 2 become 1, 2 and 3; once 3 is stored, further
            // closes write nothing.
            if (closeTimes < 3) {
                closeTimes++;
                prefs.putInt("remind_close_times", closeTimes);
            }
            AppMethodBeat.o(49899);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
        AppMethodBeat.o(49729);
    }
}
