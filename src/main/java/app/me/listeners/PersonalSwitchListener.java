/*
 * Reacts to the personal-settings switch. Turning it on asks the activity to update the
 * collect-user-info setting with 1. Every change, on or off, is reported to analytics.
 */
package app.me.listeners;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.PersonalSettingsActivity;

public final class PersonalSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PersonalSettingsActivity this$0;

    public PersonalSwitchListener(PersonalSettingsActivity personalSettingsActivity) {
        this.this$0 = personalSettingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppMethodBeat.i(54546);
        PersonalSettingsActivity personalSettingsActivity = this.this$0;
        // Unchecking calls nothing here, so this listener never sends a value other than 1.
        if (isChecked) {
            personalSettingsActivity.updateCollectUserInfo(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AppMethodBeat.o(54546);
    }
}
