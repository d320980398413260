/*
 * Runs the video pager for several list kinds chosen by listType: a user's videos, liked videos, a
 * topic, a ZALSAVIA list, recommended users and two rankings. listType picks the page size, the
 * slide-up setup, the presenter tag, and what happens when the pager reaches its end. The
 * CommonVideoDataSource created with the activity supplies the items list that the presenter and
 * the adapter share. Both load callbacks clear the loading flag, treat a page shorter than
 * getPageSize as the last one, append the page through the presenter, and save the cursor under
 * sourceId. An event-bus subscription lives from onCreate until onDestroy.
 */
package com.mi.globalTrendNews.video.norteria;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.NewsApplication;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;

import app.news.core.account.TrendNewsAccountManager;
import app.news.core.data.loader.DataLoader;
import app.news.core.data.model.Article;
import app.news.core.nav.PermissionUtils;
import app.news.core.ui.feed.ZalsaViaIds;
import app.news.core.video.slide.CommonVideoDataSource;
import app.news.core.video.slide.LoadItemCallback;
import app.news.core.video.slide.RxEventConsumer;
import app.news.core.video.slide.UserCacheManager;
import app.news.core.video.slide.VideoDataSource;
import app.news.core.video.slide.VideoPagerAdapter;
import app.news.core.video.slide.VideoPresenter;
import app.sdk.core.SdkConfig;

import e.b.b.b_2;

import lib.common.bus.EventBus;
import lib.common.bus.RxEvent;
import lib.common.bus.event.ScrollEvent;
import lib.common.net.error.LoadException;

import java.lang.ref.WeakReference;
import java.util.List;

public class CommonNorteRiaActivity extends BaseNorteRiaActivity {

    /**
     * listType values; 0 and 3 use pages of 12, the rest use pages of 10.
     */
    public static final int LIST_TYPE_USER = 0;
    public static final int LIST_TYPE_ZALSAVIA = 1;
    public static final int LIST_TYPE_TOPIC = 2;
    public static final int LIST_TYPE_USER_LIKE = 3;
    public static final int LIST_TYPE_USER_RECOMMEND = 4;
    public static final int LIST_TYPE_ENTERTAINMENT_RANKING = 5;
    public static final int LIST_TYPE_HISTORIC_LOVED_RANKING = 6;

    public static final String IS_SERIES_TOPIC = "isSeriesTopic";
    public int listType;
    /**
     * Starts true and is cleared when a page comes back short or onItemChanged sees a position
     * below the page size.
     */
    public boolean hasMore = true;
    public boolean isSeriesTopic;
    public String sourceId;
    public b_2 subscription;
    /**
     * Armed by page state 1 for the ZALSAVIA, ranking and recommend lists, and consumed by page
     * state 2.
     */
    public boolean refreshPending = false;
    /**
     * Created with the activity, before super.onCreate runs, so createVideoHelper can return it
     * from inside BaseNorteRiaActivity.onCreate.
     */
    public VideoDataSource dataSource = new CommonVideoDataSource(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hasMore starts true, so loading is disabled here only if something during super.onCreate
        // cleared it.
        if (!hasMore) {
            presenter.setLoadEnabled(false);
        }

        // Dropping any old subscription first keeps a single consumer attached to the bus.
        cancelSubscription();
        subscription = EventBus.getInstance().subject.b(RxEvent.class).a(new RxEventConsumer(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        cancelSubscription();
        dataSource.release();

        // The application's SDK config, if there is one, is detached from this activity.
        SdkConfig sdkConfig = ((NewsApplication) NewsApplication.instance.getApplicationContext()).sdkConfig;
        if (sdkConfig != null) {
            sdkConfig.detach(this);
        }
    }

    @Override
    public VideoDataSource createVideoHelper() {
        return dataSource;
    }

    public final int getPageSize() {
        // Example: LIST_TYPE_USER_LIKE gives 12, and LIST_TYPE_TOPIC gives 10.
        return (listType == LIST_TYPE_USER || listType == LIST_TYPE_USER_LIKE) ? 12 : 10;
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    /**
     * Publishes a scroll event carrying sourceId and the new index to the shared bus.
     */
    @Override
    public void onScrolled(int index) {
        // Publish scroll event.
        EventBus.getInstance().subject.a(new RxEvent("rx_scroll_event", new ScrollEvent(sourceId, index)));
    }

    @Override
    public void onPageStateChanged(int pageState) {
        // End handling takes two steps. Example: a ranking list (5) receives state 1, which sets
        // refreshPending; a later state 2 clears the flag and shows the no-more toast. A recommend
        // list instead opens the user page and finishes, and a ZALSAVIA list opens the feed page
        // for sourceId. Topic, user and like lists never arm the flag, so state 2 does nothing for
        // them.
        if ((listType == LIST_TYPE_ZALSAVIA || listType == LIST_TYPE_ENTERTAINMENT_RANKING || listType == LIST_TYPE_HISTORIC_LOVED_RANKING || listType == LIST_TYPE_USER_RECOMMEND)
                && !refreshPending && pageState == 1) {
            refreshPending = true;
        }
        if (pageState == 2 && refreshPending) {
            refreshPending = false;
            if (listType == LIST_TYPE_USER_RECOMMEND) {
                PermissionUtils.openUserPage(sourceId, "", "", "recommend_user");
                finish();
            } else if (listType == LIST_TYPE_ZALSAVIA) {
                PermissionUtils.openFeedPage(null, sourceId, null, null, 5, null);
            } else {
                if (listType == LIST_TYPE_ENTERTAINMENT_RANKING ||
                        listType == LIST_TYPE_HISTORIC_LOVED_RANKING) {
                    Toast.makeText(this, getString(R.string.no_more_contents), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onItemChanged(int currentPosition, ZalsaViaItem item) {

        Intent intent = getIntent();
        if (intent != null) {
            // The launch extra wins. Otherwise a news-flow series item marks a series topic only
            // if every loaded ZalsaViaItem is a series with the same id. For example, ids s1, s1
            // give true; adding s2 gives false. Other Article types are skipped, and item must be
            // non-null here.
            isSeriesTopic = intent.getBooleanExtra(IS_SERIES_TOPIC, false);
            if (!isSeriesTopic) {
                if (listType == LIST_TYPE_ZALSAVIA && item.isSeries()) {
                    isSeriesTopic = true;
                    for (Article article : dataSource.items) {
                        if (!(article instanceof ZalsaViaItem)) {
                            continue;
                        }

                        ZalsaViaItem current = (ZalsaViaItem) article;
                        if (!current.isSeries() || !TextUtils.equals(current.getSeriesId(), item.getSeriesId())) {
                            isSeriesTopic = false;
                            break;
                        }
                    }
                }
            }
        }
        // This check is independent of the intent: with a page size of 10, position 3 clears
        // hasMore, while position 10 leaves it unchanged.
        if (currentPosition < getPageSize()) {
            hasMore = false;
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // Loads only once the presenter is ready and the data source reports that it can load; the
        // visibility flag is passed through to load.
        if (!presenter.isReady()) {
            return;
        }

        if (!dataSource.isLoadable()) {
            return;
        }
        dataSource.load(isVisibleToUser);
    }

    @Override
    public void configureSlideUp(SlideUpController controller) {
        super.configureSlideUp(controller);

        // User, like and unknown lists turn slide-up off. Topic and ZALSAVIA lists allow it unless
        // the series check marked a series topic, and ZALSAVIA also hands over the data source's
        // topic.
        if (listType == LIST_TYPE_USER) {
            controller.setEnabled(false);
        } else if (listType == LIST_TYPE_USER_LIKE) {
            controller.setEnabled(false);
        } else if (listType == LIST_TYPE_TOPIC) {
            controller.slideUpEnabled = !isSeriesTopic;
        } else if (listType == LIST_TYPE_ZALSAVIA) {
            controller.slideUpEnabled = !isSeriesTopic;
            controller.topic = dataSource.getTopic();
        } else {
            controller.setEnabled(false);
        }
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public VideoPresenter createPresenter(SlideViewPager pager, int readyPosition, SlideUpController slideUp) {
        VideoPresenter presenter = null;

        // Each branch passes the shared items list and a tag naming the list kind; only the topic
        // and ZALSAVIA branches pass the slide-up controller.
        if (listType == LIST_TYPE_USER) {
            // For a user list, sourceId must contain '&', and the user id is the part before the
            // first one, so "u42&x" gives "u42". Without '&', indexOf returns -1 and substring
            // throws.
            String userId = sourceId.substring(0, sourceId.indexOf('&'));
            presenter = new VideoPresenter(this, pager, readyPosition, dataSource.items, userId, true, "user");
        } else if (listType == LIST_TYPE_USER_LIKE) {
            presenter = new VideoPresenter(this, pager, readyPosition, dataSource.items, false, null, "userLike");
        } else if (listType == LIST_TYPE_TOPIC) {
            presenter = new VideoPresenter(this, pager, readyPosition, dataSource.items, false, slideUp, "topic");
        } else if (listType == LIST_TYPE_ZALSAVIA) {
            presenter = new VideoPresenter(this, pager, readyPosition, dataSource.items, true, slideUp, "topic");
        } else if (listType == LIST_TYPE_USER_RECOMMEND) {
            presenter = new VideoPresenter(this, pager, readyPosition, dataSource.items, true, null, "userRecommend");
        } else if (listType == LIST_TYPE_ENTERTAINMENT_RANKING) {
            presenter = new VideoPresenter(this, pager, readyPosition, dataSource.items, false, null, "rankList");
        } else if (listType == LIST_TYPE_HISTORIC_LOVED_RANKING) {
            presenter = new VideoPresenter(this, pager, readyPosition, dataSource.items, false, null, "historicRankList");
        } else {
            presenter = new VideoPresenter(this, pager, readyPosition, dataSource.items, false, null, "other");
        }

        return presenter;
    }

    @Override
    public VideoPagerAdapter createPagerAdapter(VideoPresenter presenter, SlideUpController slideUp) {
        // The adapter reads the same items list the presenter was given, so appended pages reach
        // both after a refresh.
        return new VideoPagerAdapter(this, presenter, dataSource.items, null, slideUp);
    }

    /**
     * Does nothing when there is no subscription; it is called before subscribing and again on
     * destroy.
     */
    public final void cancelSubscription() {
        if (subscription != null) {
            if (!subscription.a()) {
                subscription.b();
            }
        }
    }

    public final void loadItemData(final ZalsaViaItem item) {
        // Requests details for the item's id with the current account id; LoadItemCallback
        // receives the result.
        PermissionUtils.loadItemDetail(this, item.itemId, TrendNewsAccountManager.Holder.INSTANCE.getAccountId(), new LoadItemCallback(this,item));
    }

    /**
     * As an inner class it writes the activity's fields directly; the constructor argument is
     * ignored.
     */
    public class ListLoadCallback implements DataLoader.DataLoadCallback<Article> {

        public ListLoadCallback(CommonVideoDataSource dataSource) {

        }

        @Override
        public void onDataLoaded(List<Article> articles) {
            // Results that arrive after the activity is finishing or destroyed are dropped, and
            // the loading flag is not reset.
            if (isFinishing() || isDestroyed()) {
                return;
            }

            dataSource.loading = false;

            // A null list still clears the loading flag but changes nothing else.
            if (articles == null) {
                return;
            }

            // Example: with page size 10, 7 articles turn loading off and clear hasMore, while 10
            // articles leave more pages possible.
            if (articles.size() < getPageSize()) {
                presenter.setLoadEnabled(false);
                hasMore = false;
            } else {
                hasMore = true;
            }

            presenter.dataSource.appendItems(articles);
            presenter.pagerAdapter.refresh();
            presenter.notifyDataLoaded();

            // The cursor is saved after the append, so the cache keeps the position reached for
            // sourceId.
            UserCacheManager.Holder.INSTANCE.saveState(sourceId, dataSource.cursor);

        }

        @Override
        public void onLoadError(LoadException t) {
            if (isFinishing() || isDestroyed()) {
                return;
            }

            dataSource.loading = false;
        }
    }

    /**
     * Static and holding the activity only weakly, so a pending load does not keep the activity
     * reachable. Each callback returns early if the activity is gone, finishing or destroyed.
     */
    public static class WeakListLoadCallback implements ZalsaViaIds.LoadCallback {
        public final WeakReference<CommonNorteRiaActivity> activityRef;

        public WeakListLoadCallback(WeakReference<CommonNorteRiaActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onLoadComplete() {

        }

        @Override
        public void onDataLoaded(List<? extends Article> articles, boolean isCache) {
            CommonNorteRiaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            activity.dataSource.loading = false;

            if (articles.size() < activity.getPageSize()) {
                activity.presenter.setLoadEnabled(false);
                activity.hasMore = false;
            } else {
                activity.hasMore = true;
            }

            activity.presenter.dataSource.appendItems(articles);
            activity.presenter.pagerAdapter.refresh();
            activity.presenter.notifyDataLoaded();

            UserCacheManager.Holder.INSTANCE.saveState(activity.sourceId, activity.dataSource.cursor);
        }

        @Override
        public void onLoadError(Throwable e, boolean noMore) {
            CommonNorteRiaActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            activity.dataSource.loading = false;
        }
    }
}
