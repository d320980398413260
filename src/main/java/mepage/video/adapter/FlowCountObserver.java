/*
 * LiveData observer that scrolls a flow page's inner list to the index it receives, letting the
 * view model move the page to a chosen item.
 */
package mepage.video.adapter;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

public final class FlowCountObserver<T> implements Observer {
    public final UserVideoAdapter.FlowViewHolder viewHolder;

    public FlowCountObserver(UserVideoAdapter.FlowViewHolder flowViewHolder) {
        this.viewHolder = flowViewHolder;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(45604);
        Integer num = (Integer) obj;
        AppMethodBeat.i(45606);
        // A null value is ignored, as is a holder without a flow view; a value of 4 scrolls so
        // that item 4 becomes visible.
        if (num != null) {
            int intValue = num.intValue();
            UserVideoAdapter.FlowViewHolder flowViewHolder = this.viewHolder;
            if (flowViewHolder != null) {
                ZalsaViaView zalsaViaView = flowViewHolder.flowView;
                if (zalsaViaView != null) {
                    zalsaViaView.recyclerView.scrollToPosition(intValue);
                }
            }
        }
        AppMethodBeat.o(45606);
        AppMethodBeat.o(45604);
    }
}
