/*
 * Reports an exposure event for each filter tile that has come into view, at most once per
 * templateId, each time the grid stops scrolling. When the RecyclerView goes idle, the listener
 * takes the last visible position from the GridLayoutManager. It checks every item from position 0
 * up to that one against filterLayout's loadedIds, calling AnalysisImp_normal_filter and recording
 * the id for any not yet seen.
 */
package app.effects.filter.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.filter.FilterLayout

internal class FilterScrollListener constructor(private val filterLayout: FilterLayout) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        AppMethodBeat.i(37162)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val lastItemPosition = layoutManager.findLastVisibleItemPosition()
            // Walks every position from 0 to the value of findLastVisibleItemPosition(), inclusive; a result of -1 makes
            // 0..-1 empty, so nothing is reported.
            for (i in 0..lastItemPosition) {
                // Keeps indexes inside mLocalTemplateInfoList: with a last visible position of 9
                // and 6 items, only positions 0 to 5 are read.
                if (i < filterLayout.mLocalTemplateInfoList.size) {
                    val assetInfo = filterLayout.mLocalTemplateInfoList[i]
                    // 每个滤镜只上报一次曝光
                    if (!filterLayout.loadedIds.contains(assetInfo.templateId)) {
                        filterLayout.AnalysisImp_normal_filter(assetInfo)
                        filterLayout.loadedIds.add(assetInfo.templateId)
                    }
                }
            }
        }
        AppMethodBeat.o(37162)
    }
}
