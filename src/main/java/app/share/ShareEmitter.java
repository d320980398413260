/*
 * Body for an RxJava Single that prepares the chooser's share targets: while the chooser's
 * activity is alive it loads the targets, moves the last-used one to the front and emits TRUE;
 * otherwise it fails the Single with an exception and loads nothing.
 */
package app.share;

import android.app.Activity;

import com.alnevia.share.ShareDialogChooser;

import app.trace.util.TraceHelper;

import io.reactivex.SingleEmitter;

import java.util.Iterator;

public final class ShareEmitter {
    public final ShareDialogChooser chooser;

    public ShareEmitter(ShareDialogChooser chooser) {
        this.chooser = chooser;
    }

    public final void subscribe(SingleEmitter<Boolean> emitter) {
        ShareDialogChooser shareDialogChooser = this.chooser;
        Activity activity = shareDialogChooser.getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            shareDialogChooser.loadShareApps();
            String lastPackage = TraceHelper.getPreferenceString(22095, "last_share_pkg_name", "", 22095);
            // Move the most recently used share target to the front
            if (shareDialogChooser.appItems.size() != 0 && !lastPackage.equals(shareDialogChooser.appItems.get(0).packageName)) {
                Iterator<ShareItem> iterator = shareDialogChooser.appItems.iterator();
                while (iterator.hasNext()) {
                    ShareItem item = iterator.next();
                    if (lastPackage.equals(item.packageName)) {
                        shareDialogChooser.appItems.remove(item);
                        shareDialogChooser.appItems.add(0, item);
                        // Iteration stops right after the list itself was changed, which standard
                        // java.util lists would otherwise reject with
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }
            emitter.onSuccess(Boolean.TRUE);
        } else {
            emitter.onError(new Exception("activity is finishing!"));
        }
    }
}
