/*
 * Animates a view's height with a ValueAnimator whose update listener writes each value into the
 * view's layout params, and exposes a lazily created shared instance. collapseView runs the
 * animation from the current height to 0 and sets the view to GONE when it ends.
 * createHeightAnimator returns an unstarted animator, so callers can set duration first.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

public class ViewAnimHelper {

    companion object {
        private val INSTANCE by lazy { ViewAnimHelper() }
        public fun getInstance(): ViewAnimHelper = INSTANCE
    }

    public fun collapseView(view: View) {
        val heightAnimator = createHeightAnimator(view, view.height, 0)
        val visibilityAnimation = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The layout params keep height 0 after collapsing, so showing the view again
                // needs its height restored.
                view.visibility = View.GONE
            }
        }
        heightAnimator.addListener(visibilityAnimation)
        heightAnimator.start()
    }

    public fun createHeightAnimator(
        view: View,
        start: Int,
        end: Int
    ): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        val updateListener = HeightUpdateListener(view)
        animator.addUpdateListener(updateListener)
        return animator
    }

    private class HeightUpdateListener(view: View) : ValueAnimator.AnimatorUpdateListener {
        public override fun onAnimationUpdate(animation: ValueAnimator) {
            val layoutParams = targetView.layoutParams
            val newHeight = animation.animatedValue as Int
            layoutParams.height = newHeight
            // Reassigning the params makes the view request a new layout, which applies the new
            // height.
            targetView.layoutParams = layoutParams
        }

        private val targetView = view
    }

    // ---- feed7: the discover header's rank row ----

    /** Animates the layout's next child changes (items added, removed or moved). */
    public fun animateLayout(layout: android.view.ViewGroup) {
        // A fresh LayoutTransition replaces any transition already set on this layout.
        layout.layoutTransition = android.animation.LayoutTransition()
    }
}
