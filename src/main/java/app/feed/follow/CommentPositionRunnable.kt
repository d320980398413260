/*
 * Positions the holder's follow-status text vertically and fades it in, then keeps it shown for a
 * set time before the model resets the hint. A fallback offset is used when the view has no
 * measured height yet. The launched job is stored in the holder's likeAnimator, so a later run
 * cancels the earlier one.
 */
package app.feed.follow

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.outline.computeOffset
import app.util.cancelJobDefault
import app.util.delayCoroutine
import app.util.launchSafely
import com.tencent.matrix.trace.core.AppMethodBeat

class CommentPositionRunnable(
    private val model: CommentItemModel,
    private val screenHeight: Int,
    private val guideOffset: Int,
    private val minMargin: Int,
    private val baseTop: Int
) : Runnable {
    override fun run() {
        AppMethodBeat.i(31036);
        // With no text view there is nothing to place; the trace exit is written before returning
        // so the i/o markers stay paired.
        val view = model.mHolder.followStatusText ?: run {
            AppMethodBeat.o(31036);
            return
        }

        // 计算并设置位置
        val height = view.height
        val baseOffset = screenHeight / 2 + guideOffset
        // A measured height goes through computeOffset; a height of 0 falls back to half the
        // screen plus guideOffset, less 20 (screenHeight 2000, guideOffset 100 gives 1080).
        val variableOffset = if (height > 0) {
            computeOffset(height - guideOffset, minMargin, 2, guideOffset)
        } else {
            baseOffset - 20
        }

        // The offset is subtracted from baseTop, so a larger offset moves the text higher.
        val newTopMargin = baseTop - variableOffset
        // The cast requires the parent to supply margin params, and reassigning the params makes
        // the new margin take effect.
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = newTopMargin
        view.layoutParams = marginLayoutParams

        // 设置淡入动画
        val alphaAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 700
        }

        // 显示视图
        model.mHolder.followStatusText?.visibility = View.VISIBLE
        model.mHolder.followStatusText?.let { textView ->
            // 取消已有协程
            model.mHolder.likeAnimator?.let { it.cancelJobDefault() }

            // 创建新协程
            model.mHolder.likeAnimator = (textView.context as? LifecycleOwner)?.lifecycleScope?.launchSafely {
                textView.run {
                    startAnimation(alphaAnimation)
                    // The fade lasts 700, and this wait keeps the text visible before
                    // resetHintView.
                    delayCoroutine(3200)
                    model.resetHintView()
                }
            }
        }
        AppMethodBeat.o(31036);
    }
}
