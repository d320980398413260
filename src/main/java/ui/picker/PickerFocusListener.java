/*
 * Ties a NumberPicker to focus changes on a text view. Gaining focus selects all of the picker's
 * field text. Losing focus clears that selection and hands the view's current text back to the
 * picker.
 */
package ui.picker;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import miuix.pickerwidget.widget.NumberPicker;

public class PickerFocusListener implements View.OnFocusChangeListener {
    /**
     * The picker whose field is selected or cleared and which receives the typed text when focus
     * leaves.
     */
    public final NumberPicker picker;


    public PickerFocusListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AppMethodBeat.i(21135);
        if (hasFocus) {
            this.picker.f_4.selectAll();
        } else {
            String str;
            this.picker.f_4.setSelection(0, 0);
            NumberPicker numberPicker = this.picker;
            AppMethodBeat.i(21437);
            Objects.requireNonNull(numberPicker);
            AppMethodBeat.i(21424);
            // The view that lost focus is cast to TextView, so this listener only works on text
            // views.
            str = String.valueOf(((TextView) v).getText());
            // Empty text goes to u, and any other text goes through g and then s.
            if (TextUtils.isEmpty(str)) {
                numberPicker.u();
            } else {
                numberPicker.s(numberPicker.g(str), true);
            }
            AppMethodBeat.o(21424);
            AppMethodBeat.o(21437);
        }
        AppMethodBeat.o(21135);
    }
}
