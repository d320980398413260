package app.picker;

import android.view.View;

import com.bigkoo.pickerview.view.TimePickerView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ConfirmClickListener implements View.OnClickListener {

    public static final ConfirmClickListener INSTANCE = new ConfirmClickListener();

    @Override
    public final void onClick(View it) {
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        AppMethodBeat.i(52425);
        // The shared field is read before each call; both calls are skipped once it is null, as
        // after dismissal
        TimePickerView timePickerView = DateFormatter.timePickerView;
        if (timePickerView != null) {
            timePickerView.returnData();
        }
        TimePickerView pickerView = DateFormatter.timePickerView;
        if (pickerView != null) {
            pickerView.dismiss();
        }
        AppMethodBeat.o(52425);
    }
}
