/*
 * Binds one full-screen video item of a paged feed to its child views and drives that page through
 * binding, showing, hiding and release. bindItem fills the page from zalsaViaItem: it refreshes
 * details through followHelper, opens the comment dialog when slideController carries a comment
 * source, and shows guides for following, sharing and creator level. showItem and resetView switch
 * the bottom panels on and off, and release tears down the player, the animations, the ad click
 * state and any pending music load. Music metadata loads asynchronously: loadMusicInfo keeps at
 * most one MusicLoader in musicLoadTask, and MusicLoadCallback hands the first result to
 * applyMusicInfo. Most methods dereference zalsaViaItem, viewHolder or slideController with !!, so
 * these must be set before the page is bound or shown.
 */
package com.alnevia.video.norteria

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.util.DisplayUtils as ScreenUtils
import app.ads.sdk.nativead.NativeAdManager
import app.account.AccountInfo
import app.account.AccountManager2 as SessionHolder
import at.span.AtTextHelper
import app.comment.CommentItemType
import app.comment2.CommentList
import app.core.detail.presenter.NewsDetailPresenter
import app.follow.FollowGuideManager
import user.level.CreatorLevelHelper
import app.core.net.list.ListLoader
import ad.openingpage.ui.PlayProgressTracker
import app.report.ReportEvent
import app.core.report.ReportSettings
import app.report.SessionActionsRecorder
import app.discover.topic.TopicDetailHelper
import app.core.util.AdInfoReporter
import app.util.GifDrawableTarget
import app.util.NumberFormatter as NumberFormatUtil
import app.video.effects.ui.CollageUtils
import app.video.effects.ui.EffectSourceReporter
import app.video.effects.ui.EffectTags
import app.core.video.edit.effect.music.MusicLoadCallbackAdapter
import app.ui.music.MusicLoader
import app.music.history.MusicResourceInfo
import app.text.util.PrefixStripper
import app.norteria.NorteRiaUtils
import app.norteria.VideoTitleRevealRunnable
import norteria.report.NorteRiaDataReportHelper
import app.alteno.share.AltenoShareHelper
import app.util3.AppUtils
import app.trace.event.util.TraceHelpers
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.at.bean.AtLabelBean
import com.alnevia.comment.data.CommentItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.view.AspectRatioImageView
import com.alnevia.view.FollowAvatarView
import e.n.b.c.x2.w_2
import common.core.event.EventBus
import lib.common.net.error.ApiError
import miui.common.log.LogRecorder
import nav.base.ui.router.util.DeepLinkRouter
import java.lang.ref.WeakReference
import java.util.Locale

open class VideoPagerItemView(context: Context) : RelativeLayout(context), View.OnClickListener,
    NewsDetailPresenter.DetailView, FollowAvatarView.FollowAvatarListener, w_2 {

    /**
     * itemTag and langCode go together to CollageUtils.pickValidUrl in addSelfCommentItem, where a
     * null result becomes an empty link URL; langCode alone is also passed to
     * DeepLinkRouter.openCollage for the "tag_collage" action.
     */
    @JvmField
    var itemTag: String? = null

    @JvmField
    var musicMeta: EffectTags.EffectTagInfo? = null

    @JvmField
    var hideDelayTask: Runnable? = null

    @JvmField
    var zalsaViaItem: ZalsaViaItem? = null

    /**
     * Its effectKey is the music key set on the intent for the use-same topic actions, and the key
     * bindItem passes to loadMusicInfo. When this is null, no key is set and no load starts.
     */
    @JvmField
    var musicInfo2: EffectTags.EffectTagInfo? = null

    @JvmField
    var playUrl: String? = null

    @JvmField
    var langCode: String? = null

    /**
     * Non-null only while a music request is in flight. loadMusicInfo will not start another while
     * it is set, both callback paths clear it, and release cancels its task.
     */
    @JvmField
    var musicLoadTask: MusicLoader? = null

    @JvmField
    var followAnimator: ObjectAnimator? = null

    /**
     * Cancelled through PlayProgressTracker.cancelAnimator and set to null in release.
     */
    @JvmField
    var hideAnimator: Animator? = null

    /**
     * Receives the entry built by addSelfCommentItem and is handed to the comment dialog in
     * bindItem. addSelfCommentItem throws if this is still null.
     */
    @JvmField
    var commentItems: CommentList? = null

    @JvmField
    var channelTag: String? = null

    @JvmField
    var pageType = 0

    /**
     * Passed to DeepLinkRouter when a use-same topic action opens the teltalio or effect editor.
     */
    @JvmField
    var activity: Activity? = null

    /**
     * bindItem reads commentSource and commentTag from it, and showItem asks isCommonVideoPage.
     * reportAdShow reads its adManager, and reportItemShow reads its entrySource.
     */
    @JvmField
    var slideController: NorteRiaController? = null

    /**
     * Holds the page's child views. Almost every method dereferences it with !!, so it has to be
     * assigned before binding.
     */
    @JvmField
    var viewHolder: PagerItemViews? = null

    /**
     * Presenter that refreshDetailInfo configures with the channel id and then asks to query the
     * item's details.
     */
    @JvmField
    var followHelper: NewsDetailPresenter? = null

    /**
     * Holds the page only through a WeakReference, so a pending request does not keep a released
     * view reachable; once the view is collected, results are dropped.
     */
    class MusicLoadCallback(@JvmField val viewRef: WeakReference<VideoPagerItemView>) :
        ListLoader.ListCallback<MusicResourceInfo> {
        override fun onError(apiError: ApiError?) {
            // Each AppMethodBeat.i is paired with an AppMethodBeat.o of the same id for Matrix
            // trace timing. The early returns in this class call o before leaving, which keeps the
            // pairs balanced.
            AppMethodBeat.i(32752)
            val view: VideoPagerItemView? = viewRef.get()
            if (view != null) {
                // Clearing the task on error lets a later loadMusicInfo call retry.
                view.musicLoadTask = null
            }
            LogRecorder.d(6, "VideoPagerItemView", "VideoDetailMusicDataLoadCallback$apiError")
            AppMethodBeat.o(32752)
        }

        override fun onSuccess(list: List<MusicResourceInfo>?) {
            AppMethodBeat.i(32748)
            val view: VideoPagerItemView? = viewRef.get()
            if (view != null) {
                view.musicLoadTask = null
                // Only the first entry of a non-empty list is applied. A null or empty list still
                // clears the task, so the item's music stays unset and another load may start.
                if (list != null && !list.isEmpty()) {
                    VideoPagerItemView.applyMusicInfo(view, list.get(0))
                }
            }
            AppMethodBeat.o(32748)
        }
    }

    /**
     * Builds a comment entry from the video's own title and @-mentions and adds it to
     * commentItems. Requires zalsaViaItem and commentItems to be set, and null text fields are
     * stored as "". When the signed-in user uploaded the video, name and icon come from the
     * account instead of the item's source.
     */
    fun addSelfCommentItem() {
        AppMethodBeat.i(33669)
        val zalsaViaItem: ZalsaViaItem = this.zalsaViaItem!!
        // Resolved up front but used only at the end, where null becomes an empty linkUrl.
        var pickValidUrl: String? = CollageUtils.pickValidUrl(langCode, itemTag)
        val commentItem = CommentItem()
        commentItem.type = CommentItemType.SELF_COMMENT.value()
        // The pair holds the rendered title text first and the @-label list second.
        val atListToText: Pair<String, List<AtLabelBean>> =
            AtTextHelper.INSTANCE.atListToText(zalsaViaItem.title, zalsaViaItem.atList)
        commentItem.setContent(atListToText.first)
        commentItem.atLabels = atListToText.second
        // The uploader's id fills both the user id and the owner id, so this entry is authored by
        // the video's owner.
        var userId: String? = zalsaViaItem.userId
        if (userId == null) {
            userId = ""
        }
        commentItem.setUserId(userId)
        var userId2: String? = zalsaViaItem.userId
        if (userId2 == null) {
            userId2 = ""
        }
        commentItem.setOwnerId(userId2)
        val session = SessionHolder.getInstance()
        // The account name used here is its email field, and it becomes "" when there is no
        // account info.
        if (session.getUserId() == commentItem.userId) {
            val accountInfo: AccountInfo? = session.accountInfo
            var email: String? = if (accountInfo != null) accountInfo.email else null
            if (email == null) {
                email = ""
            }
            commentItem.setUserName(email)
        } else {
            var source: String? = zalsaViaItem.source
            if (source == null) {
                source = ""
            }
            commentItem.setUserName(source)
        }
        var docId: String? = zalsaViaItem.docId
        if (docId == null) {
            docId = ""
        }
        commentItem.setDocId(docId)
        if (session.getUserId() == commentItem.userId) {
            val accountInfo2: AccountInfo? = session.accountInfo
            var iconUrl: String? = if (accountInfo2 != null) accountInfo2.getIconUrl() else null
            if (iconUrl == null) {
                iconUrl = ""
            }
            commentItem.setUserIcon(iconUrl)
        } else {
            var sourceIcon: String? = zalsaViaItem.sourceIcon
            if (sourceIcon == null) {
                sourceIcon = ""
            }
            commentItem.setUserIcon(sourceIcon)
        }
        commentItem.isTopic = zalsaViaItem.isTopic()
        // Followed is true when followStatus is nonzero or when the viewer is the uploader. For
        // example, followStatus 0 with matching ids still gives true, so this entry never shows
        // the viewer's own video as unfollowed.
        if (zalsaViaItem.followStatus != 0 || TextUtils.equals(
                zalsaViaItem.userId,
                session.getUserId()
            )
        ) {
            commentItem.isFollowed = true
        } else {
            commentItem.isFollowed = false
        }
        var lang: String? = zalsaViaItem.lang
        if (lang == null) {
            lang = ""
        }
        AppMethodBeat.i(49008)
        commentItem.lang = lang
        AppMethodBeat.o(49008)
        // Three cases: no music gives "". A key containing "zzz_Music_original" gives the name
        // alone, with null becoming "". Any other key gives "name - author" formatted with
        // Locale.US, so a name "Song" by "Band" becomes "Song - Band".
        if (zalsaViaItem.musicResourceInfo == null) {
            commentItem.setMusicName("")
        } else if (zalsaViaItem.musicResourceInfo.key
                .contains("zzz_Music_original")
        ) {
            commentItem.setMusicName(zalsaViaItem.musicResourceInfo.getName2() ?: "")
        } else {
            commentItem.setMusicName(
                String.format(
                    Locale.US,
                    "%s - %s",
                    zalsaViaItem.musicResourceInfo.getName2(),
                    zalsaViaItem.musicResourceInfo.getAuthor()
                )
            )
        }
        commentItem.valnoLioFlag = zalsaViaItem.valnoLioFlag
        commentItem.tagKeys = zalsaViaItem.tagKeys
        commentItem.tags = zalsaViaItem.tags
        commentItem.userRank = zalsaViaItem.userRank
        var topicWidgeUrl: String? = zalsaViaItem.getTopicWidgeUrl()
        if (topicWidgeUrl == null) {
            topicWidgeUrl = ""
        }
        commentItem.setTopicWidgeUrl(topicWidgeUrl)
        var topicLink: String? = zalsaViaItem.getTopicLink()
        if (topicLink == null) {
            topicLink = ""
        }
        commentItem.setTopicLink(topicLink)
        commentItem.sourceIdentity = zalsaViaItem.sourceIdentity
        commentItem.level = zalsaViaItem.level
        if (pickValidUrl == null) {
            pickValidUrl = ""
        }
        AppMethodBeat.i(49099)
        commentItem.linkUrl = pickValidUrl
        AppMethodBeat.o(49099)
        // The entry is appended each time, so calling this twice leaves two self entries in the
        // list.
        this.commentItems!!.add(commentItem)
        AppMethodBeat.o(33669)
    }

    /**
     * Acts only for logged-out users. It forces followStatus to 0 and rebinds the whole detail
     * view through setDetailView, so the page shows the unfollowed state; showEmptyState and
     * onFollowReset both route here.
     */
    fun resetFollowStatus() {
        AppMethodBeat.i(33590)
        if (!SessionHolder.getInstance().isLoggedIn()) {
            val zalsaViaItem: ZalsaViaItem = this.zalsaViaItem!!
            zalsaViaItem.followStatus = 0
            setDetailView(zalsaViaItem)
        }
        AppMethodBeat.o(33590)
    }

    /**
     * Dispatches a topic widget action string; any string not matched below does nothing. key is
     * used only by the use-same actions.
     */
    fun handleTopicAction(actionString: String, key: String?) {
        AppMethodBeat.i(33523)
        when (actionString) {
            "topic_post" -> {
                AppMethodBeat.i(33528)
                // Posts a payloadless event on the "music_topic_follow_shoot" channel of EventBus.
                EventBus.get().with<Any>("music_topic_follow_shoot").post()
                AppMethodBeat.o(33528)
            }

            "use_same_teltalio", "use_same_effect", "use_same_filter", "use_same_makeup" -> {
                AppMethodBeat.i(33742)
                // Fresh intent data carries the topic key, the current music key when musicInfo2
                // exists, and the action string as the effect source, which is also reported.
                val intentData: BaseIntentData = BaseIntentData.CREATOR.create()
                val effectKeys: ArrayList<String?> = ArrayList()
                effectKeys.add(key)
                TopicDetailHelper.applyTopicKey(intentData, key)
                val musicInfo2 = this.musicInfo2
                if (musicInfo2 != null) {
                    intentData.setMMusicKey(musicInfo2.effectKey)
                }
                if (!TextUtils.isEmpty(actionString)) {
                    intentData.setMEffectSource(actionString)
                    EffectSourceReporter.report(actionString)
                }
                // key must be non-null for the use-same actions or this throws. Keys with the
                // teltalio prefix open the teltalio editor, and all others open the effect
                // editor.
                if (key!!.startsWith("ffff_teltalio")) {
                    DeepLinkRouter.openTeltalio(activity, "use_same_teltalio", intentData)
                } else {
                    DeepLinkRouter.openEffect(activity, intentData, "popular_effect_icon")
                }
                AppMethodBeat.o(33742)
            }

            "leadshoot" -> {
                // Delegates to shareVideo with "leadshoot" as its argument.
                shareVideo("leadshoot")
            }

            "tag_collage" -> {
                DeepLinkRouter.openCollage(langCode, "detail", "")
            }
        }
        AppMethodBeat.o(33523)
    }

    /**
     * Queries details only when the item's status is 1 or it is flagged for forced refresh. The
     * second query argument is 4 for UGC items and 0 otherwise.
     */
    open fun refreshDetailInfo() {
        AppMethodBeat.i(33254)
        val zalsaViaItem = this.zalsaViaItem
        if (zalsaViaItem != null && (zalsaViaItem.status == 1 || zalsaViaItem.isForceRefresh())) {
            // The channel id is set first so it is in place on the presenter when the query is
            // issued.
            this.followHelper!!.setChannelId(this.zalsaViaItem!!.channelId)
            val presenter: NewsDetailPresenter = this.followHelper!!
            val item: ZalsaViaItem = this.zalsaViaItem!!
            presenter.queryNewsDetail(item.docId, if (item.isUgc) 4 else 0)
        }
        AppMethodBeat.o(33254)
    }

    /**
     * The bottom margin is reset to 0 only when tagView exists; if it was never created, the
     * margin set elsewhere is left as it is.
     */
    fun hideGuideView() {
        AppMethodBeat.i(33151)
        val tagView: View? = viewHolder!!.tagView
        if (tagView != null) {
            tagView.setVisibility(View.GONE)
            setBottomMargin(0)
        }
        AppMethodBeat.o(33151)
    }

    /**
     * Does nothing without an item. Otherwise it refreshes details first and then layers the
     * optional UI in a fixed order: comment dialog, tag marquee, unqualified notice, follow guide,
     * share guide, level guide, commercial card, and finally the block-click view is hidden.
     */
    open fun bindItem() {
        AppMethodBeat.i(33622)
        if (zalsaViaItem == null) {
            AppMethodBeat.o(33622)
            return
        }
        refreshDetailInfo()
        // A comment source on the controller opens the comment dialog right away. Comment tag "10"
        // is reported as "push_recommend" and any other tag as "notification", and loadDetailData
        // is passed along as a callback.
        if (!TextUtils.isEmpty(slideController!!.commentSource)) {
            loadMusicInfo(musicInfo2?.effectKey)
            val str: String =
                if (TextUtils.equals(slideController!!.commentTag, "10")) "push_recommend" else "notification"
            val controller: NorteRiaController = slideController!!
            controller.showCommentDialog(
                zalsaViaItem, controller.commentSource, commentItems,
                null, str, false, this::loadDetailData
            )
        }
        startTagMarquee()
        // Report and lay out the unqualified-video notice when it is shown
        AppMethodBeat.i(33072)
        val unqualifiedView: FrameLayout? = viewHolder!!.unqualifiedView
        if (unqualifiedView != null && unqualifiedView.getVisibility() == View.VISIBLE) {
            val prefixStripper = PrefixStripper.INSTANCE
            val lowQualityTag: String = zalsaViaItem!!.getLowQualityTag()
            AppMethodBeat.i(41156)
            AppMethodBeat.i(35036)
            val params = HashMap<String, String>()
            AppMethodBeat.o(35036)
            // The event's content extra is the item's low-quality tag after strippedFlashTag; the
            // params map goes out empty.
            val content: String = prefixStripper.strippedFlashTag(lowQualityTag)
            AppMethodBeat.i(35073)
            val extras = HashMap<String, String>()
            extras.put("content", content)
            AppMethodBeat.o(35073)
            AppMethodBeat.i(35051)
            val reportEnabled: Boolean = ReportSettings.getInstance().reportEnabled
            AppMethodBeat.o(35051)
            AppMethodBeat.i(35087)
            val event = ReportEvent(
                "imp_unqualified_video", params, null, null, null, extras, null, null,
                false, false, true, reportEnabled, false, false
            )
            event.immediate = false
            TraceHelpers.sendEvent(35087, event, 41156)
            // Posted so the notice's height is read after it has been laid out, because a
            // synchronous read could still give 0. The runnable re-reads viewHolder, since the
            // page may have been released by the time it runs.
            viewHolder!!.unqualifiedView!!.post(Runnable {
                AppMethodBeat.i(33983)
                val holder = viewHolder
                if (holder != null) {
                    val layout: FrameLayout? = holder.unqualifiedView
                    if (layout != null) {
                        setBottomMargin(layout.getHeight())
                    }
                }
                AppMethodBeat.o(33983)
            })
        }
        AppMethodBeat.o(33072)
        AppMethodBeat.i(33205)
        // The big follow button appears only when the cached channel equals this uploader's id and
        // the item is unfollowed. For example, cache "u1" with userId "u1" and followStatus 0
        // shows it. Any other page hides viewHolder.followButton through hideDownloadButton and
        // clears the cache, so the guide is used up by the first page that does not match.
        val userId: String? = FollowGuideManager.cachedChannel
        if (userId != null && zalsaViaItem!!.followStatus == 0 && TextUtils.equals(
                zalsaViaItem!!.userId,
                userId
            )
        ) {
            showFollowBigButton(false)
        } else {
            hideDownloadButton()
            FollowGuideManager.cachedChannel = null
        }
        AppMethodBeat.o(33205)
        // Alteno share guide next to the share button
        AppMethodBeat.i(33633)
        val altenoShareHelper = AltenoShareHelper.INSTANCE
        val isPending: Boolean = altenoShareHelper.isPendingItem(zalsaViaItem)
        // The share guide needs a pending item in a profile list, a logged-in user and a share
        // icon that has already been laid out (top and height both above 0).
        if (isPending && NorteRiaUtils.isProfileList(zalsaViaItem)) {
            AppMethodBeat.i(33640)
            val sharePosition: View? = viewHolder!!.shareIcon
            if (sharePosition != null && SessionHolder.getInstance().isLoggedIn()) {
                val top: Int = sharePosition.getTop()
                val height: Int = sharePosition.getHeight()
                if (top > 0 && height > 0) {
                    // Vertical centre of the share icon: top 600 with height 80 gives 640. That
                    // value and the three dp sizes are handed to VideoTitleRevealRunnable.
                    val targetHeight: Int = height / 2 + top
                    val padding: Int = ScreenUtils.dp(getContext(), 35)
                    val padding2: Int = ScreenUtils.dp(getContext(), 7)
                    val padding3: Int = ScreenUtils.dp(getContext(), 48)
                    // The stub is inflated once, and later binds reuse the same TextView.
                    if (viewHolder!!.animatedText == null) {
                        val stub = findViewById<View>(R.id.view_stub_alteno_share_guide) as ViewStub
                        viewHolder!!.animatedText = stub.inflate() as TextView
                    }
                    // An eligible channel gets the UGC text with a money amount; otherwise the PGC
                    // text with points is used.
                    if (altenoShareHelper.isChannelEligible()) {
                        viewHolder!!.animatedText!!.setText(
                            String.format(
                                getResources().getString(R.string.alteno_share_video_guide_ugc),
                                altenoShareHelper.formatMoney(null)
                            )
                        )
                    } else {
                        viewHolder!!.animatedText!!.setText(
                            String.format(
                                getResources().getString(R.string.alteno_share_video_guide_pgc),
                                altenoShareHelper.formatPoints(null)
                            )
                        )
                    }
                    // INVISIBLE rather than GONE keeps the text in layout, so the posted runnable
                    // can work with its measured size.
                    viewHolder!!.animatedText!!.setVisibility(View.INVISIBLE)
                    viewHolder!!.animatedText!!.setOnClickListener(this)
                    viewHolder!!.animatedText!!.post(
                        VideoTitleRevealRunnable(
                            this,
                            padding3,
                            padding,
                            padding2,
                            targetHeight
                        )
                    )
                }
            }
            AppMethodBeat.o(33640)
        }
        AppMethodBeat.o(33633)
        // Creator level guide animation
        val item: ZalsaViaItem = zalsaViaItem!!
        AppMethodBeat.i(33625)
        // The level guide is skipped in the "profile_videos" channel. On first use, the stub is
        // inflated and a GIF is loaded into it: the lv4 asset for level 4 and the lv5 asset for
        // any other level. Later binds only make the existing view visible again, and the plain
        // level icon is hidden while the guide shows.
        if (CreatorLevelHelper.shouldShowLevelGuide(item.level, true, zalsaViaItem!!.businessOrder != null)
            && !TextUtils.equals(item.channelId, "profile_videos")
        ) {
            val levelGuideView: ImageView? = viewHolder!!.levelGuideView
            if (levelGuideView == null) {
                val stubView: View = (findViewById<View>(R.id.view_stub_level_guide) as ViewStub).inflate()
                viewHolder!!.levelGuideView = stubView.findViewById<View>(R.id.level_guide_animation) as ImageView
                val guideImage: ImageView? = viewHolder!!.levelGuideView
                val gifUrl: String
                if (item.level == 4) {
                    gifUrl = "file:///android_asset/motion-lv4-s.gif"
                } else {
                    gifUrl = "file:///android_asset/motion-lv5-s.gif"
                }
                AppMethodBeat.i(61596)
                if (gifUrl.length != 0 && guideImage != null) {
                    val builder = e.h.a.c.g(guideImage).l().g(e.h.a.p.w.k_2.c_3).X(gifUrl)
                    builder.Q(GifDrawableTarget(guideImage, 0), null, builder, e.h.a.v.e_2.a)
                    AppMethodBeat.o(61596)
                } else {
                    AppMethodBeat.o(61596)
                }
            } else {
                levelGuideView.setVisibility(View.VISIBLE)
            }
            // The guide is clickable only when CreatorLevelHelper allows it; clicks go to this
            // view's onClick.
            if (CreatorLevelHelper.isLevelGuideClickable()) {
                viewHolder!!.levelGuideView!!.setOnClickListener(this)
            }
            viewHolder!!.videoLevelIcon.setVisibility(View.INVISIBLE)
        }
        AppMethodBeat.o(33625)
        bindCommercialCard()
        setBlockClickViewVisibility(false)
        AppMethodBeat.o(33622)
    }

    fun hideTipView() {
        AppMethodBeat.i(33745)
        val tipView: View? = viewHolder!!.tipView
        if (tipView != null) {
            tipView.setVisibility(View.GONE)
        }
        AppMethodBeat.o(33745)
    }

    open fun updateBottomSpace(f: Float) {
        AppMethodBeat.i(33596)
        setBottomSpace(f)
        AppMethodBeat.o(33596)
    }

    override fun showEmptyState() {
        AppMethodBeat.i(33585)
        resetFollowStatus()
        AppMethodBeat.o(33585)
    }

    /**
     * Does nothing on a common video page. The top and main bottom panels appear only for items
     * without a businessOrder, while the end panel, a bottom space of 100 and the remaining bottom
     * widgets are shown for every item.
     */
    open fun showItem() {
        AppMethodBeat.i(33611)
        if (slideController!!.isCommonVideoPage()) {
            AppMethodBeat.o(33611)
            return
        }
        if (zalsaViaItem!!.businessOrder == null) {
            viewHolder!!.bottomTopPanel.setVisibility(View.VISIBLE)
            viewHolder!!.bottomPanel.setVisibility(View.VISIBLE)
        }
        viewHolder!!.bottomEndPanel.setVisibility(View.VISIBLE)
        setBottomSpace(100f)
        updateFollowButton()
        updateBottomActions(true)
        showEffectBottom()
        setAltenoView(true)
        showDuetBottom()
        bindCommercialCard()
        AppMethodBeat.o(33611)
    }

    fun clearAdContainer() {
        AppMethodBeat.i(33054)
        // Hides the ad container and drops its children, so a reused page does not show a previous
        // ad.
        viewHolder!!.drameVelParent.setVisibility(View.GONE)
        viewHolder!!.drameVelParent.removeAllViews()
        AppMethodBeat.o(33054)
    }

    /**
     * Undoes showItem. Panels become INVISIBLE, which keeps their layout space, and the bottom
     * space returns to 0 before the player, guide, alteno, commercial and bottom-panel views are
     * reset.
     */
    open fun resetView() {
        AppMethodBeat.i(33605)
        viewHolder!!.bottomPanel.setVisibility(View.INVISIBLE)
        viewHolder!!.bottomEndPanel.setVisibility(View.INVISIBLE)
        viewHolder!!.bottomTopPanel.setVisibility(View.INVISIBLE)
        setBottomSpace(0f)
        resetPlayerViews()
        hideGuideView()
        hideAlteno()
        resetCommercialViews()
        hideBottomPanel()
        AppMethodBeat.o(33605)
    }

    override fun onFollowReset() {
        AppMethodBeat.i(33582)
        resetFollowStatus()
        AppMethodBeat.o(33582)
    }

    open fun release() {
        AppMethodBeat.i(33896)
        // Shared NativeAdManager click views and the current ad are cleared only when this page
        // holds an ad item.
        if (zalsaViaItem!!.isAd()) {
            val adManager = NativeAdManager.getInstance()
            AppMethodBeat.i(61970)
            val clickViews: List<WeakReference<View>>? = adManager.clickViews
            if (clickViews != null && clickViews.size > 0) {
                adManager.clickViews.clear()
            }
            if (adManager.currentAd != null) {
                adManager.currentAd = null
            }
            AppMethodBeat.o(61970)
        }
        clearAdContainer()
        val playView: SlidePlayView = viewHolder!!.playView
        AppMethodBeat.i(32693)
        // Destroys this page's player before the animations and play state are torn down.
        playView.player.onDestroy()
        AppMethodBeat.o(32693)
        val likeAnimation: LottieAnimationView? = viewHolder!!.likeAnimation
        if (likeAnimation != null) {
            likeAnimation.c()
            likeAnimation.j()
        }
        val followAnimation: LottieAnimationView? = viewHolder!!.followAnimation
        if (followAnimation != null) {
            followAnimation.c()
            followAnimation.j()
        }
        cancelAnimators()
        AppMethodBeat.i(33822)
        PlayProgressTracker.cancelAnimator(hideAnimator)
        hideAnimator = null
        AppMethodBeat.o(33822)
        resetPlayState()
        hideDiwaliLike()
        viewHolder!!.followAvatarView.clearAnimations()
        // A pending music request is cancelled so its callback does not apply music to a page that
        // is being released.
        val musicLoadTask = this.musicLoadTask
        if (musicLoadTask != null) {
            musicLoadTask.task.cancel()
        }
        hideAlteno()
        hideBottomPanel()
        AppMethodBeat.o(33896)
    }

    /**
     * Reports an ad impression only when the item has adInfo and a controller is attached. The
     * position sent is the value returned by the controller's adManager.预加载广告(false).
     */
    open fun reportAdShow(str: String?) {
        AppMethodBeat.i(33265)
        val adInfo = zalsaViaItem!!.adInfo
        if (adInfo != null) {
            val slideController = this.slideController
            if (slideController != null) {
                AppMethodBeat.i(32862)
                val position: Long = slideController.adManager.预加载广告(false)
                AppMethodBeat.o(32862)
                AdInfoReporter.reportShow(adInfo, str, position)
            }
        }
        AppMethodBeat.o(33265)
    }

    open fun reportItemShow(str: String?) {
        AppMethodBeat.i(33262)
        // Reports through NorteRiaDataReportHelper.reportClick with the controller's entry source;
        // slideController must be set.
        NorteRiaDataReportHelper.reportClick(zalsaViaItem, slideController!!.entrySource, str)
        AppMethodBeat.o(33262)
    }

    fun reportShareFromPush() {
        AppMethodBeat.i(33555)
        val zalsaViaItem = this.zalsaViaItem
        // Only items that came from a push record the "is_shr" action with value 1 under their
        // stockId.
        if (zalsaViaItem != null && zalsaViaItem.isFromPush()) {
            SessionActionsRecorder.getInstance()
                .recordPushItemAction(this.zalsaViaItem!!.stockId, "is_shr", 1)
        }
        AppMethodBeat.o(33555)
    }

    fun loadMusicInfo(str: String?) {
        AppMethodBeat.i(33666)
        // Returns early when the key is empty, when the item already has music, or when a load is
        // already running. For example, a second call made before the first callback returns does
        // nothing.
        if (TextUtils.isEmpty(str) || zalsaViaItem!!.musicResourceInfo != null || musicLoadTask != null) {
            AppMethodBeat.o(33666)
            return
        }
        val loader = MusicLoader(str, false)
        musicLoadTask = loader
        // The callback reaches this view only weakly, and the adapter ties it to this loader.
        val callback = MusicLoadCallback(WeakReference(this))
        AppMethodBeat.i(43421)
        loader.load(4, null, MusicLoadCallbackAdapter(callback, loader))
        AppMethodBeat.o(43421)
        AppMethodBeat.o(33666)
    }

    fun updateImageRatio() {
        AppMethodBeat.i(33282)
        // The current item is forced to ratio -1, which gives a cover aspect ratio of 1 / -1 = -1.
        // Any other item inverts its image ratio, so 0.5 becomes 2.0.
        var imgRatio: Float = zalsaViaItem!!.getImgRatio()
        if (PlayProgressTracker.isCurrentItem(zalsaViaItem)) {
            imgRatio = -1.0f
        }
        val adAspectMode: Int =
            AppUtils.getAdAspectMode(getContext(), isAdItem(), imgRatio, getCropRatioThreshold())
        val coverImage: AspectRatioImageView = viewHolder!!.coverImage
        val ratio: Float = 1.0f / imgRatio
        AppMethodBeat.i(52331)
        // A layout pass is requested only when the ratio or the mode actually changes.
        if (coverImage.aspectRatio != ratio || coverImage.ratioMode != adAspectMode) {
            coverImage.aspectRatio = ratio
            coverImage.ratioMode = adAspectMode
            coverImage.requestLayout()
        }
        AppMethodBeat.o(52331)
        AppMethodBeat.o(33282)
    }

    fun hideDownloadButton() {
        AppMethodBeat.i(33209)
        val button: Button? = viewHolder!!.followButton
        if (button != null) {
            button.setVisibility(View.GONE)
        }
        AppMethodBeat.o(33209)
    }

    fun updateDownloadCount() {
        AppMethodBeat.i(33333)
        val zalsaViaItem: ZalsaViaItem? = this.zalsaViaItem
        if (zalsaViaItem != null) {
            var text: String? = ""
            // The count is hidden, leaving empty text, when docId is empty and the item shows no
            // mock ad interaction. Otherwise downloadCount is formatted with the localized count
            // formatter.
            val isHidden: Boolean =
                TextUtils.isEmpty(zalsaViaItem.docId) && !this.zalsaViaItem!!.showMockAdInteract()
            if (!isHidden) {
                text = NumberFormatUtil.formatCountLocalized(this.zalsaViaItem!!.downloadCount, false)
            }
            viewHolder!!.downloadText.setText(text)
        }
        AppMethodBeat.o(33333)
    }
}
