/*
 * Runs a screen for editing a video template: it works out which template to show from router
 * extras, the template store cache or a network request, builds an AssetInfo draft for it on an io
 * thread and then shows either an edit fragment or a preview fragment. The draft is downloaded
 * through AnimateStickerSession, whose progress and result come back to this activity. A user
 * request made before the draft is ready is parked in pending fields: the storage permission
 * result, the posted block in showEditContent and the download callbacks read those fields to
 * resume the request. The user can replace image and text slots, pick filters, captions, music and
 * stickers, export a live photo or make the video. Switching to another template goes through
 * WeakActivityHandler message 0 into changeNewCollage, which resets the per-template state and
 * loads again.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.os.SystemClock
import android.text.Layout
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b.b.a.A
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.mancj.slideup.SlideUp
import com.mancj.slideup.SlideUpBuilder
import com.meicam.sdk.NvsStreamingContext
import com.mi.globalTrendNews.BaseFragment
import com.mi.globalTrendNews.OriginalDialogFragment
import com.mi.globalTrendNews.analytics.LoginManager
import com.mi.globalTrendNews.analytics.ReportEvent
import com.mi.globalTrendNews.common.ArouterNavigator
import com.mi.globalTrendNews.common.PermissionUtils
import com.mi.globalTrendNews.config.AppSwitch
import com.mi.globalTrendNews.data.loader.DataLoader
import com.mi.globalTrendNews.downloadAndSave.DownloadProcessFragment
import com.mi.globalTrendNews.matisse.Matisse
import com.mi.globalTrendNews.matisse.MimeType
import com.mi.globalTrendNews.matisse.internal.entity.CaptureStrategy
import com.mi.globalTrendNews.matisse.internal.entity.SelectionSpec
import com.mi.globalTrendNews.reddot.RedDotManager
import com.mi.globalTrendNews.settings.NewsSettings
import com.mi.globalTrendNews.utils.AvatarLoader
import com.mi.globalTrendNews.utils.BlurUtils
import com.mi.globalTrendNews.utils.MainHandler
import com.mi.globalTrendNews.utils.NetworkUtils
import com.mi.globalTrendNews.utils.TimelineFxUtils
import com.mi.globalTrendNews.video.upload.AnalyticsTracker
import com.mi.globalTrendNews.video.upload.UploadTaskHolder
import com.mi.globalTrendNews.video.upload.base.BaseVideoEditingActivity
import com.mi.globalTrendNews.video.upload.effects.CaptionManager
import com.mi.globalTrendNews.video.upload.effects.EditSessionHelper
import com.mi.globalTrendNews.video.upload.effects.assets.AnimateStickerSession
import com.mi.globalTrendNews.video.upload.effects.assets.AssetInfo
import com.mi.globalTrendNews.video.upload.effects.assets.CaptionInfo
import com.mi.globalTrendNews.video.upload.effects.caption.CaptionAddFragment
import com.mi.globalTrendNews.video.upload.effects.filter.FilterParams
import com.mi.globalTrendNews.video.upload.effects.garviro.SlidePanelContainer
import com.mi.globalTrendNews.video.upload.effects.garviro.TemplatePrefetcher
import com.mi.globalTrendNews.video.upload.effects.garviro.edit.bottom.TemplateListBottomFragment
import com.mi.globalTrendNews.video.upload.effects.garviro.edit.templates.TemplateListFragment
import com.mi.globalTrendNews.video.upload.effects.garviro.list.TemplateStore
import com.mi.globalTrendNews.video.upload.effects.garviro.list.VideoGarviRoBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_video_image_collage_edit.*
import lib.common.bus.RxBus
import lib.common.bus.RxEvent
import lib.common.log.Logger
import lib.common.net.LoadException
import lib.common.utils.DensityUtils
import lib.common.utils.StatusBarUtils
import java.io.File
import java.io.FileFilter
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.EnumSet
import java.util.HashMap

/**
 * Takes template list results as a data loader callback, item taps from the image strip as the
 * adapter callback, and download events as the sticker session callback. It is registered in the
 * session's callback map under 17 in onCreate and removed again in onDestroy.
 */
class VideoGarviRoEditActivity : BaseVideoEditingActivity(),
    DataLoader.DataLoadCallback<VideoGarviRoBean>, View.OnClickListener,
    ImageListAdapter.Callback, AnimateStickerSession.Callback {

    companion object {
        /**
         * Passed with each storage permission request. onRequestPermissionsResult does not look at
         * the request code; it picks what to resume from pendingPermissionAction.
         */
        const val REQUEST_CODE = 1
    }

    /**
     * Filled by ARouter injection. When it is empty and a bean is present, onCreate falls back to
     * the bean icon. It feeds the blurred background, the cover image and the preview fragment,
     * and special keys replace it with a bundled asset path.
     */
    @JvmField
    @Autowired
    var mCoverUrl: String? = null

    /**
     * Handed to the edit fragment only in the branch where the draft type is not 20.
     */
    @JvmField
    @Autowired
    var mResultPath: String? = null

    /**
     * A new request is made for each online lookup by key. Its disposables are cleared before it
     * is replaced and again in onDestroy.
     */
    private var mTemplateRequest: TemplateRequest? = null
    /**
     * The asset for the current template. It stays null until buildAssetInfo finishes on the io
     * thread, and switchCollage sets it back to null, so most user actions do nothing while it is
     * null.
     */
    private var mDraft: AssetInfo? = null
    /**
     * Assigned in showEditContent whenever a draft exists, but it is added to the layout only when
     * the draft is already downloaded, so the calls made through it must stay null-safe.
     */
    private var mEditFragment: VideoGarviRoEditFragment? = null
    /**
     * showEditContent returns at once while this is true.
     */
    private var mContentLoaded = false
    /**
     * Built once, on the first showConfirmDialog call, and reused on later calls, which keep the
     * button texts given the first time.
     */
    private var mOriginalDialog: OriginalDialogFragment? = null
    private var mCaptionManager: CaptionManager? = null
    /**
     * Limits prefetchTemplate to one prefetch per template. changeNewCollage resets it.
     */
    private var mTemplatePrefetched = false
    /**
     * The slide-up panel holding the template list. It is built in onCreate only when there is a
     * list to show and stays null otherwise, so every use goes through a safe call.
     */
    private var mSlideUp: SlideUp? = null
    /**
     * Becomes true once a slot has been opened for replacement. After that the compile button
     * makes the video instead of opening the picker. It is cleared when the template changes.
     */
    private var pendingReplace = false
    /**
     * True from a live photo click until the export goes on, is cancelled or the template changes.
     * While it is set, download progress fills only half of the dialog, and the posted block in
     * showEditContent tries the export before any pending toolbar action.
     */
    private var exportingLivePhoto = false
    /**
     * Set in onCreate. showEditContent reports the milliseconds since then as the load duration.
     */
    private var startTime: Long = 0
    private var startDownloadTime: Long = 0
    private var mIvSelectFilter: ImageView? = null
    private var mRootView: SlidePanelContainer? = null
    private var mSubscription: Disposable? = null
    private var mFilterDraft: AssetInfo? = null
    private var mRedDotCover: ImageView? = null
    /**
     * Holds action_filter, action_replace or action_create, so that a granted storage permission
     * resumes the request that needed it.
     */
    private var pendingPermissionAction = 0
    /**
     * Set when a toolbar action has to wait for the download. The posted block in showEditContent
     * replays the action and clears this flag, and any dismissal of the download dialog also
     * clears it.
     */
    private var mPendingApply = false
    /**
     * The slot most recently opened for editing. onActivityResult applies picker results only
     * while this is set.
     */
    private var mPendingItem: VideoGarviRoParser.Item? = null
    /**
     * The progress dialog shown during downloads and live photo export. onDownloadStart creates a
     * new one only when the current one is not visible.
     */
    private var mDownloadFragment: DownloadProcessFragment? = null
    private var mCompileBtn: TextView? = null
    private var mRecyList: RecyclerView? = null
    private var mAdapter: ImageListAdapter? = null
    private var mBackView: ImageView? = null
    private var mLiveCb: ImageView? = null

    @JvmField
    @Autowired(name = "combination_data")
    var mCollageBean: VideoGarviRoBean? = null

    @JvmField
    @Autowired
    var mTemplateKey: String? = null

    @JvmField
    @Autowired
    var mLanguageAtCreate: String? = null

    @JvmField
    @Autowired
    var mSourceTag: String? = null

    /**
     * Marks that nothing is pending, for both mPendingIndex and mPendingAction.
     */
    private val NO_INDEX = -1
    /**
     * The slots of the current template, as parsed items or as placeholders. The same list object
     * is handed to the adapter and to the edit fragment, and it is changed in place: cleared and
     * refilled, or updated one entry at a time.
     */
    private val mItems: MutableList<VideoGarviRoParser.Item> = ArrayList()
    /**
     * The slot waiting for a download or a permission. After a granted permission, NO_INDEX is
     * treated as slot 0.
     */
    private var mPendingIndex = NO_INDEX
    /**
     * True from onResume until onStop, not onPause. It starts true so that work done before the
     * first onResume still runs. Picker launches and pending replays check it.
     */
    private var mIsResumed = true
    /**
     * An action code from CaptionManager waiting to be replayed. performPendingAction handles 0,
     * 1, 4 and 5 and clears every other value without doing anything.
     */
    private var mPendingAction = NO_INDEX
    /**
     * Delivers delayed template switches as message 0 and holds the activity only weakly.
     */
    private val mHandler: Handler = WeakActivityHandler(this)
    /**
     * Collects the load and event bus subscriptions, which are disposed together in onDestroy.
     */
    private val mDisposables = CompositeDisposable()
    /**
     * One params object that is changed in place by each filter apply and reset.
     */
    private val mFilterParams = FilterParams()
    /**
     * Values for pendingPermissionAction. They are unrelated to the toolbar codes kept in
     * mPendingAction.
     */
    private val action_filter = 1
    private val action_replace = 2
    private val action_create = 3
    /**
     * Any RxEvent on the bus refreshes the filter red dot, including the rx_add_caption events
     * that applyItems posts itself.
     */
    private val mBusConsumer = Consumer<RxEvent> { updateFilterRedDot() }

    // Shows the editor when the template is downloaded, otherwise the video preview.
    private fun showEditContent() {
        if (mContentLoaded) {
            return
        }
        val asset = mDraft
        var fragment: BaseFragment? = null
        // Without a draft no fragment is chosen and no load event is sent, but the blur and the
        // posted block below still run.
        if (asset != null) {
            // The fragment is created before the download check, so it exists even when only the
            // preview is shown.
            mEditFragment = VideoGarviRoEditFragment()
            if (asset.isDownloaded()) {
                mEditFragment = VideoGarviRoEditFragment()
                // Type 20 drafts get the default theme path and the current slot list, while the
                // other types get the result path.
                if (asset.type == 20) {
                    mEditFragment?.initData(
                        asset,
                        CollageKeys.defaultThemePath(),
                        mItems,
                        sourceName,
                        mCollageBean?.key ?: ""
                    )
                } else {
                    mEditFragment?.initData(asset, sourceName, mCollageBean?.key, mResultPath)
                }
                caption_edit?.setEditFragment(mEditFragment)
                fragment = mEditFragment
            } else {
                val previewFragment = VideoGarviRoPreviewFragment()
                previewFragment.setData(mCollageBean?.videoUrl, sourceName, mCollageBean?.key, mCoverUrl)
                fragment = previewFragment
            }
            // Elapsed realtime since onCreate, for example 1200 ms, sent as a number and as the
            // text "1200". The event is sent whether the editor or the preview was chosen.
            val duration = SystemClock.elapsedRealtime() - startTime
            val params = HashMap<String, Any?>()
            params["source"] = mSourceTag
            params["content_template"] = mTemplateKey
            val longParams = hashMapOf<String, Any>("duration" to duration)
            val stringParams = hashMapOf<String, Any>("duration" to duration.toString())
            val stringParams2 = hashMapOf<String, Any>("duration" to duration.toString())
            ReportEvent(
                "load_collage_success", params, null, stringParams2, stringParams, longParams,
                null, null, true, false, true, true, true, true, null
            ).send()
        }
        BlurUtils.loadBlur(blurImageView, mCoverUrl)
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.b(R.id.video_layout, fragment)
            transaction.e(fragment)
            transaction.d()
        }
        // Runs on a later pass of the main loop rather than inline. A live photo export wins over
        // a pending toolbar action. mPendingApply is cleared before the replay so the action runs
        // only once.
        mHandler.post {
            if (exportingLivePhoto) {
                continueLivePhotoExport()
            } else if (mPendingApply) {
                mPendingApply = false
                performPendingAction()
            }
        }
    }

    /**
     * Forwards to whichever of the two list fragment types sits in the preview list container; any
     * other fragment there is ignored.
     */
    private fun onPreviewListShown() {
        val fragment = supportFragmentManager.findFragmentById(R.id.previewListFragment)
        if (fragment is TemplateListFragment) {
            fragment.onListShown()
        } else if (fragment is TemplateListBottomFragment) {
            fragment.onListShown()
        }
    }

    /**
     * Once the activity has stopped, the export is dropped: playback is paused and the dialog
     * dismissed. Otherwise a downloaded draft is composed into the existing dialog so that
     * progress carries on there. The flag is cleared in both branches, even when nothing was
     * composed.
     */
    private fun continueLivePhotoExport() {
        if (!mIsResumed) {
            mEditFragment?.setPaused(true)
            mDownloadFragment?.safeDismiss()
            exportingLivePhoto = false
        } else {
            val asset = mDraft
            if (asset != null && asset.isDownloaded()) {
                mEditFragment?.compose(mDownloadFragment)
            }
            exportingLivePhoto = false
        }
    }

    /**
     * The red dot shows only while the filter button is visible and red dot 10 reports itself as
     * shown; in every other case it is hidden.
     */
    private fun updateFilterRedDot() {
        val filterView = mIvSelectFilter
        if (filterView != null && filterView.visibility == View.VISIBLE) {
            val redDot = RedDotManager.getInstance().findRedDot(10)
            if (redDot != null && redDot.isShow()) {
                mRedDotCover?.visibility = View.VISIBLE
            } else {
                mRedDotCover?.visibility = View.GONE
            }
        } else {
            mRedDotCover?.visibility = View.GONE
        }
    }

    private fun requestStoragePermissions() {
        // Nothing is requested below API 23, so no onRequestPermissionsResult call comes from this
        // path there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            PermissionUtils.requestPermissions(
                this,
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                REQUEST_CODE
            )
        }
    }

    /**
     * Starts the draft download and registers progress for its uuid under 17. Progress, success
     * and failure then arrive through the onDownload callbacks. Without a draft nothing happens.
     */
    private fun checkDraftAndStartDownload() {
        val asset = mDraft
        if (asset != null) {
            startDownloadTime = SystemClock.elapsedRealtime()
            AnimateStickerSession.instance().download(asset)
            AnimateStickerSession.instance().registerProgress(17, asset.uuid)
            AnalyticsTracker.reportCollageAction(mCollageBean?.key, "download", sourceName)
        }
    }

    // Returns true when a download had to be started first.
    private fun downloadIfNeeded(): Boolean {
        // When the draft is already downloaded, playback is paused and false tells the caller to
        // go ahead right away.
        val asset = mDraft
        if (asset != null && asset.isDownloaded()) {
            mEditFragment?.pausePlay()
            return false
        }
        checkDraftAndStartDownload()
        return true
    }

    fun getCaptionManager(): CaptionManager? {
        return mCaptionManager
    }

    fun isPageResumed(): Boolean {
        return mIsResumed
    }

    /**
     * Uses the edit info source first and mSourceTag otherwise. onCreate finishes the activity
     * before any use when neither of them is set.
     */
    private val sourceName: String
        get() {
            if (!TextUtils.isEmpty(getEditInfo().source)) {
                return getEditInfo().source!!
            }
            return mSourceTag!!
        }

    /**
     * Takes one of three paths. Collage-key beans build the draft directly, and a failure finishes
     * the activity. Beans with a preview video build the draft and show a tappable title, and a
     * failure shows a network toast. In every other case the bean is looked up in the cache when
     * offline, or fetched by key when online, with the answer arriving in onTemplatesLoaded or
     * onLoadError.
     */
    private fun loadCollageContent() {
        if (hasCollageKey(mCollageBean)) {
            AnalyticsTracker.reportCollageAction(mCollageBean?.key, "download", sourceName)
            // A null bean emits nothing and just completes, so showEditContent is never called and
            // no editor appears.
            val disposable = Observable.create<AssetInfo> { emitter ->
                val asset = buildAssetInfo(mCollageBean)
                if (asset != null) {
                    emitter.onNext(asset)
                }
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ asset ->
                    mDraft = asset
                    showEditContent()
                }, { finish() })
            mDisposables.add(disposable)
        } else {
            val bean = mCollageBean
            // Needs a positive duration and a non-empty video url, for example duration 15 with a
            // set url; otherwise it falls through to the cache or network lookup.
            if (bean != null && bean.videoDuration > 0 && !TextUtils.isEmpty(mCollageBean?.videoUrl)) {
                startDownloadTime = SystemClock.elapsedRealtime()
                AnalyticsTracker.reportCollageShow(mCollageBean?.key, sourceName)
                val disposable = Observable.create<AssetInfo> { emitter ->
                    val asset = buildAssetInfo(mCollageBean)
                    if (asset != null) {
                        emitter.onNext(asset)
                    }
                    emitter.onComplete()
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ asset ->
                        mDraft = asset
                        showEditContent()
                    }, { showNetErrorToast() })
                mDisposables.add(disposable)
                val title = mCollageBean?.name
                if (title != null && title.isNotEmpty()) {
                    val titleView = findViewById<TextView>(R.id.collage_title)
                    titleView.visibility = View.VISIBLE
                    titleView.text = mCollageBean?.name ?: ""
                    // Tapping the title opens the topic detail page for this key through the
                    // router and reports a "topic" event.
                    titleView.setOnClickListener {
                        ArouterNavigator.openUri(
                            Uri.parse(
                                "exampleapp://app.example/app/topic/detail?topicKey=" +
                                        mCollageBean?.key + "&enter_way=" + 6
                            ),
                            sourceName
                        )
                        mCaptionManager?.reportEvent("topic")
                    }
                }
                // Returns early so the network lookup below is skipped.
                return
            }
            if (!NetworkUtils.isConnected()) {
                loadTemplateFromCache()
            } else {
                // Clears the previous request's disposables before that request is replaced.
                mTemplateRequest?.compositeDisposable?.clear()
                val key = mTemplateKey
                if (key != null) {
                    mTemplateRequest = TemplateRequest(key)
                    val request = mTemplateRequest
                    if (request != null) {
                        // The lookup sends the current content language, the key and the type
                        // "collage", and this activity receives the callbacks.
                        val params = HashMap<String, String>()
                        val language = NewsSettings.getLanguage()
                        params["contentL"] = language
                        params["key"] = request.key
                        params["type"] = "collage"
                        request.load(params, this)
                        return
                    }
                }
                // Reached only when online and without a template key.
                finish()
            }
        }
    }

    /**
     * Builds a CaptionManager over the toolbar views and the caption editor. onCreate calls this,
     * and changeNewCollage calls it again after releasing the old manager whenever it switches to
     * a template without a collage key.
     */
    private fun setupEditorPanel() {
        val source = mSourceTag
        mCaptionManager = CaptionManager.Builder(this, supportFragmentManager)
            .sourceTag(source)
            .addCaptionBtn(iv_add_caption)
            .addMusicLayout(iv_select_music_layout)
            .addStickerLayout(tv_show_sticker_layout)
            .filterLayout(iv_select_filter_layout)
            .setRootView(rootView)
            .setCaptionEdit(caption_edit)
            .setOnActionListener(object : CaptionManager.OnActionListener {
                // Returning true consumes the toolbar action and false lets the manager carry it
                // out. Without a draft the action is dropped silently. With a draft that is not
                // downloaded, the action is parked, and then permission is requested, a toast is
                // shown when offline, or the download starts.
                override fun onAction(action: Int): Boolean {
                    val asset = mDraft ?: return true
                    if (asset.isDownloaded()) {
                        updateFilterRedDot()
                        return false
                    }
                    mPendingAction = action
                    mPendingApply = true
                    pendingPermissionAction = action_filter
                    if (!PermissionUtils.hasPermissions(
                            this@VideoGarviRoEditActivity,
                            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                        )
                    ) {
                        requestStoragePermissions()
                    } else if (!checkNetAndDownload()) {
                        checkDraftAndStartDownload()
                    }
                    return true
                }

                // Remembers the chosen filter for the quit check and the button icon; a null asset
                // resets the filter.
                override fun onFilterSelected(asset: AssetInfo?) {
                    mFilterDraft = asset
                    applyFilter(asset)
                }
            })
            .build()
        // The manager is initialised, put in mode 2 and shown, in this order.
        mCaptionManager?.init()
        mCaptionManager?.setMode(2)
        mCaptionManager?.show()
    }

    /**
     * Falls back to the bean key when no template key is set. Only the TemplateListFragment
     * variant is asked to select it; the bottom variant is not told.
     */
    private fun refreshPreviewFragment() {
        if (TextUtils.isEmpty(mTemplateKey)) {
            mTemplateKey = mCollageBean?.key
        }
        val fragment = supportFragmentManager.findFragmentById(R.id.previewListFragment)
        (fragment as? TemplateListFragment)?.selectTemplate(mTemplateKey)
    }

    /**
     * With no bean, every cached bean is compared with the template key and the last match wins,
     * because the loop does not stop early. The io hop only delays building the draft to a later
     * main-thread callback. A null key makes onNext fail under RxJava 2, which leads to the error
     * handler and finish. With no bean at all, a toast is shown when offline and the activity
     * finishes.
     */
    private fun loadTemplateFromCache() {
        if (mCollageBean == null) {
            val cache = TemplateStore.getInstance().cache
            if (cache != null) {
                val list = cache.list
                if (list != null) {
                    for (bean in list) {
                        if (TextUtils.equals(bean.key, mTemplateKey)) {
                            mCollageBean = bean
                        }
                    }
                }
            }
        }
        val bean = mCollageBean
        if (bean != null) {
            val key = bean.key
            AnalyticsTracker.reportCollageShow(key, sourceName)
            val disposable = Observable.create<String> { emitter ->
                emitter.onNext(key)
                emitter.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mDraft = buildAssetInfo(mCollageBean)
                    showEditContent()
                }, { finish() })
            mDisposables.add(disposable)
        } else {
            checkNetAndDownload()
            finish()
        }
    }

    /**
     * The first taps close an open slide panel or caption editor. Only when neither is open does
     * the export start. A downloaded draft is composed without a dialog; otherwise it is
     * downloaded, with mPendingIndex cleared so that no picker opens afterwards.
     */
    private fun onLivePhotoClick() {
        if (mSlideUp?.isVisible == true) {
            mSlideUp?.hide()
        } else if (caption_edit?.isShowing() == true) {
            caption_edit?.hide()
        } else {
            exportingLivePhoto = true
            val key = mCollageBean?.key
            if (key != null) {
                AnalyticsTracker.reportCollageAction(key, "livephotos", sourceName)
            }
            val asset = mDraft
            if (asset != null) {
                if (asset.isDownloaded()) {
                    mEditFragment?.compose(null)
                } else {
                    mPendingIndex = NO_INDEX
                    checkDraftAndStartDownload()
                }
            }
            A.b("pref_live_photo_guide", true)
        }
    }

    // Replays the toolbar action that was requested before the template was ready.
    private fun performPendingAction() {
        // A stopped activity only pauses playback. It returns before the reset, so mPendingAction
        // stays in place for a later replay.
        if (!mIsResumed) {
            mEditFragment?.setPaused(true)
            return
        }
        // Clicks the matching toolbar view so that CaptionManager's own handler runs. Codes 2 and
        // 3, and any other code, only get cleared.
        when (mPendingAction) {
            0 -> iv_add_caption.performClick()
            1 -> tv_show_sticker_layout.performClick()
            4 -> iv_select_music.performClick()
            5 -> iv_select_filter.performClick()
        }
        mPendingAction = NO_INDEX
    }

    /**
     * Opens slot 0 only when the draft is downloaded and no slot has been replaced yet. A draft
     * that is not downloaded queues slot 0 and starts the download. The prefetch runs in every
     * case.
     */
    private fun startEditTemplate() {
        val asset = mDraft
        if (asset != null) {
            if (asset.isDownloaded()) {
                val replaced = mItems.firstOrNull { !TextUtils.isEmpty(it.replacedPath) }
                if (replaced == null) {
                    checkDraftAndStartPickImage(0)
                }
            } else {
                mPendingIndex = 0
                checkDraftAndStartDownload()
            }
        }
        prefetchTemplate()
    }

    /**
     * Puts back the default filter with no name at intensity 1.0 on the current timeline. Without
     * an edit fragment nothing happens.
     */
    private fun resetFilter() {
        val fragment = mEditFragment
        if (fragment != null) {
            mFilterParams.setFilterType(FilterParams.DEFAULT)
            mFilterParams.filterName = null
            mFilterParams.intensity = 1.0f
            TimelineFxUtils.applyFilter(fragment.currentTimeline(), mFilterParams)
        }
    }

    private fun showNetErrorToast() {
        Toast.makeText(
            this,
            R.string.video_image_combination_module_network_error,
            Toast.LENGTH_SHORT
        ).show()
    }

    // Returns true when there is no network; a toast is shown in that case.
    private fun checkNetAndDownload(): Boolean {
        if (!NetworkUtils.isConnected()) {
            showNetErrorToast()
            return true
        }
        return false
    }

    /**
     * Runs at most once per template and only for beans without a collage key. When the prefetcher
     * is not initialised yet, it initialises first and then prefetches; an init failure marks it
     * as not initialised. The flag is set at once, so repeated calls do not start a second init.
     */
    private fun prefetchTemplate() {
        if (!mTemplatePrefetched) {
            val bean = mCollageBean
            if (bean != null && !hasCollageKey(bean)) {
                val prefetcher = TemplatePrefetcher.get()
                val target = mCollageBean
                if (prefetcher.isInitialized) {
                    prefetcher.prefetch(target)
                } else {
                    prefetcher.init().subscribe({ prefetcher.prefetch(target) }, { prefetcher.isInitialized = false })
                }
                mTemplatePrefetched = true
            }
        }
    }

    /**
     * Picker results count only with RESULT_OK, request code 4 and a pending item. In multi-image
     * mode the whole slot list is replaced by the selection and the title shows the new count.
     * Otherwise each selected item takes the place of its equal in mItems, and selections with no
     * match are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && mPendingItem != null && requestCode == 4) {
            val spec = SelectionSpec.getInstance()
            if (spec.multiImage) {
                val result = spec.selectedItems
                mItems.clear()
                mItems.addAll(result)
                mAdapter?.setItems(mItems)
                updateTitle(mItems.size, 0)
                mEditFragment?.setImageItems(mItems)
            } else {
                for (item in spec.selectedItems) {
                    val index = mItems.indexOf(item)
                    if (index >= 0) {
                        mItems[index] = item
                    }
                }
                mAdapter?.notifyDataSetChanged()
                mEditFragment?.updateImageItems(mItems)
            }
            AnalyticsTracker.reportPhotoReplace(mCollageBean?.key!!, sourceName)
        }
        val manager = mRecyList?.layoutManager as LinearLayoutManager
        if (SelectionSpec.getInstance().index < manager.e()) {
            manager.f(SelectionSpec.getInstance().index, resources.displayMetrics.widthPixels / 2)
            mAdapter?.notifyDataSetChanged()
        }
        // Every result is forwarded to the edit fragment, whatever its request code, before super
        // handles it.
        mEditFragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each press closes one layer, in this order: the caption manager popup, the slide panel, the
     * caption editor, then a confirm dialog when there are unsaved changes. Only when none of
     * these applies does the default back handling run.
     */
    override fun onBackPressed() {
        val manager = mCaptionManager
        if (manager != null) {
            val dismissed = if (manager.popupWindow?.isShowing == true) {
                manager.popupWindow?.dismiss()
                true
            } else {
                false
            }
            if (dismissed) {
                return
            }
        }
        if (mSlideUp?.isVisible == true) {
            mSlideUp?.hide()
            return
        }
        if (caption_edit.isShowing()) {
            caption_edit.hide()
            return
        }
        if (confirmQuit(true)) {
            showConfirmDialog(R.string.cancel, R.string.dialog_btn_exit) { exit ->
                if (exit) {
                    finish()
                }
            }
            return
        }
        super.onBackPressed()
    }

    /**
     * The compile button needs storage permission first. With a downloaded draft, the first press
     * on a template without a collage key opens the picker. Later presses, or any press on a
     * collage-key template, make the video unless an upload is already running. A draft that is
     * not downloaded queues slot 0 and downloads. The prefetch follows every compile press.
     */
    override fun onClick(view: View?) {
        if (view == mCompileBtn) {
            if (!PermissionUtils.hasPermissions(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                pendingPermissionAction = action_create
                requestStoragePermissions()
            } else {
                val asset = mDraft
                if (asset != null) {
                    if (asset.isDownloaded()) {
                        if (!pendingReplace && !hasCollageKey(mCollageBean)) {
                            checkDraftAndStartPickImage(0)
                        } else if (UploadTaskHolder.get().isRunning()) {
                            Toast.makeText(this, R.string.video_upload_error_exist_task, Toast.LENGTH_SHORT).show()
                        } else {
                            mEditFragment?.doMakeVideo()
                            val key = mCollageBean?.key
                            if (key != null) {
                                AnalyticsTracker.reportCollageAction(key, "make", sourceName)
                            }
                        }
                    } else {
                        mPendingIndex = 0
                        checkDraftAndStartDownload()
                    }
                }
            }
            prefetchTemplate()
        } else if (view == mBackView) {
            onBackPressed()
        } else if (view == mLiveCb) {
            onLivePhotoClick()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Entry is refused while an upload task is running.
        if (UploadTaskHolder.get().isRunning()) {
            Toast.makeText(
                this,
                R.string.video_upload_error_exist_task,
                Toast.LENGTH_SHORT
            ).show()
            finish()
            return
        }
        startTime = SystemClock.elapsedRealtime()
        setFullscreen(false)
        // Injection must come before the checks below because it fills the @Autowired fields. The
        // shared editing state is cleared before anything on this screen uses it.
        ARouter.getInstance().inject(this)
        EditSessionHelper.clear()
        TimelineFxUtils.fxList.clear()
        TimelineFxUtils.effectGetter = null
        // With a bean, a source or a source tag is enough. Without one, both a key and a source
        // tag are needed, and a language recorded at creation must match the current one. For
        // example, a recorded "en" while the setting is now "hi" finishes the activity.
        val invalid = if (mCollageBean != null) {
            TextUtils.isEmpty(getEditInfo().source) && TextUtils.isEmpty(mSourceTag)
        } else {
            TextUtils.isEmpty(mTemplateKey) || TextUtils.isEmpty(mSourceTag) ||
                    !TextUtils.isEmpty(mLanguageAtCreate) &&
                    !TextUtils.equals(mLanguageAtCreate, NewsSettings.getLanguage())
        }
        if (invalid) {
            finish()
            return
        }
        mSubscription?.dispose()
        mDisposables.add(RxBus.get().bus.ofType(RxEvent::class.java).subscribe(mBusConsumer))
        mCompileBtn = findViewById(R.id.compileBtn)
        findViewById<FrameLayout>(R.id.video_layout)
        mRootView = findViewById(R.id.rootView)
        mRootView?.setOnClickListener(this)
        mIvSelectFilter = findViewById(R.id.iv_select_filter)
        mIvSelectFilter?.setOnClickListener(this)
        mRedDotCover = findViewById(R.id.filter_red_dot)
        mRecyList = findViewById(R.id.image_list)
        mRecyList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mAdapter = ImageListAdapter()
        mAdapter?.callback = this
        mRecyList?.adapter = mAdapter
        val bean = mCollageBean
        // The bean icon serves as the cover when none was passed in.
        if (bean != null && TextUtils.isEmpty(mCoverUrl)) {
            mCoverUrl = bean.icon
        }
        if (mCoverUrl != null) {
            out_iv_video_cover?.let {
                AvatarLoader.load(it, mCoverUrl, R.drawable.staggered_img_default_level2, true)
            }
        }
        mBackView = findViewById(R.id.back)
        mBackView?.setOnClickListener(this)
        mLiveCb = findViewById(R.id.live_photo)
        mLiveCb?.setOnClickListener(this)
        // The caption manager and the edit fragment are both still null here. setupEditorPanel and
        // showEditContent supply them later. The state listener hides the live photo button while
        // the caption editor is open.
        caption_edit.setCaptionManager(mCaptionManager)
            .setEditFragment(mEditFragment)
            .setOnStateListener { showing ->
                mLiveCb?.visibility = if (showing) View.GONE else View.VISIBLE
            }
        // Collage-key templates get the bottom list variant in a panel that starts open at 226 dp.
        // Sliding fades the toggle by percent over 100, so 50 percent gives alpha 0.5.
        if (CollageKeys.isCollageKey(mCollageBean?.key)) {
            mSlideUp = SlideUpBuilder(slideUpView)
                .withStartGravity(Gravity.BOTTOM)
                .withGesturesEnabled(true)
                .withStartState(SlideUp.State.SHOWED)
                .withSlideFromOtherView(rootView)
                .withListeners(
                    SlideUp.Listener.Slide { percent -> showPreviewList.alpha = percent / 100f },
                    SlideUp.Listener.Visibility { visibility ->
                        if (visibility == View.VISIBLE) {
                            onPreviewListShown()
                        }
                    })
                .build()
            val height = DensityUtils.dpToPx(226f)
            val layoutParams = slideUpView.layoutParams
            layoutParams.height = height
            slideUpView.layoutParams = layoutParams
            hide.setOnClickListener { mSlideUp?.hide() }
            showPreviewList.setOnClickListener { mSlideUp?.show() }
            val fragment = TemplateListBottomFragment()
            val args = Bundle()
            if (TextUtils.isEmpty(mTemplateKey)) {
                mTemplateKey = mCollageBean?.key
            }
            args.putString("select_template_key", mTemplateKey)
            fragment.arguments = args
            val transaction = supportFragmentManager.beginTransaction()
            transaction.b(R.id.previewListFragment, fragment)
            transaction.b()
            fragment.setOnTemplateListener(object : TemplateListBottomFragment.OnTemplateListener {
                override fun onTemplateClick(key: String?, position: Int, view: View?) {
                    showTemplatePreview(key, position, view)
                }

                override fun onUseClick(key: String?) {
                    onUseTemplateClick(key)
                }
            })
        } else {
            // Other templates get a panel, which starts hidden, only when the store has a page
            // count other than -1 and a non-empty cache. onDestroy sets the count back to -1.
            val pages = TemplateStore.getInstance().pages
            val cache = TemplateStore.getInstance().cache
            if (pages != -1 && cache != null && !cache.list.isEmpty()) {
                mSlideUp = SlideUpBuilder(slideUpView)
                    .withStartGravity(Gravity.BOTTOM)
                    .withGesturesEnabled(true)
                    .withStartState(SlideUp.State.HIDDEN)
                    .withSlideFromOtherView(rootView)
                    .withListeners(
                        SlideUp.Listener.Slide { percent -> showPreviewList.alpha = percent / 100f },
                        SlideUp.Listener.Visibility { visibility ->
                            if (visibility == View.VISIBLE) {
                                onPreviewListShown()
                            }
                        })
                    .build()
                hide.setOnClickListener { mSlideUp?.hide() }
                showPreviewList.setOnClickListener { mSlideUp?.show() }
                val fragment = TemplateListFragment()
                val args = Bundle()
                if (TextUtils.isEmpty(mTemplateKey)) {
                    mTemplateKey = mCollageBean?.key
                }
                args.putString("select_template_key", mTemplateKey)
                fragment.arguments = args
                val transaction = supportFragmentManager.beginTransaction()
                transaction.b(R.id.previewListFragment, fragment)
                transaction.b()
                refreshPreviewFragment()
                fragment.setOnTemplateListener(object : TemplateListFragment.OnTemplateListener {
                    override fun onTemplateClick(key: String?, position: Int, view: View?) {
                        // The tapped position indexes the cached list, and a position out of range
                        // is ignored. The list is told about the new key and the switch is queued.
                        val selected = cache.list.getOrNull(position) ?: return
                        notifyPreviewList(selected.key)
                        switchCollage(selected)
                    }

                    override fun onUseClick(key: String?) {
                        onUseTemplateClick(key)
                    }
                })
            } else {
                // Template list not available: hide the list and its toggle.
                slideUpView.visibility = View.GONE
                showPreviewList.visibility = View.GONE
            }
        }
        // The live photo guide is shown on the second visit only.
        if (!A.a("pref_live_photo_guide", false)) {
            // The visit counter stops growing at 2. Once the guide flag is set, here or by a live
            // photo click, the whole block is skipped on later visits.
            val index = A.a("pref_collage_edit_page_num", 0)
            if (index < 2) {
                if (index == 1) {
                    ll_live_photo_guide.visibility = View.VISIBLE
                    val layoutParams = ll_live_photo_guide.layoutParams as ViewGroup.MarginLayoutParams
                    val statusBarHeight = StatusBarUtils.getHeight(this)
                    // The guide is placed below the toolbar: toolbar height plus status bar
                    // height, for example 56 dp plus 24 dp in pixels.
                    layoutParams.topMargin =
                        resources.getDimensionPixelOffset(R.dimen.toolbar_height) + statusBarHeight
                    ll_live_photo_guide.layoutParams = layoutParams
                    iv_live_photo_close.setOnClickListener {
                        ll_live_photo_guide.visibility = View.GONE
                    }
                    A.b("pref_live_photo_guide", true)
                }
                A.b("pref_collage_edit_page_num", index + 1)
            }
        }
        // A starting title for one image, replaced later once real slots are known.
        updateTitle(1, 0)

        val collage = mCollageBean
        // Special keys use a bundled cover and a save label, and they need a photo_list extra.
        // They get one empty image slot per photo, and a missing list finishes the activity.
        if (collage != null && CollageKeys.isSpecial(collage.key)) {
            val extra = intent
            if (extra != null) {
                mCoverUrl = "file:///android_asset/photovideo/default/Story.webp"
                mCompileBtn?.text = getString(R.string.account_info_save)
                val photoList = extra.getParcelableArrayListExtra<Parcelable>("photo_list")
                if (photoList != null) {
                    AnalyticsTracker.reportCollageShow(mCollageBean?.key, sourceName)
                    val subscription = Observable.create<AssetInfo> { emitter ->
                        val asset = buildAssetInfo(mCollageBean)
                        if (asset != null) {
                            emitter.onNext(asset)
                        }
                        emitter.onComplete()
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ asset ->
                            mDraft = asset
                            createPlaceholderItems(photoList.size, 0)
                            showEditContent()
                        }, { finish() })
                    mDisposables.add(subscription)
                } else {
                    finish()
                }
            }
        } else {
            loadCollageContent()
        }
        // Runs after loading has started. The draft is built asynchronously, so the first
        // showEditContent still comes after this.
        setupEditorPanel()
        AnimateStickerSession.instance().callbacks[17] = this
        mCompileBtn?.setOnClickListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_collage_edit, menu)
        return true
    }

    /**
     * Besides the teardown, this resets the store page count, so that a later opening without a
     * collage key shows a list only after the store is filled again. The edit session is cleared
     * on an io thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCaptionManager?.release()
        TemplateStore.getInstance().pages = -1
        mHandler.removeMessages(0)
        mDisposables.dispose()
        mSubscription?.dispose()
        AnimateStickerSession.instance().callbacks.remove(17)
        Observable.create<Any> { emitter ->
            EditSessionHelper.clear()
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe()
        mTemplateRequest?.compositeDisposable?.clear()
    }

    /**
     * When the current template has a collage key, the list panel is hidden and its gestures
     * turned off before any new template is used. A bean in the intent is switched to directly,
     * without the handler delay.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            if (hasCollageKey(mCollageBean)) {
                slideUpView.visibility = View.GONE
                showPreviewList.visibility = View.GONE
                mSlideUp?.setGesturesEnabled(false)
            }
            val collage = intent.getParcelableExtra<VideoGarviRoBean>("combination_data")
            if (collage != null) {
                changeNewCollage(collage)
                refreshPreviewFragment()
            }
        }
    }

    /**
     * The live photo menu item behaves like the live photo button, and super still sees the item.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val itemId = item?.itemId
        if (itemId != null && itemId == R.id.action_live_photo) {
            onLivePhotoClick()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * When everything is granted, the request named by pendingPermissionAction resumes, and a
     * replace without a pending slot uses slot 0. A denial clears both the pending slot and the
     * pending action.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionUtils.isAllGranted(grantResults)) {
            val action = pendingPermissionAction
            if (action == action_filter) {
                if (!downloadIfNeeded()) {
                    performPendingAction()
                }
            } else if (action == action_replace) {
                val index = mPendingIndex
                checkDraftAndStartPickImage(if (index == NO_INDEX) 0 else index)
            } else if (action == action_create) {
                startEditTemplate()
            }
        } else {
            mPendingIndex = NO_INDEX
            mPendingAction = mPendingIndex
        }
    }

    override fun onResume() {
        // Set before super so that callbacks running during resume see the page as active. Music
        // whose local file is gone is reset.
        mIsResumed = true
        super.onResume()
        if (mCaptionManager?.musicHolder?.music != null) {
            val path = mCaptionManager?.musicHolder?.music?.localPath
            if (!PermissionUtils.exists(path)) {
                mCaptionManager?.resetMusic()
            }
        }
    }

    /**
     * Hides the live photo guide so that it is not still showing when the user comes back.
     */
    override fun onStop() {
        mIsResumed = false
        super.onStop()
        if (ll_live_photo_guide.visibility == View.VISIBLE) {
            ll_live_photo_guide.visibility = View.GONE
        }
    }

    /**
     * Returns true when any of these holds: a replaced slot (counted only for templates without a
     * collage key or when withOriginal is true), a sticker, a caption that did not come from the
     * template, music, or a chosen filter. A collage-key template with one replaced image, no
     * extras and withOriginal false gives false.
     */
    private fun confirmQuit(withOriginal: Boolean): Boolean {
        var changed = false
        if (!hasCollageKey(mCollageBean) || withOriginal) {
            for (item in mItems) {
                if (!TextUtils.isEmpty(item.replacedPath)) {
                    changed = true
                    break
                }
            }
        }
        if (!changed) {
            val manager = mCaptionManager
            changed = if (manager != null) {
                if (manager.stickers.isEmpty()) {
                    val captions = manager.captionData?.captions
                    if (captions != null && captions.filter { !it.isFromTemplate() }.isNotEmpty()) {
                        true
                    } else {
                        manager.musicHolder?.music != null
                    }
                } else {
                    true
                }
            } else {
                false
            }
        }
        if (!changed) {
            changed = mFilterDraft != null
        }
        return changed
    }

    /**
     * Does nothing once the activity has stopped. For a downloaded draft it marks replace mode and
     * relabels the button. A slot with an empty image path and no caption info only gets a network
     * error toast.
     */
    private fun checkDraftAndStartPickImage(position: Int) {
        if (!mIsResumed) {
            return
        }
        val asset = mDraft
        if (asset != null) {
            if (asset.isDownloaded()) {
                mPendingIndex = NO_INDEX
                pendingReplace = true
                val replaceText = getString(R.string.account_info_save)
                if (!TextUtils.equals(replaceText, compileBtn.text)) {
                    compileBtn.text = getString(R.string.account_info_save)
                }
                val item = mItems.getOrNull(position)
                if (item != null && TextUtils.isEmpty(item.imagePath) && item.captionInfo == null) {
                    Toast.makeText(
                        this,
                        R.string.video_image_combination_module_network_error,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                mPendingItem = item
                if (item != null) {
                    // Text slots open a caption dialog whose text is rendered to a png. Caption
                    // slots have their text edited in place. Every other slot opens the image
                    // picker.
                    if (item.textInfo != null) {
                        val txtInfo = item.textInfo
                        if (txtInfo != null) {
                            val addTextFragment = CaptionAddFragment()
                            val captionInfo = CaptionInfo()
                            captionInfo.setText(txtInfo.text)
                            captionInfo.setTextSize(txtInfo.textSize.toFloat())
                            addTextFragment.show(
                                supportFragmentManager,
                                object : CaptionAddFragment.OnCaptionAddListener {
                                    override fun onCaptionAdd(text: String?) {
                                        // Only the most recent render is held, and onDestroy
                                        // disposes it.
                                        mSubscription = replaceTextImage(text, item)
                                        mAdapter?.notifyItemChanged(position)
                                    }
                                },
                                captionInfo,
                                txtInfo.maxLength
                            )
                        }
                    } else if (item.captionInfo != null) {
                        val txtInfo = item.captionInfo
                        if (txtInfo != null) {
                            val captionAddFragment = CaptionAddFragment()
                            val caption = CaptionInfo.createFromTextInfo(txtInfo)
                            captionAddFragment.show(
                                supportFragmentManager,
                                object : CaptionAddFragment.OnCaptionAddListener {
                                    override fun onCaptionAdd(text: String?) {
                                        item.captionInfo?.text = text
                                        caption.setText(text)
                                        mAdapter?.notifyItemChanged(position)
                                    }
                                },
                                caption,
                                txtInfo.maxLength
                            )
                        }
                    } else {
                        val selectedItems = filterItemsWithoutText(mItems)
                        // The picker index counts image slots only. For slots [image, text, image]
                        // with position 2, the filtered list has two entries and the index is 1;
                        // when all slots are images, the position is used as it is.
                        val index = if (selectedItems.size != mItems.size) {
                            selectedItems.indexOf(mItems[position])
                        } else {
                            position
                        }
                        val selections = filterItemsWithoutText(mItems)
                        val source = mSourceTag
                        val templateKey = mDraft?.uuid
                        // For collage keys the picker works in multi-image mode, so
                        // onActivityResult replaces the whole slot list.
                        val multiImage = hasCollageKey(mCollageBean)
                        // Lets the user choose one image of five types, allows camera capture,
                        // preselects the current image slots, and returns under request code 4.
                        Matisse.from(this)
                            .choose(
                                EnumSet.of(
                                    MimeType.JPEG,
                                    MimeType.JPG,
                                    MimeType.PNG,
                                    MimeType.BMP,
                                    MimeType.WEBP
                                )
                            )
                            .countable(true)
                            .maxSelectable(1)
                            .single(false)
                            .setOnlyShowImages(true)
                            .showOriginal(false)
                            .captureStrategy(
                                CaptureStrategy(true, "com.example.app.fileProvider", null)
                            )
                            .capture(true)
                            .selectedItems(selections)
                            .index(index)
                            .setSourceTag(source)
                            .setSourceName(templateKey)
                            .setMutiImage(multiImage)
                            .forResult(4)
                        AnalyticsTracker.reportCollageAction(mCollageBean?.key, "add_photo", sourceName)
                        mEditFragment?.pausePlay()
                    }
                }
            } else {
                // For a draft that is not downloaded, the position is remembered and the download
                // starts.
                mPendingIndex = position
                checkDraftAndStartDownload()
            }
        }
    }

    /**
     * For collage keys, the template files are found before loading. Special keys use the default
     * theme. A resource path pointing to a file is used as the theme, and for a directory each
     * file is sorted by its extension, case-insensitively, with a later file of the same kind
     * replacing an earlier one. Every other success checks the draft on an io thread, dismisses
     * the dialog and shows a toast when the draft is invalid.
     */
    override fun onDownloadSuccess(id: String?) {
        if (CollageKeys.isCollageKey(id)) {
            val isSpecial = CollageKeys.isSpecial(id)
            var themePath = ""
            var jsonPath = ""
            var musicPath = ""
            var videoFxPath = ""
            var transitionPath = ""
            if (!isSpecial) {
                val resourcePath = mDraft?.resourcePath
                if (!(resourcePath == null || resourcePath.length == 0)) {
                    val templateFile = File(resourcePath)
                    if (templateFile.isFile) {
                        themePath = templateFile.absolutePath
                    } else {
                        val listFiles = templateFile.listFiles(FileFilter { it.isFile })
                        if (listFiles.isNotEmpty()) {
                            listFiles.forEach {
                                if (it.extension.equals("theme", true)) {
                                    themePath = it.absolutePath
                                } else if (it.extension.equals("json", true)) {
                                    jsonPath = it.absolutePath
                                } else if (it.extension.equals("m4a", true) or it.extension.equals("mp3", true)) {
                                    musicPath = it.absolutePath
                                } else if (it.extension.equals("videofx", true)) {
                                    videoFxPath = it.absolutePath
                                } else if (it.extension.equals("videotransition", true)) {
                                    transitionPath = it.absolutePath
                                }
                            }
                        }
                    }
                }
            } else {
                themePath = CollageKeys.defaultThemePath()
            }
            // Reads as theme OR (json AND music). A directory holding only a.json and b.mp3 loads
            // with an empty theme path, while one with only a.json falls through to the check.
            if (!TextUtils.isEmpty(themePath) || !TextUtils.isEmpty(jsonPath) && !TextUtils.isEmpty(musicPath)) {
                mEditFragment?.loadTemplate(themePath, jsonPath, musicPath, videoFxPath, transitionPath, id, mDraft)
                mDownloadFragment?.safeDismiss()
                return
            }
        }
        Observable.create<Boolean> { emitter ->
            emitter.onNext(isTemplateValid(mDraft))
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ valid ->
                mDownloadFragment?.safeDismiss()
                if (!valid) {
                    Toast.makeText(
                        this,
                        R.string.video_image_combination_module_download_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, { })
    }

    /**
     * Maps the bean onto a fresh asset: uuid from the key, download url from the tag, version from
     * the id as text, both name fields and the icon used as cover and icon. The download status
     * and sizes start at zero. A null bean gives null, which the callers treat as nothing emitted.
     */
    private fun buildAssetInfo(bean: VideoGarviRoBean?): AssetInfo? {
        if (bean != null) {
            val asset = AssetInfo()
            asset.type = 17
            asset.categoryId = "mmmm_collage"
            asset.categoryName = "Collage"
            asset.categoryNameEn = "Collage"
            asset.setLanguage(NewsSettings.getLanguage())
            asset.downloadStatus = 0
            asset.uuid = bean.key
            asset.name = bean.name
            asset.nameEn = bean.nameInEn
            asset.coverUrl = bean.icon
            asset.iconUrl = bean.icon
            asset.downloadUrl = bean.tag
            asset.fileSize = 0L
            asset.updateTime = 0L
            asset.version = bean.id.toString()
            return asset
        }
        return null
    }

    /**
     * The login flag is true only when login reporting is switched on and an account exists.
     */
    private fun reportQuickListClick(key: String?, position: String) {
        val params = HashMap<String, Any?>()
        params["position"] = position
        params["templates_source"] = TemplateStore.getInstance().source
        params["content_template"] = key
        val loggedIn = AppSwitch.isReportLoginEnabled() && LoginManager.getAccount() != null
        ReportEvent(
            "click_quick_list", params, null, null, null, null, null, null,
            false, false, true, loggedIn, false, false, null
        ).send()
    }

    /**
     * The dialog is reused, but its listener is replaced on every call, so only the latest caller
     * hears the answer.
     */
    private fun showConfirmDialog(negativeRes: Int, positiveRes: Int, listener: (Boolean) -> Unit) {
        if (mOriginalDialog == null) {
            mOriginalDialog = OriginalDialogFragment()
                .setTitleRes(R.string.collage_dialog_tile)
                .setContent(getString(R.string.collage_dialog_content))
                .setPositiveRes(positiveRes)
                .setNegativeRes(negativeRes)
        }
        mOriginalDialog?.setOnButtonClickListener(object : OriginalDialogFragment.onDialogButtonOnClickLinsenter {
            override fun onConfirm(isConfirm: Boolean) {
                listener(isConfirm)
            }
        })
        mOriginalDialog?.showDialog(supportFragmentManager)
    }

    /**
     * Does nothing while a dialog is already visible, so dialogs do not stack. Cancelling drops
     * the export and the pending slot and action. Any dismissal, including the one after a
     * successful download, clears mPendingApply.
     */
    override fun onDownloadStart(id: String?) {
        val current = mDownloadFragment
        if (current != null && current.isVisible) {
            return
        }
        mDownloadFragment = DownloadProcessFragment()
        mDownloadFragment?.setOnCancelListener {
            exportingLivePhoto = false
            mPendingIndex = NO_INDEX
            mPendingAction = NO_INDEX
        }
        mDownloadFragment?.setOnDismissListener {
            mPendingApply = false
        }
        mDownloadFragment?.isCancelable = true
        mDownloadFragment?.safeShow(supportFragmentManager)
    }

    // Checks that the background video, the fx description and all images it names exist.
    private fun isTemplateValid(asset: AssetInfo?): Boolean {
        // A draft is valid when it has bg.mp4, or else the first listed mp4 in its directory, plus
        // fx9v16.xml. That file must parse to at least one item, every item must name an image
        // that exists, and any named mask must exist too. Paths are joined onto the resource path,
        // so "/x" gives "/x/bg.mp4". A null draft is invalid.
        if (asset != null) {
            val resourcePath = asset.resourcePath
            val bgPath = "$resourcePath${File.separator}bg.mp4"
            val fxPath = "$resourcePath${File.separator}fx9v16.xml"
            if (!PermissionUtils.exists(bgPath)) {
                val videoPath = if (resourcePath.length > 0) {
                    val files = File(resourcePath).listFiles(FileFilter { it.name.endsWith(".mp4") })
                    if (files.isNotEmpty()) {
                        files[0].absolutePath
                    } else {
                        ""
                    }
                } else {
                    ""
                }
                if (!PermissionUtils.exists(videoPath)) {
                    return false
                }
            }
            if (!PermissionUtils.exists(fxPath)) {
                return false
            }
            val items = VideoGarviRoParser.parse(fxPath)
            if (items.isEmpty()) {
                return false
            }
            for (item in items) {
                val imagePath = item.imagePath
                val maskPath = item.maskPath
                if (TextUtils.isEmpty(imagePath)) {
                    return false
                }
                if (!PermissionUtils.exists("$resourcePath${File.separator}$imagePath")) {
                    return false
                }
                if (!TextUtils.isEmpty(maskPath) &&
                    !PermissionUtils.exists("$resourcePath${File.separator}$maskPath")
                ) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Builds the title from plural strings. Three images and one text give the combined format; a
     * single kind gives the plain replace format. With both counts at zero the title stays as it
     * was.
     */
    private fun updateTitle(imageCount: Int, captionCount: Int) {
        if (imageCount > 0 && captionCount > 0) {
            val pluralsImage = resources.getQuantityString(
                R.plurals.replace_image, imageCount, imageCount
            )
            val pluralsText = resources.getQuantityString(
                R.plurals.replace_text, captionCount, captionCount
            )
            image_title.text = String.format(
                getString(R.string.replace_image_and_text),
                pluralsImage, pluralsText
            )
        } else if (imageCount > 0) {
            val pluralsImage = resources.getQuantityString(
                R.plurals.replace_image, imageCount, imageCount
            )
            image_title.text = String.format(getString(R.string.replace), pluralsImage)
        } else if (captionCount > 0) {
            val pluralsText = resources.getQuantityString(
                R.plurals.replace_text, captionCount, captionCount
            )
            image_title.text = String.format(getString(R.string.replace), pluralsText)
        }
    }

    /**
     * Tells whichever list fragment is present about the new key.
     */
    private fun notifyPreviewList(key: String?) {
        val fragment = supportFragmentManager.findFragmentById(R.id.previewListFragment)
        if (fragment is TemplateListFragment) {
            fragment.onTemplateChanged(key)
        } else if (fragment is TemplateListBottomFragment) {
            fragment.onTemplateChanged(key)
        }
    }

    /**
     * An empty list is ignored and the current slots are kept. Slots with text info are counted as
     * text and all others as images, including caption slots. Each caption slot is then posted on
     * the bus as rx_add_caption, which also makes this activity refresh the red dot.
     */
    private fun applyItems(list: List<VideoGarviRoParser.Item>) {
        if (list.isEmpty()) {
            return
        }
        val items = mItems
        items.clear()
        items.addAll(list)
        mAdapter?.setItems(items)
        var imageCount = 0
        var textCount = 0
        for (item in mItems) {
            if (item.textInfo != null) {
                textCount++
                continue
            }
            imageCount++
        }
        updateTitle(imageCount, textCount)
        for (item in mItems) {
            val info = item.captionInfo
            if (info != null) {
                val captionInfo = CaptionInfo.createFromTextInfo(info)
                val bus = RxBus.get()
                val event = RxEvent("rx_add_caption", captionInfo)
                bus.bus.onNext(event)
            }
        }
    }

    /**
     * Keeps the slots with neither text nor caption info. For collage keys it also writes a size
     * onto each kept slot: the bean's width and height when they are positive, otherwise 720 by
     * 1280. This changes the shared items in mItems.
     */
    private fun filterItemsWithoutText(items: List<VideoGarviRoParser.Item>): List<VideoGarviRoParser.Item> {
        val selectedItems = ArrayList<VideoGarviRoParser.Item>()
        for (item in items) {
            if (item.textInfo == null && item.captionInfo == null) {
                if (CollageKeys.isCollageKey(mCollageBean?.key)) {
                    val width: Int? = if ((mCollageBean?.width ?: 0) > 0) mCollageBean?.width else 720
                    item.width = width
                    val height: Int? = if ((mCollageBean?.height ?: 0) > 0) mCollageBean?.height else 1280
                    item.height = height
                }
                selectedItems.add(item)
            }
        }
        return selectedItems
    }

    /**
     * A null list is ignored, and only the first bean is used. A bean already set with a different
     * non-empty key means the response is out of date and it is dropped. Otherwise the fields are
     * copied into the existing object, keeping its reference, and loading runs again. An empty
     * list finishes the activity and shows a toast.
     */
    override fun onTemplatesLoaded(list: List<VideoGarviRoBean>?) {
        if (list != null) {
            if (!list.isEmpty() && list[0] != null) {
                val bean = list[0]
                val current = mCollageBean
                if (current == null) {
                    mCollageBean = bean
                } else {
                    if (!TextUtils.isEmpty(current.key) && !TextUtils.equals(current.key, bean.key)) {
                        return
                    }
                    current.id = bean.id
                    current.name = bean.name
                    current.key = bean.key
                    current.nameInEn = bean.nameInEn
                    current.downloadUrl = bean.downloadUrl
                    current.icon = bean.icon
                    current.tag = bean.tag
                    current.videoUrl = bean.videoUrl
                    current.templateSize = bean.templateSize
                    current.imgCount = bean.imgCount
                    current.statusList = bean.statusList
                    current.textCount = bean.textCount
                    current.extraData = bean.extraData
                }
                loadCollageContent()
            } else {
                finish()
                Toast.makeText(
                    this,
                    getString(R.string.template_not_available),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // Shows the cover of the new template and switches to it after a short delay.
    private fun switchCollage(bean: VideoGarviRoBean) {
        // Templates without a collage key show the new cover over the video. Clearing the draft
        // makes actions ignore the old template until changeNewCollage builds the new one.
        if (!hasCollageKey(bean)) {
            out_video_cover?.visibility = View.VISIBLE
            AvatarLoader.load(out_iv_video_cover, bean.icon, R.drawable.staggered_img_default_level2, true)
        }
        BlurUtils.loadBlur(blurImageView, bean.icon)
        mDraft = null
        mHandler.removeMessages(0)
        val current = mCollageBean
        if (current != null && current.videoDuration > 0 && !TextUtils.isEmpty(mCollageBean?.videoUrl)) {
            // The switch is posted, not run inline, with a 150 ms delay when the current template
            // has a preview video and none otherwise. Any switch still queued is removed first,
            // so of several quick switches only the last one is applied.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(0, bean), 150L)
            return
        }
        mHandler.sendMessageDelayed(mHandler.obtainMessage(0, bean), 0L)
    }

    private fun hasCollageKey(bean: VideoGarviRoBean?): Boolean {
        return CollageKeys.isCollageKey(bean?.key)
    }

    /**
     * Falls back to the cache for every load error, whatever its cause.
     */
    override fun onLoadError(e: LoadException?) {
        loadTemplateFromCache()
    }

    /**
     * Builds empty slots with indexes 0 to total minus 1, and the first textCount slots get an
     * empty TextInfo. Two images and one text give three slots, with text info on index 0 only.
     * Zero counts leave an empty list and an unchanged title.
     */
    private fun createPlaceholderItems(imageCount: Int, textCount: Int) {
        val items = mItems
        items.clear()
        val total = imageCount + textCount
        var remainingText = textCount
        for (i in total downTo 1) {
            var info: VideoGarviRoParser.TextInfo? = null
            if (remainingText > 0) {
                info = VideoGarviRoParser.TextInfo(null, null, null, 0, null)
                remainingText--
            }
            items.add(VideoGarviRoParser.Item(total - i, "", "", null, 0, 0, "", info, null))
        }
        mAdapter?.setItems(items)
        updateTitle(imageCount, textCount)
    }

    /**
     * The position and the replace action are recorded before the permission check, so that a
     * granted permission resumes this same slot.
     */
    override fun onItemClick(view: View?, position: Int) {
        mPendingIndex = position
        pendingPermissionAction = action_replace
        if (!PermissionUtils.hasPermissions(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            requestStoragePermissions()
            return
        }
        checkDraftAndStartPickImage(position)
        prefetchTemplate()
    }

    /**
     * During export the download fills the first half of the dialog, so 60 shows as 30. At 100 the
     * dialog can no longer be cancelled because composing goes on in it.
     */
    override fun onDownloadProgress(id: String?, progress: Int) {
        if (exportingLivePhoto) {
            // Download is the first half of the live photo export.
            mDownloadFragment?.setProgress(progress / 2)
            if (progress == 100) {
                mDownloadFragment?.isCancelable = false
            }
        } else {
            mDownloadFragment?.setProgress(progress)
        }
    }

    override fun onDownloadFailed(id: String?) {
        Toast.makeText(
            this,
            R.string.video_image_combination_module_download_error,
            Toast.LENGTH_SHORT
        ).show()
        // The dismissal is posted to the main handler and not done inline.
        MainHandler.post { mDownloadFragment?.safeDismiss() }
        AnalyticsTracker.reportDownload(mCollageBean?.key!!, "fail", sourceName, 0L)
    }

    private fun showTemplatePreview(key: String?, position: Int, view: View?) {
        val fragment = supportFragmentManager.findFragmentById(R.id.previewListFragment)
        if (fragment is TemplateListFragment) {
            fragment.showPreview(key, position, view)
        } else if (fragment is TemplateListBottomFragment) {
            fragment.showPreview(key, position, view)
        }
    }

    /**
     * Ignored until a draft exists. It hides the panel, reports a "button" click and then starts
     * editing, asking for storage permission first when needed.
     */
    private fun onUseTemplateClick(key: String?) {
        if (mDraft != null) {
            mSlideUp?.hide()
            if (key != null) {
                reportQuickListClick(key, "button")
            }
            if (!PermissionUtils.hasPermissions(this, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
                pendingPermissionAction = action_create
                requestStoragePermissions()
            } else {
                startEditTemplate()
            }
        }
    }

    private fun changeNewCollage(bean: VideoGarviRoBean?) {
        // Streaming is stopped before anything else. A null bean or an empty key finishes the
        // activity.
        NvsStreamingContext.getInstance()?.stop()
        if (bean != null) {
            val key = bean.key
            if (key != null && key.isNotEmpty()) {
                mCollageBean = bean
                mTemplatePrefetched = false
                mTemplateKey = mCollageBean?.key
                // Any switch counts as coming from the quick list, for both the tag and the edit
                // info.
                mSourceTag = "quick_list"
                getEditInfo().source = "quick_list"
                // Templates without a collage key start over: empty slots, a make label, music
                // reset, a new caption manager and the default filter with its icon.
                if (!hasCollageKey(bean)) {
                    createPlaceholderItems(0, 0)
                    mCompileBtn?.text = getString(R.string.collage_make)
                    mCaptionManager?.resetMusic()
                    mCaptionManager?.release()
                    mFilterDraft = null
                    setupEditorPanel()
                    resetFilter()
                    mIvSelectFilter?.let { AvatarLoader.setImage(it, R.drawable.ic_video_filter) }
                }
                loadCollageContent()
                pendingReplace = false
                exportingLivePhoto = false
                mPendingAction = NO_INDEX
                return
            }
        }
        finish()
        Logger.e("VideoGarviRoEditActivity", "changeNewCollage bean or key empty!")
    }

    // Renders the text into a png and puts it on the matching text item.
    private fun replaceTextImage(text: String?, item: VideoGarviRoParser.Item): Disposable {
        // Finds the text slot with the same index and renders it on an io thread. When the slot is
        // missing its size is 0, so no png is made and nothing changes. On success the slot points
        // to the png and the adapter and edit fragment are refreshed.
        return Observable.create<TextPng> { emitter ->
            val target = findTextItem(item)
            val png = createTextPng(text, target?.width ?: 0, target?.height ?: 0, target?.textInfo)
            if (png != null) {
                emitter.onNext(png)
            }
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ png ->
                item.replacedPath = png.pngPath
                mAdapter?.notifyDataSetChanged()
                mEditFragment?.updateImageItems(mItems)
            }, { })
    }

    private fun createTextPng(
        text: String?,
        width: Int,
        height: Int,
        info: VideoGarviRoParser.TextInfo?
    ): TextPng? {
        // Renders only when there is text, text info and a width other than 0. A missing color
        // stays -1, which is opaque white as a color int. A font file is loaded only when it
        // exists under the resource path.
        if (text != null && info != null && width != 0) {
            val textView = TextView(this)
            var color = -1
            val colorString = info.textColor
            if (colorString != null) {
                color = Color.parseColor(colorString)
            }
            val resourcePath = mDraft?.resourcePath
            val fontFile = info.fontFile
            if (!(fontFile == null || fontFile.length == 0)) {
                val file = File("$resourcePath${File.separator}${info.fontFile}")
                if (file.exists()) {
                    textView.typeface = Typeface.createFromFile(file)
                }
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, info.textSize.toFloat())
            textView.setTextColor(color)
            textView.text = text
            textView.isDrawingCacheEnabled = true
            textView.maxLines = 1
            // Alignment 1, 2 or 3 means center, start or end; any other value keeps the default
            // gravity. Font style 2 makes the text bold.
            when (info.alignment) {
                1 -> textView.gravity = Gravity.CENTER
                2 -> textView.gravity = Gravity.START
                3 -> textView.gravity = Gravity.END
            }
            if (info.fontStyle == 2) {
                textView.setTypeface(textView.typeface, Typeface.BOLD)
            }
            if (Build.VERSION.SDK_INT >= 23) {
                textView.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
            }
            // The view is measured and laid out to exactly the slot size. Its drawing cache is
            // then drawn onto a bitmap of that size and saved as a png in the textimg folder of
            // the external cache, named by the current time in milliseconds.
            textView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            textView.layout(0, 0, width, height)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val drawingCache = textView.drawingCache
            val offset = 0f
            canvas.drawBitmap(drawingCache, offset, offset, null)
            val pngPath = externalCacheDir!!.absolutePath + File.separator + "textimg" + File.separator +
                    System.currentTimeMillis() + ".png"
            File(pngPath).parentFile?.mkdirs()
            PermissionUtils.saveBitmap(pngPath, bitmap)
            return TextPng(text, pngPath)
        }
        return null
    }

    /**
     * Looks only at text and caption slots and matches on index.
     */
    private fun findTextItem(target: VideoGarviRoParser.Item?): VideoGarviRoParser.Item? {
        for (item in mItems) {
            if (item.textInfo == null && item.captionInfo == null) {
                continue
            }
            if (item.index == target?.index) {
                return item
            }
        }
        return null
    }

    /**
     * Applies the named filter at intensity 1.0, while a null asset resets it. The button icon
     * follows mFilterDraft rather than the argument: a rounded cover when it has one, otherwise
     * the default filter icon.
     */
    private fun applyFilter(asset: AssetInfo?) {
        if (asset != null) {
            val fragment = mEditFragment
            if (fragment != null) {
                mFilterParams.setFilterType(FilterParams.DEFAULT)
                mFilterParams.filterName = asset.name
                mFilterParams.intensity = 1.0f
                TimelineFxUtils.applyFilter(fragment.currentTimeline(), mFilterParams)
            }
        } else {
            resetFilter()
        }
        if (mIvSelectFilter != null) {
            val cover = mFilterDraft?.coverUrl ?: ""
            if (!TextUtils.isEmpty(cover)) {
                AvatarLoader.loadRoundImage(
                    mIvSelectFilter!!,
                    cover,
                    resources.getDimensionPixelOffset(R.dimen.video_effect_corner),
                    R.drawable.ic_nv_sticker_placeholder,
                    true
                )
            } else {
                AvatarLoader.setImage(mIvSelectFilter!!, R.drawable.ic_video_filter)
            }
        }
    }

    override fun isCollageMode(): Boolean {
        return true
    }

    override fun onLoadStart() {}

    override fun onLoadFinished() {}

    override val layoutId: Int
        get() = R.layout.activity_video_image_collage_edit

    /**
     * Holds the activity weakly, so that a delayed switch waiting in the queue does not keep a
     * destroyed activity alive. It is built with the no-argument Handler constructor, which uses
     * the looper of the creating thread, here the main thread.
     */
    class WeakActivityHandler(activity: VideoGarviRoEditActivity) : Handler() {
        var activityRef: WeakReference<VideoGarviRoEditActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            // Removes any other queued switch before applying this one, and only a message 0 that
            // carries a bean is acted on.
            removeMessages(0)
            val activity = activityRef.get()
            if (activity != null && msg != null && msg.what == 0) {
                val bean = msg.obj as? VideoGarviRoBean
                if (bean != null) {
                    activity.changeNewCollage(bean)
                }
            }
        }
    }

    /**
     * Pairs the rendered text with its png path; only the path is read here.
     */
    data class TextPng(var source: String, var pngPath: String)
}
