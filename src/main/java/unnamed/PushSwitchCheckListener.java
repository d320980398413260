/*
 * Forwards a check change on a CompoundButton to PushSwitchActivity.handleSwitchToggle. It passes
 * the target activity, a switch code chosen by mode and the new checked state, then records the
 * click with the Sensors Data auto-track helper. The mode is not the code. Mode 0 sends 2, mode 1
 * sends 1, mode 2 sends 7, modes 3 to 5 send their own number, and mode 6 sends 8. So a listener
 * built with mode 2 toggles switch 7, not switch 2.
 */
package unnamed;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.PushSwitchActivity;

public final class PushSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which push switch this instance toggles.
    public final int mode;
    /**
     * Must be the PushSwitchActivity that owns the switches; each case casts it.
     */
    public final Object target;

    public PushSwitchCheckListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                AppMethodBeat.i(30479);
                // The toggle is handled before the click is tracked. If handleSwitchToggle throws,
                // no click is recorded and the trace marker stays open.
                PushSwitchActivity.handleSwitchToggle((PushSwitchActivity) this.target, 2, isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                AppMethodBeat.o(30479);
                return;
            case 1:
                AppMethodBeat.i(30474);
                PushSwitchActivity.handleSwitchToggle((PushSwitchActivity) this.target, 1, isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                AppMethodBeat.o(30474);
                return;
            case 2:
                AppMethodBeat.i(30521);
                PushSwitchActivity.handleSwitchToggle((PushSwitchActivity) this.target, 7, isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                AppMethodBeat.o(30521);
                return;
            case 3:
                AppMethodBeat.i(30452);
                PushSwitchActivity.handleSwitchToggle((PushSwitchActivity) this.target, 3, isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                AppMethodBeat.o(30452);
                return;
            case 4:
                AppMethodBeat.i(30519);
                PushSwitchActivity.handleSwitchToggle((PushSwitchActivity) this.target, 4, isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                AppMethodBeat.o(30519);
                return;
            case 5:
                AppMethodBeat.i(30477);
                PushSwitchActivity.handleSwitchToggle((PushSwitchActivity) this.target, 5, isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                AppMethodBeat.o(30477);
                return;
            case 6:
                AppMethodBeat.i(30470);
                PushSwitchActivity.handleSwitchToggle((PushSwitchActivity) this.target, 8, isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                AppMethodBeat.o(30470);
                return;
            default:
                // A mode outside 0 to 6 raises a NullPointerException.
                throw null;
        }
    }
}
