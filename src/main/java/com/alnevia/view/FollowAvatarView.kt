/*
 * Inflates a follow badge into this frame: a plus image that takes clicks, and a success image
 * that is shown or faded away. Clicks on the plus go to the listener set through
 * setFollowAvatarClickListener and are then reported to the analytics helper. The fade-out is
 * built on the first animated hide and reused until clearAnimations drops it; its end handler
 * reaches into the item view passed in as the follow listener. The loading flag goes back to false
 * when the success image finishes hiding, or when the view is reset or cleared. Most public
 * methods are wrapped in paired AppMethodBeat enter and exit calls for tracing.
 */
package com.alnevia.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import app.follow.anim.AvatarRefreshRunnable
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.norteria.VideoPagerItemView

class FollowAvatarView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attributeSet,defStyleAttr), View.OnClickListener {

    /**
     * Declares no methods; the animated hideSuccess casts any listener that is set to
     * VideoPagerItemView, so only that type may be passed.
     */
    interface FollowAvatarListener
    {
    }

    private val resetRunnable = AvatarRefreshRunnable(this)

    private var listener: FollowAvatarListener? = null
    private var clickListener: OnClickListener? = null
    internal var followPlusView: ImageView? = null

    private var followSuccessView: ImageView? = null
    private var animator: ValueAnimator? = null
    private var fadeInAnimation: AlphaAnimation? = null
    private var fadeOutAnimation: AlphaAnimation? = null
    private var isLoadingFollowAvatar = false

    init {
        AppMethodBeat.i(52473)
        // Inflated with this view as parent, so the layout's children become children of this
        // frame; clicks on the plus are routed to onClick below.
        LayoutInflater.from(context).inflate(R.layout.slide_video_pager_item_follow_avatar, this).apply {
            followPlusView = findViewById(R.id.iv_follow_plus)
            followSuccessView = findViewById(R.id.iv_follow_avatar_success)
            followPlusView?.setOnClickListener(this@FollowAvatarView)

        }

        // On Android 10 and later, force dark is turned off so the system does not recolor these
        // images in a dark theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isForceDarkAllowed = false;
        }
        AppMethodBeat.o(52473)
    }

    fun hideFollowPlus() {
        AppMethodBeat.i(52528)
        // Alpha is restored to 1 while the plus is hidden, so the next showFollowPlus shows it
        // fully opaque.
        followPlusView?.visibility = INVISIBLE
        followPlusView?.alpha = 1f
        AppMethodBeat.o(52528)
    }

    fun hideFollowPlusAndEnable() {
        AppMethodBeat.i(52494)
        followPlusView?.visibility = INVISIBLE
        // Unlike hideFollowPlus, this keeps the plus enabled while it is invisible.
        followPlusView?.isEnabled = true
        AppMethodBeat.o(52494)
    }

    fun hideSuccess(animate: Boolean) {
        AppMethodBeat.i(52542)
        followSuccessView?.run {
            // Without animation, the image disappears at once and the follow listener is not
            // consulted.
            if (!animate) {
                visibility = View.GONE
                setIsLoadFollowAvatarIng(false)
            } else {
                // Built once and reused on later calls; clearAnimations sets it back to null, so
                // it is rebuilt afterwards.
                if (null == fadeOutAnimation) {
                    fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
                        duration = 100
                        setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {

                            }

                            override fun onAnimationEnd(animation: Animation) {
                                AppMethodBeat.i(52230)
                                followSuccessView?.run {
                                    visibility = View.GONE
                                    listener?.let {
                                        // The cast is unchecked, so a listener of any other type
                                        // throws here. Both follow views are hidden only when
                                        // followAvatar is currently visible and the status
                                        // matches.
                                        val itemView = it as VideoPagerItemView
                                        // hide the follow views once the user is followed
                                        if (itemView.viewHolder.followAvatar.visibility == View.VISIBLE && itemView.videoData.followStatus == 1) {
                                            itemView.viewHolder.followAvatar.visibility = View.GONE
                                            itemView.viewHolder.followAvatarBackground.visibility = View.GONE
                                        }
                                    }

                                    setIsLoadFollowAvatarIng(false)
                                }
                                AppMethodBeat.o(52230)
                            }

                            override fun onAnimationRepeat(animation: Animation) {

                            }
                        })
                    }
                }
                // Cancels a fade that is in progress before starting it again, so repeated calls
                // restart the 100 ms fade from full opacity.
                fadeOutAnimation?.cancel()
                followSuccessView?.startAnimation(fadeOutAnimation)
            }
        }
        AppMethodBeat.o(52542)
    }

    fun showFollowPlus() {
        AppMethodBeat.i(52490)
        followPlusView?.visibility = View.VISIBLE
        followPlusView?.isEnabled = true
        AppMethodBeat.o(52490)
    }

    fun resetState() {
        AppMethodBeat.i(52548)
        // Restores the plus to visible, opaque and enabled, but leaves the success image as it is.
        animator?.cancel()
        followPlusView?.alpha = 1f
        followPlusView?.visibility = View.VISIBLE
        followPlusView?.isEnabled = true
        isLoadingFollowAvatar = false
        AppMethodBeat.o(52548)
    }

    fun clearAnimations() {
        AppMethodBeat.i(52514)
        animator?.cancel()
        // Listeners are removed and the fields nulled, so a later hideSuccess builds a fresh
        // fade-out with a new end handler.
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        fadeInAnimation?.cancel()
        fadeInAnimation?.setAnimationListener(null)
        fadeOutAnimation?.cancel()
        fadeOutAnimation?.setAnimationListener(null)
        // The success image is hidden immediately, without fading.
        followSuccessView?.visibility = View.GONE
        setIsLoadFollowAvatarIng(false)
        animator = null
        fadeInAnimation = null
        fadeOutAnimation = null
        AppMethodBeat.o(52514)
    }

    fun getFollowPlus(): ImageView? {
        AppMethodBeat.i(52507)
        // Reading the plus through this getter also re-enables it.
        followPlusView?.isEnabled = true
        val imageView = followPlusView
        AppMethodBeat.o(52507)
        return imageView
    }

    override fun onClick(v: View?) {
        AppMethodBeat.i(52563)
        // The click goes to the registered listener first and then to the analytics tracker; with
        // no listener set, only the tracking runs.
        clickListener?.onClick(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)

        AppMethodBeat.o(52563)
    }

    fun setFollowAvatarClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    fun setFollowAvatarListener(listener: FollowAvatarListener?) {
        this.listener = listener
    }

    fun setFollowPlusImageResource(resId: Int) {
        AppMethodBeat.i(52498)
        followPlusView?.setImageResource(resId)
        AppMethodBeat.o(52498)
    }

    /**
     * Only stores the flag; the hide paths and clearAnimations set it back to false.
     */
    fun setIsLoadFollowAvatarIng(isLoading: Boolean) {
        isLoadingFollowAvatar = isLoading
    }

    fun setSuccessImageResource(resId: Int) {
        AppMethodBeat.i(52503)
        followSuccessView?.setImageResource(resId)
        AppMethodBeat.o(52503)
    }
}
