/*
 * Drives a panel anchored at the end edge that lists a series' episodes or an author's videos
 * beside the shrinking video content, plus a second page hosting an AccountFragment that is
 * reached by a further horizontal drag. The init block configures the panel and its percent
 * callback. On the first real movement, that callback adds the list fragment and inflates the top
 * and bottom bars; on every change it resizes the content and moves the bars. updateItem sets
 * currentItem, which is read when the panel starts opening to load the series or user list.
 * Second-page drags arrive through onSlide and onSlideEnd and move the second view's start margin
 * between secondSlideOffset (hidden) and 0 (full). Registered listeners are picked by interface
 * type for each callback.
 */
package com.alnevia.video.norteria

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.mepage.AccountFragment
import com.alnevia.video.norteria.slideuplist.SlideSeriesListFragment
import com.alnevia.video.upload.effects.garviro.SlidePanelContainer
import com.alnevia.view.FilletFrameLayout
import com.alnevia.view.FollowAnimationButton
import com.alnevia.view.SlideFrameLayout
import com.alnevia.view.SlideParentView

import app.account.AccountManager2
import app.core.config.SlideConfig
import app.core.data.model.FeedItem
import app.core.image.AvatarLoader
import app.core.launcher.FollowActionTracker
import app.core.launcher.PageLauncher
import app.core.stats.StatEvent
import app.core.user.FollowManager
import app.core.user.UserInfo
import app.core.util.ThreadUtils
import app.core.video.slide.event.SecondSlideEvent
import app.core.video.slide.list.SlideListStats
import app.core.video.slide.list.adapter.OnItemClickListener
import app.core.video.slide.report.SlideReport
import app.core.video.slide.second.SecondSlideAnimator
import app.core.video.slide.second.SecondSlideHelper
import app.core.video.slide.second.SlideGuidePreferences
import app.ui.base.screen.ScreenUtils
import common.base.bus.live.BusLiveData
import common.base.bus.live.LiveEventBus
import common.base.log.Logger
import d.o.a.g
import d.o.a.h
import g0.a.z.d_2

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

class SlideUpController(
    fragmentManager: FragmentManager,
    var slideUpRoot: SlidePanelContainer,
    var slideUpView: FrameLayout,
    var slideUpContent: FilletFrameLayout
) : OnItemClickListener, SlideSeriesListFragment.DataCallback, View.OnClickListener, SecondSlideHelper.SlideCallback {
    /**
     * The list fragment is added into R.id.slide_up_view through this manager.
     */
    val fragmentManager: FragmentManager = fragmentManager
    // 0 while the second page moves towards its closed margin, 1 while it moves open
    private var secondSlideState = 1
    /**
     * The root's parent must be a SlideParentView, otherwise construction fails with a
     * ClassCastException.
     */
    private val slideUpParent: SlideParentView = slideUpRoot.parent as SlideParentView
    /**
     * Created on first access, wrapping slideUpParent; the first access normally happens during
     * the lazy view setup.
     */
    val followButton: FollowAnimationButton by lazy {
        FollowAnimationButton(slideUpParent)
    }
    /**
     * Each callback filters this list by interface, so one object implementing several listener
     * interfaces receives every matching callback; nothing removes entries.
     */
    private var slideListeners: MutableList<g.a> = ArrayList()
    /**
     * 100 means the panel is closed and 0 fully open. The field is updated only at the end of the
     * percent callback, so the old value can be compared with the new one to detect the start of
     * an opening.
     */
    private var slidePercent = 100f
    /**
     * Mirrors the items last delivered by the list fragment; it is cleared whenever the series or
     * user being shown changes.
     */
    private var listItems: MutableList<FeedItem> = ArrayList()
    var isFirstShow = true
    /**
     * This field is assigned at the end of init, while the lateinit views and
     * slideSeriesListFragment below are assigned only on the panel's first real movement. Reading
     * any of them earlier throws UninitializedPropertyAccessException, which is why viewsReady
     * guards them.
     */
    private lateinit var slideUpPanel: g
    private lateinit var slideUpTopView: View
    private lateinit var slideUpBottomView: View
    private lateinit var slideCurrentEpisodeView: TextView
    private lateinit var slideTitleView: TextView
    private lateinit var slideTotalEpisodeView: TextView
    private lateinit var userAvatarView: ImageView
    private lateinit var slideSeriesListFragment: SlideSeriesListFragment
    /**
     * Assigned only when openSecondSlide first inflates the second layout; leftSecondAdded tells
     * whether it exists.
     */
    private lateinit var slideLeftSecondView: SlideFrameLayout
    /**
     * Built together with accountFragment; updateItem releases it and sets it back to null when
     * the user changes.
     */
    private var slideAnimator: SecondSlideAnimator? = null
    var currentItem: ZalsaViaItem? = null
    /**
     * The bar height is derived once from the content size the first time the panel opens, and
     * paddingApplied keeps it from being recomputed.
     */
    private var paddingPx = 0
    private var paddingApplied = false
    private var viewsReady = false
    /**
     * Set once the second layout is inflated; closeSecondSlide and getSecondSlideMargin check it
     * before touching slideLeftSecondView.
     */
    private var leftSecondAdded = false
    private var accountFragment: AccountFragment? = null
    /**
     * Reset to 0 whenever a new account fragment is created, so refresh is skipped on the first
     * arrival at the personal page and runs on later ones.
     */
    private var personalSlideCount = 0
    /**
     * Handed to the list fragment before each series load.
     */
    var pendingSeriesId: Int? = null
    /**
     * Set to the screen width when the second page is inflated. A start margin equal to this value
     * puts the page fully off screen, and the value stays 0 before inflation.
     */
    var secondSlideOffset = 0
    var slideGuideAnimView: LottieAnimationView? = null
    private var guideDescView: TextView? = null
    // 0 when no second page drag is in progress, otherwise the orientation of the drag
    private var slideType = 0
    /**
     * Carried in every SecondSlideEvent posted on the slide_left_second_close bus.
     */
    var eventOrigin = 0
    /**
     * openUserPage reads its pageSource and activity; while it is null, that method neither
     * navigates nor finishes anything.
     */
    var videoController: NorteRiaController? = null

    /**
     * Because this extends g.a.b, a registered SlideShowListener also receives every panel state
     * change forwarded from the state callback.
     */
    interface SlideShowListener : g.a.b {
        fun onSlideShow()
    }

    /**
     * Called only when the second view actually changes between GONE and VISIBLE, not on every
     * move.
     */
    interface SecondSlideListener : g.a {
        fun onSecondSlideShow()

        fun onSecondSlideHide()
    }

    /**
     * Notified from onDataLoaded only while the panel is in the SHOWED state.
     */
    interface SeriesDataListener : g.a {
        fun onSeriesDataChanged(data: List<FeedItem>)
    }

    /**
     * Receives list clicks, but only for items that are ZalsaViaItem.
     */
    interface SeriesItemClickListener : g.a {
        fun onSeriesItemClick(item: ZalsaViaItem)
    }

    init {
        slideUpRoot.setInterceptCrossDirection(false)
        // Builds the panel configuration: end gravity, HIDDEN initial state and slideUpRoot, then
        // a state callback and a percent callback; the panel itself is built from it at the end of
        // init.
        val builder = h(slideUpView)
        builder.a(Gravity.END)
        builder.j = true
        if (!builder.a) {
            builder.h = 100
        }
        builder.a(g.b.HIDDEN)
        builder.m = slideUpRoot
        builder.a(object : g.a.b {
            // When the panel becomes GONE, the rounded corners are dropped, the list is reset and
            // the second page is closed. Any other state counts as an opening and reports
            // popular_to_list. Either way the state is then forwarded to listeners.
            override fun a(newState: Int) {
                if (newState == View.GONE) {
                    slideUpContent.setHasFillet(false)
                    if (viewsReady) {
                        // The list fragment exists only after the lazy setup, so resetting it
                        // before then would hit an uninitialized lateinit.
                        slideSeriesListFragment.resetList()
                    }
                    closeSecondSlide()
                } else {
                    SlideListStats.reportSlideAction("popular_to_list")
                }
                slideListeners.filterIsInstance<g.a.b>().forEach { it.a(newState) }
            }
        }, object : g.a.a_2 {
            override fun a(slidePercent: Float) {
                if (!viewsReady) {
                    // A report of 100 while already at 100 is not real movement, so setup is not
                    // triggered by it.
                    if (this@SlideUpController.slidePercent == 100f && slidePercent == 100f) {
                        return
                    }
                    // When the activity is finishing or destroyed, the whole callback returns,
                    // skipping both the fragment setup and the layout updates below.
                    val activity = slideUpView.context as Activity
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    if (!viewsReady) {
                        slideSeriesListFragment = SlideSeriesListFragment()
                        fragmentManager.a().let {
                            it.a(R.id.slide_up_view, slideSeriesListFragment)
                            it.b()
                        }
                        slideSeriesListFragment.setOnItemClickListener(this@SlideUpController)
                        slideSeriesListFragment.setDataCallback(this@SlideUpController)

                        LayoutInflater.from(slideUpParent.context).inflate(R.layout.slide_video_slide_up_top_layout, slideUpParent, true)
                        LayoutInflater.from(slideUpParent.context).inflate(R.layout.slide_video_slide_up_bottom_layout, slideUpParent, true)

                        slideUpTopView = slideUpParent.findViewById(R.id.slide_up_top_view)
                        // Returning true consumes every touch on the bar, so touches do not reach
                        // views underneath it.
                        slideUpTopView.setOnTouchListener({ _, _ -> true })

                        slideCurrentEpisodeView = slideUpParent.findViewById(R.id.slide_up_current_episode)

                        slideUpBottomView = slideUpParent.findViewById(R.id.slide_up_bottom_view)
                        slideUpBottomView.setOnTouchListener({ _, _ -> true })

                        slideTitleView = slideUpParent.findViewById(R.id.slide_up_title)
                        slideTitleView.setOnClickListener(this@SlideUpController)

                        slideTotalEpisodeView = slideUpParent.findViewById(R.id.slide_up_total_episode)
                        slideTotalEpisodeView.setOnClickListener(this@SlideUpController)
                        userAvatarView = slideUpParent.findViewById(R.id.user_avatar)
                        userAvatarView.setOnClickListener(this@SlideUpController)
                        followButton.getAvatarView()?.setOnClickListener(this@SlideUpController)
                        followButton.getFollowView()?.setOnClickListener(this@SlideUpController)

                        slideUpParent.findViewById<View>(R.id.slide_up_back).setOnClickListener(InitViewsClickListener(this@SlideUpController))
                        // Heights are 0 right after inflation, so the bars are moved fully off
                        // screen above and below only in this deferred task.
                        ThreadUtils.post(Runnable {
                            slideUpTopView.translationY = -slideUpTopView.height.toFloat()
                            slideUpBottomView.translationY = slideUpBottomView.height.toFloat()
                        })
                        // The second-page drag callback is registered whatever the item at first
                        // setup; onSlide and onSlideEnd check each item as it comes.
                        slideUpParent.setSecondSlideCallback(this@SlideUpController)
                        viewsReady = true
                    }
                }
                // Runs only on the first step away from closed. For example, 100 to 97 loads
                // content, but 97 to 90 does not.
                if (this@SlideUpController.slidePercent == 100f && slidePercent < 100f) {
                    ThreadUtils.post(Runnable {
                        val seriesId = currentItem?.getSeriesData()?.seriesInfo?.id
                        val authorId = currentItem?.userId
                        val item = currentItem

                        // Series items need a series id. Otherwise an item with a userId loads
                        // that author's videos, and an item with neither loads nothing while still
                        // getting the padding and show notifications.
                        if (item != null && item.isSeries() && seriesId != null) {
                            slideSeriesListFragment.setPendingSeriesId(pendingSeriesId)
                            // Switching to another series clears the stale total and local list
                            // until onDataLoaded delivers the new data.
                            if (seriesId != slideSeriesListFragment.getSeriesId()) {
                                slideTotalEpisodeView.text = ""
                                listItems.clear()
                            }
                            slideSeriesListFragment.loadSeries(seriesId)
                            slideSeriesListFragment.setCurrentItem(currentItem)
                            // The follow state is set only for another user's series: followed
                            // when the item is missing or its followStatus is non-zero. The button
                            // is made visible for every series.
                            if (authorId != null && !TextUtils.equals(authorId, AccountManager2.getInstance().getUserId())) {
                                val followItem = currentItem
                                followButton.setFollowed(followItem == null || followItem.followStatus != 0)
                            }
                            followButton.setButtonVisibility(View.VISIBLE)
                            followButton.setStyle(1)
                            userAvatarView.visibility = View.GONE
                            SlideReport.reportSeriesListShow(currentItem)
                        } else if (authorId != null) {
                            if (authorId != slideSeriesListFragment.getUserId()) {
                                slideTotalEpisodeView.text = ""
                                listItems.clear()
                            }
                            // For an author list the button appears, unfollowed, only when another
                            // user's item has followStatus 0; it is hidden for the current user
                            // and for users already followed.
                            if (!TextUtils.equals(authorId, AccountManager2.getInstance().getUserId())) {
                                val followItem = currentItem
                                if (followItem != null && followItem.followStatus == 0) {
                                    followButton.setButtonVisibility(View.VISIBLE)
                                    followButton.setStyle(0)
                                    followButton.setFollowed(false)
                                } else {
                                    followButton.setButtonVisibility(View.GONE)
                                }
                            } else {
                                followButton.setButtonVisibility(View.GONE)
                            }
                            slideSeriesListFragment.loadUserVideos(authorId)
                            slideSeriesListFragment.setCurrentItem(currentItem)
                            SlideReport.reportUserListShow(currentItem)
                        }
                        if (!paddingApplied) {
                            // top and bottom bars fill the space left by the shrunk content
                            paddingPx = slideUpContent.height * (slideUpView.width + CONTENT_OFFSET) / slideUpContent.width / 2
                            // Both bars take the computed height and start fully translated off
                            // screen; the percent updates below bring them in.
                            slideUpTopView.layoutParams.height = paddingPx
                            slideUpTopView.translationY = -paddingPx.toFloat()
                            slideUpTopView.setPadding(slideUpTopView.paddingLeft, g0.a.c0.a.f(slideUpTopView.context), slideUpTopView.paddingRight, slideUpTopView.paddingBottom)
                            slideUpTopView.visibility = View.VISIBLE
                            slideUpBottomView.layoutParams.height = paddingPx
                            slideUpBottomView.translationY = paddingPx.toFloat()
                            slideUpBottomView.visibility = View.VISIBLE
                            // Padding slideUpView by the bar height keeps the list between the two
                            // bars.
                            slideUpView.setPadding(slideUpView.paddingLeft, paddingPx, slideUpView.paddingRight, paddingPx)
                            paddingApplied = true
                        }
                        slideUpContent.setHasFillet(true)
                        slideListeners.filterIsInstance<SlideShowListener>().forEach { it.onSlideShow() }
                    })
                }
                // Listeners receive the new percent before the field is updated, so during this
                // call they can still read the previous value.
                slideListeners.filterIsInstance<g.a.a_2>().forEach { it.a(slidePercent) }
                this@SlideUpController.slidePercent = slidePercent
                slideUpParent.setSlideValue(this@SlideUpController.slidePercent)
                // The content is pushed up to CONTENT_OFFSET as the panel opens. For example, with
                // a 12 px offset at percent 50 it moves 6 px.
                slideUpContent.translationX = CONTENT_OFFSET * (100f - slidePercent) / 100f
                val contentLayoutParams = slideUpContent.layoutParams
                // This is the fraction of root width taken by the visible panel plus the content
                // shift. With a 1080×1920 root, a 300 px panel, percent 0 and a 12 px shift, it is
                // 312/1080. That gives rightMargin 312 and equal top and bottom margins of 554/2 =
                // 277, which shrinks the content and keeps it centered vertically.
                val rightRatio = 1 - (slideUpRoot.width - slideUpView.width * (100f - slidePercent) / 100f - slideUpContent.translationX) / slideUpRoot.width
                (contentLayoutParams as ViewGroup.MarginLayoutParams).let {
                    it.rightMargin = (rightRatio * slideUpRoot.width).toInt()
                    it.bottomMargin = (rightRatio * slideUpRoot.height).toInt() / 2
                    it.topMargin = it.bottomMargin
                }
                slideUpContent.layoutParams = contentLayoutParams
                // A height of 0 means layout has not run yet, so the translation is posted to the
                // view and computed with the slidePercent captured from this call.
                if (slideUpTopView.height > 0) {
                    slideUpTopView.translationY = -slideUpTopView.height * slidePercent / 100f
                } else {
                    slideUpTopView.post({
                        slideUpTopView.translationY = -slideUpTopView.height * slidePercent / 100f
                    })
                }
                if (slideUpBottomView.height > 0) {
                    slideUpBottomView.translationY = slideUpBottomView.height * slidePercent / 100f
                } else {
                    slideUpBottomView.post({
                        slideUpBottomView.translationY = slideUpBottomView.height * slidePercent / 100f
                    })
                }
            }
        })
        slideUpPanel = g(builder)
    }

    fun handleSecondSlideRelease(type: Int) {
        // The release result depends on the current margin, the drag type and secondSlideState,
        // the direction of the last move.
        val moveProgress = getSecondSlideMargin()
        val offset = secondSlideOffset
        // Before inflation, both the margin and secondSlideOffset are 0, so a release lands here
        // and closeSecondSlide does nothing.
        if (moveProgress == offset.toFloat()) {
            closeSecondSlide()
        } else if (moveProgress == 0f) {
            // Type 0 releases from the fully open position animate back to hidden; other types
            // settle fully open.
            if (type == 0) {
                slideAnimator?.animate(moveProgress, offset.toFloat())
            } else {
                if (type == 1) {
                    onSlideToPersonalPage()
                }
                // A product of minus secondSlideOffset at speed 1 gives margin 0, which is the
                // fully open position.
                openSecondSlide(-secondSlideOffset.toFloat(), 1f)
                slideType = 0
                slideUpParent.setSlideType(0)
                slideUpParent.setSecondShowFull(true)
            }
        } else {
            when (type) {
                1 -> {
                    // A drag from the list opens the page unless the page was moving toward hidden
                    // and is at least 7/8 of the way there. With an offset of 1080 the threshold
                    // is 945, so 950 animates to hidden while 900 animates open and counts an
                    // arrival.
                    if (secondSlideState == 0 && moveProgress >= offset * 7 / 8) {
                        slideAnimator?.animate(moveProgress, offset.toFloat())
                    } else {
                        slideAnimator?.animate(moveProgress, 0f)
                        onSlideToPersonalPage()
                    }
                }
                2 -> {
                    // A drag from the open page returns to open only if the page was moving open
                    // and is within the first 1/8 (135 px for 1080). Anything else animates to
                    // hidden.
                    if (secondSlideState == 1 && moveProgress < offset / 8) {
                        slideAnimator?.animate(moveProgress, 0f)
                    } else {
                        slideAnimator?.animate(moveProgress, secondSlideOffset.toFloat())
                    }
                }
                else -> closeSecondSlide()
            }
        }
    }

    override fun onSlideEnd(handleOrientation: Int) {
        // This returns early during an animation as well, because canShowSecondSlide is false
        // while the animator runs.
        if (!canShowSecondSlide()) {
            return
        }
        // A release whose orientation conflicts with the drag in progress is ignored. Orientations
        // other than 1 and 2 go through only when no drag is recorded.
        if (handleOrientation == 1) {
            if (slideType == 2) return
        } else if (handleOrientation == 2) {
            if (slideType == 1) return
        } else if (slideType != 0) return

        handleSecondSlideRelease(handleOrientation)
    }

    override fun onSlide(orientation: Int, offset: Float) {
        if (!canShowSecondSlide()) {
            return
        }
        // For orientation 1 the offset is the drag distance from hidden: a non-negative offset
        // closes the page, and a negative one sets the margin to offset plus secondSlideOffset.
        // For example, -300 with a width of 1080 gives margin 780.
        if (orientation == 1) {
            if (slideType == 2) {
                return
            }
            slideType = orientation
            slideUpParent.setSlideType(slideType)
            if (offset >= 0) {
                closeSecondSlide()
            } else {
                openSecondSlide(offset, 1f)
            }
            return
        }
        if (orientation == 2) {
            if (slideType == 1) {
                return
            }
            slideType = orientation
            // For orientation 2 the offset is measured from the current margin. With the page open
            // (margin 0), a width of 1080 and a drag of 200, positionOffset is -880 and the margin
            // becomes 200.
            val positionOffset = offset - (secondSlideOffset - getSecondSlideMargin())
            slideUpParent.setSlideType(slideType)
            if (positionOffset >= 0) {
                closeSecondSlide()
            } else {
                openSecondSlide(positionOffset, 1f)
            }
        }
    }

    fun hide() {
        // The guide animation is hidden before the panel call.
        hideSlideGuide()
        slideUpPanel.a(false)
    }

    fun hideSlideGuide() {
        // The guide views are touched only while the animation is visible.
        if (slideGuideAnimView?.visibility == View.VISIBLE) {
            slideGuideAnimView?.visibility = View.GONE
            slideGuideAnimView?.a()
            guideDescView?.visibility = View.GONE
        }
    }

    fun isSecondSlideReady(): Boolean {
        // This also requires the second layout to have been inflated.
        return canShowSecondSlide() && leftSecondAdded
    }

    fun isSlideUpVisible(): Boolean {
        // The panel counts as visible only when its view is VISIBLE and slidePercent has moved off
        // the closed value 100.
        return (slideUpPanel.e.b_4?.visibility ?: View.GONE) == View.VISIBLE && slidePercent != 100f
    }

    fun isSlideUpShowed(): Boolean {
        return slideUpPanel.b_4 == g.b.SHOWED
    }

    fun setSlideEnabled(enabled: Boolean) {
        slideUpPanel.e.j = enabled
    }

    fun onSlideToPersonalPage() {
        SlideListStats.reportSlideAction("list_to_personal")
        Logger.i("SlideUpController", "Left second slide to personal page")
        // The count is reset to 0 whenever a new AccountFragment is created, so the first arrival
        // uses the fresh fragment and later arrivals refresh it.
        personalSlideCount++
        if (personalSlideCount > 1) {
            accountFragment?.refresh()
        }
    }

    fun openUserPage() {
        currentItem?.also {
            // A userStatus of 1 blocks navigation, but the click is still reported below.
            if (it.userStatus != 1) {
                val controller = videoController
                // The user page opens only when a controller exists and its pageSource is not
                // "user". When pageSource is "user", the hosting activity is finished instead.
                if (controller != null && !TextUtils.equals(controller.pageSource, "user")) {
                    PageLauncher.openUserPage(it.userId, it.userName, it.userAvatar, it.followStatus, "bottom_bar")
                } else {
                    videoController?.activity?.finish()
                }
            }
            if (it.isSeries()) {
                SlideReport.reportSeriesClick(currentItem, "profile")
            } else if (null != it.userId) {
                SlideReport.reportUserListClick(currentItem, "user_area")
            }
        }
    }

    /**
     * This needs the lazy setup to be done; updateItem posts it only once viewsReady is true.
     */
    fun bindItemViews(item: ZalsaViaItem, showSeries: Boolean = false) {
        if (item.isSeries()) {
            if (item.episode.isNullOrEmpty()) {
                slideCurrentEpisodeView.text = ""
            } else {
                var position = 0
                try {
                    // An episode of "12" is shown as 12, and a non-numeric value such as "12a" is
                    // shown as 0.
                    position = Integer.parseInt(item.episode)
                } catch (e: NumberFormatException) {
                    // a non-numeric episode is shown as 0
                }
                slideCurrentEpisodeView.text = String.format(slideUpParent.context.getString(R.string.series_episode_number), position)
            }
            // While the panel is SHOWED, the title and avatar are left unchanged unless showSeries
            // forces an update; the episode text is always updated.
            if (!isSlideUpShowed() || showSeries) {
                slideCurrentEpisodeView.visibility = View.VISIBLE
                slideTitleView.visibility = View.VISIBLE
                slideTitleView.text = item.getSeriesData().seriesInfo?.title ?: ""
                followButton.getAvatarView()?.let {
                    AvatarLoader.load(it, item.userAvatar, item.userId)
                }
            }
        } else if (null != item.userId && (!isSlideUpShowed() || showSeries)) {
            slideCurrentEpisodeView.visibility = View.GONE
            userAvatarView.visibility = View.VISIBLE
            AvatarLoader.load(userAvatarView, item.userAvatar, item.userId)
            slideTitleView.text = item.userName
        }
        // A showing list also moves its highlighted item to this one.
        if (isSlideUpShowed()) {
            slideSeriesListFragment.setCurrentItem(item)
        }
    }

    private fun followUser(isSeries: Boolean, fromLogin: Boolean) {
        val item = currentItem
        if (item != null) {
            // Following yourself is not requested: null is posted on the follow_action bus and the
            // button is hidden.
            val isSelf = TextUtils.equals(item.userId, AccountManager2.getInstance().getUserId())
            if (isSelf) {
                (LiveEventBus.instance.with("follow_action") as BusLiveData<Any?>).postValue(null)
                followButton.setButtonVisibility(View.GONE)
                return
            }
            followButton.showLoading()
            // The consumer receives isSeries as its isClicked argument and fromLogin as its
            // isSeries argument. Its report therefore fires only for non-series items, and its
            // login flag follows fromLogin.
            val activity = slideUpParent.context as AppCompatActivity?
            FollowManager.follow(4, item.userId, slideUpParent.context, activity?.supportFragmentManager,
                FollowResultConsumer(item, this, isSeries, fromLogin), object : d_2<Throwable> {
                    override fun a(throwable: Throwable) {
                        // The error path reports under the same condition as the consumer, then
                        // clears the loading state shown just above.
                        if (!isSeries) {
                            val builder = StatEvent.Builder()
                            builder.eventName = "click_follow_btn"
                            builder.params.put("source", "list_select")
                            builder.params.put("status", "no")
                            builder.params.put("login", if (fromLogin) "yes" else "no")
                            builder.params.put("request", "false")
                            builder.build().report()
                        }
                        followButton.stopLoading()
                        Logger.e("SlideUpController", "follow exception")
                    }
                })
        }
    }

    fun updateFollowStatus(userInfo: UserInfo) {
        // Applies only when the loaded list belongs to that user, judged by the first item. Every
        // list item must be a ZalsaViaItem.
        if (userInfo.userId == (listItems.getOrNull(0) as? ZalsaViaItem)?.userId) {
            listItems.forEach {
                (it as ZalsaViaItem).followStatus = userInfo.followStatus
            }
        }
    }

    fun openSecondSlide(product: Float, speed: Float) {
        // Inflation happens only once. The page starts with its start margin at one screen width,
        // which is fully hidden, and the page is as wide as the screen.
        if (!leftSecondAdded && canShowSecondSlide() && !leftSecondAdded) {
            LayoutInflater.from(slideUpParent.context).inflate(R.layout.slide_video_slide_left_second_layout, slideUpParent, true)
            slideUpRoot.setInterceptCrossDirection(false)
            slideLeftSecondView = slideUpParent.findViewById(R.id.fl_slide_left_second)
            secondSlideOffset = ScreenUtils.getScreenWidth(slideUpParent.context)
            var params = slideLeftSecondView.layoutParams as FrameLayout.LayoutParams
            params.setMarginStart(secondSlideOffset)
            slideUpParent.setSecondShowFull(false)
            params.width = ScreenUtils.getScreenWidth(slideUpParent.context)
            slideLeftSecondView.layoutParams = params
            slideLeftSecondView.setOnClickListener(this)
            leftSecondAdded = true
        }
        // The margin is product × speed plus secondSlideOffset, so -300 at speed 1 with a width of
        // 1080 gives 780; moveSecondSlide clamps negative results to 0.
        moveSecondSlide((product * speed + secondSlideOffset).toInt())
        // Show listeners and the SecondSlideEvent(false, …) post fire only on the change from GONE
        // to visible.
        if (slideLeftSecondView.visibility == View.GONE) {
            slideLeftSecondView.visibility = View.VISIBLE
            slideListeners.filterIsInstance<SecondSlideListener>().forEach { it.onSecondSlideShow() }
            val closeBus = LiveEventBus.instance.with("slide_left_second_close") as BusLiveData<Any?>
            closeBus.mainHandler.post(closeBus.PostValueTask(SecondSlideEvent(false, eventOrigin)))
        }
        val fragment = accountFragment
        // The account fragment and animator are created once per user; while the fragment exists,
        // each call only pushes the current follow status to it.
        if (fragment == null) {
            personalSlideCount = 0
            var fragmentActivity = slideUpParent.context as? FragmentActivity
            if (fragmentActivity != null) {
                var listener = object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                        moveSecondSlide((valueAnimator.getAnimatedValue() as Float).toInt())
                    }
                }
                slideAnimator = SecondSlideAnimator(listener, object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator?) {}

                    override fun onAnimationEnd(animator: Animator?) {
                        // When the animation moved toward a smaller margin, meaning it was
                        // opening, and the panel is fully open (slidePercent 0), the page settles
                        // at margin 0 and the drag is cleared. Every other ending closes the page.
                        if (slideAnimator != null && slideAnimator!!.from > slideAnimator!!.to && slidePercent == 0f) {
                            slideType = 0
                            slideUpParent.setSlideType(slideType)
                            moveSecondSlide(0)
                        } else {
                            closeSecondSlide()
                        }
                    }

                    // A cancelled animation only clears the drag type and leaves the margin where
                    // it stopped.
                    override fun onAnimationCancel(animator: Animator?) {
                        slideType = 0
                        slideUpParent.setSlideType(slideType)
                    }

                    override fun onAnimationStart(animator: Animator?) {}
                })
                accountFragment = AccountFragment.newInstance(SecondSlideHelper.buildAccountParams(currentItem))
                accountFragment?.apply {
                    setSlideUpController(this@SlideUpController)
                    fragmentActivity.supportFragmentManager.a().let {
                        it.a(R.id.fl_slide_left_second, this)
                        it.b()
                    }
                }
            }
        } else {
            fragment.updateFollowStatus(currentItem?.followStatus)
        }
    }

    fun closeSecondSlide() {
        // This does nothing before the second layout exists. A running animation is cancelled
        // first so it cannot move the page after the close.
        if (leftSecondAdded) {
            if (slideAnimator != null && slideAnimator!!.valueAnimator?.isRunning == true) {
                slideAnimator!!.valueAnimator?.cancel()
            }
            slideType = 0
            slideUpParent.setSecondShowFull(false)
            slideUpParent.setSlideType(slideType)
            // The hide listeners, the SecondSlideEvent(true, …) post and the reset to the hidden
            // margin happen only if the page was visible.
            if (slideLeftSecondView.visibility == View.VISIBLE) {
                slideLeftSecondView.visibility = View.GONE
                slideListeners.filterIsInstance<SecondSlideListener>().forEach {
                    it.onSecondSlideHide()
                }
                val closeBus = LiveEventBus.instance.with("slide_left_second_close") as BusLiveData<Any?>
                closeBus.mainHandler.post(closeBus.PostValueTask(SecondSlideEvent(true, eventOrigin)))
                moveSecondSlide(secondSlideOffset)
            }
        }
    }

    private fun moveSecondSlide(translationX: Int) {
        var params = slideLeftSecondView.layoutParams as FrameLayout.LayoutParams
        // Negative targets clamp to 0. secondSlideState becomes 0 when the margin grows (moving
        // toward hidden) and 1 otherwise, including no change. For example, 500 to 700 gives 0,
        // and 500 to -20 gives a target of 0 with state 1.
        val target = if (translationX < 0) 0 else translationX
        secondSlideState = if (params.marginStart < target) {
            0
        } else {
            1
        }
        // The layout params are reassigned only when the margin actually changes, so unchanged
        // moves do not request a new layout.
        if (params.marginStart != target) {
            params.setMarginStart(target)
            slideLeftSecondView.layoutParams = params
        }
        // The parent is told the page is full exactly when the margin is 0.
        slideUpParent.setSecondShowFull(params.marginStart == 0)
    }

    fun getSecondSlideMargin(): Float {
        // 0 is returned when the page is unavailable, and it is the same value as the fully open
        // margin.
        if (canShowSecondSlide() && leftSecondAdded) {
            return (slideLeftSecondView.layoutParams as FrameLayout.LayoutParams).marginStart.toFloat()
        }
        return 0f
    }

    private fun canShowSecondSlide(): Boolean {
        // All three conditions must hold. The running-animation check makes onSlide and onSlideEnd
        // ignore input until the animator finishes.
        return SlideConfig.getInstance().enabled && SecondSlideHelper.isSupported(currentItem) && slideAnimator?.valueAnimator?.isRunning != true
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Tapping the title or the total opens the series page for a series. For other items it
        // opens the user page, but only when no second-page drag is in progress.
        if (view == slideTitleView || view == slideTotalEpisodeView) {
            val item = currentItem
            if (item != null && item.isSeries()) {
                var seriesId: String? = null
                currentItem?.let {
                    seriesId = it.getSeriesData()?.seriesInfo?.id
                }
                PageLauncher.openSeriesPage(null, seriesId, null, currentItem?.source, 106, null)
                SlideReport.reportSeriesClick(currentItem, "bottom_bar")
            } else if (slideType == 0) {
                openUserPage()
                hideSlideGuide()
            }
        } else if (view == userAvatarView || view == followButton.getAvatarView()) {
            if (slideType == 0) {
                openUserPage()
                hideSlideGuide()
            }
        } else if (view == followButton.getFollowView()) {
            currentItem?.also {
                val isSeries = it.isSeries()
                val followItem = currentItem
                // Following needs an active user (userStatus not 1) with a non-empty userId. A
                // logged-out user is sent through login first, and following then runs with
                // fromLogin true.
                if (followItem != null && followItem.userStatus != 1 && !TextUtils.isEmpty(followItem.userId)) {
                    if (AccountManager2.getInstance().isLoggedIn()) {
                        followUser(isSeries, false)
                    } else {
                        AccountManager2.getInstance().login(NewsApplication.getAppContext(), followItem.userName, slideUpParent.context.getString(R.string.login_desc_follow), if (!isSeries) "list_select" else "", 0) { _, _ ->
                            followUser(isSeries, true)
                        }
                    }
                }
                // The follow click is reported and tracked even when following was not attempted.
                if (it.isSeries()) {
                    SlideReport.reportSeriesClick(it, "follow")
                } else if (null != it.userId) {
                    SlideReport.reportUserListClick(it, "follow")
                }
                FollowActionTracker.track(it, null)
            }
        }
        // Every click, handled or not, is passed to analytics tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onItemClick(view: View?, item: FeedItem, position: Int) {
        // Items of other FeedItem types are not forwarded.
        if (item is ZalsaViaItem) {
            slideListeners.filterIsInstance<SeriesItemClickListener>().forEach {
                it.onSeriesItemClick(item)
            }
        }
    }

    fun insertItem(currentItem: FeedItem) {
        // Prepends to both the local mirror and the list fragment; the fragment must already exist
        // from the lazy setup.
        listItems.add(0, currentItem)
        slideSeriesListFragment.insertItem(currentItem)
    }

    override fun onDataLoaded(data: List<FeedItem>, totalDataSize: Int) {
        // Replaces the local mirror with the fragment's data. The total shows the latest-episode
        // format for a series, or otherwise the user_works plural formatted with Locale.US.
        listItems.clear()
        listItems.addAll(data)
        val item = currentItem
        if (item != null && item.isSeries()) {
            slideTotalEpisodeView.text = String.format(slideUpParent.context.getString(R.string.series_latest_episode_number), totalDataSize)
        } else {
            slideTotalEpisodeView.text = String.format(Locale.US, slideUpParent.resources.getQuantityString(R.plurals.user_works, totalDataSize), totalDataSize)
        }
        // Listeners hear about new data only while the panel is SHOWED.
        if (isSlideUpShowed()) {
            slideListeners.filterIsInstance<SeriesDataListener>().forEach {
                it.onSeriesDataChanged(data)
            }
        }
    }

    fun updateItem(bean: ZalsaViaItem?) {
        // Two null user ids count as the same user, so the account page is kept in that case.
        val isSameItem = bean?.userId == currentItem?.userId
        // When the user changes after the second page exists, the old AccountFragment and animator
        // are discarded, so the next openSecondSlide builds them for the new item.
        if (!isSameItem && leftSecondAdded) {
            if (accountFragment != null) {
                slideLeftSecondView.removeAllViews()
                (slideUpParent.context as FragmentActivity).supportFragmentManager.a().let {
                    it.d(accountFragment!!)
                    it.b()
                }
                accountFragment = null
            }
            slideAnimator?.release()
            slideAnimator = null
        }
        // Sliding is enabled from the new bean before currentItem is replaced.
        slideUpParent.setCanSlide(SecondSlideHelper.isSupported(bean) && SlideConfig.getInstance().enabled)
        slideUpParent.setSlideValue(slidePercent)
        currentItem = bean
        // View binding is deferred and happens only after the lazy setup; items set before that
        // are only stored.
        if (viewsReady && bean != null) {
            ThreadUtils.post(ShowItemRunnable(bean, this))
        }
    }

    fun addSlideListeners(vararg listeners: g.a) {
        // Listeners are appended without removing duplicates, so adding the same one twice
        // notifies it twice.
        var uppdateListener = ArrayList<g.a>()
        Collections.addAll(uppdateListener, *listeners)
        slideListeners.addAll(uppdateListener)
    }

    fun showSlideGuide(type: String) {
        // The ViewStub is inflated only on the first call; later calls reuse the stored views.
        if (slideGuideAnimView == null) {
            (slideUpRoot.findViewById<View>(R.id.view_stub_slide_guide_anim) as ViewStub?)?.inflate()?.let {
                slideGuideAnimView = it.findViewById(R.id.slide_guide_anim)
                if (slideGuideAnimView != null) {
                    // The guide animation repeats twice, and its end hides the guide again.
                    slideGuideAnimView!!.repeatCount = 2
                }
                guideDescView = it.findViewById(R.id.tv_slide_guide_desc)
                slideGuideAnimView?.a(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        hideSlideGuide()
                        super.onAnimationEnd(animation)
                    }
                })
            }
        }
        // The description and the reported label depend on whether the type is the second-page
        // guide; any other type gets the list wording.
        guideDescView?.text = slideUpParent.context?.getString(if ("pref_slide_guide_second_show" == type) R.string.swipe_to_view_homepage else R.string.swipe_to_view_more_videos)
        slideGuideAnimView?.a()
        slideGuideAnimView?.visibility = View.VISIBLE
        guideDescView?.visibility = View.VISIBLE
        slideGuideAnimView?.p()
        SlideListStats.reportGuideShow(if ("pref_slide_guide_second_show" == type) "personal" else "list")
        // Only the two known type strings record a shown flag. Recording the second-page flag also
        // refreshes whether sliding is allowed for the current item.
        if ("pref_slide_guide_second_show" == type) {
            SlideGuidePreferences.instance.prefs.putBoolean("pref_slide_guide_second_show", true)
            slideUpParent.setCanSlide(SecondSlideHelper.isSupported(currentItem) && SlideConfig.getInstance().enabled)
        } else if ("pref_slide_guide_first_show" == type) {
            SlideGuidePreferences.instance.prefs.putBoolean("pref_slide_guide_first_show", true)
        }
    }

    companion object {
        /**
         * 4 dp converted to pixels with the application context, computed once when the companion
         * is initialized.
         */
        @JvmField
        val CONTENT_OFFSET = ScreenUtils.dp2px(NewsApplication.getAppContext(), 4)
    }
}
