/*
 * Result callback that asks PermissionUtils to request the stored permissions for the stored
 * activity with the stored request code. It does so only when $shouldRequest is set and the dialog
 * reports false.
 */
package app.permission;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;
import com.alnevia.permission.PermissionDialog;

public final class PermissionRequestListener implements PermissionDialog.ResultCallback {
    public final boolean $shouldRequest;
    public final BaseActivity $this_request;
    public final String[] $permissions;
    public final int $requestCode;

    public PermissionRequestListener(boolean shouldRequest, BaseActivity activity, String[] permissions, int requestCode) {
        this.$shouldRequest = shouldRequest;
        this.$this_request = activity;
        this.$permissions = permissions;
        this.$requestCode = requestCode;
    }

    @Override // com.alnevia.permission.PermissionDialog.ResultCallback
    public final void onChoiceMade(boolean choice) {
        AppMethodBeat.i(39704);
        // For example, shouldRequest true with choice false requests again. Shouldrequest false,
        // or a true choice, leaves everything unchanged.
        if (this.$shouldRequest && !choice) {
            PermissionUtils.requestPermissions(this.$this_request, this.$permissions, this.$requestCode);
        }
        AppMethodBeat.o(39704);
    }
}
