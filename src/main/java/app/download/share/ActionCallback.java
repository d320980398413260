/*
 * Runs a stored action when a dialog reports that it was dismissed, as one execute call; with a
 * null action, dismissal does nothing.
 */
package app.download.share;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;

import app.follow.Action;
import app.video.widget.dialog.base.OnDialogDismissListener;

public final class ActionCallback implements OnDialogDismissListener {
    public final Action action;

    public ActionCallback(Action action) {
        this.action = action;
    }

    @Override // app.video.widget.dialog.base.OnDialogDismissListener
    public final void onDismiss(c1.m.a.g gVar) {
        Action action = this.action;
        int i2 = DownloadAndSaveFragment.DEFAULT_VALUE;
        AppMethodBeat.i(29407);
        // The action is optional, so this check lets a dismiss listener be built without one.
        if (action != null) {
            action.execute();
        }
        AppMethodBeat.o(29407);
    }
}
