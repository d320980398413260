/*
 * Publish screen for an edited video. onCreate sets up the views, then initIntentData reads
 * BaseIntentData and resolves an NvsTimeline from a draft, the shared editor timeline or the raw
 * file, and grabs a cover frame from it. The user then types a title with hashtags and @mentions
 * and picks privacy, a share app and a commercial card. publishVideo packs this state into a
 * VideoUploadTask, and finishEditing and the back dialog pack it into a VideoDraftEntity. Both go
 * through buildDraftEntity, so the fields read there (mPrivacyType, mAllowDownload,
 * mOriginalVideo, mCoverPosition and the share selection) are shared by the publish and draft
 * paths.
 */
package com.alnevia.video.upload

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.alnevia.at.bean.AtLabelBean
import com.alnevia.at.view.AtPublishView
import com.alnevia.data.beans.VideoDraftEntity
import com.alnevia.video.settings.VideoSettingsDialog
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.base.BaseVideoEditingActivity
import com.alnevia.view.dialog.CommonDialogFragment

import app.account.AccountManager2
import account.login.LoginCallback
import android.app.Activity
import android.view.Gravity
import app.at.bean.AtSelection
import app.at.bean.AtUserBean
import at.span.AtTextHelper
import app.commercial.CommercialCardHelper
import app.deeplink.DeepLinkHelper
import app.permission.PermissionPrefs
import app.permission.PermissionType
import app.permission.PermissionUtils
import app.status.PrefsHelper
import app.report.ReportRequest
import app.abtest.DeveloperModeFragment
import app.share.ShareItem
import app.follow.anim.FollowThemeHelper
import app.util.CoroutineUtils
import app.util.ImageLoader
import app.util.UrlUtils
import app.image.loader.StreamingContextHolder
import app.image.loader.VideoTimelineUtils
import app.draft.DraftReport
import app.video.draft.DraftSerializationUtil
import app.draft.VideoDraftManager
import app.video.upload.CommercialDataObserver
import app.video.upload.PublishLoginCallback
import app.video.upload.PublishSettingsListener
import app.account.PublishTitleTooLongListener
import app.video.upload.SaveDialogListener
import app.video.upload.SaveToLocalCheckedListener
import app.video.upload.ShareListInitCoroutine
import app.video.upload.VideoTypeUtils
import app.video.upload.TopicMatchManager
import app.video.upload.VideoUploadManager
import app.video.upload.updateLastPage
import app.video.upload.VideoUploadTask
import app.video.effects.ui.EffectSourceReporter
import app.video.effects.ui.EffectTags
import app.effects.assetload.RecordVideoClip
import app.video.edit.follow.guide.VideoFollowUtil
import app.music.edit.ViewTipAnimator
import app.caption.edit.MaxLengthInputFilter
import app.upload.share.ShareAdapter
import app.hashtag.input.HashtagInputFilter
import app.upload.tag.TagInTitle
import app.coroutine.AppDispatchers
import app.util4.JsonUtils
import common.core.event.EventBus as LiveDataBus
import app.download.task.AppUtils as DeepLinkRouter
import app.bus.EventBus as RxBus
import app.bus.TaggedValue as RxEvent
import app.util2.CommonUtils
import app.common.util.DisplayUtils as ScreenUtils

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Calendar

@Route(path = "/app/videos/publish")
class VideoPublishActivity : BaseVideoEditingActivity(), View.OnClickListener, TextWatcher,
    ShareAdapter.ShareTargetSelectListener, AtPublishView.AtPublishListener {
    /**
     * Privacy mode. It is passed to the settings dialog, restored from the draft's ratioMode, and
     * written back to ratioMode and to the upload task's privateMode.
     */
    var mPrivacyType = 1
    /**
     * Overwritten by applyIntentData from mBaseIntentData.mShotType. getTagList reads it, and the
     * value 4 selects the ffff_teltalio tag.
     */
    var mShotType = 2
    private lateinit var mIcon: ImageView
    private lateinit var mSelectCover: TextView
    private lateinit var mAddTopic: TextView
    private lateinit var mAtFriendTv: TextView
    private lateinit var mAtPublishView: AtPublishView
    private lateinit var mEditTextView: EditText
    /**
     * Its checked state becomes speedMode 1 or 0 in the draft and the save-to-local flag passed to
     * VideoUploadTask.
     */
    lateinit var mSaveCheckBox: CheckBox
    private lateinit var mPublishTextView: TextView
    private lateinit var mVideoSettingLayout: RelativeLayout
    /**
     * Stays null until showCommercialEntry inflates the stub. The three commercial views below are
     * looked up from it, so until then they are null and refreshCommercialView changes nothing.
     */
    private var mCommercialView: View? = null
    private var mCommercialIcon: ImageView? = null
    private var mCommercialArrow: ImageView? = null
    private var mCommercialText: TextView? = null
    private lateinit var mRecyclerViewShare: RecyclerView
    private lateinit var mTopicMatchRecyclerView: RecyclerView
    lateinit var mShareTo: TextView
    lateinit var mVideoInfoLayout: View

    /**
     * Its selectedTarget is the share app. It is stored in the draft's musicPath and passed to the
     * upload task as the share channel.
     */
    lateinit var mShareAdapter: ShareAdapter
    private lateinit var mTitleTip: TextView
    /**
     * Assigned only in applyIntentData. Because it is lateinit, reading it before initIntentData
     * runs throws.
     */
    lateinit var mBaseIntentData: BaseIntentData
    /**
     * When non-empty, publishVideo passes "public" and getExtraTags adds this id as a tag.
     */
    var mTemplateId: String? = null
    private var mMusicKey: String? = null
    private var mStickerId: String? = null
    private var mTextColor: String? = null
    private var mTextIds: String? = null
    private var mEffectKeyList: List<String>? = null
    private var mFilterKeyList: List<String>? = null
    /**
     * applyIntentData and getTagList guarantee it is non-null. getTagList fills it with default
     * tags when it is empty.
     */
    private var mTags: MutableList<String>? = null
    //是否上传原声
    private var mUploadOriginalSound = false
    //使用的视频速度段落
    private var mReportSpeedNamesList: List<String>? = null
    private var mEffectFeatures: List<String>? = null
    private var mTopicKey: String? = null
    private var mFilePath: String? = null
    /**
     * Read from the "video_source" extra, default 2. Values 0 and 1 reuse the shared editor
     * timeline, and any other value builds a timeline from the file. Only 1 adds the shoot tags.
     */
    var mVideoSource: Int = 0
    private var mStreamingContext: NvsStreamingContext? = null
    var mTimeline: NvsTimeline? = null
    var mAllowDownload = true
    /**
     * Holds the color spans applied by the last afterTextChanged call, so the next call can remove
     * them before parsing the title again.
     */
    private val mSpans: MutableList<Any> = ArrayList()
    /**
     * Starts from VideoTimelineUtils.shouldUploadOriginal, and a restored draft's flags value
     * replaces it.
     */
    var mOriginalVideo = false
    lateinit var mTopicMatchManager: TopicMatchManager
    /**
     * Taken from the "extra_cover_position" extra, replaced by the cover editor's result (request
     * 3), and saved in the draft's lastUsedTime.
     */
    var mCoverPosition = 0L

    companion object {
        /**
         * ARGB color that afterTextChanged applies to each tag parsed from the title.
         */
        const val topicColor = -0xa78dd
    }

    /**
     * onBackPressed uses this tag both to find a dialog that is already showing and to show a new
     * one.
     */
    private val dialogTag = "SaveToDraftDialog"

    private fun setupToolbar() {
        setGestureEnabled(false)
        setToolbarColor(R.color.home_tab_bg_normal)
        setStatusBarDarkMode(true)
    }

    /**
     * Must run before initIntentData, which writes the restored draft into mEditTextView,
     * mSaveCheckBox and mShareAdapter.
     */
    private fun initViewsAndListeners() {
        mIcon = findViewById(R.id.icon)
        mSelectCover = findViewById(R.id.select_cover)
        mTitleTip = findViewById(R.id.title_tip)
        mIcon.setOnClickListener(this)
        mSelectCover.setOnClickListener(this)
        mAddTopic = findViewById(R.id.tv_add_tag)
        mAtFriendTv = findViewById(R.id.tv_at_friend)
        mAtPublishView = findViewById(R.id.at_publish_view)
        mEditTextView = findViewById(R.id.title)
        mSaveCheckBox = findViewById(R.id.cb_save_local)
        mPublishTextView = findViewById(R.id.tv_publish)
        mRecyclerViewShare = findViewById(R.id.share_list)
        mTopicMatchRecyclerView = findViewById(R.id.topic_match_list)
        mShareTo = findViewById(R.id.share_to)
        mVideoInfoLayout = findViewById(R.id.layout_video_info)
        mVideoSettingLayout = findViewById(R.id.video_setting_layout)
        // The limit of 100 passed here matches the MaxLengthInputFilter below and the length check
        // in the @ button handler.
        mAtPublishView.bind(this, this, mEditTextView, 100)
        mAtPublishView.setAtListener(this)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.tv_choose_image).setOnClickListener(this)
        mEditTextView.setOnClickListener(this)
        mVideoSettingLayout.setOnClickListener(this)
        mPublishTextView.setOnClickListener(this)
        mAddTopic.setOnClickListener(this)
        mAtFriendTv.setOnClickListener(this)
        mEditTextView.addTextChangedListener(this)
        mSaveCheckBox.setOnCheckedChangeListener(SaveToLocalCheckedListener(this))
        mAddTopic.text = getString(R.string.topic_name_start, getString(
            R.string.upload_video_desc))
        mAtFriendTv.text = StringBuilder().append('@').append(getString(
            R.string.friend)).toString()
        // The title is limited to 100 characters
        val hashtagInputFilter = HashtagInputFilter()
        val maxFilter = MaxLengthInputFilter(100, PublishTitleTooLongListener.INSTANCE)
        // In preview mode the hashtag filter is left out, so only the length limit applies.
        if (DeveloperModeFragment.isPreviewMode) {
            mEditTextView.filters = arrayOf<InputFilter>(maxFilter)
        } else {
            mEditTextView.filters = arrayOf<InputFilter>(hashtagInputFilter, maxFilter)
        }
        mRecyclerViewShare.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mShareAdapter = ShareAdapter(this)
        mRecyclerViewShare.adapter = mShareAdapter
        (mRecyclerViewShare.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        FollowThemeHelper.applyStyleFromConfigB(mPublishTextView, mPublishTextView, null, 15f)
        // Created after the share adapter. It shows topic matches under the title and uses
        // mTitleTip.
        mTopicMatchManager = TopicMatchManager(this, mTopicMatchRecyclerView, mEditTextView, baseRoot, mTitleTip)
        // check no title count
        var needShow = false
        val uploadCount = PrefsHelper.getInt("no_title_video_upload_count", -1)
        val recordDate = PrefsHelper.getInt("no_title_record_date", -1)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (uploadCount == -1 || uploadCount >= 5) {
            if (today != recordDate) {
                PrefsHelper.putInt("no_title_video_upload_count", 0)
                PrefsHelper.putInt("no_title_record_date", today)
                needShow = true
            }
        }
        if (needShow) {
            ViewTipAnimator.INSTANCE.animateTip(mTitleTip, 1, 6, 3000L)
        } else {
            mTopicMatchManager.hideTopicList()
        }
    }

    /**
     * The order matters. The blacklist check may clear mCommercialData, and the online check then
     * returns early when the data is null.
     */
    suspend fun checkCommercial() {
        checkCommercialInBlackList()
        checkCommercialOnline()
    }

    /**
     * Does nothing unless the blacklist feature is on. An empty user id counts as not blacklisted
     * and shows the entry. A null result from the IO check leaves the view as it is, true clears
     * the data and hides the view, and false shows the entry.
     */
    private suspend fun checkCommercialInBlackList() {
        if (!CommercialCardHelper.isInBlacklist()) return
        val userId: String = AccountManager2.getInstance().userId

        val isInBlackList: Boolean? = if (userId.isEmpty()) {
            false
        } else {
            withContext(AppDispatchers.io()) { CommercialCardHelper.checkUserInBlackList(userId) }
        }

        when {
            isInBlackList == null -> return
            isInBlackList -> {
                mBaseIntentData.mCommercialData = null
                mCommercialView?.visibility = View.GONE
            }
            else -> {
                showCommercialEntry()
            }
        }
    }

    /**
     * With no commercial data this does nothing. An empty orderId counts as offline without a
     * network check. A null result from the IO check changes nothing, and only an explicit false
     * clears the data, resets the entry view and shows a toast.
     */
    private suspend fun checkCommercialOnline() {
        val commercialData = mBaseIntentData.mCommercialData ?: return
        val goodId = commercialData.orderId
        val isOnline: Boolean? = if (goodId.isNullOrEmpty()) {
            false
        } else {
            withContext(AppDispatchers.io()) { CommercialCardHelper.checkCommercialOnline(goodId) }
        }
        if (isOnline == false) {
            mBaseIntentData.mCommercialData = null
            refreshCommercialView()
            CoroutineUtils.showToast(R.string.applet_offline)
        }
    }

    /**
     * The screen finishes early when there is no file path, no streaming context or no timeline.
     * Each finish is followed by a return so the later steps never run. mVideoSource must be set
     * before resolveTimeline, which reads it.
     */
    private fun initIntentData() {
        applyIntentData(getIntentData())
        val filePath = mBaseIntentData.mVideoInfo?.filePath?.takeIf { it.isNotEmpty() }
        if (filePath == null) {
            finish()
            return
        }
        mFilePath = filePath
        mVideoSource = intent.getIntExtra("video_source", 2)
        mCoverPosition = intent.getLongExtra("extra_cover_position", 0L)
        val streamingContext = StreamingContextHolder.getStreamingContext()
        if (streamingContext == null) {
            finish()
            return
        }
        mStreamingContext = streamingContext
        // The shared context is stopped before a timeline is taken from it. The register call is
        // paired with unregister in onDestroy.
        VideoTimelineUtils.stopContext(streamingContext)
        VideoTimelineUtils.register(this)
        val timeline = resolveTimeline(streamingContext, mBaseIntentData)
        if (timeline == null) {
            finish()
            return
        }
        mTimeline = timeline
        mOriginalVideo = VideoTimelineUtils.shouldUploadOriginal()

        // Restores a draft. The title comes from coverImage and the mentions from atLabels.
        // Mention spans are rebuilt only when the view model exists and AtTextHelper.isAtStyle2
        // accepts the title and labels. Example: for the title "hi @amy x" with a label from 3 to
        // 7, the name is substring(4, 7), which is "amy".
        draftEntity?.let { draft ->
            val atLabelBeans: List<AtLabelBean>? = AtLabelBean.CREATOR.parseList(draft.atLabels)
            val title = draft.coverImage ?: ""
            val ssb = SpannableStringBuilder(title)
            val draftTitle = draft.coverImage
            val atViewModel = mAtPublishView.mAtViewModel
            var atRestored = false
            if (atViewModel != null && AtTextHelper.isAtStyle2(draftTitle, atLabelBeans)) {
                atViewModel.inputText = draftTitle ?: ""
                atViewModel.mentionSpans.clear()
                if (atLabelBeans != null) {
                    for (bean in atLabelBeans) {
                        // The label keeps the user's id and place; the name is the text after its "@".
                        val user = AtUserBean(bean.userId ?: "", title.substring(bean.startIndex + 1, bean.endIndex), "")
                        atViewModel.mentionSpans.add(AtSelection().apply { start = bean.startIndex; end = bean.endIndex; this.user = user })
                    }
                }
                // The colored @ spans are applied only when at least one mention was restored.
                atRestored = atViewModel.mentionSpans.size > 0
            }
            if (atRestored) {
                AtTextHelper.applyAtSpans(ssb, atLabelBeans,
                    ResourcesCompat.getColor(resources, R.color.video_tag_color, null), false, null)
            }
            mEditTextView.setText(ssb)
            mSaveCheckBox.isChecked = draft.speedMode == 1
            mPrivacyType = draft.ratioMode
            mAllowDownload = draft.audioMode == 1
            mOriginalVideo = draft.flags == 1
            val musicPath = draft.musicPath
            // musicPath holds the chosen share app, not music, so it reselects that target in the
            // share row.
            if (!TextUtils.isEmpty(musicPath)) {
                mShareAdapter.selectTarget(musicPath!!)
            }
        }
        // updateLastPage runs only for a new edit, never for a reopened draft.
        if (draftEntity == null) {
            lifecycleScope.launch { updateLastPage() }
        }

        // Runs after the draft restore because the grab reads mOriginalVideo, which the draft may
        // have changed.
        loadCover(mCoverPosition)
        // Prefills the topic only for a new edit. mTopicKey was already cleared in applyIntentData
        // if it was invalid. Example: the key "dance" appends "#dance ".
        if (draftEntity == null && !TextUtils.isEmpty(mTopicKey)) {
            mEditTextView.append(StringBuilder().append('#').append(mTopicKey).append(' ').toString())
        }
        // The entry is shown only when the blacklist feature is on and the stored blacklist flag
        // is false, which is its default. Otherwise any commercial data from the intent is
        // dropped.
        var showCommercial = false
        if (CommercialCardHelper.isInBlacklist()) {
            showCommercial = !CommercialCardHelper.blackListStore.getBoolean(CommercialCardHelper.blacklistKey, false)
        }
        if (showCommercial) {
            showCommercialEntry()
        } else {
            mBaseIntentData.mCommercialData = null
        }
        // The share row fills with the installed share apps (its own commercial check follows).
        lifecycleScope.launch { ShareListInitCoroutine(this@VideoPublishActivity, showCommercial).run() }
        // The network checks run only when the entry was shown.
        lifecycleScope.launch {
            if (showCommercial) {
                checkCommercial()
            }
        }
        // Tapping the background reaches onClick's base_root branch, which hides the keyboard.
        baseRoot.setOnClickListener(this)
    }

    /**
     * Copies the report fields from the intent data. With no report data, mUploadOriginalSound
     * defaults to true. With report data it is true only when uploadOriginalSound is exactly true,
     * so null counts as false.
     */
    fun applyIntentData(intentData: BaseIntentData) {
        mBaseIntentData = intentData
        mTemplateId = mBaseIntentData.mTemplateId
        mTopicKey = mBaseIntentData.mTopicKey
        val reportData = mBaseIntentData.mVideoReportExtraData
        if (reportData != null) {
            mMusicKey = reportData.musicKey
            mStickerId = reportData.stickerId
            mTextColor = reportData.textColor
            mFilterKeyList = reportData.filterKeyList
            mEffectKeyList = reportData.effectKeyList
            mTextIds = reportData.textIds
            // toMutableList makes a new list, so the defaults that getTagList adds later do not
            // change the report data.
            mTags = reportData.tags.toMutableList()
            mUploadOriginalSound = reportData.uploadOriginalSound == true
            mReportSpeedNamesList = reportData.reportSpeedNamesList
            mEffectFeatures = reportData.effectFeatures
        } else {
            mUploadOriginalSound = true
        }
        // A topic key that EffectTags rejects is dropped, so it is never prefilled into the title.
        if (!mTopicKey.isNullOrEmpty() && !EffectTags.isValidTagKey(mTopicKey)) {
            mTopicKey = null
        }
        if (mTags == null) {
            mTags = ArrayList()
        }
        mShotType = mBaseIntentData.mShotType
    }

    /**
     * Picks one of three sources. A draft uses its stored timeline, or rebuilds one from
     * mVideoList clips (path, speed and duration) and serializes it into timelineData. Sources 0
     * and 1 reuse the timeline held on EffectSourceReporter. Any other source builds a timeline
     * from the file, adds one video track with the file as its clip, and serializes it without
     * duet data.
     */
    private fun resolveTimeline(streamingContext: NvsStreamingContext, intentData: BaseIntentData): NvsTimeline? {
        val draft = draftEntity
        val result = when {
            draft != null -> {
                var timeline = draft.getTimeline()
                if (timeline == null) {
                    val clips: MutableList<app.effect.asset.RecordVideoClip> = ArrayList()
                    val videoClips = intentData.mVideoList
                    if (videoClips != null) {
                        for (item in videoClips) {
                            clips.add(app.effect.asset.RecordVideoClip(item.filePath, item.speed, item.duration))
                        }
                    }
                    // Every source other than 1 builds the timeline in source mode.
                    val isSourceMode = mVideoSource != 1
                    timeline = createTimeline(streamingContext, intentData, isSourceMode, clips)
                    if (timeline != null) {
                        timelineData = DraftSerializationUtil.timelineToData(timeline, intentData.mDuetData)
                    }
                }
                // Marks the source as "draft" even when no timeline could be built. The caller
                // then finishes.
                intentData.mSource = "draft"
                timeline
            }
            mVideoSource == 0 || mVideoSource == 1 -> EffectSourceReporter.timeline
            else -> mFilePath?.let {
                val timeline = VideoTimelineUtils.createTimelineForVideo(it)
                if (timeline != null) {
                    val videoTrack = timeline.appendVideoTrack()
                    videoTrack?.appendClip(it)
                    timelineData = DraftSerializationUtil.timelineToData(timeline, null)
                }
                timeline
            }
        }
        return result
    }

    /**
     * Grabs the frame at this position. When the grab calls back, loadCoverImage shows
     * pendingSource in the icon with rounded 4dp corners. An empty pendingSource leaves the icon
     * unchanged.
     */
    fun loadCover(position: Long) = grabTimelineImage(mStreamingContext, mTimeline, position, mOriginalVideo) { loadCoverImage() }

    private fun loadCoverImage() {
        if (!pendingSource.isNullOrEmpty()) {
            ImageLoader.loadImageWithScale(mIcon, pendingSource, R.drawable.news_img_default,
                ScreenUtils.dpToPx(this, 4), false)
        }
    }

    /**
     * An existing draft entity is reused, so saving overwrites it. A new entity takes
     * updateDraftId unless that is 0. The call also moves pendingSource into the cover directory
     * and keeps the new path. It is called by both publishVideo and finishEditing.
     */
    private fun buildDraftEntity(): VideoDraftEntity {
        val draft = draftEntity ?: VideoDraftEntity().also { entity ->
            updateDraftId.takeIf { it != 0L }?.let { id -> entity.draftId = id }
        }
        pendingSource = VideoDraftManager.moveToCoverDir(pendingSource)
        val title = mEditTextView.text.toString()
        val speedMode = if (mSaveCheckBox.isChecked) 1 else 0
        val atList = mAtPublishView.atList
        // Draft fields are reused for other meanings: atLabels holds the @ list as JSON, title
        // the cover image path, lastUsedTime the cover position, coverImage the typed title,
        // speedMode save-to-local, ratioMode privacy, audioMode allow-download, flags original
        // video. The restore block in initIntentData reads the same fields, so both sides must
        // change together.
        draft.apply {
            // atLabels becomes null when the @ view has no list.
            atLabels = atList?.let { JsonUtils.toJson(it) }
            lastUsedTime = mCoverPosition
            this.title = pendingSource
            coverImage = title
            this.speedMode = speedMode
            musicPath = mShareAdapter.selectedTarget
            setIntentData(mBaseIntentData)
            // A null timelineData leaves the draft's existing timeline data in place.
            timelineData?.let { setTimeLineData(it) }
            type = mVideoSource
            ratioMode = mPrivacyType
            audioMode = if (mAllowDownload) 1 else 0
            extra = AccountManager2.getInstance().userId
            // The draft table keeps its user in userId, which the drafts list reads.
            userId = extra
            sourceType = mShotType
            flags = if (mOriginalVideo) 1 else 0
        }
        return draft
    }

    /**
     * When logged in, the callback gets onSuccess(0, accountInfo) at once. If accountInfo is null,
     * the callback is not called at all. When logged out, the login flow starts with the same
     * callback.
     */
    fun pickVideo(callback: LoginCallback) {
        val userSession = AccountManager2.getInstance()
        if (userSession.isLoggedIn) {
            userSession.accountInfo?.let { callback.onSuccess(0, it) }
        } else {
            userSession.login(this, "upload_video", getString(R.string.no_videos_guide), callback)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_publish
    }

    /**
     * Each resume calls syncVideoFollow(true), which hands the follow info back to the timeline.
     * The cover button calls it with false before leaving this screen.
     */
    public override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            syncVideoFollow(true)
        }
    }

    /**
     * The observer gets commercial selections on "commercial_update_select". The commercial arrow
     * posts null on the same key to clear the selection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        initViewsAndListeners()
        initIntentData()
        LiveDataBus.getInstance().with<com.alnevia.commercial.CommercialData>("commercial_update_select")
            .observe(this, CommercialDataObserver(this))
    }

    /**
     * After any click, including clicks on ids not listed here, the topic match list is hidden.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // The follow info is detached and the timeline shared through EffectSourceReporter
            // before the cover editor opens with request code 3. onActivityResult handles that
            // result.
            R.id.select_cover -> {
                lifecycleScope.launch {
                    syncVideoFollow(false)
                    EffectSourceReporter.timeline = mTimeline
                    DeepLinkRouter.navigateToCoverEdit(mCoverPosition, null, VideoTypeUtils.getVideoType(mTemplateId), this@VideoPublishActivity, 3, "publish")
                    trackPublishClick("select_cover")
                }
            }
            R.id.iv_back -> onBackPressed()
            R.id.title -> trackPublishClick("description")
            R.id.icon -> {
                EffectSourceReporter.timeline = mTimeline
                ARouter.getInstance().build("/app/publish/preview")
                    .withInt("video_source", mVideoSource)
                    .withParcelable("extra_video_data", mBaseIntentData)
                    .navigation()
                trackPublishClick("cover")
            }
            // Moves the cursor to the end and appends "#". afterTextChanged then colors the new
            // tag, and requestTopicMatch shows the keyboard.
            R.id.tv_add_tag -> {
                mEditTextView.setSelection(mEditTextView.text.length)
                mEditTextView.append("#")
                requestTopicMatch(mEditTextView)
                trackPublishClick("topic")
            }
            // A title of 100 or more characters shows a toast, matching the length filter.
            // Otherwise "@" is inserted at the cursor and the cursor is moved past it, clamped to
            // the text length. Example: for "hi" with the cursor at 2, the text becomes "hi@" and
            // the cursor moves to 3.
            R.id.tv_at_friend -> {
                if (mEditTextView.text.length >= 100) {
                    CoroutineUtils.showToast(R.string.video_editing_publish_title_too_long_toast)
                } else {
                    var selectionStart = mEditTextView.selectionStart
                    mEditTextView.setText(mEditTextView.text.insert(selectionStart, "@"))
                    if (mEditTextView.text.getOrNull(selectionStart)?.toString() == " ") {
                        selectionStart += 1
                    }
                    selectionStart += 1
                    if (selectionStart > mEditTextView.text.length) {
                        selectionStart = mEditTextView.text.length
                    }
                    mEditTextView.setSelection(selectionStart)
                    requestTopicMatch(mEditTextView)
                }
                trackPublishClick("recommend")
            }
            R.id.tv_publish -> {
                actionPublish()
                trackPublishClick("post")
            }
            // The dialog starts from the current privacy and original-video values. Its results go
            // to PublishSettingsListener.
            R.id.video_setting_layout -> {
                VideoSettingsDialog.newInstance(mPrivacyType, mOriginalVideo, "publish", PublishSettingsListener(this))
                    .showAsync(supportFragmentManager, "BaseDialogFragment")
                trackPublishClick("settings")
            }
            R.id.base_root -> CommonUtils.hideKeyboard(this, mEditTextView)
            // With a selected card, its deeplink opens. Without one, the goods web page opens.
            R.id.commercial_view -> {
                val commercialData = mBaseIntentData.mCommercialData
                if (commercialData != null) {
                    DeepLinkHelper.openUrl(commercialData.orderDeeplink, "publish", 0)
                } else {
                    openCommercialGoods()
                }
                trackPublishClick("good_btn")
            }
            // With a selected card, posting null on the bus clears it through the observer
            // registered in onCreate. Without one, the goods page opens.
            R.id.commercial_arrow -> {
                if (mBaseIntentData.mCommercialData != null) {
                    LiveDataBus.getInstance().with<com.alnevia.commercial.CommercialData?>("commercial_update_select")
                        .postValue(null)
                } else {
                    openCommercialGoods()
                }
                trackPublishClick("good_btn")
            }
            // Opens the preview with request code 4. onActivityResult handles its result.
            R.id.tv_choose_image -> openTeltaLioPreview(4)
        }
        mTopicMatchManager.hideTopicList()
    }

    private fun openCommercialGoods() {
        DeepLinkRouter.navigateToWeb(UrlUtils.buildUrl("/commercial/goods", ""), "", null)
    }

    /**
     * Sensor tracking
     */
    fun trackPublishClick(position: String) {
        val hasGoods = mBaseIntentData.mCommercialData != null
        val source = mBaseIntentData.mSource
        val contentFeature = VideoTypeUtils.getVideoType(mTemplateId)
        val shotType = mShotType
        val originalVideo = mOriginalVideo
        ReportRequest.Builder().eventName("click_video_publish")
            .addParam("source", source)
            .addParam("content_feature", contentFeature)
            .addParam("position", position)
            .addParam("shoot_feature", VideoTypeUtils.getSourceName(shotType))
            .addParam("original_video", if (originalVideo) "1" else "0")
            .addParam("good_status", if (hasGoods) "1" else "0")
            .build()
            .report()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request 11, the storage prompt is marked as shown whatever the outcome. Publishing
        // continues only when every permission is granted. Otherwise the permission dialog appears
        // only when the rationale check passes, and in every other case nothing happens.
        if (requestCode == 11) {
            PermissionPrefs.markStoragePrompted()
            if (PermissionUtils.allGranted(grantResults)) {
                publishVideo()
            } else if (PermissionUtils.shouldShowStorageRationale(this, permissions, 2)) {
                showPermissionDialog(PermissionType.PERM_STORAGE, "publish", false, null)
            }
        }
    }

    private fun actionPublish() = pickVideo(PublishLoginCallback(this))

    /**
     * Returns without doing anything while another upload is running. The draft is built first,
     * which also moves the cover file, and then the task is built. Both go to uploadVideo.
     */
    fun publishVideo() {
        if (VideoUploadManager.getInstance().isUploading()) {
            return
        }
        val draft = buildDraftEntity()
        val videoInfo = VideoUploadTask(mBaseIntentData, mStreamingContext, mTimeline, mSaveCheckBox.isChecked, mShareAdapter.selectedTarget, mVideoSource)
        videoInfo.title = mEditTextView.text.toString()
        videoInfo.atLabels = mAtPublishView.getAtList()
        // Three tag sets are added: the default tags, the tags parsed from the title, and their
        // union with the template id from getExtraTags.
        videoInfo.addTags(getTagList())
        videoInfo.addLabelTags(getAtUserNames())
        videoInfo.addExtraTags(getExtraTags())
        videoInfo.addTagList(mReportSpeedNamesList)
        videoInfo.effectNames = mEffectFeatures
        videoInfo.uploadOriginalSound = mUploadOriginalSound
        videoInfo.originalVideo = mOriginalVideo
        videoInfo.privateMode = mPrivacyType
        videoInfo.duetAllowed = mAllowDownload
        videoInfo.pageMode = 0
        // "public" is passed only when mTemplateId is non-empty. The picked share app is the task's
        // share channel, whose share page opens once the video is up.
        videoInfo.setPublishDetails(VideoTypeUtils.getVideoType(mTemplateId), VideoTypeUtils
            .getEditType(mTemplateId), if (isTitleEmpty()) null else "public", mShareAdapter.selectedTarget, mMusicKey, mStickerId, mTextColor, mEffectKeyList, mFilterKeyList, null, mTextIds, 0)
        videoInfo.teltaLioData = mBaseIntentData.mTeltaLioData
        uploadVideo(draft, videoInfo)
    }

    // Tags, title hashtags and the template id, without duplicates
    private fun getExtraTags(): ArrayList<String> {
        // A LinkedHashSet keeps the order in which tags first appear and drops repeats. Example:
        // [ssss_submit, ssss_upload] plus title tags [dance, ssss_upload] plus template t1 gives
        // [ssss_submit, ssss_upload, dance, t1].
        val tags: MutableSet<String> = LinkedHashSet()
        tags.addAll(getTagList())
        tags.addAll(getAtUserNames())
        if (!isTitleEmpty()) {
            // isTitleEmpty returning false means mTemplateId is non-null and non-empty, so the !!
            // holds here.
            tags.add(mTemplateId!!)
        }
        return ArrayList(tags)
    }

    /**
     * Checks only mTemplateId and never reads the title text.
     */
    private fun isTitleEmpty(): Boolean {
        return mTemplateId.isNullOrEmpty()
    }

    private fun getTagList(): List<String> {
        if (mTags == null) {
            mTags = ArrayList()
        }

        // Default tags are added only when the list is empty, and they are written into mTags, so
        // later calls return the same list. Source 1 with shot type 4 gives [ssss_submit,
        // ssss_shoot, ffff_teltalio]; source 2 gives [ssss_submit, ssss_upload].
        mTags?.takeIf { it.isEmpty() }?.apply {
            add("ssss_submit")
            if (mVideoSource == 1) {
                add("ssss_shoot")
                // For source 1 with any shot type other than 4, isUploadType chooses between
                // ssss_snapshot and ssss_segments. Any source other than 1, including 0, takes the
                // ssss_upload branch.
                if (mShotType != 4) {
                    add(if (isUploadType(mShotType)) "ssss_snapshot" else "ssss_segments")
                } else {
                    add("ffff_teltalio")
                }
            } else {
                add("ssss_upload")
            }
        }

        return mTags ?: emptyList()
    }

    /**
     * Parses the title with the false flag and drops the first character of each tag.
     */
    private fun getAtUserNames(): List<String> {
        val result = ArrayList<String>()
        for (bean in TagInTitle.parseTags(mEditTextView.text.toString(), false)) {
            result.add(bean.tag.substring(1))
        }
        return result
    }

    /**
     * Removes the previous color spans and parses the title again with the true flag. Each tag is
     * colored from startPosition over its own length, so a tag at 3 of length 3 covers [3, 6).
     * INCLUSIVE_EXCLUSIVE means text typed at the span's start joins it and text typed at its end
     * does not. The last tag, or null when there are none, goes to the topic manager.
     */
    override fun afterTextChanged(s: Editable) {
        for (obj in mSpans) {
            s.removeSpan(obj)
        }
        mSpans.clear()
        var lastTitleTag: TagInTitle? = null
        val titleTags = TagInTitle.parseTags(s.toString(), true)
        for (infoInTitleTag in titleTags) {
            lastTitleTag = infoInTitleTag
            val span = ForegroundColorSpan(topicColor)
            mSpans.add(span)
            val start = infoInTitleTag.startPosition
            s.setSpan(span, start, start + infoInTitleTag.tag.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        mTopicMatchManager.onTopicSelected(lastTitleTag)
    }

    /**
     * super is never called, so back never closes the screen directly. It shows the save-to-draft
     * dialog, whose buttons SaveDialogListener handles. The back arrow also comes here.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(dialogTag)
        // Returns here so a second back press does not stack another dialog.
        if (fragment != null && fragment.isVisible) {
            // The save-to-draft dialog is already showing
            return
        }
        val dialog = CommonDialogFragment()
        val args = Bundle()
        args.putString("title", null)
        args.putString("message", getString(R.string.dialog_title_draft_back))
        args.putString("positive", getString(R.string.edit_video))
        args.putString("negative", getString(R.string.save_to_draft))
        args.putString("more", null)
        args.putInt("customLayout", 0)
        args.putBoolean("rightTopClose", false)
        dialog.arguments = args
        dialog.gravity = Gravity.CENTER
        dialog.buttonListener = SaveDialogListener(this, "publish_window_1")
        dialog.showAsync(supportFragmentManager, dialogTag)
        DraftReport.reportImpDraftWindow("publish_window_1")
    }

    /**
     * Saves the draft built from the current state. A reopened draft just finishes. A new edit
     * opens the home Videos tab on ssss_popular and posts "rx_video_edit_finish" on the RxBus.
     */
    suspend fun finishEditing() {
        buildDraftEntity().let {
            saveDraft(it)
            if (draftEntity != null) {
                finish()
            } else {
                DeepLinkRouter.navigateToNewHomeTabChannel("Videos", "ssss_popular")
                RxBus.getInstance().post(RxEvent("rx_video_edit_finish"))
            }
        }
    }

    /**
     * Does nothing without a timeline. The follow info is passed only when update is true and it
     * exists. Otherwise null is passed.
     */
    private suspend fun syncVideoFollow(update: Boolean) {
        mTimeline?.let {
            val followInfo = mBaseIntentData.mVideoFollow
            if (update && followInfo != null) VideoFollowUtil.updateFollowVideoClip(followInfo, it)
            else VideoFollowUtil.updateFollowVideoClip(null, it)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Cover editor result. Without data the position is left unchanged. A missing extra
            // resets it to 0, and the cover is grabbed again.
            3 -> {
                data?.apply {
                    mCoverPosition = getLongExtra("extra_cover_position", 0L)
                    loadCover(mCoverPosition)
                }
            }
            // A preview cancelled with data carries edited values back, and updateVideoInfo
            // applies them.
            4 -> {
                if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    handleExtrasResult(data.extras)
                }
            }
            // Cancelled with data behaves like request 4. Any other outcome, including a cancel
            // without data, ends this screen. Source 1 without teltaLio data first opens the
            // super_zoom page with the draft, and source 0 first opens the draft list.
            5 -> {
                if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    handleExtrasResult(data.extras)
                } else {
                    if (mVideoSource == 1) {
                        if (draftEntity?.getIntentData()?.mTeltaLioData == null) {
                            ARouter.getInstance().build("/app/videos/super_zoom")
                                .withParcelable("extra_draft_data", draftEntity)
                                .withTransition(R.anim.slide_in_up, 0)
                                .navigation(this)
                        }
                    } else if (mVideoSource == 0) {
                        DeepLinkRouter.navigateToDraft("draft")
                    }
                    finish()
                }
            }
        }
    }

    private fun handleExtrasResult(bundle: Bundle?) {
        lifecycleScope.launch { updateVideoInfo(bundle) }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Forwards every edit to the @ view so its mention positions follow the text.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        mAtPublishView.onTextChanged(s, start, before, count)
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is cached. The child lookups and
     * listeners are set again on every call. The text width is capped at two thirds of the screen
     * using integer math. Example: 1000px gives 333 * 2 = 666.
     */
    fun showCommercialEntry() {
        if (mCommercialView == null) {
            mCommercialView = findViewById<ViewStub>(R.id.stub_add_commercial).inflate()
        }
        mCommercialView?.apply {
            mCommercialIcon = findViewById(R.id.commercial_icon)
            mCommercialText = findViewById<TextView>(R.id.commercial_text).apply {
                maxWidth = ScreenUtils.getScreenWidth(context) / 3 * 2
            }
            mCommercialArrow = findViewById(R.id.iv_commercial_arrow)
            visibility = View.VISIBLE
            setOnClickListener(this@VideoPublishActivity)
            findViewById<View>(R.id.commercial_arrow).setOnClickListener(this@VideoPublishActivity)
        }
        refreshCommercialView()
    }

    /**
     * Shows the selected state (done icon, delete arrow, order title) when commercial data exists,
     * and the empty state otherwise. The safe calls make it do nothing before the stub is
     * inflated.
     */
    fun refreshCommercialView() {
        mBaseIntentData.mCommercialData?.let { data ->
            mCommercialIcon?.setImageResource(R.drawable.ic_applet_done)
            mCommercialArrow?.setImageResource(R.drawable.ic_applet_delete)
            mCommercialText?.text = data.orderTitle ?: ""
            mCommercialText?.setTextColor(ContextCompat.getColor(this, R.color.video_publish_commercial_select))
        } ?: run {
            mCommercialIcon?.setImageResource(R.drawable.ic_applet_normal)
            mCommercialArrow?.setImageResource(R.drawable.upload_private_arrow)
            mCommercialText?.setText(R.string.add_an_applet)
            mCommercialText?.setTextColor(ContextCompat.getColor(this, R.color.text_color_black_80alpha))
        }
    }

    override fun onDestroy() {
        // Paired with register in initIntentData.
        VideoTimelineUtils.unregister(this)
        super.onDestroy()
    }

    /**
     * Only launches showKeyboard on the given field inside lifecycleScope.
     */
    private fun requestTopicMatch(editText: EditText) {
        lifecycleScope.launch { editText.showKeyboard() }
    }

    override fun onShareTargetSelected(position: Int, item: ShareItem) {
        mTopicMatchManager.hideTopicList()
        trackPublishClick(item.packageName)
    }

    /**
     * Entering @ mode shows the keyboard. Leaving it hides the soft input, but only when the IME
     * is active and the window has a focused view whose token can be used.
     */
    override fun onAtVisibilityChanged(isAtState: Boolean) {
        if (isAtState) {
            requestTopicMatch(mEditTextView)
        } else {
            if (mEditTextView.context == null) return
            val imm = mEditTextView.context.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm?.isActive == true && window?.currentFocus != null) {
                imm.hideSoftInputFromWindow(window?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * The cover position is copied into mBaseIntentData before it is parceled. Source 1 gets
     * preview type 0 and is not local. Every other source gets type 1 and is local. A missing
     * draft sends id 0. The result comes back to onActivityResult under requestCode.
     */
    fun openTeltaLioPreview(requestCode: Int) {
        mBaseIntentData.mCoverPosition = mCoverPosition
        val previewType = if (mVideoSource == 1) 0 else 1
        val isLocal = mVideoSource != 1
        val draftId = draftEntity?.draftId ?: 0L
        ARouter.getInstance().build("/app/videos/super_zoom_preview")
            .withInt("preview_type_key", previewType)
            .withBoolean("preview_is_local", isLocal)
            .withLong("extra_update_draft_id", draftId)
            .withParcelable("extra_video_data", mBaseIntentData)
            .withParcelable("extra_timeline_data", timelineData)
            .withInt("preview_page_source", 0)
            .withInt("video_source", mVideoSource)
            .navigation(this, requestCode)
    }
}
