/*
 * LiveData observer that closes the comment dialog whenever a DeeplinkVideoData value arrives. The
 * value must pass the cast, but the dialog is dismissed whatever it contains.
 */
package app.comment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.CommentDialog;

import app.dialog.BaseDialogFragment;
import app.deeplink.model.DeeplinkVideoData;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class DismissOnChangeObserver implements Observer {
    public final CommentDialog dialog;

    public DismissOnChangeObserver(CommentDialog commentDialog) {
        this.dialog = commentDialog;
    }

    @Override // eventbus.core.Observer
    public final void onChanged(Object data) {
        BaseDialogFragment baseDialogFragment = this.dialog;
        DeeplinkVideoData deeplinkVideoData = (DeeplinkVideoData) data;
        int placeholderIndex = CommentDialog.PLACEHOLDER_INDEX;
        AppMethodBeat.i(51266);
        Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
        // dismissSafely does nothing when the dialog has no fragment manager. Otherwise it
        // dismisses while allowing state loss, so this can run after state has been saved.
        baseDialogFragment.dismissSafely();
        AppMethodBeat.o(51266);
    }
}
