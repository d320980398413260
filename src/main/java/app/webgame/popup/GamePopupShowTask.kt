/*
 * Shows a GamePopupWindow just above the anchor view, sets SecondTabHelper.tabPictureReported,
 * waits the popup's own duration, then dismisses it, all on the main thread.
 */
package app.webgame.popup

import android.view.Gravity
import android.view.View
import androidx.annotation.MainThread
import app.common.util.DisplayUtils
import app.report.game.SecondTabHelper
import app.util.delayCoroutine
import com.alnevia.homepage.webgame.ui.popupwindow.GamePopupWindow

class GamePopupShowTask(
    private val popupWindow: GamePopupWindow,
    private val anchorView: View
) {

    @MainThread
    suspend fun show() {

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        //按屏幕宽度的 40/360 比例计算弹窗横向位置
        var location0 =
            DisplayUtils.getScreenWidth(popupWindow.context) * DisplayUtils.dpToPx(
                popupWindow.context,
                40
            ) / DisplayUtils.dpToPx(popupWindow.context, 360)

        popupWindow.contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        // The popup's bottom meets the anchor's top; for example, anchor y 900 with a 200px-tall
        // popup gives 700.
        val offsetY = (location[1] - popupWindow.contentView.measuredHeight)

        // x ignores the anchor; a 1080px-wide screen gives 1080 * 40dp / 360dp = 120px.
        popupWindow.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            location0,
            offsetY
        )

        // Set before the wait, so the flag holds even if the coroutine is cancelled during the
        // delay.
        SecondTabHelper.tabPictureReported = true

        delayCoroutine(popupWindow.duration)
        popupWindow.dismiss()
    }
}
