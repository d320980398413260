/*
 * Handles taps on one video cover inside a recommended-user card: it drops taps that come too
 * quickly, reports the click, caches the user's video list and opens the video detail page.
 * RecommendUserCardAdapter creates one instance per bound card, and the instance uses that adapter
 * only for its shared lastClickTime and label.
 */
package app.startup.lambda

import android.os.SystemClock
import android.view.View
import app.advideo.VideoListCache
import app.download.task.AppUtils
import app.follow.StatsReporter
import com.alnevia.view.adapter.BaseQuickAdapter
import app.solvirex.SolviRexManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.follow.UserInfo
import com.alnevia.view.adapter.BaseQuickViewHolder

class VideoItemClickListener(private val adapter: RecommendUserCardAdapter, private val user: UserInfo) : BaseQuickAdapter.OnItemChildClickListener2 {

    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        AppMethodBeat.i(42987)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // ignore clicks that come within 300 ms of the previous one
        if (elapsedRealtime - adapter.lastClickTime > 300 && position < user.videoItems.size && user.videoItems[position] != null) {
            val zalsaViaItem = user.videoItems[position] as ZalsaViaItem
            StatsReporter.INSTANCE.trackCreatorClick(position, user.followStatus, "thumbnail", zalsaViaItem.source, StatsReporter.INSTANCE.getFollowStatus(), user.friendType, adapter.label)
            // The user's whole video list is cached under the user id before navigation.
            VideoListCache.INSTANCE.saveVideoList(user.userId, VideoListCache.VideoList(user.videoItems))
            AppUtils.navigateToUserDetail(zalsaViaItem, 9, user.userId, 4)
            SolviRexManager.reportClick(
                    user.videoItems[position]
            )
        }
        // This also runs for dropped taps, so every tap restarts the 300 ms window.
        adapter.lastClickTime = elapsedRealtime
        AppMethodBeat.o(42987)
    }
}
