/*
 * Key listener for SecurityCodeView that handles the delete key on key-down. It removes the last
 * character from the view's inputBuilder, refreshes inputContent, blanks the text box at the freed
 * index and notifies the InputCompleteListener. It consumes that event; other keys and the delete
 * key-up pass through unhandled.
 */
package app.follow.anim;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.SecurityCodeView;

import java.util.Objects;

public class SecurityCodeKeyListener implements View.OnKeyListener {
    public final SecurityCodeView securityCodeView;

    public SecurityCodeKeyListener(SecurityCodeView securityCodeView) {
        this.securityCodeView = securityCodeView;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        AppMethodBeat.i(36497);
        // Delete key pressed down: remove the last entered character
        if (i == 67 && keyEvent.getAction() == 0) {
            SecurityCodeView codeView = this.securityCodeView;
            Objects.requireNonNull(codeView);
            AppMethodBeat.i(36627);
            int length = codeView.inputBuilder.length();
            // On empty input nothing is removed and the listener is not called, but the event is
            // still consumed.
            if (length > 0) {
                codeView.inputBuilder.delete(length - 1, length);
                codeView.inputContent = codeView.inputBuilder.toString();
                int newLength = codeView.inputBuilder.length();
                TextView[] textViewArr = codeView.textViews;
                // After the deletion, newLength is the index of the freed slot; for example, "123"
                // becoming "12" gives 2, so textViews[2] is cleared. The bounds check skips
                // blanking when the buffer had grown past the number of boxes.
                if (newLength < textViewArr.length) {
                    textViewArr[newLength].setText("");
                }
                SecurityCodeView.InputCompleteListener listener = codeView.inputListener;
                if (listener != null) {
                    listener.deleteContent(true);
                }
            }
            AppMethodBeat.o(36627);
            AppMethodBeat.o(36497);
            // Returning true marks the delete key-down as handled by this listener.
            return true;
        }
        AppMethodBeat.o(36497);
        return false;
    }
}
