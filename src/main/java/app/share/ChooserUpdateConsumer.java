/*
 * RxJava consumer that ignores the emitted value and shows the chooser's share list, but only
 * while the chooser is attached to a live activity.
 */
package app.share;

import android.app.Activity;

import com.alnevia.share.ShareDialogChooser;

import io.reactivex.functions.Consumer;

public final class ChooserUpdateConsumer implements Consumer {
    public final ShareDialogChooser chooser;

    public ChooserUpdateConsumer(ShareDialogChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public final void accept(Object obj) {
        ShareDialogChooser shareDialogChooser = this.chooser;
        Activity activity = shareDialogChooser.getActivity();
        // A detached chooser has a null activity; in that case, or once the activity is finishing
        // or destroyed, the value is dropped without any effect.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            shareDialogChooser.showShareList();
        }
    }
}
