/*
 * Dismiss listener that runs the given skip function on any dismissal whose reason is not 1. A
 * null function makes it do nothing.
 */
package app.permission;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.permission.PermissionDialog;

public final class PermissionSkipCallback implements PermissionDialog.DismissListener {
    public final kotlin.jvm.functions.Function0 $onSkip;

    public PermissionSkipCallback(kotlin.jvm.functions.Function0 onSkip) {
        this.$onSkip = onSkip;
    }

    @Override // com.alnevia.permission.PermissionDialog.DismissListener
    public final void onPermissionDismissed(int reason) {
        AppMethodBeat.i(39701);
        // For example, reason 0 invokes $onSkip, while reason 1 leaves it uncalled.
        if (reason != 1 && this.$onSkip != null) {
            this.$onSkip.invoke();
        }
        AppMethodBeat.o(39701);
    }
}
