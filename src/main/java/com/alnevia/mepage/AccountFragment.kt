/*
 * Shows another user's profile page: it binds the viewed user's info, runs follow and unfollow
 * with network and login checks, toggles a horizontal list of recommended users, and opens the
 * share, level, social-link, follower and following pages. Data arrives through fetchUserInfo,
 * which launches a coroutine request, copies the result into the fragment's fields and then
 * repaints the page through bindUserInfo and prepareShareInfo. That refresh runs when the page
 * becomes visible, on resume and after follow or blacklist actions, while setupViews first paints
 * the argument data. Follow state lives in followStatus (0 not following, 1 following) and drives
 * updateFollowUi, the top follow button, the name layout's margins and its slide animation. RxJava
 * requests share one CompositeDisposable that is created in onCreate and disposed in onDestroy.
 */
package com.alnevia.mepage

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import com.alnevia.account.bind.AccountBindInfo
import com.alnevia.data.beans.ShareInfo
import com.alnevia.follow2.recommend.RecommendUserListLoader
import com.alnevia.follow2.view.FriendRelationView
import com.alnevia.share.ShareDialogChooser
import com.alnevia.view.FollowButton
import com.alnevia.view.FollowTopButton
import com.alnevia.view.dialog.OriginalDialogFragment
import com.alnevia.view.flowview.ZalsaViaView
import app.account.AccountInfo
import app.account.AccountManager2
import app.account.blacklist.BlacklistHelper
import account.login.LoginCallback
import java.util.Locale
import app.account.profile.BaseAccountFragment
import app.account.profile.ListCallback
import app.account.profile.ProfileTracker
import app.account.profile.RecommendUserAdapter
import app.profile.ProfileEntryHelper
import app.accountbind.AccountBindHelper
import app.abtest2.RemoteConfig
import app.news.CloudConfig
import app.cloudconfig.KvPrefs
import app.follow.FollowReporter
import app.follow.FollowUtils
import app.follow.StatsReporter
import app.follow.FollowGuideManager
import app.follow.UserInfo
import app.friend.FriendHelper
import app.image.ImageLoaderHelper
import app.level.LevelBadgeUtils
import app.report.ReportConfig
import app.report.SensorsDataWrapper
import app.report.ReportEvent
import app.share.ShareStyleHelper
import app.slide.guide.SlideGuideManager
import app.ui.widget.ButtonStyler
import app.util.AppUtilsKt
import app.util.AvatarUtil
import app.util.NetCheckUtils
import app.util.NumberFormatter
import app.util.UrlUtils
import app.util.ViewCollapseAnimator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import common.core.event.EventBus as LiveDataBus
import app.content.DensityUtils
import app.common.util.DisplayUtils
import app.download.task.AppUtils as Navigator
import app.share.ShareHelper

class AccountFragment : BaseAccountFragment(), View.OnClickListener, SlideGuideManager.SlideGuideListener {
    /**
     * Counts shown in the stats row; bindUserInfo renders null as 0, and each fetch overwrites
     * them.
     */
    private var followingCount: Long? = 0
    private var fansCount: Long? = 0
    private var likeCount: Long? = 0
    /**
     * Follow state of the viewed user for the current account: 0 shows the follow button
     * unfollowed and 1 shows it following. It starts from the arg_follow_status argument and is
     * replaced by fetched values; null or any other value matches neither the 0 nor the 1 branch
     * of onFollowClick or updateFollowUi.
     */
    private var followStatus: Int? = 0
    /**
     * Passed to requestFollow as the follow entrance and sent with follow reports; read from the
     * friend_type argument and replaced by loadRelation when a stored recommended friend has a
     * positive type.
     */
    private var friendType: Int = -1
    /**
     * Second image source passed to ImageLoaderHelper.loadAvatar; fetchUserInfo fills it from the
     * account's internalId field.
     */
    private var avatarBadgeUrl: String? = ""
    private var levelBadgeType: Int? = 0
    /**
     * Holds the follow, unfollow and blacklist subscriptions; created in onCreate and disposed in
     * onDestroy, so the ?. adds do nothing before onCreate.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Cached unfollow confirmation; onDismissed clears it, so the next tap builds a new dialog
     * with the current nickname.
     */
    private var unfollowDialog: OriginalDialogFragment? = null
    /**
     * Source label for the recommended-list show report: null means a manual open, which sets it
     * to RecommendedList_Open; onFollowSucceeded presets follow_btn, and collapsing the list
     * resets it to null.
     */
    private var triggerSource: String? = null
    private var shareDescription: String? = ""
    private var levelBadgeUrl: String? = ""
    private var levelName: String? = ""
    private var badgeLevelValue: Int = 0
    /**
     * Passed to the share chooser as its blacklist status; fetchUserInfo fills it from
     * info.blacklistStatus.
     */
    private var shareChannelType: Int = 0
    /**
     * Social links from the account's bind infos; a null or empty value hides the matching button
     * in bindUserInfo.
     */
    private var instagramUrl: String? = null
    private var youtubeUrl: String? = null
    private var shareDialogChooser: ShareDialogChooser? = null
    /**
     * Latest share parameters built by prepareShareInfo and handed to the chooser when it is
     * shown.
     */
    private var shareParams: Map<String, String> = LinkedHashMap()
    /**
     * Set once a follow card has been shown; while it is non-null checkAndShowFollowCard does not
     * try again.
     */
    private var followCardDialog: FollowCardDialog? = null
    private var friendRelationView: FriendRelationView? = null
    /**
     * Set by the first successful fetch so the impression report goes out only once per fragment.
     */
    private var hasLoadedUserInfo: Boolean = false
    /**
     * Whether name_layout is currently translated left; animateNameLayout compares against it so a
     * repeated call with the same state starts no animation.
     */
    private var nameLayoutShifted: Boolean = false

    /**
     * Distance the name layout slides left when the top follow button appears: the nickname's left
     * edge within the page minus 40dp, computed on first use and then kept. Example: nickname left
     * 60px inside a layout at 200px, with 40dp = 80px at density 2, gives 260 - 80 = 180px.
     */
    private val nameShiftPx: Float by lazy {
        AppMethodBeat.i(45572)
        val nameLayout = findViewById<RelativeLayout>(R.id.name_layout)
        val nameText = findViewById<TextView>(R.id.tv_nickname)
        val px = (nameText.left + nameLayout.left).toFloat()
        (px - DensityUtils.dpToPx(40.0f)).also { AppMethodBeat.o(45572) }
    }

    /**
     * Adapter for the horizontal recommended-user list, attached to recyclerView with a horizontal
     * layout manager on first use. A row tap opens that user's profile, tagged friend or pgc by
     * getUserSourceType; a tap on a row's child view follows the user with follow=false and the
     * row's friendType as entrance, and reports the outcome under recommended_list.
     */
    private val recommendAdapter: RecommendUserAdapter by lazy {
        AppMethodBeat.i(45410)
        RecommendUserAdapter(context).apply {
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                LinearLayoutManager(this@AccountFragment.context, LinearLayoutManager.HORIZONTAL, false)
            bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
            setOnItemClickListener { _, _, position ->
                val user = data[position] as UserInfo
                AccountActivity.start(this@AccountFragment.context, user.userId, user.nickname, getUserSourceType(user))
            }
            setOnItemChildClickListener { _, _, position ->
                val user = data[position] as UserInfo
                requestFollow(false, user.userId, user.friendType,
                    { reportRecommendFollow(user, 0, false, true) },
                    { reportRecommendFollow(user, 0, false, false) })
            }
        }.also { AppMethodBeat.o(45410) }
    }

    /**
     * Loader for the recommended list, built on first use with the userId held at that moment and
     * registered as an observer of this fragment's lifecycle.
     */
    private val recommendUserLoader: RecommendUserListLoader by lazy {
        AppMethodBeat.i(45611)
        RecommendUserListLoader(1, userId).also {
            lifecycle.addObserver(it)
            AppMethodBeat.o(45611)
        }
    }

    /**
     * True while the recommended list is open; set only after the expand or collapse has been
     * started.
     */
    private var recommendListExpanded = false
    /**
     * Nickname of the viewed user: from the arg_user_name argument, then from each fetch; used in
     * the toolbar title, reports, the unfollow dialog and the share title.
     */
    var userTag: String? = ""
    /**
     * The viewed user's level from the last fetch, used for the level image and the Instagram
     * level check.
     */
    var pageIndex: Int = 0
    private var worksCount: Int = 0

    /** True once the first fetch of the viewed user's info has been bound to the page. */
    val isLoaded: Boolean
        get() = hasLoadedUserInfo
    /**
     * Expose the base fragment's works and likes view models to callers outside the fragment.
     */
    val userVideoViewModel get() = worksViewModel
    val likeVideoViewModel get() = likesViewModel

    /** Re-reads the viewed user's info, as a visibility or resume refresh does. */
    fun refreshUserInfo() = fetchUserInfo(userId, true)

    /** The feed position the slide came from: position 0 marks the first item. */
    fun updatePageState(position: Int) = updateSlideState(position == 0)
    /**
     * Set by the unfollow dialog's confirm so its dismiss callback can tell a confirm from a plain
     * dismiss; reset there.
     */
    private var cancelFollowConfirmed = false

    /**
     * Argument keys read in onCreate; the user id, follow status and friend type use literal keys
     * instead.
     */
    companion object {
        const val USER_ICON_KEY = "arg_user_icon"
        const val USER_NAME_KEY = "arg_user_name"
    }

    private var avatarUrl: String? = ""
    private var accountId: String? = ""
    private var gender: Int? = 0
    private var introduction: String? = ""
    var slideListener: SlideGuideManager.SlideGuideListener? = null

    /**
     * Reads the page arguments before any view exists; a missing user id becomes an empty string,
     * which makes fetchUserInfo and launchUserRequest return at once. The disposable container
     * made here has to exist before any follow or blacklist request is added to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(45683)
        super.onCreate(savedInstanceState)
        arguments?.also {
            userTag = it.getString(USER_NAME_KEY)
            userId = it.getString("arg_user_id") ?: ""
            avatarUrl = it.getString(USER_ICON_KEY)
            followStatus = it.getInt("arg_follow_status")
            friendType = it.getInt("friend_type")
        }

        disposables = CompositeDisposable()
        AppMethodBeat.o(45683)
    }

    /**
     * Refreshes the viewed user's info each time the page becomes visible; becoming hidden
     * triggers nothing here.
     */
    override fun onVisibleChanged(isVisible: Boolean) {
        AppMethodBeat.i(45692)
        super.onVisibleChanged(isVisible)
        if (isVisible) {
            fetchUserInfo(userId, true)
        }
        AppMethodBeat.o(45692)
    }

    /**
     * When remote config selects a custom follow style, the empty view's button takes the config's
     * follow colour and text colour.
     */
    override fun createFlowView2(indexInFragment: Int): ZalsaViaView {
        AppMethodBeat.i(45711)
        return super.createFlowView2(indexInFragment).apply {
            RemoteConfig.getConfigState().takeIf { ButtonStyler.isCustomStyle(it.followMode) }?.also {
                emptyView?.apply { buttonText = it.followColor; buttonTextColor = it.followTextColor }
            }
        }.also { AppMethodBeat.o(45711) }
    }

    /**
     * Adjusts the shared profile layout for another user's page (share and recommend buttons
     * shown; settings, red dot and upload hidden), paints the argument data before any fetch, then
     * wires click listeners, slide handling, the blacklist event and follow button styling.
     */
    override fun setupViews() {
        AppMethodBeat.i(45702)
        super.setupViews()

        friendRelationView = accountRootView?.findViewById(R.id.view_relation)
        friendRelationView?.setBackground(R.drawable.account_relation_bg)

        findViewById<ImageView>(R.id.iv_share).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.to_setting_page).visibility = View.GONE
        findViewById<ImageView>(R.id.red_dot_of_setting).visibility = View.GONE

        findViewById<TextView>(R.id.upload_my_works).visibility = View.GONE
        findViewById<ImageView>(R.id.btn_recommend_user).visibility = View.VISIBLE

        // Pins the share icon to the parent's end edge with a 10dp end margin; the edited params
        // take effect when set back on the view.
        val lp = findViewById<ImageView>(R.id.iv_share)
            .layoutParams as RelativeLayout.LayoutParams
        lp.apply {
            marginEnd = DisplayUtils.dpToPx(context, 10)
            addRule(RelativeLayout.ALIGN_PARENT_END)
        }
        findViewById<ImageView>(R.id.iv_share).layoutParams = lp
        // Start from zero counts and the no_works empty text until fetched values arrive.
        updateLikesCount("0")

        updateWorksCount(0)
        findViewById<TextView>(R.id.tv_empty).text = getString(R.string.no_works)
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).title = userTag

        // Paints the argument nickname, avatar and follow status at once, so the page is filled
        // while fetchUserInfo is pending.
        bindUserInfo()
        setupUser(userId, userTag, false)
        AppMethodBeat.i(45708)
        findViewById<ImageView>(R.id.ic_back_light).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.follow_layout).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.fans_layout).setOnClickListener(this)
        findViewById<FollowButton>(R.id.follow_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_recommend_user).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_avatar_badge).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_instagram).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_youtube).setOnClickListener(this)
        findViewById<FollowTopButton>(R.id.follow_top_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.level_view).setOnClickListener(this)
        // Whenever the top button reports a status change, the name layout margins are recomputed
        // to make room for it.
        findViewById<FollowTopButton>(R.id.follow_top_button).setFollowStatusListener { _, _ ->
            updateNameLayoutMargin()
        }
        AppMethodBeat.o(45708)

        AppMethodBeat.i(45706)
        // With sliding enabled, the root view reports slide progress to this fragment, which
        // forwards it to slideListener.
        if (slideEnabled) {
            updateSlideState(true)
            AppMethodBeat.i(45951)
            accountRootView?.setSlideCallback(this)
            AppMethodBeat.o(45951)
        }
        AppMethodBeat.o(45706)
        AppMethodBeat.i(45827)
        // Block and unblock requests arrive as integers on the blacklist_action event, observed
        // for this fragment's lifecycle.
        val blackListEvent = LiveDataBus.get().with("blacklist_action", Int::class.java)
        blackListEvent.observe(this@AccountFragment, Observer<Int> { onBlacklistAction(it) })
        AppMethodBeat.o(45827)

        findViewById<FollowButton>(R.id.follow_button).also {
            ButtonStyler.applyFollowButtonStyle(it)
        }
        val followButton1 = findViewById<FollowTopButton>(R.id.follow_top_button)
        // Custom follow styles recolour the top button; the third argument tells it whether the
        // style is a light one.
        RemoteConfig.getConfigState().takeIf { ButtonStyler.isCustomStyle(it.followMode) }?.also {
            followButton1.setColors(it.followColor, it.followTextColor, ButtonStyler.isLightStyle(it.followMode))
            followButton1.setGradient(followButton1.context)
        }
        AppMethodBeat.o(45702)
    }

    // 根据偏移量适时更新名称布局与关注按钮
    override fun onAppBarOffset(offset: Int) {
        // Acts only once followBarHeight is known. Both branches check the top button's current
        // status first, so scrolling animates only on a change: 0 to 1 when the bar scrolls past
        // followBarHeight for an unfollowed other user, 1 to 0 in every other case. Example:
        // followBarHeight 300, offset 320 and followStatus 0 shows the top button and slides the
        // name left; offset 280 reverts both.
        AppMethodBeat.i(45713)
        if (followBarHeight > 0) {
            val offsetBeyond = offset >= followBarHeight
            val notSelf = !TextUtils.equals(userId, AccountManager2.getInstance().getUserId())
            val unfollowed = followStatus == 0
            if (offsetBeyond && unfollowed && notSelf) {
                val followState = findViewById<FollowTopButton>(R.id.follow_top_button)
                    .followStatus
                if (followState == 0) {
                    findViewById<FollowTopButton>(R.id.follow_top_button).setFollowStatus(1)
                    updateNameLayoutMargin()
                    animateNameLayout(true)
                }
            } else {
                val followState = findViewById<FollowTopButton>(R.id.follow_top_button).followStatus
                if (followState == 1) {
                    findViewById<FollowTopButton>(R.id.follow_top_button).setFollowStatus(0)
                    updateNameLayoutMargin()
                    animateNameLayout(false)
                }
            }
        }
        AppMethodBeat.o(45713)
    }

    /**
     * Sends a follow request and reports the result through the two callbacks. follow is true from
     * followUser and false from the recommended list; with a positive followEntrance it picks a
     * list entrance, e.g. follow=true from source feed_friend_list gives friend_list_user_follow,
     * and follow=false gives profile_friend_recommend_follow; otherwise the entrance is empty. On
     * code 1 it also drops this user's personal_page_list guide cache and, when the target is the
     * viewed user, re-reads their follow status.
     */
    fun requestFollow(follow: Boolean, targetAccountId: String,
        followEntrance: Int,
        successCallback: () -> Unit, failCallback: () -> Unit) {
        AppMethodBeat.i(45809)
        // Result handler: ignored once the fragment has no context; code 1 counts as success and
        // any other code as failure.
        val successAction = Consumer<FollowUtils.FollowResult> { result ->
            if (context == null) { return@Consumer }
            if (result.code == 1) {
                successCallback()
                FollowGuideManager.deleteCacheByUser(targetAccountId, "personal_page_list")
                if (targetAccountId == userId) {
                    launchUserRequest(targetAccountId, { onFollowStatusChanged(it.followStatus) })
                }
            } else {
                failCallback()
            }
        }
        // A thrown error is handled like a non-1 code.
        val failureAction = Consumer<Throwable> { failCallback() }
        AppMethodBeat.i(45885)
        val listEntrance = if (follow) {
            if (followEntrance > 0) {
                when (source) {
                    "detail_page" -> "friend_video_user_follow"
                    "feed_friend_list" -> "friend_list_user_follow"
                    "following_friend_list" -> "friend_list_user_follow"
                    "personal_add_friend" -> "friend_list_user_follow"
                    else -> ""
                }
            } else {
                ""
            }
        } else if (followEntrance > 0) {
            "profile_friend_recommend_follow"
        } else {
            ""
        }
        AppMethodBeat.o(45885)
        // The request's disposable joins the shared container so onDestroy disposes it.
        val followResult = FollowUtils.followUserSimple(targetAccountId, context, childFragmentManager,
            successAction, failureAction, listEntrance, followEntrance)
        disposables?.add(followResult)
        AppMethodBeat.o(45809)
    }

    /**
     * Runs the follow-status request without a follow action, as the unfollow path uses it; on
     * code 1 it calls success and then re-reads the target's account to apply its status through
     * onFollowStatusChanged, while any other code or an error calls failure.
     */
    fun requestFollowStatus(targetAccountId: String,
        successCallback: () -> Unit, failCallback: () -> Unit) {
        AppMethodBeat.i(45795)
        val followStatusResult = FollowUtils.followUserWithoutActionSimple(targetAccountId, Consumer<FollowUtils.FollowResult> { result ->
            if (result.code == 1) {
                successCallback()
                launchUserRequest(targetAccountId, { onFollowStatusChanged(it.followStatus) })
            } else {
                failCallback()
            }
        }, Consumer<Throwable> { failCallback() })
        disposables?.add(followStatusResult)

        AppMethodBeat.o(45795)
    }

    /**
     * Each resume tries the follow card first, then refreshes the user info.
     */
    override fun onResume() {
        AppMethodBeat.i(45688)
        super.onResume()

        checkAndShowFollowCard()

        fetchUserInfo(userId, true)
        AppMethodBeat.o(45688)
    }

    /**
     * Runs in a coroutine because the guide queries suspend; the card is tried only when none was
     * shown yet and followStatus is 0. A null result leaves the field null, so the next resume
     * checks again.
     */
    private fun checkAndShowFollowCard() {
        AppMethodBeat.i(45695)
        lifecycleScope.launch {
            if (followCardDialog == null && followStatus == 0) {
                followCardDialog = showFollowCardIfNeeded(childFragmentManager, userId)
            }
        }
        AppMethodBeat.o(45695)
    }

    /**
     * Shows the unfollow confirmation, reusing a dialog still held from an earlier call; a reused
     * dialog keeps the entrance and flag it was built with. hasVideo is passed on as
     * reportFollowAction's isLogin argument, and onFollowClick sets it true only from the login
     * success callback.
     */
    private fun showCancelFollowDialog(entrance: Int, hasVideo: Boolean) {
        AppMethodBeat.i(45787)
        if (unfollowDialog == null) {
            val dialogText = String.format(getString(R.string.cancel_following), userTag)
            unfollowDialog = OriginalDialogFragment().apply {
                setContent(dialogText)
                setConfirm(R.string.not_follow_any_more)
                setCancel(R.string.cancel)
            }
            unfollowDialog?.listener = object : OriginalDialogFragment.ActionListener {
                // Confirm sets the flag before starting the unfollow, so a dismiss that follows
                // does not report a cancel.
                override fun onConfirm(dialog: OriginalDialogFragment) {
                    AppMethodBeat.i(45777)
                    cancelFollowConfirmed = true
                    cancelFollowAction(entrance, hasVideo)
                    AppMethodBeat.o(45777)
                }

                override fun onMore(dialog: OriginalDialogFragment) {
                    AppMethodBeat.i(45773)
                    AppMethodBeat.o(45773)
                }

                // A dismiss without confirm reports the unfollow as not done (action 1, success
                // false); after a confirm it only resets the flag. Either way the cached dialog is
                // dropped.
                override fun onDismissed(dialog: OriginalDialogFragment) {
                    AppMethodBeat.i(45786)
                    if (!cancelFollowConfirmed) {
                        reportFollowAction(entrance, 1, hasVideo, false)
                    } else {
                        cancelFollowConfirmed = false
                    }
                    unfollowDialog = null
                    AppMethodBeat.o(45786)
                }

                override fun onCancel(dialog: OriginalDialogFragment) {
                    AppMethodBeat.i(45781)
                    AppMethodBeat.o(45781)
                }
            }
        }
        unfollowDialog?.show(fragmentManager)
        AppMethodBeat.o(45787)
    }

    /**
     * Entry point for both follow buttons and the follow card. Without network it shows a toast
     * and stops. At status 0 it logs which control was tapped and follows, logging in first when
     * needed; at status 1 it logs following_btn and opens the unfollow dialog, again after a login
     * when needed. Any other status, null included, does nothing after the network check.
     */
    fun onFollowClick(entrance: Int) {
        AppMethodBeat.i(45783)
        if (!NetCheckUtils.isNetworkAvailable()) {
            AppUtilsKt.showToast(R.string.net_gardanex)
            AppMethodBeat.o(45783)
            return
        }
        when (followStatus) {
            0 -> {
                when (entrance) {
                    R.id.follow_card_btn -> ProfileTracker.clickPersonalPage("follow_btn", userTag, source, null, null, null)
                    R.id.follow_top_button -> ProfileTracker.clickPersonalPage("top_follow_btn", userTag, source, null, null, null)
                    else -> ProfileTracker.clickPersonalPage("follow_btn", userTag, source, null, null, null)
                }
                // After a login the follow runs from the login callback with isFromLogin true; a
                // failed login does nothing.
                if (!AccountManager2.getInstance().isLoggedIn()) {
                    requireLogin({ followUser(entrance, true) }, {
                    }, FollowReporter.getEntrance(entrance), 0)
                } else {
                    followUser(entrance, false)
                }
            }
            1 -> {
                ProfileTracker.clickPersonalPage("following_btn", userTag, source, null, null, null)
                if (!AccountManager2.getInstance().isLoggedIn()) {
                    requireLogin({ showCancelFollowDialog(entrance, true) }, {
                    }, "personal_follow", 1)
                    AppMethodBeat.o(45783)
                    return
                }
                showCancelFollowDialog(entrance, false)
            }
        }
        AppMethodBeat.o(45783)
    }

    /**
     * Slide callbacks are forwarded unchanged; after onDestroy the listener is null and they are
     * dropped.
     */
    override fun onSlideSelected(progressValue: Int) {
        AppMethodBeat.i(45867)
        slideListener?.onSlideSelected(progressValue)
        AppMethodBeat.o(45867)
    }

    override fun onSlideScrolled(durationMs: Int, slideOffset: Float) {
        AppMethodBeat.i(45864)
        slideListener?.onSlideScrolled(durationMs, slideOffset)
        AppMethodBeat.o(45864)
    }

    /**
     * Sets the follow controls from followStatus. The own profile hides the follow button and
     * resets the top button whatever followStatus holds. Unfollowed shows the follow button and,
     * when the friend feature is on and a user id exists, fills the relation view; following shows
     * the button as following, resets a visible top button and hides the relation view.
     */
    private fun updateFollowUi() {
        AppMethodBeat.i(45778)
        when {
            TextUtils.equals(userId, AccountManager2.getInstance().getUserId()) -> {
                findViewById<FollowButton>(R.id.follow_button).visibility = View.GONE
                findViewById<FollowTopButton>(R.id.follow_top_button).setFollowStatus(0)
                updateNameLayoutMargin()
            }
            followStatus == 0 -> {
                findViewById<FollowButton>(R.id.follow_button).run {
                    visibility = View.VISIBLE
                    setFollowing(false)
                }
                AppMethodBeat.i(45721)
                if (userId.isNotEmpty() && FriendHelper.isFriendFeatureOn()) {
                    // loadRelation suspends, so it runs in the fragment's lifecycle scope.
                    lifecycleScope.launch {
                        loadRelation(userId)
                    }
                }
                AppMethodBeat.o(45721)
            }
            followStatus == 1 -> {
                findViewById<FollowButton>(R.id.follow_button).run {
                    visibility = View.VISIBLE
                    setFollowing(true)
                }
                if (findViewById<FollowTopButton>(R.id.follow_top_button).visibility
                    == View.VISIBLE) {
                    findViewById<FollowTopButton>(R.id.follow_top_button).setFollowStatus(0)
                }
                AppMethodBeat.i(45731)
                friendRelationView?.hide()
                AppMethodBeat.o(45731)
            }
        }
        AppMethodBeat.o(45778)
    }

    /**
     * Routes taps for the controls wired in setupViews; most branches log a clickPersonalPage
     * event with their own label.
     */
    override fun onClick(view: View) {
        AppMethodBeat.i(45739)
        when (view.id) {
            R.id.btn_instagram -> {
                ProfileTracker.clickPersonalPage("Ins_link", userTag, source, null, null, null)
                // Opens the link only when both the link and a context exist.
                instagramUrl?.let {
                    context?.let { safeContext ->
                        AccountBindHelper.openInstagram(safeContext, it)
                    }
                }
            }
            R.id.btn_recommend_user -> {
                // Stays unclickable until the arrow animation's onAnimationEnd, or a failed load,
                // enables it again, so a second tap cannot start another load or toggle while one
                // is running.
                findViewById<ImageView>(R.id.btn_recommend_user).isClickable = false
                // Collapse path: reverse the arrow, hide the list with an animation, reset
                // triggerSource and switch back to the open background.
                if (recommendListExpanded) {
                    findViewById<ImageView>(R.id.btn_recommend_user).clearAnimation()
                    // With recommendListExpanded still true this passes false, which rotates the
                    // arrow from 180 to 360 degrees.
                    findViewById<ImageView>(R.id.btn_recommend_user).animation =
                        createArrowAnimation(!recommendListExpanded)
                    ViewCollapseAnimator.instance?.apply {
                        this.hideWithAnimation(findViewById<FrameLayout>(R.id.layout_recommend_user))
                    }
                    recommendListExpanded = false
                    ProfileTracker.clickPersonalPage("RecommendedList_Close", userTag, source, null, null, null)
                    triggerSource = null
                    findViewById<ImageView>(R.id.btn_recommend_user)
                        .setBackgroundResource(R.drawable
                            .account_recommend_user_btn_open_bg)
                } else {
                    // Expand path: a loading image shows until the list is ready.
                    findViewById<ImageView>(R.id.btn_recommend_user)
                        .setImageResource(R.drawable.recommend_user_bt_loading)
                    // Runs after a load, or with null when the adapter already holds data. A
                    // non-null list has the viewed user removed, e.g. ids [a, B, c] on B's page
                    // leave [a, c], before it replaces the adapter data; a follow_action event
                    // then redraws the list. It then reports the show, restores the arrow, rotates
                    // it 0 to 180 degrees, expands the container from 0 to
                    // account_recommend_user_height and marks the list open.
                    val onSuccess = { userList: MutableList<UserInfo>? ->
                        userList?.let {
                            val iterator = userList.iterator()
                            while (iterator.hasNext()) {
                                if (iterator.next().userId == this@AccountFragment.userId) {
                                    iterator.remove()
                                }
                            }
                            recommendAdapter.setNewData(userList)
                            LiveDataBus.get().with<UserInfo>("follow_action")
                                .observe(this@AccountFragment, Observer<UserInfo> {
                                    recommendAdapter.notifyDataSetChanged()
                                })
                            context?.let { fragmentContext ->
                                if (fragmentContext is LifecycleOwner) {
                                }
                            }
                        }
                        triggerSource ?: run {
                            // A manual open records its own click event; a value preset by
                            // onFollowSucceeded skips that event and becomes the show report's
                            // source.
                            triggerSource = "RecommendedList_Open"
                            ProfileTracker.clickPersonalPage("RecommendedList_Open", userTag, source, null, null, null)
                        }
                        ProfileTracker.reportRecommendedListShow(triggerSource)
                        findViewById<ImageView>(R.id.btn_recommend_user)
                            .setImageResource(R.drawable.ic_recommend_user_arrow)
                        findViewById<ImageView>(R.id.btn_recommend_user).clearAnimation()
                        findViewById<ImageView>(R.id.btn_recommend_user).animation =
                            createArrowAnimation(!recommendListExpanded)
                        ViewCollapseAnimator.instance?.apply {
                            this.expand(findViewById<FrameLayout>(R.id.layout_recommend_user),
                                0,
                                this@AccountFragment.resources.getDimensionPixelSize(R.dimen
                                    .account_recommend_user_height))
                        }
                        findViewById<ImageView>(R.id.btn_recommend_user)
                            .setBackgroundResource(
                                R.drawable.account_recommend_user_btn_close_bg)
                        recommendListExpanded = true
                    }
                    // On failure the button returns to the collapsed look and becomes clickable
                    // again, since no arrow animation will run and end to do it.
                    val onFailure = {
                        findViewById<ImageView>(R.id.btn_recommend_user)
                            .setImageResource(R.drawable.ic_recommend_user_arrow)
                        findViewById<ImageView>(R.id.btn_recommend_user)
                            .setBackgroundResource(R.drawable
                                .account_recommend_user_btn_open_bg)
                        recommendListExpanded = false
                        findViewById<ImageView>(R.id.btn_recommend_user).isClickable = true
                    }
                    // Loads only while the adapter is empty; later opens reuse the loaded rows
                    // without a request.
                    if (recommendAdapter.data.isEmpty()) {
                        recommendUserLoader.loadList(ListCallback(onSuccess, onFailure))
                    } else {
                        onSuccess(null)
                    }
                }
            }
            R.id.btn_youtube -> {
                ProfileTracker.clickPersonalPage("YouTube_link", userTag, source, null, null, null)
                youtubeUrl?.let {
                    context?.let { safeContext ->
                        AccountBindHelper.openYoutube(safeContext, it)
                    }
                }
            }
            // Follower and following pages open directly when logged in, otherwise only after a
            // successful login.
            R.id.fans_layout -> {
                ProfileTracker.clickPersonalPage("followers", userTag, source, null, null, null)
                val loginManager = AccountManager2.getInstance()
                if (loginManager.isLogin()) {
                    Navigator.navigateToFans(userId)
                } else {
                    requireLogin({ Navigator.navigateToFans(userId) }, {
                    }, "", 0)
                }
            }
            // Both follow controls share onFollowClick, which uses the view id to tell them apart
            // in reports and button state.
            R.id.follow_button, R.id.follow_top_button -> onFollowClick(view.id)
            R.id.follow_layout -> {
                ProfileTracker.clickPersonalPage("following", userTag, source, null, null, null)
                val loginManager = AccountManager2.getInstance()
                if (loginManager.isLogin()) {
                    Navigator.navigateToFollow(userId)
                } else {
                    requireLogin({ Navigator.navigateToFollow(userId) }, {
                    }, "", 0)
                }
            }
            R.id.ic_back_light -> activity?.onBackPressed()
            // Opens the avatar dialog with the current badge data and sends the badge fields with
            // the click report.
            R.id.iv_avatar_badge -> {
                AvatarDialog.newInstance(avatarUrl, userId, levelBadgeType,
                    levelBadgeUrl, levelName, badgeLevelValue)
                    .show(childFragmentManager, null)
                ProfileTracker.clickPersonalPage("portrait_widget", userTag, source, levelBadgeUrl, levelName,
                    levelBadgeType)
            }
            // Share params are rebuilt before each show so the title uses the current nickname;
            // the chooser is kept so later prepareShareInfo calls update its config.
            R.id.iv_share -> {
                prepareShareInfo()
                val chooser = createShareChooser(shareChannelType, false, userId)
                shareDialogChooser = chooser
                chooser.show(getActivity()?.supportFragmentManager, shareParams)
                ProfileTracker.clickPersonalPage("share", userTag, source, null, null, null)
            }
            R.id.level_view -> {
                // The own profile opens the main level page; any other profile opens the client
                // page for the viewed user id.
                if (AccountManager2.getInstance().getUserId() == userId) {
                    UrlUtils.openUrl("/hierarchy?pageType=main", "my")
                } else {
                    UrlUtils.openUrlWithUserId("/hierarchy?pageType=client",
                        "personal_level", userId)
                }
                ProfileTracker.clickPersonalPage("level", userTag, source, null, null, null)
            }
        }
        AppMethodBeat.o(45739)
    }

    /**
     * Slides name_layout between 0 and -nameShiftPx over 200 ms. A call with the state it is
     * already in returns at once, so the shift and the reset each animate once per change.
     */
    private fun animateNameLayout(shifted: Boolean) {
        AppMethodBeat.i(45719)
        if (shifted == nameLayoutShifted) {
            AppMethodBeat.o(45719)
            return
        }

        ObjectAnimator.ofFloat(
            findViewById<RelativeLayout>(R.id.name_layout),
            "translationX",
            if (shifted) 0f else -nameShiftPx,
            if (shifted) -nameShiftPx else 0f
        ).apply {
            duration = 200L
            start()
        }
        nameLayoutShifted = shifted
        AppMethodBeat.o(45719)
    }

    /**
     * Lays out name_layout around the top follow button: while that button's status is not 0 the
     * name starts at the left edge with 165dp reserved at the end, otherwise it gets 80dp on both
     * sides. Setting layoutParams back applies the new margins.
     */
    private fun updateNameLayoutMargin() {
        AppMethodBeat.i(45716)
        val params = findViewById<RelativeLayout>(R.id.name_layout)
            .layoutParams as RelativeLayout.LayoutParams

        if (findViewById<FollowTopButton>(R.id.follow_top_button).followStatus != 0) {
            params.marginStart = 0
            params.marginEnd = DisplayUtils.dpToPx(context, 165)
        } else {
            params.marginStart = DisplayUtils.dpToPx(context, 80)
            params.marginEnd = DisplayUtils.dpToPx(context, 80)
        }

        findViewById<RelativeLayout>(R.id.name_layout).layoutParams = params
        AppMethodBeat.o(45716)
    }

    /**
     * Tears down page-wide state: the login listener, the shared disposables, the slide listener,
     * the static page source and this user's personal_page_list guide cache.
     */
    override fun onDestroy() {
        AppMethodBeat.i(45859)
        super.onDestroy()
        AccountManager2.getInstance().loginListener = null

        AppMethodBeat.i(45853)
        disposables?.dispose()
        AppMethodBeat.o(45853)
        slideListener = null
        StatsReporter.pageSource = null
        FollowGuideManager.deleteCacheByUser(userId, "personal_page_list")
        AppMethodBeat.o(45859)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(46080)
        super.onDestroyView()
        AppMethodBeat.o(46080)
    }

    /**
     * Unfollow after confirm: the follow button shows progress state 2 while requestFollowStatus
     * runs, and the outcome is reported as action 1.
     */
    private fun cancelFollowAction(entrance: Int, hasVideo: Boolean) {
        AppMethodBeat.i(45805)
        userId?.let { userId ->
            findViewById<FollowButton>(R.id.follow_button).setProgressState(2)
            requestFollowStatus(userId,
                { reportFollowAction(entrance, 1, hasVideo, true) },
                { reportFollowAction(entrance, 1, hasVideo, false) })
        }
        AppMethodBeat.o(45805)
    }

    /**
     * Follow flow: put the tapped control in state 2, send the follow, and report action 0 either
     * way. Success continues in onFollowSucceeded; failure returns the top button to 0 when it was
     * the tapped one and repaints the follow controls from the unchanged followStatus.
     */
    private fun followUser(entrance: Int, isFromLogin: Boolean) {
        AppMethodBeat.i(45815)
        userId?.let { userId ->
            if (entrance == R.id.follow_top_button) {
                findViewById<FollowTopButton>(R.id.follow_top_button).setFollowStatus(2)
            }
            findViewById<FollowButton>(R.id.follow_button).setProgressState(2)
            requestFollow(true, userId, friendType,
                {
                    reportFollowAction(entrance, 0, isFromLogin, true)
                    onFollowSucceeded(userId)
                },
                {
                    reportFollowAction(entrance, 0, isFromLogin, false)
                    if (entrance == R.id.follow_top_button) {
                        findViewById<FollowTopButton>(R.id.follow_top_button)
                            .setFollowStatus(0)
                    }
                    updateFollowUi()
                })
        }
        AppMethodBeat.o(45815)
    }

    /**
     * After a follow: repaint the controls, recompute margins, slide the name back, refetch the
     * user info, and open the recommended list by simulating a tap with triggerSource follow_btn
     * when it is closed. followStatus itself changes only when fetched info arrives.
     */
    private fun onFollowSucceeded(userId: String) {
        AppMethodBeat.i(45819)
        updateFollowUi()
        updateNameLayoutMargin()
        animateNameLayout(false)
        fetchUserInfo(userId)
        if (!recommendListExpanded) {
            triggerSource = "follow_btn"
            findViewById<ImageView>(R.id.btn_recommend_user).performClick()
        }
        AppMethodBeat.o(45819)
    }

    /**
     * 0 blocks and 1 unblocks the viewed user; any other value is ignored. Success refetches the
     * info, failure shows the network toast, and the subscription is disposed with the fragment.
     */
    private fun onBlacklistAction(action: Int) {
        AppMethodBeat.i(45823)
        if (action == 0) {
            userId?.let { userId ->
                val disposable = BlacklistHelper.block(userId,
                    { fetchUserInfo(userId, true) },
                    { AppUtilsKt.showToast(R.string.net_gardanex) })
                disposables?.add(disposable)
            }
        } else if (action == 1) {
            userId?.let { userId ->
                val disposable = BlacklistHelper.unblock(userId,
                    { fetchUserInfo(userId, true) },
                    { AppUtilsKt.showToast(R.string.net_gardanex) })
                disposables?.add(disposable)
            }
        }
        AppMethodBeat.o(45823)
    }

    /**
     * Profile source type for a recommended user: a positive friendType gives friend, anything
     * else pgc.
     */
    private fun getUserSourceType(user: UserInfo): String {
        AppMethodBeat.i(45890)
        return (if (user.friendType > 0) "friend" else "pgc").also { AppMethodBeat.o(45890) }
    }

    /**
     * Reports a follow-button result for the viewed user, mapping the control's view id to an
     * entrance name.
     */
    private fun reportFollowAction(entrance: Int, action: Int, isLogin: Boolean, success: Boolean) {
        AppMethodBeat.i(45900)
        FollowReporter.reportFollowButtonClick(FollowReporter.getEntrance(entrance), action, isLogin, success,
            userTag, userId, friendType)
        AppMethodBeat.o(45900)
    }

    /**
     * The same report for a recommended row, under recommended_list and with that row's user data.
     */
    private fun reportRecommendFollow(user: UserInfo, action: Int, isLogin: Boolean, success: Boolean) {
        AppMethodBeat.i(45895)
        FollowReporter.reportFollowButtonClick("recommended_list", action, isLogin, success,
            user.nickname, user.userId, user.friendType)
        AppMethodBeat.o(45895)
    }

    /**
     * Builds the share info from the bio and a title template: the profile text from the share
     * style config when set, else share_profile_title, formatted with the nickname. The resulting
     * params are stored and, when a chooser already exists, pushed into it.
     */
    private fun prepareShareInfo() {
        AppMethodBeat.i(45748)
        val shareInfo = ShareInfo().apply {
            description = shareDescription
            val configTitle = ShareStyleHelper.INSTANCE.shareTextInfo?.profile
            val titleTemplate = if (configTitle.isNullOrEmpty()) {
                getString(R.string.share_profile_title)
            } else {
                configTitle
            }
            title = String.format(titleTemplate, userTag)
            isProfile = true
        }

        val shareParams = ShareHelper.buildShareParams(activity, shareInfo)
        this.shareParams = shareParams
        shareDialogChooser?.run {
            this.shareConfig = shareParams
        }
        AppMethodBeat.o(45748)
    }

    /**
     * Arrow rotation around the view's centre: true turns 0 to 180 degrees, false 180 to 360.
     * fillAfter keeps the end angle, and 360 looks the same as 0, so alternating calls flip the
     * arrow back and forth.
     */
    private fun createArrowAnimation(isRotating: Boolean): RotateAnimation {
        AppMethodBeat.i(45750)
        val from = if (isRotating) 0f else 180f
        val to = if (isRotating) 180f else 360f
        val type = RotateAnimation.RELATIVE_TO_SELF
        return RotateAnimation(from, to, type, 0.5f, type, 0.5f).apply {
            interpolator = LinearInterpolator()
            duration = 200L
            repeatCount = 0
            fillAfter = true
            startOffset = 10L
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                // Makes the recommend button clickable again after a tap; a failed load does too.
                override fun onAnimationEnd(animation: Animation?) {
                    AppMethodBeat.i(45573)
                    findViewById<ImageView>(R.id.btn_recommend_user).isClickable = true
                    AppMethodBeat.o(45573)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }.also { AppMethodBeat.o(45750) }
    }

    /**
     * Starts a login for the personal_center scene with the follow prompt and calls one of the
     * callbacks with the result; with no context nothing happens and neither callback runs.
     */
    private fun requireLogin(successCallback: () -> Unit, failCallback: () -> Unit,
                             entrance: String?, source: Int) {
        AppMethodBeat.i(45761)
        context?.also {
            AccountManager2.getInstance().login(it, "personal_center", getString(R.string.login_desc_follow),
                entrance, source,
                object : LoginCallback {
                    override fun onSuccess(type: Int, accountInfo: AccountInfo) {
                        AppMethodBeat.i(46003)
                        successCallback()
                        AppMethodBeat.o(46003)
                    }

                    override fun onError(type: Int) {
                        AppMethodBeat.i(46007)
                        failCallback()
                        AppMethodBeat.o(46007)
                    }
                })
        }
        AppMethodBeat.o(45761)
    }

    /**
     * Copies the cached fields into the views. It runs from setupViews with argument data and
     * after every fetch, so it reads whatever each field holds at that point; nulls fall back to
     * empty text or 0.
     */
    private fun bindUserInfo() {
        AppMethodBeat.i(45771)
        findViewById<ImageView>(R.id.iv_avatar).also {
            ImageLoaderHelper.loadAvatar(it, avatarUrl, avatarBadgeUrl, null, 8)
        }
        findViewById<TextView>(R.id.tv_nickname).text = userTag ?: ""

        // An empty account id clears the id line; otherwise it shows the label, a colon and the
        // id, formatted with Locale.US.
        if (TextUtils.isEmpty(accountId)) {
            findViewById<TextView>(R.id.tv_id).text = ""
        } else {
            val idFormat = String.format(Locale.US, "%s: %s", resources
                .getString(R.string.account_id_key), accountId)
            findViewById<TextView>(R.id.tv_id).text = idFormat
        }

        AppMethodBeat.i(45774)
        findViewById<ImageView>(R.id.gender).apply {
            // Gender 1 and 2 pick an icon; any other value, null included, hides it.
            when (gender) {
                1 -> {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.male)
                }
                2 -> {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.female)
                }
                else -> visibility = View.GONE
            }
        }
        AppMethodBeat.o(45774)

        updateFollowUi()

        findViewById<TextView>(R.id.follow_people_count).text =
            NumberFormatter.formatCount(followingCount ?: 0, false)
        findViewById<TextView>(R.id.like_count).text =
            NumberFormatter.formatCount(likeCount ?: 0, false)
        findViewById<TextView>(R.id.fans_count).text =
            NumberFormatter.formatCount(fansCount ?: 0, false)
        AvatarUtil.bindAvatar(findViewById<ImageView>(R.id.iv_avatar_badge), levelBadgeUrl, levelBadgeType ?: 0)

        if (TextUtils.isEmpty(introduction)) {
            findViewById<TextView>(R.id.introduction).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.introduction).visibility = View.VISIBLE
            findViewById<TextView>(R.id.introduction).text = introduction
        }
        LevelBadgeUtils.INSTANCE.bindLevelImage(findViewById<ImageView>(R.id.level_view), pageIndex,
            LevelBadgeUtils.ACCOUNT_LEVELS)

        // Instagram shows only with a link, and then either when the instagram_bind preference is
        // on or when isIgLevelEnabled lists the level, e.g. account_ig_level "3, 5" with level 5
        // shows it and with level 4 hides it.
        if (!TextUtils.isEmpty(instagramUrl)) {
            if (KvPrefs.getBoolean("instagram_bind", false)) {
                findViewById<ImageView>(R.id.btn_instagram).visibility = View.VISIBLE
            } else {
                val status = isIgLevelEnabled(pageIndex)
                findViewById<ImageView>(R.id.btn_instagram).visibility =
                    if (status) View.VISIBLE else View.GONE
            }
        } else {
            findViewById<ImageView>(R.id.btn_instagram).visibility = View.GONE
        }

        // YouTube needs both a link and the cloud config switch.
        if (!TextUtils.isEmpty(youtubeUrl) && CloudConfig.isYoutubeBind()) {
            findViewById<ImageView>(R.id.btn_youtube).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.btn_youtube).visibility = View.GONE
        }
        AppMethodBeat.o(45771)
    }

    /**
     * Fetches the account in the view lifecycle scope, so the request is cancelled when the view
     * is destroyed; an empty id returns without launching, and a null result calls nothing.
     */
    private fun launchUserRequest(userId: String?, onSuccess: (AccountInfo) -> Unit, onFail: () -> Unit = {}) {
        AppMethodBeat.i(45838)
        if (TextUtils.isEmpty(userId)) {
            AppMethodBeat.o(45838)
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            fetchAccountInfo(userId ?: "")?.let(onSuccess)
        }
        AppMethodBeat.o(45838)
    }

    /**
     * Main data refresh: on a result it copies the account fields, posts a follow_action event
     * only when the follow status changed (its last field is 3 for a refresh, 0 otherwise), then
     * repaints the views and share data. isRefresh affects only that event.
     */
    fun fetchUserInfo(userId: String?, isRefresh: Boolean = false) {
        AppMethodBeat.i(45832)
        if (TextUtils.isEmpty(userId)) {
            AppMethodBeat.o(45832)
            return
        }
        launchUserRequest(userId, { info ->
            userTag = info.nickName
            avatarUrl = info.iconUrl
            accountId = info.ppId
            introduction = info.introduction
            followingCount = info.followCount
            fansCount = info.fansCount
            likeCount = info.likedCount
            avatarBadgeUrl = info.internalId
            gender = info.gender
            levelBadgeType = info.userRank
            worksCount = info.worksCount
            pageIndex = info.level
            if (followStatus != info.followStatus) {
                followStatus = info.followStatus
                userId?.let { id ->
                    LiveDataBus.get().with<UserInfo>("follow_action").postValue(
                        UserInfo(id, info.nickName, info.iconUrl, info.ppId,
                            info.introduction, info.gender, info.followStatus,
                            0, info.followCount.toInt(),
                            info.fansCount.toInt(),
                            info.likedCount.toInt(),
                            if (isRefresh) 3 else 0
                        )
                    )
                }
            }

            // Instagram uses the default link when no account name is bound and the bound link
            // otherwise; YouTube takes its link as is. A null map keeps the previous URLs.
            info.accountBindInfos?.apply {
                instagramUrl = if (get(AccountBindInfo.INS_TYPE)?.accountName.isNullOrEmpty()) {
                    get(AccountBindInfo.INS_TYPE)?.defaultLink
                } else {
                    get(AccountBindInfo.INS_TYPE)?.link
                }

                youtubeUrl = get(AccountBindInfo.YOUTUBE_TYPE)?.link
            }
            shareDescription = info.introduction
            levelBadgeUrl = info.topicWidgetUrl
            badgeLevelValue = info.widgetType
            levelName = info.topicLink
            shareChannelType = info.blacklistStatus
            // Repaint before the impression report, which reads the social buttons' visibility
            // that bindUserInfo sets.
            bindUserInfo()
            prepareShareInfo()
            if (!hasLoadedUserInfo) {
                hasLoadedUserInfo = true
                reportProfileImpression()
            }
        })
        AppMethodBeat.o(45832)
    }

    /**
     * Applies a status from a status re-read; null or an unchanged value does nothing. A new value
     * is stored at once, but the views repaint only while the activity is alive, the fragment is
     * added and its view holds the follow button.
     */
    fun onFollowStatusChanged(status: Int?) {
        AppMethodBeat.i(45880)
        if (status != null && status != followStatus) {
            followStatus = status
            val activity = activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed && isAdded
                && view?.findViewById<FollowButton>(R.id.follow_button) != null) {
                updateFollowUi()
            }
        }
        AppMethodBeat.o(45880)
    }

    /**
     * Sends the page impression with the page source, Instagram and YouTube visibility as on or
     * off, and follow_status my for the own profile, yes when following, no otherwise.
     */
    private fun reportProfileImpression() {
        AppMethodBeat.i(45848)
        val hasIns = if (findViewById<ImageView>(R.id.btn_instagram).visibility == View.VISIBLE) "on" else "off"
        val hasYouTube = if (findViewById<ImageView>(R.id.btn_youtube).visibility == View.VISIBLE) "on" else "off"
        val status = when {
            followStatus == 1 -> "yes"
            else -> "no"
        }
        val status2 = if (TextUtils.equals(userId, AccountManager2.getInstance().getUserId())) "my" else status
        val params = hashMapOf<String, String?>(
                "source" to source,
                "Ins" to hasIns,
                "YouTube" to hasYouTube,
                "follow_status" to status2
        )
        val event = ReportEvent("imp_personal_info_page", params, null, null, null, null, null, null,
            false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false)
        event.instant = false
        event.send()
        AppMethodBeat.o(45848)
    }

    /**
     * View lookup that requires the fragment's view; with no view the !! throws a
     * NullPointerException.
     */
    private fun <T : View> findViewById(id: Int): T = view!!.findViewById(id)

    private inner class FollowStatusAction(
        private val targetUserId: String,
        private val viewId: Int,
        private val isLogin: Boolean
    ) : Function0<Unit> {
        override fun invoke() {
            AppMethodBeat.i(45844)
            reportFollowAction(
                viewId, 0, isLogin, true
            )
            followStatus = 1

            // The top follow button gets its own user id and status set directly. Any other source
            // view goes through onFollowSucceeded instead.
            if (viewId == R.id.follow_top_button) {
                view!!.findViewById<FollowTopButton>(com.funnypuri.client.R.id.follow_top_button).apply {
                    this.setUserId(targetUserId)
                    this.setFollowStatus(3)
                }
            } else {
                onFollowSucceeded(targetUserId)
            }

            AppMethodBeat.o(45844)
        }
    }

    object NoOpAction1 : Function0<Unit> {
        override fun invoke() {
            AppMethodBeat.i(45375)
            AppMethodBeat.o(45375)
        }
    }

    object NoOpAction2 : Function0<Unit> {
        override fun invoke() {
            AppMethodBeat.i(45686)
            AppMethodBeat.o(45686)
        }
    }

    object NoOpAction3 : Function0<Unit> {
        override fun invoke() {
            AppMethodBeat.i(45378)
            AppMethodBeat.o(45378)
        }
    }

    object NoOpAction4 : Function0<Unit> {
        override fun invoke() {
            AppMethodBeat.i(45796)
            AppMethodBeat.o(45796)
        }
    }

    private class ErrorConsumer1<T>(
        private val callback: () -> Unit
    ) : Consumer<T> {
        override fun accept(t: T) {
            AppMethodBeat.i(45498)
            callback()
            AppMethodBeat.o(45498)
        }
    }

    private class ErrorConsumer2<T>(
        private val callback: () -> Unit
    ) : Consumer<T> {
        override fun accept(t: T) {
            AppMethodBeat.i(45855)
            callback()
            AppMethodBeat.o(45855)
        }
    }

    /** Fills the relation view from the stored recommended friend and keeps its friend type. */
    private suspend fun loadRelation(userId: String) {
        val recommend = FriendHelper.getRecommendFriendByUserId(userId)
        // Binds only when the stored friend has a positive type and a label and the
        // recommend-others preference is on; otherwise the view and friendType stay as they were.
        if (recommend != null && recommend.friendType > 0 && !recommend.friendLabel.isNullOrEmpty() &&
            app.user.profile.UserInfoPrefs.INSTANCE.isRecOthersToMe()) {
            val label = app.content.JsonUtils2.fromJson(recommend.friendLabel, app.friend.model.FriendLabel::class.java)
            friendRelationView?.bind(label?.content, label?.userIconList)
            friendType = recommend.friendType
        }
    }

    /**
     * Shows the follow card when the guide asks for it (its showCard is 0 and the user has a guide
     * row in personal_page_list); null otherwise.
     */
    private suspend fun showFollowCardIfNeeded(manager: androidx.fragment.app.FragmentManager,
                                               userId: String): FollowCardDialog? {
        // An empty id returns null without running either guide query.
        if (userId.isEmpty() || FollowGuideManager.queryShowCard(userId) != 0 ||
            FollowGuideManager.countGuides(userId, "personal_page_list") < 1) {
            return null
        }
        return FollowCardDialog().also {
            it.arguments = Bundle().apply {
                putString("avatar_url", avatarUrl)
                putString("user_id", userId)
                putString("name", userTag)
            }
            // The card's button goes through onFollowClick with the card's own entrance id, so it
            // gets the same network and login checks as the page buttons.
            it.followClickListener = View.OnClickListener { onFollowClick(R.id.follow_card_btn) }
            it.show(manager, "FollowCardDialog")
        }
    }

    /** The profile's share menu: the account's blacklist status, whether user actions are hidden, the user. */
    private fun createShareChooser(blacklistStatus: Int, hideUserActions: Boolean, userId: String): ShareDialogChooser =
        app.share.PersonalShareDialog().apply {
            this.blacklistStatus = blacklistStatus
            this.hideUserActions = hideUserActions
            this.userId = userId
        }

    /** Whether the cloud config's account_ig_level (comma-separated levels) lists this level. */
    private fun isIgLevelEnabled(level: Int): Boolean =
        KvPrefs.getString("account_ig_level", "").orEmpty().split(",")
            .any { it.trim() == level.toString() }
}
