/*
 * Sends a click on the back control to the activity's normal back handling, then reports the click
 * to the analytics auto-tracking helper.
 */
package app.account;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

public final class BackClickListener implements View.OnClickListener {
    public final MyAccountActivity activity;

    public BackClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(36070);
        this.activity.onBackPressed();
        // Tracking runs after onBackPressed, so the click is still recorded when the activity has
        // started to finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(36070);
    }
}
