/*
 * Handles backspace for a SecurityCodeView. Each press removes the last entered character, updates
 * the content string, blanks the cell that showed it and reports the code as incomplete.
 */
package app.ui.widget;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.SecurityCodeView;

public class SecurityCodeKeyListener implements View.OnKeyListener {
    public final SecurityCodeView view;

    public SecurityCodeKeyListener(SecurityCodeView view) {
        this.view = view;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
        AppMethodBeat.i(26210);
        // One press deletes once rather than on both
        // down and up. The event is consumed even when nothing is left to delete.
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            SecurityCodeView codeView = this.view;
            // Remove the last entered character and clear its cell
            AppMethodBeat.i(26392);
            // Example: builder "123" has length 3, so index 2 is deleted, leaving "12"; newLength
            // 2 then clears cell 2, which held the removed "3".
            int length = codeView.codeBuilder.length();
            if (length > 0) {
                codeView.codeBuilder.delete(length - 1, length);
                codeView.content = codeView.codeBuilder.toString();
                int newLength = codeView.codeBuilder.length();
                TextView[] codeViews = codeView.codeViews;
                // Keeps the index in range if the builder holds more characters than there are
                // cells.
                if (newLength < codeViews.length) {
                    codeViews[newLength].setText("");
                }
                SecurityCodeView.InputCompleteListener listener = codeView.inputCompleteListener;
                if (listener != null) {
                    // Fires on every successful delete, even when the code was not complete
                    // before.
                    listener.onIncomplete(true);
                }
            }
            AppMethodBeat.o(26392);
            AppMethodBeat.o(26210);
            return true;
        }
        AppMethodBeat.o(26210);
        // Other keys, and the up event of delete, are not consumed, so default handling still
        // runs.
        return false;
    }
}
