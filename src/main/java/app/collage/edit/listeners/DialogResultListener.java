/*
 * Turns a dialog's confirm and cancel buttons into one boolean callback: confirm invokes it with
 * true and cancel with false. Dismissal and the more button do nothing. Of the constructor
 * arguments, only the callback is kept.
 */
package app.collage.edit.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;
import com.alnevia.view.dialog.OriginalDialogFragment;

import kotlin.jvm.functions.Function1;

public final class DialogResultListener implements OriginalDialogFragment.ActionListener {

    public final Function1 callback;

    public DialogResultListener(CollageVerFragment fragment, int requestCode, int anchorViewId,
            Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(OriginalDialogFragment fragment) {
        AppMethodBeat.i(36354);
        // Passing false means a callback such as the collage finish lambda leaves the activity
        // open.
        callback.invoke(false);
        AppMethodBeat.o(36354);
    }

    @Override
    public void onMore(OriginalDialogFragment fragment) {
    }

    @Override
    public void onDismissed(OriginalDialogFragment fragment) {
    }

    @Override
    public void onConfirm(OriginalDialogFragment fragment) {
        AppMethodBeat.i(36361);
        callback.invoke(true);
        AppMethodBeat.o(36361);
    }
}
