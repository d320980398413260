/*
 * Handles volume-related clicks for an OverlayEffectController. A click that isDoubleClick flags
 * is ignored apart from tracking; otherwise a "volume" preview click is reported. Mode 0 opens a
 * MusicVolumeDialog for the controller's duet volume config when there is no item checker or
 * checkItemPermit(6) returns false, and it then logs an "imp_volume_page" impression. Mode 1 calls
 * onVerify. Every path, including the early exits, calls trackViewOnClick and closes its trace
 * marker before the break.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.video.upload.EventTracker;
import app.collage.edit.OverlayEffectController;
import app.music.dialog.DuetVolumeConfig;
import app.music.dialog.MusicVolumeDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Objects;

public final class VolumeClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers this instance runs.
    public final int mode;
    /**
     * Must be an OverlayEffectController in both modes.
     */
    public final Object target;

    public VolumeClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppMethodBeat.i(35963);
                // A flagged double click sends no preview report and opens no dialog.
                if (OverlayEffectController.isDoubleClick((OverlayEffectController) this.target)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.o(35963);
                    break;
                } else {
                    OverlayEffectController.reportPreviewClickFor((OverlayEffectController) this.target, "volume");
                    OverlayEffectController.ItemChecker itemChecker = ((OverlayEffectController) this.target).itemChecker;
                    // When checkItemPermit(6) returns true, only the click tracking below runs.
                    if (itemChecker == null || !itemChecker.checkItemPermit(6)) {
                        DuetVolumeConfig duetVolumeConfig = ((OverlayEffectController) this.target).duetVolumeConfig;
                        // A null config opens no dialog and logs no impression event, but the
                        // click is still tracked.
                        if (duetVolumeConfig != null) {
                            MusicVolumeDialog musicVolumeDialog = new MusicVolumeDialog();
                            FragmentManager fragmentManager = ((OverlayEffectController) this.target).fragmentManager;
                            AppMethodBeat.i(37246);
                            // The volume state is set on the dialog before showAsync, which uses
                            // the tag "BaseDialogFragment" with the controller's fragment manager.
                            musicVolumeDialog.setSoundTrackState(duetVolumeConfig);
                            musicVolumeDialog.showAsync(fragmentManager, "BaseDialogFragment");
                            EventTracker eventReporter = EventTracker.INSTANCE;
                            Objects.requireNonNull(eventReporter);
                            AppMethodBeat.i(38189);
                            AppMethodBeat.i(24832);
                            HashMap hashMap = new HashMap();
                            AppMethodBeat.o(24832);
                            AppMethodBeat.i(24848);
                            // The impression event carries an empty parameter map and takes its
                            // Sensors Data flag from SensorsDataWrapper's current reportEnabled
                            // value.
                            boolean isReportSensorsData = SensorsDataWrapper.getInstance().reportEnabled;
                            AppMethodBeat.o(24848);
                            AppMethodBeat.i(25261);
                            ReportEvent reportEvent = new ReportEvent("imp_volume_page", hashMap, null, null, null, null, null, null, false, false, true, isReportSensorsData, false, false);
                            // instant is cleared after construction and before dispatch, so the
                            // setting applies to this dispatch.
                            reportEvent.instant = false;
                            AppMethodBeat.o(25261);
                            reportEvent.dispatch();
                            AppMethodBeat.o(38189);
                            AppMethodBeat.o(37246);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        AppMethodBeat.o(35963);
                        break;
                    } else {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        AppMethodBeat.o(35963);
                        break;
                    }
                }
            case 1:
                AppMethodBeat.i(35689);
                if (OverlayEffectController.isDoubleClick((OverlayEffectController) this.target)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.o(35689);
                    break;
                } else {
                    OverlayEffectController.reportPreviewClickFor((OverlayEffectController) this.target, "volume");
                    ((OverlayEffectController) this.target).onVerify();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    AppMethodBeat.o(35689);
                    break;
                }
            default:
                // Any mode other than 0 or 1 raises a NullPointerException.
                throw null;
        }
    }
}
