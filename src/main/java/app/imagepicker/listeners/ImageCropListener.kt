/*
 * Reacts to the crop list: a header tap picks items at random, an item tap reopens that item's
 * crop by its uri, and a long press removes or clears an item and redraws the crop views.
 */
package app.imagepicker.listeners

import android.app.Activity
import android.view.View
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.internal.ui.adapter.ImageCropListAdapter
import com.alnevia.imagepicker.ui.MatisseActivity
import app.util.UiUtils

class ImageCropListener(private val activity: MatisseActivity) : ImageCropListAdapter.CropItemListener {
    override fun onHeaderClick() {
        AppMethodBeat.i(52530)
        activity.randomSelect()
        activity.trackWithName("random")
        AppMethodBeat.o(52530)
    }

    override fun onItemClick(targetView: View, position: Int) {
        AppMethodBeat.i(52536)
        // An out-of-range position, a null list or a null uri skips the edit without any message.
        val bean = activity.getSpecOf().cropItems?.getOrNull(position)
        bean?.uri?.let { uri ->
            activity.applyCropUri(uri)
            activity.trackWithName("re_edit")
        }
        AppMethodBeat.o(52536)
    }

    override fun onItemLongClick(targetView: View, position: Int): Boolean {
        AppMethodBeat.i(52526)
        val ret = with(activity) {
            val spec = getSpec()
            if (spec.isMultiMode) {
                // Multi mode keeps at least one item unless it is in photo-video mode; with a
                // single item the toast shows, and false reports the long press as not handled.
                if (spec.cropItems.size == 1 && !spec.isPhotoVideo) {
                    UiUtils.showToastRes(R.string.image_count)
                    false
                } else {
                    if (position in 0 until spec.cropItems.size) {
                        // -1: no crop item selected
                        spec.selectedIndex = -1
                        spec.cropItems.removeAt(position)
                        refreshCropViews()
                        true
                    } else {
                        false
                    }
                }
            } else {
                // Single mode keeps the slot but clears its crop, then moves the selection to the
                // first uncropped item.
                setResult(Activity.RESULT_OK)
                spec.cropItems.getOrNull(position)?.clearCrop()
                locateFirstUncropped()
                refreshCropViews()
                true
            }
        }
        AppMethodBeat.o(52526)
        return ret
    }
}
