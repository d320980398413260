/*
 * After the favorite animation ends, hides its view, marks the label as favored, then shows the
 * view's favorites popup below and to the left of the view. The popup is created once on the view
 * and reused, and each showing posts its dismiss task with the popup's delay.
 */
package app.popup.dismiss

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.Gravity
import android.view.View
import app.common.util.DisplayUtils as ScreenUtils
import app.util.MainHandler
import com.alnevia.topic.ui.view.FavoriteView

class FavoriteShowListener(private val favoriteView: FavoriteView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        favoriteView.favoredAnimation?.visibility = View.GONE
        favoriteView.updateFavoriteText(true)

        // 显示 一个弹出
        if (favoriteView.favoritePopup == null) {
            favoriteView.favoritePopup = FavoritePopup(favoriteView.context)
        }
        // Skipped while the popup is already showing, so no second showing or extra dismiss task
        // is queued.
        if (favoriteView.favoritePopup?.isShowing != true) {
            favoriteView.favoritePopup?.let { popup ->
                // Place the popup below the anchor view, shifted to the left
                val location = IntArray(2)
                favoriteView.getLocationOnScreen(location)
                // x is the view's left screen edge minus 76dp; y is the view's bottom plus 5dp
                // plus 2px, e.g. top 100px, height 40px and 5dp as 15px give y = 157.
                val x = location[0] - ScreenUtils.dp2px(popup.context, 76)
                val bottom = favoriteView.height + location[1]
                popup.showAtLocation(favoriteView, Gravity.NO_GRAVITY, x, ScreenUtils.dp2px(popup.context, 5) + bottom + 2)
                MainHandler.postDelayed(popup.dismissTask, popup.autoDismissDelay)
            }
        }
    }
}
