/*
 * Forwards a click on a CustomLoginLayout to that layout's OnLoginClickListener as a platform
 * click, with the mode choosing the code: mode 0 passes 4 and mode 1 passes 5. The click is
 * reported to SensorsDataAutoTrackHelper whether or not a listener is set, and any other mode
 * throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.CustomLoginLayout;

public final class LoginLayoutClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object extra;
    public final boolean flag;

    public LoginLayoutClickListener(int mode, Object owner, Object extra, boolean flag) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(42199);
                CustomLoginLayout.OnLoginClickListener clickListener = ((CustomLoginLayout) this.owner).getClickListener();
                // With no listener set, the forward is skipped but the click is still tracked.
                if (clickListener != null) {
                    clickListener.onPlatformClick(5);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(42199);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(42156);
        CustomLoginLayout.OnLoginClickListener clickListener2 = ((CustomLoginLayout) this.owner).getClickListener();
        if (clickListener2 != null) {
            clickListener2.onPlatformClick(4);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(42156);
    }
}
