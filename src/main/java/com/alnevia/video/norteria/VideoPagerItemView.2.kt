/*
 * Renders one slide-video page: the share icon, the title with tag, at and hashtag spans, the
 * status-bar and tab-bar spacers, and the Alteno badge. Every method reads shared fields
 * (zalsaViaItem, activity, viewHolder, slideController, langCode, itemTag), so the lateinit ones
 * must be assigned before any of them runs. setAltenoView picks a numeric state from the item and
 * from ZpointsGuideHelper's pending doc ids, then drives AltenoView's fields and child views
 * directly, posting delayed end tasks for the two animated states. A tag click reports the show,
 * calls resetPlayState and then opens the tag page. Video size callbacks store positive sizes in
 * VideoSizeCache by docId.
 */
package com.alnevia.video.norteria

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewStub
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.abtest.RemoteConfigHelper
import app.core.channel.ChannelManager
import at.span.AtTextHelper
import app.comment.span.ActionClickSpan
import app.detail.request.ContentDetailPresenter
import app.core.feed.task.ItemTask
import app.image.ImageLoader
import app.image.ImageTargetFactory
import app.core.player.VideoSizeCache
import app.share.ShareAppInfoHelper
import app.util.ColorClickableSpan
import app.util.SpanTouchListener
import app.core.util.ThreadUtils
import app.util.UrlUtils
import app.video.effects.ui.CollageUtils
import app.ui.music.MusicLoader
import app.norteria.ItemViewActionFunction
import app.norteria.ShareHandler
import app.core.video.slide.guide.ZpointsGuideHelper
import app.core.video.zpoints.TimesAnimationEndTask
import app.core.video.zpoints.ZpointsAnimationEndTask
import app.alteno.AltenoCalculator
import app.common.util.DisplayUtils as ScreenUtils
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.google.android.exoplayer2.video.VideoListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.minezo.player.VideoData
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.video.zpoints.AltenoView
import com.alnevia.view.FollowAvatarView
import lib.common.base.ui.util.DeepLinkRouter

/**
 * Pager item view for a slide video.
 */
open class VideoPagerItemView : RelativeLayout, View.OnClickListener, ContentDetailPresenter.DetailView, FollowAvatarView.FollowAvatarListener, VideoListener {
    var pageTag: String? = null
    var itemTag: String? = null
    var followTag: String? = null
    /**
     * Read by every method here; touching it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var zalsaViaItem: ZalsaViaItem
    /**
     * Passed with itemTag to CollageUtils.pickValidUrl to choose the hashtag link shown after the
     * title.
     */
    var langCode: String? = null

    lateinit var activity: Activity
    /**
     * Nullable, but setVideoScreenMode dereferences it with !!, so it must be set before that
     * method reaches its last condition; resetPlayState tolerates null.
     */
    var slideController: NorteRiaController? = null

    /**
     * Holds the child views this class writes to: shareIcon, titleText, the two spacers and
     * altenoView.
     */
    lateinit var viewHolder: PagerItemViews

    var filterKey: String? = null
    var musicLoadTask: MusicLoader? = null
    var followAnimator: ObjectAnimator? = null
    var itemTask: ItemTask? = null
    var playUrl: String? = null

    /**
     * Known package names, including the status and story variants, map to bundled drawables; any
     * other package falls back to the icon loaded from its ApplicationInfo through the package
     * manager.
     */
    private fun setShareIcon(shareInfo: ShareAppInfoHelper.ShareAppInfo) {
        AppMethodBeat.i(33014);
        val ai = when (shareInfo.pkgName) {
            "com.google.android.youtube" -> AppCompatResources.getDrawable(activity, R.drawable.share_icon_youtube)
            "org.telegram.messenger" -> AppCompatResources.getDrawable(activity, R.drawable.share_icon_telegram)
            "com.whatsapp" -> AppCompatResources.getDrawable(activity, R.drawable.share_icon_whatsapp)
            "in.mohalla.sharechat" -> AppCompatResources.getDrawable(activity, R.drawable.share_icon_sharechat)
            "com.instagram.android" -> AppCompatResources.getDrawable(activity, R.drawable.share_icon_instagram)
            "com.whatsapp.status" -> AppCompatResources.getDrawable(activity, R.drawable.share_icon_mystatus)
            "com.instagram.android.story" -> AppCompatResources.getDrawable(activity, R.drawable.share_icon_ins_story)
            "com.facebook.katana" -> AppCompatResources.getDrawable(activity, R.drawable.share_icon_facebook)
            "com.facebook.katana.story" -> AppCompatResources.getDrawable(activity, R.drawable.share_icon_fb_story)
            else -> shareInfo.appInfo.loadIcon(activity.packageManager)
        }
        // Either lookup may yield null, which setShareViewIcon turns into a hidden icon.
        setShareViewIcon(ai)
        AppMethodBeat.o(33014);
    }

    /**
     * A null drawable sets GONE rather than INVISIBLE, so the icon also gives up its layout space.
     */
    private fun setShareViewIcon(drawable: Drawable?) {
        AppMethodBeat.i(33790);
        if (drawable != null) {
            viewHolder.shareIcon.setImageDrawable(drawable)
            viewHolder.shareIcon.visibility = View.VISIBLE
        } else {
            viewHolder.shareIcon.visibility = View.GONE
        }
        AppMethodBeat.o(33790);
    }

    /**
     * paddingSpace is a first-line indent in pixels, applied through a LeadingMarginSpan on the
     * first character; 0 means no indent. The branch is chosen by whether the item carries tag
     * positions for its title.
     */
    private fun setTitle(paddingSpace: Int) {
        AppMethodBeat.i(33301);
        val tagAndTitleInfo = zalsaViaItem.getTagInfo().tagAndTitleInfo
        val isAtStyle = AtTextHelper.isAtStyle2(zalsaViaItem.title, zalsaViaItem.atList)
        viewHolder.titleText.setOnTouchListener(SpanTouchListener())
        val hashtagTextColor = resources.getColor(R.color.white)
        val hashtagUrl = CollageUtils.pickValidUrl(langCode, itemTag)
        // A businessOrder title, when present, replaces the item title; a null result becomes an
        // empty string so SpannableStringBuilder receives text.
        var str: String? = zalsaViaItem.title
        val commercialData = zalsaViaItem.businessOrder
        if (commercialData != null) {
            str = commercialData.title
        }
        if (str == null) {
            str = ""
        }

        // Untagged path. The title is hidden only when both the text and the hashtag URL are
        // empty; with an empty title and a non-empty URL it stays visible and shows just the
        // appended link.
        if (tagAndTitleInfo == null || UrlUtils.isEmptyCollection(tagAndTitleInfo.tagsInTitle)) {
            if (TextUtils.isEmpty(str)) {
                if (TextUtils.isEmpty(hashtagUrl)) {
                    viewHolder.titleText.visibility = View.GONE
                    AppMethodBeat.o(33301);
                    return
                }
            }
            viewHolder.titleText.visibility = View.VISIBLE
            val spannableStringBuilder = SpannableStringBuilder(str)
            if (isAtStyle) {
                AtTextHelper.applyAtSpans(spannableStringBuilder, zalsaViaItem.atList, hashtagTextColor, true, null)
            }
            CollageUtils.appendHashtagLink(hashtagUrl, zalsaViaItem.lang, hashtagTextColor, true, spannableStringBuilder, ShareHandler(this))
            // The margin span covers index 0 to 1, so it needs at least one character; setting it
            // on an empty builder would throw IndexOutOfBoundsException.
            if (paddingSpace != 0 && spannableStringBuilder.isNotEmpty()) {
                AppMethodBeat.i(33310);
                spannableStringBuilder.setSpan(LeadingMarginSpan.Standard(paddingSpace, 0), 0, 1, 17)
                AppMethodBeat.o(33310);
            }
            // Added after the hashtag link is appended, so its range 0 to length also spans the
            // link text.
            spannableStringBuilder.setSpan(ActionClickSpan(ItemViewActionFunction(this)), 0, spannableStringBuilder.length, 17)
            viewHolder.titleText.text = spannableStringBuilder
        } else {
            viewHolder.titleText.visibility = View.VISIBLE
            // The tagged branch always builds from zalsaViaItem.title, because each tag's
            // startPosition indexes into that string.
            val title = zalsaViaItem.title
            // Tagged path. It uses the plain item title even when a businessOrder title exists.
            val builder = SpannableStringBuilder()
            builder.append(title)
            // Each tag gets a bold clickable span from startPosition to startPosition plus tag
            // length; for example, startPosition 6 with tag "#cats" covers indices 6 to 11.
            tagAndTitleInfo.tagsInTitle.forEach {
                val startIndex = it.startPosition
                val tag = it.tag
                builder.setSpan(object : ColorClickableSpan(0, 0, 3) {
                    override fun onClick(v: View) {
                        AppMethodBeat.i(32892)
                        // Order on click: report the show as "tag", reset playback and views, then
                        // open the tag page named by the tag minus its first character ("#cats"
                        // gives "cats").
                        reportItemShow("tag")
                        resetPlayState()
                        DeepLinkRouter.openTagPage(null, tag.substring(1), null, zalsaViaItem.lang, 0, null)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        AppMethodBeat.o(32892)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        AppMethodBeat.i(32895)
                        // Set before super.updateDrawState, so the parent span's drawing settings
                        // are applied on top of the bold flag.
                        ds.isFakeBoldText = true
                        super.updateDrawState(ds)
                        AppMethodBeat.o(32895)
                    }
                }, startIndex, startIndex + tag.length, 17)
            }

            if (isAtStyle) {
                AtTextHelper.applyAtSpans(builder, zalsaViaItem.atList, -1, true, null)
            }

            // Appended after the tag spans are set, so the tag offsets into the title stay valid.
            CollageUtils.appendHashtagLink(hashtagUrl, zalsaViaItem.lang, hashtagTextColor, true, builder, ShareHandler(this))
            builder.setSpan(ActionClickSpan(ItemViewActionFunction(this)), 0, builder.length, 17)
            if (paddingSpace != 0) {
                AppMethodBeat.i(33310);
                builder.setSpan(LeadingMarginSpan.Standard(paddingSpace, 0), 0, 1, 17)
                AppMethodBeat.o(33310);
            }
            viewHolder.titleText.text = builder
        }
        AppMethodBeat.o(33301);
    }

    /**
     * Spacers are hidden for ads, when the video ratio is at least the screen ratio, on screens
     * with ratio at or below 1.7777778 (16:9), when the video ratio is -1.0, or on a common video
     * page. Example: screen ratio 2.1 and video ratio 1.78 on a non-ad, non-common page show both
     * spacers.
     */
    private fun setVideoScreenMode(videoData: VideoData) {
        AppMethodBeat.i(33250);
        // Short-circuit evaluation reaches slideController!! only when every earlier condition is
        // false.
        if (isAdItem() || videoData.aspectRatio >= ScreenUtils.getScreenRatio(context) || ScreenUtils.getScreenRatio(context) <= 1.7777778f || videoData.aspectRatio == -1.0f || slideController!!.isCommonVideoPage()) {
            viewHolder.statusBarSpace.visibility = View.GONE
            viewHolder.bottomTabBarSpace.visibility = View.GONE
        } else {
            viewHolder.statusBarSpace.visibility = View.VISIBLE
            viewHolder.bottomTabBarSpace.visibility = View.VISIBLE
        }
        AppMethodBeat.o(33250);
    }

    /**
     * animated true allows a pending guide to be consumed. Priority: ad gives 0, then times guide
     * (5), points guide (3), non-original (1), times (4), points (2), otherwise 0.
     */
    private fun setAltenoView(animated: Boolean) {
        AppMethodBeat.i(33683);
        val item = zalsaViaItem
        // Alteno state: 0 hidden, 1 non-original, 2 points, 3 points animation, 4 times, 5 times animation
        AppMethodBeat.i(47488);
        var state = 0
        if (!item.isAd()) {
            var showTimesGuide = false
            if (animated) {
                AppMethodBeat.i(41930);
                // A guide matches only for the pending doc id on a main channel; clearing the id
                // makes it show once. If both guides point at this item, only the times guide is
                // consumed and the points id stays pending.
                if (item.docId == ZpointsGuideHelper.pendingTimesGuideDocId && ChannelManager.isMainChannel(item.channelId)) {
                    ZpointsGuideHelper.pendingTimesGuideDocId = null
                    showTimesGuide = true
                }
                AppMethodBeat.o(41930);
            }
            if (showTimesGuide) {
                state = 5
            } else {
                var showPointsGuide = false
                if (animated) {
                    AppMethodBeat.i(41925);
                    if (item.docId == ZpointsGuideHelper.pendingPointsGuideDocId && ChannelManager.isMainChannel(item.channelId)) {
                        ZpointsGuideHelper.pendingPointsGuideDocId = null
                        showPointsGuide = true
                    }
                    AppMethodBeat.o(41925);
                }
                if (showPointsGuide) {
                    state = 3
                } else if (AltenoCalculator.isNonOriginal(item)) {
                    state = 1
                } else {
                    AppMethodBeat.i(47461);
                    // Needs positive points and either the remote times flag together with a times
                    // video, or a times bonus. Example: 10 points, flag off, bonus present gives
                    // 4; 0 points never gives 4.
                    val showTimes = item.getLongPoints() > 0L && (RemoteConfigHelper.getInstance().isAltenoTimesEnabled() && AltenoCalculator.isTimesVideo(item) || AltenoCalculator.hasTimesBonus(item))
                    AppMethodBeat.o(47461);
                    state = if (showTimes) {
                        4
                    } else if (item.getLongPoints() > 0L) {
                        2
                    } else {
                        0
                    }
                }
            }
        }
        AppMethodBeat.o(47488);
        // State 0 goes to hideAlteno, so the block below only runs for states 1 to 5.
        if (state == 0) {
            hideAlteno()
        } else {
            AppMethodBeat.i(33689);
            // This view is the badge's listener, through the FollowAvatarListener-typed setter.
            viewHolder.altenoView.setAltenoListener(this)
            val altenoView: AltenoView = viewHolder.altenoView
            val currentItem = zalsaViaItem
            AppMethodBeat.i(47344);
            AppMethodBeat.i(47351);
            // This stops a running points animation (3) for the same item from being replaced by
            // plain points (2). The 5-to-4 case is kept only for the same item too.
            val keepCurrent = altenoView.mZalsaViaItem == currentItem && (altenoView.mState == 3 && state == 2 || altenoView.mState == 5 && state == 4)
            AppMethodBeat.o(47351);
            if (keepCurrent) {
                AppMethodBeat.o(47344);
            } else {
                // State and item are stored before drawing so the next call can compare against
                // them in keepCurrent.
                altenoView.mState = state
                altenoView.mZalsaViaItem = currentItem
                if (state != 0) {
                    altenoView.visibility = View.VISIBLE
                    when (state) {
                        // Non-original: only the non-original icon is shown and made clickable;
                        // points and times views are hidden.
                        1 -> {
                            altenoView.hidePointsView()
                            altenoView.hideTimesView()
                            AppMethodBeat.i(47377);
                            altenoView.mAltenoNonOrigianlIv.visibility = View.VISIBLE
                            altenoView.mAltenoNonOrigianlIv.setOnClickListener(altenoView)
                            AppMethodBeat.o(47377);
                        }
                        // Plain points: every other badge element is hidden, then the static
                        // points view is shown.
                        2 -> {
                            altenoView.hideTimesView()
                            altenoView.hideAltenoAnimation()
                            altenoView.hideTimesAnimation()
                            altenoView.hideNonOriginalView()
                            altenoView.showPointsView(false)
                        }
                        3 -> {
                            altenoView.hidePointsView()
                            altenoView.hideTimesView()
                            altenoView.hideTimesAnimation()
                            altenoView.hideNonOriginalView()
                            AppMethodBeat.i(47390);
                            // The ViewStub is inflated only once and the result cached; after
                            // inflate the stub is no longer in the hierarchy, so a second
                            // findViewById for it would return null.
                            if (altenoView.mAltenoAnimView == null) {
                                altenoView.mAltenoAnimView = altenoView.mRootView.findViewById<ViewStub>(R.id.view_stub_alteno_animation)
                                    .inflate() as LottieAnimationView
                            }
                            altenoView.mAltenoAnimView?.setOnClickListener(altenoView)
                            altenoView.mAltenoAnimView?.visibility = View.VISIBLE
                            altenoView.mAltenoAnimView?.i()
                            if (altenoView.mAltenoAnimEndTask == null) {
                                altenoView.mAltenoAnimEndTask = ZpointsAnimationEndTask(altenoView)
                            }
                            // The end task runs after mAltenoAnimShowTime, away from this call.
                            ThreadUtils.postDelayed(altenoView.mAltenoAnimEndTask, altenoView.mAltenoAnimShowTime)
                            AppMethodBeat.o(47390);
                        }
                        4 -> {
                            altenoView.hidePointsView()
                            altenoView.hideAltenoAnimation()
                            altenoView.hideTimesAnimation()
                            altenoView.hideNonOriginalView()
                            altenoView.showTimesView(false)
                        }
                        5 -> {
                            altenoView.hidePointsView()
                            altenoView.hideTimesView()
                            altenoView.hideAltenoAnimation()
                            altenoView.hideNonOriginalView()
                            AppMethodBeat.i(47444);
                            // The times guide layout, its animation view, both text views and the
                            // translate animation are looked up or built once, on the first state
                            // 5 call.
                            if (altenoView.mTimesAnimLayout == null) {
                                val inflated = altenoView.mRootView.findViewById<ViewStub>(R.id.view_stub_alteno_times_animation)
                                    .inflate()
                                altenoView.mTimesAnimLayout = inflated
                                altenoView.mTimesAnimView = inflated.findViewById<LottieAnimationView>(R.id.alteno_times_anim)
                                altenoView.mTimesCoeTv = altenoView.mTimesAnimLayout?.findViewById<TextView>(R.id.tv_alteno_times_guide_coe)
                                altenoView.mTimesValueTv = altenoView.mTimesAnimLayout?.findViewById<TextView>(R.id.tv_alteno_times_guide_value)
                                altenoView.mTimesAnimLayout?.setOnClickListener(altenoView)
                                if (altenoView.mTimesTranslateAnim == null) {
                                    // Moves the coefficient text from its place up to 30 pixels,
                                    // with duration and repeat count taken from the badge's
                                    // fields.
                                    val animation = TranslateAnimation(0.0f, 0.0f, 0.0f, -30.0f)
                                    animation.duration = altenoView.mTimesAnimDuration
                                    animation.repeatCount = altenoView.mTimesAnimRepeatCount
                                    animation.repeatMode = 2
                                    altenoView.mTimesTranslateAnim = animation
                                }
                            }
                            altenoView.mTimesAnimLayout?.visibility = View.VISIBLE
                            altenoView.mTimesAnimView?.visibility = View.VISIBLE
                            val coefficient = AltenoCalculator.getTimesCoefficient(altenoView.mZalsaViaItem)
                            // Background width follows the coefficient's length: "2" uses the
                            // short background, "10" or "1.5" the long one.
                            if (coefficient.length <= 1) {
                                altenoView.mTimesCoeTv?.setBackgroundResource(R.drawable.alteno_times_guide_short)
                            } else {
                                altenoView.mTimesCoeTv?.setBackgroundResource(R.drawable.alteno_times_guide_long)
                            }
                            // The coefficient is shown with an "X" prefix, so "2" appears as "X2".
                            altenoView.mTimesCoeTv?.text = "X" + coefficient
                            altenoView.mTimesValueTv?.text = AltenoCalculator.getTimesValueText(altenoView.mZalsaViaItem)
                            altenoView.mTimesAnimView?.i()
                            val translateAnim = altenoView.mTimesTranslateAnim
                            if (translateAnim != null) {
                                altenoView.mTimesCoeTv?.startAnimation(translateAnim)
                            }
                            if (altenoView.mTimesAnimEndTask == null) {
                                altenoView.mTimesAnimEndTask = TimesAnimationEndTask(altenoView)
                            }
                            // The end task is created once per badge and reused each time the
                            // times animation is posted.
                            ThreadUtils.postDelayed(altenoView.mTimesAnimEndTask, altenoView.mTimesAnimShowTime)
                            AppMethodBeat.o(47444);
                        }
                    }
                } else {
                    altenoView.reset()
                }
                AppMethodBeat.o(47344);
            }
            AppMethodBeat.o(33689);
        }
        AppMethodBeat.o(33683);
    }

    /**
     * Only positive dimensions are cached, so a zero or negative size from the player never enters
     * VideoSizeCache; the entry is keyed by the current item's docId.
     */
    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        AppMethodBeat.i(33681);
        if (width > 0 && height > 0) {
            val docId = zalsaViaItem.docId
            val videoSize = VideoSizeCache.VideoSize(width, height)
            AppMethodBeat.i(48071);
            VideoSizeCache.videoSizeMap.put(docId, videoSize)
            AppMethodBeat.o(48071);
        }
        AppMethodBeat.o(33681);
    }

    /**
     * Public way to clear the badge; setAltenoView also calls it for state 0.
     */
    fun hideAlteno() {
        AppMethodBeat.i(33691);
        viewHolder.altenoView.reset()
        AppMethodBeat.o(33691);
    }

    /**
     * Only items in the "ssss_popular" channel pass a target built with "popular" and "icon"; for
     * other channels the target is null. Open so subclasses can replace the loading.
     */
    open fun loadPopularIcon(imageView: ImageView, imgUrl: String?, placeholderUrl: String?) {
        AppMethodBeat.i(33279);
        ImageLoader.loadImage(imageView, imgUrl, placeholderUrl, if ("ssss_popular" == zalsaViaItem.channelId) ImageTargetFactory.createImageTarget(imageView, "popular", "icon") else null)
        AppMethodBeat.o(33279);
    }

    /**
     * Called by the title tag click before navigation, and public for callers outside this class.
     */
    fun resetPlayState() {
        AppMethodBeat.i(33908);
        // Views are released first. Alteno are then redrawn with animated false, so no pending
        // guide is consumed here.
        slideController?.releaseViews()
        setAltenoView(false)
        resetFollowState()
        AppMethodBeat.o(33908);
    }
}
