/*
 * Drives a topic's video feed: items load through a repository created on first use, and each
 * click or exposure is reported with sourceType and topicKey. When an item is selected, the whole
 * current list is saved to VideoListCache under getCacheKey() and the detail route is opened with
 * that key as "extra_id". setList stamps effectIconUrl onto incoming items before the base class
 * stores them. loadRemoteData reports each load result to RefreshCountManager.
 */
package com.alnevia.topic.viewmodel

import com.alibaba.android.arouter.launcher.ARouter
import app.image.loader.VideoListCache
import app.report.refresh.RefreshCountManager
import app.data.dao.SolviRexManager
import app.discover.TopicDetailHelper
import app.topic.detail.TopicClickReporter
import app.topic.TopicVideoRepository
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.topic.model.data.Topic
import com.alnevia.video.upload.base.BaseIntentData
import com.alnevia.video.viewmodel.BaseFlowItemViewModel
import com.alnevia.view.flowview.ZalsaViaView
import app.cache.source.CacheDataSource
import app.cache.store.BaseListViewModel.LoadState

class TopicVideoViewModel(
    val topic: Topic,
    val topicKey: String,
    val topicPosition: Int,
    val topicLan: String,
    val isSeriesTopic: Boolean,
    val sourceType: Int
) : BaseFlowItemViewModel(), ZalsaViaView.CallBack {

    /**
     * Passed as-is as "extra_video_data" on navigation. Null is allowed.
     */
    var intentData: BaseIntentData? = null
    /**
     * While this is empty, setList leaves items unchanged.
     */
    var effectIconUrl: String = ""

    /**
     * Created the first time dataSource is read. Constructor values are final, so the repository
     * always matches this topic.
     */
    val pagerLazy = lazy {
        TopicVideoRepository(
            topicKey,
            topicLan,
            isSeriesTopic
        )
    }

    override fun onPageSelected(position: Int) {
        //click
        TopicClickReporter.reportClick(topic, "video")
        // A copy of currentList, so the list saved to the cache does not change if the feed is
        // later replaced.
        val list = currentList.toMutableList()
        // If the position is out of range, nothing happens: no click report, no cache write and no
        // navigation.
        val item = list.getOrNull(position)
        if (item != null) {
            SolviRexManager.reportClick(item, sourceType, topicKey)
            val extraId = getCacheKey()
            VideoListCache.saveVideoList(extraId, VideoListCache.VideoList(list))
            // Throws ClassCastException if the clicked item is not a ZalsaViaItem.
            val newsItem = item as ZalsaViaItem
            // For a vduet topic key, the feed's first item is sent as the duet origin and the type
            // is 8. Otherwise the origin is null and the type is 2. getFirstNewsItem also gives
            // null if the feed is empty.
            val duetItem = if (TopicDetailHelper.isVduetKey(newsItem.topicKey)) getFirstNewsItem() else null
            val extraType = if (TopicDetailHelper.isVduetKey(newsItem.topicKey)) 8 else 2
            ARouter.getInstance().build("/app/user/detail")
                .withParcelable("data_item", newsItem)
                .withParcelable("duet_origin_item", duetItem)
                .withParcelable("extra_video_data", intentData)
                .withString("extra_id", extraId)
                .withInt("extra_type", extraType)
                .withInt("enter_way", 0)
                .withString("topicKey", newsItem.topicKey)
                .withBoolean("isSeriesTopic", isSeriesTopic)
                .withBoolean("valnoLioFlag", newsItem.valnoLioFlag)
                .withString("duet_user_name", topic.extra?.nickname)
                .withString("duet_user_icon", topic.extra?.icon)
                .navigation()
        }
    }

    override fun onItemExposed(item: BaseFlowItem?) {
        SolviRexManager.reportExpose(item, sourceType, topicKey)
    }

    /**
     * A true flag sets isFirstLoad before reloading. False only reloads.
     */
    override fun onRefreshTriggered(z: Boolean) {
        if (z) {
            isFirstLoad = true
        }
        loadNetwork()
    }

    /**
     * For example, topicKey "abc", topicLan "en" and position 3 give "abc&en#3". The same key is
     * used for the saved video list and for "extra_id".
     */
    override fun getCacheKey(): String {
        return "$topicKey&$topicLan#$topicPosition"
    }

    override val dataSource: CacheDataSource<List<BaseFlowItem>>
        get() = pagerLazy.value

    /**
     * apply returns the base result unchanged and only adds the refresh-count report, using the
     * load state's isFirst flag and the loaded items.
     */
    override suspend fun loadRemoteData(isRefresh: Boolean): Pair<List<BaseFlowItem>, LoadState> {
        return super.loadRemoteData(isRefresh)
            .apply {
                RefreshCountManager.increaseTopic(this.second.isFirst, topicKey, this.first)
            }
    }

    override fun setList(result: List<BaseFlowItem>, isRefresh: Boolean) {
        // An empty URL leaves items untouched. Otherwise every item must be a ZalsaViaItem or the
        // cast throws before super.setList runs.
        if (effectIconUrl.isNotEmpty()) {
            result.forEach {
                (it as ZalsaViaItem).effectIcon = effectIconUrl
            }
        }
        super.setList(result, isRefresh)
    }

    /**
     * Returns null when the list is empty or when its first element is not a ZalsaViaItem.
     */
    fun getFirstNewsItem(): ZalsaViaItem? {
        return currentList.firstOrNull() as? ZalsaViaItem
    }
}
