/*
 * Extends the video adapter with one extra card that shows week and month statistics from a
 * MonthDataViewModel. Every position except 2 is created and bound by the parent as a flow page.
 * Position 2 gets its own view type and a DataCenterView holder, and its bind starts the data load
 * and wires two LiveData streams into the card. The card's observers are kept in adapter fields,
 * so each new bind of the card detaches the previous pair before adding fresh ones.
 */
package mepage.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.datacenter.DataCenterView;
import com.alnevia.mepage.viewmodel.UserVideoViewModel;

import app.datacenter.month.AnalysisInitDataTask;
import app.datacenter.month.MonthDataViewModel;
import app.datacenter.month.ThisAndLastMonth;
import app.datacenter.month.WeekData;
import app.util.AppUtilsKt;
import kotlinx.coroutines.Job;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;


public final class DataCenterAdapter extends UserVideoAdapter {
    /**
     * May be null; then the card is still created, but bind leaves it empty and starts no load.
     */
    public final MonthDataViewModel dataCenter;
    public final FlowViewFactory delegate;
    public final LifecycleOwner owner;
    public final List<UserVideoViewModel> models;
    /** The card's current observers, removed when the card is bound again. */
    private Observer weekObserver;
    private Observer monthObserver;

    public final class DataCenterHolder extends RecyclerView.ViewHolder {
        public DataCenterHolder(DataCenterView dataCenterView) {
            super(dataCenterView);
            Intrinsics.checkNotNullParameter(dataCenterView, "itemView");
            AppMethodBeat.i(45586);
            AppMethodBeat.o(45586);
        }
    }

    public DataCenterAdapter(LifecycleOwner lifecycleOwner, FlowViewFactory flowViewFactory, List<UserVideoViewModel> list, MonthDataViewModel monthDataViewModel) {
        super(lifecycleOwner, flowViewFactory, list);
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(flowViewFactory, "viewDelegate");
        Intrinsics.checkNotNullParameter(list, "viewModels");
        AppMethodBeat.i(46083);
        this.owner = lifecycleOwner;
        this.delegate = flowViewFactory;
        this.models = list;
        this.dataCenter = monthDataViewModel;
        AppMethodBeat.o(46083);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(45580);
        // One extra slot for the card; for example, three view models give four items.
        int itemCount = super.getItemCount() + 1;
        AppMethodBeat.o(45580);
        return itemCount;
    }

    // Position 2 holds the data center card
    @Override
    public int getItemViewType(int i) {
        AppMethodBeat.i(46081);
        // Type 2 differs from the parent's types 0 and 1, and onCreateViewHolder checks for it to
        // build the card.
        int itemViewType = i != 2 ? super.getItemViewType(i) : 2;
        AppMethodBeat.o(46081);
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppMethodBeat.i(45588);
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Flow pages keep their adapter position when passed to the parent, which looks up the
        // view model at that same index.
        if (viewHolder instanceof FlowViewHolder) {
            super.onBindViewHolder(viewHolder, i);
        } else if (viewHolder instanceof DataCenterHolder) {
            MonthDataViewModel monthDataViewModel = this.dataCenter;
            if (monthDataViewModel != null) {
                AppMethodBeat.i(45651);
                // Start loading only when no load is running
                Job job = monthDataViewModel.job;
                // An active job means an earlier bind already launched the load, so no second load
                // is started into the same view model.
                if (job != null && job.isActive()) {
                    AppMethodBeat.o(45651);
                } else {
                    // The returned job is stored back on the view model, so later binds see it and
                    // skip the launch until it completes.
                    monthDataViewModel.job = AppUtilsKt.launch(ViewModelKt.getViewModelScope(monthDataViewModel), null, null, new AnalysisInitDataTask(monthDataViewModel, null), 3);
                    AppMethodBeat.o(45651);
                }
                // Each bind of the card replaces the previous pair of observers. They are bound to
                // owner and stop when it is destroyed.
                if (weekObserver != null) {
                    monthDataViewModel.weekData.removeObserver(weekObserver);
                }
                if (monthObserver != null) {
                    monthDataViewModel.monthData.removeObserver(monthObserver);
                }
                weekObserver = new Observer() {
                    @Override
                    public void onChanged(Object obj) {
                        AppMethodBeat.i(45610);
                        WeekData weekData = (WeekData) obj;
                        AppMethodBeat.i(45614);
                        View itemView = viewHolder.itemView;
                        // The holder is constructed around a DataCenterView, so the cast normally
                        // succeeds; the check turns any other view into a no-op.
                        DataCenterView view = (DataCenterView) (!(itemView instanceof DataCenterView) ? null : itemView);
                        if (view != null) {
                            view.setWeekData(weekData);
                        }
                        AppMethodBeat.o(45614);
                        AppMethodBeat.o(45610);
                    }
                };
                // The observer is tied to owner, so LiveData delivers only while the owner is at
                // least started, and it hands over the latest week value once active if one
                // exists.
                monthDataViewModel.weekData.observe(this.owner, weekObserver);
                monthObserver = new Observer() {
                    @Override
                    public void onChanged(Object obj) {
                        AppMethodBeat.i(45589);
                        ThisAndLastMonth monthData = (ThisAndLastMonth) obj;
                        AppMethodBeat.i(45592);
                        View itemView = viewHolder.itemView;
                        DataCenterView view = (DataCenterView) (!(itemView instanceof DataCenterView) ? null : itemView);
                        if (view != null) {
                            view.setMonthData(monthData);
                        }
                        AppMethodBeat.o(45592);
                        AppMethodBeat.o(45589);
                    }
                };
                // Same pattern for month data, which hands each ThisAndLastMonth value to the
                // card.
                monthDataViewModel.monthData.observe(this.owner, monthObserver);
            }
        }
        AppMethodBeat.o(45588);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(45583);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (i == 2) {
            // The card view is built in code from the parent's context rather than by the factory,
            // which returns flow views.
            Context context = viewGroup.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            DataCenterHolder dataCenterHolder = new DataCenterHolder(new DataCenterView(context));
            AppMethodBeat.o(45583);
            return dataCenterHolder;
        }
        // Any other type is a flow page created by the parent through the view factory.
        RecyclerView.ViewHolder onCreateViewHolder = super.onCreateViewHolder(viewGroup, i);
        AppMethodBeat.o(45583);
        return onCreateViewHolder;
    }
}
