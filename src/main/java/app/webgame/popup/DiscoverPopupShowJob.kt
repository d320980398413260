/*
 * Shows a DiscoverPopupWindow beside an anchor view for three seconds and then dismisses it, all
 * in one suspending call.
 */
package app.webgame.popup

import android.view.Gravity
import android.view.View
import app.common.util.DisplayUtils as ScreenUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.webgame.ui.popupwindow.DiscoverPopupWindow
import kotlinx.coroutines.delay

class DiscoverPopupShowJob(
    private val anchorView: View,
    private val window: DiscoverPopupWindow
) {

    suspend fun run() {
        AppMethodBeat.i(50112)
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // Measured unconstrained first because its width is needed to place it before it is shown.
        window.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val contentWidth = window.contentView.measuredWidth
        // The popup's right edge lands 36 dp right of the anchor's left edge, and its top 30 dp
        // below the anchor's top.
        val x = location[0] - contentWidth + ScreenUtils.dpToPx(window.context, 36)
        val y = location[1] + ScreenUtils.dpToPx(window.context, 30)
        window.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
        delay(3000)
        window.dismiss()
        AppMethodBeat.o(50112)
    }
}
