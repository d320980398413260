/*
 * Coordinates a vertically paging video feed. bindView reads the launch arguments and seeds the
 * shared feed list through syncCurrentItem, then wires up the pager, adapter, video controller and
 * pull-to-refresh layout. New data arrives in two ways: onRefreshData replaces the list, or merges
 * it behind the current page when a preset is consumed, and onListUpdated appends to it. Every
 * page change goes through onPageChange, which reposts one PageSelectTask on the main handler, so
 * only the latest selection triggers load-more, tracking and controller updates. bindView must run
 * before onRefreshData, onListUpdated, onItemRemoved and onDestroyView, which use viewPager and
 * adapter without null checks.
 */
package app.norteria;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.SlideViewPager;
import com.alnevia.video.norteria.VideoPagerItemView;
import com.alnevia.view.VerticalViewPager;

import app.glide.CrashReporter;
import app.report.PendingKeys;
import app.deeplink.CachedNewsItems;
import app.deeplink.data.DeeplinkVideoData;
import app.deeplink.data.ExitVideoData;
import app.homepage.guide.EffectGuideManager;
import app.feed.source.FeedSourceManager;
import app.util.AppUtilsKt;
import app.util.MainHandler;
import app.util.UserUtils;
import app.download.task.AppUtils;
import app.ui.widget.ButtonStyler;
import app.slide.guide.SlideLeftPrefs;
import app.ad.slide.SlideAdLoadManager;
import app.user.follow.FollowingRecommend;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Business logic coordinator for slide video feed pager.
 * Encapsulates feed list state and data pipeline.
 */
public class SlideFeedPresenter implements SwipeRefreshLayout.OnRefreshListener {

    // ===== View Layer References =====
    public SlideFeedView feedView;
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public SlideViewPager viewPager;
    public View loadMoreView;
    public NorteRiaPagerAdapter adapter;
    /**
     * Created in bindView and null until then, which is why most callbacks check it before use.
     */
    public NorteRiaController videoController;
    public SlideControllerHolder config;
    /**
     * Built in the constructor but only attached to the pager in bindView, through a
     * GestureDetector and GestureTouchListener.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener;

    // ===== Data Layer =====
    public BaseFlowList feedList;
    /**
     * Only created for the popular channel in bindView. While it is null, mergeWithPreset returns
     * false, so every refresh replaces the whole list.
     */
    public VideoPresetManager delayTask;
    /**
     * The item the feed should open on, taken from the launch arguments or else from the first
     * item in the list. findItemIndex locates it by puriId when that is positive, otherwise by
     * docId.
     */
    public ZalsaViaItem initialItem;
    /**
     * An item to splice in at a fixed index. onListUpdated inserts it only once the list has grown
     * past that index; until then it stays pending.
     */
    public Pair<Integer, ZalsaViaItem> pendingPosition;
    /**
     * One reusable runnable. Reposting it cancels any earlier pending selection, so rapid page
     * flips only handle the last position.
     */
    public PageSelectTask selectTask;
    public final PageChangeListener pageChangeListener;
    public int enterWay;
    /**
     * Load-more is requested when the selected position is within this many pages of the end. For
     * example, with 10 items, position 8 triggers it because 2 + 8 >= 10.
     */
    public int preloadCount = 2;
    public int currentIndex;
    public String commentId;
    public String noticeType;
    /**
     * Set while the user drags on the last page. When the scroll goes idle a load-more is
     * requested, and onListUpdated then advances one page once new items exist.
     */
    public boolean pendingLoadMore;

    /**
     * Only builds the gesture and page listeners here. Views are looked up later in bindView, so
     * viewPager and videoController stay null until then.
     */
    public SlideFeedPresenter(SlideFeedView feedView, BaseFlowList feedList, SlideControllerHolder config) {
        AppMethodBeat.i(22325);
        gestureListener = new TapGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                AppMethodBeat.i(22349);
                // A double tap does nothing while the profile panel is showing or the controller
                // has locked interaction.
                if (!config.isProfileShowing()
                        && (videoController == null || !videoController.isInteractionLocked())) {
                    VideoPagerItemView curPageView = viewPager.getCurPageView();
                    if (curPageView != null && isDoubleTapValid()) {
                        curPageView.getPlayView().showLikeAnimation();
                        if (videoController != null) {
                            videoController.likeByGesture("double_click", event);
                        }
                    }
                }
                // The super result is returned whether or not a like was triggered.
                boolean result = super.onDoubleTap(event);
                AppMethodBeat.o(22349);
                return result;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                AppMethodBeat.i(22356);
                if (isSingleTapValid()) {
                    // While the profile panel is open, a single tap closes it instead of toggling
                    // playback.
                    if (config.isProfileShowing()) {
                        config.controllerHost.reset();
                    } else if (videoController != null) {
                        videoController.togglePlay();
                    }
                }
                boolean result = super.onSingleTapConfirmed(event);
                AppMethodBeat.o(22356);
                return result;
            }
        };
        selectTask = new PageSelectTask();
        pageChangeListener = new PageChangeListener();
        this.feedView = feedView;
        this.feedList = feedList;
        this.config = config;
        AppMethodBeat.o(22325);
    }

    
	public void bindView(LifecycleOwner lifecycleOwner, Bundle args, Bundle savedState, View rootView) {
		AppMethodBeat.i(22337);
		this.rootView = rootView;
		// A parsing failure is reported and swallowed, so any fields not yet assigned keep their
		// defaults.
		try {
			if (args != null) {
				enterWay = args.getInt("enter_way", 0);
				int dataItem = args.getInt("navigation_data_item", -1);
				// Data item 2 means the item was handed over through the static CachedNewsItems
				// slot instead of the bundle. The slot is cleared after reading so that a later
				// launch cannot pick it up again.
				if (dataItem == 2) {
					initialItem = CachedNewsItems.secondItem;
					commentId = args.getString("commentId");
					noticeType = args.getString("noticeType");
					CachedNewsItems.secondItem = null;
				} else {
					initialItem = args.getParcelable("data_item");
				}
			} else {
				enterWay = 0;
			}
		} catch (Exception ex) {
			CrashReporter.recordException(ex);
		}

		if (UserUtils.isSameDayAsOpen()) {
			SlideLeftPrefs.setGuideEnabled(true);
		}

		// Has to run before the controller is created, because it computes currentIndex, which
		// createController and setCurrentItem both use.
		syncCurrentItem();

		AppMethodBeat.i(22364);
		loadMoreView = this.rootView.findViewById(R.id.load_more_loading_view);
		viewPager = (SlideViewPager) this.rootView.findViewById(R.id.viewpager);
		GestureDetector gestureDetector = new GestureDetector(this.rootView.getContext(), gestureListener);
		viewPager.setOnTouchListener(new GestureTouchListener(gestureDetector));
		if (config.getProfileController() != null) {
			config.getProfileController().addListeners(new SlideProfileCallback(this));
		}

		// commentId, noticeType and enterWay are copied onto the controller only after it exists,
		// so these three assignments must follow createController.
		videoController = feedView.createController(viewPager, currentIndex, config.controllerHost);
		videoController.commentSource = commentId;
		videoController.commentFrom = noticeType;
		videoController.enterType = enterWay;

		adapter = feedView.createAdapter(videoController);
		adapter.slideListController = config.getListController();
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentIndex);
		viewPager.addOnPageChangeListener(pageChangeListener);

		refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.easylayout);
		refreshLayout.setProgressViewOffset(false, NewsApplication.getAppContext().getResources()
				.getDimensionPixelOffset(R.dimen.home_video_refresh_top), NewsApplication.getAppContext()
				.getResources().getDimensionPixelOffset(R.dimen.home_video_refresh_bottom));
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.refresh_swipe_layout_background);
		ButtonStyler.applyRefreshColors(refreshLayout);

		// When the view disallows refresh, the layout is disabled and the pager never receives the
		// refresh layout or the slide-left host.
		if (feedView.isRefreshEnabled()) {
			viewPager.setRefreshLayout(refreshLayout);
			viewPager.setSlideLeftController(config.controllerHost);
		} else {
			refreshLayout.setEnabled(false);
		}
		TextView loadingText = (TextView) this.rootView.findViewById(R.id.loading_text);
		loadingText.setText(R.string.news_loading);
		AppMethodBeat.o(22364);

		AppMethodBeat.i(22572);
		// Duet details are read from the arguments separately from the main item and handed
		// straight to the controller.
		if (videoController != null && args != null) {
			ZalsaViaItem duetOriginItem = args.getParcelable("duet_origin_item");
			String duetUserName = args.getString("duet_user_name");
			String duetUserIcon = args.getString("duet_user_icon");
			videoController.targetItem = duetOriginItem;
			videoController.extraFrom = duetUserName;
			videoController.extraSource = duetUserIcon;
		}
		AppMethodBeat.o(22572);

		if (args != null && "ssss_popular".equals(args.getString("channelId"))) {
			delayTask = new VideoPresetManager();
			FeedListUpdater updater = new FeedListUpdater(this);
			delayTask.loadFirstPreset(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), updater);
		}

		// A restored position is ignored when it is 0 or beyond the current list. For example, a
		// saved 7 with only 5 items keeps the index chosen by syncCurrentItem.
		if (savedState != null) {
			int videoPosition = savedState.getInt("VIDEO_POSITION", 0);
			if (videoPosition > 0 && videoPosition < feedList.size()) {
				currentIndex = videoPosition;
				viewPager.setCurrentItem(videoPosition);
			}
		}

		AppMethodBeat.o(22337);
	}

    

	@Override
	public void onRefresh() {
		AppMethodBeat.i(22489);
		// Special entries never reload the feed; their refresh spinner is simply stopped straight
		// away.
		if (!isSpecialEntry()) {
			feedView.loadMore(true);
		} else {
			refreshLayout.setRefreshing(false);
		}
		AppMethodBeat.o(22489);
	}

    

	public void onListUpdated(List<BaseFlowItem> items) {
		AppMethodBeat.i(22453);
		feedList.addAllItems(items);
		// The insert waits until the list covers the index. For example, a pending index of 5
		// needs itemCount of at least 6.
		if (pendingPosition != null && feedList.itemCount() > pendingPosition.first) {
			feedList.insertItem(pendingPosition.first, pendingPosition.second);
			pendingPosition = null;
		}
		adapter.notifyDataSetChanged();
		EffectGuideManager.downloadEffectList(feedList.items, viewPager.getCurrentItem());

		AppMethodBeat.i(22370);
		// Finishes a drag that hit the end: if the user was pulling past the last page, the pager
		// moves with animation to the first newly loaded page.
		int futureIndex = viewPager.getCurrentItem() + 1;
		if (pendingLoadMore && futureIndex < adapter.getCount()) {
			if (SlideLeftPrefs.isFirstPlay()) {
				SlideLeftPrefs.markFirstPlayed();
			}
			pendingLoadMore = false;
			viewPager.setCurrentItem(futureIndex, true);
		}
		AppMethodBeat.o(22370);
		AppMethodBeat.o(22453);
	}

    

	public ExitVideoData getCurrentShareData() {
		AppMethodBeat.i(22525);
		ExitVideoData result = null;
		if (videoController != null) {
			result = videoController.getCurrentShareData();
		}
		AppMethodBeat.o(22525);
		return result;
	}

    

	public final void syncCurrentItem() {
		AppMethodBeat.i(22351);
		// Items already cached by the list are merged in first, so the initial item can be found
		// among them.
		List<BaseFlowItem> cachedList = feedList.loadItems();
		if (cachedList != null) {
			feedList.addAllItems(cachedList);
		}

		// The launch item goes to the front when the list does not contain it; when no launch item
		// was given, the first cached item becomes the starting item.
		if (initialItem != null && !feedList.items.contains(initialItem)) {
			feedList.items.add(0, initialItem);
		}

		if (initialItem == null && !feedList.items.isEmpty()) {
			initialItem = (ZalsaViaItem) feedList.items.get(0);
		}

		int targetIndex = findItemIndex(initialItem);
		// A failed lookup opens the feed at index 0. Special entries additionally pass the item to
		// addItemToTop.
		currentIndex = targetIndex == -1 ? 0 : targetIndex;
		if (isSpecialEntry() && targetIndex == -1 && initialItem != null) {
			feedList.addItemToTop(initialItem);
		}
		if (feedList.isEmpty()) {
			feedView.showEmpty();
		} else {
			ZalsaViaItem targetItem = (ZalsaViaItem) feedList.getItemAt(currentIndex);
			if (targetItem != null) {
				// Popular-channel items register their docId with PendingKeys when shown, matching
				// what handleItemSelected does for later pages.
				if (TextUtils.equals(targetItem.reportChannel, "ssss_popular")) {
					PendingKeys.addKey(targetItem.docId);
				}
				feedView.showItem(feedList.size(), targetItem);
			} else {
				feedView.showEmpty();
			}
		}
		EffectGuideManager.downloadEffectList(feedList.items, 0);
		AppMethodBeat.o(22351);
	}

	/**
	 * Returns the first index whose puriId matches when the target's puriId is positive, otherwise
	 * the first whose docId matches. Null entries are skipped, and a null target gives -1.
	 */
	private int findItemIndex(ZalsaViaItem target) {
		AppMethodBeat.i(22357);
		int resultIndex = -1;
		if (target == null) {
			AppMethodBeat.o(22357);
			return resultIndex;
		}
		for (int i = 0; i < feedList.size(); i++) {
			ZalsaViaItem item = (ZalsaViaItem) feedList.getItemAt(i);
			if (target.puriId > 0) {
				if (item != null && item.puriId == target.puriId) {
					resultIndex = i;
					break;
				}
			} else {
				if (item != null && TextUtils.equals(target.docId, item.docId)) {
					resultIndex = i;
					break;
				}
			}
		}
		AppMethodBeat.o(22357);
		return resultIndex;
	}

	public boolean isDirectEntry() {
		return enterWay == 1;
	}

    

	/**
	 * Navigation entries (1 and 2) plus enter ways 4, 14 and 25 count as special. Special entries
	 * skip refresh and report a different tracking source.
	 */
	public boolean isSpecialEntry() {
		AppMethodBeat.i(22504);
		boolean result = false;
		if (isNavigationEntry()) {
			result = true;
		} else if (enterWay == 4 || enterWay == 14 || enterWay == 25) {
			result = true;
		}
		AppMethodBeat.o(22504);
		return result;
	}

	public boolean isNavigationEntry() {
		return enterWay == 1 || enterWay == 2;
	}

    

    

    

    // ===== Lifecycle Methods =====
	public boolean onBackPressed() {
		AppMethodBeat.i(22411);
		// Direct entries report the push click on every back press, even when the press only
		// closes a panel.
		if (isDirectEntry() && videoController != null) {
			videoController.reportPushClick();
		}
		// An open profile or slide panel is closed first, and the press is consumed.
		if (config.isProfileShowing() || config.isSlideReady()) {
			config.controllerHost.reset();
			AppMethodBeat.o(22411);
			return true;
		}
		// Navigation entries open the home screen but still return false, so the host also handles
		// the back press.
		if (isNavigationEntry()) {
			AppUtils.navigateToNewHome();
		}
		AppMethodBeat.o(22411);
		return false;
	}

	public void onDestroyView() {
		AppMethodBeat.i(22404);
		if (videoController != null) {
			videoController.release();
		}
		// The pending selection is removed after the controller is released so it cannot run
		// against a released controller.
		viewPager.setAdapter(null);
		MainHandler.removeCallbacks(selectTask);
		AppMethodBeat.o(22404);
	}

	public void onPause() {
		AppMethodBeat.i(22391);
		if (videoController != null) {
			videoController.pause();
		}
		AppMethodBeat.o(22391);
	}

	/**
	 * Reports an exit for the item being left, then either merges behind the current page when a
	 * preset applies or replaces the list outright. A cached third item is put on top and its slot
	 * cleared.
	 */
	public void onRefreshData(List<BaseFlowItem> items) {
		AppMethodBeat.i(22495);
		if (!feedList.isEmpty() && videoController != null) {
			videoController.reportItemExit();
		}
		// Re-arms firstScroll so the next settled scroll callback reselects page 0 after the
		// reset.
		pageChangeListener.firstScroll = true;
		currentIndex = 0;
		int currentPage = viewPager.getCurrentItem();
		boolean mergedFlag = mergeWithPreset(currentPage, items);
		if (!mergedFlag) {
			feedList.items.clear();
			feedList.addAllItems(items);
		}
		ZalsaViaItem pendingItem = CachedNewsItems.thirdItem;
		if (pendingItem != null) {
			feedList.addItemToTop(pendingItem);
			CachedNewsItems.thirdItem = null;
		}
		adapter.notifyDataSetChanged();
		if (videoController != null) {
			videoController.clearSessionPlays();
			videoController.hideGuides();
		}
		viewPager.setCurrentItem(0, false);
		EffectGuideManager.downloadEffectList(feedList.items, 0);
		AppMethodBeat.o(22495);
	}

	/**
	 * When the preset for currentPage is consumed, pages 0 to currentPage are kept and everything
	 * after is dropped before appending. For example, with 8 items on page 2, indices 7 down to 3
	 * are removed. Removing from the end keeps the earlier indices valid.
	 */
	private boolean mergeWithPreset(int currentPage, List<BaseFlowItem> items) {
		AppMethodBeat.i(22500);
		if (delayTask != null && delayTask.consumePresetAt(currentPage)) {
			int firstRemoved = currentPage + 1;
			int count = feedList.size();
			if (count > firstRemoved) {
				// keep the pages up to the current one, replace everything after it
				for (int index = count - 1; index >= firstRemoved; index--) {
					feedList.items.remove(index);
				}
			}
			feedList.addAllItems(items);
			AppMethodBeat.o(22500);
			return true;
		}
		AppMethodBeat.o(22500);
		return false;
	}

	public void onResume() {
		AppMethodBeat.i(22385);
		if (videoController != null) {
			videoController.resume();
		}
		AppMethodBeat.o(22385);
	}

	public void onSaveState(Bundle outState) {
		AppMethodBeat.i(22375);
		// Read back under the same key in bindView through savedState.
		outState.putInt("VIDEO_POSITION", viewPager.getCurrentItem());
		AppMethodBeat.o(22375);
	}

	public void onStart() {
		AppMethodBeat.i(22379);
		if (videoController != null) {
		}
		AppMethodBeat.o(22379);
	}

	public void onStop() {
		AppMethodBeat.i(22398);
		if (videoController != null) {
			videoController.onStop();
		}
		AppMethodBeat.o(22398);
	}

    

    

	/**
	 * The controller is told the position before the item is removed from the list. If items
	 * remain, the current page is reselected through the debounced task, since a different item
	 * may now sit under it.
	 */
	public void onItemRemoved(int position, ZalsaViaItem item) {
		AppMethodBeat.i(22437);
		if (videoController != null) {
			videoController.onItemRemoved(position);
		}
		feedList.removeItem(item);
		adapter.notifyDataSetChanged();
		if (feedList.isEmpty()) {
			AppMethodBeat.o(22437);
		} else {
			int newIndex = viewPager.getCurrentItem();
			onPageChange(newIndex);
			AppMethodBeat.o(22437);
		}
	}

	/**
	 * Puts an ad item into the feed at position. Returns the position, or -1 when the list is too
	 * short to hold it there (the caller then drops the ad).
	 */
	public int insertItem(int position, ZalsaViaItem item) {
		if (!feedList.insertItem(position, item)) {
			return -1;
		}
		adapter.notifyDataSetChanged();
		return position;
	}

	/**
	 * Shows a video opened from a notice: pages to it when it is in the feed (restarting it when it
	 * is the current page), otherwise inserts it right after the current page first. Before any
	 * feed exists the item is parked in CachedNewsItems for the first load.
	 */
	public void insertNoticeDetail(DeeplinkVideoData data) {
		ZalsaViaItem item = data.item;
		if (videoController == null || feedList.isEmpty()) {
			CachedNewsItems.firstItem = item;
			return;
		}
		videoController.commentSource = data.commentId;
		videoController.commentFrom = data.noticeType;
		int index = feedList.indexOfItem(item);
		if (index == -1) {
			// The insert index is clamped to the list size. For example, on the last of 5 pages
			// (index 4) it becomes 5, which appends the item.
			index = Math.min(viewPager.getCurrentItem() + 1, feedList.size());
			feedList.insertItem(index, item);
			adapter.notifyDataSetChanged();
		}
		// When the item already is the current page, paging would not fire a change, so the video
		// is replayed instead.
		if (viewPager.getCurrentItem() == index) {
			videoController.replay();
		} else {
			viewPager.setCurrentItem(index, false);
		}
	}

	public void resumeFirstPage() {
		AppMethodBeat.i(22447);
		// Progress is saved only while the first page is current.
		if (videoController != null && viewPager.getCurrentItem() == 0) {
			videoController.saveProgress();
		}
		AppMethodBeat.o(22447);
	}

    

	public void setLoadMoreVisible(boolean show) {
		AppMethodBeat.i(22425);
		if (loadMoreView != null) {
			loadMoreView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		}
		AppMethodBeat.o(22425);
	}

	/**
	 * Disabling also resets the follow avatar on the visible page, pauses playback and resets the
	 * slide-left host; enabling only flips the two flags.
	 */
	public void setSlideEnabled(boolean enabled) {
		AppMethodBeat.i(22474);
		if (videoController != null) {
			videoController.isFirstPlay = enabled;
		}
		if (config.getProfileController() != null) {
			config.getProfileController().rootView.setCanSlide(enabled);
		}
		if (!enabled && viewPager != null) {
			VideoPagerItemView currentPageView = viewPager.getCurPageView();
			if (currentPageView != null) {
				currentPageView.resetFollowAvatar();
			}
			pauseVideo();
			if (config.controllerHost != null) {
				config.controllerHost.reset();
			}
		}
		AppMethodBeat.o(22474);
	}

	private void pauseVideo() {
		AppMethodBeat.i(22530);
		if (videoController != null) {
			videoController.pause();
		}
		AppMethodBeat.o(22530);
	}

	private ZalsaViaItem getPlayingItem() {
		AppMethodBeat.i(22582);
		ZalsaViaItem item = videoController == null ? null : videoController.getCurrentItem();
		AppMethodBeat.o(22582);
		return item;
	}

	private void handleItemSelected(int position) {
		AppMethodBeat.i(22485);
		if (feedList.isEmpty()) {
			AppMethodBeat.o(22485);
			return;
		}
		// near the end of the list: ask for the next page
		if (preloadCount + position >= feedList.size() && !config.isLoadMoreBlocked()
				&& (enterWay != 17 || FeedSourceManager.getInstance().hasMore() && feedList.size() > preloadCount)) {
			feedView.loadMore(false);
		}
		try {
			// getOrNull tolerates an out-of-range position, and any exception during tracking is
			// reported instead of thrown.
			ZalsaViaItem item = (ZalsaViaItem) CollectionsKt.getOrNull(feedList.items, position);
			if (item != null && TextUtils.equals(item.reportChannel, "ssss_popular")) {
				PendingKeys.addKey(item.docId);
			}
			FollowingRecommend.getInstance().onItemSelected(item);
			// Page 0 is tracked with enterWay as its source; later pages use 6 for special entries
			// and 3 otherwise.
			if (position == 0) {
				feedView.trackItemView(item, enterWay, 0);
			} else {
				int source = isSpecialEntry() ? 6 : 3;
				feedView.trackItemView(item, source, position);
			}
		} catch (Exception ex) {
			CrashReporter.recordException(ex);
		}
		AppMethodBeat.o(22485);
	}

    
	/**
	 * Cancels any pending selection before reposting, so the task always reads the most recent
	 * position.
	 */
	private void onPageChange(int index) {
		AppMethodBeat.i(22479);
		MainHandler.removeCallbacks(selectTask);
		selectTask.position = index;
		MainHandler.post(selectTask);
		AppMethodBeat.o(22479);
	}

	public void setRefreshing(boolean refresh) {
		AppMethodBeat.i(22421);
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(refresh);
		}
		AppMethodBeat.o(22421);
	}

	public interface SlideFeedView {
		NorteRiaPagerAdapter createAdapter(NorteRiaController controller);

		NorteRiaController createController(SlideViewPager viewPager, int position, app.slide.guide.SlideLeftController controllerHost);

		void showEmpty();

		boolean isRefreshEnabled();

		void onOverscroll(int scrollState);

		void showItem(int count, ZalsaViaItem item);

		void onPageSelected(int position);

		void loadMore(boolean refresh);

		void trackItemView(ZalsaViaItem item, int source, int position);
	}

	/**
	 * lastItem is compared by reference. Reselecting the same object skips load-more, tracking and
	 * ad recording, but still notifies the view and the controller.
	 */
	public class PageSelectTask implements Runnable {
		public int position = 0;
		public ZalsaViaItem lastItem = null;

		@Override
		public void run() {
			AppMethodBeat.i(22631);
			ZalsaViaItem item = (ZalsaViaItem) feedList.getItemAt(position);
			if (item == null) {
				AppMethodBeat.o(22631);
				return;
			}
			boolean sameItem = item == lastItem;
			lastItem = item;
			// the same item again: only notify the page selection
			if (sameItem) {
				feedView.onPageSelected(position);
				if (videoController != null) {
					videoController.onPageChange(position);
				}
				AppMethodBeat.o(22631);
				return;
			}
			handleItemSelected(position);
			feedView.onPageSelected(position);
			if (videoController != null) {
				videoController.onPageChange(position);
			}
			// Ad items are recorded with the ad manager only on a real change of item.
			if (item.isAdmob()) {
				SlideAdLoadManager adLoadManager = videoController.adManager;
				if (adLoadManager != null) {
					adLoadManager.recordAdItem(item);
				}
			}
			AppMethodBeat.o(22631);
		}
	}

	/**
	 * Scroll states follow the pager convention: 0 is idle, 1 is dragging and 2 is settling.
	 */
	public class PageChangeListener extends VerticalViewPager.SimpleOnPageChangeListener {
		public int scrollState;
		public boolean overScrolled;
		public int draggingPosition = -1;
		public boolean firstScroll = true;

		@Override
		public void onPageScrollStateChanged(int state) {
			AppMethodBeat.i(22820);
			// On idle, the ad manager releases old ad items relative to the playing one, unless
			// the slide-left panel is showing.
			if (state == 0 && videoController != null && !videoController.isSlideLeftShowing()) {
				SlideAdLoadManager adLoadManager = videoController.adManager;
				if (adLoadManager != null) {
					adLoadManager.releaseOldAdItems(getPlayingItem(), new AdShowCallback(SlideFeedPresenter.this));
				}
			}
			scrollState = state;
			if (videoController != null) {
				videoController.scrollState = state;
			}
			// Idle on the last page after a drag past it: enter way 17 with no more content shows
			// a toast, unless a request is still pending; otherwise a load-more is requested
			// unless config blocks it.
			if (state == 0 && pendingLoadMore && adapter.getCount() > 0
					&& viewPager.getCurrentItem() == adapter.getCount() - 1) {
				if (enterWay == 17 && !FeedSourceManager.getInstance().hasMore()) {
					if (!FeedSourceManager.getInstance().isRequestPending()) {
						AppUtilsKt.showToast(R.string.no_more_contents);
					}
				} else if (!config.isLoadMoreBlocked()) {
					feedView.loadMore(false);
				}
			}
			AppMethodBeat.o(22820);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			AppMethodBeat.i(22814);
			// The first settled callback selects currentIndex, so the starting page gets the same
			// selection handling as later pages.
			if (firstScroll && positionOffset == 0.0F && positionOffsetPixels == 0) {
				onPageSelected(currentIndex);
				firstScroll = false;
			}
			// A new drag clears pendingLoadMore. It is set again only while the drag stays on the
			// last page.
			if (scrollState == 1) {
				draggingPosition = position;
				pendingLoadMore = false;
			}
			if (draggingPosition == position && draggingPosition == adapter.getCount() - 1) {
				pendingLoadMore = true;
			}
			if (positionOffsetPixels > 0 && SlideLeftPrefs.isFirstPlay()) {
				SlideLeftPrefs.markFirstPlayed();
			}
			// An overscroll counts when the last page is pulled to within 10 pixels of the pager's
			// bottom offset.
			if (!config.isProfileShowing() && position == adapter.getCount() - 1
					&& positionOffsetPixels >= viewPager.getBottomOffset() - 10) {
				overScrolled = true;
			}
			if (overScrolled) {
				feedView.onOverscroll(scrollState);
				// The overscroll flag is cleared once the pager settles, so the view is notified
				// throughout the drag and once more at settle.
				if (scrollState == 2) {
					overScrolled = false;
				}
				if (isDirectEntry() && videoController != null) {
					videoController.reportPushClick();
				}
			}
			AppMethodBeat.o(22814);
		}

		@Override
		public void onPageSelected(int position) {
			AppMethodBeat.i(22810);
			onPageChange(position);
			AppMethodBeat.o(22810);
		}
	}
}
