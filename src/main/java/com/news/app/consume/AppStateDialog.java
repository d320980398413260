/*
 * Shows one of AppStateHelper's two exit dialogs, marking it shown and clearing its trigger first.
 */
package com.news.app.consume;

import android.app.Activity;
import android.app.AlertDialog;

import com.funnypuri.client.R;
import com.news.app.util.PermissionUtils;

/**
 * Stops the exit once: "consume" suggests a break after many videos, "create" suggests making a
 * video. Leaving from the dialog closes the home page.
 */
public final class AppStateDialog {
    public static void show(Activity activity, String type) {
        if (activity.isFinishing()) {
            return;
        }
        // Any type other than "create" is handled as consume.
        boolean create = "create".equals(type);
        if (create) {
            // Flags change before the dialog shows, so a later back press cannot bring it up
            // again, even when it is dismissed.
            AppStateHelper.setCreateShown(true);
            AppStateHelper.showCreateOnExit = false;
        } else {
            AppStateHelper.setConsumeShown(true);
            AppStateHelper.consumeLimitEnabled = false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(create ? R.string.app_state_create_message : R.string.app_state_consume_message)
                .setNegativeButton(R.string.app_state_exit, (dialog, which) -> activity.finish());
        if (create) {
            builder.setPositiveButton(R.string.shoot_videos,
                    (dialog, which) -> PermissionUtils.openRecorder(activity, null, "exit_create_dialog"));
        } else {
            // OK only closes the dialog and keeps the user in the app.
            builder.setPositiveButton(android.R.string.ok, null);
        }
        builder.show();
    }
}
