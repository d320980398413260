/*
 * Drives the Discover tab: a pull-to-refresh topic list whose header holds a search bar, a banner
 * pager and a horizontal row of recommended users. initViews wires that header through
 * DiscoverHeaderControl, starts a first banner fetch and hooks scroll and event-bus observers.
 * refreshData then throttles banner and recommended-user reloads by elapsed time and asks the
 * presenter to refresh the list. The presenter and adapter, kept in fields by createPresenter and
 * createAdapter, must exist before initViews runs, and sourceTag is shared by the adapter, the
 * header and impression reports.
 */
package com.alnevia.homepage.fragment;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.view.HorizontalRecycleView;
import com.alnevia.topic.DiscoverHeaderControl;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.model.data.TopicBanner;
import com.alnevia.topic.model.data.TopicBannerItem;
import com.alnevia.topic.model.data.TopicDiscovery;
import com.alnevia.view.DefaultEmptyView;
import com.alnevia.view.adapter.BaseQuickViewHolder;
import com.alnevia.view.banner.Banner;

import app.ads.WrappedAdInfo;
import app.ad.nativead.NativeAdManager2;
import app.main.base.StringUtils;
import com.alnevia.view.adapter.BaseQuickAdapter;
import ui.binding.Attachable;
import ui.binding.api.AttachTarget;
import app.cloudconfig.CloudConfigManager;
import app.main.config.DiscoverConfig;
import app.discover.topic.BannerPageListener;
import app.discover.topic.DiscoverTracker;
import app.discover.topic.FollowStatusObserver;
import app.discover.topic.HeaderScrollListener;
import app.discover.topic.InitialLayoutListener;
import app.topic.discover.data.load.BannerFetcher;
import app.topic.discover.card.LocalBannerCallback;
import app.topic.discover.card.NetBannerCallback;
import app.topic.discover.card.TopicListAdapter;
import app.topic.discover.card.TopicListPresenter;
import app.topic.discover.listeners.RecommendUserAdapter;
import app.discover.follow.TopicRecommendUserAdapter;
import app.follow.UserInfo;
import app.home.fragment.HomeDiscoverPidObserver;
import app.home.fragment.HomeDiscoverResetObserver;
import app.homepage.topicbanner.TopicBannerBinder;
import app.game.guide.TabStrategy;
import app.ui.refresh.BaseRefreshFragment;
import app.ui.refresh.RefreshView;
import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.util.CoroutineUtils;
import app.trace.util.TracedHelpers;
import app.util.common.helper.NativeAdFactory;
import common.core.event.EventBus;
import app.util4.DisplayUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements both callback interfaces. The header control's listenerRecommend, typed as
 * DiscoverCallback, is cast to FollowCallback in initViews, and that cast holds when the listener
 * is this fragment.
 */
public class HomeDiscoverFragment extends BaseRefreshFragment implements RecommendUserAdapter.DiscoverCallback, TopicRecommendUserAdapter.FollowCallback {
    public static final int defaultIndex = 0;
    /**
     * Assigned in createPresenter. initViews and refreshData dereference it without a null check,
     * so createPresenter must have run first.
     */
    public TopicListPresenter presenter2;
    /**
     * Assigned in createAdapter. initViews adds the header view to it with no null check, while
     * setSource and resetSource tolerate it still being null.
     */
    public TopicListAdapter adapter2;
    /**
     * Stays null until initViews builds it, which is why the lifecycle and source methods check
     * for null before using it.
     */
    public DiscoverHeaderControl headerControl = null;
    /**
     * Holds the keys of topics whose impression has already been reported. Nothing in this class
     * clears it, so each topic key is reported at most once per fragment instance.
     */
    public HashSet<String> reportedTopicIds = app.trace.util.TraceHelper.newHashSet(35194);
    /**
     * Serves as the source label for the adapter, the header, search-click tracking and impression
     * reports. resetSource restores this default.
     */
    public String sourceTag = "click_discover";

    public HomeDiscoverFragment() {
        AppMethodBeat.o(35194);
    }

    public static HomeDiscoverFragment newInstance() {
        AppMethodBeat.i(35198);
        HomeDiscoverFragment homeDiscoverFragment = new HomeDiscoverFragment();
        AppMethodBeat.o(35198);
        return homeDiscoverFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public RefreshView<TopicDiscovery> getRefreshView() {
        return this;
    }

    @Override
    public Attachable createPresenter() {
        AppMethodBeat.i(35320);
        AppMethodBeat.i(35208);
        TopicListPresenter topicListPresenter = this.presenter2 = new TopicListPresenter(this);
        AppMethodBeat.o(35208);
        AppMethodBeat.o(35320);
        return topicListPresenter;
    }

    @Override
    public RefreshView createModel() {
        AppMethodBeat.i(35313);
        AppMethodBeat.o(35313);
        return this;
    }

    @Override
    public BaseQuickAdapter<TopicDiscovery, BaseQuickViewHolder> createAdapter() {
        AppMethodBeat.i(35204);
        TopicListAdapter topicListAdapter = new TopicListAdapter(getContext(), this.sourceTag);
        this.adapter2 = topicListAdapter;
        AppMethodBeat.o(35204);
        return (BaseQuickAdapter) topicListAdapter;
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(35222);
        super.initViews(view);
        View findViewById = view.findViewById(R.id.fake_status_bar);
        // The placeholder has zero height, and its top margin equals the status bar height. This
        // pushes the content below it clear of the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.setMargins(0, CoroutineUtils.getStatusBarHeight(getContext()), 0, 0);
        findViewById.setLayoutParams(layoutParams);
        TextView textView = (TextView) view.findViewById(com.applovin.sdk.R.id.search_bar);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_discover_search);
        // setCompoundDrawables draws nothing unless bounds are set first, so the icon is given an
        // 18dp square here.
        drawable.setBounds(0, 0, DisplayUtils.dpToPx(18.0f), DisplayUtils.dpToPx(18.0f));
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                AppMethodBeat.i(35191);
                FragmentActivity activity = HomeDiscoverFragment.this.getActivity();
                AppMethodBeat.i(35304);
                ARouter.getInstance().build("/app/search/input").withString("source", "discover").navigation(activity);
                AppMethodBeat.o(35304);
                // sourceTag is read when the click happens, not when the listener is created. A
                // later setSource therefore changes what the search click reports.
                DiscoverTracker.INSTANCE.trackPageClick("search", null, null, HomeDiscoverFragment.this.sourceTag, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                AppMethodBeat.o(35191);
            }
        });
        // The header is inflated without a parent and added as the adapter's header. Adapter
        // position 0 is then the header, which the impression loop below relies on.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_discover_header, null);
        this.adapter2.addHeaderView(inflate);
        this.adapter2.topicId = this.sourceTag;
        // The header control receives the current sourceTag and this fragment. The fragment is
        // also passed later to banner fetches and recommended-user loads.
        DiscoverHeaderControl discoverHeaderControl = new DiscoverHeaderControl(getContext(), inflate, this.sourceTag, this);
        this.headerControl = discoverHeaderControl;

        // Set up the header: search ad slot, banner and recommended users.
        AppMethodBeat.i(40345);
        AppMethodBeat.i(40351);
        AppMethodBeat.i(40355);
        discoverHeaderControl.mSearchBannerParent = (RelativeLayout) discoverHeaderControl.headerView.findViewById(R.id.fl_search_ad_parent);
        discoverHeaderControl.mSearchBannerAdClose = (TextView) discoverHeaderControl.headerView.findViewById(R.id.ad_close);
        AppMethodBeat.o(40355);
        AppMethodBeat.i(40364);
        Banner banner = (Banner) discoverHeaderControl.headerView.findViewById(R.id.banner);
        discoverHeaderControl.mBanner = banner;
        AppMethodBeat.i(37010);
        ViewPager viewPager = banner.viewPager;
        if (viewPager != null) {
            // Keeps up to 6 banner pages on each side of the current one alive in the ViewPager,
            // so swiping between them does not rebuild their views.
            viewPager.setOffscreenPageLimit(6);
        }
        AppMethodBeat.o(37010);
        banner.bannerBinder = new TopicBannerBinder();
        // The header control serves as the banner's listener, and a BannerPageListener bound to it
        // receives page changes.
        banner.bannerListener = discoverHeaderControl;
        banner.setOnPageChangeListener(new BannerPageListener(discoverHeaderControl));
        AppMethodBeat.o(40364);
        AppMethodBeat.i(40421);
        discoverHeaderControl.rankLayout = (LinearLayout) discoverHeaderControl.headerView.findViewById(R.id.rank_layout);
        RelativeLayout titleLayout = (RelativeLayout) discoverHeaderControl.headerView.findViewById(R.id.title_layout);
        discoverHeaderControl.titleLayout = titleLayout;
        // Taps on the title row are handled by the header control itself.
        titleLayout.setOnClickListener(discoverHeaderControl);
        HorizontalRecycleView horizontalRecycleView = (HorizontalRecycleView) discoverHeaderControl.headerView.findViewById(R.id.rv_rank);
        discoverHeaderControl.recommendRecycleView = horizontalRecycleView;
        horizontalRecycleView.setFocusableInTouchMode(false);
        HorizontalRecycleView recycleView = discoverHeaderControl.recommendRecycleView;
        // The field was assigned just above, so this check and the similar ones after it cannot
        // fire here. They throw UninitializedPropertyAccessException naming the property if it
        // were unset.
        if (recycleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendRecycleView");
            throw null;
        }
        recycleView.requestFocus();
        HorizontalRecycleView recycleView2 = discoverHeaderControl.recommendRecycleView;
        if (recycleView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendRecycleView");
            throw null;
        }
        // Recommended users scroll horizontally in normal, non-reversed order.
        recycleView2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        discoverHeaderControl.recommendUserAdapter = new TopicRecommendUserAdapter(discoverHeaderControl.context);
        HorizontalRecycleView recycleView3 = discoverHeaderControl.recommendRecycleView;
        if (recycleView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendRecycleView");
            throw null;
        }
        recycleView3.setPadding(DisplayUtils.dpToPx(6.0f), 0, 0, 0);
        HorizontalRecycleView recycleView4 = discoverHeaderControl.recommendRecycleView;
        if (recycleView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendRecycleView");
            throw null;
        }
        TopicRecommendUserAdapter recommendUserAdapter = discoverHeaderControl.recommendUserAdapter;
        if (recommendUserAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendUserAdapter");
            throw null;
        }
        recycleView4.setAdapter(recommendUserAdapter);
        TopicRecommendUserAdapter recommendUserAdapter2 = discoverHeaderControl.recommendUserAdapter;
        if (recommendUserAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendUserAdapter");
            throw null;
        }
        RecommendUserAdapter.DiscoverCallback listenerRecommend = discoverHeaderControl.listenerRecommend;
        AppMethodBeat.i(39993);
        // Whatever object is the header's listenerRecommend receives follow callbacks from the
        // recommended-user adapter.
        recommendUserAdapter2.followCallback = (TopicRecommendUserAdapter.FollowCallback) listenerRecommend;
        AppMethodBeat.o(39993);
        HorizontalRecycleView recycleView5 = discoverHeaderControl.recommendRecycleView;
        if (recycleView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendRecycleView");
            throw null;
        }
        // InitialLayoutListener runs on global layout passes of the recommended-user row.
        // HeaderScrollListener, added below, receives scroll events from the same row.
        recycleView5.getViewTreeObserver().addOnGlobalLayoutListener(new InitialLayoutListener(discoverHeaderControl));
        HorizontalRecycleView recycleView6 = discoverHeaderControl.recommendRecycleView;
        if (recycleView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendRecycleView");
            throw null;
        }
        recycleView6.addOnScrollListener(new HeaderScrollListener(discoverHeaderControl));
        AppMethodBeat.o(40421);
        AppMethodBeat.i(40372);
        // Throws ClassCastException unless the header was built with an AppCompatActivity context.
        // The follow observer is registered with the fragment's view lifecycle as owner.
        AppCompatActivity appCompatActivity = (AppCompatActivity) discoverHeaderControl.context;
        discoverHeaderControl.followEventObserver = new FollowStatusObserver(discoverHeaderControl);
        EventBus.Channel followChannel = EventBus.getInstance().getChannel("follow_action");
        androidx.lifecycle.Observer<UserInfo> followEventObserver = discoverHeaderControl.followEventObserver;
        if (followEventObserver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("followEventObserver");
            throw null;
        }
        // The follow observer uses the view lifecycle owner rather than the fragment, which ties
        // the subscription to the current view instance.
        followChannel.observe(getViewLifecycleOwner(), followEventObserver);
        AppMethodBeat.o(40372);
        AppMethodBeat.i(40358);
        // This ad manager is what updateBanner uses to destroy a banner ad that has been replaced.
        discoverHeaderControl.nativeAdManager = NativeAdFactory.create(discoverHeaderControl.context);
        AppMethodBeat.o(40358);
        AppMethodBeat.o(40351);
        AppMethodBeat.o(40345);

        // Initial banner load.
        TopicListPresenter topicListPresenter = this.presenter2;
        Objects.requireNonNull(topicListPresenter);
        AppMethodBeat.i(40176);
        AppMethodBeat.i(40124);
        // When the banner is disabled, nothing is fetched and lastBannerLoadTime stays untouched.
        if (!DiscoverConfig.isBannerEnabled()) {
            AppMethodBeat.o(40124);
        } else {
            // The load time is stamped before the fetch starts. A refreshData(false) within the
            // next 10 minutes therefore skips the network banner fetch even if this one has not
            // completed.
            topicListPresenter.lastBannerLoadTime = SystemClock.elapsedRealtime();
            BannerFetcher bannerFetcher = topicListPresenter.getTopicModel();
            LocalBannerCallback localBannerCallback = new LocalBannerCallback(topicListPresenter);
            Objects.requireNonNull(bannerFetcher);
            AppMethodBeat.i(40301);
            bannerFetcher.fetchBanners(this, localBannerCallback, true, true, 3);
            AppMethodBeat.o(40301);
            AppMethodBeat.o(40124);
        }
        AppMethodBeat.o(40176);
        // Nested scrolling is turned off and the view cache size is set to 0, so rows leaving the
        // screen go straight to the recycled pool.
        this.mRecyclerView.setNestedScrollingEnabled(false);
        this.mRecyclerView.setItemViewCacheSize(0);
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i2) {
                AppMethodBeat.i(35253);
                // Impressions are counted only once
                // scrolling has settled.
                if (i2 == RecyclerView.SCROLL_STATE_IDLE) {
                    HomeDiscoverFragment fragment = HomeDiscoverFragment.this;
                    int index = HomeDiscoverFragment.defaultIndex;
                    AppMethodBeat.i(35335);
                    Objects.requireNonNull(fragment);
                    // Report each visible topic once when scrolling stops.
                    AppMethodBeat.i(35248);
                    RecyclerView.LayoutManager layoutManager = fragment.mRecyclerView.getLayoutManager();
                    // Impressions are only computed for a LinearLayoutManager. Any other layout
                    // manager reports nothing.
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int first = linearLayoutManager.findFirstVisibleItemPosition();
                        int last = linearLayoutManager.findLastVisibleItemPosition();
                        // A negative first position means no item is laid out, for example on an
                        // empty list, so the loop is skipped.
                        if (first < 0) {
                            AppMethodBeat.o(35248);
                        } else {
                            for (; first <= last; first++) {
                                // Position 0 is the header, so adapter position p maps to data
                                // item p - 1. For example, with visible positions 0 to 3, the
                                // header is skipped and items 0, 1 and 2 are checked.
                                Topic topic = first > 0 ? (TopicDiscovery) fragment.adapter.getItem(first - 1) : null;
                                // The key is recorded before the report is built, so a topic that
                                // stays visible across several idle states is reported only once.
                                if (topic != null && !fragment.reportedTopicIds.contains(topic.key)) {
                                    fragment.reportedTopicIds.add(topic.key);
                                    String topicKey = topic.key;
                                    Integer topicSeries = topic.type;
                                    String source = fragment.sourceTag;
                                    String language = topic.language;
                                    AppMethodBeat.i(40344);
                                    AppMethodBeat.i(35036);
                                    HashMap params = new HashMap<>();
                                    AppMethodBeat.o(35036);
                                    AppMethodBeat.i(35042);
                                    params.put("topic_key", topicKey);
                                    AppMethodBeat.o(35042);
                                    DiscoverTracker tracker = DiscoverTracker.INSTANCE;
                                    // The topic's type value is turned into the series label sent
                                    // with the event.
                                    String series = DiscoverTracker.seriesLabel(topicSeries);
                                    AppMethodBeat.i(35042);
                                    params.put("topic_series", series);
                                    AppMethodBeat.o(35042);
                                    AppMethodBeat.i(35042);
                                    params.put("source", source);
                                    AppMethodBeat.o(35042);
                                    String contentLanguage = tracker.contentLanguage(language);
                                    AppMethodBeat.i(35073);
                                    HashMap extraParams = new HashMap<>();
                                    extraParams.put("content_language", contentLanguage);
                                    AppMethodBeat.o(35073);
                                    AppMethodBeat.i(35051);
                                    boolean enabled = SensorsDataWrapper.getInstance().enabled;
                                    AppMethodBeat.o(35051);
                                    AppMethodBeat.i(35087);
                                    // The event is named imp_discover_item. It carries topic_key,
                                    // topic_series and source as parameters and content_language
                                    // as an extra parameter, and the wrapper's enabled flag is
                                    // passed along.
                                    ReportRequest reportRequest = new ReportRequest("imp_discover_item", params, null, null, null, extraParams, null, null, false,
                                            false, true, enabled, false, false);
                                    reportRequest.silent = false;
                                    AppMethodBeat.o(35087);
                                    reportRequest.reportIfEnabled();
                                    AppMethodBeat.o(40344);
                                }
                            }
                            AppMethodBeat.o(35248);
                        }
                    } else {
                        AppMethodBeat.o(35248);
                    }
                    AppMethodBeat.o(35335);
                }
                AppMethodBeat.o(35253);
            }
        });
        DefaultEmptyView emptyView = this.mEmptyView;
        AppMethodBeat.i(52250);
        CloudConfigManager.EmptyConfig emptyConfig = CloudConfigManager.getEmptyConfig();
        // The cloud-config title and message replace the empty view's text only when the config
        // key is non-empty. Otherwise the empty view keeps its defaults.
        if (StringUtils.isNotEmpty(emptyConfig.getKey())) {
            String title = emptyConfig.getTitle();
            String message = emptyConfig.getMessage();
            emptyView.title = title;
            emptyView.message = message;
        }
        AppMethodBeat.o(52250);
        AppMethodBeat.i(35295);
        // A language change triggers the reset observer, and a native ad insert triggers the pid
        // observer. Both are bound to the view lifecycle.
        EventBus.getInstance().getStickyChannel("language_change").observe(getViewLifecycleOwner(), new HomeDiscoverResetObserver(this));
        EventBus.getInstance().getChannel("native_common_ad_insert").observe(getViewLifecycleOwner(), new HomeDiscoverPidObserver(this));
        AppMethodBeat.o(35295);
        // The first list load happens here only if either tab-strategy condition holds. It uses
        // the throttled refresh, not a forced one.
        if (TabStrategy.INSTANCE.isDrawablesLoaded() || TabStrategy.INSTANCE.isGameTabSupported()) {
            refreshData(false);
        }
        AppMethodBeat.o(35222);
    }

    /**
     * Once a refresh finishes, the list jumps back to the top. The null check covers calls made
     * while no view exists.
     */
    @Override
    public void stopRefreshing() {
        AppMethodBeat.i(35300);
        super.stopRefreshing();
        RecyclerView recyclerView = this.mRecyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        AppMethodBeat.o(35300);
    }

    @Override
    public void onRefresh() {
        AppMethodBeat.i(35257);
        refreshData(true);
        AppMethodBeat.o(35257);
    }

    /**
     * z marks a forced refresh. Forced refreshes reload the banner, the recommended users and the
     * list unconditionally. Unforced ones reload the banner and users only when their intervals
     * have passed, and the list only when the presenter has a pending refresh.
     */
    public final void refreshData(boolean z) {
        AppMethodBeat.i(35279);
        DiscoverHeaderControl discoverHeaderControl = this.headerControl;
        SwipeRefreshLayout refreshLayout = null;
        if (discoverHeaderControl != null) {
            Objects.requireNonNull(discoverHeaderControl);
            AppMethodBeat.i(40443);
            // With the banner disabled, the banner view is hidden and the header's banner state is
            // updated. This happens before any fetch is considered.
            if (!DiscoverConfig.isBannerEnabled()) {
                AppMethodBeat.i(40386);
                FrameLayout frameLayout = discoverHeaderControl.mBanner;
                if (frameLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBanner");
                    throw null;
                }
                frameLayout.setVisibility(View.GONE);
                discoverHeaderControl.refreshBannerState();
                AppMethodBeat.o(40386);
            }
            AppMethodBeat.o(40443);
        }
        TopicListPresenter topicListPresenter = this.presenter2;
        Objects.requireNonNull(topicListPresenter);
        AppMethodBeat.i(40189);
        boolean bannerEnabled = DiscoverConfig.isBannerEnabled();
        if (bannerEnabled) {
            boolean loadBanner = true;
            if (!z) {
                // Unless forced, the banner is reloaded at most every 10 minutes.
                AppMethodBeat.i(40114);
                // A zero time means the banner was never loaded. For example, with the last load
                // 300000 ms ago the fetch is skipped, and at 720000 ms it runs. elapsedRealtime
                // keeps counting through sleep, so wall-clock changes do not affect this check.
                loadBanner = topicListPresenter.lastBannerLoadTime == 0L || SystemClock.elapsedRealtime() - topicListPresenter.lastBannerLoadTime >= 600000L;
                AppMethodBeat.o(40114);
            }
            if (loadBanner) {
                AppMethodBeat.i(40144);
                if (!DiscoverConfig.isBannerEnabled()) {
                    AppMethodBeat.o(40144);
                } else {
                    // The stamp is again set before the network fetch. Its result goes to
                    // NetBannerCallback rather than the local callback used in initViews.
                    topicListPresenter.lastBannerLoadTime = SystemClock.elapsedRealtime();
                    topicListPresenter.getTopicModel().fetchBanners(this, new NetBannerCallback(topicListPresenter), false, true, 3);
                    AppMethodBeat.o(40144);
                }
            }
        }
        if (!z) {
            // Unless forced, topics are reloaded at most every hour.
            AppMethodBeat.i(40118);
            // The 3600000 ms threshold is one hour, and it gates loadRecommendUsers. As with the
            // banner, a zero time means no load has happened yet.
            boolean loadTopics = topicListPresenter.getRecommendUpdateTime() == 0L || SystemClock.elapsedRealtime() - topicListPresenter.getRecommendUpdateTime() >= 3600000L;
            AppMethodBeat.o(40118);
            if (loadTopics) {
                topicListPresenter.loadRecommendUsers(this);
            }
        } else {
            topicListPresenter.loadRecommendUsers(this);
        }
        // An unforced call refreshes the list only when the presenter has a pending refresh. It
        // also shows the spinner on the target fragment's refresh layout when that target is a
        // HomeDiscoverFragment. A forced call requests the refresh without touching the spinner.
        if (!z && topicListPresenter.pendingRefresh) {
            AttachTarget attachTarget = topicListPresenter.target;
            BaseRefreshFragment refreshFragment;
            if (attachTarget instanceof HomeDiscoverFragment) {
                refreshFragment = (HomeDiscoverFragment) attachTarget;
            } else {
                refreshFragment = null;
            }
            if (refreshFragment != null) {
                refreshLayout = ((HomeDiscoverFragment) refreshFragment).refreshLayout;
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
            topicListPresenter.setRefreshing(true);
            topicListPresenter.requestRefresh();
        } else if (z) {
            topicListPresenter.requestRefresh();
        }
        AppMethodBeat.o(40189);
        AppMethodBeat.o(35279);
    }

    @Override
    public void loadData() {
        AppMethodBeat.i(35245);
        super.loadData();
        refreshData(true);
        AppMethodBeat.o(35245);
    }

    /**
     * The tag is pushed to the header and the adapter only when they exist. Before initViews and
     * createAdapter, the stored field is picked up later when they are built.
     */
    public void setSource(String sourceTag) {
        AppMethodBeat.i(35239);
        this.sourceTag = sourceTag;
        DiscoverHeaderControl discoverHeaderControl = this.headerControl;
        if (discoverHeaderControl != null) {
            AppMethodBeat.i(40339);
            // Throws on a null sourceTag, but only after this.sourceTag has already been assigned.
            Intrinsics.checkNotNullParameter(sourceTag, "<set-?>");
            discoverHeaderControl.setSource(sourceTag);
            AppMethodBeat.o(40339);
        }
        TopicListAdapter topicListAdapter = this.adapter2;
        if (topicListAdapter != null) {
            topicListAdapter.topicId = sourceTag;
        }
        AppMethodBeat.o(35239);
    }

    /**
     * Throws NullPointerException if called before initViews has created the header control.
     * Layout type 1 replaces the banner items. Any other type only hides the banner when no items
     * are shown yet, leaving existing items in place.
     */
    public void updateBanner(TopicBanner topicBanner) {
        AppMethodBeat.i(35226);
        DiscoverHeaderControl discoverHeaderControl = this.headerControl;
        Objects.requireNonNull(discoverHeaderControl);
        AppMethodBeat.i(40379);
        Intrinsics.checkNotNullParameter(topicBanner, "topicBanner");
        if (topicBanner.layoutType == 1) {
            // The old and new lists are each scanned for their first item carrying an ad. If those
            // ads differ, the banner is flagged as changed and the old ad is destroyed. For
            // example, an old list with ad A and a new list with no ad compares A with null, so A
            // is destroyed. If neither list has an ad, null equals null and nothing happens.
            Iterator<TopicBannerItem> it2 = discoverHeaderControl.bannerItems.iterator();
            TopicBannerItem topicBannerItem = null;
            while (it2.hasNext()) {
                TopicBannerItem next = it2.next();
                if (next.adInfo != null) {
                    topicBannerItem = next;
                    break;
                }
            }
            WrappedAdInfo adInfo2 = topicBannerItem != null ? topicBannerItem.adInfo : null;
            Iterator<TopicBannerItem> it3 = topicBanner.banners.iterator();
            TopicBannerItem topicBannerItem2 = null;
            while (it3.hasNext()) {
                TopicBannerItem next2 = it3.next();
                if (next2.adInfo != null) {
                    topicBannerItem2 = next2;
                    break;
                }
            }
            if (!Intrinsics.areEqual(topicBannerItem2 != null ? topicBannerItem2.adInfo : null, adInfo2)) {
                discoverHeaderControl.bannerChanged = true;
                NativeAdManager2 nativeAdManager2 = discoverHeaderControl.nativeAdManager;
                if (nativeAdManager2 != null) {
                    nativeAdManager2.destroyAd(adInfo2);
                }
            }
            FrameLayout frameLayout = discoverHeaderControl.mBanner;
            if (frameLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBanner");
                throw null;
            }
            frameLayout.setVisibility(View.VISIBLE);
            Banner banner = discoverHeaderControl.mBanner;
            if (banner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBanner");
                throw null;
            }
            banner.reset();
            discoverHeaderControl.bannerItems.clear();
            discoverHeaderControl.bannerItems.addAll(topicBanner.banners);
            FrameLayout frameLayout2 = discoverHeaderControl.mBanner;
            if (frameLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBanner");
                throw null;
            }
            // An empty new list hides the banner even though it was made visible a few lines
            // above.
            frameLayout2.setVisibility(!discoverHeaderControl.bannerItems.isEmpty() ? View.VISIBLE : View.GONE);
            Banner banner2 = discoverHeaderControl.mBanner;
            if (banner2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBanner");
                throw null;
            }
            banner2.setItems(discoverHeaderControl.bannerItems);
            discoverHeaderControl.refreshBannerState();
        } else if (discoverHeaderControl.bannerItems.isEmpty()) {
            FrameLayout frameLayout3 = discoverHeaderControl.mBanner;
            if (frameLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBanner");
                throw null;
            }
            frameLayout3.setVisibility(View.GONE);
        }
        AppMethodBeat.o(40379);
        AppMethodBeat.o(35226);
    }

    @Override
    public void resetSource() {
        AppMethodBeat.i(35261);
        this.sourceTag = "click_discover";
        DiscoverHeaderControl discoverHeaderControl = this.headerControl;
        if (discoverHeaderControl != null) {
            AppMethodBeat.i(40339);
            Intrinsics.checkNotNullParameter("click_discover", "<set-?>");
            discoverHeaderControl.setSource("click_discover");
            AppMethodBeat.o(40339);
        }
        TopicListAdapter topicListAdapter = this.adapter2;
        if (topicListAdapter != null) {
            topicListAdapter.topicId = "click_discover";
        }
        AppMethodBeat.o(35261);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(35252);
        super.onDestroyView();
        // Clears the header's reported banner keys and user ids, so after the view is recreated
        // those impressions can be reported again. reportedTopicIds is left as is.
        DiscoverHeaderControl discoverHeaderControl = this.headerControl;
        if (discoverHeaderControl != null) {
            Objects.requireNonNull(discoverHeaderControl);
            AppMethodBeat.i(40401);
            discoverHeaderControl.reportedBannerKeys.clear();
            discoverHeaderControl.reportedUserIds.clear();
            AppMethodBeat.o(40401);
        }
        AppMethodBeat.o(35252);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(35274);
        super.onPause();
        DiscoverHeaderControl discoverHeaderControl = this.headerControl;
        if (discoverHeaderControl != null) {
            // Banner auto-scroll stops whenever the fragment pauses, whatever its visibility hint.
            discoverHeaderControl.stopBanner();
        }
        AppMethodBeat.o(35274);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(35270);
        super.onResume();
        // Resuming alone does not restart the banner. The user-visible hint must also be true, so
        // a fragment that is resumed but not the shown page keeps it stopped.
        if (getUserVisibleHint()) {
            DiscoverHeaderControl discoverHeaderControl = this.headerControl;
            if (discoverHeaderControl != null) {
                discoverHeaderControl.startBanner();
            }
        }
        AppMethodBeat.o(35270);
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        AppMethodBeat.i(35265);
        super.setUserVisibleHint(z);
        // Together with onResume, this starts the banner only when the fragment is both visible
        // and resumed, whichever of the two happens last. Every other hint change stops it.
        if (z && isResumed()) {
            DiscoverHeaderControl discoverHeaderControl = this.headerControl;
            if (discoverHeaderControl != null) {
                discoverHeaderControl.startBanner();
            }
        } else {
            DiscoverHeaderControl discoverHeaderControl2 = this.headerControl;
            if (discoverHeaderControl2 != null) {
                discoverHeaderControl2.stopBanner();
            }
        }
        AppMethodBeat.o(35265);
    }
}
