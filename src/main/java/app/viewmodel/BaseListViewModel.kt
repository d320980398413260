/*
 * Loads a list from a repository's cache and remote source into LiveData and reports each load's
 * status as a LoadState. launchCacheLoad and launchNetworkLoad start coroutines in viewModelScope
 * that call the overridable load methods, which turn a Result into a list and a LoadState through
 * buildResult. Results reach observers through setList and setState. The shared isFirst flag
 * decides the path: cached data is shown only while it is true, and the first successful remote
 * load replaces the list and clears the flag, after which remote results are appended without
 * duplicates.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.coroutine.backgroundDispatcher
import repository.exception.RepositoryException
import app.result.Result
import repository.source.DataRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseListViewModel<T> : ViewModel() {
    var networkJob: Job? = null
    var cacheJob: Job? = null

    val listLiveData = MutableLiveData<List<T>>()
    val stateLiveData = MutableLiveData<LoadState>()

    /**
     * flag to determine is a first loading;
     *
     * Remember to invoke [launchNetworkLoad] manually at the first time,
     * and in other cases, the flag will be changed automatically.
     */
    var isFirst = true

    abstract fun createDataSource(): DataRepository<List<T>>

    // not necessary to implement the below methods
    open suspend fun loadCacheData(): Pair<List<T>, LoadState> {
        return buildResult(createDataSource().loadCache(), true, false)
    }

    open suspend fun loadRemoteData(isFirstLoad: Boolean): Pair<List<T>, LoadState> {
        return buildResult(createDataSource().loadRemote(isFirstLoad), false, isFirstLoad)
    }

    open suspend fun afterCacheLoad() {

    }

    open suspend fun afterNetworkLoad() {

    }

    // ------ func start -------

    fun cancelNetworkLoad() {
        networkJob?.cancel()
    }

    open fun setList(result: List<T>, isFirst: Boolean) {
        listLiveData.value = result
    }

    open fun setState(state: LoadState) {
        stateLiveData.value = state
    }

    /**
     * Builds the merged list on backgroundDispatcher, then calls setList back on the caller's
     * context, which is viewModelScope's main-thread dispatcher, because LiveData.value may only
     * be set on the main thread.
     */
    private suspend fun handleDataChanged(n: List<T>, isFirst: Boolean) {
        lateinit var dataList: MutableList<T>
        var isListChanged = false
        // merge off the main thread, publish the result back on the caller's context
        withContext(backgroundDispatcher()) {
            dataList = listLiveData.value?.toMutableList() ?: mutableListOf()
            // A first load always counts as changed, even when empty, so the list is cleared.
            // Otherwise the list changes only when n is non-empty and differs from the current
            // list.
            isListChanged =
                (dataList != n && n.isNotEmpty()) || isFirst
            if (isListChanged) {
                if (isFirst) {
                    dataList.clear()
                    dataList.addAll(n)
                } else {
                    // Appends only unseen items. For example, current [a, b] and n [b, c] give [a,
                    // b, c].
                    dataList.addAll(
                        n.filter {
                            !dataList.contains(it)
                        }
                    )
                }
            }
        }
        if (isListChanged) {
            setList(dataList, isFirst)
        }
    }

    fun buildResult(
        result: Result<List<T>>, fromCache: Boolean, refresh: Boolean
    ): Pair<List<T>, LoadState> {
        val state = LoadState()
        // Records isFirst before launchNetworkLoad clears it.
        state.isFirst = isFirst
        when (result) {
            is Result.Success -> {
                if (!fromCache) {
                    // A remote success is complete when it is empty, or when a non-refresh load
                    // returns exactly the current list, e.g. [a, b] again.
                    if (result.data.isNullOrEmpty() || (!refresh && listLiveData.value == result.data)) {
                        state.isComplete = true
                    }
                }
            }
            is Result.Failure -> {
                state.isError = true
                state.exception = result.error
            }
        }
        // A Failure carries no data, so its list is empty.
        val list = result.data?.toMutableList() ?: mutableListOf()
        return Pair(list, state)
    }

    fun getData(): List<T> {
        return listLiveData.value ?: emptyList()
    }

    val isNetworkLoading
        get() = networkJob?.isActive ?: false

    fun launchCacheLoad() {
        // A cache load that is still running is kept; cancel only ever reaches a finished job.
        if (cacheJob?.isActive == true) return
        cacheJob?.cancel()
        cacheJob = viewModelScope.launch {
            val (i, state) = loadCacheData()

            // Cached items are shown only if non-empty and only before any remote load has
            // succeeded, so they never overwrite remote data.
            if (i.isNotEmpty()) {
                if (isFirst) {
                    setList(i, true)
                    setState(state)
                }
            }
            afterCacheLoad()
        }
    }

    fun launchNetworkLoad() {
        // A remote load already in progress is kept rather than restarted.
        if (isNetworkLoading) return
        networkJob?.cancel()
        networkJob = viewModelScope.launch {
            val (n, state) = loadRemoteData(isFirst)
            // Captured before the next line resets isFirst, so handleDataChanged still replaces
            // the list on the first load.
            val isFirstLoad = isFirst
            // A failed load leaves isFirst true, so the next attempt is again treated as a first
            // load.
            if (isFirstLoad && !state.isError) isFirst = false
            if (!state.isError) handleDataChanged(n, isFirstLoad)

            setState(state)
            afterNetworkLoad()
        }
    }

    // state data class
    data class LoadState(
        var isFirst: Boolean = false,
        var isComplete: Boolean = false,
        var isError: Boolean = false,
        var exception: RepositoryException? = null
    )
}
