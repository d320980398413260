/*
 * Handles a tap on the volume control. It reports the "volume" event, then, unless panel state 6
 * intercepts, opens a SoundMixDialog for the page's SoundMixState and reports an "imp_volume_page"
 * exposure. A click swallowed by beginClick skips everything, including the volume event.
 */
package app.video.effects.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Objects;

import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.video.upload.StatsReporter;
import app.duet.soundmix.SoundMixDialog;
import app.duet.soundmix.SoundMixState;

public final class SoundMixClickListener implements View.OnClickListener {
    public final EffectPreviewPage owner;

    public SoundMixClickListener(EffectPreviewPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        EffectPreviewPage this$0 = this.owner;
        boolean intercepted = false;
        if(EffectPreviewPage.beginClick(45631, this$0)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(45631);
        }
        else {
            // The volume event is reported before the panel check, so it is sent even when panel
            // state 6 then intercepts the click.
            this$0.reportEvent("volume");
            if(this$0.panelState != null && this$0.panelState.isAllowed(6)) {
                intercepted = true;
            }

            if(intercepted) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(45631);
            }
            else {
                SoundMixState soundMixState = this$0.soundMixState;
                // With no sound mix state, no dialog opens and no exposure is reported. Click
                // tracking still runs.
                if(soundMixState != null) {
                    SoundMixDialog dialog = new SoundMixDialog();
                    FragmentManager fragmentManager = this$0.fragmentManager;
                    AppMethodBeat.i(46206);
                    // The state is set on the dialog before showAsync is called.
                    dialog.setSoundMixState(soundMixState);
                    dialog.showAsync(fragmentManager, "BaseDialogFragment");
                    Objects.requireNonNull(StatsReporter.INSTANCE);
                    AppMethodBeat.i(47217);
                    AppMethodBeat.i(35036);
                    HashMap eventData = new HashMap();
                    AppMethodBeat.o(35036);
                    AppMethodBeat.i(35051);
                    boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
                    AppMethodBeat.o(35051);
                    AppMethodBeat.i(35087);
                    // The event map is empty. reportEnabled is read from SensorsDataWrapper at
                    // this moment and passed into the request.
                    ReportRequest request = new ReportRequest("imp_volume_page", eventData, null, null, null, null, null,
                            null, false, false, true, reportEnabled, false, false);
                    request.silent = false;
                    AppMethodBeat.o(35087);
                    // This path sends through reportIfEnabled, while SpeedCheckedListener calls
                    // report directly.
                    request.reportIfEnabled();
                    AppMethodBeat.o(47217);
                    AppMethodBeat.o(46206);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(45631);
            }
        }
    }
}
