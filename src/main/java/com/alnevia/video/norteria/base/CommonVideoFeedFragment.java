package com.alnevia.video.norteria.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.SlideLoaderManager;
import com.alnevia.video.norteria.SlideViewPager;
import com.funnypuri.client.R;

import java.util.ArrayList;
import java.util.List;

import app.ad.slide.SlideAdLoadManager;
import app.deeplink.data.ExitVideoData;
import app.follow.recommend.TabFragment;
import app.main.PageTrackingFragment;
import app.news.RefreshSituation;
import app.norteria.BaseFlowList;
import app.norteria.NorteRiaPagerAdapter;
import app.norteria.SlideControllerHolder;
import app.norteria.SlideFeedPresenter;
import app.norteria.loader.FeedDataManager;
import app.norteria.loader.LoadParams;
import app.slide.guide.SlideLeftController;
import net.gardanex.NetworkException;

/**
 * Base of the vertical video feeds of one channel (the following feed, the local feed): the
 * channel id comes from the "channelId" argument, the pages are shown by a [SlideFeedPresenter]
 * over [feedData], and the items come from the channel's loader in [SlideLoaderManager].
 * Subclasses react to each finished load (onFeedLoaded), to an empty result (showErrorIfNeeded)
 * and to a reset of the data (onDataReset).
 */
public abstract class CommonVideoFeedFragment extends PageTrackingFragment
        implements TabFragment, SlideFeedPresenter.SlideFeedView, FeedDataManager.Listener {

    /** The channel whose feed this page shows. */
    public String channelId = "";

    /** The activity the page is attached to, set on create. */
    public Activity hostActivity;

    /** The presenter of the pager; null while there is no view. */
    public SlideFeedPresenter feedPresenter;

    /** The feed's items. */
    public final FeedData feedData = new FeedData();

    /** A mode of the feed that subclasses read (the following feed: its follow type). */
    public int feedMode;

    /** The follow type the host tab last asked for. */
    public int followMode;

    /** The position of the page last selected. */
    public int lastItemPosition;

    public final SlideControllerHolder slideHolder = new SlideControllerHolder();

    private boolean tabSelected;

    /**
     * The feed's items, with the page of the followed creators' videos last loaded
     * ([followItems]).
     */
    public final class FeedData extends BaseFlowList {
        public final List<BaseFlowItem> followItems = new ArrayList<>();

        public boolean hasData() {
            return !items.isEmpty();
        }

        public int size() {
            return items.size();
        }

        @Override
        public void reset() {
            items.clear();
            followItems.clear();
            SlideLoaderManager.getInstance().clear(channelId);
            CommonVideoFeedFragment.this.onDataReset();
        }

        @Override
        public void setRefreshing(boolean refresh) {
            setLoading(true);
            String docId = "0";
            if (!refresh) {
                BaseFlowItem last = getLastNonAd();
                if (last instanceof ZalsaViaItem) {
                    docId = ((ZalsaViaItem) last).docId;
                }
            }
            SlideLoaderManager.getInstance().updateData(channelId, new LoadParams(refresh, false, docId, false, 0));
        }

        @Override
        public boolean canLoadMore() {
            return SlideLoaderManager.getInstance().hasMore(channelId);
        }

        @Override
        public void reload() {
            SlideLoaderManager.getInstance().refresh(channelId);
        }

        @Override
        public List<BaseFlowItem> loadItems() {
            return SlideLoaderManager.getInstance().getItems(channelId, false);
        }
    }

    /** The page's tag in reports. */
    public abstract String getPageTag();

    /** Called after each finished load; true when the load brought nothing. */
    public abstract void onFeedLoaded(boolean empty);

    /** Called when a load ended empty or failed; true when it failed. */
    public abstract void showErrorIfNeeded(boolean failed);

    /** Called after the feed's items were dropped. */
    public abstract void onDataReset();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        hostActivity = getActivity();
        Bundle arguments = getArguments();
        String id = arguments != null ? arguments.getString("channelId") : null;
        channelId = id != null ? id : "";
        feedPresenter = new SlideFeedPresenter(this, feedData, slideHolder);
        SlideLoaderManager.getInstance().addListener(channelId, this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.slide_video_fragment, container, false);
        feedPresenter.bindView(this, getArguments(), bundle, view);
        refreshIfEmpty();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (feedPresenter != null) {
            feedPresenter.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SlideLoaderManager.getInstance().removeListener(channelId, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (feedPresenter != null) {
            feedPresenter.onSaveState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (feedPresenter != null) {
            feedPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (feedPresenter != null) {
            feedPresenter.onPause();
        }
    }

    /** Loads the first page when the feed holds nothing yet. */
    public void refreshIfEmpty() {
        if (feedData.isEmpty() && !feedData.isLoading()) {
            if (feedPresenter != null) {
                feedPresenter.setRefreshing(true);
            }
            feedData.loadData(true);
        }
    }

    // FeedDataManager.Listener

    @Override
    public void onDataLoaded(boolean isPull, boolean useCache, List<BaseFlowItem> data) {
        feedData.setLoading(false);
        if (isPull) {
            feedData.items.clear();
        }
        feedData.followItems.clear();
        if (data != null) {
            feedData.followItems.addAll(data);
        }
        if (feedPresenter != null) {
            feedPresenter.setRefreshing(false);
            feedPresenter.setLoadMoreVisible(false);
            if (isPull) {
                feedPresenter.onRefreshData(new ArrayList<>(feedData.followItems));
            } else {
                feedPresenter.onListUpdated(new ArrayList<>(feedData.followItems));
            }
        }
        boolean empty = data == null || data.isEmpty();
        onFeedLoaded(empty);
        if (empty) {
            showErrorIfNeeded(false);
        }
    }

    @Override
    public void onEvent(boolean isPull, NetworkException e) {
        feedData.setLoading(false);
        if (feedPresenter != null) {
            feedPresenter.setRefreshing(false);
            feedPresenter.setLoadMoreVisible(false);
        }
        showErrorIfNeeded(true);
    }

    @Override
    public void onItemChanged(BaseFlowItem item) {
        int index = feedData.indexOfItem(item);
        if (index >= 0 && feedPresenter != null && feedPresenter.adapter != null) {
            feedPresenter.adapter.notifyDataSetChanged();
        }
    }

    // SlideFeedPresenter.SlideFeedView

    @Override
    public NorteRiaPagerAdapter createAdapter(NorteRiaController controller) {
        return new NorteRiaPagerAdapter(getActivity(), controller, feedData.items, 4);
    }

    @Override
    public NorteRiaController createController(SlideViewPager viewPager, int position, SlideLeftController controllerHost) {
        return new NorteRiaController(getActivity(), viewPager, position, feedData.items, controllerHost,
                getPageTag(), SlideAdLoadManager.getInstance(), this);
    }

    @Override
    public void showEmpty() {
        showErrorIfNeeded(false);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onOverscroll(int scrollState) {
    }

    @Override
    public void showItem(int count, ZalsaViaItem item) {
    }

    @Override
    public void onPageSelected(int position) {
        lastItemPosition = position;
    }

    @Override
    public void loadMore(boolean refresh) {
        if (feedData.isLoading()) {
            return;
        }
        if (feedPresenter != null && !refresh) {
            feedPresenter.setLoadMoreVisible(true);
        }
        feedData.loadData(refresh);
    }

    @Override
    public void trackItemView(ZalsaViaItem item, int source, int position) {
    }

    // TabFragment

    @Override
    public ExitVideoData getPresenter() {
        return feedPresenter != null ? feedPresenter.getCurrentShareData() : null;
    }

    @Override
    public int getTabIndex() {
        return 0;
    }

    @Override
    public boolean isTabSelected() {
        return tabSelected;
    }

    @Override
    public void onPageHidden() {
        tabSelected = false;
        if (feedPresenter != null) {
            feedPresenter.onPause();
        }
    }

    @Override
    public void onPageShown() {
        tabSelected = true;
        if (feedPresenter != null) {
            feedPresenter.onResume();
        }
        refreshIfEmpty();
    }

    @Override
    public void onRefresh() {
        if (feedPresenter != null) {
            feedPresenter.setRefreshing(true);
        }
        feedData.loadData(true);
    }

    @Override
    public void setDataListener(RefreshSituation refreshSituation) {
    }
}
