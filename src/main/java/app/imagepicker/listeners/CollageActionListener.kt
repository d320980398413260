/*
 * Handles the random-item menu on the collage picker: action 0 clears the crops and picks a fresh
 * random set, and action 1 only clears them. Both log a track name and report a stats event, and
 * any other action value does nothing.
 */
package app.imagepicker.listeners

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.ui.MatisseActivity
import app.imagepicker.core.config.ConfigManager
import app.garviro.cut.OnRandomItemListener
import app.video.upload.StatsReporter

class CollageActionListener(private val activity: MatisseActivity) : OnRandomItemListener {
    override fun onActionSelected(action: Int) {
        AppMethodBeat.i(52504)
        when (action) {
            // pick a new random set of crop items
            0 -> {
                // The count is read before resetCrops so that the new random pick can keep the
                // earlier count.
                val lastCount = activity.getSpecOf().cropItems.size
                activity.resetCrops()
                activity.refreshCrops()
                if (activity.getSpecOf().isMultiMode) {
                    // Example: 3 items before gives a new random set of 3, and an empty list
                    // before falls back to 4.
                    activity.randomSelectCrop(true, if (lastCount > 0) lastCount else 4)
                } else {
                    // Here the size is read after the reset, so it is whatever count resetCrops
                    // leaves.
                    activity.randomSelectCrop(true, activity.getSpecOf().cropItems.size)
                }
                activity.trackWithName("re_random")
                val id = activity.getSpecOf().collageKey
                val channel = ConfigManager.getInstance().selectChannel
                StatsReporter.reportCollageAction(id, channel, "change")
            }
            // clear all crop items
            1 -> {
                activity.resetCrops()
                activity.refreshCrops()
                activity.trackWithName("clear")
                val id = activity.getSpecOf().collageKey
                val channel = ConfigManager.getInstance().selectChannel
                StatsReporter.reportCollageAction(id, channel, "empty")
            }
        }
        AppMethodBeat.o(52504)
    }
}
