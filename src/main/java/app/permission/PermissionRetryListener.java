/*
 * Result callback that requests the stored permissions again for the stored activity and request
 * code. It does so only when $isSecondTime is set and the dialog reports false.
 */
package app.permission;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;
import com.alnevia.permission.PermissionDialog;

public final class PermissionRetryListener implements PermissionDialog.ResultCallback {
    public final boolean $isSecondTime;
    public final BaseActivity $this_retryOrShowAlertSetting;
    public final String[] $permissions;
    public final int $requestCode;

    public PermissionRetryListener(boolean isSecondTime, BaseActivity activity, String[] permissions, int requestCode) {
        this.$isSecondTime = isSecondTime;
        this.$this_retryOrShowAlertSetting = activity;
        this.$permissions = permissions;
        this.$requestCode = requestCode;
    }

    @Override // com.alnevia.permission.PermissionDialog.ResultCallback
    public final void onChoiceMade(boolean choice) {
        AppMethodBeat.i(39696);
        // A true choice, or $isSecondTime false, returns without a request. Only the combination
        // of isSecondTime true and choice false calls PermissionUtils.
        if (this.$isSecondTime && !choice) {
            PermissionUtils.requestPermissions(this.$this_retryOrShowAlertSetting, this.$permissions, this.$requestCode);
        }
        AppMethodBeat.o(39696);
    }
}
