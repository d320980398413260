/*
 * Shared helpers for the recording screen: repositioning a view inside a RelativeLayout, clamped
 * seeking on a timeline, and fading views in and out. The rotation fields are global state that
 * the orientation listener uses to detect band changes. showView and hideView record the intended
 * visibility in the view tag, which the fade-out listener checks when its animation ends.
 */
package app.video.shoot.effect

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.RelativeLayout
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import miui.common.log.LogRecorder

internal object RecordLayoutHelper {

    var currentRotation: Float = 0f
    var lastRotation: Float = 0f

    internal fun updateLayoutParams(
        view: View?,
        width: Int?,
        height: Int?,
        topMargin: Int?,
        leftMargin: Int?,
    ): RelativeLayout.LayoutParams? {
        // A null view yields null, and a null size or margin argument leaves that field unchanged.
        // The params are changed in place and must be RelativeLayout.LayoutParams, or the casts
        // throw.
        val params = view?.layoutParams
        params?.let {
            if (null != width) {
                params.width = width
            }
            if (null != height) {
                params.height = height
            }
            if (null != topMargin) {
                (params as ViewGroup.MarginLayoutParams).topMargin = topMargin
            }
            if (null != leftMargin) {
                (params as ViewGroup.MarginLayoutParams).leftMargin = leftMargin
            }
            // Alignment and centering rules are dropped so that the explicit margins alone decide
            // the position.
            return (params as RelativeLayout.LayoutParams).apply {
                removeRule(RelativeLayout.ALIGN_PARENT_START)
                removeRule(RelativeLayout.ALIGN_PARENT_END)
                removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                removeRule(RelativeLayout.CENTER_VERTICAL)
                removeRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }
        return null
    }

    internal fun seekToFrame(timeline: NvsTimeline?, context: NvsStreamingContext?, frame: Long) {
        // The first clip's speed is reset to normal before seeking.
        timeline?.getVideoTrackByIndex(0)?.getClipByIndex(0)?.changeSpeed(1.0)
        val position = if (timeline != null) {
            val duration = timeline.duration
            // Clamps to the last frame: with a duration of 5000000, a request for 5000000 seeks to
            // 4999999.
            if (frame >= duration) {
                duration - 1
            } else {
                frame
            }
        } else {
            frame
        }
        // A null context skips the seek without logging, because the safe call yields null rather
        // than false.
        if (context?.seekTimeline(timeline, position, 1, 0) == false) {
            LogRecorder.d(6, "RecordLayoutHelper", "seekTimeline error")
        }
    }

    internal fun showView(view: View?) {
        view?.clearAnimation()
        view?.tag = true
        view?.visibility = View.VISIBLE
        if (null != view) {
            view.startAnimation(AlphaAnimation(0.0f, 1.0f).apply {
                duration = 300
            })
        }
    }

    internal fun hideView(view: View?, isGone: Boolean) {
        view?.clearAnimation()
        view?.tag = false
        if (isGone) {
            view?.visibility = View.GONE
        } else {
            if (null != view) {
                view.startAnimation(AlphaAnimation(1.0f, 0.0f).apply {
                    duration = 300
                    setAnimationListener(FadeOutListener(view))
                })
            }
        }
    }

    class FadeOutListener(private val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // A showView call made during the fade sets the tag back to true, so the view is not
            // hidden at the end.
            if (view.tag == false) {
                view.visibility = View.GONE
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }
}
