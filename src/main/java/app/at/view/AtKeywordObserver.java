/*
 * Reacts to each new AtState from the view model. When the state is visible, it replaces the
 * EditText's content with the view's highlighted version of the same text, then moves the cursor
 * to the position stored in count. A state that is not visible leaves the field untouched. The
 * cursor step has to come after setText, because replacing the content also resets the selection.
 */
package app.at.view;

import android.text.Editable;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.at.view.BaseAtView;

import app.at.bean.AtState;

public final class AtKeywordObserver<T> implements Observer {
    public final BaseAtView view;

    public AtKeywordObserver(BaseAtView baseAtView) {
        this.view = baseAtView;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(29602);
        AtState atState = (AtState) obj;
        AppMethodBeat.i(29605);
        if (atState.visible) {
            BaseAtView baseAtView = this.view;
            EditText editText = baseAtView.editText;
            if (editText != null) {
                Editable text = editText.getText();
                String content;
                // A missing Editable or string falls back to an empty string, so
                // buildHighlightedText always receives non-null input.
                if (text == null || (content = text.toString()) == null) {
                    content = "";
                }
                editText.setText(baseAtView.buildHighlightedText(content));
            }
            int i = atState.count;
            // A count of -1 or below skips the cursor step entirely.
            if (i > -1) {
                EditText editText2 = this.view.editText;
                Editable text2;
                String str;
                int length;
                // The length is read after setText, so it measures the highlighted text. A missing
                // field counts as 0, which lets only count 0 through. For example, count 5 against
                // 3 characters is skipped, because setSelection past the end would throw.
                if (editText2 != null && (text2 = editText2.getText()) != null && (str = text2.toString()) != null) {
                    length = str.length();
                } else {
                    length = 0;
                }
                // Only restore the cursor when it still fits in the text
                if (i <= length) {
                    EditText editText3 = this.view.editText;
                    if (editText3 != null) {
                        editText3.setSelection(atState.count);
                    }
                }
            }
        }
        AppMethodBeat.o(29605);
        AppMethodBeat.o(29602);
    }
}
