/*
 * Uses the view's edit text only as an entry buffer. Each non-empty text is moved into codeBuilder
 * and the edit is cleared. Up to four characters are kept as content and shown one per cell. The
 * completion listener fires once four are reached.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.SecurityCodeView;

public class SecurityCodeTextWatcher implements TextWatcher {
    public final SecurityCodeView view;

    public SecurityCodeTextWatcher(SecurityCodeView view) {
        this.view = view;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        AppMethodBeat.i(26124);
        // Clearing the edit below runs this watcher again with empty text; this check makes that
        // second pass do nothing.
        if (!"".equals(editable.toString())) {
            // New text is accepted only while at most three characters are stored. Once four or
            // more are held, extra input is discarded.
            if (this.view.codeBuilder.length() <= 3) {
                this.view.codeBuilder.append(editable);
                this.view.editText.setText("");
                int length = this.view.codeBuilder.length();
                // Example: stored "12" plus pasted "345" gives length 5, so content becomes "1234"
                // and length is set to 4; codeBuilder itself still keeps all five characters.
                if (length > 4) {
                    this.view.content = this.view.codeBuilder.substring(0, 4);
                    length = 4;
                } else {
                    this.view.content = this.view.codeBuilder.toString();
                }
                // Reachable only on an append that starts from three or fewer stored characters,
                // so it fires once per completion.
                if (length == 4 && this.view.inputCompleteListener != null) {
                    this.view.inputCompleteListener.onComplete();
                }
                int i = 0;
                // Writes cells 0 up to the content length, so codeViews must have at least that
                // many cells, up to four.
                while (i < this.view.content.length()) {
                    this.view.codeViews[i].setText(String.valueOf(this.view.content.charAt(i)));
                    i++;
                }
            } else {
                // Drops the typed text when the code is already full.
                this.view.editText.setText("");
            }
        }
        AppMethodBeat.o(26124);
    }
}
