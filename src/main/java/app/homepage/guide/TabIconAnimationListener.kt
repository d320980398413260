package app.homepage.guide

import android.graphics.BitmapFactory
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import com.funnypuri.client.R

/**
 * Ends the shoot tab's icon swap: once the old icon has faded and shrunk, the effect's icon (or
 * the plain upload icon when no effect is shown) takes its place and grows back in.
 */
class TabIconAnimationListener(
    private val iconView: ImageView,
    private val showEffect: Boolean,
    private val localPath: String?
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // A newer swap has replaced this one; its own listener finishes the icon.
        if (iconView.tag !== animation) return
        val bitmap = if (showEffect && localPath != null) BitmapFactory.decodeFile(localPath) else null
        if (bitmap != null) {
            iconView.setImageBitmap(bitmap)
        } else {
            iconView.setImageResource(R.drawable.upload_light)
        }
        val grow = AnimationSet(false).apply {
            addAnimation(AlphaAnimation(0.2f, 1f))
            addAnimation(ScaleAnimation(0.5f, 1f, 0.5f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f))
            duration = 150L
        }
        iconView.tag = null
        iconView.startAnimation(grow)
    }
}
