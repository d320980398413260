/*
 * Runs a vertical video feed for one channel. The channel id comes from the launch intent, and the
 * shared SlideLoaderManager supplies the items. The anonymous BaseFlowList in flowAdapter owns the
 * item list that the pager adapter and controller also read. loadMore and setRefreshing ask the
 * loader for data, and FlowCallback takes the results and passes them to norteRiaPresenter. In
 * onCreate, the presenter must exist before the loader listener is added, because every callback
 * goes through it. isWatchTaskEnabled and isSpecialEntry switch off refresh, load-more and cached
 * items for special entry paths.
 */
package com.alnevia.video.norteria;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;

import app.glide.CrashReporter;
import app.solvirex.SolviRexManager;
import app.news.LikeCacheManager;
import app.cloudconfig.KvPrefs;
import app.report.SessionActionsRecorder;
import app.norteria.ActivityStateObserver;
import app.norteria.BaseFlowList;
import app.norteria.SlideFeedPresenter;
import app.norteria.NorteRiaPagerAdapter;
import app.slide.guide.SlideLeftController;
import app.norteria.loader.FeedDataManager;
import app.norteria.loader.LoadParams;

import app.cache.model2.KeyCount;
import common.core.event.EventBus;
import net.gardanex.NetworkException;

import home.nav.main.page.entry.route.util.HomeNavigator;

import java.util.List;
import java.util.Objects;

import miui.common.log.LogRecorder;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/moments/detail")
public class NorteRiaActivity extends BaseNorteRiaActivity {

    /**
     * Both values are read once, when the class is loaded: the pending like count from
     * LikeCacheManager and a stored preference that defaults to 0.
     */
    public static final int pendingLikeCount;
    public static int likeCountWithoutLogin;

    public String channelId2;
    /**
     * Registered with the loader in onCreate; its isRefresh flag tells the next result whether to
     * replace the list or append to it.
     */
    public FlowCallback loaderCallback = new FlowCallback();
    /**
     * Built in the constructor as an anonymous BaseFlowList; its items list is the same list
     * handed to the pager adapter and the controller.
     */
    public BaseFlowList flowAdapter;

    /**
     * Stays false until the first onPageSelected, so the first page selection is not reported.
     */
    public boolean hasPageSelected;

    static {
        AppMethodBeat.i(22912);
        pendingLikeCount = LikeCacheManager.INSTANCE.pendingCount();
        likeCountWithoutLogin = KvPrefs.getInt("pref_like_count_without_login", 0);
        AppMethodBeat.o(22912);
    }

    public NorteRiaActivity() {
        AppMethodBeat.i(22827);
        this.flowAdapter = new BaseFlowList() {

            // True until the first setRefreshing call; in a special entry that first call always
            // asks from id "0".
            public boolean firstLoad = true;

            @Override
            public boolean canLoadMore() {
                AppMethodBeat.i(22880);
                // True only when no request is pending, the list is not empty and the watch task
                // is off; setRefreshing sets hasMore to true and both FlowCallback results clear
                // it, so hasMore works as an in-flight flag here.
                boolean z = (this.hasMore || isEmpty() || NorteRiaActivity.this.isWatchTaskEnabled()) ? false : true;
                AppMethodBeat.o(22880);
                return z;
            }

            @Override
            public List<BaseFlowItem> loadItems() {
                AppMethodBeat.i(22876);
                // No cached items are offered without a channel id, in a special entry or while
                // the watch task is on; otherwise the loader's items for this channel are
                // returned.
                if (TextUtils.isEmpty(NorteRiaActivity.this.channelId2)
                        || NorteRiaActivity.this.norteRiaPresenter.isSpecialEntry()
                        || NorteRiaActivity.this.isWatchTaskEnabled()) {
                    AppMethodBeat.o(22876);
                    return null;
                }
                SlideLoaderManager instance = SlideLoaderManager.InstanceHolder.INSTANCE;
                String str = NorteRiaActivity.this.channelId2;
                Objects.requireNonNull(instance);
                AppMethodBeat.i(22418);
                List<BaseFlowItem> cachedItem = instance.getItems(str, false);
                AppMethodBeat.o(22418);
                AppMethodBeat.o(22876);
                return cachedItem;
            }

            @Override
            public void setRefreshing(boolean isRefresh) {
                AppMethodBeat.i(22885);
                this.hasMore = true;
                // A refresh always asks from "0"; a load-more asks from the docId of the last
                // item, e.g. with 5 items the id comes from index 4.
                String lastId = "0";
                if (!NorteRiaActivity.this.norteRiaPresenter.isSpecialEntry() || !this.firstLoad) {
                    ZalsaViaItem zalsaViaItem = (ZalsaViaItem) getItemAt(isRefresh ? 0 : size() - 1);
                    if (!isRefresh && zalsaViaItem != null) {
                        lastId = zalsaViaItem.docId;
                    }
                }
                // Set before updateData so that the result arriving in FlowCallback is handled as
                // a refresh or as an append to match this request.
                NorteRiaActivity.this.loaderCallback.isRefresh = isRefresh;
                SlideLoaderManager.InstanceHolder.INSTANCE.updateData(NorteRiaActivity.this.channelId2, new LoadParams(isRefresh, false, lastId, false, 0));
                this.firstLoad = false;
                AppMethodBeat.o(22885);
            }

            @Override
            public void reload() {
                AppMethodBeat.i(22891);
                SlideLoaderManager.InstanceHolder.INSTANCE.refresh(NorteRiaActivity.this.channelId2);
                AppMethodBeat.o(22891);
            }
        };
        this.hasPageSelected = false;
        AppMethodBeat.o(22827);
    }

    /**
     * Receives the loader results for this channel and turns them into presenter calls; each path
     * ends the refresh spinner except onItemChanged.
     */
    public class FlowCallback implements FeedDataManager.Listener {
        public boolean isRefresh;

        public FlowCallback() {
        }

        @Override
        public void onEvent(boolean isCache, NetworkException event) {
            AppMethodBeat.i(22901);
            // Results that arrive after the activity has started finishing are dropped, so the
            // presenter is not touched once it is being torn down.
            if (NorteRiaActivity.this.isFinishing() || NorteRiaActivity.this.isDestroyed()) {
                AppMethodBeat.o(22901);
                return;
            }
            // Clearing hasMore on failure lets canLoadMore allow the next attempt.
            NorteRiaActivity.this.flowAdapter.hasMore = false;
            NorteRiaActivity.this.norteRiaPresenter.setRefreshing(false);
            AppMethodBeat.o(22901);
        }

        @Override
        public void onDataLoaded(boolean isCache, boolean isEmpty, List<BaseFlowItem> data) {
            AppMethodBeat.i(22897);
            if (NorteRiaActivity.this.isFinishing() || NorteRiaActivity.this.isDestroyed()) {
                AppMethodBeat.o(22897);
                return;
            }
            NorteRiaActivity.this.flowAdapter.hasMore = false;
            // An empty result hides the load-more footer and stops the spinner without changing
            // the list.
            if (data.isEmpty()) {
                NorteRiaActivity.this.norteRiaPresenter.setLoadMoreVisible(false);
                NorteRiaActivity.this.norteRiaPresenter.setRefreshing(false);
                AppMethodBeat.o(22897);
                return;
            }
            ZalsaViaItem item = (ZalsaViaItem) data.get(0);
            // The session trace is taken from the first item only, on the assumption that the
            // whole batch shares its channel and trace id.
            SessionActionsRecorder.getInstance().recordSessionTrace(item.channelId, item.traceId);
            // A refresh replaces the list. A load-more first strips items already shown, then
            // appends the rest.
            if (this.isRefresh) {
                NorteRiaActivity.this.norteRiaPresenter.onRefreshData(data);
            } else {
                NorteRiaActivity.this.removeDuplicates(data);
                NorteRiaActivity.this.norteRiaPresenter.onListUpdated(data);
            }
            NorteRiaActivity.this.norteRiaPresenter.setRefreshing(false);
            AppMethodBeat.o(22897);
        }

        @Override
        public void onItemChanged(BaseFlowItem item) {
            AppMethodBeat.i(22906);
            ZalsaViaItem zalsaViaItem = (ZalsaViaItem) item;
            // Items no longer in the list are ignored. A found item is removed from the pager,
            // deleted from storage, and the activity closes once the list becomes empty.
            int idx = NorteRiaActivity.this.flowAdapter.indexOfItem(zalsaViaItem);
            if (idx < 0 || idx >= NorteRiaActivity.this.flowAdapter.size()) {
                AppMethodBeat.o(22906);
                return;
            }
            NorteRiaActivity.this.norteRiaPresenter.onItemRemoved(idx, zalsaViaItem);
            NorteRiaActivity.this.deleteItemFromDB(zalsaViaItem);
            if (NorteRiaActivity.this.flowAdapter.isEmpty()) {
                NorteRiaActivity.this.finish();
            }
            AppMethodBeat.o(22906);
        }
    }

    private void deleteItemFromDB(ZalsaViaItem item) {
        AppMethodBeat.i(22874);
        SolviRexManager.deleteItemAsync(item);
        AppMethodBeat.o(22874);
    }

    // Drops loaded items that are already in the list.
    private void removeDuplicates(List<BaseFlowItem> list) {
        AppMethodBeat.i(22878);
        // The incoming list is changed in place; each existing item removes one equal element
        // through List.remove, which matches by equals.
        for (BaseFlowItem item : this.flowAdapter.items) {
            list.remove(item);
        }
        AppMethodBeat.o(22878);
    }

    @Override
    public NorteRiaPagerAdapter createAdapter(NorteRiaController controller) {
        AppMethodBeat.i(22857);
        NorteRiaPagerAdapter adapter = new NorteRiaPagerAdapter(this, controller, this.flowAdapter.items, 3);
        AppMethodBeat.o(22857);
        return adapter;
    }

    @Override
    public NorteRiaController createController(SlideViewPager viewPager, int position, SlideLeftController slideLeftController) {
        AppMethodBeat.i(22853);
        // The controller is told "push" only for a direct entry; every other entry path is
        // labelled "other".
        String from = this.norteRiaPresenter.isDirectEntry() ? "push" : "other";
        if (slideLeftController != null) {
            slideLeftController.setFromPage(3);
        }
        NorteRiaController controller = new NorteRiaController(this, viewPager, position, this.flowAdapter.items, slideLeftController, from, null, this);
        AppMethodBeat.o(22853);
        return controller;
    }

    @Override
    public void showEmpty() {
        AppMethodBeat.i(22843);
        // With nothing to show, the user is sent to the Moments home tab and this screen closes.
        HomeNavigator.openHomeTab("Moments");
        finish();
        AppMethodBeat.o(22843);
    }

    @Override
    public boolean isRefreshEnabled() {
        AppMethodBeat.i(22849);
        boolean z = !isWatchTaskEnabled();
        AppMethodBeat.o(22849);
        return z;
    }

    @Override
    public void onOverscroll(int distanceY) {
        AppMethodBeat.i(22863);
        // Overscroll only closes the screen in a special entry; a navigation entry opens home
        // first.
        if (this.norteRiaPresenter.isSpecialEntry()) {
            if (this.norteRiaPresenter.isNavigationEntry()) {
                HomeNavigator.openHome();
            }
            finish();
        }
        AppMethodBeat.o(22863);
    }

    @Override
    public void showItem(int position, ZalsaViaItem item) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(22832);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // Reading the extra is guarded, so a bad intent is reported and the code falls
                // back to the default channel below.
                this.channelId2 = intent.getStringExtra("channelId");
            } catch (Exception e) {
                CrashReporter.recordException(e);
            }
        }
        // A missing or empty channel id falls back to the fixed popular channel, so the loader
        // always gets a key.
        if (TextUtils.isEmpty(this.channelId2)) {
            this.channelId2 = "ssss_popular";
        }
        AppMethodBeat.i(22888);
        // The presenter is created before the loader listener is added because the callbacks use
        // norteRiaPresenter.
        SlideFeedPresenter slideFeedPresenter = new SlideFeedPresenter(this, this.flowAdapter, this.sharedRecord);
        this.norteRiaPresenter = slideFeedPresenter;
        Intent intent2 = getIntent();
        Bundle bundle = null;
        if (intent2 != null) {
            bundle = intent2.getExtras();
        }
        slideFeedPresenter.bindView(this, bundle, savedInstanceState, this.rootContainer);
        AppMethodBeat.o(22888);
        // The loader listener is added after norteRiaPresenter is set, so any result delivered
        // right away finds the presenter ready.
        SlideLoaderManager.InstanceHolder.INSTANCE.addListener(this.channelId2, this.loaderCallback, this);
        AppMethodBeat.i(22882);
        // Events on "slide_left_person_close" are observed with the activity as owner and handled
        // by an ActivityStateObserver.
        EventBus.getInstance().observable("slide_left_person_close").observe(this, new ActivityStateObserver(this));
        AppMethodBeat.o(22882);
        AppMethodBeat.o(22832);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(22870);
        super.onDestroy();
        // Outside a special entry, closing the screen asks the loader to refresh this channel.
        if (!this.norteRiaPresenter.isSpecialEntry()) {
            this.flowAdapter.reload();
        }
        AppMethodBeat.o(22870);
    }

    @Override
    public void onPageSelected(int position) {
        AppMethodBeat.i(22860);
        // The first selection comes from the initial layout and is skipped. Later ones post the
        // channel and position on "scroll_video_flow".
        if (this.hasPageSelected) {
            KeyCount keyCount = new KeyCount(this.channelId2, position);
            EventBus.getInstance().channel("scroll_video_flow").postValue(keyCount);
        } else {
            this.hasPageSelected = true;
        }
        AppMethodBeat.o(22860);
    }

    @Override
    public boolean isWatchTaskEnabled() {
        // Watch-task mode is just enterWay equal to 24; canLoadMore, loadItems and
        // isRefreshEnabled all check it.
        return this.enterWay == 24;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public void loadMore(boolean isRefresh) {
        AppMethodBeat.i(22868);
        LogRecorder.d(4, "NorteRiaActivity", "refresh " + isRefresh);
        // Nothing is requested while another request is pending, the list is empty, the watch task
        // is on, or in a special entry.
        if (!this.flowAdapter.canLoadMore() || this.norteRiaPresenter.isSpecialEntry()) {
            AppMethodBeat.o(22868);
            return;
        }
        this.flowAdapter.setRefreshing(isRefresh);
        AppMethodBeat.o(22868);
    }
}
