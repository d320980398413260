/*
 * Runnable that focuses the captured EditText of a CommentDialog and opens the soft keyboard for
 * it, using the dialog's inputManager. It does nothing when the dialog has no activity or that
 * activity is finishing.
 */
package app.comment.ui;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.CommentDialog;

public final class ShowInputRunnable implements Runnable {
    public final CommentDialog dialog;
    public final EditText editText;

    public ShowInputRunnable(CommentDialog commentDialog, EditText editText) {
        this.dialog = commentDialog;
        this.editText = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(39962);
        Activity activity = this.dialog.getActivity();
        // Skipping a detached dialog or a finishing activity avoids focusing views that are going
        // away.
        if (activity != null) {
            if (!activity.isFinishing()) {
                // Focus is requested before showSoftInput, since the keyboard attaches to the
                // focused view.
                this.editText.setFocusable(true);
                this.editText.setFocusableInTouchMode(true);
                this.editText.requestFocus();
                CommentDialog commentDialog = this.dialog;
                EditText editText = this.editText;
                int i = CommentDialog.DEFAULT_STATE;
                AppMethodBeat.i(41643);
                InputMethodManager inputMethodManager = commentDialog.inputManager;
                if (inputMethodManager != null) {
                    AppMethodBeat.o(41643);
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    inputMethodManager.showSoftInput(editText, 1);
                } else {
                    // An unset inputManager fails here through k.l and throw null.
                    k1.w.c.k.l("inputManager");
                    throw null;
                }
            }
        }
        AppMethodBeat.o(39962);
    }
}
