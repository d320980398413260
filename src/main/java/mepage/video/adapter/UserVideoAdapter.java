/*
 * Adapter where each position is a flow page, a ZalsaViaView built by a factory and filled by one
 * UserVideoViewModel. Binding links the page to its view model's list data, load state and scroll
 * index, and for position 0 also to autoplay events. All of these go through LiveData tied to the
 * lifecycle owner. Each holder records how to detach those observers, so rebinding it first
 * unhooks the old view model.
 */
package mepage.video.adapter;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.viewmodel.UserVideoViewModel;
import com.alnevia.view.flowview.ZalsaViaView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One item per view model, each shown as a full-size ZalsaViaView. The view model's LiveData
 * drives the view through observers registered at bind time.
 */
public class UserVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LifecycleOwner lifecycleOwner;
    public final FlowViewFactory viewDelegate;
    public final List<UserVideoViewModel> viewModels;

    public static final class FlowViewHolder extends RecyclerView.ViewHolder {
        /**
         * The page that the observers update; each observer checks it for null before use.
         */
        public ZalsaViaView flowView;
        /** Removes each observer of the holder's last bind; the next bind runs them first. */
        public final List<Runnable> observed = new ArrayList<>();

        public FlowViewHolder(ZalsaViaView zalsaViaView) {
            super(zalsaViaView);
            Intrinsics.checkNotNullParameter(zalsaViaView, "flowView");
            AppMethodBeat.i(45602);
            this.flowView = zalsaViaView;
            AppMethodBeat.o(45602);
        }
    }

    public interface FlowViewFactory {
        /**
         * Receives the view type, 0 for the first page and 1 for the rest, so the first page can
         * be built differently.
         */
        ZalsaViaView createFlowView(int i);
    }

    public UserVideoAdapter(LifecycleOwner lifecycleOwner, FlowViewFactory flowViewFactory, List<UserVideoViewModel> list) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(flowViewFactory, "viewDelegate");
        Intrinsics.checkNotNullParameter(list, "viewModels");
        AppMethodBeat.i(45619);
        this.lifecycleOwner = lifecycleOwner;
        this.viewDelegate = flowViewFactory;
        this.viewModels = list;
        AppMethodBeat.o(45619);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(45609);
        int size = this.viewModels.size();
        AppMethodBeat.o(45609);
        return size;
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 gets its own type, so RecyclerView keeps the first page's holders in a
        // separate pool from the other pages.
        return i == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppMethodBeat.i(45613);
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // getOrNull gives null for a position past the list, so such a position is left unbound
        // instead of throwing.
        UserVideoViewModel userVideoViewModel = CollectionsKt.getOrNull(this.viewModels, i);
        if (userVideoViewModel != null) {
            if (!(viewHolder instanceof FlowViewHolder)) {
                viewHolder = null;
            }
            FlowViewHolder flowViewHolder = (FlowViewHolder) viewHolder;
            // A rebound holder first drops the observers of its last bind, so that only this
            // view model drives it.
            if (flowViewHolder != null) {
                for (Runnable remove : flowViewHolder.observed) {
                    remove.run();
                }
                // Clearing after running keeps each removal from running twice and stops the list
                // from growing on every bind.
                flowViewHolder.observed.clear();
            }
            observe(flowViewHolder, userVideoViewModel.getNewData(), new ListDataObserver(flowViewHolder));
            observe(flowViewHolder, userVideoViewModel.getFlowData(), new FlowStateObserver(flowViewHolder));
            observe(flowViewHolder, userVideoViewModel.getFlowIndex(), new FlowCountObserver(flowViewHolder));
            // Only the first page reacts to user events
            if (i == 0) {
                // Its removal is recorded like the others, so when this holder is later bound
                // elsewhere the autoplay observer is dropped too.
                observe(flowViewHolder, userVideoViewModel.getAutoPlay(), new PlayEventObserver(flowViewHolder));
            }
        }
        AppMethodBeat.o(45613);
    }

    /** Observes liveData for the holder, which keeps the observer's removal for its next bind. */
    private void observe(FlowViewHolder holder, LiveData liveData, Observer observer) {
        // Tying the observer to lifecycleOwner lets LiveData drop it when the owner is destroyed,
        // even if the holder is never rebound.
        liveData.observe(this.lifecycleOwner, observer);
        if (holder != null) {
            // The lambda captures this exact pair of liveData and observer, so the later removal
            // targets only what this bind added.
            holder.observed.add(() -> liveData.removeObserver(observer));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(45608);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ZalsaViaView createFlowView = this.viewDelegate.createFlowView(i);
        // Each page fills the parent's full width and height.
        createFlowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FlowViewHolder flowViewHolder = new FlowViewHolder(createFlowView);
        AppMethodBeat.o(45608);
        return flowViewHolder;
    }
}
