/*
 * Reacts to a settings switch: turning it on sends 1 through syncUserInfoCollect, and turning it
 * off sends nothing here. Among these files, only SettingsDialogCallback.onEmpty sends the value
 * 0.
 */
package app.account.profile;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PersonalSettingsActivity;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PersonalSettingsActivity activity;

    public SettingsCheckListener(PersonalSettingsActivity personalSettingsActivity) {
        this.activity = personalSettingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppMethodBeat.i(45534);
        if (isChecked) {
            PersonalSettingsActivity.syncUserInfoCollect(this.activity, 1);
        }
        // Every change, on or off, goes to the Sensors Data click tracker after any sync call.
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AppMethodBeat.o(45534);
    }
}
