/*
 * Focus listener on the comment dialog. It records whether the input has focus, and when focus
 * comes back while the GIF panel is showing, it switches from the panel back to the soft keyboard.
 */
package app.comment;

import android.view.View;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.CommentDialog;

import kotlin.jvm.internal.Intrinsics;

public final class CommentFocusListener implements View.OnFocusChangeListener {
    public final CommentDialog dialog;

    public CommentFocusListener(CommentDialog commentDialog) {
        this.dialog = commentDialog;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        CommentDialog commentDialog = this.dialog;
        int placeholderIndex = CommentDialog.PLACEHOLDER_INDEX;
        AppMethodBeat.i(51246);
        Intrinsics.checkNotNullParameter(commentDialog, "this$0");
        // Copies the focus state into keyboardWatchActive on every change, whether focus is gained
        // or lost, before any other check runs.
        commentDialog.keyboardWatchActive = hasFocus;
        // All three must hold: the input is closed, focus was just gained and the GIF panel is up.
        // Only then is the keyboard opened and the panel hidden.
        if (commentDialog.isInputClosed && hasFocus && commentDialog.gifPanelShown) {
            EditText editText = commentDialog.etText;
            if (editText != null) {
                commentDialog.showKeyboard(editText);
                commentDialog.hideGifPanel(true, false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("etText");
                throw null;
            }
        }
        AppMethodBeat.o(51246);
    }
}
