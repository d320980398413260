/*
 * After the unfavorite animation finishes, hides its view, switches the favorite label to
 * unfavored and shows a two-second "unfavored" toast; the toast is created once on the view and
 * reused on later calls.
 */
package app.popup.dismiss

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.alnevia.topic.ui.view.FavoriteView

class FavoriteHideListener(private val favoriteView: FavoriteView) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        favoriteView.unfavoredAnimation?.visibility = View.GONE
        favoriteView.updateFavoriteText(false)
        if (favoriteView.toast == null) {
            favoriteView.toast = CoroutineUtils.makeToast(favoriteView.context.getString(R.string.unfavored), 2000)
        }
        favoriteView.toast?.show()
    }
}
