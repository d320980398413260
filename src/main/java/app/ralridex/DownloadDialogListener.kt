/*
 * Handles the download dialog's button and state events. Confirming replaces the dialog's content
 * with a looping loading animation, then passes the shared flag and the dialog to the callback.
 * Cancelling only clears the flag. The flag is a Ref.BooleanRef that SoInstaller also hands to the
 * dismiss listener, so both hold the same object.
 */
package app.ralridex

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.funnypuri.client.R
import com.alnevia.video.sosplit.RalriDexDialog
import app.feed.callback.FeedActions
import app.ui.listener.StateListener
import kotlin.jvm.internal.Ref

/**
 * The download dialog's buttons: onShow (the dialog's onRetry, its Download button) sets loadingFlag
 * to true right before calling onResult, which starts the download; onHide (onEmpty, Cancel) clears
 * it.
 */
class DownloadDialogListener(
    private val loadingFlag: Ref.BooleanRef,
    private val dialog: RalriDexDialog,
    private val onResult: (Boolean, RalriDexDialog) -> Unit
) :
    StateListener, FeedActions {
    override fun onShow() {
        // The flag is set before anything else, so onResult receives true even when the animation
        // step below is skipped.
        loadingFlag.element = true
        with(dialog) {
            // A dialog with no activity skips the view swap, but onResult still runs after this
            // block.
            val activity = activity ?: return@with
            val lottieAnimationView = LottieAnimationView(activity).apply {
                setAnimation("loading_animation.json")
                repeatCount = -1
                scaleType = ImageView.ScaleType.CENTER_CROP
                setRenderMode(RenderMode.SOFTWARE)
            }
            // Whatever the root layout held is removed, so the animation is its only child.
            rootLayout?.removeAllViews()
            val imageViewWidth =
                activity.resources.getDimensionPixelSize(R.dimen.loading_image_view_width)
            rootLayout?.addView(
                lottieAnimationView,
                FrameLayout.LayoutParams(
                    imageViewWidth, imageViewWidth,
                    Gravity.CENTER
                )
            )
            lottieAnimationView.playAnimation()
        }
        onResult(loadingFlag.element, dialog)
    }

    override fun onHide() {
        loadingFlag.element = false
    }

    override fun onError() {
    }

    override fun onRetry() = onShow()

    override fun onEmpty() = onHide()
}
