/*
 * Forwards a click on a login-layout tab to the layout's login callback, passing the tab index
 * fixed when the listener was built, then records the click for auto-tracking.
 */
package account.login.phone;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.CustomLoginLayout;

public final class IndexedTabClickListener implements View.OnClickListener {
    public final CustomLoginLayout layout;
    public final int index;

    public IndexedTabClickListener(CustomLoginLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        AppMethodBeat.i(51235);
        CustomLoginLayout.LoginCallback callback = this.layout.loginCallback;
        // With no callback set, the click is only tracked and not forwarded.
        if (callback != null) {
            callback.onTabClick(index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(51235);
    }
}
