/*
 * Runnable that gives a CaptionAddFragment's EditText focus and asks the input method manager to
 * show the soft keyboard for it, doing nothing when the fragment has no activity or that activity
 * is finishing.
 */
package app.caption.style.loader;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.caption.CaptionAddFragment;

public class ShowKeyboardRunnable implements Runnable {
    public final CaptionAddFragment this$0;
    public final EditText val$editText;

    public ShowKeyboardRunnable(CaptionAddFragment captionAddFragment, EditText editText) {
        this.this$0 = captionAddFragment;
        this.val$editText = editText;
    }

    @Override
    public void run() {
        AppMethodBeat.i(33487);
        Activity activity = this.this$0.getActivity();
        // Skipping a missing or finishing activity avoids focusing and raising a keyboard for a
        // screen that is going away.
        if (activity != null && !activity.isFinishing()) {
            this.val$editText.setFocusable(true);
            this.val$editText.setFocusableInTouchMode(true);
            this.val$editText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) this.val$editText.getContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, and the request is skipped if the
                // system service lookup returned null.
                inputMethodManager.showSoftInput(this.val$editText, 1);
            }
        }
        AppMethodBeat.o(33487);
    }
}
