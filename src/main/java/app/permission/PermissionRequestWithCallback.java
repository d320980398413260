/*
 * Result callback that, depending on the dialog's choice, either requests the stored permissions
 * again for the stored activity or runs a follow-up function.
 */
package app.permission;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;
import com.alnevia.permission.PermissionDialog;

/**
 * @Description : 权限弹窗请求闭包
 */

public final class PermissionRequestWithCallback implements PermissionDialog.ResultCallback {
    public final String[] $permissions;
    public final boolean $shouldRequest;
    public final kotlin.jvm.functions.Function0 $this_apply;
    public final BaseActivity $activity;

    public PermissionRequestWithCallback(boolean shouldRequest, BaseActivity activity, String[] permissions, kotlin.jvm.functions.Function0 callback) {
        this.$shouldRequest = shouldRequest;
        this.$activity = activity;
        this.$permissions = permissions;
        this.$this_apply = callback;
    }

    @Override // com.alnevia.permission.PermissionDialog.ResultCallback
    public final void onChoiceMade(boolean choice) {
        AppMethodBeat.i(39691);
        if (this.$shouldRequest && !choice) {
            // Uses the fixed request code 10 rather than a code passed by the caller.
            PermissionUtils.requestPermissions(this.$activity, this.$permissions, 10);
        }
        // The two branches exclude each other because they test opposite choices. A true choice
        // runs $this_apply if it is present, false with $shouldRequest requests again, and false
        // without it does nothing.
        if (choice && this.$this_apply != null) {
            this.$this_apply.invoke();
        }
        AppMethodBeat.o(39691);
    }
}
