/*
 * Binds the chooser's adapters once the Boolean arrives; the emitted value itself is ignored.
 */
package app.share;

import android.app.Activity;

import com.alnevia.share.ShareDialogChooser;

import io.reactivex.functions.Consumer;

public final class ShareDialogCloseConsumer implements Consumer<Boolean> {
    public final ShareDialogChooser chooser;

    public ShareDialogCloseConsumer(ShareDialogChooser shareDialogChooser) {
        this.chooser = shareDialogChooser;
    }

    @Override
    public final void accept(Boolean bool) {
        ShareDialogChooser shareDialogChooser = this.chooser;
        Activity activity = shareDialogChooser.getActivity();
        // Binding is skipped when the chooser has no activity, or the activity is finishing or
        // destroyed, so views are not touched after the screen has gone.
        if (!(activity == null || activity.isFinishing() || activity.isDestroyed())) {
            shareDialogChooser.bindAdapters();
        }
    }
}
