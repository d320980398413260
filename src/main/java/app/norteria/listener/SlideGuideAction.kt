/*
 * Hides the follow button when the controller has a current item that is not a series type; a null
 * item changes nothing.
 */
package app.norteria.listener

import android.view.View
import com.alnevia.video.norteria.slideleft.SlideListController

class SlideGuideAction(
    private val controller: SlideListController
) : () -> Unit {
    override fun invoke() {
        val item = controller.currentItem
        if (item != null && !item.isSeriesType) {
            controller.followButton.setButtonVisibility(View.GONE)
        }
    }
}
