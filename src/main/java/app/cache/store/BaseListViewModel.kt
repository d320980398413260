package app.cache.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.error.CacheException
import app.cache.result.CacheResult
import app.cache.source.CacheDataSource
import app.coroutine.CoroutineProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 列表 ViewModel 基类
 * 统一封装"本地+远程分页"的数据加载流程
 */
abstract class BaseListViewModel<T> : ViewModel() {

    /**
     * 数据源配置，子类需实现
     */
    abstract val dataSource: CacheDataSource<List<T>>

    /**
     * 列表数据
     */
    val listData = MutableLiveData<List<T>>()

    /**
     * 加载状态
     */
    val loadState = MutableLiveData<LoadState>()

    /**
     * 是否是首次加载
     */
    var isFirstLoad = true

    /**
     * 加载状态信息
     * @param isFirst 是否是首次加载
     * @param isComplete 是否加载完毕
     * @param isError 是否加载错误
     * @param exception 异常信息
     */
    data class LoadState(
        var isFirst: Boolean = false,
        var isComplete: Boolean = false,
        var isError: Boolean = false,
        var exception: CacheException? = null,
    )

    /**
     * 缓存数据加载任务
     */
    private var cacheJob: Job? = null

    /**
     * 获取当前数据
     */
    val currentList: List<T>
        get() = listData.value ?: emptyList()

    /**
     * 是否正在远程加载
     */
    val isRemoteLoading: Boolean
        get() = remoteJob?.isActive == true

    /**
     * 取消远程加载任务
     */
    fun cancelRemoteLoad() {
        // Once cancelled the job is no longer active, so isRemoteLoading turns false and
        // loadNetwork may start again.
        remoteJob?.cancel()
    }

    /**
     * 远程数据加载任务
     */
    private var remoteJob: Job? = null

    /**
     * 初始化 ViewModel
     */
    init {
        isFirstLoad = true
    }

    /**
     * 转换为页面数据和状态
     * @param result 数据结果
     * @param isCache 是否是缓存数据
     * @param isRefresh 是否是刷新
     */
    fun toListState(
        result: CacheResult<List<T>>,
        isCache: Boolean,
        isRefresh: Boolean,
    ): Pair<List<T>, LoadState> {
        //加载数据状态
        val state = LoadState()
        state.isFirst = isFirstLoad

        //处理数据状态
        when (result) {
            //成功
            is CacheResult.Success -> {
                // Cache results never set isComplete, so a cache hit cannot end paging before the
                // network answers. Remote data is complete when empty or null, or when a
                // non-refresh page equals the current list.
                if (isCache) {
                    //缓存数据，不修改状态
                } else {
                    //结果为空，或重复完成
                    state.isComplete =
                        result.data.isNullOrEmpty() || (!isRefresh && listData.value == result.data)
                }
            }

            //错误
            is CacheResult.Failure -> {
                state.isError = true
                state.exception = result.exception
            }
        }

        //处理页面数据
        val newData = result.data?.toMutableList() ?: mutableListOf()
        // Null data becomes an empty list, so a failure yields no items, and loadNetwork passes
        // it to handleDataChanged as a later load, which ignores it.
        return Pair(newData, state)
    }

    /**
     * 处理数据变化
     * @param newData 新数据
     * @param isFirst 是否是首次加载
     */
    suspend fun handleDataChanged(
        newData: List<T>,
        isFirst: Boolean,
    ) {
        lateinit var dataList: MutableList<T>
        var isChanged = false

        /**
         * 创建合并后的列表
         */
        withContext(CoroutineProvider.instance.computationDispatcher) {
            // The current value is copied, so the list held by listData is not mutated off the
            // main thread.
            dataList = this@BaseListViewModel.listData.value?.toMutableList() ?: mutableListOf()

            // First load counts as a change even when newData is empty, so the list is always
            // replaced then. Later, an empty page or one equal to the current list leaves it
            // untouched: current [a, b] with new [a, b] or [] gives no update.
            isChanged = (dataList != newData && newData.isNotEmpty())
                    || isFirst

            /**
             * 发生变化，创建新列表
             */
            if (isChanged) {
                // First load discards anything shown from cache and keeps only newData.
                if (isFirst) {
                    /**
                     * 首次加载，直接完全替换
                     */
                    dataList.clear()
                    dataList.addAll(newData)
                } else {
                    /**
                     * 增量添加新数据
                     */
                    val uniqueNewItems = newData.filterNot { newItem ->
                        dataList.contains(newItem)
                    }

                    /**
                     * 添加唯一的新数据
                     */
                    dataList.addAll(uniqueNewItems)
                }
            }
        }

        /**
         * 列表发生变化，更新列表
         */
        if (isChanged) {
            // Runs after withContext returns to the caller's dispatcher; LiveData setValue must
            // run on the main thread.
            setList(dataList, isFirst)
        }
    }

    /**
     * 加载缓存数据
     */
    fun loadCache() {
        //缓存任务正在运行
        if (cacheJob?.isActive == true) return
        //取消上一次缓存任务
        cacheJob?.cancel()
        //创建新任务
        cacheJob = viewModelScope.launch {
            //获取缓存数据
            val result = loadCacheData()
            //加载数据
            if (result.first.isNotEmpty()) {
                //有数据
                if (isFirstLoad) {
                    //展示首次加载数据
                    setList(result.first, true)
                    // Cached state is shown only while isFirstLoad is still true, so cache never
                    // overwrites a finished first network load.
                    setLoadState(result.second)
                }
            }
            //缓存加载完成
            this@BaseListViewModel.onCacheLoaded()
        }
    }

    /**
     * 获取缓存数据
     * @return 缓存数据
     */
    open suspend fun loadCacheData(): Pair<List<T>, LoadState> {
        //获取缓存数据
        val result = dataSource.getCached()
        //转换为页面数据
        return toListState(result, true, false)
    }

    /**
     * 加载远程数据
     */
    fun loadNetwork() {
        //正在远程加载，不执行
        if (isRemoteLoading) return
        //取消上一次远程任务
        cancelRemoteLoad()
        //创建新任务
        remoteJob = viewModelScope.launch {
            //远程加载数据，首次加载则刷新
            val result = loadRemoteData(isFirstLoad)
            //加载完成后重新读取首次加载标记
            val isFirst = isFirstLoad && !result.second.isError
            // The flag is read after the fetch and cleared before merging when the fetch succeeds,
            // so the next loadNetwork call fetches with isRefresh false.
            if (isFirst) {
                //首次加载完成
                isFirstLoad = false
            }
            //刷新，修改列表数据
            this@BaseListViewModel.handleDataChanged(result.first, isFirst)
            //更新加载状态
            this@BaseListViewModel.setLoadState(result.second)
            //远程加载完成
            this@BaseListViewModel.onRemoteLoaded()
        }
    }

    /**
     * 加载远程数据
     * @param isRefresh 是否刷新
     */
    open suspend fun loadRemoteData(isRefresh: Boolean): Pair<List<T>, LoadState> {
        //加载远程数据
        val result = dataSource.fetch(isRefresh)
        //转换为页面数据
        return toListState(result, false, isRefresh)
    }

    /**
     * 处理缓存后事件
     */
    open suspend fun onCacheLoaded() {

    }

    /**
     * 处理远程加载后事件
     */
    open suspend fun onRemoteLoaded() {

    }

    /**
     * 设置页面数据
     * @param result 数据结果
     * @param isFirst 是否首次加载
     */
    open fun setList(result: List<T>, isFirst: Boolean) {
        listData.value = result
    }

    /**
     * 更新加载状态
     * @param state 加载状态
     */
    open fun setLoadState(state: LoadState) {
        loadState.value = state
    }
}
