/*
 * Shows another user's profile page. onCreate reads the name, id, icon and follow status from the
 * arguments, and initViews hides the owner-only controls, draws those values and loads the works
 * list. Each onResume re-requests the profile through loadUserPosts, copies the returned
 * AccountInfo into the fields and calls bindViews, so the fields are what the views are drawn
 * from. The follow button goes through requestLogin when no one is logged in, then through
 * UserRepository follow or unfollow, which set followStatus, redraw the button and re-request the
 * profile. The recommend button opens and closes a list of suggested users, fetching it only while
 * the adapter's list is empty.
 */
package com.mi.globalTrendNews.mepage

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Toast
import com.funnypuri.client.R
import com.mi.globalTrendNews.OriginalDialogFragment
import com.mi.globalTrendNews.account.AccountInfo
import app.account.AccountManager2
import com.mi.globalTrendNews.account.parser.UserProfileParser
import com.mi.globalTrendNews.cache.user.UserCacheManager
import com.mi.globalTrendNews.follow.RecommendUser
import com.mi.globalTrendNews.follow.UserRepository
import com.mi.globalTrendNews.follow2.recommend.RecommendUserListLoader
import com.mi.globalTrendNews.helper.PermissionUtils
import com.mi.globalTrendNews.image.AvatarLoader
import com.mi.globalTrendNews.settings.AppSwitch
import com.mi.globalTrendNews.stat.LoginManager
import com.mi.globalTrendNews.stat.ReportEvent
import com.mi.globalTrendNews.utils.AnimatorEndListener
import com.mi.globalTrendNews.utils.NetworkUtils
import com.mi.globalTrendNews.utils.NumberFormatter
import com.mi.globalTrendNews.utils.RecommendAnimator
import com.network.core.base.request.RequestUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.android.synthetic.main.fragment_account.*
import kotlinx.android.synthetic.main.fragment_account.introduction as introductionView
import miui.common.network.request.RemoteRequest
import miui.common.rxbus.RxBusObserver
import java.util.Locale

class AccountFragment : BaseFragment(), View.OnClickListener {
    /**
     * The profile fields start from the arguments or these defaults and are overwritten together
     * by fetchUserInfo; bindViews reads only these fields, so changing one without calling
     * bindViews leaves the screen stale.
     */
    private var userName: String? = ""

    private var userIcon: String? = ""

    private var userGender: Int? = 0

    private var userId: String? = ""

    private var genderCode: Int? = 0

    private var introduction: String? = ""

    private var followingCount: Long? = 0

    private var fansCount: Long? = 0

    private var likeCount: Long? = 0

    /**
     * 0 means not followed and 1 means followed, as used by onClick and updateFollowButton; any
     * other value leaves the button as it was and makes its click do nothing.
     */
    private var followStatus: Int? = 0

    private var defaultAvatar: String? = ""

    private var avatarRank: Int? = 0

    /**
     * Receives the handles returned by loadFollowingList and loadFansList; it is created in
     * onCreate, and the ?. calls skip the add while it is still null.
     */
    private var disposables: e.b.b.a_2? = null

    /**
     * Handle of the latest profile request; loadUserPosts calls b() on the previous one before
     * storing the new one, so only one is kept here at a time.
     */
    private var requestDisposable: e.b.b.b_2? = null

    /**
     * Built on the first showUnfollowDialog and reused afterward, so its text keeps the userName
     * from that first call.
     */
    private var unfollowDialog: OriginalDialogFragment? = null

    private var pendingUserId: String? = null

    private var pageUserDisposable: e.b.b.b_2? = null

    /**
     * Read by the recommend button to choose between closing and opening the list; set only after
     * the open path has run.
     */
    private var isRecommendShown: Boolean = false

    private val mRxBusObserver by PermissionUtils.unsafeLazy {
        RxBusObserver(this)
    }

    /**
     * The adapter keeps the loaded users while the list is closed, so reopening reuses them
     * without a request.
     */
    private val mRecommendUserAdapter by PermissionUtils.unsafeLazy {
        AccountRecommendUserListAdapter(this)
    }

    private val mRecommendUserListLoader by PermissionUtils.unsafeLazy {
        RecommendUserListLoader(this)
    }

    companion object {
        /**
         * onCreate reads arg_user_name, arg_user_id, arg_user_icon and arg_follow_status from this
         * bundle; a null bundle keeps the field defaults, and a missing follow status reads as 0,
         * the not-followed state.
         */
        fun newInstance(args: Bundle?): AccountFragment {
            val fragment = AccountFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews() {
        super.initViews()
        to_setting_page.visibility = View.GONE
        red_dot_of_setting.visibility = View.GONE
        upload_my_works.visibility = View.GONE
        btn_recommend_user.visibility = View.VISIBLE
        setHeaderOffset(0)
        setContentOffset(0)
        tv_empty.text = getString(R.string.no_works)
        collapsingToolbarLayout.title = userName
        // Draws the argument values first; the full profile replaces them when the request started
        // in onResume answers.
        bindViews()
        loadUserWorks(getPageUserId())
        ic_back_light.setOnClickListener(this)
        follow_layout.setOnClickListener(this)
        fans_layout.setOnClickListener(this)
        edit_button.setOnClickListener(this)
        btn_recommend_user.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page id is stored through setPageUserId, and every later request and opened activity
        // reads it back with getPageUserId.
        arguments?.run {
            userName = getString("arg_user_name")
            setPageUserId(getString("arg_user_id"))
            userIcon = getString("arg_user_icon")
            followStatus = getInt("arg_follow_status")
        }
        disposables = e.b.b.a_2()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the login listener on the AccountManager2 instance when this page goes away.
        AccountManager2.getInstance().loginListener = null
        val cache = UserCacheManager.getInstance()
        val pageUserId = getPageUserId()
        // Removes this user's entry from the post cache; the null check makes a missing entry a
        // no-op.
        if (cache.userPosts[pageUserId] != null) {
            cache.userPosts.remove(pageUserId)
        }
        disposables?.b()
        requestDisposable?.b()
        pageUserDisposable?.let {
            if (!it.a()) {
                it.b()
            }
        }
    }

    override fun onResume() {
        // Runs on every return to the front, so follow state and counts changed on the follow or
        // fans screens are fetched again after coming back.
        super.onResume()
        fetchUserInfo(getPageUserId())
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_recommend_user -> {
                // The button stays unclickable until the arrow rotation ends, where
                // createArrowAnimation sets it back, or until the load fails, so a second tap
                // cannot start a second animation or request.
                btn_recommend_user.isClickable = false
                if (isRecommendShown) {
                    btn_recommend_user.clearAnimation()
                    // With isRecommendShown true, up is false, so the arrow turns from 180 to 360
                    // degrees.
                    btn_recommend_user.animation = createArrowAnimation(!isRecommendShown)
                    RecommendAnimator.getInstance()?.let { recommendAnimator ->
                        val recommendLayout: View = layout_recommend_user
                        // Animates the list's height from its current value down to 0; if
                        // getInstance returns null, no animation runs but the state below still
                        // flips to closed.
                        val animator = recommendAnimator.createHeightAnimator(recommendLayout, recommendLayout.height, 0)
                        animator.addListener(AnimatorEndListener(recommendLayout))
                        animator.start()
                    }
                    isRecommendShown = false
                    EventTracker.report("RecommendedList_Close", getPageName())
                    pendingUserId = null
                    btn_recommend_user.setBackgroundResource(R.drawable.account_recommend_user_btn_open_bg)
                } else {
                    btn_recommend_user.setImageResource(R.drawable.recommend_user_bt_loading)
                    // Appends users only when given a list; the cached path passes null and just
                    // replays the arrow and marks the list shown. isRecommendShown is still false
                    // when the arrow is built, so up is true and it turns from 0 to 180 degrees
                    // before the flag is set.
                    val onLoaded: (List<RecommendUser>?) -> Unit = { users ->
                        if (users != null) {
                            mRecommendUserAdapter.dataList.addAll(users)
                            mRecommendUserAdapter.notifyDataSetChanged()
                        }
                        btn_recommend_user.clearAnimation()
                        btn_recommend_user.animation = createArrowAnimation(!isRecommendShown)
                        isRecommendShown = true
                    }
                    // Only re-enables the button; isRecommendShown stays false, so the next tap
                    // tries again.
                    val onFailed: () -> Unit = {
                        btn_recommend_user.isClickable = true
                    }
                    // the list is only requested while the adapter holds no users yet
                    if (mRecommendUserAdapter.dataList.isEmpty()) {
                        // A null or empty result counts as a failure, so the adapter stays empty
                        // and the next tap requests again.
                        mRecommendUserListLoader.loadRecommendUsers { users: List<RecommendUser>? ->
                            if (users.isNullOrEmpty()) onFailed() else onLoaded(users)
                        }
                    } else {
                        // Users already held by the adapter are shown without a new request.
                        onLoaded(null)
                    }
                }
            }
            R.id.ic_back_light -> activity?.onBackPressed()
            R.id.edit_button -> {
                // When offline only a toast is shown and followStatus is untouched.
                if (!NetworkUtils.isNetworkAvailable()) {
                    Toast.makeText(
                        view?.context,
                        R.string.net_gardanex,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    when (followStatus) {
                        0 -> {// 关注逻辑
                            EventTracker.report("follow_btn", getPageName())
                            if (!AccountManager2.getInstance().isLoggedIn()) {
                                // The follow runs only after a login that succeeds while the
                                // fragment is still added; a cancelled login does nothing here,
                                // because onCancel defaults to an empty lambda.
                                requestLogin({
                                    // 等待登录后自动执行关注逻辑
                                    handleFollow()
                                })
                            } else {
                                handleFollow()
                            }
                        }
                        1 -> {// 取关逻辑
                            EventTracker.report("following_btn", getPageName())
                            if (!AccountManager2.getInstance().isLoggedIn()) {
                                // Unfollow uses the same login gate, but goes through the
                                // confirmation dialog rather than straight to handleUnfollow.
                                requestLogin({
                                    showUnfollowDialog()
                                })
                            } else {
                                showUnfollowDialog()
                            }
                        }
                    }
                }
            }
            R.id.follow_layout -> {// 点击关注量
                EventTracker.report("following", getPageName())
                if (!AccountManager2.getInstance().isLoggedIn()) {
                    // Opens the page user's following list after the same login gate.
                    requestLogin({ PermissionUtils.startFollowActivity(getPageUserId()) })
                } else {
                    PermissionUtils.startFollowActivity(getPageUserId())
                }
            }
            R.id.fans_layout -> {// 点击粉丝量
                EventTracker.report("followers", getPageName())
                if (!AccountManager2.getInstance().isLoggedIn()) {
                    requestLogin({ PermissionUtils.startFansActivity(getPageUserId()) })
                } else {
                    PermissionUtils.startFansActivity(getPageUserId())
                }
            }
        }
        // Reports the click after the when block, including branches that only start an async
        // action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Called from initViews with the argument values and again after each profile response, so
     * every view it touches is set in both directions, such as hiding the gender icon, rather than
     * relying on a fresh layout.
     */
    private fun bindViews() {
        AvatarLoader.loadAvatar(iv_avatar, userIcon, defaultAvatar, null)
        onUserGenderChanged(userGender)

        tv_nickname.text = this.userName ?: ""
        // An empty or null id clears the label; otherwise, for userId 123, the label reads the
        // account_id_key text, a colon and 123, formatted with Locale.US.
        if (TextUtils.isEmpty(this.userId)) {
            tv_id.text = ""
        } else {
            tv_id.text = java.lang.String.format(Locale.US,
                "%s: %s",
                resources.getString(R.string.account_id_key),
                this.userId)
        }
        // 1 shows the male icon, 2 the female one; any other value, null included, hides it.
        when (genderCode) {
            1 -> {
                gender.visibility = View.VISIBLE
                gender.setImageResource(R.drawable.male)
            }
            2 -> {
                gender.visibility = View.VISIBLE
                gender.setImageResource(R.drawable.female)
            }
            else -> {
                gender.visibility = View.GONE
            }
        }

        updateFollowButton()

        follow_people_count.text = NumberFormatter.format(followingCount)
        like_count.text = NumberFormatter.format(likeCount)
        fans_count.text = NumberFormatter.format(fansCount)
        PermissionUtils.showAvatarRank(iv_avatar_rank, avatarRank ?: 0)

        // TextUtils.isEmpty treats null and "" alike, so either one hides the introduction.
        if (TextUtils.isEmpty(introduction)) {
            introductionView.visibility = View.GONE
        } else {
            introductionView.visibility = View.VISIBLE
            introductionView.text = this.introduction
        }

        updateAvatarRank(avatarRank)
    }

    private fun updateFollowButton() {
        val pageUserId = getPageUserId()
        // On the logged-in user's own page the follow button is hidden whatever followStatus says;
        // TextUtils.equals treats two nulls as equal, so a null page id with no logged-in id also
        // hides it.
        if (TextUtils.equals(pageUserId, AccountManager2.getInstance().getUserId())) {
            edit_button.visibility = View.GONE
            return
        }

        val status = followStatus
        // Other values leave visibility and state as they were, including the state set by
        // setState(2).
        when (status) {
            0 -> {// 未关注
                edit_button.visibility = View.VISIBLE
                edit_button.setFollowing(false)
            }
            1 -> {// 关注
                edit_button.visibility = View.VISIBLE
                edit_button.setFollowing(true)
            }
            else -> {}
        }
    }

    private fun showUnfollowDialog() {
        if (unfollowDialog == null) {
            unfollowDialog = OriginalDialogFragment()
                .withContent(String.format(getString(R.string.cancel_following),
                userName))
                .withConfirmText(R.string.cancel)
                .withCancelText(R.string.not_follow_any_more)
            // Only onPositiveClick goes on to handleUnfollow; onNegativeClick just reports the
            // click.
            unfollowDialog?.setCallback(object : OriginalDialogFragment.Callback {
                override fun onNegativeClick() {
                    trackClickUnfollowPopup("confirm")
                }

                override fun onPositiveClick() {
                    trackClickUnfollowPopup("cancel")

                    handleUnfollow()
                }
            })
        }
        unfollowDialog?.let {
            // The exposure event is reported each time the dialog is shown, not only when it is
            // first built.
            it.showFragment(fragmentManager)
            trackUnfollowPopupExposure()
        }
    }

    private fun handleFollow() {
        val userId = getPageUserId()
        if (userId != null) {
            // The button stays in state 2 until the request answers; on error updateFollowButton
            // redraws it from the unchanged followStatus, and on success the profile is
            // re-requested so the counts refresh.
            edit_button.setState(2)
            loadFollowingList(userId,
                success = {
                    fetchUserInfo(userId)
                },
                error = {
                    updateFollowButton()
                })
        }
    }

    private fun handleUnfollow() {
        val userId = getPageUserId()
        if (userId != null) {
            // Same flow as handleFollow, but the success path reads getPageUserId again when the
            // response arrives.
            edit_button.setState(2)
            loadFansList(userId,
                success = {
                    fetchUserInfo(getPageUserId())
                },
                error = {
                    updateFollowButton()
                })
        }
    }

    private fun trackUnfollowPopupExposure() {
        // Sends imp_unfollow_popup with source set to profile; the report flag is recomputed from
        // AppSwitch and LoginManager on each call.
        ReportEvent("imp_unfollow_popup",
            hashMapOf<String, String?>().apply {
                put("source", "profile")
            },
            null, null, null, null, null, null,
            false, false, true,
            AppSwitch.isReportEnabled() && LoginManager.getCurrentUser() != null,
            false, false, null).report()
    }

    /**
     * position is the label passed in by the dialog callbacks in showUnfollowDialog.
     */
    fun trackClickUnfollowPopup(position: String) {
        ReportEvent("click_unfollow_popup",
            hashMapOf<String, String?>().apply {
                put("position", position)
            },
            null, null, null, null, null, null,
            false, false, true,
            AppSwitch.isReportEnabled() && LoginManager.getCurrentUser() != null,
            false, false, null).report()
    }

    private fun fetchUserInfo(userId: String?) {
        // An empty or null id returns before any request is made.
        if (TextUtils.isEmpty(userId)) {
            return
        }
        loadUserPosts(userId,
            success = { info ->
                userName = info.name
                userIcon = info.icon
                userGender = info.userGender
                this.userId = info.userId
                genderCode = info.gender
                introduction = info.introduction
                followingCount = info.followingCount
                fansCount = info.fansCount
                likeCount = info.likeCount
                followStatus = info.followStatus
                defaultAvatar = info.defaultAvatar
                avatarRank = info.avatarRank
                bindViews()
            })
    }

    /**
     * up true turns from 0 to 180 degrees and false from 180 to 360, around the view's centre;
     * fillAfter keeps the final angle after the 200 ms run and its 10 ms start offset.
     */
    private fun createArrowAnimation(up: Boolean): RotateAnimation {
        val from = if (up) 0 else 180
        val to = if (up) 180 else 360
        val rAnimation = RotateAnimation(from.toFloat(),
            to.toFloat(),
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f)
        rAnimation.interpolator = LinearInterpolator()
        rAnimation.duration = 200
        rAnimation.repeatCount = 0
        rAnimation.fillAfter = true
        rAnimation.startOffset = 10

        rAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationEnd(animation: Animation) {
                // Re-enables the recommend button after each rotation; the ?. skips this when the
                // view lookup yields null.
                btn_recommend_user?.isClickable = true
            }

            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        return rAnimation
    }

    private fun loadFollowingList(
        userId: String?,
        success: () -> Unit,
        error: () -> Unit
    ) {
        // followStatus changes only when the answered id still equals the page id, so a reply for
        // another id leaves this page's button alone; success runs in both cases.
        val disposable = UserRepository.follow(userId, { _ ->
            if (TextUtils.equals(userId, getPageUserId())) {
                followStatus = 1
                updateFollowButton()
            }
            success()
        }, { _ ->
            error()
        })
        // Stored in disposables, the object onDestroy calls b() on.
        disposables?.b(disposable)
    }

    private fun loadFansList(
        userId: String?,
        success: () -> Unit,
        error: () -> Unit
    ) {
        // Mirrors loadFollowingList, but calls UserRepository.unfollow and sets followStatus to 0.
        val disposable = UserRepository.unfollow(userId, { _ ->
            if (TextUtils.equals(userId, getPageUserId())) {
                followStatus = 0
                updateFollowButton()
            }
            success()
        }, { _ ->
            error()
        })
        disposables?.b(disposable)
    }

    private fun loadUserPosts(
        userId: String?,
        success: (AccountInfo) -> Unit,
        error: () -> Unit = {}
    ) {
        if (TextUtils.isEmpty(userId)) {
            return
        }

        // The previous profile request's handle is passed to b() first, so repeated onResume calls
        // keep only the newest handle in requestDisposable.
        requestDisposable?.b()

        // Parameters are the basic request parameters plus userId; the response is parsed by
        // UserProfileParser, and success receives it as AccountInfo.
        val params: MutableMap<String, String?> = RequestUtils.getBasicParams()
        params["userId"] = userId
        val req = RemoteRequest(1).apply {
            this.params = params
            parser = UserProfileParser
            autoRetry = true
        }

        // The handle of this chain replaces requestDisposable.
        requestDisposable = req.subscribeOn(e.b.h.b_2.a())
            .a(e.b.a.a.b_2.a())
            .c(e.b.h.b_2.a())
            .d()
            .a({ info ->
                success(info)
            }, { _ ->
            })
    }

    private fun requestLogin(
        onSuccess: () -> Unit,
        onCancel: () -> Unit = {}
    ) {
        // Without a context no login is started and neither callback runs.
        val context = context
        if (context != null) {
            AccountManager2.getInstance().login(context,
                "personal_center",
                getString(R.string.login_guide_msg3)) { loggedIn: Boolean ->
                if (isAdded && loggedIn) {
                    onSuccess()
                } else {
                    onCancel()
                }
            }
        }
    }
}
