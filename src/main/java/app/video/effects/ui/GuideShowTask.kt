/*
 * A Runnable that prepares the beauty or super-zoom guide tip beside the given image view. When it
 * runs, it inflates the activity's guide TextView from its ViewStub if that view is not there yet.
 * It then posts a TeltaLioCenterRunnable with the view's vertical center and records in
 * ExperimentConfig preferences that the guide was shown. Finally it sets the text invisible, gives
 * it its click listener and string, and starts a highlight.
 */
package app.video.effects.ui

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import app.ui.music.ExperimentConfig
import com.funnypuri.client.R
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity

/**
 * Once the right view has a layout, positions the guide text at its vertical center,
 * marks the guide as shown and highlights the guide text.
 */
class GuideShowTask(
    private val rightView: ImageView,
    private val activity: VideoEffectTeltaLioActivity,
    private val showBeauty: Boolean
) : Runnable {
    override fun run() {
        val top = rightView.top
        val height = rightView.height
        // Both values must be positive, meaning the view is laid out below its parent's top. For
        // example, top 100 and height 60 give center 130. Otherwise no inflation happens, and the
        // later steps only touch a text view that already exists.
        if (top > 0 && height > 0) {
            val center = top + height / 2
            if (activity.beautyGuideText == null) {
                activity.beautyGuideText =
                    activity.findViewById<ViewStub>(R.id.view_stub_beauty_guide).inflate() as TextView
            }
            activity.beautyGuideText?.post(
                TeltaLioCenterRunnable(activity.beautyGuideText!!, activity, center)
            )
        }
        // The shown flag is written even when the guide text was never inflated.
        if (showBeauty) {
            ExperimentConfig.preferences().setFlag("beauty_show", true)
        } else {
            ExperimentConfig.preferences().setFlag("super_zoom_show", true)
        }
        activity.beautyGuideText?.apply {
            visibility = View.INVISIBLE
            setOnClickListener(activity)
            text = activity.getString(
                if (showBeauty) R.string.makeup_guide else R.string.super_zoom_guide_tips
            )
            if (showBeauty) {
                ExperimentConfig.showHighlight(this, 2)
            } else {
                // Super-zoom uses the delayed highlight with a 5000 ms delay; beauty highlights at
                // once.
                ExperimentConfig.showHighlightDelayed(
                    this, 2, 10, 5000L
                )
            }
        }
    }
}
