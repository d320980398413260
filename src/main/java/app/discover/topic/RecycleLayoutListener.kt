/*
 * Works like InitialLayoutListener: on the next global layout it reports recommended-user
 * impressions, then removes itself from the recommendation RecyclerView's observer.
 */
package app.discover.topic

import android.view.ViewTreeObserver
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.DiscoverHeaderControl

class RecycleLayoutListener (private val headerControl: DiscoverHeaderControl) : ViewTreeObserver.OnGlobalLayoutListener{

    override fun onGlobalLayout() {
        AppMethodBeat.i(40042);
        headerControl.reportRecommendImpressions()
        headerControl.recommendRecycleView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        AppMethodBeat.o(40042);


    }

}
