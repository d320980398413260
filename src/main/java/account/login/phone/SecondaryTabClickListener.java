/*
 * On click, sends tab index 5 to the login layout's callback if one is set, and records the click
 * for auto-tracking either way.
 */
package account.login.phone;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.CustomLoginLayout;

public final class SecondaryTabClickListener implements View.OnClickListener {
    public final CustomLoginLayout layout;

    public SecondaryTabClickListener(CustomLoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(51231);
        CustomLoginLayout.LoginCallback callback = this.layout.loginCallback;
        if (callback != null) {
            // Index 5 is fixed here, unlike IndexedTabClickListener, which takes its index at
            // construction.
            callback.onTabClick(5);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(51231);
    }
}
