package app.picker;

import android.view.View;

import com.bigkoo.pickerview.view.TimePickerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CancelClickListener implements View.OnClickListener {

    public final NoOpCallback owner;

    public CancelClickListener(NoOpCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        AppMethodBeat.i(52431);
        // Only dismiss() is called here, unlike on confirm, on the picker these buttons belong to
        TimePickerView pickerView = owner.picker;
        if (pickerView != null) {
            pickerView.dismiss();
        }
        AppMethodBeat.o(52431);
    }
}
