/*
 * Hosts a pull-to-refresh news feed: a RecyclerView whose linear or grid layout manager and
 * matching item decoration come from LayoutConfig, a FeedAdapter with load-more and an empty view,
 * and a SwipeRefreshLayout. Pulls, retries and load-more requests each set a Situation and go
 * through handleSituation, which arms a 15-second timeout and asks the attached FeedPresenter for
 * data. The presenter answers through onPullSuccess, onPullFail or onRefreshComplete, and each of
 * these cancels the timeout and settles the spinner and the load-more footer. setPresenter must
 * run before any request, scroll-state change or onDestroy, because those use the presenter
 * without a null check.
 */
package com.alnevia.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.funnypuri.client.R;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.news.layoutmanager.ZalsaViaLayoutManager;
import com.alnevia.news.layoutmanager.NewsGridLayoutManager;
import com.alnevia.view.BaseEmptyView;
import com.alnevia.view.DefaultEmptyView;
import com.alnevia.view.HorizontalHalfMoreRecyclerView;
import com.alnevia.view.LightDefaultEmptyView;
import com.alnevia.view.NestedLinearLayout;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.base.feed.BusEventHandler;
import app.base.feed.FeedAdapter;
import app.base.feed.Situation;
import app.base.feed.StartRefreshRunnable;
import app.base.feed.decoration.FeedGridDecoration;
import app.base.feed.decoration.FeedItemDecoration;
import app.base.feed.decoration.FeedLinearDecoration;
import app.base.feed.layout.LaneHeightProvider;
import app.base.feed.presenter.BasePresenter;
import app.base.feed.presenter.FeedPresenter;
import app.base.feed.presenter.FeedView;
import app.base.list.adapter.BaseListAdapter;
import app.base.list.adapter.LinearPageCheckRunnable;
import app.base.list.adapter.StaggeredPageCheckRunnable;
import app.base.model.feed.FeedEntry;
import app.base.thread.UiThread;
import app.kit.util.ui.toast.ErrorToast;

import java.util.ArrayList;
import java.util.List;

import lib.common.bus.BusEvent;
import lib.common.bus.EventHub;
import lib.common.live.LiveBus;
import lib.common.net.ErrorType;
import lib.common.net.error.NetError;

import rx.core.task.Subscription;
import rx.core.task.SubscriptionGroup;

import ui.widget.anim.ListItemAnimator;

/**
 * Acts as the FeedView for the presenter and as the listener for adapter clicks, load-more, swipe
 * refresh, app bar offset and empty-view retries, so these callbacks all share the fields below.
 */
public class ZalsaViaView extends NestedLinearLayout implements FeedAdapter.Listener, BaseListAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener, BaseEmptyView.RefreshListener, FeedView {
    /**
     * True means the next onRefresh treats the pull as MANUAL_REFRESH. setSituation clears it so
     * that one pull uses the situation it stored, and onRefresh then sets it back.
     */
    public boolean initialLoad;
    /**
     * Set only by the situation with ordinal 13. Ordinal 11 consumes it once, and scroll-state
     * changes and several other situations clear it.
     */
    public boolean reloadPending;

    @Deprecated
    public AppBarLayout appBarLayout;
    /**
     * onDestroy sets this to null, so delayed runnables posted from the pull callbacks check it
     * before use.
     */
    public FeedAdapter adapter;
    public FeedPresenter presenter;
    public SubscriptionGroup compositeDisposable;

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public AutoScrollListener autoScrollListener;
    public ScrollListener scrollListener;
    public String scrollEventId;

    /**
     * The EventHub bus subscription opened in initView. cancelTask ends it, both before a new one
     * is opened and in onDestroy.
     */
    public Subscription loadingTask;

    public Situation situation;
    public FeedItemDecoration itemDecoration;
    public DefaultEmptyView emptyView;
    /**
     * Final, so each constructor has to build its own pool before initView runs.
     */
    public final RecyclerView.RecycledViewPool viewRecycler;
    public LaneHeightProvider layoutManager;
    public LayoutConfig layoutConfig;
    /**
     * -1 selects the default feed layout in initView, and any other value is inflated as given.
     */
    public int layoutResId;
    /**
     * Posted for 15000 ms by handleSituation and removed by every pull callback and by onDestroy.
     * If it fires first, the request is reported as a failed refresh.
     */
    public Runnable timeoutTask;
    /**
     * Set through setRefreshEnabled. While it is false, the scroll and app bar callbacks leave the
     * swipe layout's enabled state alone.
     */
    public boolean refreshEnabled;

    @Override
    public void onItemChildClick(BaseListAdapter listAdapter, View view, int position) {
        // Each AppMethodBeat.i is matched by an AppMethodBeat.o with the same number for Matrix
        // tracing, and every early return in this class calls o first so the pairs stay balanced.
        AppMethodBeat.i(81384);
        FeedPresenter feedPresenter = this.presenter;
        List<FeedEntry> list = feedPresenter.items;
        // Nothing happens for a null list, a position at or past the end, or a presenter without
        // an attached view, for example position 5 in a list of 5 items.
        if (!(list == null || position >= list.size() || feedPresenter.view == null)) {
            FeedEntry entry = feedPresenter.items.get(position);
            if (entry != null) {
                if (feedPresenter.shouldMarkRead()) {
                    entry.markRead();
                }
                // Entries that are not ZalsaViaItem are only marked read. News items also get the
                // like observer and the click handling.
                if (entry instanceof ZalsaViaItem) {
                    ZalsaViaItem zalsaViaItem = (ZalsaViaItem) entry;
                    feedPresenter.likeObserver.item = zalsaViaItem;
                    // The like observer is registered on the "like_action" channel under the
                    // host's lifecycle, so the subscription follows that host. A host that is not
                    // a LifecycleOwner gets the item recorded without a subscription.
                    if (feedPresenter.host instanceof LifecycleOwner) {
                        LiveBus.Channel channel = LiveBus.get().with("like_action");
                        LifecycleOwner owner = (LifecycleOwner) feedPresenter.host;
                        FeedPresenter.LikeObserver observer = feedPresenter.likeObserver;
                        ((LiveBus.ChannelImpl) channel).observe(owner, observer);
                    }
                    feedPresenter.onNewsItemClick(zalsaViaItem);
                }
            }
        }
        AppMethodBeat.o(81384);
    }

    public interface AutoScrollListener {
        void onAutoScroll(RecyclerView recyclerView, int position);
    }

    /**
     * A layoutType of 1 selects the grid layout manager and grid decoration, and any other value
     * selects the linear ones. spanCount, which defaults to 2, is read only in the grid case.
     */
    public static class LayoutConfig {
        public int layoutType = 0;
        public int spanCount = 2;
    }

    public interface ScrollListener {
    }

    /**
     * Static accessor for the auto-scroll listener, so code outside the instance can reach it.
     */
    public static AutoScrollListener getAutoScrollListener(ZalsaViaView zalsaViaView) {
        return zalsaViaView.autoScrollListener;
    }

    private int getLayoutType() {
        AppMethodBeat.i(81361);
        LayoutConfig layoutConfig2 = this.layoutConfig;
        // A null config counts as type 0. This is why the spanCount reads that follow never see a
        // null layoutConfig: they run only when the type is 1.
        int type = layoutConfig2 == null ? 0 : layoutConfig2.layoutType;
        AppMethodBeat.o(81361);
        return type;
    }

    private LaneHeightProvider getLayoutManager() {
        AppMethodBeat.i(81370);
        if (getLayoutType() != 1) {
            ZalsaViaLayoutManager zalsaViaLayoutManager = new ZalsaViaLayoutManager(getContext());
            AppMethodBeat.o(81370);
            return zalsaViaLayoutManager;
        }
        // The grid manager's span count is the same spanCount that getItemDecoration gives the
        // grid decoration, so the spacing matches the columns.
        NewsGridLayoutManager newsGridLayoutManager = new NewsGridLayoutManager(this.layoutConfig.spanCount, 1);
        AppMethodBeat.o(81370);
        return newsGridLayoutManager;
    }

    /**
     * Builds the decoration that pairs with getLayoutManager's choice. In both cases it shares a
     * DecorationFilter so header and footer rows get no spacing.
     */
    private FeedItemDecoration getItemDecoration() {
        AppMethodBeat.i(81373);
        DecorationFilter filter = new DecorationFilter();
        FeedItemDecoration decoration;
        if (getLayoutType() != 1) {
            decoration = new FeedLinearDecoration(getContext(), filter);
        } else {
            FeedGridDecoration gridDecoration = new FeedGridDecoration(getContext(), filter);
            decoration = gridDecoration;
            gridDecoration.spanCount = this.layoutConfig.spanCount;
        }
        AppMethodBeat.o(81373);
        return decoration;
    }

    @Override
    public void onLoadEmpty() {
        AppMethodBeat.i(81429);
        // Asks the adapter's load-more helper to try again when a load-more attempt comes back
        // empty.
        this.adapter.loadMoreHelper.retry();
        AppMethodBeat.o(81429);
    }

    @Override
    public void onRefresh() {
        AppMethodBeat.i(81387);
        // With initialLoad false, the situation stored by setSituation is used for this one pull
        // and the flag is restored. Otherwise every pull becomes MANUAL_REFRESH.
        if (this.initialLoad) {
            this.situation = Situation.MANUAL_REFRESH;
        } else {
            this.initialLoad = true;
        }
        handleSituation();
        AppMethodBeat.o(81387);
    }

    @Override
    public void onTryAgain() {
        AppMethodBeat.i(81389);
        this.situation = Situation.TRY_AGAIN;
        handleSituation();
        AppMethodBeat.o(81389);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(81377);
        removeTimeout();
        BaseListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            // Clears the adapter's load-more listener and its RecyclerView link before the adapter
            // is dropped.
            listAdapter.setOnLoadMoreListener((BaseListAdapter.LoadMoreListener) null, (RecyclerView) null);
            this.adapter = null;
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(null);
            recyclerView2.setItemViewCacheSize(0);
            recyclerView2.k();
            recyclerView2.setRecycledViewPool(null);
        }
        this.viewRecycler.clear();
        FeedItemDecoration decoration = this.itemDecoration;
        if (decoration != null) {
            // Breaks the filter's link back to this view, because DecorationFilter reads the
            // adapter through the outer instance.
            decoration.filter = null;
            this.itemDecoration = null;
        }
        DefaultEmptyView defaultEmptyView = this.emptyView;
        if (defaultEmptyView != null) {
            defaultEmptyView.setOnRefreshListener(null);
            this.emptyView.release();
        }
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setOnRefreshListener(null);
        }
        AppBarLayout appBarLayout2 = this.appBarLayout;
        if (appBarLayout2 != null) {
            appBarLayout2.removeOnOffsetChangedListener(this);
        }
        cancelTask();
        this.compositeDisposable.cancelAll();
        this.compositeDisposable.clear();
        // No null check here, so onDestroy requires that setPresenter has already been called.
        BasePresenter basePresenter = this.presenter;
        basePresenter.detachView(this);
        basePresenter.view = null;
        AppMethodBeat.o(81377);
    }

    public final void handleSituation() {
        AppMethodBeat.i(81407);
        int ordinal = this.situation.ordinal();
        // Stays false only for ordinal 2. The default branch returns without a request or a
        // timeout, so ordinal 9 and any ordinal above 13 are ignored.
        boolean refresh = false;
        // The situation decides whether the reload flag is reset and which flag goes to the presenter.
        switch (ordinal) {
            case 0:
            case 1:
            case 12:
                refresh = true;
                break;
            case 2:
                resetReloadFlag();
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
                resetReloadFlag();
                refresh = true;
                break;
            case 11:
                // When ordinal 13 set the flag earlier, ordinal 11 clears it and refreshes, and
                // otherwise it resets the flag and refreshes. Both paths send true, so the flag
                // only records that the follow-up happened.
                if (this.reloadPending) {
                    this.reloadPending = false;
                    refresh = true;
                    break;
                }
                resetReloadFlag();
                refresh = true;
                break;
            case 13:
                this.reloadPending = true;
                refresh = true;
                break;
            default:
                AppMethodBeat.o(81407);
                return;
        }
        AppMethodBeat.i(81412);
        AppMethodBeat.i(81413);
        // Removes any older timeout first, so a second request restarts the 15 s window instead of
        // leaving two timers.
        removeTimeout();
        UiThread.postDelayed(this.timeoutTask, 15000L);
        AppMethodBeat.o(81413);
        this.presenter.requestData(refresh, this.situation);
        AppMethodBeat.o(81412);
        AppMethodBeat.o(81407);
    }

    /**
     * Passes top and bottom padding to the empty view's content, so the empty state can clear
     * overlapping bars.
     */
    public void setEmptyPadding(int top, int bottom) {
        AppMethodBeat.i(81406);
        this.emptyView.setContentPadding(top, bottom);
        AppMethodBeat.o(81406);
    }

    public ZalsaViaView(Context context) {
        // Goes to the AttributeSet constructor with null, so the default layout and linear manager
        // are used.
        this(context, null);
        AppMethodBeat.i(81339);
        AppMethodBeat.o(81339);
    }

    public ZalsaViaView(Context context, LayoutConfig layoutConfig2, int resId) {
        super(context);
        AppMethodBeat.i(81347);
        // Pool that removes each holder's item view from any parent both when it is stored and
        // when it is taken out, so a reused view never still has an old parent.
        this.viewRecycler = new RecyclerView.RecycledViewPool() {
            @Override
            public void putRecycledView(RecyclerView.ViewHolder holder) {
                AppMethodBeat.i(81269);
                super.putRecycledView(holder);
                detachFromParent(holder);
                AppMethodBeat.o(81269);
            }

            // Pooled holders are taken out of their old parent view.
            public final void detachFromParent(RecyclerView.ViewHolder holder) {
                AppMethodBeat.i(81280);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        ViewGroup parent = (ViewGroup) itemView.getParent();
                        if (parent != null) {
                            parent.removeView(itemView);
                        }
                    }
                }
                AppMethodBeat.o(81280);
            }

            @Override
            public RecyclerView.ViewHolder getRecycledView(int viewType) {
                AppMethodBeat.i(81274);
                RecyclerView.ViewHolder holder = super.getRecycledView(viewType);
                detachFromParent(holder);
                AppMethodBeat.o(81274);
                return holder;
            }
        };
        // Reports a failed pull when a request runs past its timeout.
        this.timeoutTask = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(81191);
                // The timeout is reported as a failed refresh, so it ends in the empty state and
                // not in a load-more failure.
                ZalsaViaView.this.onPullFail(true, new NetError(new NullPointerException(), ErrorType.UNKNOWN));
                AppMethodBeat.o(81191);
            }
        };
        this.initialLoad = true;
        this.situation = Situation.MANUAL_REFRESH;
        this.refreshEnabled = true;
        // -1 here is replaced on the next lines, and layoutConfig and resId have to be set before
        // initView because initView reads both.
        this.layoutResId = -1;
        this.compositeDisposable = new SubscriptionGroup();
        this.layoutConfig = layoutConfig2;
        this.layoutResId = resId;
        // Runs last, once the pool, the timeout task and the config are ready.
        initView(context);
        AppMethodBeat.o(81347);
    }

    public ZalsaViaView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(81342);
        this.viewRecycler = new RecyclerView.RecycledViewPool() {
            @Override
            public void putRecycledView(RecyclerView.ViewHolder holder) {
                AppMethodBeat.i(81269);
                super.putRecycledView(holder);
                detachFromParent(holder);
                AppMethodBeat.o(81269);
            }

            // Pooled holders are taken out of their old parent view.
            public final void detachFromParent(RecyclerView.ViewHolder holder) {
                AppMethodBeat.i(81280);
                if (holder != null) {
                    View itemView = holder.itemView;
                    if (itemView != null) {
                        ViewGroup parent = (ViewGroup) itemView.getParent();
                        if (parent != null) {
                            parent.removeView(itemView);
                        }
                    }
                }
                AppMethodBeat.o(81280);
            }

            @Override
            public RecyclerView.ViewHolder getRecycledView(int viewType) {
                AppMethodBeat.i(81274);
                RecyclerView.ViewHolder holder = super.getRecycledView(viewType);
                detachFromParent(holder);
                AppMethodBeat.o(81274);
                return holder;
            }
        };
        // Reports a failed pull when a request runs past its timeout.
        this.timeoutTask = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(81191);
                ZalsaViaView.this.onPullFail(true, new NetError(new NullPointerException(), ErrorType.UNKNOWN));
                AppMethodBeat.o(81191);
            }
        };
        // Same defaults as the config constructor but with no layoutConfig, so getLayoutType gives
        // 0 and the linear manager is used.
        this.initialLoad = true;
        this.situation = Situation.MANUAL_REFRESH;
        this.refreshEnabled = true;
        this.layoutResId = -1;
        this.compositeDisposable = new SubscriptionGroup();
        initView(context);
        AppMethodBeat.o(81342);
    }

    public DefaultEmptyView getDefaultInfoFlowView() {
        return this.emptyView;
    }

    public FeedPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Wires the whole feed. The order matters: the layout manager must be set before
     * bindToRecyclerView, and binding must happen before the load-more check below, which
     * otherwise throws.
     */
    public final void initView(Context context) {
        AppMethodBeat.i(81359);
        int resId = this.layoutResId;
        // Inflates straight into this view, so the findViewById calls below look inside the
        // inflated layout.
        LinearLayout.inflate(context, resId == -1 ? R.layout.layout_news_flow_with_topic : resId, this);
        this.appBarLayout = (AppBarLayout) findViewById(R.id.topic_layout);
        HorizontalHalfMoreRecyclerView horizontalHalfMoreRecyclerView = (HorizontalHalfMoreRecyclerView) findViewById(R.id.topic);
        AppBarLayout appBarLayout2 = this.appBarLayout;
        // The topic app bar is optional. Layouts without it skip the offset listener, and the null
        // checks elsewhere allow for that.
        if (appBarLayout2 != null) {
            appBarLayout2.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this);
        }
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.easylayout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        findViewById(com.yalantis.ucrop.R.id.top);
        this.layoutManager = getLayoutManager();
        this.recyclerView.setLayoutManager((RecyclerView.LayoutManager) this.layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new ListItemAnimator());
        this.adapter = new FeedAdapter(getContext(), null);
        this.adapter.bindToRecyclerView(this.recyclerView);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AppMethodBeat.i(81194);
                // Lets the pull gesture work only while the list cannot scroll up any further.
                // setEnabled is called only when the state changes.
                if (ZalsaViaView.this.refreshEnabled) {
                    boolean atTop = !recyclerView.canScrollVertically(-1);
                    if (atTop != ZalsaViaView.this.swipeRefreshLayout.isEnabled()) {
                        ZalsaViaView.this.swipeRefreshLayout.setEnabled(atTop);
                    }
                }
                ScrollListener listener = ZalsaViaView.this.scrollListener;
                AppMethodBeat.o(81194);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(81189);
                // Any scroll-state change clears the pending reload and tells the presenter, so
                // scrolling needs the presenter to be set already.
                ZalsaViaView.this.resetReloadFlag();
                ZalsaViaView zalsaViaView = ZalsaViaView.this;
                FeedPresenter feedPresenter = zalsaViaView.presenter;
                LaneHeightProvider provider = zalsaViaView.layoutManager;
                feedPresenter.onScrollStateChanged(newState);
                AppMethodBeat.o(81189);
            }
        });
        this.itemDecoration = getItemDecoration();
        this.recyclerView.addItemDecoration(this.itemDecoration);
        // Load more is switched off here and checked again by a delayed task once the list is laid out.
        BaseListAdapter listAdapter = this.adapter;
        RecyclerView boundView = listAdapter.recyclerView;
        if (boundView == null) {
            throw new RuntimeException("please bind recyclerView first!");
        }
        listAdapter.setEnableLoadMore(false);
        RecyclerView.LayoutManager boundLayoutManager = boundView.getLayoutManager();
        if (boundLayoutManager != null) {
            if (boundLayoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) boundLayoutManager;
                // The page check runs 50 ms later on the bound view. Managers that are neither
                // linear nor staggered get no check.
                boundView.postDelayed(new LinearPageCheckRunnable(listAdapter, linearLayoutManager), 50L);
            } else if (boundLayoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) boundLayoutManager;
                boundView.postDelayed(new StaggeredPageCheckRunnable(listAdapter, staggeredLayoutManager), 50L);
            }
        }
        // Preload distance of one item before the end. setPreloadNumber changes it later.
        this.adapter.setPreloadNumber(1);
        this.adapter.setEnableLoadMore(true);
        FeedAdapter feedAdapter = this.adapter;
        feedAdapter.onItemChildClickListener = this;
        // The view receives child clicks and load-more requests, and the adapter tracks this
        // RecyclerView for load-more.
        feedAdapter.setOnLoadMoreListener((BaseListAdapter.LoadMoreListener) this, this.recyclerView);
        this.emptyView = createEmptyView();
        this.emptyView.setOnRefreshListener(this);
        this.adapter.setEmptyView(this.emptyView);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.refresh_swipe_layout_background);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        AppMethodBeat.i(81379);
        // Drops any earlier bus subscription before a new one is opened, so a repeated initView
        // keeps only one handler.
        cancelTask();
        this.loadingTask = EventHub.getInstance().toObservable(BusEvent.class).subscribe(new BusEventHandler(this));
        AppMethodBeat.o(81379);
        AppMethodBeat.o(81359);
    }

    public void setAutoScrollListener(AutoScrollListener autoScrollListener2) {
        this.autoScrollListener = autoScrollListener2;
    }

    /**
     * Only true applies the bottom padding. False leaves any padding set earlier in place.
     */
    public void setHasLoadMoreViewPadding(boolean hasPadding) {
        AppMethodBeat.i(81458);
        if (hasPadding) {
            this.adapter.setLoadMorePadding(getContext().getResources().getDimensionPixelOffset(R.dimen.load_more_padding_bottom));
        }
        AppMethodBeat.o(81458);
    }

    /**
     * Replaces the adapter's whole list. appendData adds to the end instead.
     */
    @Override
    public void setNewData(List<FeedEntry> list) {
        AppMethodBeat.i(81420);
        this.adapter.setNewData(list);
        AppMethodBeat.o(81420);
    }

    public void setOnScrollListener(ScrollListener scrollListener2) {
    }

    public void setPreloadNumber(int number) {
        AppMethodBeat.i(81460);
        this.adapter.setPreloadNumber(number);
        AppMethodBeat.o(81460);
    }

    /**
     * Both the layout state and the flag change only when the swipe layout exists. Passing false
     * makes the scroll and offset callbacks stop turning it back on.
     */
    public void setRefreshEnabled(boolean enabled) {
        AppMethodBeat.i(81453);
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
        if (swipeRefreshLayout2 != null) {
            swipeRefreshLayout2.setEnabled(enabled);
            this.refreshEnabled = enabled;
        }
        AppMethodBeat.o(81453);
    }

    public void setScrollEventIdForAutoScroll(String str) {
        this.scrollEventId = str;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout2, int offset) {
        AppMethodBeat.i(81368);
        // The pull is allowed only when the app bar is fully expanded and the list is at its top.
        // For example, an offset of -120 gives an abs of 120 and disables it.
        int abs = Math.abs(offset);
        if (this.refreshEnabled) {
            this.swipeRefreshLayout.setEnabled(abs <= 0 && !this.recyclerView.canScrollVertically(-1));
        }
        AppMethodBeat.o(81368);
    }

    /**
     * Returns the adapter's data list, or a new empty list once onDestroy has cleared the adapter.
     */
    public List<FeedEntry> getData() {
        AppMethodBeat.i(81410);
        BaseListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            List list = listAdapter.data;
            AppMethodBeat.o(81410);
            return list;
        }
        ArrayList<FeedEntry> arrayList = new ArrayList<>();
        AppMethodBeat.o(81410);
        return arrayList;
    }

    @Override
    public float getItemProgress(int position) {
        AppMethodBeat.i(81448);
        RecyclerView.ViewHolder holder = this.recyclerView.c(position);
        // Any holder that is not a BaseQuickViewHolder, null included, reports 0.0f progress.
        if (holder instanceof BaseQuickViewHolder) {
            float progress = ((BaseQuickViewHolder) holder).getProgress();
            AppMethodBeat.o(81448);
            return progress;
        }
        AppMethodBeat.o(81448);
        return 0.0f;
    }

    @Override
    public int getVisibleItemCount() {
        AppMethodBeat.i(81446);
        // Delegates to the LaneHeightProvider picked in getLayoutManager.
        int count = this.layoutManager.getVisibleItemCount();
        AppMethodBeat.o(81446);
        return count;
    }

    public final void removeTimeout() {
        AppMethodBeat.i(81415);
        UiThread.remove(this.timeoutTask);
        AppMethodBeat.o(81415);
    }

    /**
     * Stores the presenter and attaches this view. This has to happen before any request, because
     * handleSituation and the scroll listener use it without checks.
     */
    public void setPresenter(FeedPresenter feedPresenter) {
        AppMethodBeat.i(81351);
        this.presenter = feedPresenter;
        this.presenter.attachView(this);
        AppMethodBeat.o(81351);
    }

    /**
     * Stores a situation for the next refresh and clears initialLoad so onRefresh uses it. It then
     * expands the app bar, moves the list and posts the refresh start on the swipe layout.
     */
    public void setSituation(Situation situation) {
        AppMethodBeat.i(81392);
        AppCompatDelegateImpl.l.a("ZalsaViaView", "situation = " + situation, new Object[0]);
        this.situation = situation;
        this.initialLoad = false;
        AppBarLayout appBarLayout2 = this.appBarLayout;
        if (appBarLayout2 != null) {
            appBarLayout2.setExpanded(true, false);
        }
        this.recyclerView.g(0);
        AppMethodBeat.i(81394);
        this.swipeRefreshLayout.post(new StartRefreshRunnable(this));
        AppMethodBeat.o(81394);
        AppMethodBeat.o(81392);
    }

    /**
     * Clears the pending-reload flag that ordinal 13 sets and ordinal 11 reads.
     */
    public void resetReloadFlag() {
        this.reloadPending = false;
    }

    /**
     * Builds the empty view that initView installs, so a different empty-view class can be
     * returned here.
     */
    public DefaultEmptyView createEmptyView() {
        AppMethodBeat.i(81364);
        LightDefaultEmptyView lightDefaultEmptyView = new LightDefaultEmptyView(getContext());
        AppMethodBeat.o(81364);
        return lightDefaultEmptyView;
    }

    public class DecorationFilter implements FeedItemDecoration.Filter {
        public DecorationFilter() {
        }

        @Override
        public boolean shouldSkip(int position) {
            AppMethodBeat.i(81199);
            boolean skip = ZalsaViaView.this.adapter.isHeaderOrFooter(position);
            AppMethodBeat.o(81199);
            return skip;
        }
    }

    @Override
    public void onPullFail(boolean refresh, NetError error) {
        AppMethodBeat.i(81435);
        AppCompatDelegateImpl.l.a("ZalsaViaView", "onPullFail " + refresh, error, new Object[0]);
        hideRefreshDelayed(280);
        ErrorToast.show(getContext(), error);
        this.situation = Situation.EMPTY_CONTENT;
        requestData(false);
        // A failed refresh shows the empty state. A failed load-more marks the footer failed 250
        // ms later, and the null check covers an onDestroy that runs first.
        if (refresh) {
            this.emptyView.showEmptyState();
        } else {
            UiThread.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(81178);
                    BaseListAdapter listAdapter = ZalsaViaView.this.adapter;
                    if (listAdapter != null) {
                        listAdapter.loadMoreFail();
                    }
                    AppMethodBeat.o(81178);
                }
            }, 250);
        }
        removeTimeout();
        AppMethodBeat.o(81435);
    }

    /**
     * Single-argument presenter request that bypasses handleSituation, so no timeout is armed.
     */
    public void requestData(boolean refresh) {
        AppMethodBeat.i(81417);
        this.presenter.requestData(refresh);
        AppMethodBeat.o(81417);
    }

    @Override
    public void appendData(List<FeedEntry> list) {
        AppMethodBeat.i(81428);
        this.adapter.addData(list);
        AppMethodBeat.o(81428);
    }

    @Override
    public void setEmptyClickListener(BaseEmptyView.ClickListener listener) {
        AppMethodBeat.i(81405);
        this.emptyView.setClickListener(listener);
        AppMethodBeat.o(81405);
    }

    /**
     * Cancels only a subscription that exists and is still active, so repeated calls do nothing.
     */
    public final void cancelTask() {
        AppMethodBeat.i(81382);
        Subscription task = this.loadingTask;
        if (task != null && !task.isCancelled()) {
            this.loadingTask.cancel();
        }
        AppMethodBeat.o(81382);
    }

    @Override
    public void onPullSuccess(boolean refresh, int count) {
        AppMethodBeat.i(81431);
        hideRefreshDelayed(800);
        // After a refresh the empty view updates its state. After a load-more the footer is
        // completed on the next UI turn, with a null check for teardown.
        if (refresh) {
            this.emptyView.showEmptyState();
        } else {
            UiThread.post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(81341);
                    BaseListAdapter listAdapter = ZalsaViaView.this.adapter;
                    if (listAdapter != null) {
                        listAdapter.loadMoreComplete();
                    }
                    AppMethodBeat.o(81341);
                }
            });
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.Y();
            }
        }
        removeTimeout();
        AppMethodBeat.o(81431);
    }

    @Override
    public void onRefreshComplete() {
        AppMethodBeat.i(81437);
        hideRefreshDelayed(800);
        removeTimeout();
        BaseListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            // Tells the load-more footer that no more pages follow.
            listAdapter.loadMoreEnd();
        }
        AppMethodBeat.o(81437);
    }

    @Override
    public void onLoadMore() {
        AppMethodBeat.i(81386);
        // Load-more goes through handleSituation like the other requests, so it gets the timeout
        // and the refresh flag chosen by LOAD_MORE's ordinal.
        this.situation = Situation.LOAD_MORE;
        handleSituation();
        AppMethodBeat.o(81386);
    }

    /**
     * Posted on the swipe layout after the given delay: 280 ms on failure and 800 ms on success or
     * completion.
     */
    public final void hideRefreshDelayed(long delayMillis) {
        AppMethodBeat.i(81439);
        this.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(81168);
                if (ZalsaViaView.this.swipeRefreshLayout.l()) {
                    ZalsaViaView.this.swipeRefreshLayout.setRefreshing(false);
                }
                AppMethodBeat.o(81168);
            }
        }, delayMillis);
        AppMethodBeat.o(81439);
    }
}
