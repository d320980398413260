/*
 * A profile page fragment with a collapsing app bar, a row of tabs for works, likes and an
 * optional analysis page, and a ViewPager2 whose pages are grid views built here through the
 * adapter delegate. onCreate reads arguments, onCreateView inflates the layout once and reuses it,
 * and onViewCreated runs setupViews to wire the toolbar, tab clicks and pull-to-refresh.
 * setupPager comes after the view exists, since it observes with viewLifecycleOwner and looks up
 * views. It creates the works and likes view models, picks an adapter from remote config, mirrors
 * page changes into the tabs and starts loading. All view lookups go through viewCache, which
 * onDestroyView clears, and app bar offsets decide whether refresh is enabled and whether the
 * header shows.
 */
package app.me.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.alnevia.BaseFragment
import app.abtest.RemoteConfigHelper
import app.follow.anim.FollowThemeHelper
import app.feed.diff.ZalsaViaDiffCallback
import app.mepage.analysis.AnalysisViewModel
import app.mepage.flowview.DataCenterAdapter
import app.mepage.flowview.ZalsaViaAdapter
import app.pair.StringPair as ReportHelper
import app.profile.ProfileEntryHelper
import app.mepage.userdraft.UserVideoViewModelFactory
import app.util.CoroutineUtils
import app.util.MainHandler
import app.util4.DisplayUtils

import com.google.android.material.appbar.AppBarLayout
import com.alnevia.BaseActivity
import com.funnypuri.client.R
import com.alnevia.mepage.viewmodel.UserVideoViewModel
import com.alnevia.view.AccountRootView
import com.alnevia.view.LightDefaultEmptyView
import com.alnevia.view.VpSwipeRefreshLayout
import com.alnevia.view.flowview.ZalsaViaView
import com.alnevia.view.videoedit.VideoUploadingView

import java.util.Locale

/*
* 作用 : 定义了MePageFragment页面
* */

@Suppress("SameParameterValue")
open class MePageFragment : BaseFragment(),
        AppBarLayout.OnOffsetChangedListener,
        ZalsaViaAdapter.ViewDelegate {
    /**
     * Read from the "arg_slide_left_second_enable" argument in onCreate; setSlideEnabled passes it
     * to setCanSlide on every tab change, so this flag alone decides sliding whatever tab is
     * shown.
     */
    var slideLeftSecondEnabled = false

    @JvmField
    var currentPage = 0

    /**
     * Inflated only once and kept for the fragment's lifetime; onOffsetChanged returns early while
     * it is null.
     */
    private var rootView: ViewGroup? = null
    private var accountRootView: AccountRootView? = null
    /**
     * Its enabled flag follows the app bar, so pull-to-refresh works only while the bar is fully
     * expanded (offset 0).
     */
    private var refreshLayout: VpSwipeRefreshLayout? = null
    var savedTabIndex = defaultTab

    @JvmField
    var uploadingView: VideoUploadingView? = null

    /**
     * The stub is inflated on the first call and the result kept; caching matters because an
     * inflated ViewStub leaves the layout, so a second lookup of R.id.stub_view_upload would find
     * nothing. Returns null when the fragment has no view.
     */
    fun getUploadingView(): VideoUploadingView? {//得到正在上传的视频

        if (uploadingView == null) {
            uploadingView = view?.findViewById<ViewStub>(R.id.stub_view_upload)?.inflate() as VideoUploadingView?
        }
        return uploadingView
    }

    /**
     * Both stay null until setupPager runs, so refreshWorks and refreshLikes do nothing before
     * that.
     */
    var worksViewModel: UserVideoViewModel? = null//作品ViewModel
    var likesViewModel: UserVideoViewModel? = null//点赞ViewModel

    private var visibleToUser = false//是否可见

    /**
     * Maps a view id to the view found under the fragment's view; cleared in onDestroyView so
     * later lookups resolve again.
     */
    private val viewCache = mutableMapOf<Int, View>()//缓存

    /**
     * From the "source" argument; if arguments exist but lack the key, getString leaves it null.
     * setupPager passes it to the report helper.
     */
    @JvmField internal var source: String? = ""

    /**
     * Replaced in setupPager; createView builds each page's scroll key from it.
     */
    @JvmField
    var userId = ""//代表当前的用户Id

    var trackId: String? = ""

    /** Height of the follow bar plus 49dp, less 1px; measured after layout (FollowHeightRunnable). */
    @JvmField
    var followBarHeight = 0

    /**
     * Created on first use only, from the analysis adapter or when page 2 is selected; scoped to
     * this fragment through ViewModelProvider.
     */
    private val analysisViewModel by lazy {//分析数据ViewModel，按需加载
        ViewModelProvider(this)[AnalysisViewModel::class.java]//得到AnalysisViewModel实例
    }

    /**
     * Passed as the column count to every page built in createFlowView.
     */
    val spanCount = 3//列数

    companion object {
        /**
         * Pager index of the works page.
         */
        const val defaultTab = 0       //我发布的视频:0
    }

    private var lastTab: Int? = defaultTab

    override fun onCreate(savedInstanceState: Bundle?) {//创建
        super.onCreate(savedInstanceState)
        // Without arguments, source stays "" and the slide flag stays false.
        arguments?.let {
            source = it.getString("source")
            slideLeftSecondEnabled = it.getBoolean("arg_slide_left_second_enable", false)
        }
    }

    override fun onCreateView(//创建View
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Later calls reuse the same tree, first detaching it from its old parent, since a view
        // can have only one parent and adding it to a new container would otherwise fail.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_me, container, false) as ViewGroup
            accountRootView = rootView?.findViewById(R.id.account_my_root)
            refreshLayout = rootView?.findViewById<VpSwipeRefreshLayout>(
                R.id.account_refresh_layout
            )//刷新布局


        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView
    }

    override fun onDestroyView() {//页面被销毁时
        super.onDestroyView()
        // The slide callback and offset listener are removed before the cache is cleared, so the
        // same AppBarLayout that got the listener in setupViews is the one it is taken from.
        accountRootView?.apply {
            setSlideCallback(null)
        }
        findViewCached<AppBarLayout>(R.id.app_bar_layout).removeOnOffsetChangedListener(this)
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {//页面加载
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Clears the spinner only when it is showing.
     */
    fun stopRefreshing() {//停止刷新
        refreshLayout?.run {
            if (isRefreshing)
                setRefreshing(false)
        }
    }

    /**
     * Gives the status-bar spacer the status bar's height and pads the toolbar top by the same
     * amount, so toolbar content sits below the status bar.
     */
    open fun setupViews() {
        //setup toolbar
        val statusBarHeight = CoroutineUtils.getStatusBarHeight(requireContext())

        findViewCached<View>(R.id.v_status_bar).layoutParams.height =
            statusBarHeight
        findViewCached<Toolbar>(R.id.toolbar).setPadding(
            0,
            statusBarHeight,
            0,
            0
        )
        // Paired with the removal in onDestroyView.
        findViewCached<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(this) //添加偏移改变监听器

        // The works tab starts selected, matching the pager's first page.
        findViewCached<TextView>(R.id.tv_video).isSelected = true
        findViewCached<TextView>(R.id.tv_video).setOnClickListener(MyWorksTabClickListener(this))
        findViewCached<TextView>(R.id.tv_likes).setOnClickListener(MyLikesTabClickListener(this))
        findViewCached<TextView>(R.id.tv_analysis).setOnClickListener(AnalysisTabClickListener(this))//为分析页面设置监听器

        // Posted so it runs after layout, when rl_follow has a measured height.
        findViewCached<RelativeLayout>(R.id.rl_follow).post(FollowHeightRunnable(this)) //在布局完成后执行
        refreshLayout?.run {
            // Sets where the refresh spinner starts and ends, from dimension resources.
            setProgressViewOffset(
                false,
                resources.getDimensionPixelOffset(R.dimen.home_video_refresh_top),
                resources.getDimensionPixelOffset(R.dimen.home_video_refresh_bottom)
            )
            setColorSchemeResources(R.color.refresh_swipe_layout_background)
            FollowThemeHelper.setupRefreshLayout(this)
            setOnRefreshListener(MeRefreshListener(this@MePageFragment))
        }
    }

    /**
     * Becoming visible refreshes both lists; becoming hidden posts LimitRefreshRunnable on the
     * main handler after 2000 ms.
     */
    open fun onVisibilityChanged(visible: Boolean) {//可见性改变
        if (visible) {
            visibleToUser = true
            refreshLikes()
            refreshWorks()
        } else {
            MainHandler.postDelayed(
                LimitRefreshRunnable(this),
                2000L
            )
        }
    }

    /**
     * Scrolls the likes page (pager index 1) to the top, then starts a refresh load; pageView
     * yields null when that page is not laid out, and the scroll is then skipped.
     */
    fun refreshLikes() {
        likesViewModel?.let {
            // 滚动到顶部
            (pageView(findViewCached<ViewPager2>(R.id.viewPager), 1) as? ZalsaViaView)?.let { flowView ->
                flowView.recyclerView.scrollToPosition(0)
            }
            // Skipped while a load is running, so repeated visibility changes don't start
            // overlapping loads.
            if (!it.isNetworkLoading()) {
                it.isRefresh = true
                it.launchNetworkLoad()
            }
        }
    }

    /**
     * Same as refreshLikes, for the works page at pager index 0.
     */
    fun refreshWorks() {
        worksViewModel?.let {
            // 滚动到顶部
            (pageView(findViewCached<ViewPager2>(R.id.viewPager), 0) as? ZalsaViaView)?.let { flowView ->
                flowView.recyclerView.scrollToPosition(0)
            }
            if (!it.isNetworkLoading()) {
                it.isRefresh = true
                it.launchNetworkLoad()
            }
        }
    }


    /**
     * A null or empty user id finishes the host activity and nothing else is set up.
     */
    fun setupPager(userId: String?, trackId: String?, isMine: Boolean) {

        // create viewModel and initialize data
        // init viewpager
        if (userId.isNullOrEmpty()) {
            activity?.finish()
            return
        }
        this.userId = userId
        this.trackId = trackId
        val fixSource = source
        val fixTrackId = trackId
        // Both view models share one report helper built from the trackId parameter and the source
        // argument.
        val reportHelper = ReportHelper(fixTrackId, fixSource)
        // The third argument picks the list: 0 for works here, 1 for likes below.
        val worksViewModel =
            UserVideoViewModelFactory.getOrCreate(this, userId, 0, reportHelper, isMine)
        lifecycle.addObserver(worksViewModel)
        // Observed with the fragment as owner, so the count keeps updating tab text for the
        // fragment's whole lifetime, not just its view's.
        worksViewModel.worksCount.observe(this, {
            setWorksCount(it)
        })
        worksViewModel.stateLiveData.observe(viewLifecycleOwner, {
        })
        this.worksViewModel = worksViewModel


        val likesViewModel =
            UserVideoViewModelFactory.getOrCreate(this, this.userId, 1, reportHelper, isMine)
        lifecycle.addObserver(likesViewModel)
        // A null count becomes a null string, which setLikesCount shows as "0".
        likesViewModel.likesCount.observe(this, {
            setLikesCount(it?.toString())
        })
        this.likesViewModel = likesViewModel


        var isAnalysisEnable = false

        // The analysis page appears only on one's own profile and only when the "my_analysis"
        // remote entry is enabled.
        if (isMine) { //我的下的数据中心入口
            isAnalysisEnable = RemoteConfigHelper.configStore.getConfig(
                "my_analysis",
                RemoteConfigHelper.EntranceSimpleConfig::class.java
            ).isEnabled()
        }
        if (isAnalysisEnable) {

            findViewCached<TextView>(R.id.tv_analysis).visibility = View.VISIBLE
            findViewCached<View>(R.id.view_analysis_space).visibility = View.VISIBLE
            // The data-center adapter gets the analysis view model as well, giving it the extra
            // page; in both branches the fragment is passed for the first two parameters.
            findViewCached<ViewPager2>(R.id.viewPager).adapter = DataCenterAdapter(
                this, this,
                arrayListOf(worksViewModel, likesViewModel), analysisViewModel
            )
        } else {
            findViewCached<TextView>(R.id.tv_analysis).visibility = View.GONE
            findViewCached<View>(R.id.view_analysis_space).visibility = View.GONE
            findViewCached<ViewPager2>(R.id.viewPager).adapter = ZalsaViaAdapter(
                this, this,
                arrayListOf(worksViewModel, likesViewModel)//设置Adapter
            )
        }

        // Keeps tab selection in step with swipes; e.g. swiping to page 1 selects tv_likes, clears
        // the other two, turns off the first-item flag and tells the likes view model its tab is
        // selected.
        findViewCached<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(//为页面注册改变监听器
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {//当position发生改变时
                    when (position) {
                        0 -> { //我发布的视频
                            findViewCached<TextView>(R.id.tv_video).isSelected = true
                            findViewCached<TextView>(R.id.tv_likes).isSelected = false
                            findViewCached<TextView>(R.id.tv_analysis).isSelected = false
                            setSlideEnabled(true)
                            this@MePageFragment.worksViewModel?.onTabSelected()
                        }
                        1 -> { //我的点赞
                            findViewCached<TextView>(R.id.tv_video).isSelected = false
                            findViewCached<TextView>(R.id.tv_likes).isSelected = true
                            findViewCached<TextView>(R.id.tv_analysis).isSelected = false
                            setSlideEnabled(false)
                            this@MePageFragment.likesViewModel?.onTabSelected()
                        }
                        2 -> {//数据中心
                            findViewCached<TextView>(R.id.tv_video).isSelected = false
                            findViewCached<TextView>(R.id.tv_likes).isSelected = false
                            findViewCached<TextView>(R.id.tv_analysis).isSelected = true
                            setSlideEnabled(false)
                            analysisViewModel?.let {
                                // Reports whether month data has already loaded when the analysis
                                // page is shown.
                                DataCenterTracker.impMyAnalysis(it.monthData.value != null)//埋点
                            }
                        }
                    }
                }
            })

        // Works gets a cache load before its network load; likes loads from the network only.
        worksViewModel?.apply { launchCacheLoad() }
        worksViewModel?.apply { launchNetworkLoad() }
        likesViewModel?.apply { launchNetworkLoad() }
    }

    /**
     * The settings icon follows the system night mode, not isOnLightBackground, which only sets
     * the status bar mode.
     */
    open fun updateIconsForTheme(isOnLightBackground: Boolean) {
        (activity as BaseActivity?)?.setStatusBarDarkMode(isOnLightBackground)
        if ((resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES) {
            findViewCached<ImageView>(R.id.to_setting_page).setImageResource(R.drawable.ic_setting_white)
        } else {
            findViewCached<ImageView>(R.id.to_setting_page).setImageResource(R.drawable.ic_setting_black)
        }

        findViewCached<ImageView>(R.id.ic_back_light).apply {
            setImageResource(R.drawable.ic_back_dark_new)
        }
    }


    /**
     * Only the first-item flag depends on the tab; setCanSlide always gets slideLeftSecondEnabled.
     */
    fun setSlideEnabled(enable: Boolean) {
        accountRootView?.setIsFirstItem(enable)
        accountRootView?.setCanSlide(slideLeftSecondEnabled)
    }

    fun setLikesCount(count: String?) {
        // Trims the input and falls back to "0" when nothing is left; e.g. " 1 " becomes "1", and
        // null or "  " becomes "0". No check that the text is a number.
        val likesCount = count?.trim()?.toString().run {
            if (this.isNullOrEmpty())
                "0"
            else
                this      // use this string directly, should be number string
        }

        // Only the exact string "1" picks the singular text; "0", "12" or "1.2k" all use the other
        // one.
        if (likesCount == "1") {
            findViewCached<TextView>(R.id.tv_likes).text =
                resources.getString(R.string.user_likes_one, likesCount)
        } else {
            findViewCached<TextView>(R.id.tv_likes).text =
                resources.getString(R.string.user_likes_other, likesCount)
        }
    }

    fun setWorksCount(count: Int) {
        // Plural form is chosen by count, and the number is formatted with Locale.US so digits
        // stay ASCII; e.g. count 1 takes the "one" quantity in English.
        findViewCached<TextView>(R.id.tv_video).text =
            String.format(
                Locale.US, resources.getQuantityString(
                    R.plurals.user_works,
                    count
                ),
                count
            )
    }


    // ZalsaViaAdapter.ViewDelegate
    override fun createView(position: Int): ZalsaViaView {
        // Each page gets a scroll key from userId and its position and preloads 12 items; position
        // 0 is fed by the works view model and any other position by likes, including 2 if an
        // adapter asks for it.
        val fixProfileId = userId
        val flowView = createFlowView(position)
        flowView.run {
            val key = ProfileEntryHelper.INSTANCE.buildUserKey(fixProfileId, position)

            setScrollEventIdForAutoScroll(key)
            setPreloadNumber(12)
            setAutoScrollListener(FlowScrollListener(this@MePageFragment))
        }
        lifecycle.addObserver(flowView)
        if (position == 0) {
            flowView.setCallBack(worksViewModel)
        } else {
            flowView.setCallBack(likesViewModel)
        }
        return flowView
    }

    /**
     * Pages use layout type 1 and spanCount columns; the empty view fills two thirds of screen
     * height, e.g. 1600 px on a 2400 px screen, and is null when there is no activity.
     */
    open fun createFlowView(position: Int): ZalsaViaView {
        val activity = activity as FragmentActivity?
        val config = ZalsaViaView.ViewConfig()
        config.layoutType = 1
        config.spanCount = spanCount
        config.emptyView = activity?.run {
            val emptyView = LightDefaultEmptyView(this)
            emptyView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    height = this@run.resources.displayMetrics.heightPixels * 2 / 3
                }
            if (position == 0) {
                emptyView.emptyImageResId = R.drawable.ic_no_works
                emptyView.emptyTipResId = R.string.msg_no_more
            } else {
                emptyView.emptyImageResId = R.drawable.ic_no_like
                emptyView.emptyTipResId = R.string.user_likes_empty
            }
            emptyView
        }
        val flowView = ZalsaViaView(
            activity,
            config
        )
        // Pull-to-refresh inside pages is off; the fragment's refresh layout handles it.
        flowView.setRefreshEnabled(false)
        flowView.setDiffCallback(ZalsaViaDiffCallback())
        return flowView
    }

    /**
     * Hook for subclasses, called with the absolute offset on every app bar change.
     */
    open fun onAppBarOffset(offset: Int) {
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {//获取app栏的偏移量
        if (rootView == null) return

        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses.
        refreshLayout?.isEnabled = verticalOffset == 0


        val totalScrollRange = appBarLayout.totalScrollRange
        val offsetAbs = Math.abs(verticalOffset)
        val threshold = DisplayUtils.dpToPxWithMetrics(20f)

        onAppBarOffset(offsetAbs)
        // With a 300 px range and a 60 px threshold (20 dp at 3x), offset 300 hides the header and
        // 200 shows it (260 < 300). At 250 neither branch runs, so the header keeps its last
        // state, which stops flicker near the top.
        when {
            offsetAbs >= totalScrollRange -> {
                updateIconsForTheme(true)
                findViewCached<LinearLayout>(R.id.head_layout).setVisibility(View.INVISIBLE)
            }
            offsetAbs + threshold < totalScrollRange -> {
                updateIconsForTheme(true)
                findViewCached<LinearLayout>(R.id.head_layout).setVisibility(View.VISIBLE)
            }
        }
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    @Suppress("UNCHECKED_CAST")
    open fun <T : View> findViewCached(id: Int): T {//通过id找到View
        // Only found views are cached; a missing id is looked up again on the next call.
        var viewCached = viewCache[id]
        if (viewCached == null) {
            viewCached = view?.findViewById(id)
            viewCached?.run {
                viewCache[id] = this
            }
        }
        // The cast is unchecked, so asking for the wrong view type fails at the caller, not here.
        return viewCached as T
    }
}

/** The page view at index of a ViewPager2 (its inner RecyclerView's item), or null when not laid out. */
private fun pageView(pager: ViewPager2, index: Int): View? =
    (pager.getChildAt(0) as? androidx.recyclerview.widget.RecyclerView)?.layoutManager?.findViewByPosition(index)
