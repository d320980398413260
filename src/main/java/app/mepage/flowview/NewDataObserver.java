/*
 * Replaces the flow view's content with each list emitted for the row through setNewData.
 */
package app.mepage.flowview;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

import java.util.List;

public final class NewDataObserver implements Observer<List> {

  public final ZalsaViaAdapter.FlowViewHolder holder;

  public NewDataObserver(ZalsaViaAdapter.FlowViewHolder flowViewHolder) {
    this.holder = flowViewHolder;
  }

  @Override
  public final void onChanged(List list) {
    ZalsaViaAdapter.FlowViewHolder flowViewHolder = this.holder;
    AppMethodBeat.i(54563);
    // With no holder or no flowView the list is dropped, and nothing keeps it for a later bind.
    if (flowViewHolder != null) {
      ZalsaViaView flowView = flowViewHolder.flowView;
      if (flowView != null) {
        AppMethodBeat.i(36778);
        // The list is handed over unchanged, whether empty or null.
        flowView.setNewData(list);
        AppMethodBeat.o(36778);
      }
    }
    AppMethodBeat.o(54563);
  }
}
