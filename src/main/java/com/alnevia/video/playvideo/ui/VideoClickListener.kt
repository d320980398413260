/*
 * Routes each tap on a feed video item's controls to the matching action by view id: navigation to
 * topic, profile or web pages, login-gated shooting, share and download flows, follow sources and
 * points dialogs. It then reports the action. It is one shared object with no state of its own.
 * The per-item state it relies on lives in the model's mViewData: the last tap time and the
 * hot-effect expanded flag. Most branches first call checkVideoAvailable and do nothing when it
 * fails, but several branches act without that check. Each call ends by calling trackViewOnClick
 * and closing its two trace markers.
 */
package com.alnevia.video.playvideo.ui

import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.ad.anim.reportOpenPage
import app.collage.edit.EffectReporter
import app.collage.edit.EffectTagHelper
import app.download.task.AppUtils
import app.feed.follow.CommentDialogCallback
import app.feed.follow.CommentItemModel
import app.feed.follow.DownloadClickCallback
import app.feed.follow.ItemUpdateRunnable
import app.feed.follow.PageActionListener
import app.feed.follow.ReloadListener
import app.feed.follow.ShareActionHandler
import app.feed.follow.ShareCallback
import app.feed.follow.VideoItemEpoxyModel
import app.god.PopularVideoManager
import app.level.LevelManager
import app.link.LinkRouter
import app.news.UserActionHelper
import app.profile.ClickSourceHelper
import app.share.ShareHelper
import app.share.ShareReportHelper
import app.norteria.NorteRiaUtils
import app.topic.TopicTracker
import app.util.UrlUtils
import app.util.buildUrl
import app.util.cancelJob
import app.util.showCenterToastDefault
import app.util.showShortToastRes
import app.util2.CommonUtils
import app.video.duet.DuetRecordHelper
import app.video.follow.FollowGuideManager
import app.video.unqualified.UnqualifiedReporter
import app.video.upload.VideoUploadManager
import app.alteno.PointsCoeHelper
import app.alteno.share.AltenoShareManager
import com.airbnb.epoxy.OnModelClickListener
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

object VideoClickListener : OnModelClickListener<VideoItemEpoxyModel, CommentItemModel.ViewHolder> {

    /**
     * Both AppMethodBeat markers opened here are closed on every exit, including the early return.
     * trackViewOnClick runs once per call whether or not the tap is handled.
     */
    override fun onClick(videoModel: VideoItemEpoxyModel, parentHolder: CommentItemModel.ViewHolder, view: View, position: Int) {
        AppMethodBeat.i(31309)

        // check double click
        AppMethodBeat.i(31313)
        // Double-tap guard: a tap less than 300 ms after the last accepted tap on this item is
        // ignored, and the stored timestamp is left unchanged. So the window counts from the last
        // accepted tap. With a timestamp of 5000, a tap at 5200 is ignored and a tap at 5400 is
        // handled and becomes the new timestamp.
        val currTime = SystemClock.elapsedRealtime()
        if (currTime - videoModel.mViewData.timestamp < 300) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            AppMethodBeat.o(31313)
            AppMethodBeat.o(31309)
            return
        } else {
            videoModel.mViewData.timestamp = currTime
        }

        // Branches match on view.id. A view whose id matches none of them falls to the else
        // branch, where it is compared by identity with extraTopImage.
        when(view.id) {

            R.id.music_image_layout -> {
                // If the video has music tag info, this opens that tag's topic page with type code
                // 108. Otherwise it opens music recording. The audio action and the effect click
                // are reported in both cases.
                if (videoModel.checkVideoAvailable()) {
                    val musicTagInfo = videoModel.item.getVideoState().getVideoInfo().getMusicTagInfo()
                    if (musicTagInfo != null) {
                        val source = videoModel.item.getVideoState().getSource()
                        AppUtils.navigateToTopicDetailChannel(null, musicTagInfo.effectKey, musicTagInfo.effectName, source, 108, null)
                    } else {
                        AppUtils.navigateToMusicRecord("music")
                    }

                    videoModel.reportAction("audio")
                    UserActionHelper.reportEffectClickToBrivaTor(videoModel.item.item, 26)
                }
            }
            R.id.v_public_video_music -> {
                if (videoModel.checkVideoAvailable()) {
                    // The category of the effect key builds one action string that is used for
                    // both the login check and the report. A category "x" gives "use_same_x", and
                    // the same category fills the login prompt text.
                    val musicId = videoModel.item.getVideoState().getEffectKey()
                    val sourceEnd = EffectTagHelper.getEffectCategory(musicId)
                    val action = "use_same_${sourceEnd}"
                    val loginTips = videoModel.resources.getString(R.string.login_desc_shoot_start, sourceEnd)
                    videoModel.checkLoginThenAct(action, musicId, loginTips)
                    videoModel.reportAction(action)
                }
            }
            R.id.location -> {
                if (videoModel.checkVideoAvailable()) {
                    // Nothing is reported or opened when the video has no location tag info.
                    val locationInfo = videoModel.item.getVideoState().getVideoInfo().getLocationTagInfo()
                    if (locationInfo != null) {
                        videoModel.reportAction("location")
                        AppUtils.navigateToTopicDetailChannel(null, locationInfo.effectKey, locationInfo.effectName, videoModel.item.getVideoState().getSource(), 0, null)
                    }
                }
            }
            R.id.spacial_type_name -> {
                // This branch skips checkVideoAvailable and only requires a non-empty challenge
                // key. Collage tags go through the login-gated "tag_collage" flow with an empty
                // effect key, and other tags open the topic page. Every handled tap here records
                // two actions: the prefixed challenge key, then the series key.
                val challengeKey = videoModel.item.getVideoState().getVideoInfo().getChallengeKey()
                if (!challengeKey.isNullOrEmpty()) {
                    videoModel.hideOverlay()
                    if (NorteRiaUtils.instance.isCollageTag(challengeKey)) {
                        val tipsGroup = videoModel.resources.getString(R.string.no_videos_guide)
                        videoModel.checkLoginThenAct("tag_collage", effectKey = "", tips = tipsGroup)
                        videoModel.reportAction("special_${challengeKey}")
                    } else {
                        AppUtils.navigateToTopicDetailChannel(null, challengeKey, null, videoModel.item.getVideoState().getSource(), 0, null)
                        videoModel.reportAction("series_${challengeKey}")
                    }
                    videoModel.reportAction(videoModel.item.getVideoState().getSeriesKey())
                }
            }
            R.id.like_tv,
            R.id.like_layout -> {
                if (videoModel.checkVideoAvailable()) {
                    videoModel.handleTouch("like_icon", null)
                }
            }
            R.id.comment_count_tv,
            R.id.comment_iv,
            R.id.tv_comment_guide -> {
                // The comment guide is hidden before the availability check, so it goes away even
                // when the video is unavailable.
                videoModel.hideCommentGuide()
                if (videoModel.checkVideoAvailable()) {
                    // A tap on the guide text is reported as "at_icon", and a tap on either
                    // comment icon as "comment_icon". The same value is passed to the comment
                    // dialog.
                    val clickSource = if (view.id == R.id.tv_comment_guide) "at_icon" else "comment_icon"
                    videoModel.onCommentClick()
                    videoModel.showCommentDialog(null, videoModel.mViewData.getCommentParams(), null, clickSource, true, false, CommentDialogCallback(videoModel))
                    videoModel.reportAction(clickSource)
                }
            }

            R.id.to_popular -> {
                // Toggles the popular state without checking availability. ItemUpdateRunnable
                // receives the model.
                PopularVideoManager.togglePopular(
                    view.context,
                    videoModel.item.item,
                    ItemUpdateRunnable(videoModel),
                    null
                )
            }

            R.id.iv_video_level,
            R.id.level_guide_animation -> {
                // Your own video opens the main page type with no user id. Someone else's video
                // opens the client page type with that author's user id. The badge click is
                // tracked in both cases.
                if (videoModel.item.getVideoState().isOwnVideo()) {
                    UrlUtils.openUrl(
                        "/hierarchy?pageType=main",
                        videoModel.item.getVideoState().getChannel())
                } else {
                    UrlUtils.openUrlWithUserId(
                        "/hierarchy?pageType=client",
                        videoModel.item.getVideoState().getChannel(),
                        videoModel.item.getVideoState().getUserId()
                    )
                }

                LevelManager.trackLevelBadgeClick("badge", videoModel.item.getVideoState().getLevel())
            }

            R.id.iv_alteno_non_original,
            R.id.tv_alteno,
            R.id.alteno_anim -> {
                // The checks run in order, so an original item always shows the promo dialog, even
                // on your own video. Your own non-original video opens the manage page, and every
                // other case shows the points dialog.
                if (PointsCoeHelper.isOriginalItem(videoModel.item.item)) {
                    videoModel.showPromoDialog(true)
                } else if (videoModel.item.getVideoState().isOwnVideo()) {
                    UrlUtils.openUrl("/alteNo/manage", "alteno")
                } else {
                    videoModel.showPointsDialog("alteno")
                }

                videoModel.reportAction("alteno")
            }
            R.id.cl_alteno_times_anim,
            R.id.tv_alteno_times_value -> {
                // Your own video gets the promo dialog with false, and other videos get the points
                // dialog. Both report "alteno_times".
                if (videoModel.item.getVideoState().isOwnVideo()) {
                    videoModel.showPromoDialog(false)
                } else {
                    videoModel.showPointsDialog("alteno_times")
                }

                videoModel.reportAction("alteno_times")
            }

            R.id.share_iv,
            R.id.share_tv,
            R.id.tv_alteno_share_guide -> {
                if (videoModel.checkVideoAvailable()) {
                    // The guide text is told apart from the plain share buttons only to pick the
                    // share tag from AltenoShareManager.
                    val isShareFromAltenoGuide = view.id == R.id.tv_alteno_share_guide
                    val docId = videoModel.item.getVideoState().getShareTitle()
                    // Sharing goes ahead only when getShareTitle is non-empty and the host is an
                    // AppCompatActivity. If either fails, the tap does nothing and reports
                    // nothing.
                    if (docId.isNotEmpty()) {
                        // An empty fallback title is replaced by the string for an empty UGC
                        // title.
                        val title = videoModel.item.getVideoState().getShareTitleFallback().ifEmpty {
                            videoModel.resources.getString(R.string.share_tips_if_ugc_title_empty)
                        }
                        val shareInfo = ShareHelper.toShareInfo(videoModel.item.item).apply {
                            this.title = title
                            isMyVideo = videoModel.item.getVideoState().isOwnVideo()
                            isCollageVideo = videoModel.item.getVideoState().getVideoInfo().isCollage
                            url = videoModel.item.getVideoState().getShareUrl()
                            this.isFeed = true
                            this.isShareStyleUrl = true
                            altenoShareSource = AltenoShareManager.getShareTag(videoModel.item.item, isShareFromAltenoGuide)
                        }

                        val activity = videoModel.mHolder.activity as? AppCompatActivity
                        if (activity != null) {
                            // The built config is copied into a mutable map so the quote entry can
                            // be added before it is passed to show.
                            val config = ShareHelper.buildShareConfig(activity, shareInfo).toMutableMap()
                            config["share_config_quote"] = videoModel.resources.getString(R.string.facebook_share_quote)

                            val hintText = videoModel.resources.getString(R.string.video_effect_publish_send_to)
                            // Your own video gets the share bean dialog, and other videos get the
                            // chooser that also takes a PageActionListener. Both get the same
                            // share callback and reload listener before they are shown.
                            val dialog =
                                if (videoModel.item.getVideoState().isOwnVideo()) {
                                    CommonUtils.createShareBean(hintText, videoModel.item.item)
                                } else {
                                    CommonUtils.createShareChooser(hintText, videoModel.item.item, PageActionListener(videoModel))
                                }
                            dialog.shareCallback = ShareCallback(videoModel, activity)
                            dialog.reloadListener = ReloadListener(videoModel)

                            // selectListener is assigned only after show returns, while
                            // shareCallback and reloadListener are set before it.
                            dialog.show(activity.supportFragmentManager, config).also {
                                dialog.selectListener = ShareActionHandler(videoModel)
                            }

                            // The share-detail impression and the "share" action are reported only
                            // after the dialog is shown.
                            val isDuetEnabled = NorteRiaUtils.instance.isDuetEnabled(videoModel.item.item)
                            ShareReportHelper.reportShareDetailImpression(isDuetEnabled)
                            videoModel.reportAction("share")
                        }
                    }
                }
            }
            R.id.download_iv,
            R.id.download_tv -> {
                if (videoModel.checkVideoAvailable()) {
                    // While an upload is in progress, download is refused with a toast. Otherwise
                    // it goes through checkAndShowRewardedAd with 0, and DownloadClickCallback
                    // continues from there.
                    if (VideoUploadManager.instance.isUploading()) {
                        showShortToastRes(R.string.video_upload_error_exist_task)
                    } else {
                        videoModel.listener.playerState.checkAndShowRewardedAd(
                            0,
                            videoModel.item.item,
                            DownloadClickCallback(videoModel)
                        )
                    }
                }
            }
            R.id.plus_anim -> {
                // The plus animation stops the avatar animation, plays the press animation, then
                // forwards the tap as a long click on followAvatarView. That view's long-click
                // handling does the actual work.
                videoModel.mHolder.followAvatarView.cancelAnimation()
                videoModel.playPressAnimation()
                videoModel.mHolder.followAvatarView.performLongClick()
            }
            R.id.avatar,
            R.id.commercial_card_title,
            R.id.iv_rank_img,
            R.id.user_id -> {
                if (videoModel.checkVideoAvailable()) {
                    UserActionHelper.reportProfileClickToBrivaTor(videoModel.item.item)
                    // When the list was opened from a profile, the host activity is finished
                    // instead of opening a profile page.
                    if (!videoModel.listener.isFromProfile()) {
                        videoModel.hideOverlay()
                        // Feed channels pass the item's own page source, and any other channel
                        // passes "detail_page".
                        AppUtils.navigateToUserProfile(
                            videoModel.item.getVideoState().getUserId(),
                            videoModel.item.getVideoState().getUserName(),
                            videoModel.item.getVideoState().getUserAvatar(),
                            videoModel.item.index,
                            if (NorteRiaUtils.isFeedChannel(videoModel.item.getVideoState().getChannel())) {
                                videoModel.item.getVideoState().getPageSource()
                            } else {
                                "detail_page"
                            },
                            videoModel.item.getVideoState().getFromType()
                        )
                        // The report value depends on the tapped view. The card title gives
                        // "commercial_username". The user id gives "verificated_username" when
                        // verifyType is not 0, otherwise "username". The avatar and rank image
                        // give "profile_image". Both name views attach a "username" click source
                        // to nicknameView.
                        val clickSource = when (view.id) {
                            R.id.commercial_card_title -> {
                                ClickSourceHelper.attach(videoModel.mHolder.nicknameView, videoModel.item.item, "username")
                                "commercial_username"
                            }
                            R.id.user_id -> {
                                ClickSourceHelper.attach(videoModel.mHolder.nicknameView, videoModel.item.item, "username")
                                if (videoModel.item.getVideoState().getVerifyType() != 0) "verificated_username" else "username"
                            }
                            else -> "profile_image"
                        }
                        videoModel.reportAction(clickSource)
                        // After navigating, the listener is notified of "clickAvatar" with this
                        // item's position and docId.
                        videoModel.listener.onItemAction(videoModel.itemPosition, videoModel.item.docId, "clickAvatar")
                    } else {
                        videoModel.mHolder.activity?.finish()
                    }
                }
            }
            R.id.btn_follow_nickname -> {
                if (videoModel.checkVideoAvailable()) {
                    // These follow branches only set followSource and report. Each uses its own
                    // followSource and report keys, so the source must be set before any follow
                    // that reads it.
                    videoModel.followSource = "feed_username"
                    videoModel.reportAction("username_follow")
                    UserActionHelper.reportFollowActionToBrivaTor(videoModel.item.item, "username_follow")
                }
            }
            R.id.iv_follow_plus -> {
                if (videoModel.checkVideoAvailable()) {
                    videoModel.followSource = "feed_avatar"
                    videoModel.reportAction("follow_button")
                    UserActionHelper.reportFollowActionToBrivaTor(videoModel.item.item, "avatar_plus")
                }
            }

            R.id.follow_big_btn -> {
                if (videoModel.checkVideoAvailable()) {
                    // The follow source comes from getFollowButtonKey. Friends report
                    // "friend_follow" and "video_follow", and everyone else reports
                    // "personal_detail_page_btn" and "personal_btn".
                    videoModel.followSource = NorteRiaUtils.getFollowButtonKey(videoModel.item.item)
                    if (videoModel.item.getVideoState().isFriend()) {
                        videoModel.reportAction("friend_follow")

                        UserActionHelper.reportFollowActionToBrivaTor(videoModel.item.item, "video_follow")
                    } else {
                        videoModel.reportAction("personal_detail_page_btn")
                        UserActionHelper.reportFollowActionToBrivaTor(videoModel.item.item, "personal_btn")
                    }
                }
            }
            R.id.ad_btn -> {
                // This only reports opening the page for "ad_btn". It makes no availability check.
                reportOpenPage("ad_btn")
            }
            R.id.follow_guide_btn -> {
                if (videoModel.checkVideoAvailable()) {
                    // Cancels any running share animator job before recording the credits follow
                    // source.
                    videoModel.mHolder.shareAnimator?.cancelJob()
                    videoModel.followSource = "feed_credits_follow"
                    videoModel.reportAction("credits_follow")
                    FollowGuideManager.getGuideConfig()

                    UserActionHelper.reportFollowActionToBrivaTor(videoModel.item.item, "credits_follow")
                }
            }
            R.id.tv_name -> {
                // Duet from the name needs a FragmentActivity host and an available video. It
                // passes an empty source and true.
                val activity = videoModel.mHolder.activity as? FragmentActivity
                if (activity != null) {
                    if (videoModel.checkVideoAvailable()) {
                        videoModel.reportAction("follow_shoot")
                        DuetRecordHelper.checkLoginAndDuet(activity, videoModel.item.docId, videoModel.item.item, "", true)
                    }
                }
            }
            R.id.cl_topic_duet_layout -> {
                if (videoModel.checkVideoAvailable()) {
                    videoModel.item.getVideoState().getEffectKey()
                }
            }
            R.id.duet_btn_layout -> {
                if (videoModel.checkVideoAvailable()) {
                    // The duet button takes its activity from the view's context rather than from
                    // mHolder.
                    val activity = view.context as FragmentActivity
                    DuetRecordHelper.checkLoginAndDuet(activity, videoModel.item.docId, videoModel.item.item, "duet_button")
                    videoModel.reportAction("duet_button")
                    UserActionHelper.reportShootClickToBrivaTor(videoModel.item.item, "shoot_duet")
                }
            }
            R.id.rl_duet_origin -> {
                // The duet-origin branch skips checkVideoAvailable. It passes the duet effect name
                // in place of a docId, with no item.
                val activity = videoModel.mHolder.activity as? FragmentActivity
                if (activity != null) {
                    val duetOriginTags = EffectTagHelper.getDuetEffectName(videoModel.item.item)
                    DuetRecordHelper.checkLoginAndDuet(activity, duetOriginTags, null, "duetvideo_button")
                    videoModel.reportAction("duetvideo_button")
                    UserActionHelper.reportShootClickToBrivaTor(videoModel.item.item, "shoot_duet")
                }
            }
            R.id.cl_hot_effect -> {
                // Flips the stored expanded flag and redraws the button from it. The feedback
                // toast appears only when the flag becomes true.
                videoModel.mViewData.isExpanded = !videoModel.mViewData.isExpanded
                videoModel.updateHotEffectButton(videoModel.mViewData.isExpanded)
                if (videoModel.mViewData.isExpanded) {
                    showCenterToastDefault(videoModel.resources.getString(R.string.hot_effect_feedback_tips))
                }
            }
            R.id.effect_view -> {
                // The effect view skips checkVideoAvailable. Its topic type code comes from
                // TopicTracker for the effect key. It reports the raw effect key as the action,
                // then the effect click and the tool exposure.
                AppUtils.navigateToTopicDetailChannel(null, videoModel.item.getVideoState().getEffectKey(), videoModel.item.getVideoState().getEffectName(), videoModel.item.getVideoState().getSource(), TopicTracker.typeCodeOf(videoModel.item.getVideoState().getEffectKey()), null)
                videoModel.reportAction(videoModel.item.getVideoState().getEffectKey())
                UserActionHelper.reportEffectClickToBrivaTor(videoModel.item.item, 27)
                EffectReporter.reportToolExposed(videoModel.item.getVideoState().getEffectKey())
            }
            R.id.ll_duet_tag -> {
                if (videoModel.checkVideoAvailable()) {
                    val duetEffectName = videoModel.item.getVideoState().getDuetTagName()
                    AppUtils.navigateToTopicDetailChannel(null, duetEffectName, null, videoModel.item.getVideoState().getSource(), 0, null)
                    videoModel.reportAction("duet_page")
                    videoModel.hideOverlay()
                }
            }
            R.id.cl_topic_music_layout -> {
                // The tip string is resolved before the availability check, and it is used only if
                // the check passes.
                val string = videoModel.resources.getString(R.string.topic_music_login_tips)
                if (videoModel.checkVideoAvailable()) {
                    videoModel.reportAction("use_same_audio")
                    videoModel.checkLoginThenAct("topic_post", "", string)
                }
            }
            R.id.cl_shot -> {
                if (videoModel.checkVideoAvailable()) {
                    // Leadshoot is reported before the login-gated flow starts, then reported
                    // again as a shoot_same click.
                    videoModel.reportAction("leadshoot")
                    val string = videoModel.resources.getString(R.string.no_videos_guide)
                    videoModel.checkLoginThenAct("leadshoot", "", string)

                    UserActionHelper.reportShootClickToBrivaTor(
                        item = videoModel.item.item,
                        click = "shoot_same"
                    )
                }
            }
            R.id.view_unqualified -> {
                // This acts only when the holder has an unqualifiedView. An audit status of
                // "ssss_auditfail" opens the content standards page, and any other status opens
                // the criteria detail page.
                if (videoModel.mHolder.unqualifiedView != null) {
                    val unqualifiedUrl = if ("ssss_auditfail" == videoModel.item.getVideoState().getAuditStatus()) {
                        "/standards/content"
                    } else {
                        "/standards/judgementCriteriaDetail"
                    }

                    // A listener count of 4 sets the source to "notification", and any other count
                    // sets it to "personal_page". The query parameters are appended after the
                    // source is added to the path.
                    val unqualifiedFrom = if (videoModel.listener.count == 4) "notification" else "personal_page"
                    val url = unqualifiedUrl.buildUrl(unqualifiedFrom) +
                        PointsCoeHelper.buildQueryParams(videoModel.item.item)
                    AppUtils.navigateToWeb(url, "", null)
                    UnqualifiedReporter.instance.reportClick(videoModel.item.getVideoState().getAuditStatus())
                }
            }
            R.id.tv_link -> {
                // Opens the link with no availability check and reports "insert_link".
                val linkUrl = videoModel.item.getVideoState().getLinkUrl()
                LinkRouter.open(linkUrl, "insert_link", 26)
                videoModel.reportAction("insert_link")
            }
            else -> {
                if (view == videoModel.mHolder.extraTopImage) {
                    videoModel.listener.onMoreAction(videoModel.itemPosition, videoModel.item.docId)
                }
            }
        }

        // Runs once for every call that passes the double-tap guard, whatever branch ran or
        // returned early inside the when.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(31313)
        AppMethodBeat.o(31309)
    }
}
