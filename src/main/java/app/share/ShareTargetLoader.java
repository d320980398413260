/*
 * Loads the chooser's share targets inside an RxJava Single. While the activity is alive it fills
 * the app lists, moves the most recently used package to the front of appItems and emits true;
 * otherwise it emits an error, and nothing is loaded.
 */
package app.share;

import android.app.Activity;

import com.alnevia.share.ShareDialogChooser;

import java.util.Iterator;

import app.trace.util.TracedHelpers;
import io.reactivex.SingleEmitter;

public final class ShareTargetLoader {
    public final ShareDialogChooser chooser;

    public ShareTargetLoader(ShareDialogChooser shareDialogChooser) {
        this.chooser = shareDialogChooser;
    }

    public final void loadTargets(SingleEmitter<Boolean> singleEmitter) {
        ShareDialogChooser chooser = this.chooser;
        Activity activity = chooser.getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            chooser.loadAppItems();
            // Move the last used share target to the front
            String lastPkgName = app.cloudconfig.KvPrefs.getString("last_share_pkg_name", "");
            // Nothing moves when the list is empty or the saved package is already first; for
            // example, with [A, B, C] and B saved, the list becomes [B, A, C].
            if (chooser.appItems.size() != 0 && !lastPkgName.equals(chooser.appItems.get(0).packageName)) {
                Iterator<ShareItem> iterator = chooser.appItems.iterator();
                while (iterator.hasNext()) {
                    ShareItem shareItem = iterator.next();
                    if (lastPkgName.equals(shareItem.packageName)) {
                        // The loop breaks right after the list is changed, so the iterator is not
                        // used again, and only the first matching item moves.
                        chooser.appItems.remove(shareItem);
                        chooser.appItems.add(0, shareItem);
                        break;
                    }
                }
            }
            singleEmitter.onSuccess(Boolean.TRUE);
        } else {
            singleEmitter.onError(new Exception("activity is finishing!"));
        }
    }
}
