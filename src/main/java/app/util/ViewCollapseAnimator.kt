/*
 * Animates a view's height through one shared instance by rewriting the view's layout params on
 * each frame. hideWithAnimation shrinks the view from its current measured height to 0 and sets it
 * GONE when the animation ends. expand sets the view VISIBLE first, then grows it between the
 * heights it is given. Both go through createHeightAnimator and use ValueAnimator's default
 * duration.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat

class ViewCollapseAnimator {
    companion object {
        init {
            AppMethodBeat.i(43939)
        }

        /**
         * Created on the first read of instance; Kotlin's default lazy is synchronized, so
         * concurrent first reads get the same object.
         */
        private val instanceDelegate: Lazy<ViewCollapseAnimator> = lazy {
            AppMethodBeat.i(44149)
            AppMethodBeat.i(44152)
            val viewCollapseAnimator = ViewCollapseAnimator()
            AppMethodBeat.o(44152)
            AppMethodBeat.o(44149)
            viewCollapseAnimator
        }

        init {
            AppMethodBeat.o(43939)
        }

        /**
         * 单例获取
         */
        val instance: ViewCollapseAnimator
            get() {
                AppMethodBeat.i(44222)
                val value = instanceDelegate.value
                AppMethodBeat.o(44222)
                return value
            }
    }

    /**
     * Starts from view.height, so a view that has not been laid out has height 0 and only becomes
     * GONE. The layout params keep height 0 afterwards, so showing the view again needs explicit
     * heights, for example through expand.
     */
    fun hideWithAnimation(view: View) {
        AppMethodBeat.i(43929)
        // 创建动画并应用到视图
        // 创建一个高度从当前高度到0的动画
        val animator = createHeightAnimator(view, view.height, 0)

        // 设置动画完成监听器
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 更新状态
                AppMethodBeat.i(43883)
                view.visibility = View.GONE
                AppMethodBeat.o(43883)
            }
        })

        // 启动动画
        animator.start()
        AppMethodBeat.o(43929)
    }


    /**
     * Returns the animator unstarted so callers can add listeners first, as hideWithAnimation
     * does.
     */
    fun createHeightAnimator(
        view: View,
        startHeight: Int,
        targetHeight: Int,
    ): ValueAnimator {
        AppMethodBeat.i(43933)
        // 创建一个高度值从起始高度到目标高度的动画
        val animator = ValueAnimator.ofInt(startHeight, targetHeight)
        animator.addUpdateListener { valueAnimator ->
            AppMethodBeat.i(43927)
            // 获取当前动画的值
            val value = valueAnimator.animatedValue as Int

            // 更新视图的高度
            val layoutParams = view.layoutParams
            layoutParams.height = value
            // Assigning the params back makes the view request a new layout, which changing the
            // height field alone would not do.
            view.layoutParams = layoutParams
            AppMethodBeat.o(43927)
        }
        AppMethodBeat.o(43933)
        return animator
    }

    /**
     * Makes the view VISIBLE and grows its height from startHeight to targetHeight with the
     * default duration; the counterpart of hideWithAnimation.
     */
    fun expand(view: View, startHeight: Int, targetHeight: Int) {
        // The view is made visible before the animator starts, so the growing height can be seen
        // from the first frame.
        view.visibility = View.VISIBLE
        createHeightAnimator(view, startHeight, targetHeight).start()
    }
}
