package app.discover.topic

import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.DiscoverHeaderControl

//RecyclerView滑动时的监听回调
class HeaderScrollListener(private val headerControl: DiscoverHeaderControl) :
    RecyclerView.OnScrollListener() {

    //RecyclerView从静止到开始滑动、滑动中、从滑动中到滑动结束三种状态
    /**
     * public static final int SCROLL_STATE_IDLE = 0; // 不滚动
     * public static final int SCROLL_STATE_DRAGGING = 1; // 正在被外部拖拽,一般为用户正在用手指滚动
     * public static final int SCROLL_STATE_SETTLING = 2; // 自动滚动开始
     * dragging： 拖拽、拖住等
     * settling: 解决、处理
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        //这个newState的status取值范围无非就是上面三个
        AppMethodBeat.i(40320);
        // The recommend state is refreshed only when scrolling stops. Drag and settle changes are
        // skipped, so it does not recompute during motion.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            headerControl.reportRecommendImpressions()
        }
        AppMethodBeat.o(40320);
    }
}
