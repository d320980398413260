/*
 * Turns a UiStateContainer into the Epoxy models for a vertical feed of video and ad pages, and
 * routes every click on those pages to share, follow, comment, tag, profile, shoot and reporting
 * actions. Model building and diffing run on the handler from EpoxyAsyncHandler. Built models are
 * cached in mModelList so that a state without a data change, or a single-item CHANGE payload, can
 * reuse or patch the cache. Events carried by a patched item are queued in mEventMap under the
 * model id and handed over in onModelBound, once that model's view is bound.
 */
package com.alnevia.video.playvideo.ui

import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.main.ad.video.report.AdClickReporter
import app.glide.CrashReporter
import app.effects.assetload.TemplateInfo
import app.norteria.HeartAnimationHelper as LikeRedAnimHelper
import app.main.feed.news.NewsFlowCache
import app.main.feed.news.ad.MockAdConfig
import app.feed.state.NewsFeedState
import app.playvideo.state.ZalsaViaItemUiState
import app.playvideo.state.LoadState
import app.playvideo.state.ListChangeEvent
import app.playvideo.state.SlideListUiState
import app.playvideo.state.UiStateContainer
import app.feed.slide.presenter.VideoPageChangeListener
import app.main.feed.play.ui.async.EpoxyAsyncHandler
import app.slideup.callback.ItemActionListener
import app.slideup.callback.Dismissable
import app.slideup.callback.Marker
import app.slideup.callback.ItemController
import com.alnevia.video.playvideo.ui.model.AdItemEpoxyModel
import com.alnevia.video.playvideo.ui.model.AdItemEpoxyModel_
import app.main.feed.play.ui.model.BaseEpoxyModel
import app.main.feed.play.ui.model.BoundEventsRunnable
import app.main.feed.play.ui.model.CommentDismissListener
import app.main.feed.play.ui.model.DownloadVideoCallback
import app.main.feed.play.ui.model.ErrorEpoxyModel_
import app.main.feed.play.ui.model.LoadingEpoxyModel_
import app.main.feed.play.ui.model.PopularCallback
import app.main.feed.play.ui.model.ReShareListener
import app.main.feed.play.ui.model.ShareMoreCallback
import app.main.feed.play.ui.model.SharePlatformClickListener
import app.main.feed.play.ui.model.ShareResultListener
import com.alnevia.video.playvideo.ui.model.VideoItemEpoxyModel
import com.alnevia.video.playvideo.ui.model.VideoItemEpoxyModel_
import app.main.feed.standards.StandardsReporter
import app.video.upload.VideoUploadManager
import app.main.feed.upload.creation.CreationUtils
import app.main.feed.upload.creation.EffectHistory
import app.main.feed.upload.creation.duet.DuetLauncher
import app.main.feed.upload.creation.follow.FollowGuide
import app.main.feed.zpoints.ZPointsManager
import app.main.feed.zpoints.share.ShareTraceHelper
import app.main.guide.ProfileGuide
import app.main.level.LevelReporter
import app.main.link.LinkHandler
import app.main.popular.PopularHelper
import app.share.ShareHelper
import app.main.share.ShareStats
import app.main.stat.VideoClickReporter
import app.util.CoroutineUtils
import app.util.UrlUtils
import app.ui.dialog.share.ShareChooserFactory
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.TypedEpoxyController
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.share.ShareDialogChooser
import common.scheme.SchemeHandler

/**
 * Epoxy controller for the play-video list. It receives a new UiStateContainer through setData and
 * rebuilds its models in buildModels. The listeners passed in are not called directly here: they
 * are attached to each model, or, for mEmptyAndRetryListener, to the error page.
 */
class PlayVideoEpoxyController(
    private val mVideoContext: NewsFeedState,
    private val mEmptyAndRetryListener: Dismissable?,
    private val mVideoEventListener: ItemController,
    private val mAdEventListener: ItemActionListener?,
    private val mRecommendEventListener: Marker?,
    private val mPageStateChangedHandler: VideoPageChangeListener,
) : TypedEpoxyController<UiStateContainer>(EpoxyAsyncHandler.getHandler(), EpoxyAsyncHandler.getHandler()) {

    /**
     * Cache of the last built item models, in list order. The full and partial build paths both
     * work on it, and buildModels adds it to the controller as it stands.
     */
    private var mModelList: MutableList<BaseEpoxyModel<out EpoxyHolder>> = mutableListOf()
    /**
     * A single helper instance shared by every video and ad model this controller creates.
     */
    private val mLikeRedAnimHelper = LikeRedAnimHelper()

    // events waiting to be handed to their model once it is bound, keyed by model id
    private val mEventMap: MutableMap<Long, MutableList<Any>> = mutableMapOf()

    init {
        // Each method opens with AppMethodBeat.i and closes with AppMethodBeat.o using the same
        // number, on every return path. Early returns in this class therefore repeat the .o call
        // first.
        AppMethodBeat.i(16605)
        setDebugLoggingEnabled(false)
        // With duplicate filtering on, Epoxy drops a model whose id was already added in the same
        // build instead of throwing, and passes the problem to onExceptionSwallowed. Two video
        // items with the same docId therefore show only once.
        setFilterDuplicates(true)
        AppMethodBeat.o(16605)
    }

    /**
     * Built once and shared by all video models, so a rebuilt model gets the same listener
     * instance.
     */
    private val mVideoClickListener =
        OnModelClickListener<VideoItemEpoxyModel_, VideoItemEpoxyModel.HolderViewBinder> { model, _, view, _ ->
            handleVideoClick(model, view)
        }
    /**
     * Shared click listener for all ad models, built once like the video listener.
     */
    private val mAdClickListener =
        OnModelClickListener<AdItemEpoxyModel_, AdItemEpoxyModel.ViewHolder> { model, _, view, _ ->
            handleAdClick(model, view)
        }

    /**
     * Fills mModelList and reports whether it was rebuilt from scratch (true) or kept or patched
     * (false). There are three paths. If there is no data change and the cache is not empty, the
     * cache is kept. If a payload is present and the partial patch works, one entry is replaced.
     * Otherwise the whole list is rebuilt.
     */
    private fun buildEpoxyModels(container: UiStateContainer): Boolean {
        AppMethodBeat.i(16614)
        // A missing data change with an empty cache still falls through to a build, so the first
        // state always produces models.
        if (!container.videoDataChanged) {
            //不刷新整个列表
            if (mModelList.isNotEmpty()) {
                AppMethodBeat.o(16614)
                return false
            }
        }
        // A payload only patches in place when buildPartEpoxyModels accepts it. If it declines,
        // the code goes on to a full rebuild rather than leaving the cache stale.
        if (container.videoData.listPayload != null) {
            //部分item change
            if (buildPartEpoxyModels(container)) {
                AppMethodBeat.o(16614)
                return false
            }
        }
        // A full rebuild starts from an empty cache, so models left from the previous list are not
        // kept.
        mModelList.clear()
        val list = container.videoData.itemList
        val lastIndex = list.lastIndex
        for (index in 0..lastIndex) {
            val item = list[index]
            // Only video and ad items make models on this path. Any other item type is skipped
            // quietly, so the cache can end up shorter than itemList.
            when (item) {
                is ZalsaViaItemUiState.VideoItemUiState -> {
                    // The slide list config is applied only to video models. createVideoEpoxyModel
                    // is called without a config, and the chained playConfig call then sets it.
                    mModelList.add(
                        createVideoEpoxyModel(item).playConfig(container.slideList)
                    )
                }
                is ZalsaViaItemUiState.AdItemUiState -> {
                    mModelList.add(
                        createAdEpoxyModel(item)
                    )
                }
                else -> {
                }
            }
        }

        AppMethodBeat.o(16614)
        return true
    }

    /**
     * Replaces one cached model when the payload is a CHANGE for an item that still matches the
     * cached one. It returns false for anything it cannot handle, and the caller then rebuilds
     * everything.
     */
    private fun buildPartEpoxyModels(container: UiStateContainer): Boolean {
        AppMethodBeat.i(16636)
        val partChange = container.videoData.listPayload
        val curItemList = container.videoData.itemList
        if (partChange == null) {
            AppMethodBeat.o(16636)
            return false
        }

        val mIndex = partChange.index
        // The index must fall inside the cache, and the new list must be the same size as the
        // cache. Example: with 5 cached models, an index of 5 or -1 fails. A new list of 6 items
        // also fails, even for a valid index, because the positions could have shifted.
        if (mIndex >= mModelList.size || mIndex < 0 || curItemList.size != mModelList.size) {
            AppMethodBeat.o(16636)
            return false
        }
        // Only CHANGE is patched in place. REMOVE, APPEND and ADD reach the final return false and
        // force a full rebuild.
        when (partChange.type) {
            ListChangeEvent.ListChangeType.CHANGE -> {
                val curItem = curItemList[mIndex]
                // The new model is built with the payload as its event, so createEpoxyModel also
                // queues that payload to be delivered on bind. If the item at this index has a
                // different type or id, nothing is replaced and the list is rebuilt.
                if (checkItemIsSame(curItem, mIndex)) {
                    mModelList[mIndex] = createEpoxyModel(
                        curItem, container.slideList, partChange.payload
                    )
                    AppMethodBeat.o(16636)
                    return true
                }
            }
            ListChangeEvent.ListChangeType.REMOVE,
            ListChangeEvent.ListChangeType.APPEND,
            ListChangeEvent.ListChangeType.ADD -> {}
        }

        AppMethodBeat.o(16636)
        return false
    }

    /**
     * True only when the cached model at index i and the new item are the same kind (video or ad)
     * and share the same docId or adId. Any type mismatch gives false.
     */
    private fun checkItemIsSame(item: ZalsaViaItemUiState, i: Int): Boolean {
        AppMethodBeat.i(16638)
        var isSame = false
        when (val model = mModelList[i]) {
            is VideoItemEpoxyModel_ -> {
                if (item is ZalsaViaItemUiState.VideoItemUiState) {
                    isSame = item.docId == model.item.docId
                }
            }
            is AdItemEpoxyModel_ -> {
                if (item is ZalsaViaItemUiState.AdItemUiState) {
                    isSame = item.adId == model.item.adId
                }
            }
        }
        AppMethodBeat.o(16638)
        return isSame
    }

    /**
     * Builds an ad model whose id joins adId and the item index with a dash. The same ad at two
     * positions therefore gets two distinct ids and is not removed by duplicate filtering.
     */
    private fun createAdEpoxyModel(
        item: ZalsaViaItemUiState.AdItemUiState,
        event: Any? = null
    ): AdItemEpoxyModel_ {
        AppMethodBeat.i(16631)
        val model = AdItemEpoxyModel_()
            .id("${item.adId}-${item.index}")
            .item(item)
            .event(event)
            .adEventListener(mAdEventListener)
            .likeRedAnimHelper(mLikeRedAnimHelper)
            .stateListener(mPageStateChangedHandler.flowItemBindCallback)
            .clickListener(mAdClickListener)
        AppMethodBeat.o(16631)
        return model
    }

    /**
     * Common factory used by the partial path. It picks the ad or video builder by item type and
     * throws for any other type, where the full build skips it. When an event is given, it also
     * records that event for delivery in onModelBound.
     */
    private fun createEpoxyModel(
        item: ZalsaViaItemUiState,
        playConfig: SlideListUiState? = null,
        event: Any? = null
    ): BaseEpoxyModel<out EpoxyHolder> {
        AppMethodBeat.i(16619)
        val epoxyModel = when (item) {
            is ZalsaViaItemUiState.AdItemUiState -> createAdEpoxyModel(item, event)
            is ZalsaViaItemUiState.VideoItemUiState -> createVideoEpoxyModel(item, playConfig, event)
            else -> throw NoWhenBranchMatchedException()
        }
        // The event is stored under the model's long id, the same value onModelBound looks up.
        // Events for one id build up in arrival order until that model is bound.
        event?.let {
            val pageTraceId = epoxyModel.id()
            // The map is guarded because models are built on the EpoxyAsyncHandler thread, while
            // onModelBound runs when RecyclerView binds views.
            synchronized(mEventMap) {
                var actionList = mEventMap[pageTraceId]
                if (null == actionList) {
                    actionList = mutableListOf()
                    mEventMap[pageTraceId] = actionList
                }
                actionList.add(it)
            }
        }
        AppMethodBeat.o(16619)
        return epoxyModel
    }

    /**
     * Builds a video model keyed by docId. Its event, listeners, shared like animation helper and
     * optional slide list config are all set on the same builder chain.
     */
    private fun createVideoEpoxyModel(
        item: ZalsaViaItemUiState.VideoItemUiState,
        playConfig: SlideListUiState? = null,
        event: Any? = null
    ): VideoItemEpoxyModel_ {
        AppMethodBeat.i(16624)
        val model = VideoItemEpoxyModel_()
            .id(item.docId)
            .item(item)
            .event(event)
            .videoEventListener(mVideoEventListener)
            .likeRedAnimHelper(mLikeRedAnimHelper)
            .stateListener(mPageStateChangedHandler.footerBindCallback)
            .clickListener(mVideoClickListener)
            .playConfig(playConfig)
        AppMethodBeat.o(16624)
        return model
    }

    /**
     * Handles taps on ad pages. The download, share and comment controls only show a not-supported
     * toast and report the action. Like is active only when mock ad interaction is allowed.
     */
    private fun handleAdClick(model: AdItemEpoxyModel_, view: View?) {
        AppMethodBeat.i(16654)

        val curClickTime = SystemClock.elapsedRealtime()
        // Taps within 300 ms of the last accepted tap are dropped but still tracked. The time is
        // updated only when a tap is accepted. Example: with taps at 0, 200 and 400 ms, the first
        // is accepted, the second is dropped (200 < 300), and the third is accepted (400 - 0 >=
        // 300).
        if (curClickTime - model.lastClickTime < 300) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        } else {
            model.lastClickTime = curClickTime
            when (view?.id) {
                R.id.download_tv -> {
                    CoroutineUtils.showToast(R.string.ad_download_not_support)
                    model.reportAction("download")
                }
                R.id.share_iv, R.id.share_tv -> {
                    CoroutineUtils.showToast(R.string.ad_share_not_support)
                    model.reportAction("share")
                }
                R.id.comment_count_tv -> {
                    CoroutineUtils.showToast(R.string.ad_comment_not_support)
                    model.reportAction("comment_icon")
                }
                R.id.like_tv,
                R.id.like_layout -> {
                    // Both the item's showMockAdInteract flag and MockAdConfig.isLikeEnabled must
                    // be true. A null item counts as false and falls back to the toast.
                    if (model.getZalsaViaItem()?.showMockAdInteract() == true && MockAdConfig.isLikeEnabled()) {
                        model.onCondition("like_icon", null)
                        // isLiked is read after onCondition has run, so the reported action
                        // follows the like state as it stands after that call.
                        val action = if (model.getZalsaViaItem()?.isLiked == true) "unlike" else "like"
                        model.reportAction(action)
                    } else {
                        CoroutineUtils.showToast(R.string.ad_like_not_support)
                        model.reportAction("like")
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        AppMethodBeat.o(16654)
    }

    /**
     * Handles taps on video pages. It branches on the id of the tapped view, and most actions are
     * gated by model.canClick. Every accepted tap ends with the click being tracked.
     */
    private fun handleVideoClick(
        model: VideoItemEpoxyModel_,
        view: View?
    ) {
        AppMethodBeat.i(16649)
        val curClickTime = SystemClock.elapsedRealtime()
        // Same 300 ms debounce as the ad handler. Here a null view is also treated as a dropped
        // tap, so the branches below can use view safely.
        if ((curClickTime - model.mViewData.lastClickTime < 300) || view == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        } else {
            model.mViewData.lastClickTime = curClickTime
            when (view.id) {
                R.id.cl_alteno_times_anim,
                R.id.tv_alteno_times_value -> {
                    if (model.videoData.info.isSelf) {
                        model.showAlteNoTimes(false)
                    } else {
                        model.openActivityCenter("alteno_times")
                    }
                    model.reportClick("alteno_times")
                }
                R.id.cl_hot_effect -> {
                    // Flips the stored hot-effect flag and mirrors it on the view. The feedback
                    // toast appears only when the flag turns on.
                    model.mViewData.hotEffectOn = !model.mViewData.hotEffectOn
                    model.setHotEffectSelected(model.mViewData.hotEffectOn)
                    if (model.mViewData.hotEffectOn) {
                        CoroutineUtils.showToast(
                            model.resources.getString(R.string.hot_effect_feedback_tips)
                        )
                    }
                }
                R.id.duet_btn_layout -> {
                    if (model.canClick()) {
                        DuetLauncher.launch(
                            view.context as FragmentActivity,
                            model.videoData.item,
                            model.videoData.videoId,
                            "duet_button"
                        )
                        model.reportClick("duet_button")
                        VideoClickReporter.reportShoot(model.videoData.videoId, "shoot_duet")
                    }
                }
                R.id.like_layout,
                R.id.like_tv -> {
                    if (model.canClick()) {
                        model.like("like_icon", null)
                    }
                }
                R.id.share_iv,
                R.id.share_tv,
                R.id.tv_alteno_share_guide -> {
                    if (model.canClick()) {
                        // The share guide text uses the same share flow. It differs only in the
                        // trace passed as altenoShareSource.
                        val forAlteNo = view.id == R.id.tv_alteno_share_guide
                        // Nothing happens when the share URL is empty. An empty title is replaced
                        // by a fallback string before the share info is built.
                        if (model.videoData.info.shareUrl.isNotEmpty()) {
                            var title = model.videoData.info.title
                            if (title.isEmpty()) {
                                title = model.resources.getString(R.string.share_tips_if_ugc_title_empty)
                            }
                            val shareInfo = ShareHelper.toShareInfo(model.videoData.item)
                            shareInfo.title = title
                            shareInfo.isMyVideo = model.videoData.info.isSelf
                            shareInfo.isCollageVideo = model.videoData.info.zalsaViaItem.isCollage
                            shareInfo.source = model.videoData.info.authorName
                            shareInfo.isFeed = true
                            shareInfo.isShareStyleUrl = true
                            shareInfo.altenoShareSource = ShareTraceHelper.buildTrace(model.videoData.videoId, forAlteNo)
                            // The dialog needs an AppCompatActivity for its fragment manager. If
                            // the holder's activity is not one, the share is skipped and no click
                            // is reported.
                            val activity = model.mHolder.activity as? AppCompatActivity
                            if (activity != null) {
                                val replaceMap = ShareHelper.buildShareConfig(activity, shareInfo).toMutableMap()
                                replaceMap["share_config_quote"] = model.resources.getString(R.string.facebook_share_quote)
                                val title3 =
                                    model.resources.getString(R.string.video_effect_publish_send_to)
                                val dialog: ShareDialogChooser
                                // The uploader's own video gets the simple chooser. Other videos
                                // get the full chooser with a ShareMoreCallback.
                                if (model.videoData.info.isSelf) {
                                    dialog = ShareChooserFactory.createSimple(title3, model.videoData.videoId)
                                } else {
                                    dialog = ShareChooserFactory.create(
                                        title3, model.videoData.videoId, ShareMoreCallback(model)
                                    )
                                }
                                dialog.platformClickListener = SharePlatformClickListener(model, activity)
                                dialog.shareResultListener = ShareResultListener(model)
                                val fragmentManager = activity.supportFragmentManager
                                val reShareListener = ReShareListener(model)
                                dialog.show(
                                    fragmentManager,
                                    replaceMap
                                )
                                // The re-share listener is attached after show has been called.
                                // The platform and result listeners are attached before it.
                                dialog.reShareListener = reShareListener
                                ShareStats.record(NewsFlowCache.find(model.videoData.videoId))
                                model.reportClick("share")
                            }
                        }
                    }
                }
                R.id.tv_link -> {
                    LinkHandler.open(
                        model.videoData.info.linkUrl, "insert_link",
                        0x1A
                    )
                    model.reportClick("insert_link")
                }
                R.id.tv_alteno, R.id.iv_alteno_non_original, R.id.alteno_anim -> {
                    // The order of checks matters. A video that ZPointsManager marks as AlteNo
                    // shows its times panel, even when it is the user's own video. Only after that
                    // do own videos open the manage page.
                    if (ZPointsManager.isAlteNoVideo(model.videoData.videoId)) {
                        model.showAlteNoTimes(true)
                    } else if (model.videoData.info.isSelf) {
                        UrlUtils.openUrl("/alteNo/manage", "alteno")
                    } else {
                        model.openActivityCenter("alteno")
                    }
                    model.reportClick("alteno")
                }
                R.id.level_guide_animation, R.id.iv_video_level -> {
                    // Own videos open the main hierarchy page. Other videos open the client page
                    // with the author's user id.
                    if (model.videoData.info.isSelf) {
                        UrlUtils.openUrl("/hierarchy?pageType=main", model.videoData.info.source)
                    } else {
                        UrlUtils.openUrlWithUserId(
                            "/hierarchy?pageType=client", model.videoData.info.source,
                            model.videoData.info.userId
                        )
                    }
                    LevelReporter.reportClick("badge", model.videoData.info.level)
                }
                R.id.cl_topic_duet_layout -> {
                    if (model.canClick()) {
                        model.videoData.info
                    }
                }
                R.id.cl_topic_music_layout -> {
                    if (model.canClick()) {
                        model.reportClick("use_same_audio")
                        model.loginThenShoot(
                            "topic_post",
                            "",
                            model.resources.getString(R.string.topic_music_login_tips)
                        )
                    }
                }
                R.id.view_unqualified -> {
                    if (model.mHolder.unqualifiedView != null) {
                        var url = "/standards/judgementCriteriaDetail"
                        // The audit-fail tag switches to the content standards page. Any other tag
                        // keeps the judgement criteria page.
                        if ("ssss_auditfail" == model.videoData.info.auditTag) {
                            url = "/standards/content"
                        }
                        // A listener count of 4 reports the page as notification. Any other count
                        // reports personal_page.
                        val pageFrom: String = if (model.listener.count == 4) {
                            "notification"
                        } else {
                            "personal_page"
                        }
                        var fromUrl = UrlUtils.buildUrl(url, pageFrom)
                        fromUrl = fromUrl + ZPointsManager.getUrlSuffix(model.videoData.videoId)
                        SchemeHandler.openWebPage(fromUrl, "", null)
                        StandardsReporter.reportClick(model.videoData.info.auditTag)
                    }
                }
                R.id.tv_name -> {
                    val activity = model.mHolder.activity as? FragmentActivity
                    if (activity != null && model.canClick()) {
                        model.reportClick("follow_shoot")
                        DuetLauncher.launchFollowShoot(
                            activity, model.videoData.item,
                            model.videoData.videoId, "", true
                        )
                    }
                }
                R.id.spacial_type_name -> {
                    val keyTag = model.videoData.info.zalsaViaItem.challengeKey
                    if (!keyTag.isNullOrEmpty()) {
                        // onLeave runs before either target opens. A collage key starts shooting,
                        // and any other key opens the tag page.
                        model.onLeave()
                        // 合集
                        if (NewsFlowCache.isCollageKey(keyTag)) {
                            model.loginThenShoot(
                                "tag_collage",
                                "", model.resources.getString(R.string.no_videos_guide)
                            )
                            model.reportClick("special_$keyTag")
                        } else {
                            SchemeHandler.openTagPage(null, keyTag, null, model.videoData.info.from, 0, null)
                            model.reportClick("series_$keyTag")
                        }
                        // This second report comes on top of the special_ or series_ one, so each
                        // tap on this view reports two clicks.
                        model.reportClick(model.videoData.info.collectionName)
                    }
                }
                R.id.ll_duet_tag -> {
                    if (model.canClick()) {
                        SchemeHandler.openTagPage(
                            null, model.videoData.info.duetTagKey, null,
                            model.videoData.info.from, 0, null
                        )
                        model.reportClick("duet_page")
                        model.onLeave()
                    }
                }
                R.id.music_image_layout -> {
                    if (model.canClick()) {
                        val musicTagInfo = model.videoData.info.zalsaViaItem.musicTagInfo
                        // Without music tag info, a missing-tag message is shown instead, and the
                        // audio click is still reported.
                        if (musicTagInfo != null) {
                            SchemeHandler.openTagPage(
                                null, musicTagInfo.effectKey, musicTagInfo.effectName,
                                model.videoData.info.from, 0x6C,
                                null
                            )
                        } else {
                            SchemeHandler.showTagMissing("music")
                        }
                        model.reportClick("audio")
                        VideoClickReporter.reportElementClick(model.videoData.videoId, 26)
                    }
                }
                R.id.location -> {
                    if (model.canClick()) {
                        // Nothing, not even the report, happens when the item has no location tag.
                        model.videoData.info.zalsaViaItem.locationTagInfo?.let {
                            model.reportClick("location")
                            SchemeHandler.openTagPage(
                                null, it.effectKey, it.effectName,
                                model.videoData.info.from, 0, null
                            )
                        }
                    }
                }
                R.id.comment_iv,
                R.id.tv_comment_guide,
                R.id.comment_count_tv -> {
                    // The comment guide is dismissed on every tap here, even when canClick blocks
                    // the dialog.
                    model.dismissCommentGuide()
                    if (model.canClick()) {
                        // The tap source depends on which view was hit. It is passed to the dialog
                        // and used as the reported click name.
                        val from = if (view.id == R.id.tv_comment_guide) "at_icon" else "comment_icon"

                        model.onCommentShow()
                        model.showCommentDialog(
                            null,
                            model.mViewData.commentListWrapper,
                            null,
                            from,
                            true,
                            false,
                            CommentDismissListener(model)
                        )
                        model.reportClick(from)
                    }
                }
                R.id.ad_btn -> {
                    AdClickReporter.report("ad_btn")
                }
                R.id.iv_follow_plus -> {
                    if (model.canClick()) {
                        model.follow("feed_avatar")
                        model.reportClick("follow_button")
                        VideoClickReporter.reportFollow(model.videoData.videoId, "avatar_plus")
                    }
                }
                R.id.btn_follow_nickname -> {
                    if (model.canClick()) {
                        model.follow("feed_username")
                        model.reportClick("username_follow")
                        VideoClickReporter.reportFollow(model.videoData.videoId, "username_follow")
                    }
                }
                R.id.plus_anim -> {
                    model.mHolder.plusAnimView.cancelAnimation()
                    model.onPlusClick()
                    model.mHolder.plusAnimView.performLongClick()
                }
                R.id.follow_big_btn -> {
                    if (model.canClick()) {
                        model.follow(NewsFlowCache.getFollowFrom(model.videoData.videoId))
                        if (model.videoData.info.isFriend) {
                            model.reportClick("friend_follow")
                            VideoClickReporter.reportFollow(model.videoData.videoId, "video_follow")
                        } else {
                            model.reportClick("personal_detail_page_btn")
                            VideoClickReporter.reportFollow(model.videoData.videoId, "personal_btn")
                        }

                    }
                }
                R.id.follow_guide_btn -> {
                    if (model.canClick()) {
                        // Any running follow guide job is cancelled before the follow, so the
                        // guide stops once the user follows.
                        model.mHolder.followGuideJob?.let { it.cancel() }
                        model.follow("feed_credits_follow")
                        model.reportClick("credits_follow")
                        FollowGuide.markFollowed()
                        VideoClickReporter.reportFollow(model.videoData.videoId, "credits_follow")
                    }
                }
                R.id.avatar, R.id.user_id, R.id.commercial_card_title, R.id.iv_rank_img -> {
                    if (model.canClick()) {
                        VideoClickReporter.reportAvatarClick(model.videoData.videoId)
                        // While listener.isLiked() returns true, an avatar or name tap finishes
                        // the host activity instead of opening the profile.
                        if (!model.listener.isLiked()) {
                            model.onLeave()
                            SchemeHandler.openProfile(
                                model.videoData.info.userId,
                                model.videoData.info.userName,
                                model.videoData.info.avatarUrl,
                                model.videoData.sourceType,
                                if (NewsFlowCache.isProfileSource(
                                        model.videoData.info.source
                                    )
                                ) model.videoData.info.profileSource else "detail_page",
                                model.videoData.info.profileType
                            )
                            // The reported element depends on the view. The commercial title gives
                            // commercial_username. The user id gives username, or
                            // verificated_username when verifiedType is not 0. Any other view
                            // gives profile_image.
                            var fromElement: String
                            if (view.id == R.id.commercial_card_title) {
                                ProfileGuide.onNameClick(
                                    model.mHolder.userNameView,
                                    model.videoData.videoId, "username"
                                )
                                fromElement = "commercial_username"
                            } else if (view.id == R.id.user_id) {
                                fromElement = "username"
                                ProfileGuide.onNameClick(
                                    model.mHolder.userNameView,
                                    model.videoData.videoId, "username"
                                )
                                if (model.videoData.info.verifiedType != 0) {
                                    fromElement = "verificated_username"
                                }
                            } else {
                                fromElement = "profile_image"
                            }
                            model.reportClick(fromElement)
                            model.listener.onDownloadAction(model.position, model.videoData.videoId, "clickAvatar")
                        } else {
                            model.mHolder.activity?.finish()
                        }
                    }
                }
                R.id.to_popular -> {
                    PopularHelper.show(
                        view.context,
                        model.videoData.videoId, PopularCallback(model), null
                    )
                }
                R.id.rl_duet_origin -> {
                    val fragmentActivity = model.mHolder.activity as? FragmentActivity
                    if (fragmentActivity != null) {
                        DuetLauncher.launch(
                            fragmentActivity, CreationUtils.buildDuetItem(
                                model.videoData.videoId
                            ), null, "duetvideo_button"
                        )
                        model.reportClick("duetvideo_button")
                        VideoClickReporter.reportShoot(model.videoData.videoId, "shoot_duet")
                    }
                }
                R.id.effect_view -> {
                    SchemeHandler.openTagPage(
                        null, model.videoData.info.sourceKey,
                        model.videoData.info.sourceName, model.videoData.info.from,
                        TemplateInfo.typeFromName(model.videoData.info.sourceKey), null
                    )
                    model.reportClick(model.videoData.info.sourceKey)

                    VideoClickReporter.reportElementClick(model.videoData.videoId, 0x1B)
                    EffectHistory.record(model.videoData.info.sourceKey)
                }
                R.id.v_public_video_music -> {
                    if (model.canClick()) {
                        val mMusicName = model.videoData.info.sourceKey
                        val musicName = CreationUtils.getSourceEnd(mMusicName)
                        val prefix = "use_same_$musicName"
                        model.loginThenShoot(
                            prefix, mMusicName,
                            model.resources.getString(R.string.login_desc_shoot_start, musicName)
                        )
                        model.reportClick(prefix)
                    }
                }
                R.id.cl_shot -> {
                    if (model.canClick()) {
                        model.reportClick("leadshoot")
                        val loginDesc = model.resources.getString(R.string.no_videos_guide)
                        model.loginThenShoot("leadshoot", "", loginDesc)
                        VideoClickReporter.reportShoot(model.videoData.videoId, "shoot_same")
                    }
                }
                R.id.download_iv, R.id.download_tv -> {
                    if (model.canClick()) {
                        // Downloading is refused while an upload is running. Otherwise the
                        // rewarded-ad check runs first and DownloadVideoCallback carries the
                        // download.
                        if (VideoUploadManager.Companion(null).getInstance().isUploading()) {
                            CoroutineUtils.showToast(R.string.video_upload_error_exist_task)
                        } else {
                            model.listener.playerState
                                .checkAndShowRewardedAd(0, model.videoData.item, DownloadVideoCallback(model))
                        }
                    }
                }
                else -> {
                    // Unmatched ids do nothing unless the view is the holder's clickView, which
                    // opens the more-actions menu.
                    if (view == model.mHolder.clickView) {
                        model.listener.onMoreAction(model.position, model.videoData.videoId)
                    }
                }
            }
            // Tracking runs once after any accepted tap, whether or not a branch matched.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        AppMethodBeat.o(16649)
    }

    /**
     * Epoxy calls this with the latest container on the model-building handler. An empty item list
     * produces a single loading model, a single error model, or nothing. Otherwise the cached item
     * models are added.
     */
    override fun buildModels(container: UiStateContainer) {
        AppMethodBeat.i(16610)

        // The empty-list path does not touch mModelList, so the cache from an earlier list stays
        // in place.
        if (container.videoData.itemList.isEmpty()) {
            when (container.load?.loadState) {
                // The loading and error models use the fixed ids load and error, so at most one of
                // each is ever added.
                LoadState.LOADING -> {
                    val loadingModel = LoadingEpoxyModel_()
                        .id("load")
                        .stateListener(mPageStateChangedHandler.retryModelBindCallback)
                    loadingModel.addTo(this)
                }
                LoadState.LOAD_FAIL -> {
                    val loadingIndicator = ErrorEpoxyModel_()
                        .id("error")
                        .retryListener(mEmptyAndRetryListener)
                        .stateListener(mPageStateChangedHandler.emptyRetryBindCallback)
                    loadingIndicator.addTo(this)
                }
                else -> {
                    //empty
                }
            }
            AppMethodBeat.o(16610)
            return
        }
        // The cache is refreshed, or kept, before it is added. The result of buildEpoxyModels is
        // not needed here, because the cache is added in full either way.
        buildEpoxyModels(container)

        for (model in mModelList) {
            model.addTo(this)
        }
        AppMethodBeat.o(16610)
    }

    /**
     * Receives exceptions that Epoxy swallows, such as the duplicate-id problems filtered by
     * setFilterDuplicates, and forwards them to CrashReporter.
     */
    override fun onExceptionSwallowed(exception: RuntimeException) {
        AppMethodBeat.i(16646)
        CrashReporter.report(exception)
        AppMethodBeat.o(16646)
    }

    /**
     * Hands queued events to a model once its view is bound and stores the adapter position on the
     * model.
     */
    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?
    ) {
        AppMethodBeat.i(16642)
        super.onModelBound(holder, boundModel, position, previouslyBoundModel)
        if (boundModel is BaseEpoxyModel<*>) {
            // Removing the entry means each queued event is delivered only once. A model with no
            // queued events gets null here.
            val actionList =
                synchronized(mEventMap) { mEventMap.remove(boundModel.id()) }
            boundModel.position = position
            // The runnable is posted to the item view rather than run inline, so the events are
            // handled after the current bind has finished. It is posted even when the event list
            // is null.
            holder.itemView.post(BoundEventsRunnable(actionList, boundModel))
        }
        AppMethodBeat.o(16642)
    }

    /**
     * Lets Epoxy run its own unbind handling. The BaseEpoxyModel check currently adds no extra
     * cleanup.
     */
    override fun onModelUnbound(holder: EpoxyViewHolder, model: EpoxyModel<*>) {
        AppMethodBeat.i(16645)
        super.onModelUnbound(holder, model)
        if (model is BaseEpoxyModel<*>) {

        }
        AppMethodBeat.o(16645)
    }
}
