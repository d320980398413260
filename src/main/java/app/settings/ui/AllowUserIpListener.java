/*
 * Records the user's agreement to the IP question from the settings feedback item, then reports
 * the button press. It stores true under the request-user-IP preference before
 * AppUtils.initTracking runs with the fragment's context, so the flag is written first.
 */
package app.settings.ui;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;
import app.download.task.AppUtils;

public class AllowUserIpListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public AllowUserIpListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        AppMethodBeat.i(22121);
        KvPrefs.putBoolean("pref_is_request_user_ip", true);
        AppUtils.initTracking(this.fragment.getContext());
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.o(22121);
    }
}
