/*
 * Tracks the game page's list state. Cache, server and history loads each mark a key in
 * loadedState and call checkLoadAll, which sets loadingFinished once all three have reported,
 * first filling an empty list with preset data. refresh and loadMore both call loadNetwork, and
 * autoRefresh records which of them ran last.
 */
package app.homepage.webgame.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.source.CacheDataSource
import app.cache.store.BaseListViewModel
import app.coroutine.CoroutineProvider
import app.game.GameListRequest
import app.cache.model.GameEntity
import app.game.util.GamePrefs
import app.report.game.GameReporter
import app.homepage.webgame.history.GameHistoryRepository
import app.util.delayCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 【模块标签】游戏页数据
 * 1、接口对接；
 * 2、数据缓存；
 * 3、数据刷新；
 */
class GameViewModel : BaseListViewModel<GameEntity>() {

    /**
     * One hour in milliseconds (60 × 60 × 1000 = 3,600,000); a non-swipe refresh reloads only
     * after this much time since the last refresh.
     */
    private val cacheExpiredTime = 60 * 60 * 1000L
    private val firstPageDelay = 1000L
    /**
     * elapsedRealtime of the last refresh; 0 means refresh has not run yet, and then a non-swipe
     * call does nothing.
     */
    private var lastTime = 0L
    private var autoRefresh = false

    /** 历史记录 */
    val historyData = MutableLiveData<List<GameEntity>>()

    /** 加载完成 */
    val loadingFinished = MutableLiveData<Boolean>()

    @JvmField internal val isLoading = AtomicBoolean(false)
    /**
     * Keys 1 (cache), 2 (server) and 3 (history) are set as each source reports; repeated reports
     * keep the size at 3.
     */
    private val loadedState = mutableMapOf<Int, Boolean>()

    /** 是否是页面第一次打开 */
    val firstOpenData = MutableLiveData(false)

    /**
     * One lazy request object serves as the list's data source and supplies the preset data in
     * checkLoadAll.
     */
    private val tabInfo by lazy { GameListRequest() }
    override val dataSource: CacheDataSource<List<GameEntity>> get() = tabInfo

    /** 列表有变化时重新计算每个条目的位置 */
    override fun setList(data: List<GameEntity>, forceUpdate: Boolean) {
        // An equal list returns before super.setList, so nothing is renumbered or published.
        if (data != listData.value) {
            val size = data.size - 1
            var delta = 0
            // Normal channel entries keep their index; every other entry gets its index minus the
            // normal entries before it, e.g. [normal, normal, A, B] gives 0, 1, 0, 1.
            for (i in 0..size) {
                val entity = data[i]
                if (entity.isNormalChannel()) {
                    delta++
                    entity.position = i
                } else {
                    entity.position = i - delta
                }
            }
        } else return
        super.setList(data, forceUpdate)
    }

    /** 加载完成1: 缓存 */
    override suspend fun onCacheLoaded() {
        loadedState[1] = true
        checkLoadAll()
    }

    /** 加载完成2: 服务器 */
    override suspend fun onRemoteLoaded() {
        loadedState[2] = true
        checkLoadAll()
    }

    /** 加载完成3: 历史 */
    fun loadHistoryData() {
        viewModelScope.launch {
            val data = GameHistoryRepository.loadHistory()
            // History is published only when non-empty, but key 3 is marked either way so an empty
            // history cannot block loadingFinished.
            if (data?.isNotEmpty() == true) historyData.value = data
            loadedState[3] = true
            checkLoadAll()
        }
    }

    /** 三项都加载完成后，通知加载结束；列表为空时先加载预置数据 */
    suspend fun checkLoadAll() {
        if (loadedState.size != 3) return
        if (listData.value?.isNotEmpty() == true) {
            loadingFinished.value = true
            return
        }
        // Preset data goes straight into listData, so setList's renumbering does not run;
        // loadingFinished is set whether or not presets exist.
        val pre = tabInfo.loadPreData()
        pre?.let { (listData as MutableLiveData<List<GameEntity>>).value = it }
        loadingFinished.value = true
    }

    /** 首页加载完成后检查是否第一次打开 */
    fun onFirstPageLoaded() {
        viewModelScope.launch {
            delayCoroutine(firstPageDelay)
            // The preference is read and cleared on the IO dispatcher, hence postValue; clearing
            // it means only the first open posts true.
            withContext(CoroutineProvider.instance.ioDispatcher) {
                if (GamePrefs.isFirstOpenGame()) {
                    firstOpenData.postValue(true)
                    GamePrefs.setFirstOpenGame(false)
                }
            }
        }
    }

    /** 本地数据到期，重新获取服务器数据 */
    fun refresh(isSwipe: Boolean) {
        // A swipe always reloads; otherwise a previous refresh must be an hour old, e.g. a call 30
        // minutes after it returns, one 61 minutes after it reloads.
        if (!isSwipe) {
            val expired = lastTime > 0L && SystemClock.elapsedRealtime() - lastTime >= cacheExpiredTime
            if (!expired) return
        }
        lastTime = SystemClock.elapsedRealtime()
        autoRefresh = true
        isFirstLoad = true
        loadNetwork()
    }

    /** 游戏页曝光上报 */
    fun reportTotalPageImpression(exMap: Boolean?) {
        // A non-null argument overrides the history check; mini is true if any entry is a mini
        // channel.
        val hist = exMap ?: historyData.value.isNullOrEmpty().not()
        val normal = listData.value?.firstOrNull()?.isNormalChannel() == true
        val mini = listData.value?.firstOrNull { it.isMiniChannel() } != null
        GameReporter.reportTotalPageImpression(hist, normal, mini)
    }

    /** 加载下一页：首次加载之后 loadNetwork 以 isRefresh=false 拉取 */
    fun loadMore() {
        autoRefresh = false
        loadNetwork()
    }

    /** 是否由 refresh() 触发的刷新 */
    val refreshing: Boolean get() = autoRefresh

    // Names the game fragment observes: the same streams as above.
    /** Keys 1–3 of the loaded sources (cache, remote, history). */
    @JvmField val dataStates: MutableMap<Int, Boolean> = loadedState
    /** True on the page's first open: the fragment then opens the first game. */
    @JvmField val adBannerChange: MutableLiveData<Boolean> = firstOpenData
    /** The history section. */
    @JvmField val gameEntityBannerList: MutableLiveData<List<GameEntity>> = historyData
    /** Load results of the list (cache or server). */
    @JvmField val currentGameChange: MutableLiveData<BaseListViewModel.LoadState> = loadState
    /** The game list. */
    @JvmField val gameEntityList: MutableLiveData<List<GameEntity>> = listData
    /** True once every source has reported; an empty list then shows the error view. */
    @JvmField val bottomSpaceChange: MutableLiveData<Boolean> = loadingFinished
}
