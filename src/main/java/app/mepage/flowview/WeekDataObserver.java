/*
 * The weekly counterpart of MonthDataObserver: each emitted WeekData is passed to setWeekData on
 * the row's DataCenterView.
 */
package app.mepage.flowview;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.datacenter.DataCenterView;

import app.datacenter.month.WeekData;

public final class WeekDataObserver implements Observer<WeekData> {

  public final RecyclerView.ViewHolder viewHolder;

  public WeekDataObserver(RecyclerView.ViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public final void onChanged(WeekData weekData) {
    RecyclerView.ViewHolder viewHolder = this.viewHolder;
    WeekData weekData2 = weekData;
    AppMethodBeat.i(54549);
    DataCenterView dataCenterView = null;
    // Rows whose itemView is not a DataCenterView get nothing; the observer does not remove
    // itself, so it keeps receiving values.
    if (viewHolder.itemView instanceof DataCenterView) {
      View view = viewHolder.itemView;
      if (view instanceof DataCenterView) {
        dataCenterView = (DataCenterView) view;
      }
      if (dataCenterView != null) {
        // A null WeekData reaches setWeekData unchanged.
        dataCenterView.setWeekData(weekData2);
      }
    }
    AppMethodBeat.o(54549);
  }
}
