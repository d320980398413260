package com.alnevia.video.norteria.slideleft

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.account.AccountManager2
import app.news.UserActionHelper
import app.follow.FollowUtils
import app.follow.UserInfo
import app.follow.anim.FollowThemeHelper
import app.image.ImageLoader
import app.common.util.DisplayUtils as ScreenUtils
import app.series.list.SeriesListPresenter
import app.series.list.SlideSeriesFragment
import app.norteria.listener.FollowFailureHandler
import app.norteria.listener.FollowSuccessHandler
import app.norteria.listener.SlideAccountListener
import app.norteria.listener.SlideOffsetListener
import app.norteria.listener.SlideStateListener
import common.core.event.EventBus as LiveDataBus
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.norteria.NorteRiaController
import com.alnevia.video.upload.effects.garviro.SlidePanelContainer
import com.alnevia.view.FilletFrameLayout
import com.alnevia.view.FollowAnimationButton
import slideup.SlideListeners
import slideup.SlideUpConfig
import app.download.task.AppUtils
import app.norteria.report.NorteRiaDataReportHelper
import java.util.Locale

class SlideListController(
    val slideUpParent: FrameLayout,
    val fragmentManager: FragmentManager
) : SeriesListPresenter.ItemClickListener, SlideSeriesFragment.SeriesUpdateListener, View.OnClickListener {
    private val slideUpPanelLazy = lazy { slideUpParent.findViewById<SlidePanelContainer>(R.id.slide_up_root) }
    /**
     * Creating this also resolves slideUpView and slideUpPanel, so slideUpParent must already
     * contain slide_up_view and slide_up_root when the controller is constructed.
     */
    private val slideUpLazy = lazy {
        val config = SlideUpConfig(slideUpView)
        config.gravity = Gravity.END
        config.enabled = true
        config.slideOffset = 100f
        config.state = SlideListeners.SlideState.HIDDEN
        config.handleView = slideUpPanel
        config.stateListeners.addAll(listOf<SlideListeners.SlideListener>(SlideStateListener(this), SlideOffsetListener(this)))
        val slideUpInstance = SlideListeners(config)
        slideUpInstance
    }
    private val followButtonLazy =
        lazy {
            FollowAnimationButton(slideUpParent, 0, 0, 0, 14).apply {
                if (FollowThemeHelper.isQuaternaryStyle()) {
                    FollowThemeHelper.applyAnimationButtonStyle(this)
                }
            }
        }

    private val slideUpContentLazy =
        lazy { slideUpParent.findViewById<FilletFrameLayout>(R.id.slide_up_content) }
    private val slideUpViewLazy =
        lazy { slideUpParent.findViewById<FrameLayout>(R.id.slide_up_view) }
    /**
     * Starts at 100, which isPanelVisible treats as not visible.
     */
    var slideOffset = 100f
    /** Set once SlideOffsetListener has built the panel's views; they are built only once. */
    var isShowPending = false
    @JvmField
    var listeners: MutableList<SlideListeners.SlideListener> = mutableListOf()
    var dataList: MutableList<BaseFlowItem> = mutableListOf()
    var isAutoShow = true
    @JvmField
    var isFollowPending = false
    var currentPosition = 0
    var isLoading = false
    @JvmField
    var cachedIndex: Int? = null
    @JvmField
    var videoController: NorteRiaController? = null
    @JvmField
    var currentItem: ZalsaViaItem? = null
    var currentSource: String? = null
    /** Set when the slide list belongs to a page opened from a user's profile. */
    var fromUserPage = false
    @JvmField
    var handleView: View? = null
    @JvmField
    var shadowView: View? = null
    /** Half the scaled slide-up height, measured once by SeriesUpdateTask; the top and bottom views use it. */
    @JvmField
    var lastPosition = 0
    /** Set once the top and bottom views have been sized around the slide-up content. */
    @JvmField
    var isExpanded = false
    val slideUpPanel: SlidePanelContainer
        get() = slideUpPanelLazy.value

    val followButton: FollowAnimationButton
        get() = followButtonLazy.value

    val slideUp: SlideListeners
        get() = slideUpLazy.value

    val slideUpContent: FilletFrameLayout
        get() = slideUpContentLazy.value

    val slideUpView: FrameLayout
        get() = slideUpViewLazy.value

    /**
     * These must be assigned before onSeriesUpdated, bindItem or onClick run, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentEpisodeView: TextView
    lateinit var titleView: TextView
    lateinit var totalEpisodeView: TextView
    lateinit var userAvatarView: ImageView
    lateinit var seriesListFragment: SlideSeriesFragment

    init {
        // Builds the slide-up panel right away
        slideUp
        slideUpPanel.setInterceptCrossDirection(false)
    }

    fun isShowing() = slideUp.config.state == SlideListeners.SlideState.SHOWED
    /**
     * A null slideUp.f.a counts as GONE, so the panel is not visible. An offset of exactly 100
     * also counts as not visible.
     */
    fun isPanelVisible() = (slideUp.config.targetView?.visibility ?: View.GONE) == View.VISIBLE && slideOffset != 100f
    /**
     * Also excludes an offset of exactly 0.
     */
    fun isFullyVisible() = isPanelVisible() && slideOffset != 0f

    /** While the list is open, auto-next moves on only if the current item has a next one in the list. */
    fun canPlayNext(): Boolean {
        val index = dataList.indexOfFirst { (it as? ZalsaViaItem)?.docId == currentItem?.docId }
        return index >= 0 && index < dataList.size - 1
    }

    fun followUser(fromList: Boolean, autoFollow: Boolean) {
        currentItem?.run {
            // Following your own account sends no request: it posts "follow_action", hides the
            // button and returns from followUser.
            if (TextUtils.equals(userId, AccountManager2.getInstance().userId)) {
                LiveDataBus.get().with<Any>("follow_action").post()
                followButton.setButtonVisibility(View.GONE)
                return
            }
            followButton.resetButton()
            // The context is cast with 'as', so a non-null context that is not an
            // AppCompatActivity throws here; only a null context yields a null fragment manager.
            FollowUtils.followUserById(
                4,
                userId,
                slideUpParent.context,
                (slideUpParent.context as AppCompatActivity?)?.supportFragmentManager,
                FollowSuccessHandler(fromList, autoFollow, this, this@SlideListController),
                FollowFailureHandler(fromList, autoFollow, this, this@SlideListController)
            )
        }
    }

    private fun onFollowClicked(isSeries: Boolean) {
        currentItem?.also { entity ->
            if (entity.deleteStatus == 1) return
            // A null or empty userId makes the click do nothing.
            if (!TextUtils.isEmpty(entity.userId)) {
                val session = AccountManager2.getInstance()
                if (session.isLoggedIn()) {
                    followUser(isSeries, false)
                } else {
                    // Asks the user to log in first, then follows
                    session.login(
                        NewsApplication.getAppContext(),
                        "follow_button",
                        slideUpParent.context.getString(R.string.login_desc_follow),
                        if (!isSeries) "list_select" else "",
                        0,
                        SlideAccountListener(this, isSeries)
                    )
                }
            }
        }
    }

    fun hideSlideUp() {
        slideUp.collapse(false)
    }

    override fun onSeriesUpdated(dataList: List<BaseFlowItem>, totalDataSize: Int) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        isDataLoaded = true
        // Series items show the latest episode count. Other items use the plural string with
        // Locale.US, so the count keeps ASCII digits.
        if (currentItem?.isSeriesType() == true)
            totalEpisodeView.text =
                String.format(
                    slideUpParent.context.getString(R.string.series_latest_episode_number),
                    totalDataSize
                )
        else {
            totalEpisodeView.text =
                String.format(
                    Locale.US,
                    slideUpParent.resources.getQuantityString(
                        R.plurals.user_works,
                        totalDataSize
                    ), totalDataSize
                )
        }
        // While hidden, only the stored list and count text change. DataUpdateListeners get
        // nothing until the next update arrives while showing.
        if (isShowing())
            listeners.filter { it is DataUpdateListener }
                .forEach { (it as DataUpdateListener).onDataUpdated(dataList) }
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice.
     */
    /** Replaces the listeners with the given ones. */
    fun setListeners(vararg listener: SlideListeners.SlideListener) {
        listeners.clear()
        listeners.addAll(listener)
    }

    fun addListeners(vararg listener: SlideListeners.SlideListener) {
        listeners.addAll(listener)
    }

    /**
     * Clicks on items that are not ZalsaViaItem are ignored.
     */
    override fun onItemClicked(v: View, entity: BaseFlowItem, position: Int) {
        if (entity is ZalsaViaItem) {
            listeners.filter { it is ItemSelectListener }.forEach { (it as ItemSelectListener).onItemSelected(entity) }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            titleView, totalEpisodeView -> {
                currentItem?.also { entity ->
                    if (entity.isSeriesType()) {
                        val tagId = entity.tagInfo?.specialTypeTagInfo?.effectKey
                        AppUtils.navigateToTopicDetailChannel(null, tagId, null, entity.lang, 106, null)
                        NorteRiaDataReportHelper.reportSeriesPageClick(entity, "bottom_bar")
                    }
                }
            }
            // Evaluating followButton.icon in this branch creates the lazy follow button on the
            // first click of any view, if it was not created yet.
            userAvatarView, followButton.icon -> {
                currentItem?.also { entity ->
                    if (entity.deleteStatus != 1) {
                        val controller = videoController
                        // A missing videoController also takes the else branch, so the activity is
                        // finished instead of opening the profile.
                        if (controller != null && !TextUtils.equals(controller.pageChannel, "user")) {
                            AppUtils.navigateToAccountPage(
                                entity.userId,
                                entity.source,
                                entity.sourceIcon,
                                entity.followStatus,
                                "bottom_bar"
                            )
                        } else {
                            // Opened from a user page: go back to it
                            val activity = slideUpParent.context
                            if (activity is Activity) {
                                activity.finish()
                            }
                        }
                    }
                    // Reporting runs even when deleteStatus is 1 and no navigation happened.
                    if (entity.isSeriesType()) {
                        NorteRiaDataReportHelper.reportSeriesPageClick(entity, "profile")
                    } else {
                        if (entity.userId != null) {
                            NorteRiaDataReportHelper.reportListPageClick(entity, "user_area")
                        }
                    }
                }
            }
            followButton.button ->
                currentItem?.also { entity ->
                    val autoFollow = entity.isSeriesType()
                    onFollowClicked(autoFollow)
                    if (entity.isSeriesType()) {
                        NorteRiaDataReportHelper.reportSeriesPageClick(entity, "follow")
                    } else {
                        if (entity.userId != null) {
                            NorteRiaDataReportHelper.reportListPageClick(entity, "follow")
                        }
                    }

                    // Reported on every follow click, including your own account, logged-out users
                    // and deleteStatus 1.
                    UserActionHelper.reportFollowActionToBrivaTor(entity, null)
                }
        }
    }

    fun bindItem(item: ZalsaViaItem, force: Boolean) {
        if (item.isSeriesType()) {
            if (item.episode.isNullOrEmpty()) currentEpisodeView.text = ""
            else {
                var episode = 0
                try {
                    // A non-numeric episode shows as 0, for example "12a" shows episode 0.
                    episode = Integer.parseInt(item.episode.toString())
                } catch (e: NumberFormatException) {
                    episode = 0
                }
                currentEpisodeView.text =
                    String.format(
                        slideUpParent.context.getString(R.string.series_episode_number), episode
                    )
            }
            // While the panel is showing, the header keeps its current item unless force is set.
            if (!isShowing() || force) {
                currentEpisodeView.visibility = View.VISIBLE
                titleView.visibility = View.VISIBLE
                titleView.text = item.tagInfo.specialTypeTagInfo?.effectName ?: ""
                followButton.icon?.also { ImageLoader.loadImage(it, item.sourceIcon, item.userId) }
            }
        } else {
            // A non-series item with a null userId leaves the header unchanged.
            item.userId?.also {
                if (!isShowing() || force) {
                    currentEpisodeView.visibility = View.GONE
                    userAvatarView.visibility = View.VISIBLE
                    ImageLoader.loadImage(userAvatarView, item.sourceIcon, item.userId)
                    titleView.text = item.source
                }
            }
        }
        // The list selection follows the bound item only while showing, and it ignores force.
        if (isShowing()) {
            seriesListFragment.setSelectedItem(item)
        }
    }

    interface SlideDismissListener : SlideListeners.SlideListener {
        fun onSlideDismiss()

    }

    interface DataUpdateListener : SlideListeners.SlideListener {
        fun onDataUpdated(dataList: List<BaseFlowItem>)
    }

    /** Told when the list has opened over the video. */
    interface OnVisibilityChangeListener : SlideListeners.SlideListener {
        fun onListShown()
    }

    interface ItemSelectListener : SlideListeners.SlideListener {
        fun onItemSelected(entity: ZalsaViaItem)
    }

    interface SeriesListener : SlideDismissListener {
        fun onSlideCollapse()
        fun onSeriesUpdated(dataList: List<BaseFlowItem>)
    }

    companion object {
        /**
         * Computed once, 4 dp from the application context, when the companion object is first
         * used.
         */
        @JvmField
        val sidePaddingPx = ScreenUtils.dpToPx(NewsApplication.getAppContext(), 4)
    }

    // Members the video controller (NorteRiaController) reads while it swaps the feed for the list.
    /** Set once the series list has delivered its first page (possibly empty). */
    @JvmField
    var isDataLoaded = false
    /** The channel of the feed item the list was opened from; written back when the feed returns. */
    @JvmField
    var channelId: String? = null

    /** While the list is open without a next item in it, auto-next is held. */
    fun isLocked() = isPanelVisible() && !canPlayNext()

    /** While the list is open, auto-next moves on when the list has a next item. */
    fun isAutoPlayNext() = isPanelVisible() && canPlayNext()

    /** Puts item in front of the list, so the video playing now stays at index 0. */
    fun addFirstItem(item: BaseFlowItem) {
        dataList.add(0, item)
    }

    /** A follow change made elsewhere: the current author's status and button follow it. */
    fun onFollowChanged(userInfo: UserInfo) {
        val item = currentItem ?: return
        if (!TextUtils.equals(item.userId, userInfo.userId)) return
        item.followStatus = userInfo.followStatus
        // followFrom 4 is this list's own follow; its handler hides the button after the animation.
        if (userInfo.followFrom != 4) {
            followButton.setButtonVisibility(if (userInfo.followStatus == 0) View.VISIBLE else View.GONE)
        }
    }

    // ---- feed7: members the slide flow controller (app.feed.slide.presenter) uses ----

    /** Puts the playing feed item at the head of the list when the list does not hold it yet. */
    fun insertItem(item: ZalsaViaItem) {
        if (!dataList.contains(item)) {
            dataList.add(0, item)
        }
    }

    /** A user's follow status changed: the list's items of that user take it. */
    fun onUserInfoUpdated(userInfo: app.follow.UserInfo) {
        val userId = userInfo.userId ?: return
        currentItem?.takeIf { it.userId == userId }?.followStatus = userInfo.followStatus
        for (entity in dataList) {
            if (entity is ZalsaViaItem && entity.userId == userId) {
                entity.followStatus = userInfo.followStatus
            }
        }
    }

    /** Hears the slide list load, show, hide and move. */
    interface SlideStateListener : SlideListeners.SlideListener {
        fun onListLoaded(list: List<BaseFlowItem>)
        fun onSlideShow()
        fun onSlideHide()
        fun onPositionChanged(position: Int)
    }

    /** Hears the next page of the slide list arriving. */
    interface LoadMoreListener : SlideListeners.SlideListener {
        fun onMoreLoaded(list: List<BaseFlowItem>)
    }
}
