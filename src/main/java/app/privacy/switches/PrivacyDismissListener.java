/*
 * Close handler for PersonalityDialog: it dismisses the dialog while allowing state loss and then
 * passes the view to click tracking.
 */
package app.privacy.switches;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyDismissListener implements View.OnClickListener {

    public final PersonalityDialog owner;

    public PrivacyDismissListener(PersonalityDialog personalityDialog) {
        this.owner = personalityDialog;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment this$0 = this.owner;
        PersonalityDialog.Companion factory = PersonalityDialog.Companion;
        AppMethodBeat.i(41260);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Allowing state loss keeps a click that lands after onSaveInstanceState from throwing.
        this$0.dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(41260);
    }
}
