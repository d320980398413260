/*
 * LiveData observer that replaces the items shown by a flow page with each new list emitted by its
 * view model, via setNewData.
 */
package mepage.video.adapter;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

import java.util.List;

public final class ListDataObserver<T> implements Observer {
    public final UserVideoAdapter.FlowViewHolder viewHolder;

    public ListDataObserver(UserVideoAdapter.FlowViewHolder flowViewHolder) {
        this.viewHolder = flowViewHolder;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(45594);
        List list = (List) obj;
        AppMethodBeat.i(45597);
        UserVideoAdapter.FlowViewHolder flowViewHolder = this.viewHolder;
        // The list goes through unchanged, so null or empty emissions reach setNewData too;
        // without a holder or flow view nothing happens.
        if (flowViewHolder != null) {
            ZalsaViaView zalsaViaView = flowViewHolder.flowView;
            if (zalsaViaView != null) {
                AppMethodBeat.i(26502);
                zalsaViaView.setNewData(list);
                AppMethodBeat.o(26502);
            }
        }
        AppMethodBeat.o(45597);
        AppMethodBeat.o(45594);
    }
}
