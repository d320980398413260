/*
 * Drives a 300 ms float slide through one ValueAnimator whose frame and lifecycle listeners are
 * fixed at construction. animateTo records the range and starts it; release detaches everything
 * and drops the animator, after which animateTo and cancel do nothing.
 */
package app.norteria.listener

import android.animation.Animator
import android.animation.ValueAnimator

class SlideAnimator(updateListener: ValueAnimator.AnimatorUpdateListener, adapter: Animator.AnimatorListener) {

    private var animator: ValueAnimator? = null

    var startValue: Float = 0.toFloat()
        private set
    var endValue: Float = 0.toFloat()
        private set

    val isAnimating: Boolean
        get() = animator != null && animator!!.isRunning

    init {
        animator = ValueAnimator.ofFloat()
        animator!!.duration = 300L
        animator!!.addUpdateListener(updateListener)
        animator!!.addListener(adapter)
    }

    /** Stops a running slide where it is; the animator can run again. */
    fun cancel() {
        animator?.cancel()
    }

    fun release() {
        if (animator != null) {
            // Listeners are removed first, so the cancel below sends them no cancel or end
            // callback.
            animator!!.removeAllUpdateListeners()
            animator!!.removeAllListeners()
            animator!!.cancel()
            animator = null
        }
    }

    /**
     * 动画到 [.startValue] 到 [.endValue]
     *
     * @param start  开始值
     * @param end    结束值
     */
    fun animateTo(start: Float, end: Float) {
        startValue = start
        endValue = end
        // Equal ends still update both fields but start nothing, so no listener hears of it.
        if (start == end) return
        animator?.setFloatValues(start, end)
        animator?.start()
    }
}
