package app.feed.follow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.util.DisplayUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.launch

/**
 * Centres the holder's tip view vertically on [anchorY] and fades it in.
 * Does nothing when the holder has no tip view.
 */
class TipShowRunnable(
    private val owner: CommentItemModel,
    private val activity: Activity,
    private val anchorY: Int,
) : Runnable {

    /**
     * The trace opened here must be closed on every exit, including the early return below.
     */
    override fun run() {
        AppMethodBeat.i(31195)
        val holder = owner.holder
        val tipView = holder.extraBottomText ?: run {
            AppMethodBeat.o(31195)
            return
        }

        val fallbackHeight = DisplayUtils.dpToPx(activity, 42)
        // A view that has not been laid out yet reports height 0, so 42dp stands in. Example:
        // anchorY 500 and height 120 give topMargin 440.
        val tipHeight = tipView.height.let { if (it != 0) it else fallbackHeight }
        val topMargin = anchorY - tipHeight / 2

        val layoutParams = tipView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        tipView.layoutParams = layoutParams

        val fadeIn = AlphaAnimation(0f, 1f).apply { duration = 700 }
        tipView.visibility = View.VISIBLE

        // Cancel any earlier fade so two jobs never drive the same tip view.
        holder.commentAnimator?.cancel()

        // Run the fade-in on the hosting lifecycle owner's scope, if the view's context is one.
        holder.commentAnimator = (tipView.context as? LifecycleOwner)?.lifecycleScope?.launch {
            CommentAnimJob(tipView, owner, fadeIn).invokeSuspend()
        }
        AppMethodBeat.o(31195)
    }
}
