/*
 * Runnable that focuses an EditText and opens the soft keyboard for it through the comment
 * dialog's InputMethodManager, provided the dialog's activity is still alive.
 */
package app.comment;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.CommentDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ShowKeyboardTask implements Runnable {
    public final CommentDialog dialog;
    public final EditText editText;

    public ShowKeyboardTask(CommentDialog commentDialog, EditText editText) {
        this.dialog = commentDialog;
        this.editText = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommentDialog commentDialog = this.dialog;
        EditText editText = this.editText;
        int placeholderIndex = CommentDialog.PLACEHOLDER_INDEX;
        AppMethodBeat.i(51261);
        Intrinsics.checkNotNullParameter(commentDialog, "this$0");
        Activity activity = commentDialog.getActivity();
        // Skipped when the dialog is detached or its activity is finishing, so no keyboard is
        // requested for a window that is going away.
        if (activity != null && !activity.isFinishing()) {
            // Focus has to be allowed in both touch and non-touch modes before requestFocus, or
            // the request can be refused and showSoftInput has no focused view to serve.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputMethodManager = commentDialog.inputManager;
            if (inputMethodManager != null) {
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, a non-forced request that the system
                // may decline.
                inputMethodManager.showSoftInput(editText, 1);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("inputManager");
                throw null;
            }
        }
        AppMethodBeat.o(51261);
    }
}
