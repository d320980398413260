package app.picker;

import android.view.View;

import com.bigkoo.pickerview.view.TimePickerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CancelClickListener implements View.OnClickListener {

    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(View it) {
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        AppMethodBeat.i(52431);
        // Only dismiss() is called here, unlike on confirm; nothing happens when the picker field is
        // null
        TimePickerView pickerView = DateFormatter.timePickerView;
        if (pickerView != null) {
            pickerView.dismiss();
        }
        AppMethodBeat.o(52431);
    }
}
