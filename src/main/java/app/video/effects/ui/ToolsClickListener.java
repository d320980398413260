/*
 * Click handler for the tools button of the effect preview page that opens the tools panel unless
 * beginClick or the panel state blocks the click.
 */
package app.video.effects.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ToolsClickListener implements View.OnClickListener {
    public final EffectPreviewPage panel;

    public ToolsClickListener(EffectPreviewPage teltaLioPanel) {
        this.panel = teltaLioPanel;
    }

    @Override
    public final void onClick(View view) {
        EffectPreviewPage teltaLioPanel = this.panel;
        if (EffectPreviewPage.beginClick(45616, teltaLioPanel)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(45616);
            return;
        }
        boolean disabled = false;
        EffectPreviewPage.PanelState panelState = teltaLioPanel.panelState;
        // A true result from isAllowed(4) makes the click a no-op, as does a true beginClick; a
        // null panelState never blocks it.
        if (panelState != null && panelState.isAllowed(4)) {
            disabled = true;
        }
        if (disabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(45616);
            return;
        }
        // Click tracking and the closing trace marker run on all three paths.
        teltaLioPanel.openToolsPanel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(45616);
    }
}
