package com.alnevia.mepage.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.result.CacheResult
import app.event.UserEvent
import app.mepage.userlist.UserVideoRequest
import app.pair.StringPair
import app.solvirex.SolviRexManager
import app.viewmodel.BaseListViewModel
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.view.flowview.ZalsaViaView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One tab of a profile: the user's videos (flowType 0) or the videos the user liked (1). It loads
 * the list page by page through [UserVideoRequest] (the first page also from its cache), and
 * publishes the list, the load state and the total count for the tab's flow view and header.
 * reportHelper carries the profile's (trackId, source) for the reports of its items.
 */
class UserVideoViewModel(
    val userId: String,
    val flowType: Int,
    val reportHelper: StringPair,
    val ownProfile: Boolean
) : ViewModel(), DefaultLifecycleObserver, ZalsaViaView.CallBack {

    private val request = UserVideoRequest(userId, flowType, 0, isSelf = ownProfile)
    private val items = ArrayList<BaseFlowItem>()
    private var networkJob: Job? = null

    /** The whole list each time it changes. */
    val newData = MutableLiveData<List<BaseFlowItem>>()

    /** The outcome of each load. */
    val flowData = MutableLiveData<BaseListViewModel.LoadState>()
    val stateLiveData: MutableLiveData<BaseListViewModel.LoadState>
        get() = flowData

    /** The position the flow should scroll to (the item last seen in the detail pages). */
    val flowIndex = MutableLiveData<Int>()

    /** Type 1 asks the first page to start playing its first video. */
    val autoPlay = MutableLiveData<UserEvent>()

    val worksCount = MutableLiveData<Int>()
    val likesCount = MutableLiveData<Int>()

    /** The next network load starts again from the first page. */
    var isRefresh = false

    fun isNetworkLoading(): Boolean = networkJob?.isActive == true

    /** Shows the cached first page, if any, until the network answers. */
    fun launchCacheLoad() {
        viewModelScope.launch {
            val result = request.getCached()
            val list = (result as? CacheResult.Success)?.data as? List<*> ?: return@launch
            if (items.isEmpty() && list.isNotEmpty()) {
                items.addAll(list.filterIsInstance<BaseFlowItem>())
                publish()
            }
        }
    }

    /** Loads the first page (on refresh or while nothing is shown) or the next one. */
    fun launchNetworkLoad() {
        if (isNetworkLoading()) {
            if (!isRefresh) {
                return
            }
            networkJob?.cancel()
        }
        val refresh = isRefresh || items.isEmpty()
        isRefresh = false
        networkJob = viewModelScope.launch {
            val result = request.fetch(refresh)
            val state = BaseListViewModel.LoadState(isFirst = refresh)
            if (result is CacheResult.Success) {
                val page = (result.data as? List<*>)?.filterIsInstance<BaseFlowItem>() ?: emptyList()
                if (refresh) {
                    items.clear()
                }
                items.addAll(page)
                state.isComplete = page.isEmpty()
                publish()
            } else {
                state.isError = true
            }
            flowData.value = state
        }
    }

    /** The tab came into view: its first video may start playing. */
    fun onTabSelected() {
        autoPlay.value = UserEvent(1)
    }

    private fun publish() {
        newData.value = ArrayList(items)
        val total = (items.firstOrNull() as? ZalsaViaItem)?.totalCount ?: items.size
        if (flowType == 0) worksCount.value = total else likesCount.value = total
    }

    override fun onPageSelected(position: Int) {
        flowIndex.value = position
    }

    /** Reports the item's exposure once (SolviRexManager marks it as exposed). */
    override fun onItemExposed(zalsaViaItem: BaseFlowItem) {
        SolviRexManager.reportExpose(zalsaViaItem)
    }

    override fun onRefreshTriggered(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        launchNetworkLoad()
    }

    override fun onCleared() {
        networkJob?.cancel()
    }

    /** Drops a deleted video from the list and shows the list again. */
    fun removeItem(item: BaseFlowItem) {
        if (items.remove(item)) {
            newData.value = ArrayList(items)
        }
    }

    /** Reloads the list from its first page. */
    fun refresh() = onRefreshTriggered(true)
}
