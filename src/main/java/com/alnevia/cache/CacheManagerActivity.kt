/*
 * Shows a storage screen whose sections (cache, video, material, draft, all data) are each shown
 * or hidden by spaceStrategy, and turns button taps into a confirm dialog or a deep link. onCreate
 * reads the injected source, wires the visible sections through onClick, puts the size labels in a
 * loading state and reports a page impression. onResume starts a refresh of sizes and states on
 * the main dispatcher, and a dialog choice reaches clearCache through ClearConfirmListener.
 * clearJob and resumeJob each hold at most one running coroutine in lifecycleScope, so repeated
 * taps or resumes do not start a second one while the first runs.
 */
package com.alnevia.cache

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.abtest.AbTestDelegate
import app.abtest.RemoteConfigHelper
import app.account.AccountManager2
import app.cache.BackClickListener
import app.cache.CacheTracker
import app.cache.clearCache
import app.cache.refreshSizeAndStatus
import app.lifecycle.CacheManagerBinding
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.router.DeepLinkRouter
import app.feed.callback.FeedActions
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.view.dialog.CacheConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/cache/page")
class CacheManagerActivity : BaseSwipeBackToolbarActivity(), View.OnClickListener {

    /**
     * Set by ARouter.inject from the "source" extra; only null makes the impression report use
     * "outside_app".
     */
    @Autowired(name = "source")
    @JvmField
    var sourceFrom: String? = ""

    /**
     * Guards against overlapping clears; see the companion clearCache.
     */
    private var clearJob: Job? = null
    /**
     * Guards against overlapping size refreshes started from onResume.
     */
    private var resumeJob: Job? = null
    private val spaceStrategyDelegate = AbTestDelegate(true, RemoteConfigHelper.SpaceConfig::class.java)
    /**
     * Each access goes through spaceStrategyDelegate.getValue; onCreate reads it once per section.
     */
    private val spaceStrategy: RemoteConfigHelper.SpaceConfig
        get() = spaceStrategyDelegate.getValue(::spaceStrategyDelegate)
    /**
     * Set in getCustomView2; as a lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: CacheManagerBinding

    /**
     * Receives the confirm dialog's callbacks for one clear type and either starts the clear or
     * tracks a cancel.
     */
    private class ClearConfirmListener(
        private val type: String,
        private val activity: CacheManagerActivity
    ) : FeedActions {
        override fun onRetry() {
            // For "data" the roles of onRetry and onEmpty are swapped, just as showClearDialog
            // swaps the ok and cancel texts for that type; e.g. type "video" clears on onRetry
            // while type "data" tracks a cancel there.
            if (type == "data") {
                CacheTracker.trackClickStoragePopup(type, "cancel")
                return
            }
            CacheManagerActivity.clearCache(activity, type)
        }

        override fun onEmpty() {
            if (type == "data") {
                CacheManagerActivity.clearCache(activity, type)
                return
            }
            CacheTracker.trackClickStoragePopup(type, "cancel")
        }

        /**
         * No action on error.
         */
        override fun onError() = Unit
    }

    /**
     * Builds mViewBinding from a fresh inflation of activity_cache_manager and returns its root.
     */
    override fun getCustomView2(): View {
        val rootView = layoutInflater.inflate(R.layout.activity_cache_manager, null, false)
        // Every view of the layout is required; a missing one fails with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        // Each lookup throws the exception from missingView if its id is absent; casting rootView
        // to LinearLayout throws ClassCastException if the layout root is another type.
        mViewBinding = CacheManagerBinding(
            clearAllBtn = rootView.findViewById<Button>(R.id.all_btn) ?: throw missingView(R.id.all_btn),
            cacheTv = rootView.findViewById<TextView>(R.id.all_des_tv) ?: throw missingView(R.id.all_des_tv),
            clearAll = rootView.findViewById<RelativeLayout>(R.id.all_layout) ?: throw missingView(R.id.all_layout),
            clearAllTv = rootView.findViewById<TextView>(R.id.all_title_tv) ?: throw missingView(R.id.all_title_tv),
            clearCacheBtn = rootView.findViewById<Button>(R.id.cache_btn) ?: throw missingView(R.id.cache_btn),
            clearCacheTv = rootView.findViewById<TextView>(R.id.cache_desc_tv) ?: throw missingView(R.id.cache_desc_tv),
            clearCache = rootView.findViewById<RelativeLayout>(R.id.cache_layout) ?: throw missingView(R.id.cache_layout),
            clearCacheSize = rootView.findViewById<TextView>(R.id.cache_size_tv) ?: throw missingView(R.id.cache_size_tv),
            clearDraftBtn = rootView.findViewById<Button>(R.id.draft_btn) ?: throw missingView(R.id.draft_btn),
            clearDraftTv = rootView.findViewById<TextView>(R.id.draft_des_tv) ?: throw missingView(R.id.draft_des_tv),
            clearDraft = rootView.findViewById<RelativeLayout>(R.id.draft_layout) ?: throw missingView(R.id.draft_layout),
            clearDraftSize = rootView.findViewById<TextView>(R.id.draft_size_tv) ?: throw missingView(R.id.draft_size_tv),
            clearDraftTitleTv = rootView.findViewById<TextView>(R.id.draft_title_tv) ?: throw missingView(R.id.draft_title_tv),
            clearAllSize = rootView.findViewById<TextView>(R.id.title_tv) ?: throw missingView(R.id.title_tv),
            clearToolBtn = rootView.findViewById<Button>(R.id.tool_btn) ?: throw missingView(R.id.tool_btn),
            clearTool = rootView.findViewById<RelativeLayout>(R.id.tool_layout) ?: throw missingView(R.id.tool_layout),
            clearToolSize = rootView.findViewById<TextView>(R.id.tool_size_tv) ?: throw missingView(R.id.tool_size_tv),
            clearToolTitleTv = rootView.findViewById<TextView>(R.id.tool_title_tv) ?: throw missingView(R.id.tool_title_tv),
            clearToolTv = rootView.findViewById<TextView>(R.id.tool_tv) ?: throw missingView(R.id.tool_tv),
            clearVideoCacheBtn = rootView.findViewById<Button>(R.id.video_cache_btn) ?: throw missingView(R.id.video_cache_btn),
            clearVideoCache = rootView.findViewById<RelativeLayout>(R.id.video_cache_layout) ?: throw missingView(R.id.video_cache_layout),
            clearVideoCacheTitleTv = rootView.findViewById<TextView>(R.id.video_cache_title_tv) ?: throw missingView(R.id.video_cache_title_tv),
            clearVideoCacheTv = rootView.findViewById<TextView>(R.id.video_desc_tv) ?: throw missingView(R.id.video_desc_tv),
            clearVideoCacheSize = rootView.findViewById<TextView>(R.id.video_size_tv) ?: throw missingView(R.id.video_size_tv),
            root = rootView as LinearLayout,
        )
        return mViewBinding.root
    }

    /**
     * Maps each button to a clear type for the dialog, then tracks the tap; the draft button opens
     * the "storage" deep link instead of a dialog. Unlisted ids, or a null view, do nothing.
     */
    override fun onClick(clickedView: View?) {
        when (clickedView?.id) {
            R.id.cache_btn -> {
                showClearDialog("cache")
                CacheTracker.trackClickStorage("clean_cache")
            }

            R.id.video_cache_btn -> {
                showClearDialog("video")
                CacheTracker.trackClickStorage("clean_video")
            }

            R.id.tool_btn -> {
                showClearDialog("material")
                CacheTracker.trackClickStorage("clean_material")
            }

            R.id.draft_btn -> {
                DeepLinkRouter.openDeepLink("storage")
                CacheTracker.trackClickStorage("manage")
            }

            R.id.all_btn -> {
                showClearDialog("data")
                CacheTracker.trackClickStorage("clear_data")
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills sourceFrom, which must happen before it is read for the impression report below.
        ARouter.getInstance().inject(this)
        setTitleRes(R.string.cache_manage_preference)
        setNavigationEnabled(true)
        setStatusBarDarkMode(true)
        setToolbarColor(R.color.toolbar_bg_color)
        titleColor = R.color.toolbar_title_color
        toolbar.setNavigationOnClickListener(BackClickListener(this))
        // Each enabled section gets this activity as click listener; a disabled one has its whole
        // layout set GONE. The draft section also needs a logged-in account.
        if (spaceStrategy.isCacheEnabled()) {
            mViewBinding.clearCacheBtn.setOnClickListener(this)
        } else {
            mViewBinding.clearCache.visibility = View.GONE
        }
        if (spaceStrategy.isVideoEnabled()) {
            mViewBinding.clearVideoCacheBtn.setOnClickListener(this)
        } else {
            mViewBinding.clearVideoCache.visibility = View.GONE
        }
        if (spaceStrategy.isMaterialEnabled()) {
            mViewBinding.clearToolBtn.setOnClickListener(this)
        } else {
            mViewBinding.clearTool.visibility = View.GONE
        }
        if (spaceStrategy.isDraftEnabled() && AccountManager2.getInstance().isLoggedIn()) {
            mViewBinding.clearDraftBtn.setOnClickListener(this)
        } else {
            mViewBinding.clearDraft.visibility = View.GONE
        }
        if (spaceStrategy.isDataEnabled()) {
            mViewBinding.clearAllBtn.setOnClickListener(this)
        } else {
            mViewBinding.clearAll.visibility = View.GONE
        }
        // The four size labels start with a loading text and their buttons start disabled; the
        // all-data button is left as it is.
        val loadingText = getString(R.string.super_zoom_record_load)
        mViewBinding.clearCacheSize.text = loadingText
        mViewBinding.clearVideoCacheSize.text = loadingText
        mViewBinding.clearToolSize.text = loadingText
        mViewBinding.clearDraftSize.text = loadingText
        // These calls must follow the setOnClickListener calls above, since setting a listener on
        // a View makes it clickable again and would undo isClickable = false.
        setButtonState(mViewBinding.clearCacheBtn, false)
        setButtonState(mViewBinding.clearVideoCacheBtn, false)
        setButtonState(mViewBinding.clearToolBtn, false)
        setButtonState(mViewBinding.clearDraftBtn, false)
        // Page impression carrying the source; sensorsEnabled is read at call time.
        val params = HashMap<String, Any>()
        params["source"] = sourceFrom ?: "outside_app"
        val sensorsEnabled = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest(
            "imp_storage", params, null, null, null, null, null, null,
            false, false, true, sensorsEnabled, false, false
        )
        request.sendNow = false
        request.reportIfEnabled()
    }

    override fun onResume() {
        super.onResume()
        // A refresh still running from an earlier resume is left to finish, so coming back to the
        // screen quickly does not start a second one; the cancel below is a no-op on a finished
        // job.
        if (resumeJob?.isActive == true) {
            return
        }
        resumeJob?.cancel()
        // lifecycleScope cancels this job when the activity is destroyed.
        resumeJob = lifecycleScope.launch {
            refreshStorageSizes(this@CacheManagerActivity)
        }
    }

    /**
     * Builds the confirm dialog for one clear type, attaches a ClearConfirmListener for that type,
     * shows it and reports a popup impression.
     */
    private fun showClearDialog(clearType: String) {
        val title: String
        val description: String?
        val positiveText: String
        val negativeText: String
        val negativeButtonColor: Int
        // "data" gets a title, a description and a red negative button carrying the ok text, with
        // cancel as positive; every other type has only a title, ok as positive and negative color
        // 0.
        if (clearType == "data") {
            title = getString(R.string.clear_all_cache_title)
            description = getString(R.string.clear_all_data_dialog_desc)
            negativeButtonColor = resources.getColor(R.color.color_ff003d)
            positiveText = getString(R.string.clear_dialog_cancel_text)
            negativeText = getString(R.string.clear_dialog_ok_text)
        } else {
            title = getString(R.string.clear_dialog_text)
            positiveText = getString(R.string.clear_dialog_ok_text)
            negativeText = getString(R.string.clear_dialog_cancel_text)
            description = null
            negativeButtonColor = 0
        }
        val confirmDialog = CacheConfirmDialog()
        confirmDialog.arguments = Bundle().apply {
            putString("title", title)
            putString("message", description)
            putString("positive", positiveText)
            putString("negative", negativeText)
            // positive_color is 0 for every type.
            putInt("positive_color", 0)
            putInt("negative_color", negativeButtonColor)
        }
        confirmDialog.gravity = Gravity.CENTER
        confirmDialog.listener = ClearConfirmListener(clearType, this)
        confirmDialog.showAsync(
            supportFragmentManager,
            "BaseDialogFragment",
        )
        val params = HashMap<String, Any>()
        params["type"] = clearType
        val sensorsEnabled = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest(
            "imp_storage_popup", params, null, null, null, null, null, null,
            false, false, true, sensorsEnabled, false, false
        )
        request.sendNow = false
        request.reportIfEnabled()
    }

    /**
     * enabled true makes the button clickable with the focused background and red text; false
     * makes it unclickable, unfocused and black at 30 alpha. A null button is ignored.
     */
    fun setButtonState(button: Button?, enabled: Boolean) {
        button?.isClickable = enabled
        button?.setBackgroundResource(if (enabled) R.drawable.cache_btn_focused_bg else R.drawable.cache_btn_unfocused_bg)
        button?.setTextColor(resources.getColor(if (enabled) R.color.color_ff003d else R.color.text_color_black_30alpha))
    }

    /**
     * Same layout that getCustomView2 inflates.
     */
    override fun getLayoutResId(): Int = R.layout.activity_cache_manager

    companion object {
        /**
         * Runs one clear at a time: while clearJob is active a new request is dropped, so a second
         * confirm during a running clear does nothing.
         */
        private fun clearCache(activity: CacheManagerActivity, type: String) {
            if (activity.clearJob?.isActive == true) {
                return
            }
            activity.clearJob?.cancel()
            activity.clearJob = activity.lifecycleScope.launch {
                // Resolves to the clearCache extension imported from app.cache, not to this
                // companion function, which takes two parameters.
                activity.clearCache(type)
            }
        }

        /**
         * Runs refreshSizeAndStatus on the main dispatcher; called only from the job started in
         * onResume.
         */
        private suspend fun refreshStorageSizes(activity: CacheManagerActivity) {
            withContext(Dispatchers.Main) {
                activity.refreshSizeAndStatus()
            }
        }
    }
}
