/*
 * Handles taps on a video thumbnail inside a topic discovery row. After a debounce it caches the
 * row's video list under the topic key and opens the user detail page for the tapped item. It then
 * logs two click events and notifies SolviRexManager. The adapter's itemId field holds the time of
 * the last tap.
 */
package app.discover.topic

import android.os.SystemClock
import android.view.View
import app.discover.DiscoverTracker
import app.download.task.AppUtils
import app.advideo.VideoListCache
import com.alnevia.view.adapter.BaseQuickAdapter
import app.solvirex.SolviRexManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.topic.list.TopicListAdapter
import com.alnevia.topic.model.data.TopicDiscovery
import com.alnevia.view.adapter.BaseQuickViewHolder

class TopicItemClickListener(
    private val adapter: TopicListAdapter,
    private val discovery: TopicDiscovery
) : BaseQuickAdapter.OnItemChildClickListener2 {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseQuickViewHolder>,
        view: View,
        position: Int
    ) {
        AppMethodBeat.i(30039)
        val currentTimeMillis = SystemClock.elapsedRealtime()
        // Taps within 300 ms of the previous one are ignored. For example, a last tap at 10000 and
        // this one at 10250 gives 250, so nothing happens. elapsedRealtime is monotonic, so
        // wall-clock changes do not affect the check.
        if (currentTimeMillis - this.adapter.itemId > 300) {
            // A position past the end of videoItems does nothing instead of throwing.
            if (position < discovery.videoItems.size) {
                VideoListCache.saveVideoList(
                    discovery.key,
                    VideoListCache.VideoList(discovery.videoItems)
                )
                // Fails with ClassCastException unless the item is a ZalsaViaItem.
                val item = discovery.videoItems[position] as ZalsaViaItem
                // videoListType is true only when videoCount is 2.
                AppUtils.navigateToUserDetailWithTopic(
                    item,
                    0,
                    discovery.key,
                    1,
                    null,
                    videoListType = discovery.videoCount == 2
                )
                DiscoverTracker.trackClickItem(
                    discovery.key,
                    discovery.videoCount,
                    "cover",
                    discovery.webUrl
                )
                DiscoverTracker.trackPageClick(
                    "topic",
                    discovery.position.toString(),
                    "thumnail",
                    this.adapter.source,
                    discovery.webUrl
                )
                SolviRexManager.onVideoItemClick(
                    discovery.videoItems[position]
                )
            }
        }
        // This is updated even for ignored taps, so a burst of rapid taps keeps pushing the quiet
        // window forward.
        this.adapter.itemId = currentTimeMillis
        AppMethodBeat.o(30039)
    }
}
