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
import app.deeplink.DeepLinkRouter
import common.core.event.EventBus
import app.report.ReportRequest
import app.report.SensorsDataWrapper as ReportSettings
import app.norteria.NorteRiaUtils
import app.upload.valnolio.ChoseActivityResetListener
import app.upload.valnolio.DraftValnoLioCoroutine
import app.upload.valnolio.ValnoLioChoseObserver
import app.upload.valnolio.ValnoLioListObserver
import app.upload.valnolio.ValnoLioPageListener
import app.upload.valnolio.ValnoLioSelectObserver
import app.upload.valnolio.ValnoLioStore
import app.upload.valnolio.ValnoLioTracker
import app.upload.valnolio.adapter.ValnoLioPagerAdapter
import app.upload.valnolio.tab.ValnoLioTabItem
import app.util.ActivityStack
import app.video.duet.DuetRecordHelper
import com.airbnb.lottie.LottieAnimationView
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
import valnolio.viewmodel.ValnoLioListViewModel
import java.util.Stack
import kotlin.math.min
import kotlinx.coroutines.launch

class VideoValnoLioChoseActivity : BaseSwipeBackToolbarActivity(), View.OnClickListener, FragmentResultListener {

    @JvmField
    var inputValnoLio: ValnoLio? = null

    private var loadingView: LottieAnimationView? = null
    private var lineView: View? = null
    private var tabLayout: MusicTabLayout? = null
    private var viewPager: InterceptScrollViewPager? = null

    private var playerFragment: VideoValnoLioPlayerFragment? = null

    private var valnoLio: ValnoLio? = null

    private var downloadFragment: VideoDetailAndDownloadFragment? = null

    var hasValnoLio = false
    private var pagerAdapter: ValnoLioPagerAdapter? = null
    private val viewCache = hashMapOf<Int, View?>()

    private val viewModel by lazy { ViewModelProvider(this).get(ValnoLioListViewModel::class.java) }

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

        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        inputValnoLio?.also {
            lifecycleScope.launch {
                DraftValnoLioCoroutine(it).execute()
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

        val tabItems = mutableListOf<ValnoLioTabItem>()
        pagerAdapter = ValnoLioPagerAdapter(tabItems, supportFragmentManager)
        viewPager?.adapter = pagerAdapter
        viewPager?.setAvailableScroll(false)
        viewPager?.addOnPageChangeListener(ValnoLioPageListener(this))
        EventBus.getInstance().channel<Any>("update_follow_shot").observe(this, ValnoLioSelectObserver(this))

        viewModel.stateLiveData.observe(this, ValnoLioChoseObserver(this))
        viewModel.listLiveData.observe(this, ValnoLioListObserver(this))
        viewModel.requestValnoLioList()
        // Decides back handling: when set, back reports an exit and finishes instead of running
        // the default behaviour.
        hasValnoLio = inputValnoLio != null

        val params = HashMap<String, String?>()
        val reportEnabled = ReportSettings.getInstance().enabled
        val request = ReportRequest("imp_follow_shoot", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false)
        request.isRealTime = false
        request.report()
    }

    override fun onBackPressed() {
        if (hasValnoLio) {
            DeepLinkRouter.reportExit(this, null, "follow_shoot")
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        v ?: return
        if (v.id == R.id.ic_back_light) {
            ValnoLioTracker.trackClickEvent("back")
            onBackPressed()
        } else if (v.id == R.id.tv_shot && valnoLio != null) {
            ValnoLioTracker.trackClickEvent("post")
            // Stops a second download dialog from opening while one is still showing.
            if (downloadFragment?.dialog?.isShowing == true) return
            val fragment = VideoDetailAndDownloadFragment.newInstance(valnoLio?.docId, null, true, "ValnoLio")
            fragment.run {
                setDesc(NewsApplication.getContextHolder().getString(R.string.downloading))
                isCancelable = true
                dismissListener = ChoseActivityResetListener(this@VideoValnoLioChoseActivity)
                // The dialog fragment is the lifecycle owner, so the result listener lives only as
                // long as that fragment.
                supportFragmentManager.setFragmentResultListener("download_fragment_key", this, this@VideoValnoLioChoseActivity)
                downloadFragment = this
                showAsync(supportFragmentManager, "BaseDialogFragment")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saved for updateTabs to restore. 1 is used when there is no pager.
        val currentItem = viewPager?.currentItem ?: 1
        ValnoLioStore.getPreferences().putInt("last_type", currentItem)
        // NO_VALUE (0) is stored when no follow shot is selected.
        val currentId = valnoLio?.id ?: NO_VALUE
        ValnoLioStore.getPreferences().putInt("last_id", currentId)
    }

    override fun onPause() {
        super.onPause()
        val currentTitle = valnoLio?.title
        // Falls back to the first tab when there is no pager.
        val currentTab = viewModel.getItem(viewPager?.currentItem ?: 0)?.title
        val params = HashMap<String, String?>()
        params["title"] = currentTitle
        params["tab"] = currentTab
        val reportEnabled = ReportSettings.getInstance().enabled
        val request = ReportRequest("follow_shoot_status", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false)
        request.isRealTime = false
        request.report()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Only status 100 goes on to recording; every other status is ignored.
        if (requestKey == "download_fragment_key" && result.getInt("download_status") == 100) {
            result.getParcelable<ZalsaViaItem>("download_item")?.also {
                val localPath = result.getString("download_local_path")
                // With no local file there is nothing to record against, so nothing is opened.
                if (localPath.isNullOrEmpty()) {
                    return
                }
                // Close any open super zoom effect screens before recording
                val targetName = VideoEffectTeltaLioActivity::class.java.name
                val activities: Stack<Activity>? = ActivityStack.activities
                if (activities != null) {
                    // Removing through the iterator keeps the stack walk from failing while
                    // entries are taken out mid-loop.
                    val iterator = activities.iterator()
                    while (iterator.hasNext()) {
                        val activity = iterator.next()
                        if (targetName == activity.javaClass.canonicalName) {
                            iterator.remove()
                            ActivityStack.onActivityRemoved(activity)
                            activity.finish()
                        }
                    }
                }
                // From here on, back goes through the exit branch even if no follow shot was
                // passed in.
                hasValnoLio = true
                valnoLio?.localPath = localPath
                valnoLio?.duration = it.duration
                var data: BaseIntentData? = NorteRiaUtils.buildIntentData(it, "follow_shoot")
                data = data?.apply { mValnoLio = valnoLio }
                val originItem = result.getParcelable<ZalsaViaItem>("download_origin_item")
                val originPath = result.getString("download_origin_path")
                // Duet needs both the original item and its path; if either is missing, the plain
                // recorder opens instead.
                val duetData: DuetData? = if (originItem == null || originPath.isNullOrEmpty()) {
                    null
                } else {
                    DuetRecordHelper.instance.buildDuetData(originItem, originPath, "follow_shoot")
                }
                if (duetData != null) {
                    DeepLinkRouter.openDuet(this, duetData, "", data)
                } else {
                    DeepLinkRouter.openRecord(this, data, "follow_shoot", 0)
                }
            }
        }
    }

    fun updateTabs(tabs: List<ValnoLioTabItem>) {
        val newTabList = ArrayList(tabs)
        // The "Mine" tab always comes first
        if (newTabList.getOrNull(0)?.id != 0) {
            newTabList.add(0, ValnoLioTabItem(0, "Mine", 0))
        }
        if (newTabList.size == 1) {
            lineView?.visibility = View.VISIBLE
        }
        // At most 5 pages are kept offscreen: 8 tabs give 5, and 3 tabs give 3.
        viewPager?.offscreenPageLimit = min(5, newTabList.size)
        // A ViewStub inflates only once, so the first call fixes the layout: more than 5 tabs
        // picks the unexpanded stub.
        if (tabLayout == null) {
            val tabStub = if (newTabList.size > 5) {
                findViewById<View>(R.id.view_stub_follow_shot_unexpand) as ViewStub
            } else {
                findViewById<View>(R.id.view_stub_follow_shot_expand) as ViewStub
            }
            tabLayout = tabStub.inflate() as? MusicTabLayout
        }
        tabLayout?.setupViewPager(lookup(com.funnypuri.client.R.id.viewPager) as InterceptScrollViewPager?, pagerAdapter)
        pagerAdapter?.run {
            (this.tabs as MutableList).run {
                clear()
                addAll(newTabList)
            }
        }
        tabLayout?.refresh()
        pagerAdapter?.notifyDataSetChanged()
        // Reopens the tab saved in onDestroy. The default 1 matches the default written there.
        val fistTab = ValnoLioStore.getPreferences().getInt("last_type", 1)
        viewPager?.currentItem = fistTab
    }

    private fun lookup(@IdRes id: Int): View? {
        // A cached id is returned even if its value is null. A failed findViewById is never
        // cached, so it is tried again on the next call.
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
