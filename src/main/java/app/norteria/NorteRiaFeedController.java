/*
 * Runs a vertical, swipeable video feed: setup reads the launch arguments, picks a starting item,
 * and wires a pager, adapter, swipe-to-refresh layout and gesture detector around a controller
 * that the host creates. Page changes go from PageChangeListener to PageSelectTask, which is
 * posted on the main handler so only the latest selection runs; it then notifies the host and
 * controller, asks for more data near the end of the list, and records ad items. Refresh and
 * append results come back through onNewDataLoaded and onDataUpdated, which change the shared
 * dataList and reset the controller's per-list caches. setup must run first, because viewPager,
 * adapter and refreshLayout stay null until it does.
 */
package app.norteria;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;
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
import com.alnevia.video.norteria.slideleft.SlideProfileController;
import com.alnevia.view.VerticalViewPager;

import ads.mint.MintWrapper;
import app.ads.WrappedAdInfo;
import app.deeplink.CachedNewsItems;
import app.error.ErrorReporter;
import app.feed.source.FeedSourceManager;
import app.homepage.guide.EffectGuideManager;
import app.deeplink.model.ExitVideoData;
import app.report.DocIdRegistry;
import app.ad.tracking.SlideAdLoadManager;
import app.norteria.listener.SlideGuidePrefs;
import app.norteria.listener.SlideStateHolder;
import app.norteria.listener.SlideUpHolder;
import app.status.PrefsHelper;
import app.follow.anim.FollowThemeHelper;
import app.util.CoroutineUtils;
import app.util.MainHandler;
import app.util.UserUtils;
import app.alteno.share.AltenoShareHelper;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import app.download.task.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NorteRiaFeedController implements SwipeRefreshLayout.OnRefreshListener {
    public View loadingView;
    public FeedPagerAdapter adapter;
    public NorteRiaController controller;
    public SlideHost host;
    /**
     * Registered on the pager in setup; onNewDataLoaded re-arms its firstScrollPending flag so the
     * next settled scroll selects page 0 again.
     */
    public final PageChangeListener pageChangeListener = new PageChangeListener();
    public BaseFlowList dataList;
    public SwipeRefreshLayout refreshLayout;
    /**
     * The item the feed opens on: taken from the launch arguments, or else the first list item as
     * chosen in locateCurrentItem.
     */
    public ZalsaViaItem initialItem;
    /**
     * Start position found by locateCurrentItem and passed to createController; onNewDataLoaded
     * resets it to 0, and the first settled onPageScrolled selects it.
     */
    public int currentIndex;
    /**
     * Set when a drag ends on the last page; onDataUpdated uses it to move to the first newly
     * added page, and a new drag clears it.
     */
    public boolean pendingAutoScroll;
    public int enterWay;
    /**
     * An item waiting to be inserted at a fixed position; onDataUpdated inserts it only once the
     * list is longer than that position, and onNewDataLoaded drops it.
     */
    public Pair<Integer, ZalsaViaItem> pendingItem;
    public SlideViewPager viewPager;
    public SlideControllerHolder slideState;
    /**
     * Look-ahead for loading more: with 10 items, selecting position 8 gives 8 + 2 >= 10, so
     * onPageSelectedInner asks the host for more.
     */
    public int preloadCount = 2;
    /**
     * A single reused runnable; every poster first removes it from the main handler, so quick page
     * changes collapse into one run for the last position.
     */
    public PageSelectTask selectTask = new PageSelectTask();
    public String commentId;
    public String noticeType;
    public View rootView;
    /**
     * Created only when setup sees channelId "ssss_popular"; onNewDataLoaded reads it to decide
     * whether to keep preset items.
     */
    public PresetVideoManager presetState;

    public NorteRiaFeedController(SlideHost host, BaseFlowList dataList, SlideControllerHolder slideState) {
        // The AppMethodBeat.i/o calls bracket method tracing by id, and each path through a method
        // closes every id it opens before returning.
        AppMethodBeat.i(32602);
        this.host = host;
        this.dataList = dataList;
        this.slideState = slideState;
        AppMethodBeat.o(32602);
    }

    @Override
    public void onRefresh() {
        AppMethodBeat.i(32727);
        if (!isFromSpecialChannel()) {
            host.loadMore(true);
        } else {
            refreshLayout.setRefreshing(false);
        }
        AppMethodBeat.o(32727);
    }

    /**
     * Appends a loaded page of items, then inserts any pendingItem if the list is now long enough.
     * For example, a pending item at position 5 in a 5-item list waits; once the list grows to 8
     * it goes in at index 5, and playback state is reset to -1 because the pages have shifted.
     */
    public void onDataUpdated(List<BaseFlowItem> items) {
        AppMethodBeat.i(32695);
        this.dataList.addAllItems(items);
        if (pendingItem != null) {
            final int position = pendingItem.first;
            if (dataList.size() > position) {
                dataList.insertItem(position, pendingItem.second);
                pendingItem = null;
                if (controller != null) {
                    controller.setPlaybackState(-1);
                }
            }
        }
        // The adapter is told about the change before the effect download and the auto-scroll, so
        // both see the new page count.
        adapter.notifyDataSetChanged();
        EffectGuideManager.downloadEffectList(dataList.items, viewPager.getCurrentItem());

        AppMethodBeat.i(32636);
        int nextPos = viewPager.getCurrentItem() + 1;
        // Moves forward only if there is now a page after the current one; the first-play guide
        // flag is cleared because this move counts as the user's first swipe.
        if (pendingAutoScroll && nextPos < adapter.getCount()) {
            if (SlideGuidePrefs.isFirstPlay()) {
                SlideGuidePrefs.clearFirstPlay();
            }
            pendingAutoScroll = false;
            viewPager.scrollToItem(nextPos, true);
        }
        AppMethodBeat.o(32636);
        AppMethodBeat.o(32695);
    }

    /**
     * Returns null when there is no controller or nothing has played yet; otherwise it returns the
     * last played docId with the controller's progress and duration.
     */
    public ExitVideoData getPlayInfo() {
        AppMethodBeat.i(32759);
        ExitVideoData playInfo = null;
        if (controller != null) {
            AppMethodBeat.i(32817);
            ZalsaViaItem lastPlayItem = controller.lastPlayItem;
            if (lastPlayItem != null) {
                playInfo = new ExitVideoData(lastPlayItem.docId, controller.playProgress, controller.playDuration);
            }
            AppMethodBeat.o(32817);
        }
        AppMethodBeat.o(32759);
        return playInfo;
    }

    /**
     * The order matters: arguments set initialItem and enterWay, locateCurrentItem uses them to
     * find currentIndex, and only then are the controller, adapter and pager built around that
     * index.
     */
    public void setup(LifecycleOwner owner, Bundle argumentsOfLeftFrg, Bundle savedInstance, View rootView) {
        AppMethodBeat.i(32610);
        this.rootView = rootView;
        try {
            // An exception while reading the bundle is reported and leaves the defaults: enterWay
            // 0 and no initial item.
            if (argumentsOfLeftFrg != null) {
                enterWay = argumentsOfLeftFrg.getInt("enter_way", 0);
                int whichItem = argumentsOfLeftFrg.getInt("navigation_data_item", -1);
                // With navigation_data_item 2, the item comes from the static
                // CachedNewsItems.secondItem, which is then cleared so a later setup cannot reuse
                // it.
                if (whichItem == 2) {
                    initialItem = CachedNewsItems.secondItem;
                    commentId = argumentsOfLeftFrg.getString("commentId");
                    noticeType = argumentsOfLeftFrg.getString("noticeType");
                    CachedNewsItems.secondItem = null;
                } else {
                    initialItem = argumentsOfLeftFrg.getParcelable("data_item");
                }
            } else {
                enterWay = 0;
            }
        } catch (Exception err) {
            ErrorReporter.report(err);
        }

        if (UserUtils.isOpenedToday()) {
            AppMethodBeat.i(41778);
            SlideGuidePrefs.prefs.putBoolean("pref_slide_guide_first_enable", true);
            AppMethodBeat.o(41778);
        }
        // Must run before createController, which receives currentIndex.
        locateCurrentItem();

        AppMethodBeat.i(32634);
        loadingView = this.rootView.findViewById(R.id.load_more_loading_view);
        viewPager = this.rootView.findViewById(R.id.viewpager);
        // gestureListener is a field initializer, so it already exists here even though it is
        // declared further down.
        GestureDetector gestureDetector = new GestureDetector(this.rootView.getContext(), gestureListener);
        viewPager.setOnTouchListener(new PagerGestureTouchListener(this, gestureDetector));
        if (slideState.getProfileController() != null) {
            slideState.getProfileController().addListeners(new ProfileCallbackAdapter(this));
        }

        controller = host.createController(viewPager, currentIndex, slideState.controllerHost);
        controller.commentSource = commentId;
        controller.commentTag = noticeType;
        controller.entrySource = enterWay;
        adapter = host.createAdapter(controller);
        adapter.listController = slideState.getListController();

        // setCurrentItem runs before the listener is added, so no selection callback reaches it;
        // PageChangeListener makes up for this on its first settled scroll.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(pageChangeListener);
        refreshLayout = this.rootView.findViewById(R.id.easylayout);
        refreshLayout.setProgressViewOffset(false, NewsApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.home_video_refresh_top),
                NewsApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.home_video_refresh_bottom));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.refresh_swipe_layout_background);
        FollowThemeHelper.applyRefreshColors(refreshLayout);

        // When refresh is disabled, the refresh layout is turned off and the pager gets neither it
        // nor the slide-left controller.
        if (host.isRefreshEnabled()) {
            viewPager.setRefreshLayout(refreshLayout);
            viewPager.setSlideLeftController(slideState.controllerHost);
        } else {
            refreshLayout.setEnabled(false);
        }

        TextView loadingText = this.rootView.findViewById(R.id.loading_text);
        loadingText.setText(R.string.news_loading);
        AppMethodBeat.o(32634);

        AppMethodBeat.i(32790);
        // Copies the duet fields from the arguments; any missing key leaves null in the controller
        // field.
        if (controller != null && argumentsOfLeftFrg != null) {
            ZalsaViaItem item = argumentsOfLeftFrg.getParcelable("duet_origin_item");
            String operator = argumentsOfLeftFrg.getString("duet_user_name");
            String srcLabel = argumentsOfLeftFrg.getString("duet_user_icon");
            controller.duetOriginItem = item;
            controller.duetUserName = operator;
            controller.duetUserIcon = srcLabel;
        }
        AppMethodBeat.o(32790);

        // The preset-video flow runs only for the "ssss_popular" channel and only on a first
        // launch, while the stored "first_preset_video" preference still holds its default of
        // true.
        if (argumentsOfLeftFrg != null && "ssss_popular".equals(argumentsOfLeftFrg.getString("channelId"))) {
            PresetVideoManager presetManager = new PresetVideoManager();
            presetState = presetManager;
            FollowAdapter delayTask = new FollowAdapter(this);

            AppMethodBeat.i(42596);
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(owner);
            AppMethodBeat.i(42603);
            PresetVideoManager.Loader loader = PresetVideoManager.Loader.INSTANCE;
            AppMethodBeat.i(42446);
            boolean firstPreset = UserUtils.INSTANCE.isFirstLaunch() && PrefsHelper.getBoolean("first_preset_video", true);
            AppMethodBeat.o(42446);
            // The preset flag is consumed once, then the delay task is launched in the owner's scope
            if (firstPreset) {
                loader.prepare();
                presetManager.presetActive = true;
                // The preference is set to false straight away, so the preset is shown on one
                // launch only.
                PrefsHelper.putBoolean("first_preset_video", false);
                if (presetManager.presetActive) {
                    AppMethodBeat.i(42622);
                    AppMethodBeat.i(42615);
                    // The delay coroutine runs in the owner's lifecycle scope, and its Job is kept
                    // on presetManager.
                    Job presetJob = CoroutineUtils.launch(lifecycleScope, null, null,
                            new PresetDelayCoroutine(presetManager, delayTask, null), 3);
                    AppMethodBeat.o(42615);
                    presetManager.presetJob = presetJob;
                    AppMethodBeat.o(42622);
                }
            }
            AppMethodBeat.o(42603);
            AppMethodBeat.o(42596);
        }

        // A saved position of 0 is the default and is skipped, as is any index past the end of the
        // list; for example, a saved 3 with only 2 items keeps currentIndex as it was.
        if (savedInstance != null) {
            int idx = savedInstance.getInt("VIDEO_POSITION", 0);
            if (idx > 0 && idx < dataList.itemCount()) {
                currentIndex = idx;
                viewPager.setCurrentItem(idx);
            }
        }
        AppMethodBeat.o(32610);
    }

    /**
     * Loads any cached items, makes sure initialItem is in the list, finds its index, and reports
     * either onEmpty or onItemReady to the host.
     */
    public final void locateCurrentItem() {
        AppMethodBeat.i(32623);
        List<BaseFlowItem> loadItems = dataList.fetchItems();
        if (loadItems != null) {
            dataList.addAllItems(loadItems);
        }

        // contains uses equals, so an equal item already in the list is not added twice; an absent
        // initial item goes in at index 0.
        if (initialItem != null && !dataList.items.contains(initialItem)) {
            dataList.items.add(0, initialItem);
        }
        // With no initial item, the first entry is used; this cast fails if that entry is not a
        // ZalsaViaItem.
        if (initialItem == null && !dataList.items.isEmpty()) {
            initialItem = (ZalsaViaItem) dataList.items.get(0);
        }

        // Match by puriId when it is set, otherwise by docId
        ZalsaViaItem target = initialItem;
        AppMethodBeat.i(32626);
        int initialIndex = -1;
        if (target != null) {
            // Every entry is cast to ZalsaViaItem, so any other BaseFlowItem subtype here throws
            // ClassCastException.
            for (int pos = 0; pos < dataList.itemCount(); pos++) {
                ZalsaViaItem item = (ZalsaViaItem) dataList.getItemAt(pos);
                int puriId = target.puriId;
                if (puriId > 0) {
                    if (item != null && item.puriId == puriId) {
                        initialIndex = pos;
                        break;
                    }
                } else if (item != null && TextUtils.equals(target.docId, item.docId)) {
                    initialIndex = pos;
                    break;
                }
            }
        }
        AppMethodBeat.o(32626);

        // If no entry matches, playback starts at index 0.
        currentIndex = initialIndex != -1 ? initialIndex : 0;
        if (isFromSpecialChannel() && initialIndex == -1 && initialItem != null) {
            dataList.addItemToTop(initialItem);
        }
        // onEmpty is also called when the chosen position holds null, so the host handles both
        // cases the same way.
        if (dataList.isEmpty()) {
            host.onEmpty();
        } else {
            ZalsaViaItem item = (ZalsaViaItem) dataList.getItemAt(currentIndex);
            if (item != null) {
                if (TextUtils.equals(item.reportChannel, "ssss_popular")) {
                    DocIdRegistry.addDocId(item.docId);
                }
                host.onItemReady(dataList.itemCount(), item);
            } else {
                host.onEmpty();
            }
        }
        EffectGuideManager.downloadEffectList(dataList.items, 0);
        AppMethodBeat.o(32623);
    }

    public boolean isFromPush() {
        return enterWay == 1;
    }

    /**
     * True for enterWay 1, 2, 4, 14 or 25; this turns off pull-to-refresh, sets the top insertion
     * in locateCurrentItem, and changes the tracking way for later pages.
     */
    public boolean isFromSpecialChannel() {
        AppMethodBeat.i(32744);
        boolean isSpecialEnter = isFromChannelEntry() || enterWay == 4 || enterWay == 14 || enterWay == 25;
        AppMethodBeat.o(32744);
        return isSpecialEnter;
    }

    public boolean isFromChannelEntry() {
        return enterWay == 1 || enterWay == 2;
    }

    /**
     * Returns true when an open slide or profile panel was closed, which consumes the back press.
     * Otherwise it returns false; for enter ways 1 and 2 it also starts navigation to the new home
     * first. Push duration is recorded before either choice.
     */
    public boolean handleBackPress() {
        AppMethodBeat.i(32666);
        if (isFromPush() && controller != null) {
            controller.recordPushItemDuration();
        }

        if (slideState.isSlideVisible() || slideState.isProfileVisible()) {
            slideState.controllerHost.reset();
            AppMethodBeat.o(32666);
            return true;
        }

        if (isFromChannelEntry()) {
            AppUtils.navigateToNewHome();
        }
        AppMethodBeat.o(32666);
        return false;
    }

    /**
     * The controller is released before the adapter is detached, and any queued selectTask is
     * removed so it cannot run against the released controller.
     */
    public void release() {
        AppMethodBeat.i(32662);
        if (controller != null) {
            controller.release();
        }
        viewPager.setAdapter(null);
        MainHandler.removeCallbacks2(selectTask);
        AppMethodBeat.o(32662);
    }

    public void pauseVideo() {
        AppMethodBeat.i(32653);
        if (controller != null) {
            controller.onPause2();
        }
        AppMethodBeat.o(32653);
    }

    /**
     * Replaces the list after a refresh. The controller is told first, and only when the old list
     * had items. The page is then reset to 0 and the controller's position-keyed caches are
     * cleared, because old positions no longer match the new list.
     */
    public void onNewDataLoaded(List<BaseFlowItem> items) {
        AppMethodBeat.i(32733);
        if (!this.dataList.isEmpty() && controller != null) {
            controller.onListRefresh();
        }

        // Re-arms the first-scroll handling so the next settled scroll selects page 0 of the new
        // list.
        pageChangeListener.firstScrollPending = true;
        currentIndex = 0;
        int currentItem = viewPager.getCurrentItem();
        boolean present = false;

        AppMethodBeat.i(32740);
        if (presetState != null) {
            // Preset items are kept only on the first refresh while the current page is still inside them
            AppMethodBeat.i(42609);
            if (!presetState.checked) {
                presetState.checked = true;
                if (presetState.presetActive) {
                    List<?> presetItems = presetState.presetItems;
                    if (currentItem < (presetItems != null ? presetItems.size() : 0)) {
                        presetState.presetActive = false;
                        present = true;
                    }
                }
            }
            AppMethodBeat.o(42609);
        }
        AppMethodBeat.o(32740);

        // Keeps the pages up to and including the current one and drops the rest: with 5 items and
        // currentItem 1, startIndex is 2, so indices 4, 3 and 2 are removed before the new items
        // are appended.
        if (present) {
            int startIndex = currentItem + 1;
            for (int pos = dataList.itemCount(); pos > startIndex; pos--) {
                dataList.items.remove(pos - 1);
            }
            dataList.addAllItems(items);
        } else {
            dataList.items.clear();
            dataList.addAllItems(items);
        }

        // A cached item goes to the top of the new list once, and the static slot is cleared.
        ZalsaViaItem cachedItem = CachedNewsItems.thirdItem;
        if (cachedItem != null) {
            dataList.addItemToTop(cachedItem);
            CachedNewsItems.thirdItem = null;
        }
        adapter.notifyDataSetChanged();
        if (controller != null) {
            AppMethodBeat.i(32674);
            AppMethodBeat.i(47142);
            controller.playStateCache.position = -1;
            controller.playStateCache.cachedItem = null;
            controller.playStateCache.cachedView = null;
            AppMethodBeat.o(47142);
            AppMethodBeat.i(43299);
            controller.exposureTracker.position = -1;
            controller.exposureTracker.started = false;
            controller.exposureTracker.exposedItems.clear();
            AppMethodBeat.o(43299);
            if (controller.scrollDetector != null) {
                AppMethodBeat.i(41573);
                controller.scrollDetector.getState().reset();
                AppMethodBeat.o(41573);
            }
            if (controller.pageStatsCollector != null) {
                controller.pageStatsCollector.minPos = -1;
                controller.pageStatsCollector.lastAdInsertPos = -1;
            }
            AppMethodBeat.o(32674);

            AppMethodBeat.i(32945);
            // If the series panel belongs to the playing item, its selected index and key are
            // cleared so the old selection does not carry over to the new list.
            if (controller.seriesPanel != null && SlideStateHolder.INSTANCE.matches(controller.getPlayingItem())) {
                SlideStateHolder.selectedIndex = -1;
            }
            AppMethodBeat.o(32945);
            AppMethodBeat.i(32950);
            if (controller.seriesPanel != null) {
                SlideStateHolder stateHolder = SlideStateHolder.INSTANCE;
                if (stateHolder.matches(controller.getPlayingItem())) {
                    stateHolder.setSelectedKey("");
                }
            }
            AppMethodBeat.o(32950);
            pendingItem = null;
            controller.setPlaybackState(-1);
        }
        // Jumps to page 0 without animation.
        viewPager.scrollToItem(0, false);
        EffectGuideManager.downloadEffectList(dataList.items, 0);
        AppMethodBeat.o(32733);
    }

    public void resumeVideo() {
        AppMethodBeat.i(32650);
        if (controller != null) {
            controller.onResume2();
        }
        AppMethodBeat.o(32650);
    }

    public void saveState(Bundle outState) {
        AppMethodBeat.i(32640);
        outState.putInt("VIDEO_POSITION", viewPager.getCurrentItem());
        AppMethodBeat.o(32640);
    }

    public void onHidden() {
        AppMethodBeat.i(32647);
        if (controller == null) {
            AppMethodBeat.o(32647);
            return;
        }
        AppMethodBeat.o(32647);
    }

    public void stopVideo() {
        AppMethodBeat.i(32658);
        if (controller != null) {
            controller.onStop2();
        }
        AppMethodBeat.o(32658);
    }

    /**
     * If the removed position is the one whose watch stats are pending, they are reported first
     * and the position is cleared. Removal uses equals on the item, not the position.
     */
    public void onItemRemoved(int position, ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(32689);
        if (controller != null) {
            AppMethodBeat.i(32863);
            if (position == controller.watchStatsPosition) {
                controller.reportWatchStats();
                controller.watchStatsPosition = -1;
            }
            AppMethodBeat.o(32863);
        }
        dataList.items.remove(zalsaViaItem);
        adapter.notifyDataSetChanged();
        if (dataList.isEmpty()) {
            AppMethodBeat.o(32689);
            return;
        }
        // Another item now sits at the current position, so the selection is posted again;
        // PageSelectTask sees a different item than lastItem and runs the full selection for it.
        int currentPos = viewPager.getCurrentItem();
        {
            AppMethodBeat.i(32717);
            MainHandler.removeCallbacks2(selectTask);
            selectTask.position = currentPos;
            MainHandler.post2(selectTask);
            AppMethodBeat.o(32717);
        }
        AppMethodBeat.o(32689);
    }

    /**
     * Reports watch stats only when the pager is on the first page.
     */
    public void onPageReset() {
        AppMethodBeat.i(32691);
        int curPos = viewPager.getCurrentItem();
        if (controller != null && curPos == 0) {
            controller.reportWatchStats();
        }
        AppMethodBeat.o(32691);
    }

    public void setLoadingVisible(boolean visible) {
        AppMethodBeat.i(32679);
        if (loadingView != null) {
            // INVISIBLE keeps the view's layout space, so hiding the spinner does not shift the
            // layout.
            loadingView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        AppMethodBeat.o(32679);
    }

    /**
     * Passes the flag to the controller and the profile slide view. When disabling, it also resets
     * the current page's follow state, releases the controller's views and collapses the slide
     * panel.
     */
    public void setSlideEnabled(boolean enable) {
        AppMethodBeat.i(32708);
        if (controller != null) {
            controller.slideEnabled = enable;
        }
        if (slideState.getProfileController() != null) {
            SlideProfileController profileController = slideState.getProfileController();
            AppMethodBeat.i(41992);
            profileController.slideView.setCanSlide(enable);
            AppMethodBeat.o(41992);
        }

        if (!enable && viewPager != null) {
            VideoPagerItemView videoPager = viewPager.getCurPageView();
            if (videoPager != null) {
                videoPager.resetFollowState();
            }

            AppMethodBeat.i(32762);
            if (controller != null) {
                controller.releaseViews();
            }
            AppMethodBeat.o(32762);

            if (slideState.controllerHost != null) {
                slideState.controllerHost.reset();
            }
        }
        AppMethodBeat.o(32708);
    }

    public void setRefreshing(boolean refreshing) {
        AppMethodBeat.i(32675);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
        AppMethodBeat.o(32675);
    }

    public GestureDetector.SimpleOnGestureListener gestureListener = new TapGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            AppMethodBeat.i(32599);
            if (slideState.isSlideVisible()) {
                boolean doubleTap = super.onDoubleTap(event);
                AppMethodBeat.o(32599);
                return doubleTap;
            }
            if (controller != null && controller.isMockAdInteractable()) {
                boolean doubleTap = super.onDoubleTap(event);
                AppMethodBeat.o(32599);
                return doubleTap;
            }

            VideoPagerItemView videoPager = viewPager.getCurPageView();
            if (videoPager == null) {
                boolean doubleTap = super.onDoubleTap(event);
                AppMethodBeat.o(32599);
                return doubleTap;
            }

            if (isDoubleTapValid()) {
                videoPager.getPlayView().playLikeAnimation();
                if (controller != null) {
                    controller.handleLikeAction("double_click", event);
                }
            }
            boolean doubleTap = super.onDoubleTap(event);
            AppMethodBeat.o(32599);
            return doubleTap;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            AppMethodBeat.i(32605);
            if (isSingleTapValid()) {
                if (slideState.isSlideVisible()) {
                    slideState.controllerHost.reset();
                } else if (controller != null) {
                    controller.togglePlayPause();
                }
            }
            boolean clicked = super.onSingleTapConfirmed(event);
            AppMethodBeat.o(32605);
            return clicked;
        }
    };


    /**
     * Watches pager scrolling to build the initial selection, the pending auto-scroll, edge
     * overscroll, ad trimming and end-of-list loading.
     */
    public class PageChangeListener extends VerticalViewPager.SimpleOnPageChangeListener {
        /**
         * The last value given to onPageScrollStateChanged; it is compared with the raw values 0,
         * 1 and 2.
         */
        public int scrollState;
        /**
         * Set by an overscroll past the last page; cleared after the host receives scroll state 2.
         */
        public boolean edgeReached;
        public int lastPosition = -1;
        public boolean firstScrollPending = true;

        PageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            AppMethodBeat.i(32846);
            // The first callback with no offset acts as the initial selection of currentIndex,
            // which setup's setCurrentItem never delivered to this listener.
            if (firstScrollPending && positionOffset == 0.0f && positionOffsetPixels == 0) {
                onPageSelected(currentIndex);
                firstScrollPending = false;
            }
            // While scrollState is 1, the current position is remembered and any pending
            // auto-scroll is cancelled, since the user is moving the pager.
            if (scrollState == 1) {
                lastPosition = position;
                pendingAutoScroll = false;
            }
            // A drag that began on the last page arms pendingAutoScroll, so the next appended data
            // moves forward by itself.
            if (lastPosition == position && lastPosition == adapter.getCount() - 1) {
                pendingAutoScroll = true;
            }
            if (positionOffsetPixels > 0 && SlideGuidePrefs.isFirstPlay()) {
                SlideGuidePrefs.clearFirstPlay();
            }
            // Edge detection allows 10 px of slack: on the last page, with the slide panel closed,
            // an offset within 10 px of the bottom offset counts as reaching the end.
            if (!slideState.isSlideVisible() && position == adapter.getCount() - 1
                    && positionOffsetPixels >= viewPager.getBottomOffset() - 10) {
                edgeReached = true;
            }
            // While the edge is reached, every scroll callback forwards scrollState to the host;
            // state 2 ends the edge phase.
            if (edgeReached) {
                host.onScrollState(scrollState);
                if (scrollState == 2) {
                    edgeReached = false;
                }
                if (isFromPush() && controller != null) {
                    controller.recordPushItemDuration();
                }
            }
            AppMethodBeat.o(32846);
        }

        @Override
        public void onPageSelected(int position) {
            AppMethodBeat.i(32842);
            AppMethodBeat.i(32807);
            AppMethodBeat.i(32717);
            MainHandler.removeCallbacks2(selectTask);
            selectTask.position = position;
            MainHandler.post2(selectTask);
            AppMethodBeat.o(32717);
            AppMethodBeat.o(32807);
            AppMethodBeat.o(32842);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            AppMethodBeat.i(32854);
            if (state == 0 && controller != null) {
                AppMethodBeat.i(33034);
                SlideUpHolder overlayViewHolder = controller.overlayViewHolder;
                boolean overlayShowing = overlayViewHolder != null && overlayViewHolder.isShowing();
                AppMethodBeat.o(33034);
                SlideAdLoadManager scrollDetector = controller.scrollDetector;
                if (!overlayShowing && scrollDetector != null) {
                    AppMethodBeat.i(32821);
                    AppMethodBeat.i(32797);
                    ZalsaViaItem playingItem = controller == null ? null : controller.getPlayingItem();
                    AppMethodBeat.o(32797);
                    AppMethodBeat.o(32821);
                    UserInfoStore predicate = new UserInfoStore(NorteRiaFeedController.this);
                    AppMethodBeat.i(41548);
                    // Release older ad items outside the kept range, skipping those in the playing ad's slot
                    if (scrollDetector.enabled && scrollDetector.adItems.size() > scrollDetector.keepCount + 1) {
                        int playingSlot = -1;
                        if (playingItem != null && playingItem.isAdmob()) {
                            WrappedAdInfo adInfo = playingItem.adInfo;
                            if (adInfo != null) {
                                playingSlot = adInfo.slotIndex;
                            }
                        }
                        int limit = CollectionsKt.getLastIndex(scrollDetector.adItems) - scrollDetector.keepCount;
                        List<ZalsaViaItem> candidates = new ArrayList<>();
                        int index = 0;
                        for (ZalsaViaItem adItem : scrollDetector.adItems) {
                            if (index < limit) {
                                WrappedAdInfo adInfo = adItem.adInfo;
                                if (!(adInfo != null && adInfo.slotIndex == playingSlot)) {
                                    candidates.add(adItem);
                                }
                            }
                            index++;
                        }
                        for (ZalsaViaItem adItem : (List<ZalsaViaItem>) predicate.invoke(candidates)) {
                            scrollDetector.adItems.remove(adItem);
                            MintWrapper.releaseAd(adItem.adInfo);
                        }
                    }
                    AppMethodBeat.o(41548);
                }
            }
            // Stored after trimming and mirrored into controller.pageState so the controller sees
            // the same state.
            scrollState = state;
            if (controller != null) {
                controller.pageState = scrollState;
            }
            // At rest on the last page with an auto-scroll pending: for enterWay 17 with no more
            // content, a toast is shown only when no request is in flight; otherwise more data is
            // loaded unless the list is active.
            if (state == 0 && pendingAutoScroll && adapter.getCount() > 0
                    && viewPager.getCurrentItem() == adapter.getCount() - 1) {
                if (enterWay == 17 && !FeedSourceManager.getInstance().hasMore()) {
                    FeedSourceManager configManager = FeedSourceManager.getInstance();
                    AppMethodBeat.i(51582);
                    boolean noMoreContents = !configManager.isRequestPending();
                    AppMethodBeat.o(51582);
                    if (noMoreContents) {
                        CoroutineUtils.showToast(R.string.no_more_contents);
                    }
                } else if (!slideState.isListActive()) {
                    host.loadMore(false);
                }
            }
            AppMethodBeat.o(32854);
        }
    }

    /**
     * Runs the selection for position on the main thread. lastItem is compared by reference, so
     * reselecting the same object only notifies the host and controller and skips the tracking and
     * load-more step.
     */
    public class PageSelectTask implements Runnable {
        public int position = 0;
        public ZalsaViaItem lastItem = null;

        @Override
        public void run() {
            AppMethodBeat.i(32670);
            // A null item at the position ends the run without changing lastItem.
            ZalsaViaItem item = (ZalsaViaItem) dataList.getItemAt(position);
            if (item == null) {
                AppMethodBeat.o(32670);
                return;
            }

            boolean sameItem = (item == lastItem);
            lastItem = item;
            if (sameItem) {
                host.onPageSelected(position);
                if (controller != null) {
                    controller.onPageSelected(position);
                }
                AppMethodBeat.o(32670);
                return;
            }

            resetPageInner(position);
            host.onPageSelected(position);
            if (controller != null) {
                controller.onPageSelected(position);
            }
            // Valid ad items are added once to the controller's ad list, so
            // onPageScrollStateChanged can trim and release them later.
            if (item.isAdmob()) {
                SlideAdLoadManager scrollDetector = controller.scrollDetector;
                if (scrollDetector != null) {
                    AppMethodBeat.i(41539);
                    if (scrollDetector.enabled) {
                        WrappedAdInfo adInfo = item.adInfo;
                        if (adInfo != null && MintWrapper.isAdValid(adInfo) && !scrollDetector.adItems.contains(item)) {
                            scrollDetector.adItems.add(item);
                        }
                    }
                    AppMethodBeat.o(41539);
                }
            }
            AppMethodBeat.o(32670);
        }
    }



    private void resetPageInner(int position) {
        AppMethodBeat.i(32831);
        onPageSelectedInner(position);
        AppMethodBeat.o(32831);
    }

    /**
     * Asks for more data when the position is within preloadCount of the end and the list is not
     * active. For enterWay 17 this also needs more source content and more than preloadCount
     * items. It then records the doc id and sends tracking.
     */
    private void onPageSelectedInner(int position) {
        AppMethodBeat.i(32722);

        if (dataList.isEmpty()) {
            AppMethodBeat.o(32722);
            return;
        }


        if (position + preloadCount >= dataList.itemCount() && !slideState.isListActive()) {
            if (enterWay != 17 || FeedSourceManager.getInstance().hasMore() && dataList.itemCount() > preloadCount) {
                host.loadMore(false);
            }
        }

        try {
            // getOrNull gives null for an out-of-range position, and that null is still passed to
            // the share helper and to trackItem.
            ZalsaViaItem item = (ZalsaViaItem) CollectionsKt.getOrNull(dataList.items, position);
            if (item != null && TextUtils.equals(item.reportChannel, "ssss_popular")) {
                DocIdRegistry.addDocId(item.docId);
            }

            AltenoShareHelper.INSTANCE.updatePendingDocId(item);

            // Page 0 is tracked with the entry way itself; later pages use way 6 for the special
            // entry ways and 3 otherwise, along with their position.
            if (position == 0) {
                host.trackItem(item, enterWay, 0);
            } else {
                int way = isFromSpecialChannel() ? 6 : 3;
                host.trackItem(item, way, position);
            }
        } catch (Exception err) {
            ErrorReporter.report(err);
        }

        AppMethodBeat.o(32722);
    }

    /**
     * Callbacks the feed relies on: loadMore gets true from pull-to-refresh and false from
     * end-of-list triggers, onItemReady and onEmpty report the result of locateCurrentItem, and
     * onPageSelected and trackItem follow each selection.
     */
    public interface SlideHost {
        boolean isRefreshEnabled();

        void loadMore(boolean refresh);

        NorteRiaController createController(SlideViewPager viewPager, int currentIndex, SlideUpHolder slideUpHolder);

        FeedPagerAdapter createAdapter(NorteRiaController controller);

        void onScrollState(int scrollState);

        void onPageSelected(int position);

        void onItemReady(int size, ZalsaViaItem item);

        void trackItem(ZalsaViaItem item, int way, int position);

        void onEmpty();
    }

}
