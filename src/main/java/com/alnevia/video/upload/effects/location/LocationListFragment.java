/*
 * Lists location strings in a vertical RecyclerView, starts their load through a LocationPresenter
 * once the activity is created, passes clicks on to an outside listener, and reports one
 * impression event per distinct location shown. onViewCreated sets up two triggers for reporting:
 * a scroll listener that acts when scrolling goes idle, and a global layout listener that acts
 * after each layout pass. Both call reportVisibleLocations, which skips strings already in
 * reportedLocations. onDestroyView detaches the layout listener.
 */
package com.alnevia.video.upload.effects.location;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.report.ReportEvent;
import app.trend.list.BaseRefreshFragment;
import app.video.upload.EventTracker;
import app.location.sticker.LocationAdapter;
import app.location.sticker.LocationCallback;
import app.location.sticker.LocationPresenter;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LocationListFragment extends BaseRefreshFragment implements LocationPresenter.OnLocationClickListener {
    /**
     * Holds the locations already reported. reportVisibleLocations checks it before each event and
     * adds to it after, so repeated callbacks send one event per distinct string, even when two
     * rows hold equal text.
     */
    public final HashSet<String> reportedLocations = TraceHelper.newHashSet(35637);
    public LocationPresenter.OnLocationClickListener listener;
    /**
     * Kept in a field so that onDestroyView can remove this same instance from the view tree
     * observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public LocationListFragment() {
        AppMethodBeat.o(35637);
    }

    // Reports an impression once for every location that is currently visible in the list.
    public static final void reportVisibleLocations(LocationListFragment locationListFragment) {
        AppMethodBeat.i(35640);
        Objects.requireNonNull(locationListFragment);
        AppMethodBeat.i(35634);
        RecyclerView.LayoutManager layoutManager = locationListFragment.requireRecyclerView().getLayoutManager();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (layoutManager instanceof LinearLayoutManager ? layoutManager : null);
        // With any layout manager other than LinearLayoutManager, both bounds fall back to 0 and
        // only position 0 is checked. On an empty list, both find calls return
        // RecyclerView.NO_POSITION (-1), so the loop runs once, getOrNull yields null for index -1
        // and nothing is sent.
        int first = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : 0;
        RecyclerView.LayoutManager layoutManager2 = locationListFragment.requireRecyclerView().getLayoutManager();
        LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) (layoutManager2 instanceof LinearLayoutManager ? layoutManager2 : null);
        int last = linearLayoutManager2 != null ? linearLayoutManager2.findLastVisibleItemPosition() : 0;
        // The range is inclusive: first 2 and last 5 check positions 2, 3, 4 and 5, and the break
        // ends the loop after 5.
        if (first <= last) {
            while (true) {
                List<String> list = locationListFragment.requireAdapter().data;
                Intrinsics.checkNotNullExpressionValue(list, "adapter.data");
                // A position outside the data list gives null and is skipped instead of throwing.
                String location = CollectionsKt.getOrNull(list, first);
                if (!(location == null || locationListFragment.reportedLocations.contains(location))) {
                    EventTracker eventTracker = EventTracker.INSTANCE;
                    AppMethodBeat.i(38076);
                    Intrinsics.checkNotNullParameter(location, "location");
                    // The parameters hold only the location. They are copied into the map the
                    // ReportEvent carries only when non-empty, which here is always the case.
                    HashMap map = new HashMap();
                    map.put("location", location);
                    AppMethodBeat.i(24832);
                    HashMap hashMap = new HashMap();
                    AppMethodBeat.o(24832);
                    AppMethodBeat.i(24838);
                    if (!map.isEmpty()) {
                        hashMap.putAll(map);
                    }
                    boolean enabled = TraceHelper.getUInstance(24838, 24848).enabled;
                    AppMethodBeat.o(24848);
                    AppMethodBeat.i(25261);
                    ReportEvent reportEvent = new ReportEvent("imp_sticker_location", hashMap, null, null, null, null, null, null, false, false, true, enabled, false, false);
                    reportEvent.instant = false;
                    TraceHelper.invokeCAndEnd(25261, reportEvent, 38076);
                    // The location is marked only after the event has been passed to TraceHelper,
                    // so if that call throws, the location stays unmarked.
                    locationListFragment.reportedLocations.add(location);
                }
                if (first == last) {
                    break;
                }
                first++;
            }
        }
        AppMethodBeat.o(35634);
        AppMethodBeat.o(35640);
    }

    @Override
    public void releaseResources() {
        AppMethodBeat.i(35645);
        AppMethodBeat.o(35645);
    }

    @Override
    public BaseQuickAdapter<String, BaseQuickViewHolder> createAdapter() {
        AppMethodBeat.i(35616);
        LocationAdapter locationAdapter = new LocationAdapter(getContext(), R.layout.item_layout_select_location);
        AppMethodBeat.o(35616);
        return locationAdapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        AppMethodBeat.i(35620);
        Intrinsics.checkNotNullParameter(context, "context");
        // This must stay a LinearLayoutManager for reportVisibleLocations to find the visible
        // range.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        AppMethodBeat.o(35620);
        return linearLayoutManager;
    }

    public void onLoadFailed() {
        AppMethodBeat.i(35626);
        loadMoreFail();
        AppMethodBeat.o(35626);
    }

    @Override
    public boolean shouldLoadOnActivityCreated() {
        // Returning false keeps the base class from loading in onActivityCreated; the override
        // below starts the load itself after super returns.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        AppMethodBeat.i(35612);
        super.onActivityCreated(bundle);
        // requireNonNull fails at once if the presenter field is null, and the cast relies on it
        // holding the type createPresenter builds.
        LocationPresenter locationPresenter = (LocationPresenter) this.presenter;
        Objects.requireNonNull(locationPresenter);
        AppMethodBeat.i(35563);
        locationPresenter.getLoader().loadData(28, null, new LocationCallback(locationPresenter));
        AppMethodBeat.o(35563);
        AppMethodBeat.o(35612);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(35650);
        // Detaching stops reportVisibleLocations from running for this fragment once its view is
        // destroyed. Nulling the field makes a second call skip the removal.
        if (globalLayoutListener != null) {
            requireRecyclerView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        super.onDestroyView();
        AppMethodBeat.i(35645);
        AppMethodBeat.o(35645);
        AppMethodBeat.o(35650);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(35624);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The two triggers cover different cases: layout passes catch rows that are visible
        // without any scroll, such as the first page after data arrives, and scroll-idle catches
        // rows the user brings into view.
        requireRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                AppMethodBeat.i(35562);
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Impressions are counted once scrolling
                // settles rather than on every frame.
                if (i == RecyclerView.SCROLL_STATE_IDLE) {
                    LocationListFragment.reportVisibleLocations(LocationListFragment.this);
                }
                AppMethodBeat.o(35562);
            }
        });
        // Global layout callbacks can fire many times, and reportedLocations turns the repeats
        // into no-ops.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                AppMethodBeat.i(35608);
                LocationListFragment.reportVisibleLocations(LocationListFragment.this);
                AppMethodBeat.o(35608);
            }
        };
        requireRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        AppMethodBeat.o(35624);
    }

    @Override
    public void onLocationClick(String str) {
        AppMethodBeat.i(35629);
        Intrinsics.checkNotNullParameter(str, "item");
        LocationPresenter.OnLocationClickListener onLocationClickListener = this.listener;
        // With no listener set, the click is dropped.
        if (onLocationClickListener != null) {
            onLocationClickListener.onLocationClick(str);
        }
        AppMethodBeat.o(35629);
    }

    @Override
    public LocationPresenter createPresenter() {
        AppMethodBeat.i(35619);
        AppMethodBeat.i(35618);
        // The fragment passes itself to the presenter; it is also an OnLocationClickListener,
        // whose onLocationClick relays to listener.
        LocationPresenter locationPresenter = new LocationPresenter(this);
        AppMethodBeat.o(35618);
        AppMethodBeat.o(35619);
        return locationPresenter;
    }
}
