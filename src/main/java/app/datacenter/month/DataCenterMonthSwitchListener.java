/*
 * Applies a month choice from the popup to the data center header: the drop-down label gets the
 * this-month or last-month string, and the matching MonthData from the view's monthData goes to
 * its updateMonthText accessor. Both callbacks run the same steps and differ only in the string
 * and the getter.
 */
package app.datacenter.month;

import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.datacenter.DataCenterView;

import kotlin.jvm.internal.Intrinsics;

public final class DataCenterMonthSwitchListener implements OnMonthSwitchListener {

    public final DataCenterView outer;

    public DataCenterMonthSwitchListener(DataCenterView holder) {
        this.outer = holder;
    }

    @Override
    public void onThisMonthSelected() {
        AppMethodBeat.i(45640);
        TextView switchDropTv = DataCenterView.access$getHeaderBinding(outer).textSix;
        // Kotlin null check; throws a NullPointerException with this message if the binding has no
        // textSix view.
        Intrinsics.checkNotNullExpressionValue(switchDropTv, "mHeaderBinding.switchDropTv");
        switchDropTv.setText(outer.getResources().getString(R.string.this_month));
        DataCenterView view = outer;
        ThisAndLastMonth monthData = view.monthData;
        MonthData selected;
        // If no month data is loaded yet or that month's entry is null, a MonthData with mask 7 is
        // used, so videos, qualifiedVideos and activeDays all read 0.
        if (monthData == null || (selected = monthData.getThisMonth()) == null) {
            selected = new MonthData(null, null, null, 7);
        }
        DataCenterView.access$updateMonthText(view, selected);
        AppMethodBeat.o(45640);
    }

    @Override
    public void onLastMonthSelected() {
        AppMethodBeat.i(45642);
        TextView switchDropTv = DataCenterView.access$getHeaderBinding(outer).textSix;
        Intrinsics.checkNotNullExpressionValue(switchDropTv, "mHeaderBinding.switchDropTv");
        switchDropTv.setText(outer.getResources().getString(R.string.last_month));
        DataCenterView view = outer;
        ThisAndLastMonth monthData = view.monthData;
        MonthData selected;
        if (monthData == null || (selected = monthData.getLastMonth()) == null) {
            selected = new MonthData(null, null, null, 7);
        }
        DataCenterView.access$updateMonthText(view, selected);
        AppMethodBeat.o(45642);
    }
}
