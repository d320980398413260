/*
 * Listens for AtPosition updates and refreshes the text box of the BaseAtView it was built with.
 * It first replaces the whole current text with the result of buildHighlightedText. It then moves
 * the cursor to the position's index when that index is in range. The text is set first because
 * the range check reads the length of the text as it stands after that rewrite.
 */
package app.at.observer;

import android.text.Editable;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import at.bean.AtPosition;

import com.alnevia.at.view.BaseAtView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AtInputObserver implements Observer {
    public final BaseAtView atView;

    @Override
    public final void onChanged(Object obj) {
        BaseAtView baseAtView = this.atView;
        AtPosition atPosition = (AtPosition) obj;
        int flag = BaseAtView.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(baseAtView, "this$0");
        // A null position throws here, but only after the text box has already been rehighlighted.
        Objects.requireNonNull(atPosition);
        EditText editText = baseAtView.editText;
        if (editText != null) {
            Editable text = editText.getText();
            String content;
            // A missing Editable or null string counts as the empty string, so highlighting still
            // runs on "".
            if (text == null || (content = text.toString()) == null) {
                content = "";
            }
            editText.setText(baseAtView.buildHighlightedText(content));
        }
        int index = atPosition.getIndex();
        // A negative index, such as -1, means no cursor move.
        if (index > -1) {
            EditText inputText = baseAtView.editText;
            Editable currentText;
            String currentContent;
            int length;
            if (inputText != null && (currentText = inputText.getText()) != null
                    && (currentContent = currentText.toString()) != null) {
                length = currentContent.length();
            } else {
                length = 0;
            }
            // An index equal to the length is allowed. For "ab", index 2 puts the cursor after the
            // last character, while index 3 is skipped so setSelection gets no out-of-range value.
            if (index <= length) {
                EditText selectionText = baseAtView.editText;
                if (selectionText != null) {
                    selectionText.setSelection(atPosition.getIndex());
                }
            }
        }
    }

    public AtInputObserver(BaseAtView baseAtView) {
        this.atView = baseAtView;
    }
}
