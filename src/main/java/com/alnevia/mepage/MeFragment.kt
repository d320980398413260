/*
 * Drives the signed-in user's own profile page: it fills the header from the cached session
 * account, then refreshes it from the network whenever the page becomes visible, resumes or is
 * asked to refresh. loadUserFromNet is the hub: after a fetch it stores the account, rebinds the
 * header, may start the edit-button text swap, records the first load, saves user info in the
 * background and checks level changes. View lookups go through a per-view cache that is cleared in
 * onDestroyView, so every lookup must happen while the view exists. The hasLoadedUser and loggedIn
 * flags, set during the lifecycle, decide when the alteno guide appears, when works lists refresh
 * and whether any fetch runs.
 */
package com.alnevia.mepage

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util2.CommonUtils
import app.account.AccountInfo
import app.account.AccountManager2
import account.login.LoginCallback
import app.abtest.RemoteConfigCache
import app.abtest.RemoteConfigHelper
import app.alteno.share.AltenoShareDialog
import app.alteno.share.AltenoShareManager
import app.video.upload.VideoUploadManager
import app.upload.limit.UploadLimitManager
import app.news.RefreshSituation
import app.deeplink.model.ExitVideoData
import app.home.fragment.FollowingContract
import app.user.settings.UserInfoPrefs
import app.image.ImageLoader
import user.level.CreatorLevelHelper
import user.level.LevelIconUtils
import app.me.listeners.ChangeTextAnimationListener
import app.me.listeners.fetchAccountInfo
import app.me.listeners.MeAnalysisObserver
import app.me.listeners.MePageFragment
import app.me.listeners.MeProfileObserver
import app.me.listeners.MeRefreshObserver
import app.me.listeners.MeReloadObserver
import app.me.listeners.MeUserInfoObserver
import app.me.listeners.MeVideoClickObserver
import app.share.ShareMenuBase
import app.event.UserEvent
import app.profile.ProfileEntryHelper
import app.status.PrefsHelper
import app.cloudconfig.KvPrefs
import app.report.ReportEvent
import app.report.SensorsDataWrapper
import app.share.ShareHelper
import app.share.ShareStyleHelper
import friend.dialog.FriendPreferences
import app.feed.diff.ZalsaViaDiffCallback
import app.util.AvatarUtils
import app.util.DateUtils2
import app.util4.DisplayUtils
import app.util.NumberFormatter as NumberFormatUtil
import app.util.UrlUtils
import app.core.util.UserStatusUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.google.android.material.appbar.AppBarLayout
import com.alnevia.data.beans.ShareInfo
import com.alnevia.share.ShareDialogChooser
import com.alnevia.view.FollowButton
import com.alnevia.view.flowview.ZalsaViaView
import app.util3.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.content.DensityUtils
import common.core.event.EventBus
import app.coroutine.AppDispatchers

import java.util.Locale

class MeFragment : MePageFragment(), View.OnClickListener,
    FollowingContract {

    /**
     * Lookups keyed by view id; cleared when the view is destroyed so stale views from an earlier
     * view hierarchy are never returned.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Read from prefs in onCreate; once the creator entry is tapped, it is set false both here and
     * in prefs, so the dot appears only until the first tap.
     */
    private var showCreatorRedDot = false
    /**
     * Holds widgetType from the last bound account; passed to AvatarDialog when the badge is
     * tapped.
     */
    private var awsLevel: Int = 0
    private var accountType = 0
    /**
     * False until the first successful network load of this instance; it then gates the alteno
     * guide, the page-show report and works/likes refreshes.
     */
    @JvmField internal var hasLoadedUser = false
    /**
     * Read once in onCreate; logging in later through openUpload does not update it, so fetches
     * stay off until a new instance is created.
     */
    @JvmField internal var loggedIn = false
    private var badgeType = 0
    /**
     * Read by the first-load page-show report; nothing in this class assigns it.
     */
    private var pageSource: String? = null
    private var avatarBadgeUrl: String? = ""
    private var avatarBadgeLink: String? = ""
    /**
     * Filled by shareProfile and handed to the share dialog when it is shown.
     */
    private var shareParams: Map<String, String> = mutableMapOf()
    private var shareDialog: ShareDialogChooser? = null
    private var altenoFragment: AltenoShareDialog? = null
    /**
     * The running profile fetch; loadUserFromNet checks it so overlapping triggers start only one
     * fetch.
     */
    private var readJob: Job? = null
    var levelJob: Job? = null
    private var altenoJob: Job? = null

    /**
     * Built on first use, so it needs the fragment attached for resources. Characters 19 to 24 of
     * the guide string are coloured, and the character at index 18 is replaced by an 18dp icon.
     */
    private val editTextTitle by lazy {
        val spannableString = SpannableString(getString(R.string.me_btn_guide))
        spannableString.setSpan(
            ForegroundColorSpan(
                resources.getColor(R.color.color_ff7c00)
            ), 19, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Bounds must be set before wrapping the drawable in an ImageSpan, or the icon has no size
        // to draw at.
        val drawable =
            resources.getDrawable(R.drawable.alteno_share_poster_content_icon)
        drawable.setBounds(
            0,
            0,
            DensityUtils.dpToPx(18f),
            DensityUtils.dpToPx(18f)
        )
        spannableString.setSpan(
            ImageSpan(drawable),
            18, 19,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString
    }
    /**
     * Runs each time views are set up: it hides the follow/back controls that only apply to other
     * users' pages, wires every clickable view to onClick and shows the settings dot only when a
     * newer version exists than the one recorded at the last profile update.
     */
    override fun setupViews() {
        super.setupViews()
        (findViewCached(R.id.follow_button) as FollowButton).visibility = View.GONE
        (findViewCached(R.id.ic_back_light) as ImageView).visibility = View.GONE
        (findViewCached(R.id.iv_share) as ImageView).visibility = View.VISIBLE
        (findViewCached(R.id.creator_red_dot) as ImageView).visibility = if (showCreatorRedDot) View.VISIBLE else View.INVISIBLE
        (findViewCached(R.id.layout_creator) as LinearLayout).visibility = View.VISIBLE
        (findViewCached(R.id.iv_share) as ImageView).setOnClickListener(this)
        (findViewCached(R.id.to_setting_page) as ImageView).setOnClickListener(this)
        (findViewCached(R.id.upload_my_works) as TextView).setOnClickListener(this)
        (findViewCached(R.id.follow_layout) as RelativeLayout).setOnClickListener(this)
        (findViewCached(R.id.fans_layout) as RelativeLayout).setOnClickListener(this)
        (findViewCached(R.id.layout_creator) as LinearLayout).setOnClickListener(this)
        (findViewCached(R.id.iv_avatar_badge) as ImageView).setOnClickListener(this)
        (findViewCached(R.id.ll_edit) as LinearLayout).visibility = View.VISIBLE
        (findViewCached(R.id.edit_tv) as TextView).setOnClickListener(this)
        (findViewCached(R.id.iv_add_friend) as ImageView).setOnClickListener(this)
        (findViewCached(R.id.level_view) as ImageView).setOnClickListener(this)
        // Fills the header from the cached account before any fetch. Passing hasLoadedUser means
        // the alteno guide shows here only when views are rebuilt after a successful load.
        bindUserInfo(AccountManager2.getInstance().account, hasLoadedUser)
        (findViewCached(R.id.rl_setting) as RelativeLayout).visibility = View.VISIBLE
        (findViewCached(R.id.red_dot_of_setting) as ImageView).visibility = if (CommonUtils.hasNewVersion() && PrefsHelper.getInt("last_profile_update_version", 0) < KvPrefs.getInt("newest_version_code", 0)) View.VISIBLE else View.GONE
        // Matched by removeListener in onDestroy; upload share events then refresh the works list.
        VideoUploadManager.getInstance().addListener(contentClickedListener)
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewCached(resId: Int): T {
        var view: View? = viewCache.get(resId)
        if (view == null) {
            view = getView()?.findViewById(resId)
            if (view != null) {
                viewCache.put(resId, view)
            }
        }
        return view as T
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Each time the page becomes visible it triggers a fetch; loadUserFromNet drops the call
        // if one is already running.
        if (visible) {
            loadUserFromNet()
        }
    }

    /**
     * Builds the share parameters for the user's profile page.
     */
    fun shareProfile() {
        // Falls back to an empty share URL when no account is cached, and to the string resource
        // when the remote share text is missing or empty.
        val shareInfo = ShareInfo().apply {
            shareUrl = AccountManager2.getInstance().account?.shareUrl ?: ""
            var title = ShareStyleHelper.INSTANCE.getShareTextInfo()?.getProfile() ?: ""
            if (title.isEmpty()) {
                title = getString(R.string.share_profile_title)
            }
            // The chosen title is used as a format string with trackId as its argument.
            this.title = String.format(title, trackId)
            isProfile = true
        }

        // Also pushes the new config into a dialog that already exists; onClick then builds a new
        // dialog and passes shareParams to it directly.
        shareParams = ShareHelper.buildShareConfig(activity, shareInfo)
        shareDialog?.shareConfig = shareParams
    }

    /**
     * 是否显示个人作品区域
     *
     * @param hasWorks
     */
    fun showWorksList(hasWorks: Boolean) {
        // onViewCreated passes loggedIn here, so a signed-in user gets the works pager set up with
        // their own id and nickname; the app bar is expanded either way.
        if (hasWorks) {
            val sessionHolder = AccountManager2.getInstance()
            setupPager(sessionHolder.userId, sessionHolder.accountInfo?.nickName, true)
            (findViewCached(R.id.works_list_zone) as LinearLayout).visibility = View.VISIBLE
            (findViewCached(R.id.no_works_zone) as LinearLayout).visibility = View.GONE
        } else {
            (findViewCached(R.id.works_list_zone) as LinearLayout).visibility = View.GONE
            (findViewCached(R.id.no_works_zone) as LinearLayout).visibility = View.VISIBLE
        }
        (findViewCached(R.id.app_bar_layout) as AppBarLayout).setExpanded(true)
    }

    private fun hideAltenoGuide() {
        (findViewCached(R.id.space_alteno) as Space).visibility = View.GONE
        (findViewCached(R.id.iv_alteno_guide) as ImageView).visibility = View.GONE
        (findViewCached(R.id.iv_alteno_guide) as ImageView).clearAnimation()
    }

    /**
     * Required by FollowingContract; this page has no following feed to refresh.
     */
    override fun refreshFollowing() {
    }

    override fun getCurrentPage(): Int {
        return BASE_INDEX
    }

    /**
     * Nothing runs when signed out or while a previous fetch is still active. The coroutine
     * belongs to the view's lifecycle, so it is cancelled when the view is destroyed and the
     * fragment must already have a view.
     */
    fun loadUserFromNet() {
        if (loggedIn) {
            if (readJob?.isActive == true) {
                return
            }
            readJob = viewLifecycleOwner.lifecycleScope.launch {
                val uid = AccountManager2.getInstance().userId
                // An empty user id ends the coroutine here, which also skips the add-friend dot
                // check at the end.
                if (TextUtils.isEmpty(uid)) {
                    return@launch
                }
                // The fetch runs on the IO dispatcher; a null result skips every account step
                // below but still reaches the red-dot check.
                val account = withContext(AppDispatchers.io()) { fetchAccountInfo(uid) }
                account?.let {
                    // The profile carries no credentials: the session's stay on it, as
                    // AccountManager2.refreshUserInfo keeps them, so the user stays signed in.
                    AccountManager2.getInstance().account?.let { session ->
                        it.externalId = session.externalId
                        it.token = session.token
                    }
                    AccountManager2.getInstance().updateAccount(it)
                    // Posted so other screens listening on this channel receive the refreshed
                    // account.
                    EventBus.get().getChannel("me_page_refresh_user_success").postValue(it)
                    UserStatusUtils.saveStatus(it.status)
                    // first is true only on the first successful fetch of this fragment instance,
                    // which is when the alteno guide is offered.
                    bindUserInfo(it, !hasLoadedUser)
                    // refreshEditTextDelayed is suspended inline here, so the steps below it wait
                    // out its delay (1 s here) whenever the guide swap goes ahead.
                    if (levelJob?.isActive != true) {
                        refreshEditTextDelayed(it, true)
                    }

                    // The page-show report goes out once per fragment instance, on the first
                    // successful load.
                    if (!hasLoadedUser) {
                        hasLoadedUser = true
                        ShareMenuBase.reportPageShow(pageSource)
                    }
                    // Compares the fetched profile with the cached gender and age values and
                    // reports changes; it runs off the main thread.
                    withContext(AppDispatchers.background()) { SaveUserCollectionInfo(it) }
                    // Level-up transitions are shown only while the page is on screen.
                    if (isVisible) {
                        updateLevel(it)
                    }
                }
                updateAddFriendRedDot()
            }
        }
    }

    /**
     * Swaps the edit button text between the default tip and the profile guide, unless the
     * profile is already complete.
     */
    suspend fun refreshEditTextDelayed(accountInfo: AccountInfo?, shortDelay: Boolean) {
        if (accountInfo == null) {
            return
        }
        // The whole swap is switched off by the remote user_profile config.
        val config = RemoteConfigHelper.getConfig("user_profile", RemoteConfigHelper.AltenoGuideConfig::class.java)
        if (!config.isEnabled()) {
            return
        }
        // A profile with both gender and birthday set counts as complete; the text is reset and
        // any level job is cancelled instead.
        if (accountInfo.gender != 0 && !accountInfo.birthday.isNullOrEmpty()) {
            resetEditText()
            return
        }
        // Delay: 1000 ms when shortDelay is true, 5000 ms otherwise.
        if (shortDelay) {
            delay(1000)
        } else {
            delay(5000)
        }
        (findViewCached(R.id.edit_tv) as TextView).text =
            (if ((findViewCached(R.id.edit_tv) as TextView).text == editTextTitle) {
                context?.let {
                    ProfileEntryHelper.INSTANCE.getCompletionText(
                        it
                    )
                }
            } else {
                editTextTitle
            })
        // A 150 ms pop-in: alpha from 0.2 to 1 and scale from half size to full, pivoting on the
        // view's centre.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(AlphaAnimation(0.2f, 1f))
        animationSet.addAnimation(
            ScaleAnimation(
                0.5f,
                1f,
                0.5f,
                1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        )
        animationSet.duration = 150
        animationSet.setAnimationListener(ChangeTextAnimationListener(this))
        (findViewCached(R.id.edit_tv) as TextView).startAnimation(animationSet);
    }

    /**
     * Shows the full transition (2) when the helper reports a level-up, or the milder one (1) for
     * an earlier level-up, then records the new level.
     */
    private fun updateLevel(accountInfo: AccountInfo) {
        if (CreatorLevelHelper.checkLevelUp()) {
            AppUtils.showLevelTransition(
                activity as FragmentActivity?,
                findViewCached(R.id.level_transition_view),
                2
            )
        } else if (CreatorLevelHelper.checkLastLevelUp()) {
            AppUtils.showLevelTransition(
                activity as FragmentActivity?,
                findViewCached(R.id.level_transition_view),
                1
            )
        }
        val level = CreatorLevelHelper.getLastLevel()
        val newLevel = accountInfo.level
        // The upload limit is reset only when a step is crossed: 0 to any positive level (0→1 or
        // 0→4), or from 1–3 to above 3 (2→4). A change of 4→5 or 1→2 keeps the limit.
        if ((level == 0 && newLevel > 0) || (level in 1..3 && newLevel > 3)) {
            UploadLimitManager.resetLimit(AccountManager2.getInstance().userId)
        }
        // Stored after the comparison so the next load compares against this level.
        CreatorLevelHelper.setLastLevel(newLevel)
    }

    private fun notifyUserEvent() {
        // Posts an autoplay event to the works view model, if one exists, as the page hides.
        worksViewModel?.autoPlay?.postValue(UserEvent(1))
    }

    /**
     * Restores the completion text and stops any running animation and level job, so the guide
     * swap cannot finish while the page is hidden.
     */
    private fun resetEditText() {
        (findViewCached(R.id.edit_tv) as TextView?)?.clearAnimation()
        (findViewCached(R.id.edit_tv) as TextView?)?.text = context?.let { ProfileEntryHelper.INSTANCE.getCompletionText(it) }
        levelJob?.cancel()
    }

    /**
     * Shows the guide only when the share entry may be shown, and hides it on its own after five
     * seconds. Cancelling the old timer first leaves a single timer running.
     */
    private fun showAltenoGuide() {
        if (AltenoShareManager.canShowShareEntry()) {
            (findViewCached(R.id.space_alteno) as Space).visibility = View.VISIBLE
            (findViewCached(R.id.iv_alteno_guide) as ImageView).visibility = View.VISIBLE
            altenoJob?.cancel()
            altenoJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(5_000)
                hideAltenoGuide()
            }
            // Impression event for the guide; instant = false leaves the event out of immediate
            // sending.
            val event = ReportEvent(
                "imp_alteno_personal", HashMap<String, String>(), null, null, null, null, null, null,
                false, false, true, SensorsDataWrapper.instance().reportEnabled, false, false
            )
            event.instant = false
            event.send()
        } else {
            hideAltenoGuide()
        }
    }

    /**
     * Signed-out users go through login first and reach the upload page only on success; a failed
     * login does nothing.
     */
    fun openUpload(pageFrom: String) {
        if (loggedIn) {
            AppUtils.openUploadPage(activity, null, pageFrom)
        } else {
            context?.let {
                AccountManager2.getInstance().login(
                    it,
                    "upload_video",
                    getString(R.string.no_videos_guide),
                    object : LoginCallback {

                        override fun onSuccess(
                            status: Int,
                            accountInfo: AccountInfo
                        ) {
                            AppUtils.openUploadPage(
                                activity,
                                null,
                                pageFrom
                            )
                        }

                        override fun onError(status: Int) {
                            /* do nothing */

                        }

                    })
            }
        }
    }

    /**
     * A null account clears the header and hides alteno. In both cases the edit text ends at the
     * default tip, overwriting any guide text.
     */
    fun bindUserInfo(accountInfo: AccountInfo?, first: Boolean) {
        // Stores accountType, badge and widget fields for later settings and badge clicks, then
        // fills each header view.
        if (accountInfo != null) {
            accountType = accountInfo.accountType
            AvatarUtils.bindAvatar(
                (findViewCached(R.id.iv_avatar) as ImageView),
                accountInfo.iconUrl,
                accountInfo.userRank
            )
            (findViewCached(R.id.tv_nickname) as TextView).text = accountInfo.nickName
            // The displayed id comes from the account manager, not from accountInfo; an empty id
            // clears the label.
            AccountManager2.getInstance().accountId.let {
                if (TextUtils.isEmpty(it)) {
                    (findViewCached(R.id.tv_id) as TextView).text = ""
                } else {
                    (findViewCached(R.id.tv_id) as TextView).text =
                        String.format(
                            Locale.US,
                            "%s: %s",
                            resources.getString(R.string.account_id_key),
                            it
                        )
                }
            }

            // Gender codes: 1 shows the male icon, 2 the female icon, and any other value hides
            // the icon.
            when (accountInfo.gender) {
                1 -> {
                    (findViewCached(R.id.gender) as ImageView).visibility = View.VISIBLE
                    (findViewCached(R.id.gender) as ImageView).setImageResource(R.drawable.male)
                }
                2 -> {
                    (findViewCached(R.id.gender) as ImageView).visibility = View.VISIBLE
                    (findViewCached(R.id.gender) as ImageView).setImageResource(R.drawable.female)
                }
                else -> (findViewCached(R.id.gender) as ImageView).visibility = View.GONE
            }
            badgeType = accountInfo.badgeType
            avatarBadgeUrl = accountInfo.topicWidgetUrl
            avatarBadgeLink = accountInfo.topicLink
            awsLevel = accountInfo.widgetType
            AvatarUtils.showBadge(
                (findViewCached(R.id.iv_avatar_badge) as ImageView),
                avatarBadgeUrl,
                badgeType
            )
            (findViewCached(R.id.follow_people_count) as TextView).text =
                NumberFormatUtil.formatCount(accountInfo.followCount, false)
            (findViewCached(R.id.like_count) as TextView).text =
                NumberFormatUtil.formatCount(accountInfo.likedCount, false)
            (findViewCached(R.id.fans_count) as TextView).text =
                NumberFormatUtil.formatCount(accountInfo.fansCount, false)
            // A null introduction leaves the current text in place; an empty one shows the default
            // prompt.
            if (accountInfo.introduction != null) {
                if (TextUtils.isEmpty(accountInfo.introduction)) {
                    (findViewCached(R.id.introduction) as TextView).text =
                        resources.getString(R.string.introduction)
                } else {
                    (findViewCached(R.id.introduction) as TextView).text = accountInfo.introduction
                }
            }
            LevelIconUtils.setLevelIcon(findViewCached(R.id.level_view) as ImageView?, accountInfo.level)
            val zPoint = accountInfo.points
            (findViewCached(R.id.fl_alteno) as ConstraintLayout).visibility = View.VISIBLE
            (findViewCached(R.id.tv_alteno) as TextView).text =
                NumberFormatUtil.formatCount(zPoint.toLong(), false)
            (findViewCached(R.id.tv_alteno) as TextView).setOnClickListener(this)
            (findViewCached(R.id.iv_alteno_guide) as ImageView).setOnClickListener(this)
            // Only callers that pass first=true offer the alteno guide: the first network load, or
            // setupViews after a load.
            if (first) {
                showAltenoGuide()
            }
        } else {
            (findViewCached(R.id.iv_avatar) as ImageView).setImageResource(R.drawable.account_my_default_avatar)
            (findViewCached(R.id.tv_nickname) as TextView).text = ""
            (findViewCached(R.id.tv_id) as TextView).text = ""
            (findViewCached(R.id.introduction) as TextView).text = ""
            (findViewCached(R.id.gender) as ImageView).visibility = View.GONE
            (findViewCached(R.id.fl_alteno) as ConstraintLayout).visibility = View.GONE
        }
        context?.let { (findViewCached(R.id.edit_tv) as TextView).text = ProfileEntryHelper.INSTANCE.getCompletionText(it) }
    }

    /**
     * Runs after every fetch attempt: nothing happens when recommending others is disabled or
     * friends were already checked today; otherwise the new-friend check runs on IO and sets the
     * dot.
     */
    private suspend fun updateAddFriendRedDot() {
        if (UserInfoPrefs.isRecOthersToMeEnabled().not()) {
            return
        }
        val updateTime = FriendPreferences.getFriendUpdateTime()
        if (DateUtils2.isToday(updateTime)) {
            return
        }
        val needShow = withContext(AppDispatchers.io()) { FriendPreferences.hasNewFriends(updateTime) }
        (findViewCached(R.id.iv_add_friend_red_dot) as ImageView).setVisibility(if (needShow) View.VISIBLE else View.GONE)
    }

    /**
     * 暂停或不显示我页面时候的公共操作
     */
    override fun onPageHidden() {
        uploadingView?.setEnable(false)
        resetEditText()
        notifyUserEvent()
    }

    /**
     * Each observer is tied to this fragment's lifecycle, so it stops receiving events when the
     * fragment is destroyed. Events are routed to the handlers that receive this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.get().getLiveChannel("topping").observe(
            this,
            MeRefreshObserver(
                this
            )
        )
        EventBus.get().getLiveChannel("account_change").observe(
            this,
            MeProfileObserver(
                this
            )
        )
        EventBus.get().getLiveChannel("delete_video").observe(
            this,
            MeVideoClickObserver(
                this
            )
        )
        EventBus.get().getChannel("update_user_info_success").observe(
            this,
            MeUserInfoObserver(
                this
            )
        )
        EventBus.get().getChannel("draft_delete").observe(
            this,
            MeReloadObserver(
                this
            )
        )
        EventBus.get().getChannel("data_center_shot").observe(
            this,
            MeAnalysisObserver(
                this
            )
        )
    }

    override fun onClick(v: View) {
        // Each branch opens its destination and then reports the click under its own label.
        when (v.id) {
            R.id.to_setting_page -> {
                (findViewCached(R.id.red_dot_of_setting) as ImageView).visibility = View.GONE
                AppUtils.openSettings(
                    activity,
                    1,
                    accountType
                )
                ShareMenuBase.reportClick("settings")
            }

            R.id.iv_share -> {
                // shareProfile runs first so shareParams holds this profile's config when the new
                // dialog is shown.
                shareProfile()
                shareDialog =
                    CommonUtils.createShareInfo(
                        0,
                        true,
                        ""
                    )
                shareDialog?.show((activity as FragmentActivity?)?.supportFragmentManager, shareParams)
                ShareMenuBase.reportClick("share")
            }

            R.id.follow_layout -> {
                AppUtils.openFollowingPage(AccountManager2.getInstance().userId)
                ShareMenuBase.reportClick("following")
            }

            R.id.fans_layout -> {
                AppUtils.openFansPage(AccountManager2.getInstance().userId)
                ShareMenuBase.reportClick("followers")
            }

            R.id.layout_creator -> {
                // The creator dot is cleared and persisted as seen only on the first tap.
                if (showCreatorRedDot) {
                    (findViewCached(R.id.creator_red_dot) as ImageView).visibility = View.INVISIBLE
                    PrefsHelper.putBoolean("pref_creator_first", false)
                    showCreatorRedDot = false
                }
                UrlUtils.openUrlWithUserId("/certificate/creator", "creator_lab", userId)
                ShareMenuBase.reportClick("creator_center")
            }

            R.id.upload_my_works ->
                openUpload("profile")

            R.id.iv_avatar_badge -> {
                // With no cached account no dialog opens, though the badge click is still
                // reported.
                val accountInfo = AccountManager2.getInstance().account
                accountInfo?.let {
                    AvatarDialog.newInstance(
                        it.iconUrl,
                        userId,
                        badgeType,
                        avatarBadgeUrl,
                        avatarBadgeLink,
                        awsLevel
                    )
                }?.show(
                    childFragmentManager,
                    "AvatarDialog"
                )
                ShareMenuBase.reportBadgeClick("portrait_widget", avatarBadgeUrl, avatarBadgeLink, badgeType)
            }

            R.id.level_view -> {
                UrlUtils.openUrl("/hierarchy?pageType=main", "my")
                ShareMenuBase.reportClick("level")
            }

            R.id.tv_alteno -> {
                UrlUtils.openUrl("/alteNo/manage", "my_alteno")
                ShareMenuBase.reportClick("alteno")
            }

            R.id.iv_alteno_guide -> {
                // A second tap while the share dialog is showing is ignored; the dismiss listener
                // clears the reference so the next tap can open it again.
                if (altenoFragment?.isVisible == true) {
                    return
                }
                // Stops the auto-hide timer because the guide is hidden right away.
                altenoJob?.cancel()
                hideAltenoGuide()
                altenoFragment = AltenoShareManager.showShareDialog(
                    activity as FragmentActivity?,
                    "personal",
                    null,
                    object : AltenoShareDialog.DismissListener {
                        override fun onDismiss() {
                            altenoFragment = null
                        }
                    }
                )
                val event = ReportEvent(
                    "click_alteno_personal", HashMap<String, String>(), null, null, null, null, null, null,
                    false, false, true, SensorsDataWrapper.instance().reportEnabled, false, false
                )
                event.instant = false
                event.send()
            }

            R.id.iv_add_friend -> {
                ARouter.getInstance().build("/app/page/add_friend").navigation()
                (findViewCached(R.id.iv_add_friend_red_dot) as ImageView).setVisibility(View.GONE)
                ShareMenuBase.reportClick("friend")
            }
            R.id.edit_tv -> {
                AppUtils.openEditProfile("meFragment")
                ShareMenuBase.reportClick("edit")
            }
        }
    }

    /**
     * loggedIn is sampled once here, so it reflects the login state at creation time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loggedIn = AccountManager2.getInstance().isLoggedIn()
        ProfileEntryHelper.pendingFlag = false
        showCreatorRedDot = PrefsHelper.getBoolean("pref_creator_first", true)
    }

    /**
     * Removes the upload listener that setupViews added, so the manager keeps no reference to a
     * destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        VideoUploadManager.getInstance().removeListener(contentClickedListener)
        ProfileEntryHelper.pendingFlag = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPause() {
        // Qualified super calls MePageFragment's onPause; onPageHidden then resets the edit text
        // and stops autoplay.
        super<MePageFragment>.onPause()
        onPageHidden()
    }

    /**
     * Only a visible page re-enables the upload view and refetches on resume.
     */
    override fun onResume() {
        super.onResume()
        if (isVisible) {
            uploadingView?.setEnable(true)
            loadUserFromNet()
        }
    }

    /**
     * Starts the counts at zero until the works and likes lists report their own numbers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showWorksList(loggedIn)
        setWorksCount(0)
        setLikesCount("0")
        uploadingView?.setEnable(true)
    }

    /**
     * Lists refresh only after the account has loaded once and while the view exists, since the
     * pager can report the page visible before its view is rebuilt.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Lists refresh only after the account has loaded once, and only while the page has its
        // view: the pager can show the page again before it has rebuilt the view it dropped.
        if (isVisibleToUser && hasLoadedUser && view != null) {
            refreshWorks()
            refreshLikes()
        }
    }

    override fun setFeedListener(situation: RefreshSituation?) {
        CommonUtils.onRefreshSituation(situation)
    }

    override fun refreshData() {
        loadUserFromNet()
    }

    override fun getTabBar(): ExitVideoData? {
        return null
    }

    /**
     * Always false, so the page never consumes the back press.
     */
    override fun onBackPressed() = false

    /**
     * Status 1 uses the parent's view; any other status gets a non-refreshing, non-reporting grid
     * with the page's span count, an empty view and diff-based updates.
     */
    override fun createFlowView(status: Int): ZalsaViaView {
        if (status == 1) {
            return super.createFlowView(status)
        }
        val flowConfig = ZalsaViaView.ViewConfig()
        flowConfig.layoutType = 1
        flowConfig.spanCount = spanCount
        flowConfig.emptyView = empty()
        val zalsaViaView = ZalsaViaView(
            activity,
            flowConfig
        )
        zalsaViaView.setRefreshEnabled(false)
        zalsaViaView.setReportEnabled(false)
        zalsaViaView.setDiffCallback(ZalsaViaDiffCallback())
        return zalsaViaView;
    }

    /**
     * Each upload share event reloads the works list.
     */
    private val contentClickedListener = object : VideoUploadManager.VideoUploadListenerAdapter() {
        override fun onShare(extra: String?) {
            refreshWorks()
        }
    }

    private fun empty() = MyVideoEmptyView(activity).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            // The empty view fills two thirds of the screen height, for example 1600 px on a 2400
            // px screen.
            height = resources.displayMetrics.heightPixels * 2 / 3
        };
        imageResId = R.drawable.avatar_level1
        textResId = R.string.no_videos_guide
        buttonTextResId = R.string.shoot_videos
    }

    companion object {
        /**
         * Page index returned by getCurrentPage.
         */
        const val BASE_INDEX = 0

        /** The me page as its own screen (MeActivity), with the screen's launch extras. */
        fun newInstance(args: Bundle?): MeFragment = MeFragment().apply { arguments = args }
    }
}
