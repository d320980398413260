/*
 * Passes each load state from a list view model to the row's flow view through handleState.
 */
package app.mepage.flowview;

import app.viewmodel.BaseListViewModel;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

public final class FlowDataObserver implements Observer<BaseListViewModel.LoadState> {

  public final ZalsaViaAdapter.FlowViewHolder holder;

  public FlowDataObserver(ZalsaViaAdapter.FlowViewHolder flowViewHolder) {
    this.holder = flowViewHolder;
  }

  @Override
  public final void onChanged(BaseListViewModel.LoadState state) {
    ZalsaViaAdapter.FlowViewHolder flowViewHolder = this.holder;
    AppMethodBeat.i(54568);
    // Both the holder and its flowView are null-checked; a state arriving while either is missing
    // is dropped, not kept for later.
    if (flowViewHolder != null) {
      ZalsaViaView flowView = flowViewHolder.flowView;
      if (flowView != null) {
        flowView.handleState(state);
      }
    }
    AppMethodBeat.o(54568);
  }
}
