/*
 * Drives a profile panel that slides in from the right edge over a video page, following a
 * horizontal drag reported by SlideRootView. The root view calls onSlideScrolled while a finger
 * moves and onSlideSelected when a gesture settles. Scrolling maps the drag to the panel's start
 * margin through onSlide, showProfile and setProfileMargin, and settling either snaps the panel
 * into place or hands off to profileAnimator to finish the motion. The panel layout and an
 * AccountFragment are created lazily on the first visible slide and then reused. Changes between
 * gone and visible are sent to ProfileVisibilityListener entries and posted on the
 * "slide_left_person_close" event channel.
 */
package com.alnevia.video.norteria.slideleft

import android.animation.Animator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.common.util.DisplayUtils as ScreenUtils
import app.series.list.SlideReporter
import app.norteria.listener.ProfileAnimUpdateListener
import app.norteria.listener.SlideStateHolder
import app.norteria.listener.SlideAnimator
import app.slide.guide.SlideGuideManager
import slide.profile.close.SlideProfileCloseEntity
import slideup.SlideListeners.SlideListener
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.mepage.AccountFragment
import com.alnevia.view.SlideRootView
import common.core.event.EventBus
import android.os.Bundle
import java.util.Collections

/**
 * The parent layout is used only for its context, which must be an Activity whose layout holds
 * R.id.slide_root_view; otherwise the cast in init throws.
 */
class SlideProfileController constructor(slideLeftParent: FrameLayout) : SlideGuideManager.SlideGuideListener, View.OnClickListener {
    @JvmField var accountFragment: AccountFragment? = null
    @JvmField val rootView: SlideRootView
    @JvmField var profileAnimator: SlideAnimator? = null
    /**
     * Counts switches to the personal page since the fragment was created; refreshing starts from
     * the second one.
     */
    private var openCount = 0
    /**
     * 0 when no gesture owns the slide, otherwise the position (1 or 2) of the gesture in
     * progress; onSlideScrolled and onSlideSelected ignore the other position while one owns it.
     */
    private var slideType = 0
    // 0 while the profile margin grows (sliding out), 1 otherwise
    private var slideDirection = 1
    /**
     * Assigned only by the first inflation in showProfile; as a lateinit, reading it before that
     * throws.
     */
    lateinit var mSlideLeftProfileView: FrameLayout
    @JvmField var profileAdded = false
    private var listeners: MutableList<SlideListener> = ArrayList()
    /**
     * Stays 0 until the panel is inflated; after that it is the closed margin, so a margin equal
     * to it means fully hidden and 0 means fully shown.
     */
    private var screenWidth = 0
    @JvmField var pageSource = 0
    @JvmField var userItem: ZalsaViaItem? = null

    init {
        // Each AppMethodBeat.i in this class is paired with an o carrying the same id, including
        // before every early return.
        AppMethodBeat.i(41874)
        val view = (slideLeftParent.context as Activity).findViewById<View>(R.id.slide_root_view)
        rootView = view as SlideRootView
        rootView.setProfileSlideCallback(this)
        rootView.setCanSlide(true)
        AppMethodBeat.o(41874)
    }

    /**
     * Appends in order and keeps duplicates; only entries that implement ProfileVisibilityListener
     * receive callbacks from this class.
     */
    fun addListeners(vararg listeners: SlideListener) {
        AppMethodBeat.i(41884)
        val listArr = ArrayList<SlideListener>()
        Collections.addAll(listArr, *listeners)
        AppMethodBeat.i(41887)
        this.listeners.addAll(listArr)
        AppMethodBeat.o(41887)
        AppMethodBeat.o(41884)
    }

    /**
     * Also false while profileAnimator is running, so drags and settles are dropped until the
     * animation finishes.
     */
    private fun canShowProfile(): Boolean {
        AppMethodBeat.i(41917)
        val z = if (SlideStateHolder.isAvailable(userItem)) {
            profileAnimator == null || !profileAnimator!!.isAnimating
        } else false
        AppMethodBeat.o(41917)
        return z
    }

    /**
     * Does nothing if the panel was never inflated; a running animation is cancelled so it stops
     * moving the margin.
     */
    private fun hideProfile() {
        AppMethodBeat.i(41978)
        if (!profileAdded) {
            AppMethodBeat.o(41978)
            return
        }
        profileAnimator?.let {
            if (it.isAnimating) it.cancel()
        }
        slideType = 0
        rootView.setProfileShowFull(false)
        rootView.setSlideType(slideType)
        // Listeners and the event fire only on a visible-to-gone change, so repeated calls while
        // hidden notify once; the margin goes back to screenWidth so the next slide starts
        // off-screen.
        if (mSlideLeftProfileView.visibility == View.VISIBLE) {
            mSlideLeftProfileView.visibility = View.GONE
            listeners.filterIsInstance<ProfileVisibilityListener>().forEach {
                it.onProfileHidden()
            }
            EventBus.getInstance().channel<SlideProfileCloseEntity>("slide_left_person_close")
                    .postValue(SlideProfileCloseEntity(true, pageSource))
            setProfileMargin(screenWidth)
        }
        AppMethodBeat.o(41978)
    }

    /**
     * The panel's start margin, or 0 when it cannot be shown or was never added, which onSettle
     * then handles like a fully open panel.
     */
    private val currentOffset: Float
        get() {
            AppMethodBeat.i(41934)
            val offset = if (canShowProfile() && profileAdded) {
                (mSlideLeftProfileView.layoutParams as FrameLayout.LayoutParams).marginStart.toFloat()
            } else 0f
            AppMethodBeat.o(41934)
            return offset
        }

    /**
     * offset is the negative drag distance and minOffset scales it; the margin becomes screenWidth
     * plus their product.
     */
    private fun showProfile(offset: Float, minOffset: Float) {
        AppMethodBeat.i(41923)
        if (!profileAdded) {
            AppMethodBeat.i(41906)
            // Inflation happens once: the panel is placed at marginStart = screenWidth and made
            // one screen wide, so it begins just past the right edge.
            if (canShowProfile() && !profileAdded) {
                val flSlideProfile = rootView.findViewById<FrameLayout>(R.id.fl_slide_profile)!!
                flSlideProfile.visibility = View.VISIBLE
                val view = LayoutInflater.from(rootView.context).inflate(R.layout.slide_video_slide_left_person_layout, flSlideProfile, true)
                mSlideLeftProfileView = view.findViewById<FrameLayout>(R.id.fl_slide_left_person)!!
                screenWidth = ScreenUtils.getScreenWidth(rootView.context)
                val param = mSlideLeftProfileView.layoutParams as FrameLayout.LayoutParams
                param.marginStart = screenWidth
                rootView.setProfileShowFull(false)
                param.width = ScreenUtils.getScreenWidth(rootView.context)
                mSlideLeftProfileView.layoutParams = param
                // Setting a click listener makes the panel clickable, so taps on it are consumed
                // there and only reported to the click tracker.
                mSlideLeftProfileView.setOnClickListener(this)
                profileAdded = true
                AppMethodBeat.o(41906)
            } else {
                AppMethodBeat.o(41906)
            }
        }
        // Example: screenWidth 1080, offset -300, minOffset 1 gives margin 780, so 300 px of panel
        // show; offset -1080 gives 0, fully shown.
        setProfileMargin((offset * minOffset + screenWidth).toInt())
        if (mSlideLeftProfileView.visibility == View.GONE) {
            mSlideLeftProfileView.visibility = View.VISIBLE
            listeners.filterIsInstance<ProfileVisibilityListener>().forEach {
                it.onProfileShown()
            }
            EventBus.getInstance().channel<SlideProfileCloseEntity>("slide_left_person_close")
                    .postValue(SlideProfileCloseEntity(false, pageSource))
        }
        // The fragment and animator are created together once; later calls only push the current
        // follow status into the existing fragment.
        if (accountFragment == null) {
            openCount = 0
            (rootView.context as? FragmentActivity)?.let { activity ->
                profileAnimator = SlideAnimator(ProfileAnimUpdateListener(this), object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        AppMethodBeat.i(41835)
                        val animator = profileAnimator
                        // A start margin larger than the end means the animation moved toward 0
                        // (opening), so the panel is pinned fully open; an animation toward a
                        // larger margin ends by hiding it.
                        if (animator != null && animator.startValue > animator.endValue) {
                            slideType = 0
                            rootView.setSlideType(0)
                            setProfileMargin(0)
                        } else {
                            hideProfile()
                        }
                        AppMethodBeat.o(41835)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        AppMethodBeat.i(41837)
                        slideType = 0
                        rootView.setSlideType(slideType)
                        AppMethodBeat.o(41837)
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                // Without a userItem the fragment gets an empty bundle.
                val bundle = Bundle()
                userItem?.let {
                    bundle.putString("arg_user_id", it.userId)
                    bundle.putString("arg_user_name", it.source)
                    bundle.putString("arg_user_icon", it.sourceIcon)
                    bundle.putInt("arg_follow_status", it.followStatus)
                    bundle.putString("source", if (pageSource == 1) "popular_first_slide" else "topic_first_slide")
                    bundle.putBoolean("arg_slide_left_second_enable", true)
                }
                accountFragment = AccountFragment().apply { arguments = bundle }.also {
                    it.slideListener = this@SlideProfileController
                }
                val transaction = activity.supportFragmentManager.beginTransaction()
                // commitAllowingStateLoss lets the fragment attach even after the activity has
                // saved its state, at the cost of the transaction possibly being lost on restore.
                transaction.replace(R.id.fl_slide_left_person, accountFragment!!)
                transaction.commitAllowingStateLoss()
            }
        }
        else accountFragment?.onFollowStatusChanged(userItem?.followStatus)
        AppMethodBeat.o(41923)
    }

    /**
     * Reports the switch, then from the second switch on reloads the loaded fragment's user info
     * and both video lists.
     */
    private fun onSwitchToPersonal() {
        AppMethodBeat.i(41929)
        SlideReporter.reportDetailPage(if (pageSource == 1) "popular_to_personal" else "topic_to_personal")
        openCount++
        if (openCount > 1) accountFragment?.let {
            if (it.isLoaded) {
                it.refreshUserInfo()
                it.userVideoViewModel?.refresh()
                it.likeVideoViewModel?.refresh()
            }
        }
        AppMethodBeat.o(41929)
    }


    /**
     * Decides where the panel ends up when a gesture settles, from the current margin.
     */
    private fun onSettle(state: Int) {
        AppMethodBeat.i(41900)
        val currentOffset = currentOffset
        if (currentOffset == screenWidth.toFloat()) hideProfile()
        else if (currentOffset == 0f) {
            if (state == 0) profileAnimator?.animateTo(currentOffset, screenWidth.toFloat())
            else {
                if (state == 1) onSwitchToPersonal()
                showProfile(-screenWidth.toFloat(), 1f)
                slideType = 0
                rootView.setSlideType(slideType)
                rootView.setProfileShowFull(true)
            }
        } else {
            // Partly open. Example with screenWidth 1080: state 1 closes only if the panel was
            // last moving right and the margin is at least 945 (1080*7/8 in integer math),
            // otherwise it opens; state 2 opens only if it was last moving left and the margin is
            // under 135, otherwise it closes.
            when (state) {
                1 -> {
                    if (slideDirection == 0 && currentOffset >= screenWidth * 7 / 8) profileAnimator?.animateTo(currentOffset, screenWidth.toFloat())
                    else {
                        profileAnimator?.animateTo(currentOffset, 0f)
                        onSwitchToPersonal()
                    }
                }
                2 -> {
                    if (slideDirection == 1 && currentOffset < screenWidth / 8) profileAnimator?.animateTo(currentOffset, 0f)
                    else profileAnimator?.animateTo(currentOffset, screenWidth.toFloat())
                }
                else -> {
                    // Any other state while partly open hides the panel at once without animation.
                    hideProfile()
                }
            }
        }
        AppMethodBeat.o(41900)
    }

    /**
     * Public and reads mSlideLeftProfileView, so it must only run after the panel is inflated;
     * negative margins are clamped to 0.
     */
    fun setProfileMargin(margin: Int) {
        AppMethodBeat.i(41894)
        val params = mSlideLeftProfileView.layoutParams as FrameLayout.LayoutParams
        // slideDirection becomes 0 when the new margin is larger than the old (panel moving right,
        // closing) and 1 otherwise, including no change.
        slideDirection = if (params.marginStart < if (margin < 0) 0 else margin) 0 else 1
        // layoutParams are reassigned only on a real change, since each assignment requests a new
        // layout.
        if (params.marginStart != if (margin < 0) 0 else margin) {
            params.marginStart = if (margin < 0) 0 else margin
            mSlideLeftProfileView.layoutParams = params
        }
        // Only a margin of exactly 0 counts as fully shown.
        if (params.marginStart == 0) {
            rootView.setProfileShowFull(true)
        } else rootView.setProfileShowFull(false)
        AppMethodBeat.o(41894)
    }

    private fun onSlide(offset: Float, fraction: Float) {
        AppMethodBeat.i(41949)
        rootView.setSlideType(slideType)
        // A non-negative offset means the drag has come back past the closed edge, so the panel
        // hides rather than taking a margin beyond screenWidth.
        if (offset >= 0) {
            hideProfile()
        } else {
            showProfile(offset, fraction)
        }
        AppMethodBeat.o(41949)
    }

    /**
     * Positions 1 and 2 settle only if the other gesture does not own the slide; any other
     * position settles only when no gesture owns it.
     */
    override fun onSlideSelected(position: Int) {
        AppMethodBeat.i(41965)
        if (!canShowProfile()) {
            AppMethodBeat.o(41965)
            return
        }
        when (position) {
            1 -> {
                if (slideType == 2) {
                    AppMethodBeat.o(41965)
                    return
                }
                onSettle(1)
            }
            2 -> {
                if (slideType == 1) {
                    AppMethodBeat.o(41965)
                    return
                }
                onSettle(2)
            }
            else -> {
                if (slideType != 0) {
                    AppMethodBeat.o(41965)
                    return
                }
                onSettle(position)
            }
        }
        AppMethodBeat.o(41965)
    }

    /**
     * Only positions 1 and 2 move the panel; each claims slideType before sliding.
     */
    override fun onSlideScrolled(position: Int, positionOffset: Float) {
        AppMethodBeat.i(41942)
        if (!canShowProfile()) {
            AppMethodBeat.o(41942)
            return
        }
        when (position) {
            1 -> {
                if (slideType == 2) {
                    AppMethodBeat.o(41942)
                    return
                }
                slideType = position
                onSlide(positionOffset, 1f)
            }
            2 -> {
                if (slideType == 1) {
                    AppMethodBeat.o(41942)
                    return
                }
                slideType = position
                // Position 2 drags from where the panel stands. Example: screenWidth 1080, panel
                // fully open (currentOffset 0), positionOffset 200 gives 200 - 1080 = -880, so the
                // margin becomes 200; once positionOffset reaches 1080 the offset is non-negative
                // and the panel hides.
                onSlide(positionOffset - (screenWidth - currentOffset), 1f)
            }
        }
        AppMethodBeat.o(41942)
    }

    override fun onClick(view: View?) {
        AppMethodBeat.i(41984)
        // Only records the click for analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(41984)
    }

    /**
     * Entries added through addListeners that implement this get a call each time the panel
     * changes between gone and visible.
     */
    interface ProfileVisibilityListener : SlideListener {
        fun onProfileShown()
        fun onProfileHidden()
    }
}
