/*
 * Posted 500 ms after content is shown or scrolling stops. It snapshots the presenter's data list
 * and walks the visible adapter positions. Header positions and positions past the data are
 * skipped. For each data row that passes the visibility check, every one of its video items is
 * reported as exposed.
 */
package app.follow.recommend

import androidx.recyclerview.widget.LinearLayoutManager
import app.follow.UserInfo
import app.startup.lambda.RecommendUserCardAdapter
import app.startup.lambda.RecommendUserPresenter
import app.trend.list.ListView
import app.solvirex.SolviRexManager
import com.tencent.matrix.trace.core.AppMethodBeat

// Reports the video items of the rows that are at least half visible.
class VisibleItemsTask(val fragment: FollowingUserFragment) : Runnable {

    override fun run() {
        AppMethodBeat.i(40327)
        val firstVisible = (fragment.requireRecyclerView().layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        val lastVisible = (fragment.requireRecyclerView().layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        // Counts as no header when the adapter is not a RecommendUserCardAdapter.
        val headerCount = (fragment.requireRecyclerView().adapter as? RecommendUserCardAdapter)?.headerLayoutCount ?: 0
        val presenter = fragment.presenter as RecommendUserPresenter
        AppMethodBeat.i(43051)
        // With no data or no item set on the presenter, nothing is reported.
        if (presenter.dataList.isEmpty() || presenter.item == null) {
            AppMethodBeat.o(43051)
        } else {
            val dataList = ArrayList(presenter.dataList as Collection<UserInfo>)
            for (i in firstVisible..lastVisible) {
                // Positions past the last data row end the loop.
                if (i >= dataList.size + headerCount) {
                    break
                }
                if ((presenter.item as ListView<*>).getItemHeight(i) >= 0.5f && i >= headerCount) {
                    // Header positions are excluded. With one header, position 1 maps to
                    // dataList[0].
                    dataList[i - headerCount].videoItems.forEach { videoItem ->
                        SolviRexManager.reportExpose(videoItem)
                    }
                }
            }
            AppMethodBeat.o(43051)
        }
        AppMethodBeat.o(40327)
    }
}
