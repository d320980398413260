/*
 * Handles taps on one page of a sliding video pager. A single click handler drops a tap when no
 * item is bound or when it comes within 300 ms of the last accepted tap, then dispatches on the
 * tapped view's id. Most branches first require checkLogin(). They then pass the work to the
 * NorteRiaController in slideController, the deep-link router, the duet recorder, or a share or
 * confirm dialog, and report the action through reportItemShow, the BrivaTor helpers or a
 * ReportRequest. Paired AppMethodBeat i/o calls with matching numbers bracket each block for
 * Matrix method tracing. MusicLoadCallback holds the page weakly, so a finished music request
 * clears musicLoadTask and applies its first result only while the page still exists.
 */
package com.alnevia.video.norteria

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.card.ui.CommercialManager
import app.cloudconfig.ReportProfileToBrivaTorJob
import app.cloudconfig.UserActionHelper
import app.detail.request.ContentDetailPresenter
import app.comment2.CommentList
import app.deeplink.DeepLinkHelper
import app.web.report.ListCallback
import app.feed.GodUtils
import app.feed.PopularTagAddAction
import app.feed.PopularTagRemoveAction
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.share.FeedItemShareDialog
import app.share.ShareHelper
import app.share.ShareMenuBase
import app.share.ShareMenuDialog
import app.util.CoroutineUtils
import app.util.MainHandler
import app.util.UrlUtils
import app.video.upload.DownloadManagerHolder
import app.video.effects.ui.EffectTags
import app.video.duet.DuetRecordHelper
import app.ui.music.MusicLoader
import app.music.history.MusicResourceInfo
import app.norteria.DownloadDetailCallback
import app.norteria.RefreshActionListener
import app.main.video.slide.ShareDialogCallback
import app.norteria.ShareOptionListener
import app.norteria.ShareRequestListener
import app.norteria.NorteRiaUtils
import app.main.video.slide.ad.MockAdHelper
import norteria.feedback.HotEffectBinder
import app.ad.VideoPlayerListener
import app.coroutine.AppDispatchers
import base.core.net.error.ApiError
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.ShareInfo
import com.alnevia.view.FollowAvatarView
import com.alnevia.view.dialog.CommonDialogFragment
import e.n.b.c.x2.w_2
import java.lang.ref.WeakReference
import miui.common.log.LogRecorder
import router.main.page.jump.helper.DeepLinkRouter

/**
 * One page of the slide video pager. It binds a ZalsaViaItem and routes every child click through
 * onClick.
 */
open class VideoPagerItemView : RelativeLayout, View.OnClickListener, ContentDetailPresenter.DetailView, FollowAvatarView.FollowAvatarListener, w_2 {
    companion object {
        @JvmField
        val DEFAULT_POSITION: Int
    }

    /**
     * Host activity. The duet branches cast it to FragmentActivity and the share branch casts it
     * to AppCompatActivity. The profile branch finishes it instead of navigating when the
     * controller's pageFrom is "user".
     */
    @JvmField
    var activity: Activity? = null
    @JvmField
    var commentBinder: HotEffectBinder? = null
    @JvmField
    var commentItems: CommentList? = null
    @JvmField
    var followAnimator: ObjectAnimator? = null
    /**
     * Removed from MainHandler when the credits follow-guide button is tapped, so the queued guide
     * is no longer scheduled once that follow starts.
     */
    @JvmField
    var followGuideRunnable: Runnable? = null
    @JvmField
    var followTag: String? = null
    @JvmField
    var handler: VideoPlayerListener? = null
    @JvmField
    var hideAnimator: Animator? = null
    @JvmField
    var hideDelayTask: Runnable? = null
    @JvmField
    var isAttached: Boolean = false
    @JvmField
    var isLiked: Boolean = false
    @JvmField
    var langCode: String? = null
    /**
     * Elapsed-realtime stamp in ms of the last accepted click. Because it is compared with
     * SystemClock.elapsedRealtime, changes to the wall clock do not shift the 300 ms window.
     */
    @JvmField
    var lastClickTime: Long = 0
    @JvmField
    var likeAnimator: ObjectAnimator? = null
    /**
     * The location branch runs only while this is non-null; its key and name are passed to the tag
     * page.
     */
    @JvmField
    var locationInfo: EffectTags.EffectTagInfo? = null
    @JvmField
    var musicInfo: EffectTags.EffectTagInfo? = null
    /**
     * Music tag info. The comment branch passes its key to loadMusicInfo, and the music-image
     * branch opens its tag page, or the music tab when it is null.
     */
    @JvmField
    var musicInfo2: EffectTags.EffectTagInfo? = null
    /**
     * Reset to null by MusicLoadCallback when a request finishes, on both the error path and the
     * success path.
     */
    @JvmField
    var musicLoadTask: MusicLoader? = null
    /**
     * The bound item. While it is null, onClick only tracks the click and closes its trace
     * bracket.
     */
    @JvmField
    var zalsaViaItem: ZalsaViaItem? = null
    /**
     * Reported as one more show event at the end of the spacial_type_name branch, after the series
     * or special event.
     */
    @JvmField
    var pageTag: String? = null
    @JvmField
    var pageType: Int = 0
    @JvmField
    var pendingTask: Runnable? = null
    @JvmField
    var playUrl: String? = null
    /**
     * Several branches dereference this with !! and assume it is set whenever an item is bound;
     * the alteno, duet-topic and like-free branches null-check it instead.
     */
    @JvmField
    var slideController: NorteRiaController? = null
    @JvmField
    var sourceLabel: String? = null
    /**
     * Child views of this page. The profile, plus-animation and unqualified branches read through
     * it with !!.
     */
    @JvmField
    var viewHolder: PagerItemViews? = null

    /**
     * Every exit, including both early returns, calls trackViewOnClick and closes the 33504
     * bracket, so ignored taps are tracked too. Example: taps at 1000 ms and 1250 ms differ by
     * 250, which is under 300, so the second is dropped. A third tap at 1320 ms differs from the
     * accepted one by 320 and is handled.
     */
    override fun onClick(view: View) {
        AppMethodBeat.i(33504);
        val item: ZalsaViaItem? = this.zalsaViaItem
        if (item == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(33504);
            return;
        }
        val elapsedRealtime: Long = SystemClock.elapsedRealtime()
        // Ignore clicks that follow the previous one within 300 ms
        if (elapsedRealtime - this.lastClickTime < 300) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.o(33504);
            return;
        }
        // Stored only for accepted taps. A burst of rapid taps is therefore measured against the
        // last accepted tap, not the last attempted one.
        this.lastClickTime = elapsedRealtime
        when (view.id) {
            // Avatar, commercial title, rank image and user id all lead to the profile. Ads and
            // taps that fail checkLogin() do nothing.
            R.id.avatar,
            R.id.commercial_card_title,
            R.id.iv_rank_img,
            R.id.user_id -> {
                if (checkLogin() && !item.isAd()) {
                    AppMethodBeat.i(48731);
                    // The profile report job is launched on the app coroutine scope before any
                    // navigation or finish happens.
                    CoroutineUtils.launchTask(AppDispatchers.CoroutineDispatchers.getScope(), null, null, ReportProfileToBrivaTorJob(item, null), 3)
                    AppMethodBeat.o(48731);
                    val controller: NorteRiaController = slideController!!
                    AppMethodBeat.i(32845);
                    // TextUtils.equals treats a null pageFrom as unequal, so a null source still
                    // opens the profile rather than finishing the activity.
                    val isUserPage: Boolean = TextUtils.equals(controller.pageFrom, "user")
                    AppMethodBeat.o(32845);
                    if (!isUserPage) {
                        resetPlayState();
                        DeepLinkRouter.openUserProfile(item.userId, item.source, item.sourceIcon, item.followStatus, getFollowingSource(), item.friendType)
                        val str: String
                        // Event key: commercial_username for the commercial title, and username,
                        // or verificated_username when badgeType is non-zero, for the user id. The
                        // avatar and rank image report profile_image. Only the first two also send
                        // a commercial click on bottomMaskView.
                        if (view.id == R.id.commercial_card_title) {
                            CommercialManager.reportClickInGood(viewHolder!!.bottomMaskView, item, "username")
                            str = "commercial_username"
                        } else if (view.id == R.id.user_id) {
                            str = if (item.badgeType == 0) "username" else "verificated_username"
                            CommercialManager.reportClickInGood(viewHolder!!.bottomMaskView, item, "username")
                        } else {
                            str = "profile_image"
                        }
                        reportItemShow(str);
                        // Runs after the show event is reported, telling the controller the page
                        // is being left because of an avatar click.
                        controller.onLeavePage("clickAvatar");
                    } else {
                        activity!!.finish();
                    }
                }
            }
            // Nickname follow: follows with the feed_username source, then reports to both the
            // show and BrivaTor channels under username_follow.
            R.id.btn_follow_nickname -> {
                if (checkLogin()) {
                    followUser("feed_username")
                    reportItemShow("username_follow")
                    UserActionHelper.reportFollowActionToBrivaTor(item, "username_follow")
                }
            }
            // Lead-shoot entry: reports first, then starts the login-and-play flow with an empty
            // effect key and the no-videos guide text as its prompt.
            R.id.cl_shot -> {
                if (checkLogin()) {
                    reportItemShow("leadshoot")
                    checkLoginAndPlay("leadshoot", "", getResources().getString(R.string.no_videos_guide))
                    UserActionHelper.reportShootClickToBrivaTor(item, "shoot_same")
                }
            }
            // Records a duet of the controller's currentItem, but the shoot_duet report still
            // sends the bound item. Nothing happens if the controller or its current item is null.
            R.id.cl_topic_duet_layout -> {
                if (checkLogin()) {
                    val controller: NorteRiaController? = this.slideController
                    if (controller != null) {
                        val currentItem: ZalsaViaItem? = controller.currentItem
                        if (currentItem != null) {
                            DuetRecordHelper.startDuetRecord(this.activity as FragmentActivity?, currentItem.docId, currentItem, "duet_page", false)
                            reportItemShow("duet_apply")
                            UserActionHelper.reportShootClickToBrivaTor(item, "shoot_duet")
                        }
                    }
                }
            }
            R.id.cl_topic_music_layout -> {
                if (checkLogin()) {
                    reportItemShow("use_same_audio")
                    checkLoginAndPlay("topic_post", "", getResources().getString(R.string.topic_music_login_tips))
                }
            }
            // The alteno-times views need no login; they only forward alteno_times to the
            // controller when one is set.
            R.id.cl_alteno_times_anim,
            R.id.tv_alteno_times_value -> {
                AppMethodBeat.i(33509);
                val controller: NorteRiaController? = this.slideController
                if (controller != null) {
                    controller.handleItemAction(item, "alteno_times")
                }
                AppMethodBeat.o(33509);
            }
            // Ads only show a toast and report comment_icon. For other items, the key used for the
            // dialog and the report is at_icon when the tap came from the comment guide text, and
            // comment_icon otherwise.
            R.id.comment_count_tv,
            R.id.comment_iv,
            R.id.tv_comment_guide -> {
                hideHintView()
                var key = "comment_icon"
                if (item.isAd()) {
                    CoroutineUtils.showToast(R.string.ad_comment_not_support)
                    reportAdShow("comment_icon")
                } else {
                    if (checkLogin()) {
                        if (view.id == R.id.tv_comment_guide) {
                            key = "at_icon"
                        }
                        val tagInfo: EffectTags.EffectTagInfo? = this.musicInfo2
                        // Starts the music lookup with musicInfo2's key, or null without that tag,
                        // before the dialog opens. loadDetailData is passed as the dialog's
                        // callback.
                        this.loadMusicInfo(tagInfo?.effectKey)
                        this.slideController!!.showCommentDialog(item, null, this.commentItems, null, key, true, this::loadDetailData)
                        this.reportItemShow(key)
                    }
                }
            }
            // Only one download may run at a time. With a running task in DownloadManagerHolder
            // the tap shows a toast. Otherwise the controller's pageRecorder starts the download
            // at position 0 with a DownloadDetailCallback bound to this view.
            R.id.download_iv,
            R.id.download_tv -> {
                if (item.isAd()) {
                    CoroutineUtils.showToast(R.string.ad_download_not_support)
                    reportAdShow("download")
                } else {
                    if (checkLogin()) {
                        if (DownloadManagerHolder.getInstance().hasRunningTask()) {
                            CoroutineUtils.showToast(R.string.video_upload_error_exist_task)
                        } else {
                            slideController!!.pageRecorder.startDownload(0, item, DownloadDetailCallback(this))
                        }
                    }
                }
            }
            R.id.duet_btn_layout -> {
                if (checkLogin()) {
                    DuetRecordHelper.startDuetRecord(this.activity as FragmentActivity?, item.docId, item, "duet_button", false)
                    reportItemShow("duet_button")
                    UserActionHelper.reportShootClickToBrivaTor(item, "shoot_duet")
                }
            }
            // Friend-sourced items follow with friend_re_follow when followedStatus is 1, and
            // friend_follow otherwise. Other items use personal_detail_page_btn. Reporting then
            // pairs friend_follow with video_follow, or personal_detail_page_btn with
            // personal_btn.
            R.id.follow_big_btn -> {
                if (checkLogin()) {
                    AppMethodBeat.i(42597);
                    val str: String = if (NorteRiaUtils.isFriendSource(item)) {
                        if (item.followedStatus == 1) "friend_re_follow" else "friend_follow"
                    } else {
                        "personal_detail_page_btn"
                    }
                    AppMethodBeat.o(42597);
                    followUser(str)
                    if (NorteRiaUtils.isFriendSource(item)) {
                        reportItemShow("friend_follow")
                        UserActionHelper.reportFollowActionToBrivaTor(item, "video_follow")
                    } else {
                        reportItemShow("personal_detail_page_btn")
                        UserActionHelper.reportFollowActionToBrivaTor(item, "personal_btn")
                    }
                }
            }
            R.id.follow_guide_btn -> {
                if (checkLogin()) {
                    MainHandler.removeCallbacks(this.followGuideRunnable)
                    followUser("feed_credits_follow")
                    reportItemShow("credits_follow")
                    AppMethodBeat.i(43351);
                    AppMethodBeat.i(43243);
                    AppMethodBeat.i(35036);
                    // The click_credits_follow_guide event carries an empty parameter map. The
                    // current reportEnabled flag is passed into the request before reportIfEnabled
                    // is called.
                    val map = HashMap<String, String>()
                    AppMethodBeat.o(35036);
                    AppMethodBeat.i(35051);
                    val enabled: Boolean = SensorsDataWrapper.getInstance().reportEnabled
                    AppMethodBeat.o(35051);
                    AppMethodBeat.i(35087);
                    val reportRequest = ReportRequest("click_credits_follow_guide", map, null, null, null, null, null, null, false, false, true, enabled, false, false)
                    reportRequest.silent = false
                    AppMethodBeat.o(35087);
                    reportRequest.reportIfEnabled()
                    AppMethodBeat.o(43243);
                    AppMethodBeat.o(43351);
                    UserActionHelper.reportFollowActionToBrivaTor(item, "credits_follow")
                }
            }
            R.id.plus_anim,
            R.id.iv_follow_plus -> {
                // The plus animation first resets the avatar, then runs the same follow action as the plus icon
                if (view.id == R.id.plus_anim) {
                    viewHolder!!.followAvatarView.showFollowPlus()
                    AppMethodBeat.i(33188);
                    // coverAnimation may be absent, so its visibility is changed only when the
                    // view exists.
                    val coverView: ImageView? = viewHolder!!.coverAnimation
                    if (coverView != null) {
                        coverView.setVisibility(8)
                    }
                    AppMethodBeat.o(33188);
                    viewHolder!!.followAvatarView.performLongClick()
                }
                // Even after the avatar reset for a plus_anim tap, the follow itself still
                // requires login.
                if (checkLogin()) {
                    followUser("feed_avatar")
                    reportItemShow("follow_button")
                    UserActionHelper.reportFollowActionToBrivaTor(item, "avatar_plus")
                }
            }
            R.id.iv_video_level,
            R.id.level_guide_animation -> {
                // Own items open the main hierarchy page. Other items also pass the item's userId
                // to the client page.
                if (isOwnItem()) {
                    UrlUtils.openUrl("/hierarchy?pageType=main", item.channelId)
                } else {
                    UrlUtils.openUrlWithUserId("/hierarchy?pageType=client", item.channelId, item.userId)
                }
                val level: Int = item.level
                AppMethodBeat.i(54169);
                AppMethodBeat.i(35036);
                val map = HashMap<String, String>()
                AppMethodBeat.o(35036);
                AppMethodBeat.i(35042);
                map.put("position", "badge")
                AppMethodBeat.o(35042);
                // The level goes out as decimal text next to position=badge. For example, level 3
                // sends level=3 in click_level_badge.
                val levelText: String = level.toString()
                AppMethodBeat.i(35042);
                map.put("level", levelText)
                AppMethodBeat.o(35042);
                AppMethodBeat.i(35051);
                val enabled: Boolean = SensorsDataWrapper.getInstance().reportEnabled
                AppMethodBeat.o(35051);
                AppMethodBeat.i(35087);
                val reportRequest = ReportRequest("click_level_badge", map, null, null, null, null, null, null, false, false, true, enabled, false, false)
                reportRequest.silent = false
                AppMethodBeat.o(35087);
                reportRequest.reportIfEnabled()
                AppMethodBeat.o(54169);
            }
            // The alteno views need no login check and only forward the alteno action to the
            // controller when one is set.
            R.id.iv_alteno_non_original,
            R.id.tv_alteno,
            R.id.alteno_anim -> {
                AppMethodBeat.i(33509);
                val controller: NorteRiaController? = this.slideController;
                if (controller != null) {
                    controller.handleItemAction(item, "alteno")
                }
                AppMethodBeat.o(33509);
            }
            R.id.like_layout,
            R.id.like_tv -> {
                // Play state is reset and detail data is reloaded before the ad check, so both
                // happen even when the like is refused.
                resetPlayState()
                loadDetailData()
                // An ad may be liked only when it allows mock interaction and MockAdHelper reports
                // a valid position range; any other ad gets a toast and a like report.
                if (item.isAd() && (!item.showMockAdInteract() || !MockAdHelper.isPositionRangeValid())) {
                    CoroutineUtils.showToast(R.string.ad_like_not_support)
                    reportAdShow("like")
                } else {
                    // Unliking (item.isLiked already true) skips the login check; a new like needs
                    // checkLogin().
                    if (item.isLiked || checkLogin()) {
                        slideController!!.handleLikeAction("like_icon", null)
                    }
                    if (item.isAd()) {
                        // isLiked is read after handleLikeAction returns, so the ad report follows
                        // whatever state the item holds at that point.
                        reportAdShow(if (item.isLiked) "unlike" else "like")
                    }
                }
            }
            // Opens the duet tag page with an empty lang fallback not applied, then resets play
            // state after reporting.
            R.id.ll_duet_tag -> {
                if (checkLogin()) {
                    DeepLinkRouter.openTagPage(null, EffectTags.getDuetTagKey(item), null, item.lang, 0, null)
                    reportItemShow("duet_page")
                    resetPlayState()
                }
            }
            R.id.location -> {
                // Both login and a non-null locationInfo are required; otherwise the tap does
                // nothing.
                if (checkLogin() && this.locationInfo != null) {
                    reportItemShow("location")
                    val locationInfo: EffectTags.EffectTagInfo = this.locationInfo!!
                    DeepLinkRouter.openTagPage(null, locationInfo.effectKey, locationInfo.effectName, item.lang, 0, null)
                }
            }
            R.id.music_image_layout -> {
                AppMethodBeat.i(33774);
                if (checkLogin()) {
                    val tag: EffectTags.EffectTagInfo? = this.musicInfo2
                    if (tag != null) {
                        val lang: String? = item.lang
                        // A null item lang is replaced with an empty string only here. The other
                        // tag-page branches pass item.lang as it is.
                        DeepLinkRouter.openTagPage(null, tag.effectKey, tag.effectName, lang ?: "", 108, null);
                    } else {
                        DeepLinkRouter.openMainTab("music")
                    }
                    reportItemShow("audio")
                    // Reports audio and an effect click with code 26 whether a tag page or the
                    // music tab was opened.
                    UserActionHelper.reportEffectClickToBrivaTor(item, 26)
                }
                AppMethodBeat.o(33774);
            }
            // No login check here. The duet starts from the duet tag name with no item attached.
            R.id.rl_duet_origin -> {
                DuetRecordHelper.startDuetRecord(this.activity as FragmentActivity?, EffectTags.getDuetTagName(item), null, "duetvideo_button", false)
                reportItemShow("duetvideo_button")
                UserActionHelper.reportShootClickToBrivaTor(item, "shoot_duet")
            }
            R.id.share_iv,
            R.id.share_tv,
            R.id.tv_alteno_share_guide -> {
                if (item.isAd()) {
                    CoroutineUtils.showToast(R.string.ad_share_not_support)
                    reportAdShow("share")
                } else {
                    if (checkLogin()) {
                        val fromShareGuide: Boolean = view.id == R.id.tv_alteno_share_guide
                        AppMethodBeat.i(33552);
                        // With an empty shareUrl nothing is shown or reported, but the tap is
                        // still tracked and the 33552 bracket still closes.
                        if (!TextUtils.isEmpty(item.shareUrl)) {
                            // ShareInfo first receives the raw title and then this value below, so
                            // an empty title is shared as the share_tips text.
                            val title: String = if (TextUtils.isEmpty(item.title)) getResources().getString(R.string.share_tips_if_ugc_title_empty) else item.title
                            AppMethodBeat.i(39831);
                            val info = ShareInfo()
                            info.title = item.title
                            info.shareUrl = item.shareUrl
                            info.contentType = item.getContentType()
                            info.docId = item.docId
                            info.cpId = item.cpId
                            info.isUgc = item.isUgc
                            info.eid = item.eid
                            info.source = item.source
                            AppMethodBeat.o(39831);
                            info.title = title
                            info.isOwnVideo = isOwnItem()
                            info.isCollage = item.getTagInfo().isCollage()
                            info.videoUrl = item.url
                            info.isVideoShare = true
                            info.fromNorteRia = true
                            AppMethodBeat.i(47384);
                            // Precedence: the share-guide view wins, then alteno items, otherwise
                            // no alteno source.
                            val altenoSource: String? = if (fromShareGuide) "alteno_share_guide" else if (NorteRiaUtils.isAltenoItem(item)) "alteno_share" else null
                            AppMethodBeat.o(47384);
                            info.altenoSource = altenoSource
                            val shareParams: Map<String, String> = ShareHelper.buildShareParams(this.activity, info)
                            val quote: String = getResources().getString(R.string.facebook_share_quote)
                            (shareParams as HashMap<String, String>).put("share_config_quote", quote)
                            val sendToText: String = getResources().getString(R.string.video_effect_publish_send_to)
                            val shareDialog: ShareMenuBase
                            // Own videos get a ShareMenuDialog. Other videos get a
                            // FeedItemShareDialog with ShareDialogCallback, no extra info and
                            // selectedPosition -1. Both use the send-to header.
                            if (isOwnItem()) {
                                AppMethodBeat.i(32350);
                                AppMethodBeat.i(32398);
                                val menuDialog = ShareMenuDialog()
                                shareDialog = menuDialog
                                menuDialog.newsItem = item
                                shareDialog.headerText = sendToText
                                AppMethodBeat.o(32398);
                                AppMethodBeat.o(32350);
                            } else {
                                val callback = ShareDialogCallback(this)
                                AppMethodBeat.i(32347);
                                AppMethodBeat.i(32334);
                                val feedDialog = FeedItemShareDialog()
                                feedDialog.newsItem = item
                                feedDialog.extraInfo = null
                                feedDialog.shareCallback = callback
                                feedDialog.selectedPosition = -1
                                feedDialog.headerText = sendToText
                                AppMethodBeat.o(32334);
                                AppMethodBeat.o(32347);
                                shareDialog = feedDialog
                            }
                            // The option and request listeners are attached before showMenu; the
                            // refresh listener is attached right after it.
                            shareDialog.optionListener = ShareOptionListener(this)
                            shareDialog.requestListener = ShareRequestListener(this)
                            val fragmentManager: FragmentManager = (this.activity as AppCompatActivity).supportFragmentManager
                            val refreshListener = RefreshActionListener(this)
                            shareDialog.showMenu(fragmentManager, shareParams)
                            shareDialog.refreshListener = refreshListener
                            val isDuet: Boolean = NorteRiaUtils.isDuetVideo(item)
                            AppMethodBeat.i(39845);
                            AppMethodBeat.i(35036);
                            val reportMap = HashMap<String, String>()
                            AppMethodBeat.o(35036);
                            AppMethodBeat.i(35042);
                            // The duet flag is sent as the string "1" or "0" in imp_share_detail,
                            // followed by a share show event.
                            reportMap.put("duet", if (isDuet) "1" else "0")
                            AppMethodBeat.o(35042);
                            AppMethodBeat.i(35051);
                            val enabled: Boolean = SensorsDataWrapper.getInstance().reportEnabled
                            AppMethodBeat.o(35051);
                            AppMethodBeat.i(35087);
                            val reportRequest = ReportRequest("imp_share_detail", reportMap, null, null, null, null, null, null, false, false, true, enabled, false, false)
                            reportRequest.silent = false
                            AppMethodBeat.o(35087);
                            reportRequest.reportIfEnabled()
                            AppMethodBeat.o(39845);
                            this.reportItemShow("share");
                        }
                        AppMethodBeat.o(33552);
                    }
                }
            }
            R.id.spacial_type_name -> {
                // Requires a non-empty langCode. Collage keys start the tag_collage shoot flow and
                // report special_<key>; other keys open that tag page and report series_<key>. For
                // example, a non-collage key abc reports series_abc and then pageTag.
                if (!TextUtils.isEmpty(this.langCode)) {
                    this.resetPlayState();
                    if (NorteRiaUtils.isCollageKey(this.langCode)) {
                        this.checkLoginAndPlay("tag_collage", "", this.getResources().getString(R.string.no_videos_guide));
                        this.reportItemShow("special_" + this.langCode);
                    } else {
                        DeepLinkRouter.openTagPage(null, this.langCode, null, item.lang, 0, null);
                        this.reportItemShow("series_" + this.langCode);
                    }
                    this.reportItemShow(this.pageTag);
                }
            }
            R.id.task_center_btn_layout -> {
                // The duet channel records a duet from the duet tag name. The effect and audio
                // channels open a fixed deep link with channelId appended as its source. Any other
                // channel does nothing.
                if ("ssss_taskcenter_duet" == item.channelId) {
                    DuetRecordHelper.startDuetRecord(this.activity as FragmentActivity?, EffectTags.getDuetTagName(item), null, "duetvideo_button", false)
                } else {
                    val channelId: String? = item.channelId
                    AppMethodBeat.i(40997);
                    if ("ssss_taskcenter_effect" == channelId || "ssss_taskcenter_audio" == channelId) {
                        DeepLinkHelper.openDeepLink("exampleapp://client.example/app/videos/super_zoom?type=normal&source=" + channelId, null, 0, 4)
                    }
                    AppMethodBeat.o(40997);
                }
            }
            R.id.to_popular -> {
                val popularItem: ZalsaViaItem? = this.zalsaViaItem
                if (popularItem != null) {
                    val ctx: Context = this.getContext()
                    // Runs after either the add or the remove action, refreshing the popular
                    // label.
                    val onDone = Runnable {
                        AppMethodBeat.i(32965);
                        AppMethodBeat.i(34006);
                        updatePopularLabel()
                        AppMethodBeat.o(34006);
                        AppMethodBeat.o(32965);
                    }
                    AppMethodBeat.i(50526);
                    // Needs a non-empty docId and a FragmentActivity context; otherwise the tap
                    // shows nothing.
                    if (!TextUtils.isEmpty(popularItem.docId) && ctx is FragmentActivity) {
                        // Remember once per video whether it already carries the popular tag
                        val tagCache: HashMap<String, String> = GodUtils.tagCache
                        if (!tagCache.containsKey(popularItem.docId)) {
                            if (GodUtils.hasPopularTag(popularItem)) {
                                tagCache.put(popularItem.docId, "ssss_popular")
                            } else {
                                tagCache.put(popularItem.docId, "")
                            }
                        }
                        // Entries are only added here, never replaced. A cached empty string means
                        // not popular, so the dialog offers to mark the video and uses
                        // PopularTagAddAction. A cached ssss_popular offers removal instead.
                        val isPopular: Boolean = "ssss_popular" == tagCache.get(popularItem.docId)
                        AppMethodBeat.i(36819);
                        val dialog = CommonDialogFragment()
                        val bundle = Bundle()
                        bundle.putString("title", null)
                        bundle.putString("message", if (isPopular) "Sure to remove this video from popular?" else "Sure to mark this video popular?")
                        bundle.putString("positive", "Confirm");
                        bundle.putString("negative", "cancel");
                        bundle.putString("more", null);
                        bundle.putInt("customLayout", 0);
                        bundle.putBoolean("rightTopClose", false);
                        dialog.setArguments(bundle);
                        dialog.gravity = 17
                        AppMethodBeat.o(36819);
                        val listener = if (isPopular) PopularTagRemoveAction(popularItem, onDone, null) else PopularTagAddAction(popularItem, onDone, null);
                        dialog.listener = listener
                        dialog.showAsync(ctx.getSupportFragmentManager(), "BaseDialogFragment");
                    }
                    AppMethodBeat.o(50526);
                }
            }
            R.id.tv_link -> {
                // Hands the item's insertLink to DeepLinkHelper with source insert_link and code
                // 26, then reports the tap.
                DeepLinkHelper.handleLink(item.insertLink, "insert_link", 26)
                reportItemShow("insert_link")
            }
            R.id.tv_name -> {
                if (checkLogin()) {
                    reportItemShow("follow_shoot")
                    // Starts a duet record of the bound item with an empty source and the last
                    // flag true, unlike the other duet entries.
                    DuetRecordHelper.startDuetRecord(this.activity as FragmentActivity?, item.docId, item, "", true)
                }
            }
            R.id.tv_title -> {
                // The title tap goes straight to onTitleClick, with no login check or ad filter.
                onTitleClick()
            }
            R.id.v_public_video_music -> {
                if (checkLogin()) {
                    AppMethodBeat.i(33734);
                    AppMethodBeat.i(44626);
                    // Starts as "". On the makeup, teltalio2 and normal-filter channels it stays
                    // "" when that tag info or its key is null. Other channels take getEffectKey
                    // directly.
                    var effectKey: String? = ""
                    when (item.channelId) {
                        "makeup_page" -> {
                            val makeupInfo: EffectTags.EffectTagInfo? = item.getTagInfo().getMakeupInfo()
                            makeupInfo?.effectKey?.let { effectKey = it }
                        }
                        "teltalio2_page" -> {
                            val teltaLioInfo: EffectTags.EffectTagInfo? = item.getTagInfo().getTeltaLioInfo()
                            teltaLioInfo?.effectKey?.let { effectKey = it }
                        }
                        "normal_filter_page" -> {
                            val normalFilterInfo: EffectTags.EffectTagInfo? = item.getTagInfo().getNormalFilterInfo()
                            normalFilterInfo?.effectKey?.let { effectKey = it }
                        }
                        else -> {
                            effectKey = item.getTagInfo().getEffectKey()
                        }
                    }
                    AppMethodBeat.o(44626);
                    // The effect type names both the event and the login prompt. For example, a
                    // type t gives the event use_same_t for playback and reporting.
                    val type: String = EffectTags.getEffectType(effectKey)
                    val eventName: String = "use_same_" + type
                    checkLoginAndPlay(eventName, effectKey, getResources().getString(R.string.login_desc_shoot_start, type))
                    reportItemShow(eventName)
                    AppMethodBeat.o(33734);
                }
            }
            R.id.view_unqualified -> {
                // Forwards lowQuality only when the unqualified view exists in the holder.
                if (viewHolder!!.unqualifiedView != null) {
                    slideController!!.handleItemAction(item, "lowQuality")
                }
            }
            else -> {
            }
        }
        // Reached after every branch, including ids that match nothing and branches that did
        // nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(33504);
    }

    /**
     * Holds the page through a WeakReference, so a pending music request does not keep it alive.
     * Once the page is collected, both callbacks skip the page work.
     */
    class MusicLoadCallback : ListCallback<MusicResourceInfo> {
        @JvmField
        val viewRef: WeakReference<VideoPagerItemView>

        constructor(viewRef: WeakReference<VideoPagerItemView>) {
            this.viewRef = viewRef
        }

        /**
         * Clears musicLoadTask when the page still exists, and logs the ApiError in either case.
         */
        override fun onError(apiStatus: ApiError) {
            AppMethodBeat.i(32752);
            val itemView: VideoPagerItemView? = viewRef.get()
            if (itemView != null) {
                itemView.musicLoadTask = null;
            }
            LogRecorder.d(6, "VideoPagerItemView", "VideoDetailMusicDataLoadCallback" + apiStatus)
            AppMethodBeat.o(32752);
        }

        /**
         * A null or empty list only clears musicLoadTask; otherwise only the first entry is
         * applied to the page.
         */
        override fun onSuccess(list: List<MusicResourceInfo>?) {
            AppMethodBeat.i(32748);
            val itemView: VideoPagerItemView? = viewRef.get()
            if (itemView != null) {
                itemView.musicLoadTask = null;
                if (list != null && !list.isEmpty()) {
                    VideoPagerItemView.applyMusicInfo(itemView, list.get(0))
                }
            }
            AppMethodBeat.o(32748);
        }
    }
}
