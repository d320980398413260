/*
 * Click handler for the sticker button of the effect preview page. It drops the click when
 * beginClick or the panel state calls for that. Otherwise it marks the sticker red dot read,
 * closes open panels and reports operating view 1 as visible. It then opens a StickerListFragment
 * and attaches StickerDismissCallback, which reports the view hidden again when the fragment is
 * destroyed.
 */
package app.video.effects.ui;

import android.view.View;

import app.dialog.BaseDialogFragment;
import app.base.reddot.RedDotManager;
import app.sticker.list.StickerListFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class StickerClickListener implements View.OnClickListener {
    public final EffectPreviewPage panel;

    public StickerClickListener(EffectPreviewPage teltaLioPanel) {
        this.panel = teltaLioPanel;
    }

    @Override
    public final void onClick(View view) {
        EffectPreviewPage teltaLioPanel = this.panel;
        // Every return path calls trackViewOnClick and the closing AppMethodBeat.o(45588), so
        // analytics and tracing see each click, even one that is dropped.
        if (EffectPreviewPage.beginClick(45588, teltaLioPanel)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(45588);
            return;
        }
        EffectPreviewPage.PanelState panelState = teltaLioPanel.panelState;
        // A true result from isAllowed(1) ends the click with no panel change; a null panelState
        // never blocks it.
        if (panelState != null && panelState.isAllowed(1)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(45588);
            return;
        }
        // Red dot 6 (stickers) is read once the list is opened.
        RedDotManager.instance.get().markRead(6);
        teltaLioPanel.closePanels();
        AppMethodBeat.i(45261);
        EffectPreviewPage.PanelListener panelListener = teltaLioPanel.panelListener;
        if (panelListener != null) {
            panelListener.onOperatingVisibilityChanged(1, true);
        }
        Objects.requireNonNull(StickerListFragment.Companion);
        AppMethodBeat.i(45004);
        BaseDialogFragment stickerFragment = new StickerListFragment();
        AppMethodBeat.o(45004);
        stickerFragment.showAsync(teltaLioPanel.fragmentManager, "BaseDialogFragment");
        stickerFragment.dismissListener = new StickerDismissCallback(teltaLioPanel);
        // An entryType of 1 reports through reportEditClick; any other value goes to reportClick.
        if (teltaLioPanel.entryType == 1) {
            teltaLioPanel.reportEditClick("sticker");
        } else {
            teltaLioPanel.reportClick("sticker");
        }
        AppMethodBeat.o(45261);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(45588);
    }
}
