/*
 * Runs when the download prompt is dismissed. If the shared result flag is false, it tells the
 * dialog action that no download was chosen, passing false and a null dialog. It then clears the
 * helper's dialog-showing guard so a later prompt can appear.
 */
package app.veltatix.sosplit;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ui.listener.DismissListener;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class DialogDismissListener implements DismissListener {
    public final Function2 $callback;
    public final SoInstallHelper $helper;
    /**
     * Shared with DownloadDialogCallback. It starts true and becomes false only after onEmpty has
     * run.
     */
    public final Ref.BooleanRef $resultFlag;

    public DialogDismissListener(SoInstallHelper soInstallHelper, Ref.BooleanRef resultFlag, Function2 callback, FragmentActivity fragmentActivity) {
        this.$helper = soInstallHelper;
        this.$resultFlag = resultFlag;
        this.$callback = callback;
    }

    @Override // app.ui.listener.DismissListener
    public final void onDismiss() {
        AppMethodBeat.i(33697);
        if (!this.$resultFlag.element) {
            this.$callback.invoke(Boolean.FALSE, null);
        }
        // Cleared on every dismissal, whatever the flag holds, so
        // SoInstallHelper.showInstallDialog stops ignoring new requests.
        this.$helper.dialogShowing = false;
        AppMethodBeat.o(33697);
    }
}
