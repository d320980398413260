/*
 * Forwards a click on an account-page view to the fragment's onFollowClick, passing the clicked
 * view's id so one listener can serve several buttons, then reports the click to Sensors
 * analytics.
 */
package app.me.listeners;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

public final class AccountClickListener implements View.OnClickListener {
    public final AccountFragment this$0;

    public AccountClickListener(AccountFragment accountFragment) {
        this.this$0 = accountFragment;
    }

    @Override
    public final void onClick(View view) {
        // The AppMethodBeat i/o pairs mark method entry and exit for Matrix trace timing; the
        // inner 55009 pair wraps only the fragment call.
        AppMethodBeat.i(54396);
        int id = view.getId();
        AccountFragment.Companion companion = AccountFragment.Companion;
        AppMethodBeat.i(55009);
        this.this$0.onFollowClick(id);
        AppMethodBeat.o(55009);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(54396);
    }
}
