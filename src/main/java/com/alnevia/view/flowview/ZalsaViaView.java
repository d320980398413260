/*
 * Builds a feed list inside a swipe-to-refresh container, choosing a grid or non-grid layout
 * manager and a matching item decoration from an optional ViewConfig. Pull-to-refresh, adapter
 * load-more and onRetry all go through load, which arms a 15 second timeout and asks the CallBack
 * owner to fetch. Items come back through setNewData and outcomes through handleState, finishLoad
 * or onRefreshFailed, each of which cancels the timeout. Scrolling turns the swipe layout on or
 * off so a pull only refreshes at the top, and idle scrolls or fresh layouts run checkExposure to
 * report items that are at least about a third visible. onDestroy detaches the callback and clears
 * pending timers.
 */
package com.alnevia.view.flowview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.view.BaseEmptyView;
import com.alnevia.view.DefaultEmptyView;
import com.alnevia.view.LightDefaultEmptyView;
import com.alnevia.view.NestedLinearLayout;
import com.alnevia.view.adapter.BaseQuickViewHolder;
import com.alnevia.view.flowview.layoutmanager.ZalsaViaLayoutManager;
import com.alnevia.view.flowview.layoutmanager.NewsGridLayoutManager;

import app.util3.AppUtils;
import app.core.util.TaskUtils;
import app.follow.anim.FollowThemeHelper;
import app.feed.diff.FeedDiffCallback;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.widget.flow.ZalsaViaAdapter;
import app.widget.flow.ZalsaViaChangeObserver;
import app.widget.flow.ZalsaViaRefreshRunnable;
import ui.decor.BaseItemDecoration;
import ui.decor.DrawableDividerDecoration;
import ui.decor.StaggeredSpanDecoration;
import ui.spacing.SpacingProvider;
import ui.binding.api.AttachTarget;
import common.core.event.EventBus;
import app.viewmodel.BaseListViewModel;
import app.model.ErrorCode;
import net.gardanex.NetworkException;

import java.util.List;

import miui.common.log.LogRecorder;

public class ZalsaViaView extends NestedLinearLayout implements ZalsaViaAdapter.ItemClickCallback, BaseQuickAdapter.AdapterListener, SwipeRefreshLayout.OnRefreshListener, BaseEmptyView.OnRefreshListener, AttachTarget, DefaultLifecycleObserver {
    /**
     * Kind of the load most recently started by load: true for a refresh, false for load-more. The
     * timeout reports its failure as this kind, so a timed-out load-more takes the load-more
     * failure path.
     */
    public boolean isRefresh = true;
    public AutoScrollListener autoScrollListener;
    public CallBack callBack;
    public ZalsaViaAdapter zalsaViaAdapter;
    public RecyclerView recyclerView;
    public SpacingProvider layoutManager;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ViewConfig config;
    public String scrollEventId;
    // Reports a failed load when no result arrives in time
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(36578);
            ZalsaViaView zalsaViaView = ZalsaViaView.this;
            // Reads isRefresh when it runs, not when posted, so it reports whichever load kind
            // started last.
            zalsaViaView.onRefreshFailed(zalsaViaView.isRefresh, new NetworkException(new NullPointerException(), ErrorCode.UNKNOWN));
            AppMethodBeat.o(36578);
        }
    };
    /**
     * Main-thread handler for the delayed ZalsaViaRefreshRunnable posted by onRefreshFailed;
     * onDestroy clears everything queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When false, neither the scroll listener nor onPageChanged turns the swipe layout back on;
     * changed through setRefreshEnabled.
     */
    public boolean refreshEnabled = true;
    public DefaultEmptyView emptyView;
    /**
     * Gates checkExposure; when false, no item is reported as exposed.
     */
    public boolean reportEnabled = true;

    /**
     * Implemented by the owner, which does the actual fetching: load calls onRefreshTriggered and
     * checkExposure calls onItemExposed.
     */
    public interface CallBack {
        void onPageSelected(int position);

        void onItemExposed(BaseFlowItem zalsaViaItem);

        void onRefreshTriggered(boolean isRefresh);
    }

    /**
     * Delegates to the two-argument constructor, which runs initView with no config, so the
     * defaults apply: ZalsaViaLayoutManager, the divider decoration and a LightDefaultEmptyView.
     */
    public ZalsaViaView(Context context) {
        this(context, (AttributeSet) null);
        AppMethodBeat.i(36593);
        AppMethodBeat.o(36593);
    }

    public ZalsaViaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(36597);
        initView(context);
        AppMethodBeat.o(36597);
    }

    public ZalsaViaView(Context context, ViewConfig viewConfig) {
        super(context);
        AppMethodBeat.i(36599);
        // Must be set before initView, which reads it through getLayoutType, getLayoutManager,
        // getItemDecoration and getEmptyView.
        this.config = viewConfig;
        initView(context);
        AppMethodBeat.o(36599);
    }

    /**
     * Wires the inflated views in a fixed order: the layout manager is set before the adapter
     * binds to the list, and the empty view is created before showStatus uses it. The status
     * starts at REFRESH_STATUS until a result arrives.
     */
    public final void initView(Context context) {
        AppMethodBeat.i(36613);
        LinearLayout.inflate(context, R.layout.layout_topic_news_flow, this);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.easylayout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        SpacingProvider flowLayoutManager = getLayoutManager();
        this.layoutManager = flowLayoutManager;
        this.recyclerView.setLayoutManager((RecyclerView.LayoutManager) flowLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        ZalsaViaAdapter adapter = new ZalsaViaAdapter(getContext(), null);
        this.zalsaViaAdapter = adapter;
        adapter.bindToRecyclerView(this.recyclerView);
        // At the start of a drag the swipe layout is turned on again when refresh is allowed, and
        // onScrolled then turns it off if the list is not at its top. When scrolling stops, the
        // visible items are checked for exposure.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(36551);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ZalsaViaView.this.checkExposure();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && ZalsaViaView.this.refreshEnabled) {
                    ZalsaViaView.this.swipeRefreshLayout.setEnabled(true);
                }
                AppMethodBeat.o(36551);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AppMethodBeat.i(36556);
                if (ZalsaViaView.this.refreshEnabled) {
                    // Pull to refresh only works while the list is at its top
                    boolean atTop = true;
                    if (recyclerView.canScrollVertically(-1)) {
                        atTop = false;
                    }
                    // Calls setEnabled only on a change. For example, scrolling from the top down
                    // to row five flips atTop from true to false once, and the later scroll events
                    // make no call.
                    if (atTop != ZalsaViaView.this.swipeRefreshLayout.isEnabled()) {
                        ZalsaViaView.this.swipeRefreshLayout.setEnabled(atTop);
                    }
                }
                AppMethodBeat.o(36556);
            }
        });
        this.recyclerView.addItemDecoration(getItemDecoration());
        this.zalsaViaAdapter.setLoadMoreView(new app.loadmore.view.ZalsaViaLoadMoreView(getContext()));
        // setPreloadNumber can replace this 1 later.
        this.zalsaViaAdapter.setPreloadNumber(1);
        this.zalsaViaAdapter.setLoadMoreEnabled(true);
        this.zalsaViaAdapter.itemClickListener = this;
        // The adapter's load-more calls back into onLoadMore here, which loads with isRefresh
        // false.
        this.zalsaViaAdapter.setOnLoadMoreListener(this, this.recyclerView);
        this.emptyView = getEmptyView();
        this.emptyView.setOnRefreshListener(this);
        this.zalsaViaAdapter.setEmptyView(this.emptyView);
        AppMethodBeat.i(36641);
        AppMethodBeat.o(36641);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.refresh_swipe_layout_background);
        FollowThemeHelper.applyRefreshColors(this.swipeRefreshLayout);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        AppMethodBeat.i(36655);
        // getContext() must be a LifecycleOwner, or this cast throws ClassCastException. The
        // observer is tied to that owner's lifecycle.
        EventBus.getInstance().with("scroll_video_flow").observe((LifecycleOwner) getContext(), new ZalsaViaChangeObserver(this));
        AppMethodBeat.o(36655);
        showStatus(BaseEmptyView.Status.REFRESH_STATUS);
        AppMethodBeat.o(36613);
    }

    private DefaultEmptyView getEmptyView() {
        AppMethodBeat.i(36635);
        ViewConfig viewConfig = this.config;
        // Uses config.emptyView when a config with a non-null one exists; a missing config or a
        // null field falls back to a new LightDefaultEmptyView.
        DefaultEmptyView defaultEmptyView = (viewConfig == null || (defaultEmptyView = viewConfig.emptyView) == null) ? new LightDefaultEmptyView(getContext()) : defaultEmptyView;
        AppMethodBeat.o(36635);
        return defaultEmptyView;
    }

    private int getLayoutType() {
        AppMethodBeat.i(36625);
        ViewConfig viewConfig = this.config;
        // A missing config means layout type 0.
        int layoutType = viewConfig == null ? 0 : viewConfig.layoutType;
        AppMethodBeat.o(36625);
        return layoutType;
    }

    private SpacingProvider getLayoutManager() {
        AppMethodBeat.i(36643);
        // Only layout type 1 builds the grid, with config.spanCount columns (2 by default). Every
        // other value, including 0 from a missing config, gets ZalsaViaLayoutManager.
        if (getLayoutType() != 1) {
            ZalsaViaLayoutManager zalsaViaLayoutManager = new ZalsaViaLayoutManager(getContext());
            AppMethodBeat.o(36643);
            return zalsaViaLayoutManager;
        }
        NewsGridLayoutManager newsGridLayoutManager = new NewsGridLayoutManager(this.config.spanCount, 1);
        AppMethodBeat.o(36643);
        return newsGridLayoutManager;
    }

    private BaseItemDecoration getItemDecoration() {
        AppMethodBeat.i(36650);
        // The same filter serves both decorations, so the skipped view types are the same in list
        // and grid layouts.
        BaseItemDecoration.ItemFilter filter = new BaseItemDecoration.ItemFilter() {
            @Override
            public boolean accept(int position) {
                AppMethodBeat.i(36544);
                BaseQuickAdapter adapter = ZalsaViaView.this.zalsaViaAdapter;
                AppMethodBeat.i(36576);
                int itemViewType = adapter.getItemViewType(position);
                adapter.getItemViewType(position + 1);
                AppMethodBeat.i(34537);
                // Special view types get no decoration
                boolean accept = itemViewType != 546 && itemViewType != 1365;
                AppMethodBeat.o(34537);
                AppMethodBeat.o(36576);
                AppMethodBeat.o(36544);
                return accept;
            }
        };
        BaseItemDecoration itemDecoration;
        // Mirrors getLayoutManager: type 1 gets the span decoration, with its spacing field set to
        // spanCount, and any other type gets the divider decoration.
        if (getLayoutType() != 1) {
            itemDecoration = new DrawableDividerDecoration(getContext(), filter);
        } else {
            StaggeredSpanDecoration spanDecoration = new StaggeredSpanDecoration(getContext(), filter);
            itemDecoration = spanDecoration;
            spanDecoration.spacing = this.config.spanCount;
        }
        AppMethodBeat.o(36650);
        return itemDecoration;
    }

    /**
     * The three entry points differ only in the flag: adapter load-more passes false, while the
     * swipe pull and onRetry pass true.
     */
    @Override
    public void onLoadMore() {
        AppMethodBeat.i(36664);
        load(false);
        AppMethodBeat.o(36664);
    }

    @Override
    public void onRefresh() {
        AppMethodBeat.i(36668);
        load(true);
        AppMethodBeat.o(36668);
    }

    public void onRetry() {
        AppMethodBeat.i(36674);
        load(true);
        AppMethodBeat.o(36674);
    }

    /**
     * Needs emptyView, so it works only after initView has created it.
     */
    public final void showStatus(BaseEmptyView.Status status) {
        AppMethodBeat.i(36678);
        this.emptyView.setStatus(status);
        AppMethodBeat.o(36678);
    }

    /**
     * Starts no request itself: it restarts the timeout, records the kind and hands off to the
     * callback. Cancelling first keeps a single pending timeout. For example, a refresh at 0 s and
     * a load-more at 10 s leave one timeout due at 25 s, reported as a load-more.
     */
    public final void load(boolean isRefresh) {
        AppMethodBeat.i(36685);
        AppMethodBeat.i(36689);
        cancelTimeout();
        TaskUtils.postDelayed(this.timeoutRunnable, 15000L);
        AppMethodBeat.o(36689);
        this.isRefresh = isRefresh;
        CallBack currentCallBack = this.callBack;
        // Without a callback nothing fetches, so the timeout fires after 15 s and reports a
        // failure.
        if (currentCallBack != null) {
            currentCallBack.onRefreshTriggered(isRefresh);
        }
        AppMethodBeat.o(36685);
    }

    public void setDiffCallback(FeedDiffCallback feedDiffCallback) {
        AppMethodBeat.i(36694);
        this.zalsaViaAdapter.diffCallback = feedDiffCallback;
        AppMethodBeat.o(36694);
    }

    /**
     * The layout and refreshEnabled change together, so later scroll events keep the chosen state
     * instead of overriding it.
     */
    public void setRefreshEnabled(boolean enabled) {
        AppMethodBeat.i(36747);
        SwipeRefreshLayout refreshLayout = this.swipeRefreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
            this.refreshEnabled = enabled;
        }
        AppMethodBeat.o(36747);
    }

    /**
     * Passing false does nothing; it does not reset padding that was set earlier.
     */
    public void setHasLoadMoreViewPadding(boolean hasPadding) {
        AppMethodBeat.i(36765);
        if (hasPadding) {
            ZalsaViaAdapter adapter = this.zalsaViaAdapter;
            int paddingBottom = getContext().getResources().getDimensionPixelOffset(R.dimen.load_more_padding_bottom);
            AppMethodBeat.i(36561);
            adapter.loadMoreView.paddingBottom = paddingBottom;
            AppMethodBeat.o(36561);
        }
        AppMethodBeat.o(36765);
    }

    public void setPreloadNumber(int preloadNumber) {
        AppMethodBeat.i(36770);
        this.zalsaViaAdapter.setPreloadNumber(preloadNumber);
        AppMethodBeat.o(36770);
    }

    /**
     * Walks the inclusive range from layoutManager.getMargin() to getSpacing(); a negative start
     * skips the walk. Items already flagged isExposedInList, null items, and holders that are not
     * a BaseQuickViewHolder (ratio 0) are not reported. This view only reads the flag.
     */
    public void checkExposure() {
        float exposureRatio;
        AppMethodBeat.i(36774);
        if (this.reportEnabled) {
            int firstIndex = this.layoutManager.getMargin();
            int lastIndex = this.layoutManager.getSpacing();
            while (firstIndex <= lastIndex && firstIndex >= 0) {
                BaseFlowItem baseFlowItem = (BaseFlowItem) this.zalsaViaAdapter.getItem(firstIndex);
                if (baseFlowItem != null && !baseFlowItem.isExposedInList) {
                    AppMethodBeat.i(36742);
                    RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForLayoutPosition(firstIndex);
                    if (viewHolder instanceof BaseQuickViewHolder) {
                        exposureRatio = ((BaseQuickViewHolder) viewHolder).getVisibleRatio();
                        AppMethodBeat.o(36742);
                    } else {
                        exposureRatio = 0.0f;
                        AppMethodBeat.o(36742);
                    }
                    // An item counts as exposed once at least about a third of it is visible
                    if (!(exposureRatio < 0.34f)) {
                        CallBack currentCallBack = this.callBack;
                        if (currentCallBack != null) {
                            currentCallBack.onItemExposed(baseFlowItem);
                        }
                    }
                }
                firstIndex++;
            }
        }
        AppMethodBeat.o(36774);
    }

    /**
     * Puts the item at the given position at the top with no offset, then tells the auto-scroll
     * listener. The cast expects the grid layout manager, which only layout type 1 installs.
     */
    public void onPageChanged(int position) {
        AppMethodBeat.i(36759);
        ((NewsGridLayoutManager) this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        AutoScrollListener listener = this.autoScrollListener;
        if (listener != null) {
            listener.onAutoScroll(this.recyclerView, position);
        }
        // Positions 0 to spanCount - 1 turn pull-to-refresh back on, e.g. 0 and 1 with 2 columns.
        // Other positions leave the swipe state as it is.
        if (position >= 0 && position < this.config.spanCount && this.refreshEnabled) {
            this.swipeRefreshLayout.setEnabled(true);
        }
        AppMethodBeat.o(36759);
    }

    public void setAutoScrollListener(AutoScrollListener autoScrollListener) {
        this.autoScrollListener = autoScrollListener;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        AppMethodBeat.i(36788);
        // The callback is dropped first so that nothing reaches the owner after destroy. Clearing
        // the handler also drops a pending ZalsaViaRefreshRunnable.
        setCallBack(null);
        // Cancelling the timeout keeps it from calling onRefreshFailed, and so showing an error,
        // after destroy.
        cancelTimeout();
        this.handler.removeCallbacksAndMessages(null);
        AppMethodBeat.o(36788);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return this.swipeRefreshLayout;
    }

    public void handleState(BaseListViewModel.LoadState loadState) {
        AppMethodBeat.i(36783);
        // A complete state (the server has nothing more) ends the list: finishLoad already stops
        // the spinner and cancels the timeout, and the adapter's load-more shows its end.
        if (loadState.isComplete()) {
            finishLoad(loadState.isFirst());
            AppMethodBeat.i(36735);
            stopRefreshDelayed(800L);
            cancelTimeout();
            BaseQuickAdapter adapter = this.zalsaViaAdapter;
            if (adapter != null) {
                adapter.loadMoreEnd();
            }
            AppMethodBeat.o(36735);
        } else if (loadState.isError()) {
            // isFirst picks the failure path: true hides the empty view's refresh, and false
            // schedules the retry runnable. The exception is wrapped with ErrorCode.UNKNOWN.
            onRefreshFailed(loadState.isFirst(), new NetworkException(loadState.getException(), ErrorCode.UNKNOWN));
        } else {
            // A state that is neither complete nor failed ends this page's load-more; the next
            // page may come.
            finishLoad(false);
        }
        AppMethodBeat.o(36783);
    }

    public void setNewData(List<BaseFlowItem> list) {
        AppMethodBeat.i(36698);
        this.zalsaViaAdapter.setNewData(list);
        // Null or empty data switches the empty view to EMPTY_STATUS; otherwise the status set
        // earlier stays.
        if (list == null || list.isEmpty()) {
            showStatus(BaseEmptyView.Status.EMPTY_STATUS);
        }
        // Exposure is checked after the next layout, when holders for the new items exist. Checked
        // earlier, those items would have no holder and would count as 0. The listener removes
        // itself, so it runs once per call.
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AppMethodBeat.i(36587);
                ZalsaViaView.this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ZalsaViaView.this.checkExposure();
                AppMethodBeat.o(36587);
            }
        });
        AppMethodBeat.o(36698);
    }

    public void setScrollEventIdForAutoScroll(String scrollEventId) {
        this.scrollEventId = scrollEventId;
    }

    public void finishLoad(boolean isRefresh) {
        AppMethodBeat.i(36727);
        // The spinner stops 800 ms later, and the timeout is cancelled last in both branches.
        stopRefreshDelayed(800L);
        // A refresh hides the empty view. Any other load ends the adapter's load-more.
        if (isRefresh) {
            this.emptyView.hideRefreshView();
        } else {
            BaseQuickAdapter adapter = this.zalsaViaAdapter;
            if (adapter != null) {
                adapter.loadMoreComplete();
            }
            RecyclerView list = this.recyclerView;
            if (list != null) {
                list.stopScroll();
            }
        }
        cancelTimeout();
        AppMethodBeat.o(36727);
    }

    /**
     * Entered from the timeout, from handleState on an error state, or directly by the owner.
     */
    public void onRefreshFailed(boolean isRefresh, NetworkException apiError) {
        AppMethodBeat.i(36731);
        LogRecorder.e(6, "ZalsaViaView", "onPullFail " + isRefresh, apiError);
        // 280 ms here, against 800 ms on success, stops the spinner sooner on failure.
        stopRefreshDelayed(280L);
        AppUtils.showNetworkError(getContext(), apiError);
        // The error status replaces the list only when no items are shown. A failed refresh over
        // existing items keeps them and only shows the network error.
        if (this.zalsaViaAdapter.getData().isEmpty()) {
            showStatus(BaseEmptyView.Status.ERROR_STATUS);
        }
        if (isRefresh) {
            this.emptyView.hideRefreshView();
        } else {
            // Only a failed load-more schedules ZalsaViaRefreshRunnable, 250 ms later.
            this.handler.postDelayed(new ZalsaViaRefreshRunnable(this), 250L);
        }
        cancelTimeout();
        AppMethodBeat.o(36731);
    }

    /**
     * The refreshing state is read when the runnable runs, not when it is posted, so
     * setRefreshing(false) is called only if the layout is still refreshing by then.
     */
    public final void stopRefreshDelayed(long delayMillis) {
        AppMethodBeat.i(36738);
        this.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(36542);
                SwipeRefreshLayout refreshLayout = ZalsaViaView.this.swipeRefreshLayout;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                AppMethodBeat.o(36542);
            }
        }, delayMillis);
        AppMethodBeat.o(36738);
    }

    /**
     * Removes the timeout from TaskUtils, where load posted it. handleState, finishLoad,
     * onRefreshFailed and onDestroy all call this.
     */
    public final void cancelTimeout() {
        AppMethodBeat.i(36692);
        TaskUtils.cancel(this.timeoutRunnable);
        AppMethodBeat.o(36692);
    }

    /**
     * layoutType and emptyView are read only during construction, so later changes to them do not
     * rebuild the list. spanCount is read again by onPageChanged.
     */
    public static class ViewConfig {
        public DefaultEmptyView emptyView;
        public int layoutType = 0;
        public int spanCount = 2;
    }

    /**
     * Notified by onPageChanged after it has scrolled to the new position.
     */
    public interface AutoScrollListener {
        void onAutoScroll(RecyclerView recyclerView, int position);
    }
}
