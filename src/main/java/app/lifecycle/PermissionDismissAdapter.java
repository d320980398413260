package app.lifecycle;

import android.app.Activity;

import com.alnevia.permission.PermissionDialog;

import java.lang.ref.WeakReference;

/**
 * Dismiss listener set on an activity's reused permission dialog. It hands the result on to the
 * caller's listener while the activity is still alive; the activity is held weakly so the dialog
 * does not keep it.
 */
public final class PermissionDismissAdapter implements PermissionDialog.DismissListener {
    private final WeakReference<Activity> activityRef;
    private final PermissionDialog.DismissListener listener;

    public PermissionDismissAdapter(Activity activity, PermissionDialog.DismissListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    public void onPermissionDismissed(int result) {
        Activity activity = activityRef.get();
        if (listener == null || activity == null || activity.isFinishing()) {
            return;
        }
        listener.onPermissionDismissed(result);
    }
}
