/*
 * Click handler that opens the panel's music page unless beginClick skips the click or
 * panelState.isAllowed(4) returns true. Tracking and the 45608 trace close run in either case.
 */
package app.video.effects.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ToolbarClickListener implements View.OnClickListener {
    public final EffectPreviewPage panel;

    public ToolbarClickListener(EffectPreviewPage teltaLioPanel) {
        this.panel = teltaLioPanel;
    }

    @Override
    public final void onClick(View view) {
        EffectPreviewPage teltaLioPanel = this.panel;
        // starts the trace for 45608; true means this click is skipped
        if (!EffectPreviewPage.beginClick(45608, teltaLioPanel)) {
            EffectPreviewPage.PanelState panelState = teltaLioPanel.panelState;
            // A null panelState never intercepts, so the music page opens.
            boolean intercepted = panelState != null && panelState.isAllowed(4);
            if (!intercepted) {
                teltaLioPanel.openMusicPage();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(45608);
    }
}
