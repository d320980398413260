/*
 * Sends one impression report per collage item when the grid stops scrolling. On each idle state
 * it walks the adapter's list from position 0 through the position returned by the grid layout
 * manager. For each bean whose id is not yet in the fragment's impressedIds, it sends an
 * "imp_collage_list" report built from the bean plus the fragment's source and tagName, then
 * records the id.
 */
package app.garviro.tab

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.garviro.edit.CollageStats
import app.report.ReportConfig
import app.report.ReportRequest
import app.util3.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean

class CollageImpressionListener(private val fragment: CollageListFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        AppMethodBeat.i(45824)
        // Only the idle state triggers reporting; dragging and settling states do nothing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val manager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            val lastVisiblePosition: Int = manager.f()
            val adapter: CollageAdapter? = fragment.adapter
            val data: List<VideoGarviRoBean>? = adapter?.data
            // The range is inclusive. If the returned position is -1, the body never runs, and the
            // size check below skips positions past the end of the list.
            for (i in 0..lastVisiblePosition) {
                if (data != null && i < data.size) {
                    val bean: VideoGarviRoBean = data.get(i)
                    // Report each collage only once per fragment
                    if (!fragment.impressedIds.contains(bean.getId())) {
                        val params = HashMap<String, String?>()
                        params["content_template"] = bean.getKey()
                        params["type"] = CollageStats.resolveType(bean.getType())
                        params["source"] = fragment.source
                        params["channel"] = fragment.tagName
                        params["status_tag"] = AppUtils.getStatusTag(bean.getStatus())
                        val request = ReportRequest(
                            "imp_collage_list", params, null, null, null, null, null, null,
                            false, false, true, ReportConfig.getInstance().enabled, false, false
                        )
                        request.cacheable = false
                        request.send()
                        // The id is recorded after send(), so later idle events skip this bean for
                        // as long as this fragment instance lives.
                        fragment.impressedIds.add(bean.getId())
                    }
                }
            }
        }
        AppMethodBeat.o(45824)
    }
}
