/*
 * Dismiss listener that runs the given cancel function on any dismissal whose reason is not 1. A
 * null function makes it do nothing.
 */
package app.permission;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.permission.PermissionDialog;

public final class PermissionCancelCallback implements PermissionDialog.DismissListener {
    public final kotlin.jvm.functions.Function0 $onCancel;

    public PermissionCancelCallback(kotlin.jvm.functions.Function0 onCancel) {
        this.$onCancel = onCancel;
    }

    @Override // com.alnevia.permission.PermissionDialog.DismissListener
    public final void onPermissionDismissed(int reason) {
        AppMethodBeat.i(39713);
        // For example, reason 0 or 2 invokes the function, while reason 1 skips it.
        if (reason != 1 && this.$onCancel != null) {
            this.$onCancel.invoke();
        }
        AppMethodBeat.o(39713);
    }
}
