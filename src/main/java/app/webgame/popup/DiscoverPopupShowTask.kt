/*
 * Shows a DiscoverPopupWindow positioned off the anchor view's screen location, keeps it up for
 * three seconds and then dismisses it, all within one main-thread suspending call.
 */
package app.webgame.popup

import android.view.Gravity
import android.view.View
import androidx.annotation.MainThread
import app.common.util.DisplayUtils
import app.util.delayCoroutine
import com.alnevia.homepage.webgame.ui.popupwindow.DiscoverPopupWindow

class DiscoverPopupShowTask(
    private val popupWindow: DiscoverPopupWindow,
    private val anchorView: View
) {
    @MainThread
    suspend fun show() {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // Unconstrained measure makes measuredWidth usable before the popup is laid out.
        popupWindow.contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // The popup's right edge lands 36dp past the anchor's left edge; for example, anchor x
        // 500, width 300 and 36dp = 108px give 308.
        val offsetX = location[0] - popupWindow.contentView.measuredWidth + DisplayUtils.dpToPx(
            popupWindow.context,
            36
        )
        val offsetY = location[1] + DisplayUtils.dpToPx(popupWindow.context, 30)
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, offsetX, offsetY)
        delayCoroutine(3000)
        popupWindow.dismiss()
    }
}
