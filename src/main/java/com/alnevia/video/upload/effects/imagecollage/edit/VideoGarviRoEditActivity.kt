/*
 * Hosts a vertically paging collage editor. onCreate refuses entry while an upload runs, injects
 * routed extras, and takes the current bean from the intent parcel or builds one from the routed
 * key. It then validates the entry data and wires the ViewPager2, the slide container and click
 * handling. The collage list loads only after the storage permission check passes, either at once
 * in onResume or later in onRequestPermissionsResult. Back presses and permission and activity
 * results go to the CollageVerFragment held in mCollageFragment, and onDestroy clears shared
 * tracker, repository and effect state.
 */
package com.alnevia.video.upload.effects.imagecollage.edit

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.app.permission.PermissionHelper
import com.app.permission.PermissionRequestState
import com.app.preference.LanguageHelper
import com.app.preference.PreferenceHelper
import com.app.router.DeepLinkHandler
import com.app.utils.CommonUtils
import com.app.utils.UploadParamsHolder
import com.app.video.EditPageInfo
import com.app.video.EditPageRecorder
import com.app.video.upload.VideoUploadManager
import com.app.video.upload.effects.EffectPlayerManager
import com.app.video.upload.effects.EffectResourceCache
import com.app.video.upload.effects.SelectedMediaStore
import com.app.video.upload.effects.TaskCenterTracker
import com.app.video.upload.effects.imagecollage.edit.CollageFragmentCallback
import app.garviro.edit.CollageListObserver
import com.app.video.upload.effects.imagecollage.edit.CollagePageChangeCallback
import com.app.video.upload.effects.imagecollage.edit.CollageSlideListener
import com.app.video.upload.effects.imagecollage.edit.LivePhotoGuideCloseListener
import com.app.video.upload.effects.imagecollage.edit.LoadResultObserver
import com.app.video.upload.effects.imagecollage.edit.PageSelectObserver
import com.app.video.upload.effects.imagecollage.edit.StoragePermissionCallback
import com.app.video.upload.effects.imagecollage.edit.adapter.CollageAdapter
import com.app.video.upload.effects.imagecollage.edit.fragment.ExitDialogListener
import com.app.video.upload.effects.imagecollage.edit.fragment.ExitEditAction
import com.app.video.upload.effects.imagecollage.edit.viewmodel.CollageEditViewModel
import com.app.video.upload.effects.imagecollage.list.CollageListRepository
import com.app.video.upload.effects.step.EditStepManager
import com.app.video.widget.event.PageSelectEvent
import playvideo.slide.ViewPagerSnapHelper
import com.funnypuri.client.R
import com.funnypuri.client.databinding.ActivityCollageDetailBinding
import com.alnevia.video.upload.base.BaseVideoEditingActivity
import com.alnevia.video.upload.effects.imagecollage.edit.fragment.CollageVerFragment
import com.alnevia.video.upload.effects.imagecollage.list.VideoGarviRoBean
import com.alnevia.view.dialog.OriginalDialogFragment
import miui.common.log.LogRecorder
import java.lang.ref.WeakReference

class VideoGarviRoEditActivity : BaseVideoEditingActivity(), View.OnClickListener {

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity alive. A
     * message with what 0 carries a VideoGarviRoBean to apply.
     */
    class CollageHandler(
        activity: VideoGarviRoEditActivity
    ) : Handler() {
        private val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Discards what=0 messages still waiting in the queue, so when several are posted in a
            // burst only the first one delivered is applied.
            removeMessages(0)
            // The activity has already been collected, so there is nothing to apply.
            val activity = activityRef.get() ?: return
            when (msg.what) {
                0 -> {
                    // A message whose payload is not a bean is ignored.
                    val bean = msg.obj as? VideoGarviRoBean ?: return
                    activity.applyCollageBean(bean)
                }
            }
        }
    }

    lateinit var mBinding: ActivityCollageDetailBinding

    private val mViewModel: CollageEditViewModel by lazy {
        ViewModelProvider(this).get(CollageEditViewModel::class.java)
    }

    lateinit var mCollageAdapter: CollageAdapter
    /**
     * Makes loadCollageData run once: it is set only at the end of a full run and never reset in
     * this class.
     */
    private var mIsDataLoaded = false
    var mCollageFragment: CollageVerFragment? = null
    var startTime = 0L

    @JvmField
    var mCollageKey: String? = null

    @JvmField
    var mLang: String? = null

    @JvmField
    var mSource: String? = null

    @JvmField
    var mImageUrl: String? = null

    @JvmField
    var mTopicKey: String? = null

    /**
     * A non-empty source from intentData wins; otherwise the routed mSource is used, and the
     * result is "" when both are missing.
     */
    private fun getSource(): String {
        return if (TextUtils.isEmpty(intentData.mSource))
            mSource.orEmpty() else intentData.mSource.orEmpty()
    }

    fun getViewModel(): CollageEditViewModel {
        return mViewModel
    }

    fun hideProgressView() {
        mBinding.includeLoadMore.root.visibility = View.GONE
    }

    /**
     * Used both to refuse entry in onCreate and to block the live photo button.
     */
    fun isUploadBlocked(showToast: Boolean = true): Boolean {
        return if (VideoUploadManager.getInstance().isUploading()) {
            if (showToast) CommonUtils.showToast(R.string.video_upload_error_exist_task)
            true
        } else {
            false
        }
    }

    /**
     * A bean with a null or empty key finishes the activity instead of replacing the current one.
     * Otherwise startTime restarts and the title is refreshed.
     */
    private fun applyCollageBean(bean: VideoGarviRoBean?) {
        EditPageRecorder.record(EditPageInfo.create())
        if (bean?.key.isNullOrEmpty()) {
            finish()
            LogRecorder.d(Log.ERROR, TAG, "changeNewCollage bean or key empty!")
            return
        }
        mViewModel.currentBean = bean
        startTime = SystemClock.elapsedRealtime()
        updateTopicView()
    }

    /**
     * Observers are registered before any value is posted, so the first list and selection reach
     * them. In list mode the repository's page list is copied and the current bean either replaces
     * its equal element or is inserted at index 0. For example, a list of A, B, C with current
     * bean B gives offset 1; current bean D gives D, A, B, C with offset 0. Outside list mode the
     * list holds only the current bean.
     */
    fun loadCollageData() {
        if (mIsDataLoaded) return
        updateTopicView()
        mViewModel.collageList.observe(this, CollageListObserver(this))
        mViewModel.selectedEvent.observe(this, PageSelectObserver(this))
        mViewModel.loadState.observe(this, LoadResultObserver(this))
        val clickItemPosition = CollageListRepository.getInstance().clickPosition
        val collageBean = CollageListRepository.getInstance().getPageData()
        var offset = 0
        val targetList = ArrayList<VideoGarviRoBean>()
        if (mViewModel.isListMode && collageBean != null) {
            targetList.addAll(collageBean.list)
            if (mViewModel.currentBean != null) {
                // indexOf matches by equals; swapping in the current bean keeps the instance that
                // came with the intent.
                offset = targetList.indexOf(mViewModel.currentBean!!)
                if (offset != -1) {
                    targetList[offset] = mViewModel.currentBean!!
                } else {
                    offset = 0
                    targetList.add(offset, mViewModel.currentBean!!)
                }
            }
        } else if (mViewModel.currentBean != null) {
            targetList.add(mViewModel.currentBean!!)
        }
        // With no cached page, nextPage starts at 1.
        val nextPageNum = collageBean?.page ?: 0
        mViewModel.nextPage = nextPageNum + 1
        mViewModel.clickPosition = clickItemPosition
        mViewModel.collageList.value = targetList
        mViewModel.selectedEvent.value = PageSelectEvent(offset, false, false)
        mIsDataLoaded = true
    }

    private fun updateTopicView() {
        // INVISIBLE rather than GONE keeps the title's space in the layout.
        if (mViewModel.currentBean?.topicTitle.isNullOrEmpty().not()) {
            mBinding.collageTitle.visibility = View.VISIBLE
            mBinding.collageTitle.text = mViewModel.currentBean?.topicTitle.orEmpty()
        } else {
            mBinding.collageTitle.visibility = View.INVISIBLE
        }
    }

    override fun onPreCreate() {
        // Starts inflating the editor's layouts in the background before the activity is created.
        inflateAsync(R.layout.fragment_collage_ver, 2, null)
        inflateAsync(R.layout.layout_caption_edit, 2, null)
        inflateAsync(R.layout.fragment_video_image_collage_edit, 2, null)
        inflateAsync(R.layout.fragment_video_image_collage_preview, 2, null)
    }

    override fun getCustomView2(): View {
        mBinding = ActivityCollageDetailBinding.inflate(layoutInflater)
        return mBinding.root
    }


    /**
     * Returns 0 because the view comes from the binding built in getCustomView2.
     */
    override fun getLayoutResId(): Int = 0
    override fun isFullscreen() = true

    /**
     * @see [CollageVerFragment]
     */
    private val fragmentConfig = lazy {
        // Created on first use in onCreate and passed to CollageAdapter.
        CollageFragmentCallback(this)
    }

    private val slideCallback = lazy {
        CollageSlideListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check runs before injection or any reset of shared state, so a blocked entry leaves
        // that state untouched.
        if (isUploadBlocked()) {
            LogRecorder.d(Log.DEBUG, TAG, "onCreate->is uploading")
            finish()
            return
        }
        // Fills mCollageKey, mLang, mSource, mImageUrl and mTopicKey from the extras; the key
        // fallback below depends on this.
        ARouter.getInstance().inject(this)
        val collageBean = intent?.getParcelableExtra<VideoGarviRoBean>("combination_data")
        val viewModel = mViewModel
        // Without a parcel, a new bean carrying only the routed key, or "" if there is none,
        // becomes current.
        viewModel.currentBean = collageBean ?: VideoGarviRoBean().apply {
            key = mCollageKey.orEmpty()
        }
        EditPageRecorder.record(EditPageInfo.create())
        startTime = SystemClock.elapsedRealtime()
        setStatusBarDarkMode(false)
        // Clears shared selection and upload parameters so nothing carries over from an earlier
        // edit session.
        SelectedMediaStore.mediaList.clear()
        UploadParamsHolder.params.clear()
        UploadParamsHolder.current = null
        // A parcel needs only a non-empty source. Without one, key and source are required, and
        // lang, if given, must match the app language: lang "en" while the app uses "fr" finishes
        // the activity.
        val validData = if (collageBean != null) {
            !TextUtils.isEmpty(getSource())
        } else {
            !mCollageKey.isNullOrEmpty() && !mSource.isNullOrEmpty() &&
                    (mLang.isNullOrEmpty() || TextUtils.equals(mLang, LanguageHelper.getLanguage()))
        }
        if (!validData) {
            finish()
            return
        }

        mCollageAdapter = CollageAdapter(this, mTopicKey, fragmentConfig.value)

        mBinding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = mCollageAdapter
            registerOnPageChangeCallback(pageChangeCallback.value)

            // set Snap: detach the built-in snap helper and install a custom one
            val field = ViewPager2::class.java.getDeclaredField("l")
            field.isAccessible = true
            (field[this] as PagerSnapHelper).attachToRecyclerView(null)
            val snapHelper: SnapHelper = ViewPagerSnapHelper(this)
            snapHelper.attachToRecyclerView(CommonUtils.getRecyclerView(this))
            field[this] = snapHelper
        }

        // play-video ui
        mBinding.flSlideParent.apply {
            channelId = ""
            viewPagerParent = mBinding.viewpagerParent
            slideListener = slideCallback.value
        }
        mBinding.apply {
            root.setOnClickListener(this@VideoGarviRoEditActivity)
            collageTitle.setOnClickListener(this@VideoGarviRoEditActivity)
            llLivePhotoGuide.setOnClickListener(this@VideoGarviRoEditActivity)
            ivLivePhotoClose.setOnClickListener(this@VideoGarviRoEditActivity)
            back.setOnClickListener(this@VideoGarviRoEditActivity)
            livePhoto.visibility = View.VISIBLE
            livePhoto.setOnClickListener(this@VideoGarviRoEditActivity)
            llVideoUploading.apply {
                setDefaultBarDarkMode(false)
                setEnable(true)
            }
        }

        // Counts visits only up to 2. First visit: count 0 is stored as 1 and no guide is shown.
        // Second visit: count 1 shows the guide below the status bar plus toolbar, sets the flag
        // and stores 2. Later visits skip this block because the flag is set.
        if (!PreferenceHelper.getBoolean("pref_live_photo_guide", false)) {
            val launchCount = PreferenceHelper.getInt("pref_collage_edit_page_num", 0)
            if (launchCount < 2) {
                // the live photo guide is shown once, on the second visit of this page
                if (launchCount == 1) {
                    mBinding.llLivePhotoGuide.visibility = View.VISIBLE
                    val params = mBinding.llLivePhotoGuide.layoutParams as? ViewGroup.MarginLayoutParams
                    params?.also {
                        it.topMargin = CommonUtils.getStatusBarHeight(this) + resources.getDimensionPixelOffset(
                            R.dimen.toolbar_height
                        )
                    }
                    mBinding.llLivePhotoGuide.layoutParams = params
                    // Replaces the activity listener set on the close icon above, but only when
                    // the guide is shown.
                    mBinding.ivLivePhotoClose.setOnClickListener(
                        LivePhotoGuideCloseListener(this)
                    )
                    PreferenceHelper.putBoolean("pref_live_photo_guide", true)
                }
                PreferenceHelper.putInt("pref_collage_edit_page_num", launchCount + 1)
            }
        }

        // In single-item mode, vertical paging and the outer slide are both turned off.
        if (!mViewModel.isListMode) {
            mBinding.viewpagerParent.setEnableScroll(false)
            mBinding.flSlideParent.setOutEnable(false)
        }

        // Only task-center sources that also carry a key record the task key and source.
        if (mSource?.startsWith("ssss_taskcenter_") == true && !mCollageKey.isNullOrEmpty()) {
            TaskCenterTracker.taskKey = mCollageKey.toString()
            TaskCenterTracker.setSource(mSource ?: "")
        }
        EditPageRecorder.attach(this)
    }

    /**
     * When the activity is reused, it jumps without animation to the bean's page if the bean is
     * already in the list. It does not reload the list, so an unknown bean changes nothing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val collageBean = intent?.getParcelableExtra<VideoGarviRoBean>("combination_data")
        if (collageBean != null) {

            val dataList = mViewModel.collageList.value
            val index = dataList?.indexOf(collageBean) ?: -1
            if (index >= 0 && index < mCollageAdapter.itemCount) {
                mBinding.viewPager.setCurrentItem(index, false)
            }
        }
    }

     override fun onDestroy() {
        super.onDestroy()
        // The tracker is kept when the entrance is "video_effect".
        if (TaskCenterTracker.entrance != "video_effect") {
            TaskCenterTracker.clear()
        }
        CollageListRepository.getInstance().clickPosition = -1
        // Drops any bean message still pending so none is handled after destroy.
        handler.removeMessages(0)
        EditStepManager.getInstance().removeStep(17)
        EditPageRecorder.detach(this)
         EffectPlayerManager.release()
         // Callers can set clearCacheOnDestroy to false to keep EffectResourceCache.
         if (clearCacheOnDestroy) {
           EffectResourceCache.clear()
         }
    }

    /**
     * True from onResume until onStop.
     */
    var isResumed = true
    override fun onResume() {
        isResumed = true
        super.onResume()
        // Request code 1004 links this check to onRequestPermissionsResult. When access is already
        // granted, data loads now; otherwise loading waits for that callback.
        val readGranted = PermissionHelper.checkPermissions(
            this,
            "video_image_collage",
            2,
            1004,
            StoragePermissionCallback(this)
        )
        if (readGranted) {
            loadCollageData()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded first so the fragment can handle its own request codes.
        mCollageFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1004) {
            PermissionRequestState.reset()
            if (PermissionHelper.isAllGranted(grantResults)) {
                loadCollageData()
            } else {
                // Without the permission nothing can load, so the page closes.
                finish()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
        // Hides the guide when the page leaves the screen; its shown flag is already stored, so it
        // does not come back.
        mBinding.llLivePhotoGuide.visibility = View.GONE
    }

    private val pageChangeCallback =
        lazy {
            CollagePageChangeCallback(this)

        }
    /**
     * Created during field initialization on the thread building the activity, so it uses that
     * thread's looper.
     */
    val handler: Handler = CollageHandler(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mCollageFragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    var clearCacheOnDestroy = true

    /**
     * Tries each step in order: dismiss the effect popup, hide the preview panel, then ask before
     * leaving if anything was edited. Only when none applies, or there is no fragment, does the
     * default back run.
     */
    override fun onBackPressed() {
        val fragment = mCollageFragment
        val handled = if (fragment != null) {
            val effectController = fragment.effectController
            val popupDismissed = if (effectController?.popupWindow?.isShowing == true) {
                effectController.popupWindow?.dismiss()
                true
            } else {
                false
            }
            when {
                popupDismissed -> true
                fragment.getPreviewPanel().isShowing() -> {
                    fragment.getPreviewPanel().hide()
                    true
                }
                hasEditedContent(fragment) -> {
                    showExitDialog(fragment)
                    true
                }
                else -> false
            }
        } else {
            false
        }
        if (handled) return
        super.onBackPressed()
    }

    /**
     * Returns true if any slot has an image path or a video path. It also returns true for any
     * effect, any non-lyric caption, a selected audio, or selected music. Lyric captions alone do
     * not count.
     */
    private fun hasEditedContent(fragment: CollageVerFragment): Boolean {
        // an image or a video has already been picked for one of the slots
        val hasMedia = fragment.items.any {
            (!it.isVideo() && !it.imagePath.isNullOrEmpty()) ||
                    (it.isVideo() && !it.videoInfo?.videoPath.isNullOrEmpty())
        }
        if (hasMedia) return true
        val effectController = fragment.effectController
        val hasEffects = effectController != null && (effectController.effectList.isNotEmpty() ||
                effectController.captionController?.captions?.filter { !it.isLyrics }?.isNotEmpty() == true ||
                effectController.audioController?.selectedAudio != null)
        return hasEffects || fragment.selectedMusic != null
    }

    private fun showExitDialog(fragment: CollageVerFragment) {
        val exitAction = ExitEditAction(fragment)
        // With no fragment manager no dialog appears, but the back press is still consumed.
        val manager = fragment.getSafeFragmentManager()
        if (manager != null) {
            val dialog = OriginalDialogFragment()
            dialog.bundle.putInt("tips", R.string.collage_dialog_tile)
            dialog.setContent(fragment.getString(R.string.collage_dialog_content))
            dialog.setPositiveButton(R.string.dialog_btn_exit)
            dialog.setNegativeButton(R.string.cancel)
            // The listener wraps ExitEditAction built for this fragment.
            dialog.listener = ExitDialogListener(exitAction)
            dialog.showDialog(manager)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                onBackPressed()
            }
            R.id.live_photo -> {
                // Live photo is refused while an upload runs, with the same toast as entry.
                if (isUploadBlocked()) {
                    LogRecorder.d(Log.DEBUG, TAG, "mLivePhoto-> is uploading")
                    return
                }
                mCollageFragment?.startLivePhoto()
            }
            R.id.collage_title -> {
                // Opens the topic detail deep link with the current bean's key and the resolved
                // source, then reports a "topic" click.
                if (mViewModel.currentBean?.key.isNullOrEmpty().not()) {
                    DeepLinkHandler.open(
                        "collageapp://client.example/app/topic/detail?topicKey=" +
                                mViewModel.currentBean?.key + "&enter_way=104",
                        getSource()
                    )
                    mCollageFragment?.effectController?.reportClick("topic")
                }
            }
            R.id.ll_live_photo_guide -> {
                mBinding.llLivePhotoGuide.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val TAG = "VideoGarviRoEditActivity"
    }
}
