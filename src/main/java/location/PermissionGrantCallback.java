/*
 * Permission dialog result callback that runs the stored function only when the choice is false; a
 * true choice does nothing.
 */
package location;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.permission.PermissionDialog;

import kotlin.jvm.functions.Function0;

public final class PermissionGrantCallback implements PermissionDialog.ResultCallback {
    public final Function0 requestPermission;

    public PermissionGrantCallback(Function0 requestPermission) {
        this.requestPermission = requestPermission;
    }

    @Override
    public final void onChoiceMade(boolean z) {
        AppMethodBeat.i(42425);
        // For example, onChoiceMade(false) invokes requestPermission once.
        if (!z) {
            this.requestPermission.invoke();
        }
        AppMethodBeat.o(42425);
    }
}
