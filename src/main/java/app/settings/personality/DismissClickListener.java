/*
 * Click handler that closes the video settings dialog it was built with and then passes the
 * clicked view to Sensors Analytics click auto-tracking.
 */
package app.settings.personality;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.settings.VideoSettingsDialog;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final VideoSettingsDialog dialog;

    public DismissClickListener(VideoSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment dialog = this.dialog;
        AppMethodBeat.i(41273);
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Dismissing with state loss allowed still closes the dialog when the click arrives after
        // the host has saved its instance state, instead of throwing.
        dialog.dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(41273);
    }
}
