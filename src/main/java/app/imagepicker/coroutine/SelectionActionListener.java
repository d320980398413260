/*
 * Acts on the choice made in the random-selection dialog of a MatisseActivity. Option 1 resets the
 * crop items and reports an "empty" event; option 0 resets them and then picks and crops a new
 * random set, reporting a "change" event. Any other option value does nothing.
 */
package app.imagepicker.coroutine;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.ui.MatisseActivity;

import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import app.media.picker.ui.RandomSelectorDialog;
import app.video.upload.EventTracker;

public final class SelectionActionListener implements RandomSelectorDialog.OnOptionChosenListener {
    public final MatisseActivity $this_showRandomDialog;

    public SelectionActionListener(MatisseActivity matisseActivity) {
        this.$this_showRandomDialog = matisseActivity;
    }

    @Override
    public void onOptionChosen(int option) {
        AppMethodBeat.i(43567);
        if (option == 1) {
            MatisseActivity.resetCropItems(this.$this_showRandomDialog);
            MatisseActivity.handleCropItemCheck(this.$this_showRandomDialog);
            MatisseActivity.trackClickFromActivity(this.$this_showRandomDialog, "clear");
            String collageKey = MatisseActivity.getSpecOf(this.$this_showRandomDialog).collageKey;
            String channel = SelectionSpec.getInstance().selectChannel;
            EventTracker.reportClickRandomWindow(collageKey, channel, "empty");
        } else if (option == 0) {
            // The count is taken before resetCropItems runs, and in dynamic mode this earlier
            // count is what gets requested.
            int size = MatisseActivity.getSpecOf(this.$this_showRandomDialog).cropItems.size();
            MatisseActivity.resetCropItems(this.$this_showRandomDialog);
            MatisseActivity.handleCropItemCheck(this.$this_showRandomDialog);
            if (MatisseActivity.getSpecOf(this.$this_showRandomDialog).dynamicCount) {
                MatisseActivity activity = this.$this_showRandomDialog;
                // With a dynamic count and no items, four images are requested; a size of 0
                // becomes 4, while 3 stays 3.
                if (size <= 0) {
                    size = 4;
                }
                AppMethodBeat.i(45575);
                activity.randomSelectAndCrop(true, size);
                AppMethodBeat.o(45575);
            } else {
                MatisseActivity activity2 = this.$this_showRandomDialog;
                // In fixed mode the count is read again after the reset, from the list as
                // resetCropItems left it.
                int size1 = MatisseActivity.getSpecOf(activity2).cropItems.size();
                AppMethodBeat.i(45575);
                activity2.randomSelectAndCrop(true, size1);
                AppMethodBeat.o(45575);
            }
            MatisseActivity.trackClickFromActivity(this.$this_showRandomDialog, "re_random");
            String collageKey = MatisseActivity.getSpecOf(this.$this_showRandomDialog).collageKey;
            String channel = SelectionSpec.getInstance().selectChannel;
            EventTracker.reportClickRandomWindow(collageKey, channel, "change");
        }
        AppMethodBeat.o(43567);
    }
}
