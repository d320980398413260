package app.collage.list2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean

class CollageExposureListener(private val host: VideoGarviRoListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        AppMethodBeat.i(36861);
        // Exposure is reported once scrolling stops, not
        // on every scroll step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Reports every item up to this position once per id.
            val lastPosition = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            val bean = host.adapter?.data
            if (bean != null) {
                var index = 0
                // Stops at lastPosition or the end of the data, whichever comes first. A negative
                // lastPosition reports nothing.
                while (index <= lastPosition && index < bean.size) {
                    // The cast requires every entry in data to be a VideoGarviRoBean.
                    val collageBean = bean[index] as VideoGarviRoBean
                    if (!host.tagIds.contains(collageBean.id)) {
                        host.trackType(collageBean)
                        host.tagIds.add(collageBean.id)
                    }
                    ++index
                }
            }
        }
        AppMethodBeat.o(36861);
    }
}
