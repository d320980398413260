/*
 * Dismiss listener that StickerClickListener attaches to the sticker list fragment. When the
 * fragment is destroyed, it reports operating view 1 as hidden, undoing the visible report made
 * when the list opened.
 */
package app.video.effects.ui;

import app.dialog.BaseDialogFragment;
import com.tencent.matrix.trace.core.AppMethodBeat;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;

public final class StickerDismissCallback implements BaseDialogFragment.DismissListener {
    public final EffectPreviewPage panel;

    public StickerDismissCallback(EffectPreviewPage teltaLioPanel) {
        this.panel = teltaLioPanel;
    }

    @Override
    public final void onFragmentDestroyed(DialogFragment fragment) {
        EffectPreviewPage teltaLioPanel = this.panel;
        AppMethodBeat.i(45592);
        Intrinsics.checkNotNullParameter(teltaLioPanel, "this$0");
        EffectPreviewPage.PanelListener panelListener = teltaLioPanel.panelListener;
        // The destroyed fragment itself is not read, and nothing is reported when no panel
        // listener is set.
        if (panelListener != null) {
            panelListener.onOperatingVisibilityChanged(1, false);
        }
        AppMethodBeat.o(45592);
    }
}
