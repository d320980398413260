/*
 * Drives a follow button's loading, done and reset animations, and switches its layout between a
 * plain form and a form with an icon. The button and the icon image are each looked up once,
 * lazily, on first use, and each method skips any view whose lookup yielded null. Delayed steps
 * are posted to the button, so they run later on its message queue. The class also observes a
 * lifecycle, so that on destroy the button's click listener is detached and the button is
 * disposed.
 */
package com.alnevia.view

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.follow.anim.ButtonCallbackRunnable
import app.follow.anim.ButtonResetRunnable
import app.follow.anim.ButtonStateRunnable
import app.follow.anim.FindAvatarImage
import app.follow.anim.FindFollowButton
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.funnypuri.client.R

/**
 * @desc: Follow button animator
 */
class FollowAnimationButton(
    private val view: View,
    @DrawableRes var doneDrawableResId: Int = R.drawable.ic_follow_done_white,
    @DimenRes  private val paddingEndResId: Int = R.dimen.anim_follow_btn_padding_end,
    @DimenRes private val paddingEndWithIconResId: Int = R.dimen.anim_follow_btn_with_icon_padding_end
) : DefaultLifecycleObserver {

    /**
     * Each initializer runs at most once and its result is cached even when it is null, so a
     * lookup that fails is not retried.
     */
    private val buttonLazy: Lazy<CircularProgressButton?> = lazy(FindFollowButton(this))
    private val iconLazy: Lazy<ImageView?> = lazy(FindAvatarImage(this))

    /**
     * Posts the reset step to run 1000 ms later instead of resetting at once; nothing is scheduled
     * when there is no button.
     */
    fun resetAfterDelay() {
        getButton()?.let {
            it.postDelayed(ButtonResetRunnable(it), 1000)
        }
    }

    // get follow button
    fun getButton() = buttonLazy.value

    // get icon image view
    fun getIcon() = iconLazy.value

    // execute done animation
    fun showDoneAnimation(callback: () -> Unit) {
        getButton()?.let {
            val colorComplete = ContextCompat.getColor(
                it.context,
                android.R.color.transparent
            )
            // Uses the current doneDrawableResId, which callers may reassign before calling; the
            // done state gets a transparent fill, so only this bitmap shows.
            val iconDone = BitmapFactory.decodeResource(it.context.resources, doneDrawableResId)
            it.doneLoadingAnimation(colorComplete, iconDone)
            // The callback runs about 1000 ms after the done animation starts, on the button's
            // queue; with no button it is never called.
            it.postDelayed(ButtonCallbackRunnable(it, callback), 1000)
        }
    }

    // set loading animation
    fun setLoading(isLoading: Boolean) {
        getButton()?.let {
            // Posted instead of applied directly, so the state change runs after the work already
            // queued on the button.
            it.post(ButtonStateRunnable(isLoading, it))
        }
    }

    // 0: without icon, 1: with icon
    fun applyState(state: Int) {
        // Any state other than 0 or 1 leaves the button and the icon unchanged. Only the right
        // padding is replaced, and the other three sides keep their current values.
        when (state) {
            0 -> {
                getButton()?.let {
                    // button padding
                    it.setPadding(
                        it.paddingLeft,
                        it.paddingTop,
                        view.resources.getDimensionPixelSize(paddingEndResId),
                        it.paddingBottom
                    )

                    // done icon
                    it.setDoneWidthMultiple(1)
                }

                getIcon()?.let {
                    it.visibility = View.GONE
                }
            }
            1 -> {
                getButton()?.let {
                    // button padding
                    it.setPadding(
                        it.paddingLeft,
                        it.paddingTop,
                        view.resources.getDimensionPixelSize(paddingEndWithIconResId),
                        it.paddingBottom
                    )

                    // done icon
                    it.setDoneWidthMultiple(2)
                }

                getIcon()?.let {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    // set visibility
    fun updateVisibility(visibility: Int) {
        // Only GONE is passed on to the icon; VISIBLE or INVISIBLE leaves the icon as applyState
        // last set it.
        getButton()?.visibility = visibility
        if(visibility == View.GONE) {
            getIcon()?.visibility = visibility
        }
    }

    fun resetState() {
        getButton()?.revertAnimation()
    }

    /**
     * If nothing has used the button earlier, this first read runs the lazy lookup; the second
     * read reuses the cached result.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        getButton()?.setOnClickListener(null)
        getButton()?.dispose()
    }
}
