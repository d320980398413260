/*
 * Drives a view's entrance animation: each frame sets the shared margin params and the view's
 * alpha from the animated Float, then assigns the params back so the layout is redone.
 */
package app.dramevel

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import app.util4.DisplayUtils

class DrameVelAnimListener(
    private val layoutParams: ViewGroup.MarginLayoutParams,
    private val drameVelParentView: RelativeLayout,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // Slides the view up from 103dp below its resting position while fading it in
        layoutParams.bottomMargin = (-(1 - value) * DisplayUtils.dpToPx(103f)).toInt()
        drameVelParentView.alpha = value
        drameVelParentView.layoutParams = layoutParams
        // The view becomes visible only on the first frame, after alpha is already set from the
        // value, so it never shows at full opacity first.
        if (drameVelParentView.visibility == View.GONE) {
            drameVelParentView.visibility = View.VISIBLE
        }
    }
}
