/*
 * Turns the permission bottom dialog's FeedActions into tracking. onRetry only tracks
 * permission_back, onEmpty tracks go_setting and then opens the app settings through
 * PermissionUtils with the dialog fragment's context, and onError does nothing.
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.dialog.CommonBottomDialogFragment;

import app.permission.PermissionUtils;
import app.settings.ui.SettingsTracker;
import app.feed.callback.FeedActions;

public final class PermissionDialogCallback implements FeedActions {

    public final CommonBottomDialogFragment fragment;

    public PermissionDialogCallback(CommonBottomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        AppMethodBeat.i(45281);
        SettingsTracker.INSTANCE.trackContactClick("permission_back");
        AppMethodBeat.o(45281);
    }

    @Override
    public void onEmpty() {
        AppMethodBeat.i(45287);
        SettingsTracker.INSTANCE.trackContactClick("go_setting");
        // The event is tracked before the settings page is opened, so it is recorded even if
        // opening fails.
        PermissionUtils.openAppSettings(fragment.getContext());
        AppMethodBeat.o(45287);
    }

    @Override
    public void onError() {
        AppMethodBeat.i(45293);
        AppMethodBeat.o(45293);
    }
}
