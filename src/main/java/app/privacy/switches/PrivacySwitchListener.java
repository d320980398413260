/*
 * Switch handler for PersonalityDialog: each toggle hands the new checked state to the dialog's
 * DuetStatusListener, closes the dialog through dismissSafely, and reports the toggle to click
 * tracking.
 */
package app.privacy.switches;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacySwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final PersonalityDialog owner;

    public PrivacySwitchListener(PersonalityDialog personalityDialog) {
        this.owner = personalityDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        PersonalityDialog this$0 = this.owner;
        PersonalityDialog.Companion factory = PersonalityDialog.Companion;
        AppMethodBeat.i(41254);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DuetStatusListener duetStatusListener = this$0.listener;
        // The listener may be unset. The dialog closes either way, so the switch flips once per showing.
        if (duetStatusListener != null) {
            duetStatusListener.onStatusChanged(isChecked);
        }
        // The listener hears the change before the dialog is asked to close.
        this$0.dismissSafely();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(41254);
    }
}
