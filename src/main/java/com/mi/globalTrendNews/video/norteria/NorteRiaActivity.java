/*
 * Hosts a vertically sliding video feed. The adapter loads pages of articles, and
 * VideoListCallback receives each result and merges it into the inherited presenter: it appends
 * the batch on load-more, or otherwise inserts it after dropping items already shown. After a
 * merge it may cache everything after the first item for the popular channel. On load-more it
 * queues a page task, and it forwards the batch to a feed view registered with SlideDataManager.
 * The overrides read the presenter's detail mode and load mode to decide whether to refresh,
 * release the adapter, allow drag-up or finish at the pager's end. Deleting a video removes the
 * same index through the presenter and the shared data manager.
 */
package com.mi.globalTrendNews.video.norteria;

import android.text.TextUtils;

import b.b.a.A;

import com.mi.globalTrendNews.NewsApplication;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;

import common.lib.bus.EventBus;
import common.lib.bus.RxEvent;
import common.lib.bus.event.ScrollEvent;
import common.lib.log.Logger;
import common.lib.net.error.LoadException;
import common.lib.task.TaskRunner;

import core.app.main.config.AppConfig;
import core.app.main.data.loader.DataLoader;
import core.app.main.data.model.Article;
import core.app.main.home.feed.FeedDataListener;
import core.app.main.record.ReadRecorder;
import core.app.main.stats.PageReporter;
import core.app.main.video.slide.ActivitySlideListener;
import core.app.main.video.slide.DefaultVideoAdapter;
import core.app.main.video.slide.LoadPageTask;
import core.app.main.video.slide.SlideDataManager;
import core.app.main.video.slide.VideoAdapter;
import core.app.main.video.slide.VideoPagerAdapter;
import core.app.main.video.slide.VideoPresenter;
import core.app.main.view.SlideFeedView;
import core.slide.drag.SlideDragHelper;

import java.util.List;

public class NorteRiaActivity extends BaseNorteRiaActivity implements VideoPagerItemView.OnRemovedListener {

  /**
   * Read once when the class loads, so later changes to the settings do not reach it.
   */
  public static final int pageSize = AppConfig.settings.getPageSize();
  public static int likeCountWithoutLogin = A.a("pref_like_count_without_login", 0);

  /**
   * A single callback is reused for every load result, and its isLoadingMore flag decides how each
   * batch is merged.
   */
  public VideoListCallback listCallback = new VideoListCallback();
  /**
   * Returned by createVideoHelper, so the base class and this class share one adapter. Its source
   * also feeds both presenter constructors and the pager adapter.
   */
  public VideoAdapter videoAdapter = new DefaultVideoAdapter(this);

  public String channelId;
  public String categoryId;

  public class VideoListCallback implements DataLoader.DataLoadCallback<Article> {
    /**
     * When true, batches are appended and a page task is queued. When false, batches are inserted
     * through the data holder after duplicates are removed.
     */
    public boolean isLoadingMore;

    @Override
    public void onLoaded(List<Article> data) {
      // Results can arrive after the activity has begun closing, and in that case the batch is
      // dropped without touching the presenter.
      if (isFinishing() || isDestroyed()) {
        return;
      }
      // Cleared first so the adapter can load again even when the batch turns out to be empty.
      videoAdapter.loading = false;
      // A null or empty batch ends paging: hasMore becomes false and the loading state is cleared.
      if (data == null || data.isEmpty()) {
        presenter.setHasMore(false);
        presenter.setLoading(false);
        return;
      }
      // Assumes the items are ZalsaViaItem, otherwise the cast throws. Only the first item is
      // recorded as read.
      ZalsaViaItem first = (ZalsaViaItem) data.get(0);
      ReadRecorder.Holder.instance.record(first.category, first.docId);

      // True in detail mode while the adapter holds only the opened item, or on any load-more.
      // Example: detail mode with count 1 and isLoadingMore false gives true; feed mode with count
      // 5 and isLoadingMore false gives false.
      boolean firstPage = (presenter.isDetailMode() && videoAdapter.getCount() == 1)
          || isLoadingMore;

      if (isLoadingMore) {
        presenter.appendData(data);
      } else {
        // Edits the incoming list in place so that items the adapter already holds are not
        // inserted twice. It must run before insert.
        removeExistingItems(NorteRiaActivity.this, data);
        presenter.dataHolder.insert(data);
        presenter.pagerAdapter.notifyChanged();
        presenter.onDataChanged();
      }

      presenter.setLoading(false);
      // Only in detail mode on the popular channel, and only after an insert, are the adapter
      // items after the first handed to the shared data manager under this channel id. With three
      // items, items 1 and 2 are cached; with one item nothing is cached.
      if (presenter.isDetailMode() && isPopularChannel(NorteRiaActivity.this)
          && !isLoadingMore && videoAdapter.items.size() > 1) {
        SlideDataManager.Holder.instance.setCachedItems(
            channelId,
            videoAdapter.items.subList(1, videoAdapter.items.size())
        );
      }

      // The follow-up page task runs only on load-more, and loadPageAsync skips it when no
      // category id is set.
      if (isLoadingMore) {
        loadPageAsync(NorteRiaActivity.this, data, firstPage);
      }

      // Assumes any registered listener is a FeedDataListener whose fragment's view delegate is a
      // SlideFeedView. The batch is passed on with the same load-more and first-page flags.
      SlideDataManager.DataListener dataListener = SlideDataManager.Holder.instance.dataListener;
      if (dataListener != null) {
        ((SlideFeedView) ((FeedDataListener) dataListener).fragment.getViewDelegate())
            .onDataLoaded(isLoadingMore, firstPage, data);
      }
    }

    @Override
    public void onFailed(LoadException e) {
      if (isFinishing() || isDestroyed()) {
        return;
      }
      videoAdapter.loading = false;
      presenter.setLoading(false);
    }
  }

  /**
   * TextUtils.equals treats a null channelId as a mismatch instead of throwing.
   */
  public static boolean isPopularChannel(NorteRiaActivity activity) {
    return TextUtils.equals(activity.channelId, "ssss_popular");
  }

  @Override
  public VideoAdapter createVideoHelper() {
    return videoAdapter;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Outside detail mode, the adapter is released after the base teardown has run.
    if (!presenter.isDetailMode()) {
      videoAdapter.release();
    }
  }

  @Override
  public VideoPresenter createPresenter(SlideViewPager viewPager,
      int position, SlideUpController slideUpController) {
    // loadMode 1 picks the constructor that also takes the slide-up controller; any other value
    // uses the shorter form without it.
    boolean loadMore = presenter.loadMode == 1;
    if (loadMore) {
      return new VideoPresenter(this, viewPager, position, videoAdapter.source,
          "",
          false, false, slideUpController, null, "other");
    }
    return new VideoPresenter(this, viewPager, position, videoAdapter.source,
        "",
        false, "other");
  }

  @Override
  public VideoPagerAdapter createPagerAdapter(
      VideoPresenter presenter,
      SlideUpController slideUpController) {
    return new VideoPagerAdapter(
        this, presenter, videoAdapter.source, this, slideUpController);
  }

  @Override
  public void setupSlideUpController(SlideUpController slideUpController) {
    // The activity's slide listener is always added, but drag-up stays enabled only when loadMode
    // is 1.
    slideUpController.addListeners(new SlideDragHelper.Listener[]{
        new ActivitySlideListener(this)
    });
    boolean loadMore = presenter.loadMode == 1;
    if (!loadMore) {
      // disable drag up
      slideUpController.setDragEnabled(false);
    }
  }

  @Override
  public void onPageEnd(int position) {
    // Reaching the end of the pager closes the screen only in detail mode, reporting the close
    // first when the presenter asks for it.
    if (presenter.isDetailMode()) {
      if (presenter.shouldReportClose())  {
        PageReporter.reportClose();
      }
      finish();
    }
  }

  @Override
  public void refresh(final boolean showLoading) {
    // Nothing happens when the presenter refuses to refresh. Otherwise the call is logged, and a
    // load starts only outside detail mode when the adapter can load.
    if (!presenter.canRefresh()) {
      return;
    }
    Logger.log("NorteRiaActivity", "refresh " + showLoading);
    if (videoAdapter.canLoad() && !presenter.isDetailMode()) {
      videoAdapter.load(showLoading);
    }
  }

  @Override
  public void onScrolledTo(int position) {
    EventBus bus = EventBus.getInstance();
    // Carries the channel id with the position so that event bus subscribers can tell which feed
    // scrolled.
    RxEvent event = new RxEvent("rx_scroll_event", new ScrollEvent(channelId, position));
    bus.dispatcher.post(event);
  }

  @Override
  public void exitPage() {
    PageReporter.reportBack("Moments");
    finish();
  }

  @Override
  public void onItemRemoved(int removedPos, ZalsaViaItem removedData) {
  }

  @Override
  public boolean useSlideMode() {
    return true;
  }

  @Override
  public void onVideoDeleted(ZalsaViaItem data) {
    if (data == null) {
      return;
    }
    // Returns early for an item the adapter no longer holds (index -1) or for an index past the
    // current count.
    int index = videoAdapter.indexOf(data);
    if (index < 0 || index >= videoAdapter.getCount()) {
      return;
    }
    // The same index is removed through the presenter and the shared data manager, and the removal
    // is also announced through the application instance.
    presenter.removeItem(index, data);
    ZalsaViaItem.notifyRemoved(
        NewsApplication.instance, data);
    SlideDataManager.Holder.instance.removeAt(index);
    // When no videos remain, the screen closes instead of refreshing items and resuming playback.
    if (videoAdapter.isEmpty()) {
      finish();
      return;
    }

    presenter.onItemsChanged();
    presenter.resumePlay();
  }

  public static void loadPageAsync(
      NorteRiaActivity activity, List<Article> data, boolean firstPage) {
    if (activity.categoryId != null) {
      TaskRunner.run(new LoadPageTask(activity, data, firstPage));
    }
  }

  /**
   * Removes from data each element equal to an adapter item. List.remove(Object) drops only the
   * first match, so a batch that repeats an item keeps its later copies.
   */
  public static void removeExistingItems(NorteRiaActivity activity, List<Article> data) {
    for (Article item : activity.videoAdapter.items) {
      data.remove(item);
    }
  }

}
