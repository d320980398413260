/*
 * LiveData observer that passes each list load state from the view model to the holder's flow
 * view, which updates itself through handleState.
 */
package mepage.video.adapter;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

public final class FlowStateObserver<T> implements Observer {
    public final UserVideoAdapter.FlowViewHolder viewHolder;

    public FlowStateObserver(UserVideoAdapter.FlowViewHolder flowViewHolder) {
        this.viewHolder = flowViewHolder;
    }

    @Override
    public void onChanged(Object obj) {
        AppMethodBeat.i(45591);
        app.viewmodel.BaseListViewModel.LoadState loadState = (app.viewmodel.BaseListViewModel.LoadState) obj;
        AppMethodBeat.i(45595);
        UserVideoAdapter.FlowViewHolder flowViewHolder = this.viewHolder;
        // The state is forwarded as is, including null; only a missing holder or flow view makes
        // the call a no-op.
        if (flowViewHolder != null) {
            ZalsaViaView zalsaViaView = flowViewHolder.flowView;
            if (zalsaViaView != null) {
                zalsaViaView.handleState(loadState);
            }
        }
        AppMethodBeat.o(45595);
        AppMethodBeat.o(45591);
    }
}
