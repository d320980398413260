/*
 * On click, sends tab index 4 to the login layout's callback when one is set, and records the
 * click for auto-tracking in every case.
 */
package account.login.phone;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.CustomLoginLayout;

public final class SwitchTabClickListener implements View.OnClickListener {
    public final CustomLoginLayout layout;

    public SwitchTabClickListener(CustomLoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(51227);
        CustomLoginLayout.LoginCallback callback = this.layout.loginCallback;
        // A missing callback only skips the forward; the click is still tracked below.
        if (callback != null) {
            callback.onTabClick(4);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(51227);
    }
}
