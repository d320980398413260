/*
 * Runnable that, while the fragment's activity exists and is not finishing, makes the edit text
 * focusable, focuses it and asks the input method manager to show the soft keyboard for it.
 */
package app.caption.edit;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.caption.CaptionAddFragment;

public class ShowKeyboardTask implements Runnable {
    public final CaptionAddFragment fragment;
    public final EditText editText;

    public ShowKeyboardTask(CaptionAddFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(23347);
        Activity activity = this.fragment.getActivity();
        // getActivity returns null once the fragment is detached, so the views are not touched
        // after that.
        if (activity != null && !activity.isFinishing()) {
            this.editText.setFocusable(true);
            this.editText.setFocusableInTouchMode(true);
            this.editText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) this.editText.getContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                // Flag 1 is SHOW_IMPLICIT.
                inputMethodManager.showSoftInput(this.editText, 1);
            }
        }
        AppMethodBeat.o(23347);
    }
}
