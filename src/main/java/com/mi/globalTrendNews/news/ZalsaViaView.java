/*
 * Shows a feed with pull-to-refresh, a recycler list and an optional collapsing app bar, and
 * drives loading through an attached NewsFlowPresenter. Pull-down, retry, load-more and
 * refreshWithSituation each set the launch source and go through dispatchLoad, which arms a
 * 15-second TimeoutTask and asks the presenter to load. The presenter answers through setNewData,
 * appendData and the result callbacks; onDataLoaded, onLoadFinished and onLoadFailed each cancel
 * the timeout and post a DelayedTask on the refresh layout. attachPresenter must run before any
 * load, click or onDestroy, and onDestroy unhooks listeners, subscriptions and the presenter link.
 */
package com.mi.globalTrendNews.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.t.a.k_2;

import com.funnypuri.client.R;
import com.google.android.material.appbar.AppBarLayout;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;
import com.mi.globalTrendNews.news.layoutmanager.ZalsaViaLayoutManager;
import com.mi.globalTrendNews.news.layoutmanager.NewsGridLayoutManager;
import com.mi.globalTrendNews.view.BaseEmptyView;
import com.mi.globalTrendNews.view.DefaultEmptyView;
import com.mi.globalTrendNews.view.HorizontalHalfMoreRecyclerView;
import com.mi.globalTrendNews.view.LightDefaultEmptyView;
import com.mi.globalTrendNews.view.NestedLinearLayout;

import app.main.core.util.MainHandler;
import app.main.core.widget.adapter.BaseItemAdapter;
import app.main.core.widget.adapter.LinearPostTask;
import app.main.core.widget.adapter.StaggeredPostTask;
import app.main.core.model.item.Article;
import app.main.core.flow.DelayedTask;
import app.main.core.flow.LaunchSource;
import app.main.core.flow.NewsFlowAdapter;
import app.main.core.flow.NewsFlowEventSubscriber;
import app.main.core.flow.NewsFlowRecyclerScrollListener;
import app.main.core.flow.NewsFlowScrollListener;
import app.main.core.flow.ItemSpacingProvider;
import app.main.core.flow.RefreshTask;
import app.main.core.flow.ShowErrorTask;
import app.main.core.flow.StopScrollTask;
import app.main.core.flow.TimeoutTask;
import app.main.core.flow.decoration.GridFlowDecoration;
import app.main.core.flow.decoration.NewsFlowDecoration;
import app.main.core.flow.decoration.NewsFlowItemDecoration;
import app.main.core.flow.layout.NewsLayoutManager;
import app.main.core.flow.presenter.ClickEventConsumer;
import app.main.core.flow.presenter.NewsFlowContract;
import app.main.core.flow.presenter.NewsFlowPresenter;

import infra.kit.log.Logger;
import infra.kit.bus.EventBus;
import infra.kit.bus.RxEvent;
import infra.kit.net.error.LoadException;

import app.lib.common.net.tips.RequestUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * feeds流组件
 */
public class ZalsaViaView extends NestedLinearLayout implements NewsFlowAdapter.Callback,
        BaseItemAdapter.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener,
        BaseEmptyView.OnRetryListener, NewsFlowContract {

    /**
     * This is null when the inflated layout has no topic_layout. When it is present, its offset
     * changes decide whether pull-to-refresh is enabled.
     */
    @Deprecated
    public AppBarLayout appBarLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public NewsFlowAdapter adapter;
    public NewsLayoutManager layoutManager;
    public DefaultEmptyView emptyView;
    public NewsFlowPresenter presenter;
    /**
     * Released by disposeSubscription and onDestroy if a() reports false; it is assigned from
     * outside through accessSetDisposable.
     */
    public e.b.b.b_2 disposable;
    /**
     * Set by an ordinal-13 load and consumed by the next ordinal-11 load, which then tags the
     * presenter with push_back_2 instead of resetting.
     */
    public boolean pushPending;
    /**
     * Null unless the three-argument constructor is used; getLayoutType then treats the feed as a
     * list.
     */
    public LayoutConfig config;
    public final RecyclerView.o scrollListener = new NewsFlowScrollListener(this);
    /**
     * 加载超时任务
     */
    public Runnable timeoutTask = new TimeoutTask(this);
    /**
     * 为 false 时，下一次下拉刷新沿用已设置的加载入口
     */
    public boolean manualRefreshAllowed = true;
    /**
     * 加载入口（默认为手动下拉刷新）
     */
    public LaunchSource situation = LaunchSource.MANUAL_REFRESH;
    /**
     * 是否允许下拉刷新
     */
    public boolean swipeRefreshEnabled = true;
    /**
     * 滚动item定位
     */
    public String scrollEventId;
    /**
     * 自动滚动
     */
    public AutoScrollListener autoScrollListener;
    /**
     * item间距装饰
     */
    public NewsFlowItemDecoration itemDecoration;

    /**
     * Holds a layout resource id to inflate, not a list/grid flag; -1 selects
     * layout_news_flow_with_topic.
     */
    public int layoutType = -1;

    public e.b.b.a_2 disposables = new e.b.b.a_2();

    /**
     * One bus subscription is added per click on a ZalsaViaItem; all of them are disposed and the
     * list is emptied in onDestroy.
     */
    private final List<e.b.b.b_2> clickDisposables = new ArrayList<>();

    public interface OnScrollListener {

    }

    public interface AutoScrollListener {
        void onAutoScroll(RecyclerView recyclerView, int dy);
    }

    public ZalsaViaView(Context context) {
        this(context, null);
    }

    /**
     * Inflation from XML leaves config null and layoutType -1, so the default layout is shown as a
     * list.
     */
    public ZalsaViaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public static class LayoutConfig {
        /**
         * 1 为网格布局，其余为列表布局
         */
        public int layoutType = 0;
        public int spanCount = 2;
    }

    public ZalsaViaView(Context context, LayoutConfig c, int layoutType) {
        // Both fields must be set before initViews, which reads layoutType to inflate and config
        // to choose the layout manager and decoration.
        super(context);
        config = c;
        this.layoutType = layoutType;
        initViews(context);
    }

    /**
     * These static accessors let helper tasks and listeners that hold this view read its fields;
     * notifyAccess does nothing.
     */
    public static NewsLayoutManager accessLayoutManager(ZalsaViaView x0) {
        return x0.layoutManager;
    }
    public static NewsFlowPresenter accessPresenter(ZalsaViaView x0) {
        return x0.presenter;
    }
    public static boolean accessSwipeRefreshEnabled(ZalsaViaView x0) {
        return x0.swipeRefreshEnabled;
    }
    public static NewsFlowAdapter accessAdapter(ZalsaViaView x0) {
        return x0.adapter;
    }
    public static RecyclerView accessRecyclerView(ZalsaViaView x0) {
        return x0.recyclerView;
    }
    public static void notifyAccess(ZalsaViaView x0) {
    }
    public static String accessScrollEventId(ZalsaViaView x0) {
        return x0.scrollEventId;
    }
    public static AutoScrollListener accessAutoScrollListener(ZalsaViaView x0) {
        return x0.autoScrollListener;
    }
    public static e.b.b.b_2 accessSetDisposable(ZalsaViaView x0, e.b.b.b_2 disposable) {
        x0.disposable = disposable;
        return disposable;
    }

    /**
     * Layout type 1 builds a grid decoration told config.spanCount; any other value builds the
     * list decoration. Both share one ItemSpacingProvider bound to this view.
     */
    private NewsFlowItemDecoration getItemDecoration() {
        NewsFlowItemDecoration ret;
        ItemSpacingProvider provider = new ItemSpacingProvider(this);
        int layoutType = getLayoutType();
        if (layoutType != 1) {
            ret = new NewsFlowDecoration(getContext(), provider);
        } else {
            GridFlowDecoration decoration = new GridFlowDecoration(getContext(), provider);
            decoration.spanCount = config.spanCount;
            ret = decoration;
        }
        return ret;
    }

    private NewsLayoutManager getLayoutManager() {
        // The same type test as getItemDecoration, so the manager and the decoration always agree
        // on grid versus list.
        if (getLayoutType() != 1) {
            return new ZalsaViaLayoutManager(getContext());
        } else {
            return new NewsGridLayoutManager(config.spanCount, 1);
        }
    }

    private int getLayoutType() {
        // config is only dereferenced elsewhere when this returned 1, which needs a non-null
        // config, so the grid branches never touch a null config.
        return config == null ? 0 : config.layoutType;
    }

    @Override
    public void onRetry() {
        situation = LaunchSource.TRY_AGAIN;
        dispatchLoad();
    }

    /**
     * Once onDestroy has cleared the adapter, this returns a fresh empty list instead.
     */
    public List<Article> getData() {
        return adapter != null ? adapter.data : new ArrayList<>();
    }

    public DefaultEmptyView getDefaultInfoFlowView() {
        return this.emptyView;
    }

    public NewsFlowPresenter getPresenter() {
        return presenter;
    }

    /**
     * Requires layoutManager, which initViews sets during construction.
     */
    @Override
    public int getColumnCount() {
        return layoutManager.getColumnCount();
    }

    /**
     * 主动下拉刷新
     */
    @Override
    public void onRefresh() {
        // refreshWithSituation clears the flag so the refresh it triggers keeps its own source.
        // That refresh sets the flag again, so later pulls count as MANUAL_REFRESH.
        if (manualRefreshAllowed) {
            situation = LaunchSource.MANUAL_REFRESH;
        } else {
            manualRefreshAllowed = true;
        }
        dispatchLoad();
    }

    @Override
    public void onLoadMoreFinished() {
        adapter.a.b();
    }

    @Override
    public void onDataLoaded() {
        // Runs 800 ms later on the refresh layout; the pending timeout is dropped so it can't fire
        // after data arrived.
        postDelayedTask(800L);
        MainHandler.removeCallbacks(timeoutTask);
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 加载更多监听器回调
     */
    @Override
    public void onLoadMore() {
        situation = LaunchSource.LOAD_MORE;
        dispatchLoad();
    }

    /**
     * initViews calls this from the constructor, so an override runs before the subclass's own
     * field initialisers.
     */
    public DefaultEmptyView createEmptyView() {
        return new LightDefaultEmptyView(getContext());
    }

    public final void disposeSubscription() {
        if (disposable != null && !disposable.a()) {
            disposable.b();
        }
    }

    @Override
    public void onDestroy() {
        // The timeout is removed first so it can't run on a torn-down view, and the presenter is
        // detached last. Afterwards adapter is null, so setNewData, appendData and
        // onLoadMoreFinished must not be called.
        MainHandler.removeCallbacks(timeoutTask);

        if (adapter != null) {
            adapter.setOnLoadMoreListener(null, null);
            adapter = null;
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.setItemViewCacheSize(0);
            recyclerView.clearOnScrollListeners();
            recyclerView.setRecycledViewPool(null);
        }
        scrollListener.a();

        if (itemDecoration != null) {
            itemDecoration.spacingProvider = null;
            itemDecoration = null;
        }
        if (emptyView != null) {
            emptyView.setOnRefreshListener(null);
            emptyView.release();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(null);
        }

        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this);
        }
        if (disposable != null && !disposable.a()) {
            disposable.b();
        }

        disposables.b();
        disposables.c();
        for (e.b.b.b_2 d : clickDisposables) {
            if (d != null && !d.a()) {
                d.b();
            }
        }
        clickDisposables.clear();
        // Throws if no presenter was ever attached.
        presenter.detachView(this);
        presenter.view = null;
    }

    public final void dispatchLoad() {
        boolean needsSkip = false;
        // 分支序号对应 LaunchSource 的声明顺序
        switch (situation.ordinal()) {
            case 0:
            case 1:
            case 12:
                needsSkip = true;
                break;

            case 2:
                resetPushState();
                break;

            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
                resetPushState();
                needsSkip = true;
                break;

            case 11:
                // The pending flag is consumed once: the first ordinal-11 load after an ordinal-13
                // one is tagged push_back_2, and any later one resets to others.
                if (pushPending) {
                    presenter.pushSource = "push_back_2";
                    pushPending = false;
                    needsSkip = true;
                    break;
                }
                resetPushState();
                needsSkip = true;
                break;

            case 13:
                pushPending = true;
                presenter.pushSource = "push_back_1";
                needsSkip = true;
                break;

            default:
                return;
        }

        // The old timer is removed before posting, so overlapping loads keep a single 15-second
        // timeout measured from the latest request.
        MainHandler.removeCallbacks(timeoutTask);
        MainHandler.postDelayed(timeoutTask, 15000L);
        presenter.load(needsSkip, situation);
    }

    /**
     * Requires an attached presenter, since it writes presenter.pushSource.
     */
    public void resetPushState() {
        pushPending = false;
        presenter.pushSource = "others";
    }


    /**
     * 滚动item定位
     */
    public void setScrollEventIdForAutoScroll(String scrollEventId) {
        this.scrollEventId = scrollEventId;
    }

    public void setAutoScrollListener(AutoScrollListener listener) {
        autoScrollListener = listener;
    }

    public void setHasLoadMoreViewPadding(boolean hasPadding) {
        // Passing false leaves any padding set earlier in place.
        if (hasPadding) {
            NewsFlowAdapter zalsaViaAdapter = adapter;
            int integerValue = getContext().getResources().getDimensionPixelOffset(R.dimen.load_more_padding_bottom);
            zalsaViaAdapter.loadMoreView.bottomPadding = integerValue;
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {

    }

    @Override
    public void setNewData(List<Article> articles) {
        adapter.setNewData(articles);
    }

    @Override
    public void appendData(List<Article> articles) {
        adapter.addData((Collection) articles);
    }

    public void setPreloadNumber(int n) {
        adapter.setPreloadCount(n);
    }

    public void refreshWithSituation(LaunchSource source, boolean hasHeader) {
        Logger.log("ZalsaViaView", "situation = " + source);
        // Clearing manualRefreshAllowed makes the next onRefresh keep this source instead of
        // replacing it with MANUAL_REFRESH. The app bar is expanded and the list jumped to the top
        // before RefreshTask is posted to the refresh layout's queue.
        situation = source;
        manualRefreshAllowed = false;
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true, false);
        }
        recyclerView.scrollToPosition(0);
        swipeRefreshLayout.post(new RefreshTask(this));
    }

    @Override
    public void setEmptyViewListener(BaseEmptyView.StateListener listener) {
        emptyView.setStateListener(listener);
    }

    public void setEmptyViewPadding(int abovePadding, int belowPadding) {
        emptyView.setPaddings(abovePadding, belowPadding);
    }

    public void requestPresenterLoad(boolean z) {
        presenter.requestLoad(z);
    }

    public void attachPresenter(NewsFlowPresenter np) {
        // This must run before dispatchLoad, resetPushState, onItemClick or onDestroy, which all
        // dereference presenter.
        presenter = np;
        presenter.attachView(this);
    }

    @Override
    public void onTopicSelected(int index) {
        // onItemClick reaches this through presenter.view when an unread article is clicked,
        // passing its index with a count of 1.
        this.adapter.a.a(index, 1, null);
    }

    public final void initViews(Context context) {
        // Inflation must come first, since every lookup below expects the ids of the chosen
        // layout.
        LinearLayout.inflate(context, layoutType != -1 ? layoutType : R.layout.layout_news_flow_with_topic,
                this);

        appBarLayout = (AppBarLayout) findViewById(R.id.topic_layout);
        HorizontalHalfMoreRecyclerView topic = (HorizontalHalfMoreRecyclerView) findViewById(R.id.topic);
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this);
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.easylayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        findViewById(com.yalantis.ucrop.R.id.top);
        // The layout manager is set before bindToRecyclerView, and the adapter must be bound
        // before the load-more setup reads its recyclerView; otherwise the exception below is
        // thrown.
        layoutManager = getLayoutManager();
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new k_2());

        adapter = new NewsFlowAdapter(getContext(), null);

        adapter.bindToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new NewsFlowRecyclerScrollListener(this));
        itemDecoration = getItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        BaseItemAdapter baseItemAdapter = adapter;
        RecyclerView rv = baseItemAdapter.recyclerView;
        if (rv != null) {
            // Load-more is disabled here and a task for the manager's type is posted 50 ms later;
            // it is enabled again right after this block.
            baseItemAdapter.setLoadMoreEnabled(false);
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                rv.postDelayed(new LinearPostTask(baseItemAdapter, (LinearLayoutManager) layoutManager), 50);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                rv.postDelayed(new StaggeredPostTask(baseItemAdapter, (StaggeredGridLayoutManager) layoutManager), 50);
            }
        } else {
            throw new RuntimeException("please bind recyclerView first!");
        }
        adapter.setPreloadCount(1);
        adapter.setLoadMoreEnabled(true);
        adapter.callback = this;
        // Registers this view as the load-more listener, so scrolling near the end reaches
        // onLoadMore.
        adapter.setOnLoadMoreListener(this, recyclerView);
        emptyView = this.createEmptyView();
        emptyView.setOnRefreshListener(this);
        adapter.setEmptyView(emptyView);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_swipe_layout_background);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Any earlier subscription held in disposable is released before a NewsFlowEventSubscriber
        // is subscribed to RxEvent on the shared bus.
        disposeSubscription();
        EventBus busEvent = EventBus.getInstance();
        busEvent.subject.b(RxEvent.class).a(new NewsFlowEventSubscriber(this));

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is allowed only at offset 0 with the list unable to scroll further up.
        // For example, an offset of -12 gives 12 > 0, so refresh is disabled; while
        // swipeRefreshEnabled is false, the layout's state is left untouched.
        int absOffset = Math.abs(verticalOffset);
        if (swipeRefreshEnabled) {
            boolean enable = !(absOffset > 0);
            swipeRefreshLayout.setEnabled(enable && !recyclerView.canScrollVertically(-1));
        }
    }


    @Override
    public void onItemClick(BaseItemAdapter baseQuickAdapter, View view, int i) {
        NewsFlowPresenter presenter = this.presenter;
        List<Article> items = presenter.dataList;
        // The index is checked against presenter.dataList, not the adapter. Nothing happens once
        // onDestroy has cleared presenter.view.
        if (items != null && i < items.size() && presenter.view != null) {
            Article article = presenter.dataList.get(i);
            if (!presenter.shouldSkipTracking(article)) {
                article.trackPosition(i, presenter.pushSource);
            }
            ZalsaViaItem item = null;
            if (article instanceof ZalsaViaItem) {
                item = (ZalsaViaItem) article;
            }
            // For most articles, only the first click marks them read and refreshes them. Articles
            // for which shouldSkipTracking is true stay unread, so every click on them runs this
            // block again.
            if (!article.read) {
                if (!presenter.shouldSkipTracking(article)) {
                    article.read = true;
                }
                // A ZalsaViaItem whose skipsReadRefresh returns true is not refreshed.
                if (item == null || !item.skipsReadRefresh()) {
                    presenter.view.onTopicSelected(i);
                }
            }
            // Only ZalsaViaItem articles are opened and reported on the bus.
            if (item != null) {
                presenter.onItemClicked();
                // Each click adds a subscription that stays active until onDestroy disposes it.
                clickDisposables.add(EventBus.getInstance().subject.b(RxEvent.class).a(new ClickEventConsumer(presenter, item)));
                presenter.openItem(item);
            }
        }
    }

    @Override
    public void onLoadFinished(boolean needsClean, int count) {
        postDelayedTask(800);

        // needsClean updates the empty view's state; otherwise scrolling is stopped now, and
        // StopScrollTask is also posted to the main thread.
        if (needsClean) {
            emptyView.updateState();
        } else {
            MainHandler.post(new StopScrollTask(this));
            if (recyclerView != null) {
                recyclerView.stopScroll();
            }
        }

        MainHandler.removeCallbacks(timeoutTask);
    }

    @Override
    public void onLoadFailed(boolean needsClean, LoadException e) {
        Logger.logError("ZalsaViaView", "onPullFail " + needsClean, e);
        // Uses a shorter 280 ms delay than the success path, shows the request error, and moves
        // the source to EMPTY_CONTENT before passing false to the presenter's requestLoad.
        postDelayedTask(280);
        RequestUtils.showError(this.getContext(), e);
        situation = LaunchSource.EMPTY_CONTENT;
        requestPresenterLoad(false);

        if (needsClean) {
            emptyView.updateState();
        } else {
            // When earlier content is kept, ShowErrorTask runs 250 ms later instead of updating
            // the empty view.
            MainHandler.postDelayed(new ShowErrorTask(this), 250);
        }
        MainHandler.removeCallbacks(timeoutTask);
    }

    /**
     * postDelayed only for swipeRefreshLayout
     */
    public final void postDelayedTask(long delay) {
        // Requires swipeRefreshLayout, which initViews assigns.
        swipeRefreshLayout.postDelayed(new DelayedTask(this), delay);
    }

    public void setSwipeRefreshEnabled(boolean enabled) {
        // The flag changes only while the layout exists; once it is false, onOffsetChanged no
        // longer re-enables refresh.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
            swipeRefreshEnabled = enabled;
        }
    }
}
