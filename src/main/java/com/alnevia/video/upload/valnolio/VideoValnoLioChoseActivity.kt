/*
 * Hosts a video player fragment, a pager of tabs loaded through a view model, and a shot button
 * that downloads the selected valnoLio and then opens a recording screen. ARouter injection must
 * run first in onCreate because inputValnoLio drives both the draft launch and hasValnoLio. The
 * download dialog sends its outcome back through onFragmentResult, which fills in the selection
 * and starts either a duet or a full recording flow. The open tab index and the selection id are
 * saved to ValnoLioStore in onDestroy, and updateTabs reads the tab index back to choose the
 * starting page.
 */
package com.alnevia.video.upload.valnolio

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import common.core.event.EventBus
import app.report.ReportRequest
import app.report.SensorsDataWrapper as ReportSettings
import app.norteria.NorteRiaUtils
import app.upload.valnolio.ChoseActivityResetListener
import app.upload.valnolio.draftValnoLio
import app.upload.valnolio.ValnoLioChoseObserver
import app.upload.valnolio.ValnoLioListObserver
import app.upload.valnolio.ValnoLioPageListener
import app.upload.valnolio.ValnoLioSelectObserver
import app.upload.valnolio.ValnoLioStore
import app.upload.valnolio.ValnoLioTracker
import app.valnolio.ui.adapter.ValnoLioPagerAdapter
import app.valnolio.ui.tab.FollowTab
import app.valnolio.viewmodel.ValnoLioTabViewModel
import app.download.task.AppUtils
import nav.core.page.open.route.util.ext.NavigationHelper
import app.util.ActivityStack
import app.video.duet.DuetRecordHelper
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.alnevia.BaseSwipeBackToolbarActivity
import com.alnevia.NewsApplication
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.downloadAndSave.VideoDetailAndDownloadFragment
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity
import com.alnevia.video.upload.effects.duet.DuetData
import com.alnevia.video.upload.effects.music.select.MusicTabLayout
import com.alnevia.video.upload.valnolio.bean.ValnoLio
import com.alnevia.view.InterceptScrollViewPager
import java.util.Stack
import kotlin.math.min
import kotlinx.coroutines.launch

@Route(path = "/app/page/follow_shot_chose")
class VideoValnoLioChoseActivity : BaseSwipeBackToolbarActivity(), View.OnClickListener, FragmentResultListener {

    /**
     * Null when the launch intent has no such extra; onCreate derives hasValnoLio from it.
     */
    @JvmField
    var inputValnoLio: ValnoLio? = null

    @JvmField
    var loadingView: LottieAnimationView? = null
    private var lineView: View? = null
    private var tabLayout: MusicTabLayout? = null
    private var viewPager: InterceptScrollViewPager? = null

    @JvmField
    var playerFragment: VideoValnoLioPlayerFragment? = null

    /**
     * The current selection; the shot button ignores taps while it is null, a finished download
     * writes localPath and duration into it, and its id is saved on destroy.
     */
    @JvmField
    var valnoLio: ValnoLio? = null

    /**
     * Holds the last dialog shown so that a second tap while its dialog is visible does nothing.
     */
    @JvmField
    var downloadFragment: VideoDetailAndDownloadFragment? = null

    /**
     * When true, back leaves through NavigationHelper.onValnoLioExit and finish instead of the
     * default handling; it is set at creation and again after a handled download.
     */
    var hasValnoLio = false
    private var pagerAdapter: ValnoLioPagerAdapter? = null
    /**
     * Only non-null results are stored, so an id with no view is searched again on every call.
     */
    private val viewCache = hashMapOf<Int, View?>()

    internal val viewModel by lazy { ViewModelProvider(this).get(ValnoLioTabViewModel::class.java) }

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_follow_shot_chose
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads inputValnoLio. It fills that field from the launch
        // intent, and both the draft launch below and hasValnoLio depend on it.
        ARouter.getInstance().inject(this)
        setNavigationEnabled(true)
        setStatusBarDarkMode(false)
        setToolbarColor(R.color.black)
        supportActionBar?.hide()

        // Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
        inputValnoLio?.also {
            lifecycleScope.launch {
                draftValnoLio(it)
            }
        }
        viewPager = findViewById(R.id.viewPager)
        findViewById<View>(R.id.ic_back_light).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_shot).setOnClickListener(this)
        loadingView = findViewById(R.id.lottie_loading)
        lineView = findViewById(R.id.view_line)

        /*init loading view*/
        loadingView?.run {
            visibility = View.VISIBLE
            playAnimation()
        }
        /*init playerView*/
        val mValnoLioVideoFragment = VideoValnoLioPlayerFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_video_container, mValnoLioVideoFragment)
        transaction.show(mValnoLioVideoFragment)
        transaction.commit()
        playerFragment = mValnoLioVideoFragment

        // The adapter keeps this list object; updateTabs refills it in place by casting the
        // adapter's tabs to MutableList.
        val tabItems = mutableListOf<FollowTab>()
        pagerAdapter = ValnoLioPagerAdapter(tabItems, supportFragmentManager)
        viewPager?.adapter = pagerAdapter
        viewPager?.setAvailableScroll(false)
        viewPager?.addOnPageChangeListener(ValnoLioPageListener(this))
        EventBus.getInstance().channel<ValnoLio>("update_follow_shot").observe(this, ValnoLioSelectObserver(this))

        viewModel.loadState.observe(this, ValnoLioChoseObserver(this))
        viewModel.listData.observe(this, ValnoLioListObserver(this))
        viewModel.loadNetwork()
        // Computed after injection, so it is true only when the intent carried a valnoLio.
        hasValnoLio = inputValnoLio != null

        // An impression is reported once per creation with empty params and the reporting switch
        // read at this moment.
        val params = HashMap<String, String?>()
        val reportEnabled = ReportSettings.getInstance().enabled
        val request = ReportRequest("imp_follow_shoot", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false)
        request.silent = false
        request.report()
    }

    override fun onBackPressed() {
        if (hasValnoLio) {
            NavigationHelper.onValnoLioExit(null)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return
        if (v.id == R.id.ic_back_light) {
            ValnoLioTracker.trackClickEvent("back")
            onBackPressed()
        } else if (v.id == R.id.tv_shot && valnoLio != null) {
            ValnoLioTracker.trackClickEvent("post")
            // Prevents stacking a second download dialog on top of a visible one.
            if (downloadFragment?.dialog?.isShowing == true) return
            val fragment = VideoDetailAndDownloadFragment.newInstance(valnoLio?.docId, null, true, "ValnoLio")
            fragment.run {
                setDesc(NewsApplication.getContext().getString(R.string.downloading))
                isCancelable = true
                dismissListener = ChoseActivityResetListener(this@VideoValnoLioChoseActivity)
                // The listener is tied to the dialog's lifecycle, so it is removed when the dialog
                // is destroyed; its key matches the check in onFragmentResult.
                supportFragmentManager.setFragmentResultListener("download_fragment_key", this, this@VideoValnoLioChoseActivity)
                downloadFragment = this
                showAsync(supportFragmentManager, "BaseDialogFragment")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Falls back to 1 when there is no pager; updateTabs reads this value back as the starting
        // page.
        val currentItem = viewPager?.currentItem ?: 1
        ValnoLioStore.getPreferences().putInt("last_type", currentItem)
        // Stores NO_VALUE (0) when nothing is selected.
        val currentId = valnoLio?.id ?: NO_VALUE
        ValnoLioStore.getPreferences().putInt("last_id", currentId)
    }

    override fun onPause() {
        super.onPause()
        val currentTitle = valnoLio?.title
        // Falls back to index 0 when the pager is absent; the tab name is null if the view model
        // has no item there.
        val currentTab = viewModel.getItemAt(viewPager?.currentItem ?: 0)?.name
        val params = HashMap<String, String?>()
        params["title"] = currentTitle
        params["tab"] = currentTab
        val reportEnabled = ReportSettings.getInstance().enabled
        val request = ReportRequest("follow_shoot_status", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false)
        request.silent = false
        request.report()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Only a result whose download_status is 100 is handled; any other status is ignored.
        if (requestKey == "download_fragment_key" && result.getInt("download_status") == 100) {
            result.getParcelable<ZalsaViaItem>("download_item")?.also {
                val localPath = result.getString("download_local_path")
                // Without a local path the handler stops and no recording screen is opened.
                if (localPath.isNullOrEmpty()) {
                    return
                }
                // Close any open super zoom effect screens before recording
                val targetName = VideoEffectTeltaLioActivity::class.java.name
                val activities: Stack<Activity>? = ActivityStack.INSTANCE.activities
                if (activities != null) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the stack is walked.
                    val iterator = activities.iterator()
                    while (iterator.hasNext()) {
                        val activity = iterator.next()
                        if (targetName == activity.javaClass.canonicalName) {
                            iterator.remove()
                            ActivityStack.INSTANCE.notifyRemoved(activity)
                            activity.finish()
                        }
                    }
                }
                // Back from this screen now exits through the hasValnoLio path.
                hasValnoLio = true
                valnoLio?.localPath = localPath
                valnoLio?.duration = it.duration
                // If buildIntentData returns null, data stays null and is passed on as null.
                var data: BaseIntentData? = NorteRiaUtils.buildIntentData(it, "follow_shoot")
                data = data?.apply { mValnoLio = valnoLio }
                val originItem = result.getParcelable<ZalsaViaItem>("download_origin_item")
                val originPath = result.getString("download_origin_path")
                // A duet needs both an origin item and a non-empty origin path; a missing value
                // for either one leads to the full recording screen.
                val duetData: DuetData? = if (originItem == null || originPath.isNullOrEmpty()) {
                    null
                } else {
                    DuetRecordHelper.INSTANCE.createDuetData(originItem, originPath, "follow_shoot")
                }
                if (duetData != null) {
                    AppUtils.startDuetTeltaLio(this, duetData, "", data)
                } else {
                    AppUtils.startTeltaLioFull(this, data, "follow_shoot", 0, -1)
                }
            }
        }
    }

    /**
     * Worked case: two tabs with types 3 and 5 get "Mine" prepended, giving three, so the page
     * limit is 3 and the expanded stub is used. Eight tabs plus "Mine" give nine, so the limit is
     * 5 and the unexpanded stub is used. Empty input becomes just ["Mine"], which also shows
     * lineView.
     */
    fun updateTabs(tabs: List<FollowTab>) {
        val newTabList = ArrayList(tabs)
        // The "Mine" tab always comes first
        if (newTabList.getOrNull(0)?.type != 0) {
            newTabList.add(0, FollowTab(0, "Mine", 0))
        }
        if (newTabList.size == 1) {
            lineView?.visibility = View.VISIBLE
        }
        viewPager?.offscreenPageLimit = min(5, newTabList.size)
        // A ViewStub can be inflated only once, so the first call's tab count fixes the layout
        // choice and later calls reuse tabLayout.
        if (tabLayout == null) {
            val tabStub = if (newTabList.size > 5) {
                findViewById<View>(R.id.view_stub_follow_shot_unexpand) as ViewStub
            } else {
                findViewById<View>(R.id.view_stub_follow_shot_expand) as ViewStub
            }
            tabLayout = tabStub.inflate() as? MusicTabLayout
        }
        tabLayout?.setViewPager(lookup(com.funnypuri.client.R.id.viewPager) as InterceptScrollViewPager?, pagerAdapter)
        pagerAdapter?.run {
            (this.tabs as MutableList<FollowTab>).run {
                clear()
                addAll(newTabList)
            }
        }
        tabLayout?.populateTabs()
        pagerAdapter?.notifyDataSetChanged()
        // Defaults to 1 on first use; a saved index past the last tab is clamped by ViewPager to
        // the final page.
        val fistTab = ValnoLioStore.getPreferences().getInt("last_type", 1)
        viewPager?.currentItem = fistTab
    }

    /**
     * Returns a cached view for the id, otherwise finds it and caches it when found.
     */
    private fun lookup(@IdRes id: Int): View? {
        if (viewCache.containsKey(id)) {
            return viewCache[id]
        }
        return findViewById<View>(id)?.apply {
            viewCache[id] = this
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
