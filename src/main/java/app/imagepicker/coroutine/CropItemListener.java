/*
 * Reacts to taps on the crop list of a MatisseActivity: the header opens the random-selection
 * dialog, an item tap reopens that item's original image for cropping, and a long press removes or
 * clears an item. All three read and change the activity's spec, whose cropItems list is the
 * shared state, and report a click event with a label through trackClickFromActivity.
 */
package app.imagepicker.coroutine;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.ui.adapter.ImageCropListAdapter;
import com.alnevia.imagepicker.ui.MatisseActivity;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;

import app.util.AppUtilsKt;

import java.util.List;

public final class CropItemListener implements ImageCropListAdapter.CropItemListener {
    public final MatisseActivity $this_handleCropItemClick;

    public CropItemListener(MatisseActivity matisseActivity) {
        this.$this_handleCropItemClick = matisseActivity;
    }

    @Override
    public void onHeaderClick() {
        AppMethodBeat.i(43592);
        MatisseActivity activity = this.$this_handleCropItemClick;
        AppMethodBeat.i(45531);
        activity.showRandomDialog();
        AppMethodBeat.o(45531);
        MatisseActivity.trackClickFromActivity(this.$this_handleCropItemClick, "random");
        AppMethodBeat.o(43592);
    }

    @Override
    public void onItemClick(View view, int i) {
        VideoGarviRoParser.Item item;
        Uri uri;
        AppMethodBeat.i(43594);
        List<VideoGarviRoParser.Item> n = MatisseActivity.getSpecOf(this.$this_handleCropItemClick).cropItems;
        // Nothing happens, and nothing is tracked, when the list is null, the index is out of
        // range (getOrNull gives null), or the item has no original Uri.
        if (!(n == null || (item = kotlin.collections.CollectionsKt.getOrNull(n, i)) == null || (uri = item.originUri) == null)) {
            MatisseActivity activity = this.$this_handleCropItemClick;
            AppMethodBeat.i(45541);
            activity.prepareCollageCrop(uri);
            AppMethodBeat.o(45541);
            MatisseActivity.trackClickFromActivity(this.$this_handleCropItemClick, "re_edit");
        }
        AppMethodBeat.o(43594);
    }

    @Override
    public boolean onItemLongClick(View view, int i) {
        AppMethodBeat.i(43587);
        MatisseActivity activity = this.$this_handleCropItemClick;
        AppMethodBeat.i(45526);
        AppMethodBeat.i(45250);
        boolean handleCropItemLongClick = true;
        // With a dynamic count the item is removed; otherwise only its crop is cleared
        if (activity.getSpec().dynamicCount) {
            // Removing the last item is refused with a toast unless the spec allows an empty list;
            // with one item and allowEmpty false the method returns false and the list is
            // unchanged.
            if (activity.getSpec().cropItems.size() == 1 && !activity.getSpec().allowEmpty) {
                AppUtilsKt.showToast(R.string.image_count);
                AppMethodBeat.o(45250);
                handleCropItemLongClick = false;
            } else if (i >= 0 && i < activity.getSpec().cropItems.size()) {
                // cropIndex is set to -1 before the item is removed, dropping any position-based
                // selection that the removal would shift.
                activity.getSpec().cropIndex = -1;
                activity.getSpec().cropItems.remove(i);
                activity.refreshCropItems();
                AppMethodBeat.o(45250);
            } else {
                AppMethodBeat.o(45250);
                handleCropItemLongClick = false;
            }
        } else {
            // In fixed-count mode the slot stays and only its content is reset; the result is set
            // to RESULT_OK, and even an out-of-range index still refreshes the list and returns
            // true.
            activity.setResult(Activity.RESULT_OK);
            List<VideoGarviRoParser.Item> cropItems = activity.getSpec().cropItems;
            VideoGarviRoParser.Item item = kotlin.collections.CollectionsKt.getOrNull(cropItems, i);
            if (item != null) {
                item.reset();
            }
            activity.updateResultState();
            activity.refreshCropItems();
            AppMethodBeat.o(45250);
        }
        AppMethodBeat.o(45526);
        AppMethodBeat.o(43587);
        return handleCropItemLongClick;
    }
}
