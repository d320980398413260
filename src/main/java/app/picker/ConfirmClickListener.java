/*
 * Handles the save button of one picker's layout. It asks that picker to hand back its picked date
 * through returnData() and then dismisses it.
 */
package app.picker;

import android.view.View;

import com.bigkoo.pickerview.view.TimePickerView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ConfirmClickListener implements View.OnClickListener {

    public final NoOpCallback owner;

    public ConfirmClickListener(NoOpCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        AppMethodBeat.i(52425);
        // Acts on the picker these buttons belong to, not on the one shown last
        TimePickerView timePickerView = owner.picker;
        // Each step is skipped while picker is still null, before the picker has been built. The
        // selection is reported before the picker closes.
        if (timePickerView != null) {
            timePickerView.returnData();
        }
        TimePickerView pickerView = owner.picker;
        if (pickerView != null) {
            pickerView.dismiss();
        }
        AppMethodBeat.o(52425);
    }
}
