package app.picker;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CancelClickListener implements View.OnClickListener {

    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(View it) {
        DateFormatter dateFormatter = DateFormatter.instance;
        AppMethodBeat.i(52431);
        // Only a() is called here, unlike on confirm; nothing happens when the picker field is
        // null
        e.g.a.e.a pickerView = DateFormatter.timePickerView;
        if (pickerView != null) {
            pickerView.a();
        }
        AppMethodBeat.o(52431);
    }
}
