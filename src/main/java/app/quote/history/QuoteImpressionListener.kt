package app.quote.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.quote.QuoteInfo

/**
 * When scrolling stops, reports an impression for each quote from position 0 through the last
 * visible one. Reporting uses owner.quoteImpReport, and owner.selectedIds records ids already
 * reported so each id is reported at most once.
 */
class QuoteImpressionListener(private val owner: QuoteListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        AppMethodBeat.i(35371)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val lm = recyclerView.layoutManager as LinearLayoutManager
            val lastVisiblePosition = lm.findLastVisibleItemPosition()

            val data = owner.adapter?.data
            if (data == null) {
                AppMethodBeat.o(35371)
                return
            }

            // The range starts at 0 rather than the first visible item, so rows scrolled past
            // still count. If nothing is visible, the last position is -1 and the range is empty.
            for (i in 0..lastVisiblePosition) {
                // This guards against the adapter holding fewer items than the layout reports. For
                // example, if the last visible position is 4 and ids at 0 to 2 are already
                // recorded, only positions 3 and 4 are reported.
                if (i < data.size) {
                    val quoteInfo = (data[i] as QuoteInfo)
                    if (!owner.selectedIds.contains(quoteInfo.id)) {
                        val quoteId = quoteInfo.id
                        val status = quoteInfo.trackPoint
                        owner.quoteImpReport(quoteId, status)
                        owner.selectedIds.add(quoteInfo.id)
                    }
                }
            }
        }
        AppMethodBeat.o(35371)
    }
}
