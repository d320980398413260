/*
 * Shows a GamePopupWindow directly above an anchor view for the window's display duration, then
 * dismisses it. While it shows, TabStrategy.pendingGuide is set. launchIn starts the same sequence
 * in a caller's scope and returns its Job.
 */
package app.webgame.popup

import android.view.Gravity
import android.view.View
import app.game.guide.TabStrategy
import app.common.util.DisplayUtils as ScreenUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.homepage.webgame.ui.popupwindow.GamePopupWindow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GamePopupShowJob(
    private val anchorView: View,
    private val window: GamePopupWindow
) {

    suspend fun run() {
        AppMethodBeat.i(50127)
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        window.contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val screenWidth = ScreenUtils.getScreenWidth(window.context)
        // Scales 40 dp on a 360 dp reference width to the real screen; at density 3 on a 1080 px
        // screen, 120 × 1080 / 1080 = 120 px.
        val scaledX =
            ScreenUtils.dpToPx(window.context, 40) * screenWidth / ScreenUtils.dpToPx(window.context, 360)
        val height = window.contentView.measuredHeight
        val x = scaledX
        // Puts the popup's bottom at the anchor's top, using the height measured above.
        val y = location[1] - height
        window.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
        // Set before the delay, so it is already true while the popup is visible; this job does
        // not clear it.
        TabStrategy.pendingGuide = true
        delay(window.displayDuration)
        window.dismiss()
        AppMethodBeat.o(50127)
    }

    /** startj: runs this job in scope (the host activity's lifecycle scope) and returns it. */
    fun launchIn(scope: kotlinx.coroutines.CoroutineScope): kotlinx.coroutines.Job =
        scope.launch { run() }
}
