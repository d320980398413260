/*
 * Text watcher that moves whatever is typed into SecurityCodeView's editText into the view's
 * inputBuilder. It keeps at most the first four characters as inputContent and shows one character
 * per TextView. The editText is cleared after every non-empty change, so the builder, not the edit
 * field, holds the code. When the content reaches four characters the InputCompleteListener's
 * inputComplete is called.
 */
package app.follow.anim;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.SecurityCodeView;

public class SecurityCodeTextWatcher implements TextWatcher {
    public final SecurityCodeView securityCodeView;

    public SecurityCodeTextWatcher(SecurityCodeView securityCodeView) {
        this.securityCodeView = securityCodeView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AppMethodBeat.i(36410);
        // Clearing editText below runs this watcher again with empty text, and this check makes
        // that second pass do nothing.
        if (!"".equals(editable.toString())) {
            // Once four or more characters are stored, further input is dropped and only the edit
            // field is cleared.
            if (this.securityCodeView.inputBuilder.length() > 3) {
                this.securityCodeView.editText.setText("");
                AppMethodBeat.o(36410);
                return;
            }
            this.securityCodeView.inputBuilder.append(editable);
            this.securityCodeView.editText.setText("");
            int length = this.securityCodeView.inputBuilder.length();
            int i = 4;
            // A multi-character insert can push the builder past four. For example, "12" plus
            // "3456" gives "123456", and only "1234" becomes inputContent.
            if (length > 4) {
                SecurityCodeView securityCodeView = this.securityCodeView;
                securityCodeView.inputContent = securityCodeView.inputBuilder.substring(0, 4);
            } else {
                i = length;
                SecurityCodeView securityCodeView2 = this.securityCodeView;
                securityCodeView2.inputContent = securityCodeView2.inputBuilder.toString();
            }
            // This fires whenever the capped length is exactly four after an append, including
            // when an insert overshoots.
            if (i == 4) {
                SecurityCodeView.InputCompleteListener listener = this.securityCodeView.inputListener;
                if (listener != null) {
                    listener.inputComplete();
                }
            }
            // Each content character is written into the box at its own index; boxes beyond the
            // content length are left as they are.
            for (int index = 0; index < this.securityCodeView.inputContent.length(); index++) {
                this.securityCodeView.textViews[index].setText(String.valueOf(this.securityCodeView.inputContent.charAt(index)));
            }
        }
        AppMethodBeat.o(36410);
    }
}
