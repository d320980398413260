/*
 * Keeps a list of flow items plus a total count and scroll position as LiveData. Cache and remote
 * loads reuse the base class, then take the total from the first item. On resume, a video detail
 * snapshot in the memory cache replaces the list, restores scrolling and lowers the total by
 * removed items.
 */
package com.alnevia.video.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem

import app.advideo.VideoListCache
import app.viewmodel.refreshCache
import app.cache.store.BaseListViewModel
import app.cache.store.MemoryCache
import app.util.launchSafely

import kotlin.math.max

abstract class BaseFlowItemViewModel : BaseListViewModel<BaseFlowItem>(), DefaultLifecycleObserver {
    /**
     * 总数
     */
    val totalCount = MutableLiveData(0)

    /**
     * Null means no position to restore; only a non-negative cached value is set.
     */
    val scrollPosition = MutableLiveData<Int?>(null)

    override suspend fun loadCacheData(): Pair<List<BaseFlowItem>, BaseListViewModel.LoadState> {
        return super.loadCacheData().also {
            // The total comes from the first cached item only, which must be a ZalsaViaItem. An
            // empty list gives 0.
            totalCount.value = (it.first.getOrNull(0) as ZalsaViaItem?)?.totalCount ?: 0
        }
    }

    override suspend fun loadRemoteData(isRefresh: Boolean): Pair<List<BaseFlowItem>, BaseListViewModel.LoadState> {
        return super.loadRemoteData(isRefresh).also {
            // Only a refresh resets the total, so loading a further page keeps the earlier count.
            if (isRefresh) {
                totalCount.value = (it.first.getOrNull(0) as ZalsaViaItem?)?.totalCount ?: 0
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        (MemoryCache.INSTANCE.get<Any?>(getCacheKey() + " video_detail") as VideoListCache.VideoDetail?)?.also {
            it.itemList?.run { setList(this, true) }
            it.scrollPosition?.toInt()?.run { if (this >= 0) scrollPosition.value = this }
            it.itemRemovedCount?.toInt()?.run {
                if (this > 0) {
                    // Total 10 minus 3 removed gives 7; 12 removed clamps to 0.
                    totalCount.value = max(0, (totalCount.value ?: 0) - this)
                    viewModelScope.launchSafely { this@BaseFlowItemViewModel.refreshCache() }
                }
            }
        }
    }

    abstract fun getCacheKey(): String
}
