/*
 * Turns a tap on any view of a feed video item into the matching action: opening a profile, tag,
 * link or web page, liking, following, sharing, downloading, commenting, starting a shoot, or
 * showing the alteno panel or dialog. onClick first drops taps that come within 300 ms of the last
 * handled one, then branches on the tapped view's id. Each branch reads the current post through
 * item.detail() and item.video, gets its context from holder or the view, calls a launcher or
 * helper, and reports the tap. The fields item, listener and holder are lateinit, so all three
 * must be assigned before the first tap reaches onClick. Per-model mutable state, such as the last
 * click time and the hot-effect toggle, lives in viewData.
 */
package com.alnevia.video.playvideo.ui.model

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.os.SystemClock
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.funnypuri.client.R
import com.alnevia.video.zpoints.AltenoView
import com.alnevia.view.FollowAvatarView

import base.app.action.UserActionCounter
import base.app.ad.event.track.AdEventReporter
import base.app.callback.ActionCallback
import base.app.comment.list.CommentListWrapper
import base.app.common.RouterHelper
import base.app.common.UiUtils
import base.app.effect.tag.EffectTagHelper
import base.app.link.LinkHandler
import base.app.page.PageLauncher
import base.app.page.PopularHelper
import base.app.share.ShareInfoBuilder
import base.app.share.ShareReporter
import base.app.share.VideoDownloadHelper
import base.app.stat.VideoStatReporter
import base.app.video.audit.AuditReporter
import base.app.video.helper.LikeRedAnimHelper
import base.app.video.helper.VideoHelper
import base.app.video.play.data.FeedList
import base.app.video.play.ui.listener.ItemActionListener
import base.app.video.play.ui.model.FeedEpoxyModel
import base.app.video.play.ui.model.ShareChannelListener
import base.app.video.play.ui.model.ShareChooserListener
import base.app.video.play.ui.model.ShareSourceCallback
import base.app.video.publish.PublishTaskManager
import base.app.video.publish.shoot.EffectClickRecorder
import base.app.video.publish.shoot.ShootSourceUtils
import base.app.video.publish.shoot.entry.ShootDisplayManager
import base.app.video.publish.shoot.guide.FollowGuideManager
import base.app.video.zpoints.ZpointsHelper
import base.app.video.zpoints.share.ZpointsShareHelper
import base.lib.media.download.core.DownloadLauncher

/**
 * Lint flags R.id values used as when branches because they are not compile-time constants in
 * library modules; onClick depends on such a when.
 */
@SuppressLint("NonConstantResourceId")
abstract class VideoItemEpoxyModel: FeedEpoxyModel(), View.OnClickListener, AltenoView.Listener, FollowAvatarView.Listener {

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException; onClick reads item and listener in most branches.
     */
    lateinit var item: FeedList.VideoItemData
    lateinit var listener: ItemActionListener
    lateinit var likeRedAnimHelper: LikeRedAnimHelper
    /**
     * Supplies the root layout whose context is cast to an activity, plus optionView,
     * followAvatarView, unqualifiedView and followGuideJob.
     */
    private lateinit var holder: FeedHolder

    /**
     * This is created with the model. onClick reads viewData before anything else.
     */
    private var viewData: ViewData = ViewData()

    /**
     * Each lazy runs its getInstance call once, on the first read of value; Kotlin's default lazy
     * mode is synchronized.
     */
    companion object {
        private val clickCollageLazy = lazy { ItemWidthWithMargin125.getInstance() }
        private val clickTitleLazy = lazy { ItemWidthWithMargin185.getInstance() }
        private val commentLazy = lazy { CommentOpenFlag.getInstance() }
    }

    /**
     * Mutable state held per model; onClick writes startTime, isExpanded and commentText here.
     */
    class ViewData {
        lateinit var commentListWrapper: CommentListWrapper

        var isExpanded = false

        // time of the last handled click, used to drop repeated clicks
        var startTime = 0L
        var exitAnimator: AnimatorSet? = null
        var enterAnimator: AnimatorSet? = null

        var fadeAnimator: Animator? = null
        var visibility = View.GONE

        var isLoading = false
        var followStateLoaded = false
        var isFollowed = false
        var isExpanded2 = false
        var commentText: String? = null
        var isAnimating = false
        var isGuideShown = false

    }


    /**
     * Returns Unit in every branch, and branches that fail a check simply return, so a rejected
     * tap leaves no trace beyond the updated click time.
     */
    override fun onClick(v: View?) {
        //防抖动
        val now = SystemClock.elapsedRealtime()

        // The window is measured from the last handled tap, because dropped taps never update
        // startTime. Example: handled at 1000 ms, a tap at 1250 is dropped (250 < 300), and a tap
        // at 1300 is handled.
        if (now - viewData.startTime < 300) {
            return
        }

        // The debounce check runs before this null check, so a null view inside the window also
        // returns early; only a non-null view updates startTime.
        v ?: return

        // This is set before any branch's checkClickable, so a tap rejected later still restarts
        // the 300 ms window.
        viewData.startTime = now

        when (v.id) {

            // The report type depends on the tapped id. Avatar or rank image gives
            // "profile_image"; user_id with verifyType 0 gives "username"; user_id with any other
            // verifyType gives "verificated_username".
            R.id.avatar, R.id.user_id, R.id.iv_rank_img -> {
                if (!checkClickable()) return
                VideoStatReporter.reportAvatarClick(item.video)
                if (listener.isFromUserPage()) {
                    // close the hosting page instead of opening the profile again
                    (holder.rootLayout.context as? Activity)?.finish()

                } else {
                    beforeLeavePage()
                    // For a list entrance the profile gets the post's sourcePage; otherwise it
                    // gets the fixed "detail_page".
                    PageLauncher.openUserProfile(item.detail().authorId(), item.detail().authorName(), item.detail().authorAvatar, item.listIndex,
                        if (VideoHelper.isListEntrance(item.detail().entrance())) item.detail().sourcePage else "detail_page", item.detail().sourcePosition)
                    val type = if (v.id != R.id.user_id) "profile_image" else if (item.detail().verifyType == 0)
                        "username" else "verificated_username"

                    reportClick(type)
                    listener.onItemEvent(position, item.playItem, "clickAvatar")
                }

            }
            // Both the icon layout and the count text lead to the same like call, with "like_icon"
            // as its source.
            R.id.like_layout, R.id.like_tv -> {
                if (!checkClickable()) return
                like("like_icon", null)

            }
            // Only reports the tap; there is no clickable check here.
            R.id.ad_btn -> {
                AdEventReporter.reportClick("ad_btn")
            }
            R.id.share_iv, R.id.share_tv, R.id.tv_alteno_share_guide -> {
                if (!checkClickable()) return

                // True only when the tap came from the alteno share guide view; it feeds the
                // reward passed into the share info.
                val z = v.id == R.id.tv_alteno_share_guide

                val shareUrl: String = item.detail().shareUrl
                // An empty share URL makes the whole branch do nothing, including both reports
                // below.
                if (shareUrl.isNotEmpty()) {

                    // An empty title falls back to a fixed string resource, so the share sheet
                    // never gets a blank title.
                    val shareTitle: String = item.detail().title()
                        .ifEmpty { resources.getString(R.string.share_tips_if_ugc_title_empty) }

                    val commonShareDate = ShareInfoBuilder.build(
                        item.video
                    ).apply {
                        title = shareTitle
                        isSelfVideo = item.detail().isSelfVideo()
                        isCollage = item.detail().postInfo().isCollage
                        coverUrl = item.detail().coverUrl
                        showDownload = true
                        showCopyLink = true
                        altenoReward = ZpointsShareHelper.shareReward(item.video, z)
                    }

                    // If the context is not an AppCompatActivity, the branch returns after
                    // building the share data, without showing a chooser or reporting.
                    val activity = holder.rootLayout.context as? AppCompatActivity ?: return

                    val reportShareMap = ShareInfoBuilder.buildReportMap(activity, commonShareDate)
                    // The report map is copied into a mutable map so the quote entry can be added
                    // without touching what buildReportMap returned.
                    val map = reportShareMap.toMutableMap()
                    map["share_config_quote"] = resources.getString(R.string.facebook_share_quote)

                    // Self videos get the self-share chooser, and other videos get the general
                    // chooser with a source callback. The apply below sets the chooser listener on
                    // whichever one was built.
                    val chooser = resources.getString(R.string.video_effect_publish_send_to).let { chooseTitle ->
                        if (item.detail().isSelfVideo())
                            PageLauncher.createSelfShareChooser(chooseTitle, item.video)
                        else
                            PageLauncher.createShareChooser(chooseTitle, item.video, ShareSourceCallback(this))
                    }

                        .apply {
                            chooserListener = ShareChooserListener(this@VideoItemEpoxyModel)
                        }
                    val supportFragmentManager = activity.supportFragmentManager
                    val channelListener = ShareChannelListener(this)
                    // The channel listener is assigned after show returns, not before.
                    chooser.show(supportFragmentManager, map)
                    chooser.channelListener = channelListener


                    ShareReporter.reportShare(VideoHelper.shareTrackInfo(item.video))
                    reportClick("share")
                }
            }
            R.id.to_popular -> {
                // The runnable refreshes the popular label when the dialog calls it back.
                PopularHelper.showPopularDialog(v.context, item.video, Runnable { updatePopularLabel() }, null)
            }

            R.id.comment_iv, R.id.tv_comment_guide, R.id.comment_count_tv -> {
                // This runs before checkClickable, so it fires even when the comment dialog is
                // then refused.
                onCommentIconClick()
                if (checkClickable()) {
                    // The same value is both the dialog's source and the report type: "at_icon"
                    // for the guide view and "comment_icon" for the icon and count.
                    val resource = if (v.id == R.id.tv_comment_guide) "at_icon" else "comment_icon";
                    prepareComment()
                    // commentListWrapper is lateinit, so it must hold a value by the time this
                    // argument is read, or the read throws.
                    showCommentDialog(
                        null,
                        viewData.commentListWrapper,
                        null,
                        resource,
                        true,
                        false, object : ActionCallback {
                            // The dialog's completion is routed to onActionFinished, the same hook
                            // the download branch uses.
                            override fun onComplete() {
                                onActionFinished()
                            }
                        })
                    reportClick(resource)
                }
            }

            R.id.download_iv, R.id.download_tv -> {
                if (!checkClickable()) return
                // While a publish task is running, the download is refused with a toast, before
                // any state below is changed.
                if (PublishTaskManager.get().hasRunningTask()) {
                    UiUtils.showToastRes(R.string.video_upload_error_exist_task)
                    return
                }
                // These two writes happen before the activity cast, so they still take effect if
                // the cast fails and the branch returns.
                viewData.commentText = "download_detail"
                VideoDownloadHelper.pendingTask = null


                val activity = holder.rootLayout.context as? FragmentActivity ?: return
                // Download starts with a null third argument and 1 as the fourth; completion goes
                // to onActionFinished.
                DownloadLauncher.startDownload(activity, item.video, null, 1, object : ActionCallback {
                    override fun onComplete() {
                        onActionFinished()
                    }
                })
                VideoStatReporter.reportDownload(item.video)
                UserActionCounter.onDownload()
            }

            R.id.location -> {
                if (!checkClickable()) return
                // With no location tag the branch does nothing and sends no report.
                item.detail().postInfo().locationTagInfo?.let { locationTagInfo ->

                    reportClick("location")
                    PageLauncher.openTagPage(
                        null,
                        locationTagInfo.tagKey,
                        locationTagInfo.tagName,
                        item.detail().pageFrom(),
                        0,
                        null
                    )
                }
            }

            // With a music tag this opens that tag's page with type 108; without one it opens the
            // music tag home. The audio report and tag stat are sent in both cases.
            R.id.music_image_layout -> {
                if (!checkClickable()) return
                val musicTagInfo = item.detail().postInfo().musicTagInfo
                if (musicTagInfo != null) {
                    PageLauncher.openTagPage(
                        null,
                        musicTagInfo.tagKey,
                        musicTagInfo.tagName,
                        item.detail().pageFrom(),
                        108,
                        null
                    )
                } else {
                    PageLauncher.openTagHome("music")
                }

                reportClick("audio")

                VideoStatReporter.reportTagClick(item.video, 26)
            }

            // This branch has no clickable check; an empty or null challenge key returns before
            // beforeLeavePage.
            R.id.spacial_type_name -> {
                val posTag = item.detail().postInfo().challengeKey.orEmpty()

                if (posTag.isEmpty()) return

                beforeLeavePage()

                // Collage challenges start a shoot and report "special_<key>", while other keys
                // open the tag page and report "series_<key>". For key "abc" that is "series_abc".
                if (VideoHelper.isCollageChallenge(posTag)) {
                    val tips = resources.getString(R.string.no_videos_guide)
                    loginAndShoot("tag_collage", "", tips)
                    reportClick("special_$posTag")
                } else {
                    PageLauncher.openTagPage(
                        null,
                        posTag,
                        null,
                        item.detail().pageFrom(),
                        0,
                        null
                    )
                    reportClick("series_$posTag")
                }
                // Runs after either branch, so every handled tap here sends two click reports, the
                // second one carrying the challenge name.
                reportClick(item.detail().challengeName)

            }

            R.id.duet_btn_layout -> {
                if (!checkClickable()) return
                // This branch takes the activity from the tapped view's context, not from the
                // holder's root layout.
                val activity = v.context as FragmentActivity
                ShootDisplayManager.startDuet(
                    activity,
                    item.playItem,
                    item.video,
                    "duet_button"
                )
                reportClick("duet_button")

                VideoStatReporter.reportShoot(item.video, "shoot_duet")
            }

            // Starts a duet from a play item converted out of the video, with a null video, and
            // skips the clickable check.
            R.id.rl_duet_origin -> {
                val activity = holder.rootLayout.context as? FragmentActivity ?: return

                ShootDisplayManager.startDuet(
                    activity,
                    ShootSourceUtils.toPlayItem(item.video),
                    null,
                    "duetvideo_button"
                )
                reportClick("duetvideo_button")

                VideoStatReporter.reportShoot(item.video, "shoot_duet")
            }
            R.id.view_unqualified -> {
                // Nothing happens if the holder has no unqualified view.
                if (holder.unqualifiedView != null) {
                    // The audit reason picks the standards path and the page type picks the source
                    // label; the video's URL params are then appended to the built URL.
                    var path = if ("ssss_auditfail" == item.detail().auditReason()) "/standards/content" else "/standards/judgementCriteriaDetail"
                    val type = if (listener.pageType() == 4) "notification" else "personal_page"
                    path = RouterHelper.buildUrl(path, type) + ZpointsHelper.urlParams(
                        item.video
                    )
                    PageLauncher.openUrl(path, "", null)
                    AuditReporter.reportDetailClick(item.detail().auditReason())
                }
            }

            R.id.iv_alteno_non_original, R.id.tv_alteno, R.id.alteno_anim -> {
                // The order of checks matters. A self video that can receive alteno opens the
                // panel and never reaches the manage route.
                if (ZpointsHelper.canReceiveAlteno(item.video)) {
                    showAltenoPanel(true)
                } else if (item.detail().isSelfVideo()) {
                    RouterHelper.open("/alteNo/manage", "alteno")
                } else {
                    showAltenoDialog("alteno")
                }
                // The report is sent whichever of the three branches ran.
                reportClick("alteno")
            }

            // No clickable check. The plus animation and its hook run first, and then a long click
            // is simulated on the avatar view so that view's own long-click handling runs.
            R.id.plus_anim -> {
                holder.followAvatarView.startPlusAnim()
                onPlusAnimClick()

                holder.followAvatarView.performLongClick()

            }

            // The follow source comes from the video; the report names differ only by whether the
            // author is a friend.
            R.id.follow_big_btn -> {
                if (!checkClickable()) return
                follow(VideoHelper.followSource(item.video))

                if (item.detail().isFriend()) {
                    reportClick("friend_follow")
                    VideoStatReporter.reportFollow(item.video, "video_follow")
                } else {
                    reportClick("personal_detail_page_btn")
                    VideoStatReporter.reportFollow(item.video, "personal_btn")
                }
            }

            R.id.btn_follow_nickname -> {
                if (!checkClickable()) return
                follow("feed_username")
                reportClick("username_follow")

                VideoStatReporter.reportFollow(item.video, "username_follow")
            }

            R.id.iv_follow_plus -> {
                if (!checkClickable()) return
                follow("feed_avatar")
                reportClick("follow_button")

                VideoStatReporter.reportFollow(item.video, "avatar_plus")
            }

            R.id.follow_guide_btn -> {
                if (!checkClickable()) return
                // A pending follow-guide job is cancelled before following; the safe call does
                // nothing when there is none.
                holder.followGuideJob?.cancel()

                follow("feed_credits_follow")
                reportClick("credits_follow")
                FollowGuideManager.onGuideClicked()
                VideoStatReporter.reportFollow(item.video, "credits_follow")

            }
            R.id.cl_shot -> {
                if (!checkClickable()) return
                reportClick("leadshoot")
                val tips = resources.getString(R.string.no_videos_guide)

                loginAndShoot("leadshoot", "", tips)
                VideoStatReporter.reportShoot(item.video, "shoot_same")
            }
            R.id.cl_topic_duet_layout -> {
                if (!checkClickable()) return
                val post = item.detail();

            }
            R.id.cl_topic_music_layout -> {
                if (!checkClickable()) return
                reportClick("use_same_audio")
                val tips = resources.getString(R.string.topic_music_login_tips)
                loginAndShoot("topic_post", "", tips)

            }
            // The suffix feeds both the report type and the login text. If sourceSuffix returned
            // "x", the type would be "use_same_x".
            R.id.v_public_video_music -> {
                if (!checkClickable()) return
                val value = item.detail().effectKey()
                val sourceEnd = ShootSourceUtils.sourceSuffix(value)

                val type: String = "use_same_$sourceEnd"

                loginAndShoot(type, value, resources.getString(R.string.login_desc_shoot_start, sourceEnd))

                reportClick(type)
            }
            R.id.tv_name -> {
                // The activity cast comes before checkClickable, so a non-FragmentActivity context
                // returns without running that check.
                val act = holder.rootLayout.context as? FragmentActivity ?: return
                if (!checkClickable()) return
                reportClick("follow_shoot")
                ShootDisplayManager.startFollowShoot(act, item.playItem, item.video, "", true)
            }

            R.id.tv_link -> {
                // Opens the post's link with no clickable check.
                LinkHandler.open(item.detail().linkUrl, "insert_link", 26)
                reportClick("insert_link")
            }

            R.id.effect_view -> {
                // The effect key drives the tag page, its tag type, the click report and the click
                // recorder.
                PageLauncher.openTagPage(
                    null,
                    item.detail().effectKey(),
                    item.detail().effectName(),
                    item.detail().pageFrom(),
                    EffectTagHelper.tagType(item.detail().effectKey()),
                    null
                )
                reportClick(item.detail().effectKey())
                VideoStatReporter.reportTagClick(item.video, 27)
                EffectClickRecorder.record(item.detail().effectKey())
            }
            R.id.ll_duet_tag -> {
                if (!checkClickable()) return
                PageLauncher.openTagPage(
                    null,
                    item.detail().duetTag,
                    null,
                    item.detail().pageFrom(),
                    0,
                    null
                )
                reportClick("duet_page")
                // Here beforeLeavePage runs after the tag page is opened and reported, not before.
                beforeLeavePage()
            }
            R.id.cl_alteno_times_anim, R.id.tv_alteno_times_value -> {
                // The owner opens the panel with false, unlike the alteno icon branch, which
                // passes true; other viewers get the dialog.
                if (item.detail().isSelfVideo()) {
                    showAltenoPanel(false)
                } else {
                    showAltenoDialog("alteno_times")
                }
                reportClick("alteno_times")
            }
            R.id.cl_hot_effect -> {
                // Toggles the hot-effect state and passes the new value to the hook; the feedback
                // toast shows only when expanding.
                viewData.isExpanded = !viewData.isExpanded
                onHotEffectToggled(viewData.isExpanded)
                if (viewData.isExpanded) {
                    val tips = resources.getString(R.string.hot_effect_feedback_tips)
                    UiUtils.showToast(tips)
                }
            }
            else -> {
                // Only the option view is handled here; any other unmatched id is ignored, though
                // startTime has already been updated.
                if (v == holder.optionView) {
                    listener.onOptionClick(position, item.playItem)
                }

            }
        }

    }

}
