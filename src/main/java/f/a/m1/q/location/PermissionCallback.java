/*
 * Adapts a Kotlin function to PermissionDialog.ResultCallback. The function runs only when
 * onChoiceMade receives false, and a true choice does nothing. LocationPopupAction supplies a
 * LocationPermissionRequest as that function.
 */
package f.a.m1.q.location;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.permission.PermissionDialog;

import kotlin.jvm.functions.Function0;

public final class PermissionCallback implements PermissionDialog.ResultCallback {
    public final Function0 onDenied;

    public PermissionCallback(Function0 function0) {
        this.onDenied = function0;
    }

    @Override
    public final void onChoiceMade(boolean z) {
        AppMethodBeat.i(33440);
        if (!z) {
            this.onDenied.invoke();
        }
        AppMethodBeat.o(33440);
    }
}
