/*
 * Dismiss listener that clears the activity's permissionDialog reference, then passes the
 * dismissal to an optional inner listener.
 */
package app.main;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnevia.BaseActivity;
import com.alnevia.permission.PermissionDialog;

public final class PermissionCallbackWrapper implements PermissionDialog.DismissListener {
    @NonNull
    public final BaseActivity activity;
    @Nullable
    public final PermissionDialog.DismissListener callback;

    public PermissionCallbackWrapper(@NonNull BaseActivity activity, @Nullable PermissionDialog.DismissListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onDismissed(int source) {
        // Cleared before forwarding, so the inner callback already sees no dialog on the activity.
        // A null callback is skipped.
        activity.permissionDialog = null;
        if (callback != null) callback.onDismissed(source);
    }
}
