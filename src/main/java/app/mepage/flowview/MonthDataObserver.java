/*
 * Delivers this-and-last-month data to a row whose item view is a DataCenterView by calling
 * setMonthData.
 */
package app.mepage.flowview;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.datacenter.DataCenterView;

import app.datacenter.month.ThisAndLastMonth;

public final class MonthDataObserver implements Observer<ThisAndLastMonth> {

  public final RecyclerView.ViewHolder viewHolder;

  public MonthDataObserver(RecyclerView.ViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public final void onChanged(ThisAndLastMonth monthDataHolder) {
    RecyclerView.ViewHolder viewHolder = this.viewHolder;
    ThisAndLastMonth monthDataHolder2 = monthDataHolder;
    AppMethodBeat.i(54555);
    DataCenterView dataCenterView = null;
    // Only a DataCenterView item view gets the data; any other view type, and a null itemView
    // since instanceof is false for null, gets nothing.
    if (viewHolder.itemView instanceof DataCenterView) {
      View view = viewHolder.itemView;
      if (view instanceof DataCenterView) {
        dataCenterView = (DataCenterView) view;
      }
      if (dataCenterView != null) {
        // The emitted value goes through unchanged, so a null value reaches setMonthData as null.
        dataCenterView.setMonthData(monthDataHolder2);
      }
    }
    AppMethodBeat.o(54555);
  }
}
