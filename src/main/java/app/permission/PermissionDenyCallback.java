/*
 * Dismiss listener that runs the given deny function on any dismissal whose reason is not 1. A
 * null function makes it a no-op.
 */
package app.permission;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.permission.PermissionDialog;

public final class PermissionDenyCallback implements PermissionDialog.DismissListener {
    public final kotlin.jvm.functions.Function0 $onDeny;

    public PermissionDenyCallback(kotlin.jvm.functions.Function0 onDeny) {
        this.$onDeny = onDeny;
    }

    @Override // com.alnevia.permission.PermissionDialog.DismissListener
    public final void onPermissionDismissed(int reason) {
        AppMethodBeat.i(39693);
        // For example, reason 2 invokes $onDeny, while reason 1 returns without calling it.
        if (reason != 1 && this.$onDeny != null) {
            this.$onDeny.invoke();
        }
        AppMethodBeat.o(39693);
    }
}
