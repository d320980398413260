/*
 * Renders one pager page for a ZalsaViaItem and reacts to a detail refresh by copying like, URL,
 * status and follow data into the bound item, reloading playback when the page is current. A
 * follow runs either straight away or after a login prompt. doFollow then shows loading states on
 * the avatar and every visible follow button, and resetFollowState or onDetachedFromWindow unwinds
 * them. Optional views come from ViewStubs that are inflated on first use and cached on
 * viewHolder. The flag followInProgress guards against overlapping follows, and pageType carries
 * the progress bar's visibility across loading spinner toggles. The lateinit fields activity,
 * viewHolder, slideController and followHelper must be assigned before any method that reads them.
 */
package com.alnevia.video.norteria

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.view.FollowAvatarView
import app.account.AccountInfo
import app.account.AccountManager2
import account.login.LoginCallback
import app.comment2.CommentList
import app.detail.request.ContentDetailPresenter
import app.follow.FollowGuideManager
import app.follow.FollowUtils
import app.net.callback.ListLoadCallback
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.router.DraftRouter
import app.norteria.FollowErrorConsumer
import app.norteria.FollowResultConsumer
import app.norteria.NorteRiaUtils
import app.norteria.ToolClickListener
import app.template.report.ReportSink
import app.util.AnimUtils
import app.util.StringUtils
import app.video.effects.ui.EffectSourceReporter
import app.video.effects.ui.EffectTags
import app.video.duet.DuetRecordHelper
import app.ui.music.MusicLoader
import app.music.history.MusicResourceInfo
import app.upload.valnolio.ValnoLioHelper
import app.follow.anim.AvatarAnimatorListener
import app.widget.AvatarUpdateListener
import app.follow.anim.FollowThemeHelper
import e.n.b.c.x2.w_2
import app.ad.h
import miui.common.log.LogRecorder
import java.lang.ref.WeakReference

/**
 * One page of the vertical video pager. It binds a ZalsaViaItem to its views and handles the like,
 * follow, share and effect entry points for that item.
 */
open class VideoPagerItemView(context: Context) : RelativeLayout(context),
    View.OnClickListener,
    ContentDetailPresenter.DetailView,
    FollowAvatarView.Listener,
    w_2 {
    /**
     * Cast to FragmentActivity in shareVideoWithType and to AppCompatActivity in doFollow, so a
     * different Activity type throws ClassCastException there.
     */
    lateinit var activity: Activity
    /**
     * Read as a face effect key when sharing; if NorteRiaUtils.hasFaceEffectKey accepts it, it
     * goes into the effect key list instead of filterKey.
     */
    var channelTag: String? = null
    /**
     * Sent as the single filter key entry of the share intent, but only when channelTag is not a
     * face effect key.
     */
    var filterKey: String? = null
    /**
     * Used as the topic and default tag key for a share, and as the route key to the lantern page
     * when it is a collage key.
     */
    var langCode: String? = null
    /**
     * When non-empty this wins over every other share route in shareVideoWithType.
     */
    var itemTag: String? = null
    var zalsaViaItem: ZalsaViaItem? = null
    /**
     * Its effectKey becomes the music key of the share intent when set.
     */
    var musicInfo: EffectTags.TagInfo? = null
    var isAttached: Boolean = false
    lateinit var viewHolder: PagerItemViews
    lateinit var slideController: NorteRiaController
    var playUrl: String? = null
    /**
     * Holds the last visibility value passed to setProgressViewVisibility, not a page kind; its
     * default 0 equals View.VISIBLE.
     */
    var pageType: Int = 0
    var isLiked: Boolean = false
    var playListener: h? = null
    var commentItems: CommentList? = null
    /**
     * Re-entrancy guard for doFollow; cleared in doFollow's early exits, resetFollowState and
     * onDetachedFromWindow.
     */
    var followInProgress: Boolean = false
    var hideAnimator: Animator? = null
    var followAnimator: ObjectAnimator? = null
    /**
     * Set to null by VideoDetailMusicDataLoadCallback on both success and failure.
     */
    var musicLoadTask: MusicLoader? = null
    /**
     * Its pending job is cancelled when the page leaves the window.
     */
    lateinit var followHelper: ContentDetailPresenter

    /**
     * Holds the page only weakly, so a pending music load does not keep a removed page in memory;
     * if the page is gone, the result is just dropped.
     */
    open class VideoDetailMusicDataLoadCallback(
        @JvmField val viewRef: WeakReference<VideoPagerItemView>
    ) : ListLoadCallback<MusicResourceInfo> {

        /**
         * On failure it only clears the task and logs, so the music info shown before stays
         * unchanged.
         */
        override fun onFailure(error: v.a.g.p.b) {
            AppMethodBeat.i(32752)
            val view = viewRef.get()
            if (view != null) {
                view.musicLoadTask = null
            }
            LogRecorder.d(6, "VideoPagerItemView", "VideoDetailMusicDataLoadCallback" + error)
            AppMethodBeat.o(32752)
        }

        override fun onSuccess(list: List<MusicResourceInfo>?) {
            AppMethodBeat.i(32748)
            val view = viewRef.get()
            if (view != null) {
                view.musicLoadTask = null
                // Only the first entry is applied; a null or empty list clears the task and
                // changes nothing else.
                if (list != null && !list.isEmpty()) {
                    VideoPagerItemView.applyMusicInfo(view, list[0])
                }
            }
            AppMethodBeat.o(32748)
        }
    }

    /**
     * Unwinds everything a page may still have running: the presenter job, the loading spinner,
     * the animators, the avatar animations and the player listener.
     */
    public override fun onDetachedFromWindow() {
        AppMethodBeat.i(33563)
        super.onDetachedFromWindow()
        val presenter = followHelper
        AppMethodBeat.i(48684)
        val job = presenter.job
        if (job != null) {
            job.cancel()
        }
        AppMethodBeat.o(48684)
        viewHolder.loadingView.stopLoading()
        cancelAnimators()
        viewHolder.followAvatarView.clearAnimations()
        viewHolder.playView.removeListener(playListener)
        // Reset here because a follow interrupted by detaching would otherwise leave the guard set
        // and make every later doFollow on this reused view return at once.
        followInProgress = false
        AppMethodBeat.o(33563)
    }

    fun hideOverlayLayout() {
        AppMethodBeat.i(33451)
        val layout = viewHolder.friendRelationView
        // The overlay may not exist for this page, in which case nothing happens.
        if (layout != null) {
            AppMethodBeat.i(52011)
            layout.visibility = View.GONE
            AppMethodBeat.o(52011)
        }
        AppMethodBeat.o(33451)
    }

    /**
     * Showing inflates the block-click stub once and caches it in indicatorView; hiding before it
     * was ever shown does nothing.
     */
    open fun setBlockClickViewVisibility(visible: Boolean) {
        AppMethodBeat.i(33926)
        if (visible) {
            if (viewHolder.indicatorView == null) {
                // A ViewStub replaces itself when inflated, so it can be found only once; the
                // cached indicatorView is what later calls use.
                val stub = viewHolder.itemView.findViewById<ViewStub>(R.id.view_stub_block_click)
                viewHolder.indicatorView = stub.inflate()
            }
            viewHolder.indicatorView?.visibility = View.VISIBLE
        } else {
            viewHolder.indicatorView?.visibility = View.GONE
        }
        AppMethodBeat.o(33926)
    }

    fun hideOrderView() {
        AppMethodBeat.i(33111)
        viewHolder.feedbackView?.visibility = View.GONE
        AppMethodBeat.o(33111)
    }

    /**
     * Inflates the effect view on first use and caches its children. An exposure event is reported
     * on every call. Requires zalsaViaItem and its tag info to be non-null.
     */
    fun showEffectView(
        hashtag: String,
        effectsKey: String,
        icon: Int,
        textRes: Int,
    ) {
        AppMethodBeat.i(33740)
        // The first call inflates the stub and looks up the three child views once; later calls
        // reuse the cached references.
        if (viewHolder.effectView == null) {
            val stubEffect = findViewById<ViewStub>(R.id.view_stub_effect)
            viewHolder.effectView = stubEffect.inflate()
            viewHolder.hashtagText = viewHolder.effectView!!.findViewById(R.id.tv_effect_name)
            viewHolder.tagText = viewHolder.effectView!!.findViewById(R.id.tv_effect_type)
            viewHolder.thumbnailIcon = viewHolder.effectView!!.findViewById(R.id.iv_effect_type)
        }
        viewHolder.effectView!!.visibility = View.VISIBLE
        AppMethodBeat.i(43430)
        AppMethodBeat.i(35036)
        // Exposure parameters are the tool key and the type that EffectTags derives from it.
        val params = HashMap<String, String>()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35042)
        params.put("tool_name", effectsKey)
        AppMethodBeat.o(35042)
        val type = EffectTags.getEffectType(effectsKey)
        AppMethodBeat.i(35042)
        params.put("tool_type", type)
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35051)
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        // The reporting switch comes from SensorsDataWrapper at call time, so the event follows
        // its current state.
        val eventWrapper = ReportRequest(
            "imp_tool_exposed",
            params,
            null as String?,
            null as String?,
            null as String?,
            null as String?,
            null as String?,
            null as String?,
            false as Boolean,
            false as Boolean,
            true as Boolean,
            reportEnabled,
            false as Boolean,
            false as Boolean
        )
        eventWrapper.silent = false
        e.e.a.a.a.G(35087, eventWrapper, 43430)
        this.zalsaViaItem!!.getTagInfo()!!.setToolsKey(effectsKey)
        // The hashtag is shown after StringUtils.replaceLeadingDash; icon and text are resource
        // ids set on every call.
        viewHolder.hashtagText!!.text = StringUtils.replaceLeadingDash(hashtag)
        viewHolder.thumbnailIcon!!.setImageResource(icon)
        viewHolder.tagText!!.setText(textRes)
        // The listener is replaced on every call so a click always carries the latest key and
        // hashtag.
        viewHolder.effectView!!.setOnClickListener(
            ToolClickListener(
                this,
                effectsKey,
                hashtag
            )
        )
        AppMethodBeat.o(33740)
    }

    fun followUser(str: String) {
        AppMethodBeat.i(33861)
        val flowItem = zalsaViaItem
        // Without an item or with an empty userId the request is silently ignored.
        if (flowItem != null && !TextUtils.isEmpty(flowItem.userId)) {
            val sessionHolder = AccountManager2.getInstance()
            if (sessionHolder.isLoggedIn()) {
                // Already logged in: follow right away with fromResult false.
                doFollow(str, false)
            } else {
                val context: Context = getContext()
                val userId = flowItem.userId
                val itemSrc = flowItem.source
                val verb = resources.getString(R.string.login_desc_follow)
                val loginCallback: LoginCallback = object : LoginCallback {
                    override fun onSuccess(code: Int, info: AccountInfo?) {
                        AppMethodBeat.i(32603)
                        // After a successful login the same follow runs with fromResult true, so
                        // the consumers can tell it came through login.
                        doFollow(str, true)
                        AppMethodBeat.o(32603)
                    }

                    // A failed or cancelled login leaves the follow UI untouched.
                    override fun onError(code: Int) {}
                }
                sessionHolder.login(
                    context,
                    userId,
                    itemSrc,
                    verb,
                    str,
                    0,
                    loginCallback,
                    if (NorteRiaUtils.isFriendSource(zalsaViaItem!!)) "feed_video" else "follow_button"
                )
            }
        }
        AppMethodBeat.o(33861)
    }

    fun hideTipView3() {
        AppMethodBeat.i(33440)
        viewHolder.remainingText?.visibility = View.GONE
        AppMethodBeat.o(33440)
    }


    fun showFollowBigButton(isAnim: Boolean) {
        AppMethodBeat.i(33202)
        val flowItem = zalsaViaItem
        // A business order suppresses the big button; this also throws if zalsaViaItem is null.
        if (flowItem!!.businessOrder != null) {
            AppMethodBeat.o(33202)
            return
        }
        // Any one of these five overlay views being visible keeps the big follow button hidden, so
        // they never overlap.
        if (viewHolder.feedbackView != null && viewHolder.feedbackView!!.visibility == View.VISIBLE) {
            AppMethodBeat.o(33202)
            return
        }
        if (viewHolder.dangerousLayout != null && viewHolder.dangerousLayout!!.visibility == View.VISIBLE) {
            AppMethodBeat.o(33202)
            return
        }
        if (viewHolder.bannerLayout != null && viewHolder.bannerLayout!!.visibility == View.VISIBLE) {
            AppMethodBeat.o(33202)
            return
        }
        if (viewHolder.gradientView != null && viewHolder.gradientView!!.visibility == View.VISIBLE) {
            AppMethodBeat.o(33202)
            return
        }
        if (viewHolder.levelText != null && viewHolder.levelText!!.visibility == View.VISIBLE) {
            AppMethodBeat.o(33202)
            return
        }
        // Inflated on first need; the text style is applied only at that point.
        if (viewHolder.followButton == null) {
            val view = (findViewById<View>(R.id.view_stub_follow_big_btn) as ViewStub).inflate()
            viewHolder.followButton = view.findViewById(R.id.follow_big_btn)
            FollowThemeHelper.applyFollowButtonTextStyle(viewHolder.followButton)
        }
        // Records which user the follow guide is about before the button is shown.
        FollowGuideManager.followUserId = flowItem.userId
        viewHolder.followButton!!.setOnClickListener(this)
        // Read before forcing VISIBLE so the fade-in only plays when the button really appears,
        // not on repeated calls.
        val wasGone = viewHolder.followButton!!.visibility == View.GONE
        viewHolder.followButton!!.visibility = View.VISIBLE
        viewHolder.followButton!!.bindFollow(false, context.getString(R.string.follow))
        if (isAnim && wasGone) {
            val followButton: View? = viewHolder.followButton
            AppMethodBeat.i(51917)
            if (followButton == null) {
                AppMethodBeat.o(51917)
            } else {
                // Fades from transparent to opaque over 1000 ms; fillAfter keeps the final
                // opacity.
                val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                alphaAnimation.duration = 1000
                alphaAnimation.fillAfter = true
                followButton.startAnimation(alphaAnimation)
                AppMethodBeat.o(51917)
            }
        }
        AppMethodBeat.o(33202)
    }

    open fun resetFollowState() {
        AppMethodBeat.i(33226)
        followInProgress = false
        val avatarView = viewHolder.followAvatarView
        AppMethodBeat.i(52555)
        // Avatar animations are torn down only when the avatar is in its loading-follow state;
        // otherwise it is left alone.
        if (avatarView.loadingFollowAvatar) {
            val runningAnimator = avatarView.loadingAnimator
            if (runningAnimator != null && runningAnimator.isRunning) {
                avatarView.loadingAnimator?.cancel()
            }
            AnimUtils.cancel(avatarView.avatarAnimator)
            avatarView.fadeOutAnimation?.cancel()
            avatarView.fadeInAnimation?.cancel()
            avatarView.followIcon?.visibility = View.GONE
            avatarView.setIsLoadFollowAvatarIng(false)
        }
        AppMethodBeat.o(52555)
        val button = viewHolder.followNicknameButton
        AppMethodBeat.i(52281)
        // Cancel whatever animation belongs to the current follow state of the top button
        when (button.currentStatus) {
            // Status 1 goes to 5; statuses 2, 3 and 4 all go back to 0; any other status is left
            // as it is.
            1 -> {
                button.showAnimation?.cancel()
                button.setFollowStatus(5)
            }
            2 -> button.setFollowStatus(0)
            3 -> {
                button.progressAnimator?.cancel()
                button.setFollowStatus(0)
            }
            4 -> {
                AnimUtils.cancel(button.statusAnimator)
                button.fadeOutAnimation?.cancel()
                button.fadeInAnimation?.cancel()
                button.setFollowStatus(0)
                // Only the status 4 path notifies the status listener, passing true with the
                // button's follow data.
                button.statusListener?.onStatusChanged(true, button.followData)
            }
        }
        AppMethodBeat.o(52281)
        AppMethodBeat.o(33226)
    }

    override fun setDetailView(detailTipsItem: ZalsaViaItem) {
        AppMethodBeat.i(33568)
        // A deleted item only resets follow status; no other fields are copied.
        if (detailTipsItem.deleteStatus == 1) {
            resetFollowStatus()
            AppMethodBeat.o(33568)
            return
        }
        zalsaViaItem!!.likeCount = detailTipsItem.likeCount
        zalsaViaItem!!.isLiked = detailTipsItem.isLiked
        setIsLiked(zalsaViaItem!!.isLiked)
        zalsaViaItem!!.setForceRefresh(false)
        // The like state and count are copied before refreshLike so the redraw shows the new
        // values.
        refreshLike()
        zalsaViaItem!!.docId = detailTipsItem.docId

        var isCurrentItem = false

        // Null URLs are treated as empty so that TextUtils checks below see one form.
        val currentPageUrl: String = zalsaViaItem!!.getPlayUrl() ?: ""
        val updateUrl: String = detailTipsItem.playUrl ?: ""
        // A reload is needed when the page had no URL and the update brings a real one; for
        // example current "" with update "null" is skipped, while current "" with a non-empty URL
        // is stored and marks a reload.
        if (TextUtils.isEmpty(currentPageUrl) && !TextUtils.isEmpty(updateUrl)
            && !TextUtils.equals("null", updateUrl)
        ) {
            zalsaViaItem!!.playUrl = updateUrl
            isCurrentItem = true
        }
        if (zalsaViaItem!!.status == 1) {
            // Moving from status 1 to status 2 also marks a reload.
            if (detailTipsItem.status == 2) {
                isCurrentItem = true
            }
        }
        if (isCurrentItem) {
            val nowItem = slideController.currentItem2
            // Compares against the docId just copied at the top, so the reload happens only if
            // this page is the controller's current item.
            if (nowItem != null
                && TextUtils.equals(
                    nowItem.docId,
                    zalsaViaItem!!.docId
                )
            ) {
                val controller = slideController
                AppMethodBeat.i(32786)
                val pager = controller.viewPager
                if (pager != null) {
                    // Reselects the current page without smooth scrolling, then resets the play
                    // view and player manager before loadDetailData fetches again.
                    controller.selectPage(pager.currentItem, false)
                }
                val playView = controller.slidePlayView
                if (playView != null) {
                    playView.reset()
                    controller.playerManager.reset()
                }
                AppMethodBeat.o(32786)
                loadDetailData()
            }
        }
        // updateVerifyingView runs only when the status actually changed.
        if (zalsaViaItem!!.status != detailTipsItem.status) {
            zalsaViaItem!!.status = detailTipsItem.status
            updateVerifyingView()
        }
        zalsaViaItem!!.setSourceLevel(detailTipsItem.sourceLevel)
        updateFollowLabel()
        updateFollowStatus(detailTipsItem)
        setAltenoView(false)

        AppMethodBeat.o(33568)
    }

    open fun setIsLiked(isLiked: Boolean) {
        this.isLiked = isLiked
    }

    open fun setLoadingViewVisibility(visible: Int) {
        AppMethodBeat.i(33416)
        if (zalsaViaItem != null) {
            val adInfo = zalsaViaItem!!.adInfo
            AppMethodBeat.i(29864)
            // A missing adInfo counts as not a video ad; video ads skip all loading and progress
            // changes.
            val isAd: Boolean = adInfo?.isVideoAd ?: false
            AppMethodBeat.o(29864)
            if (isAd) {
                AppMethodBeat.o(33416)
                return
            }
        }

        viewHolder.loadingView.visibility = visible
        // Hiding the spinner restores the progress bar to the visibility saved in pageType, for
        // non-ad items only; showing the spinner hides the bar.
        if (visible == View.GONE) {
            viewHolder.loadingView.stopLoading()
            if (zalsaViaItem != null && !zalsaViaItem!!.isAd) {
                viewHolder.progressBar?.visibility = pageType
            }
        } else {
            viewHolder.loadingView.startLoading()
            viewHolder.progressBar?.visibility = View.GONE
        }
        AppMethodBeat.o(33416)
    }

    /**
     * progress is a fraction of the bar's max; with max 1000 and progress 0.25 the bar is set to
     * 250.
     */
    open fun setPlayProgress(progress: Float) {
        AppMethodBeat.i(33422)
        viewHolder.progressBar?.let { progressView ->
            if (progressView.visibility == View.VISIBLE) {
                // The animated setProgress(int, boolean) exists only from API 24, so older devices
                // jump without animation.
                if (Build.VERSION.SDK_INT >= 24) {
                    progressView.setProgress((progressView.max * progress).toInt(), true)
                } else {
                    progressView.setProgress((progressView.max * progress).toInt())
                }
            }
        }
        AppMethodBeat.o(33422)
    }

    open fun setProgressViewVisibility(visible: Int) {
        AppMethodBeat.i(33419)
        // Ad items keep their progress bar as is and do not update pageType.
        if (zalsaViaItem != null && zalsaViaItem!!.isAd
        ) {
            AppMethodBeat.o(33419)
            return
        }
        viewHolder.progressBar?.visibility = visible
        // Saved so setLoadingViewVisibility can restore the bar to this value after loading ends.
        pageType = visible
        AppMethodBeat.o(33419)
    }

    fun resetFollowBigButtonStatus() {
        AppMethodBeat.i(33217)
        // Moves the big button to state 1, and only while it is visible.
        if (viewHolder.followButton != null && viewHolder.followButton!!.visibility == View.VISIBLE) {
            viewHolder.followButton!!.updateState(1)
        }
        AppMethodBeat.o(33217)
    }

    fun shareVideo(str: String) {
        AppMethodBeat.i(33777)
        // Plain share with downloadId 0.
        shareVideoWithType(str, 0)
        AppMethodBeat.o(33777)
    }

    fun shareVideoWithType(str: String, downloadId: Int) {
        AppMethodBeat.i(33781)
        AppMethodBeat.i(44548)
        val docId: String? = zalsaViaItem?.docId
        // With docId "42" the key is "yyyy_followshoot_42"; with no item or no docId it is empty,
        // clearing any earlier key.
        val followShootKey: String = if (docId == null) "" else "yyyy_followshoot_" + docId
        AppMethodBeat.o(44548)
        AppMethodBeat.i(44736)
        EffectSourceReporter.sourceKey = followShootKey
        AppMethodBeat.o(44736)

        // Routes in order: item tag, then collage langCode, then duet recording, then the generic
        // draft share; only the first two report str through ReportSink.
        if (!TextUtils.isEmpty(itemTag)) {
            ReportSink.instance.report(str)
            DraftRouter.startDraftActivityFromLanternPage(
                itemTag, str, langCode
            )
        } else if (!TextUtils.isEmpty(langCode) && NorteRiaUtils.isCollageKey(
                langCode!!
            )
        ) {
            ReportSink.instance.report(str)
            DraftRouter.startDraftActivityFromLanternPage(
                langCode, str, ""
            )
        } else if (ValnoLioHelper.isValnoLioEnabled()) {
            // Duet recording needs a non-null zalsaViaItem and a FragmentActivity.
            DuetRecordHelper.startDuetRecord(
                activity as FragmentActivity,
                zalsaViaItem!!.docId, zalsaViaItem, "", true
            )
        } else {
            val intentData: BaseIntentData =
                BaseIntentData.CREATOR.a()
            // Exactly one of the effect key list or filter key list is set, and it holds just one
            // possibly null entry.
            if (NorteRiaUtils.hasFaceEffectKey(this.channelTag)) {
                intentData.setMEffectKeyList(ArrayList<String?>().apply { add(this@VideoPagerItemView.channelTag) })
            } else {
                intentData.setMFilterKeyList(ArrayList<String?>().apply { add(this@VideoPagerItemView.filterKey) })
            }
            if (musicInfo != null) {
                intentData.setMMusicKey(musicInfo!!.effectKey)
            }
            // A topic also sets the default tag, titled with the item's spacialName.
            if (!TextUtils.isEmpty(langCode)) {
                intentData.setMTopicKey(langCode)
                intentData.setMDefaultTagKey(langCode)
                intentData.setMDefaultTagTitle(zalsaViaItem!!.spacialName)
            }

            // The effect source is marked only when either key is recognised as an effect key.
            if (NorteRiaUtils.hasFaceEffectKey(channelTag) || NorteRiaUtils.hasFilterEffectKey(
                    filterKey
                )
            ) {
                EffectSourceReporter.markSource(str)
                intentData.setMEffectSource(str)
            }
            // downloadId is passed through unchanged to the draft route.
            DraftRouter.startDraftActivityFromShare(activity, intentData, str, downloadId)
        }
        AppMethodBeat.o(33781)
    }

    fun hideBottomLayout() {
        AppMethodBeat.i(33067)
        viewHolder.unqualifiedView?.visibility = View.GONE
        AppMethodBeat.o(33067)
    }

    fun doFollow(str: String, fromResult: Boolean) {
        AppMethodBeat.i(33866)
        // A follow already running makes further calls return without any effect.
        if (followInProgress) {
            AppMethodBeat.o(33866)
            return
        }
        followInProgress = true
        val item = zalsaViaItem
        if (item == null) {
            followInProgress = false
            AppMethodBeat.o(33866)
            return
        }
        // Following yourself is refused: the button is reset, the avatar plus is hidden and the
        // guard cleared.
        if (TextUtils.equals(item.userId, AccountManager2.getInstance().getUserId())) {
            v.a.e.a.a().b("follow_action").a()
            resetFollowButton()
            viewHolder.followAvatarView.hideFollowPlusAndEnable()
            followInProgress = false
            AppMethodBeat.o(33866)
            return
        }
        // From here the guard stays set; this method does not clear it on the follow request path.
        viewHolder.followAvatarView.setIsLoadFollowAvatarIng(true)
        val avatarView = viewHolder.followAvatarView
        AppMethodBeat.i(52524)
        // The 300 ms animator counting 300 to 0 is built once and reused, so its listeners are not
        // added again on later follows.
        if (avatarView.loadingAnimator == null) {
            val animator = ValueAnimator.ofInt(300, 0).setDuration(300L)
            avatarView.loadingAnimator = animator
            if (animator != null) {
                animator.addUpdateListener(AvatarUpdateListener(avatarView))
                animator.addListener(AvatarAnimatorListener(avatarView))
            }
        }
        avatarView.loadingAnimator?.start()
        AppMethodBeat.o(52524)
        // Only visible buttons switch to the in-progress state 2; hidden ones keep their state.
        if (viewHolder.followNicknameButton.visibility == View.VISIBLE) {
            viewHolder.followNicknameButton.setFollowStatus(2)
        }
        if (viewHolder.followButton != null && viewHolder.followButton!!.visibility == View.VISIBLE) {
            viewHolder.followButton!!.updateState(2)
        }
        if (viewHolder.actionButton != null && viewHolder.actionButton!!.visibility == View.VISIBLE) {
            viewHolder.actionButton!!.updateState(2)
        }
        val userId: String = item.userId
        val context: Context = getContext()
        val supportFragmentManager: FragmentManager =
            (activity as AppCompatActivity).supportFragmentManager
        val followResultConsumer = FollowResultConsumer(this, str, fromResult)
        val followErrorConsumer = FollowErrorConsumer(
            this,
            str,
            fromResult
        )
        val sourceType: Int = item.friendType
        var source: String = ""
        // A positive friendType marks the follow as coming from "feed_friend_video"; otherwise the
        // source is empty.
        if (sourceType > 0) {
            source = "feed_friend_video"
        }
        FollowUtils.followUser(
            userId, context, supportFragmentManager,
            followResultConsumer, followErrorConsumer,
            source, sourceType, if (TextUtils.equals(
                "friend_re_follow",
                str
            )
        ) 2 else 1
        )
        AppMethodBeat.o(33866)
    }
}
