/*
 * Closes the PrivateSettingDialog when run, using dismissAllowingStateLoss so that a run after the
 * host saved its state still works. Unlike the click listener, it tracks nothing.
 */
package app.privacy.items;

import com.tencent.matrix.trace.core.AppMethodBeat;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyDismissRunnable implements Runnable {

    public final PrivateSettingDialog owner;

    public PrivacyDismissRunnable(PrivateSettingDialog privateSettingDialog) {
        this.owner = privateSettingDialog;
    }

    @Override
    public final void run() {
        DialogFragment this$0 = this.owner;
        AppMethodBeat.i(41278);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismissAllowingStateLoss();
        AppMethodBeat.o(41278);
    }
}
