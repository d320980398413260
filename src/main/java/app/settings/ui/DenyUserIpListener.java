/*
 * Records the user's refusal of the IP question from the settings feedback item. It stores false
 * under the request-user-IP preference, calls AppUtils.initTracking with the fragment's context,
 * and then reports the button press to the dialog tracking helper.
 */
package app.settings.ui;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;
import app.download.task.AppUtils;

public class DenyUserIpListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public DenyUserIpListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        AppMethodBeat.i(22119);
        KvPrefs.putBoolean("pref_is_request_user_ip", false);
        AppUtils.initTracking(this.fragment.getContext());
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.o(22119);
    }
}
