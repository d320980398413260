/*
 * Handles the two options of RandomSelectorDialog. Position 0 reports option 0 and position 1
 * reports option 1 to the dialog's listener when one is set, then the dialog is dismissed and the
 * click is recorded for analytics.
 */
package app.media.picker.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class OptionClickListener implements View.OnClickListener {
    public final int position;
    public final Object owner;

    public OptionClickListener(int position, Object owner) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The owner must be a RandomSelectorDialog, or the casts below throw ClassCastException; a
        // position other than 0 or 1 throws a NullPointerException on click.
        int option = this.position;
        if (option != 0) {
            if (option == 1) {
                AppMethodBeat.i(43649);
                RandomSelectorDialog.OnOptionChosenListener listener = ((RandomSelectorDialog) this.owner).optionListener;
                if (listener != null) {
                    listener.onOptionChosen(1);
                }

                ((RandomSelectorDialog) this.owner).dismissSafely();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(43649);
            } else {
                throw null;
            }
        } else {
            AppMethodBeat.i(43627);
            RandomSelectorDialog.OnOptionChosenListener listener = ((RandomSelectorDialog) this.owner).optionListener;
            if (listener != null) {
                listener.onOptionChosen(0);
            }

            ((RandomSelectorDialog) this.owner).dismissSafely();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(43627);
        }

    }
}
