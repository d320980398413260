/*
 * Click handler that, once beginClick lets the click through, logs a "volume" action and shows the
 * panel's volume dialog.
 */
package app.video.effects.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class VolumeClickListener implements View.OnClickListener {
    public final EffectPreviewPage panel;

    public VolumeClickListener(EffectPreviewPage teltaLioPanel) {
        this.panel = teltaLioPanel;
    }

    @Override
    public final void onClick(View view) {
        EffectPreviewPage teltaLioPanel = this.panel;
        // starts the trace for 45635; true means this click is skipped
        if (!EffectPreviewPage.beginClick(45635, teltaLioPanel)) {
            teltaLioPanel.logAction("volume");
            teltaLioPanel.showVolumeDialog();
        }
        // This runs whether or not the click was skipped, so each click is tracked and the 45635
        // trace is closed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(45635);
    }
}
