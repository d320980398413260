package app.veltatix.sosplit;

import androidx.fragment.app.FragmentActivity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.feed.callback.DismissListener;

import k1.w.b.p;
import k1.w.c.v;

public final class DialogDismissListener implements DismissListener {
    public final p $callback;
    public final SoInstallHelper $helper;
    public final v $resultFlag;

    public DialogDismissListener(SoInstallHelper soInstallHelper, v resultFlag, p callback, FragmentActivity fragmentActivity) {
        this.$helper = soInstallHelper;
        this.$resultFlag = resultFlag;
        this.$callback = callback;
    }

    @Override // app.feed.callback.DismissListener
    public final void onDismiss() {
        AppMethodBeat.i(33697);
        // A false flag means the user declined, so the cancel is reported here with a null dialog.
        if (!this.$resultFlag.element) {
            this.$callback.invoke(Boolean.FALSE, null);
        }
        // Cleared on every dismiss so a later showInstallDialog can open a new dialog.
        this.$helper.dialogShowing = false;
        AppMethodBeat.o(33697);
    }
}
