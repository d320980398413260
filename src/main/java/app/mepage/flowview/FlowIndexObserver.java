/*
 * Tells the row's flow view which page is current by passing each emitted integer to
 * onPageChanged.
 */
package app.mepage.flowview;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

public final class FlowIndexObserver implements Observer<Integer> {

  public final ZalsaViaAdapter.FlowViewHolder holder;

  public FlowIndexObserver(ZalsaViaAdapter.FlowViewHolder flowViewHolder) {
    this.holder = flowViewHolder;
  }

  @Override
  public final void onChanged(Integer num) {
    ZalsaViaAdapter.FlowViewHolder flowViewHolder = this.holder;
    Integer num2 = num;
    AppMethodBeat.i(54573);
    // A null value or a null holder is ignored; unboxing happens only after this check, so a null
    // Integer cannot throw NullPointerException.
    if (!(num2 == null || flowViewHolder == null)) {
      int intValue = num2.intValue();
      ZalsaViaView flowView = flowViewHolder.flowView;
      if (flowView != null) {
        flowView.onPageChanged(intValue);
      }
    }
    AppMethodBeat.o(54573);
  }
}
