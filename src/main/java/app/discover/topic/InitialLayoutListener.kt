/*
 * Reports recommended-user impressions on the header's first global layout. It then unregisters
 * itself from the recommendation RecyclerView's tree observer, so later layouts do not report
 * again.
 */
package app.discover.topic

import android.view.ViewTreeObserver
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.DiscoverHeaderControl

class InitialLayoutListener(private val headerControl: DiscoverHeaderControl) :
    ViewTreeObserver.OnGlobalLayoutListener {
    //当试图树的布局发生变化或试图树中的某个视图的可视性发生变化时，调用此函数
    override fun onGlobalLayout() {
        AppMethodBeat.i(40037);
        headerControl.reportRecommendImpressions()
        //onGlobalLayout 在布局更改时会触发多次，这里第一次回调后就取消监听
        headerControl.recommendRecycleView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        AppMethodBeat.o(40037);
    }
}
