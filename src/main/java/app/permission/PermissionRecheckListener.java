/*
 * Result callback that asks PermissionUtils to request the stored permissions for the stored
 * activity, under the stored request code. It does so only when $shouldRequest is set and the
 * dialog reports false.
 */
package app.permission;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;
import com.alnevia.permission.PermissionDialog;

public final class PermissionRecheckListener implements PermissionDialog.ResultCallback {
    public final boolean $shouldRequest;
    public final BaseActivity $this_recheck;
    public final String[] $permissions;
    public final int $requestCode;

    public PermissionRecheckListener(boolean shouldRequest, BaseActivity activity, String[] permissions, int requestCode) {
        this.$shouldRequest = shouldRequest;
        this.$this_recheck = activity;
        this.$permissions = permissions;
        this.$requestCode = requestCode;
    }

    @Override // com.alnevia.permission.PermissionDialog.ResultCallback
    public final void onChoiceMade(boolean choice) {
        AppMethodBeat.i(39708);
        // With shouldRequest true and choice false a new request is made. Every other combination,
        // including any true choice, ends without a request.
        if (this.$shouldRequest && !choice) {
            PermissionUtils.requestPermissions(this.$this_recheck, this.$permissions, this.$requestCode);
        }
        AppMethodBeat.o(39708);
    }
}
