/*
 * Shows one content item as a page in a vertical video pager. onCreate reads the launch extras and
 * creates a ContentDetailPresenter that holds this activity as its view. If the intent carries an
 * item, setDetailView shows it at once; otherwise loadData asks the presenter for it, and the
 * presenter can reach setDetailView, showDetailEmpty and showDetailError through the
 * ContentDetailView interface. setDetailView either hands push and share launches to another
 * screen and finishes, or builds the NorteRiaController, adapter, page listener and gesture
 * handling around a one-item list. The lifecycle methods pass pause, resume, stop and release on
 * to the controller, and each null-checks it because it exists only after an item is shown.
 */
package com.alnevia.video.norteria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.view.VerticalViewPager;

import app.config.ContentDetailPresenter;
import app.main.deeplink.DeepLinkBackHandler;
import app.msgcenter.NotificationReporter;
import app.util.ActivityStack;
import app.util.AppUtilsKt;
import app.util.NetCheckUtils;
import app.norteria.DeleteRequestObserver;
import app.norteria.DoubleTapDetector;
import app.norteria.LayoutReadyListener;
import app.norteria.NorteRiaPagerAdapter;
import app.norteria.TouchForwarder;
import app.norteria.report.NorteRiaDataReportHelper;
import app.download.task.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/video/vertical")
public final class VerticalVideoDetailActivity extends BaseSwipeBackToolbarActivity implements ContentDetailPresenter.ContentDetailView {
    public static final int INITIAL_INDEX = 0;
    /**
     * Launch extra "commentId", passed on to navigateToPopularVideos and used as the controller's
     * commentSource.
     */
    public String commentId;
    /**
     * Defaults to 4 here and again in onCreate when the "content_type" extra is missing; it is
     * sent with newsId in the detail query.
     */
    public int contentType;
    /**
     * Item from the "data_item" extra; when it is present, onCreate shows it and makes no detail
     * query.
     */
    public ZalsaViaItem dataItem;
    /**
     * This one list is passed to both the controller and the pager adapter; setDetailView adds the
     * single shown item to it.
     */
    public final ArrayList<BaseFlowItem> flowItems;
    public final GestureDetector.SimpleOnGestureListener gestureListener;
    /**
     * Lazily created map from view id to view, filled by findViewCached.
     */
    public HashMap viewCache;
    /**
     * Message ids from the "id" extra; they are reported only when the launch source is 1.
     */
    public ArrayList<String> ids;
    /**
     * True between onResume and onPause. setDetailView reads it to resume a controller that was
     * created after the activity had already resumed.
     */
    public boolean isResumed;
    /**
     * Stays null until setDetailView builds it, and stays null for a null item or a push or share
     * launch.
     */
    public NorteRiaController controller;
    public NorteRiaPagerAdapter pagerAdapter;
    public ContentDetailPresenter presenter;
    public final VerticalViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Launch source from the "enter_way" extra, defaulting to 0. onCreate maps 1, 2 and 4 to the
     * channels "push", "share" and "notification"; setDetailView also checks 19.
     */
    public int enterWay3;
    public String newsId;
    public String noticeType;
    public String userId;

    public VerticalVideoDetailActivity() {
        AppMethodBeat.i(33314);
        this.newsId = "";
        this.ids = new ArrayList<>();
        this.contentType = 4;
        this.flowItems = new ArrayList<>();
        this.userId = "";
        // Touch gestures on the pager: a double tap plays the like animation and sends a like, and
        // a confirmed single tap resumes playback.
        this.gestureListener = new DoubleTapDetector() {

            @Override // app.norteria.DoubleTapDetector, android.view.GestureDetector.SimpleOnGestureListener
            public boolean onDoubleTap(MotionEvent motionEvent) {
                VideoPagerItemView curPageView;
                AppMethodBeat.i(33573);
                NorteRiaController norteRiaController = VerticalVideoDetailActivity.this.controller;
                // The like is skipped when there is no controller yet, when the current item is a
                // mock ad, or when the pager has no current page view.
                if (!(norteRiaController == null || norteRiaController.isCurrentMockAd() || (curPageView = ((SlideViewPager) VerticalVideoDetailActivity.this.findViewCached(R.id.viewPager)).getCurPageView()) == null)) {
                    if (isSingleTapAllowed()) {
                        curPageView.getPlayView().playLikeAnimation();
                        norteRiaController.onLikeClick("double_click", motionEvent);
                    }
                }
                // The superclass handler runs on every double tap, whether or not a like was sent,
                // and its result is what gets returned.
                boolean onDoubleTap = super.onDoubleTap(motionEvent);
                AppMethodBeat.o(33573);
                return onDoubleTap;
            }

            @Override // app.norteria.DoubleTapDetector, android.view.GestureDetector.SimpleOnGestureListener
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                NorteRiaController norteRiaController;
                AppMethodBeat.i(33577);
                // The controller is read only after the superclass check passes, so a tap before
                // setDetailView does nothing.
                if (isDoubleTapAllowed() && (norteRiaController = VerticalVideoDetailActivity.this.controller) != null) {
                    norteRiaController.tryResumePlayback();
                }
                boolean onSingleTapConfirmed = super.onSingleTapConfirmed(motionEvent);
                AppMethodBeat.o(33577);
                return onSingleTapConfirmed;
            }
        };
        this.pageChangeListener = new PageScrollListener();
        AppMethodBeat.o(33314);
    }

    /**
     * Leaves the screen when the user pulls past the end of the last page. With the single item
     * that setDetailView shows, the page count is 1, so position 0 is already the last page.
     */
    public final class PageScrollListener extends VerticalViewPager.SimpleOnPageChangeListener {
        PageScrollListener() {
        }

        // Scrolling past the last page goes back home when opened from push or share.
        @Override // com.alnevia.view.VerticalViewPager.OnPageChangeListener, com.alnevia.view.VerticalViewPager.SimpleOnPageChangeListener
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            AppMethodBeat.i(33453);
            VerticalViewPager verticalViewPager = (VerticalViewPager) VerticalVideoDetailActivity.this.findViewCached(R.id.viewPager);
            Intrinsics.checkNotNullExpressionValue(verticalViewPager, "viewPager");
            androidx.viewpager.widget.PagerAdapter adapter = verticalViewPager.getAdapter();
            // A null adapter yields -1, which no position matches. Only the last page, pulled on
            // past its end, can trigger leaving.
            if (position == (adapter != null ? adapter.getCount() - 1 : -1)) {
                SlideViewPager verticalViewPager2 = (SlideViewPager) VerticalVideoDetailActivity.this.findViewCached(R.id.viewPager);
                Intrinsics.checkNotNullExpressionValue(verticalViewPager2, "viewPager");
                // Leaving starts 10 pixels before the pager's bottom offset. For example, with a
                // bottom offset of 200, any offset from 190 pixels up qualifies.
                if (positionOffsetPixels >= verticalViewPager2.getBottomOffset() - 10) {
                    int enterWay = VerticalVideoDetailActivity.this.enterWay3;
                    // Launch sources other than 1 and 2 ignore the overscroll and stay on this
                    // screen.
                    if (enterWay == 1 || enterWay == 2) {
                        AppMethodBeat.i(33340);
                        AppMethodBeat.i(33260);
                        // A push click is reported only for source 1; source 2 goes home without a
                        // report.
                        if (VerticalVideoDetailActivity.this.enterWay3 == 1) {
                            NorteRiaController norteRiaController = VerticalVideoDetailActivity.this.controller;
                            if (norteRiaController != null) {
                                norteRiaController.reportPushClick();
                            }
                        }
                        AppMethodBeat.o(33260);
                        AppMethodBeat.o(33340);
                        // The home screen is opened before this activity finishes.
                        AppUtils.navigateToNewHome();
                        VerticalVideoDetailActivity.this.finish();
                    }
                }
            }
            AppMethodBeat.o(33453);
        }
    }

    @Override // app.config.ContentDetailPresenter.ContentDetailView
    public void showDetailEmpty() {
        AppMethodBeat.i(33302);
        // The empty view and the error view are never left visible together; each of these two
        // methods shows one and hides the other.
        LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.ll_empty);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_empty");
        linearLayout.setVisibility(View.VISIBLE);
        View findViewCached = findViewCached(R.id.loadingError);
        Intrinsics.checkNotNullExpressionValue(findViewCached, "loadingError");
        findViewCached.setVisibility(View.GONE);
        AppMethodBeat.o(33302);
    }

    @Override // app.config.ContentDetailPresenter.ContentDetailView
    public void showDetailError() {
        AppMethodBeat.i(33298);
        View findViewCached = findViewCached(R.id.loadingError);
        Intrinsics.checkNotNullExpressionValue(findViewCached, "loadingError");
        findViewCached.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.ll_empty);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_empty");
        linearLayout.setVisibility(View.GONE);
        AppMethodBeat.o(33298);
    }

    @Override // com.alnevia.BaseSwipeBackToolbarActivity, com.alnevia.BaseActivity
    public int getLayoutResId() {
        return R.layout.activity_vertical_video;
    }

    @Override // com.alnevia.BaseSwipeBackToolbarActivity, com.alnevia.BaseActivity
    public boolean isFullscreen() {
        return true;
    }

    @Override // com.alnevia.BaseSwipeBackToolbarActivity, com.alnevia.BaseActivity
    public void onBackPressed() {
        AppMethodBeat.i(33265);
        // The superclass runs first. After it, source 1 reports a push click, and the back handler
        // then receives the launch source to choose where back leads.
        super.onBackPressed();
        AppMethodBeat.i(33260);
        if (this.enterWay3 == 1) {
            NorteRiaController norteRiaController = this.controller;
            if (norteRiaController != null) {
                norteRiaController.reportPushClick();
            }
        }
        AppMethodBeat.o(33260);
        DeepLinkBackHandler.handleBack(this, this.enterWay3);
        AppMethodBeat.o(33265);
    }

    @Override // com.alnevia.BaseSwipeBackToolbarActivity, androidx.fragment.app.FragmentActivity
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(33232);
        super.onCreate(bundle);
        AppMethodBeat.i(33241);
        AppMethodBeat.i(33255);
        // Sets up the toolbar: light status bar, navigation enabled, and the slide-video back
        // icon.
        setStatusBarDarkMode(false);
        setNavigationEnabled(true);
        this.toolbar.setNavigationIcon(R.drawable.slide_video_back_icon);
        AppMethodBeat.o(33255);
        Intent intent = getIntent();
        AppMethodBeat.i(33247);
        // The presenter is created before the extras are read because its channelId is set from
        // them. It must also exist before loadData, which otherwise would skip the query.
        this.presenter = new ContentDetailPresenter();
        ContentDetailPresenter contentDetailPresenter = this.presenter;
        if (contentDetailPresenter != null) {
            contentDetailPresenter.view = this;
        }
        // Stays empty when there is no intent or when the launch source is anything other than 1,
        // 2 or 4.
        String channel = "";
        if (intent != null) {
            this.enterWay3 = intent.getIntExtra("enter_way", 0);
            String stringExtra = intent.getStringExtra("newsId");
            if (stringExtra != null) {
                Intrinsics.checkNotNullExpressionValue(stringExtra, "it");
                this.newsId = stringExtra;
            }
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("id");
            if (stringArrayListExtra != null) {
                Intrinsics.checkNotNullExpressionValue(stringArrayListExtra, "it");
                this.ids = stringArrayListExtra;
            }
            this.contentType = intent.getIntExtra("content_type", 4);
            ZalsaViaItem zalsaViaItem = (ZalsaViaItem) intent.getParcelableExtra("data_item");
            if (zalsaViaItem != null) {
                this.dataItem = zalsaViaItem;
            }
            this.commentId = intent.getStringExtra("commentId");
            this.noticeType = intent.getStringExtra("noticeType");
            // Example mapping: enter_way 2 gives channel "share", and that value goes to the
            // presenter and to bindChannel for a preloaded item.
            int enterWay = this.enterWay3;
            if (enterWay != 1) {
                if (enterWay != 2) {
                    if (enterWay == 4) {
                        channel = "notification";
                    }
                } else {
                    channel = "share";
                }
            } else {
                channel = "push";
            }
            ContentDetailPresenter contentDetailPresenter2 = this.presenter;
            if (contentDetailPresenter2 != null) {
                contentDetailPresenter2.channelId = channel;
            }
        }
        // A preloaded item is bound to the channel and shown directly; without one, the detail is
        // fetched through loadData.
        ZalsaViaItem zalsaViaItem2 = this.dataItem;
        if (zalsaViaItem2 != null) {
            zalsaViaItem2.bindChannel(channel, channel);
            setDetailView(this.dataItem);
        } else {
            loadData();
        }
        AppMethodBeat.o(33247);
        // Tapping the error view retries the same query.
        findViewCached(R.id.loadingError).setOnClickListener(v -> loadData());
        AppMethodBeat.o(33241);
        AppMethodBeat.i(33308);
        // Observes the "click_delete" event channel with this activity as lifecycle owner, handing
        // each event to a DeleteRequestObserver built on this activity.
        common.core.event.EventBus.get().channel("click_delete").observe(this, new DeleteRequestObserver(this));
        AppMethodBeat.o(33308);
        AppMethodBeat.o(33232);
    }

    @Override // com.alnevia.BaseSwipeBackToolbarActivity, com.alnevia.BaseActivity
    public void onDestroy() {
        AppMethodBeat.i(33281);
        super.onDestroy();
        // Clears the presenter's back-reference to this activity that onCreate set, after
        // detaching it.
        ContentDetailPresenter contentDetailPresenter = this.presenter;
        if (contentDetailPresenter != null) {
            contentDetailPresenter.detachView(this);
            contentDetailPresenter.view = null;
        }
        // Frees what the controller holds; this is skipped when no item was ever shown.
        NorteRiaController norteRiaController = this.controller;
        if (norteRiaController != null) {
            norteRiaController.release();
        }
        AppMethodBeat.o(33281);
    }

    @Override // com.alnevia.BaseSwipeBackToolbarActivity, com.alnevia.BaseActivity, androidx.fragment.app.FragmentActivity
    public void onPause() {
        AppMethodBeat.i(33276);
        super.onPause();
        // Cleared before pausing the controller so that an item arriving while paused is not
        // resumed by setDetailView.
        this.isResumed = false;
        NorteRiaController norteRiaController = this.controller;
        if (norteRiaController != null) {
            norteRiaController.pause();
        }
        AppMethodBeat.o(33276);
    }

    @Override // com.alnevia.BaseSwipeBackToolbarActivity, com.alnevia.BaseActivity, androidx.fragment.app.FragmentActivity
    public void onResume() {
        AppMethodBeat.i(33273);
        super.onResume();
        // Set before resuming any controller; setDetailView reads it if the item arrives later.
        this.isResumed = true;
        NorteRiaController norteRiaController = this.controller;
        if (norteRiaController != null) {
            norteRiaController.resume();
        }
        AppMethodBeat.o(33273);
    }

    @Override // com.alnevia.BaseSwipeBackToolbarActivity, com.alnevia.BaseActivity, androidx.fragment.app.FragmentActivity
    public void onStart() {
        AppMethodBeat.i(33268);
        super.onStart();
        AppMethodBeat.o(33268);
    }

    @Override // com.alnevia.BaseSwipeBackToolbarActivity, com.alnevia.BaseActivity, androidx.fragment.app.FragmentActivity
    public void onStop() {
        AppMethodBeat.i(33278);
        super.onStop();
        NorteRiaController norteRiaController = this.controller;
        if (norteRiaController != null) {
            // Only the controller's stop hook runs here; its release is left to onDestroy.
            norteRiaController.onStop();
        }
        AppMethodBeat.o(33278);
    }

    @Override // com.alnevia.BaseSwipeBackToolbarActivity, com.alnevia.BaseActivity, android.app.Activity
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Looks up each id with findViewById only once per found view. A null result is stored too,
     * but get then returns null, so the next call tries findViewById again.
     */
    public View findViewCached(int id) {
        AppMethodBeat.i(33344);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        AppMethodBeat.o(33344);
        return view;
    }

    @Override // app.config.ContentDetailPresenter.ContentDetailView
    public void setDetailView(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(33287);
        // A null item skips all setup but still reaches the push message report at the end.
        if (zalsaViaItem != null) {
            // Inherited launch source; push and share openings are handed off and this screen closes.
            int enterWay = this.enterWay3;
            // Push and share launches never show the pager here: a valid item goes to the
            // popular-videos screen with commentId and noticeType, and this activity finishes
            // either way.
            if (enterWay == 1 || enterWay == 2) {
                if (ZalsaViaItem.isItemValidate(zalsaViaItem)) {
                    AppUtils.navigateToPopularVideos(zalsaViaItem, this.commentId, this.noticeType);
                } else {
                    AppUtilsKt.showShortToastRes(R.string.video_removed);
                    ActivityStack companion = ActivityStack.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(companion, "ActivityStackManager.getInstance()");
                    Stack<Activity> activities = companion.activities;
                    // For an invalid item, if this activity is the only one on the activity stack,
                    // home is opened before finishing.
                    if (activities != null && activities.size() == 1) {
                        AppUtils.navigateToDefaultNewHome();
                    }
                }
                finish();
            } else {
                // Source 19 appends one tag key and a type of 0 together, keeping the tagKeys and
                // tagTypes lists the same length.
                if (this.enterWay3 == 19) {
                    List<String> list = zalsaViaItem.tagKeys;
                    if (list != null) {
                        list.add("yyyy_duet_");
                    }
                    List<Integer> tagTypes = zalsaViaItem.tagTypes;
                    if (tagTypes != null) {
                        tagTypes.add(0);
                    }
                }
                String userId = zalsaViaItem.userId;
                Intrinsics.checkNotNullExpressionValue(userId, "it.userId");
                this.userId = userId;
                // The list now holds exactly one item when setDetailView is called once, so the
                // adapter shows one page.
                this.flowItems.add(zalsaViaItem);
                NorteRiaDataReportHelper.reportDetailPageShow(zalsaViaItem, this.enterWay3, 3, 0);
                AppMethodBeat.i(33291);
                // The controller gets this activity, the pager, start index 0, the shared item
                // list and the source "msgCenter"; its entry type and comment source are set right
                // after.
                NorteRiaController norteRiaController = new NorteRiaController(this, (SlideViewPager) findViewCached(R.id.viewPager), 0, this.flowItems, null, "msgCenter", null, this);
                this.controller = norteRiaController;
                norteRiaController.enterType = this.enterWay3;
                norteRiaController.commentSource = this.commentId;
                ArrayList<BaseFlowItem> arrayList = this.flowItems;
                this.pagerAdapter = new NorteRiaPagerAdapter(this, norteRiaController, arrayList, 3);
                // When the item comes from the query after onResume has already run, this is the
                // only resume call the new controller receives.
                if (this.isResumed) {
                    NorteRiaController norteRiaController2 = this.controller;
                    if (norteRiaController2 != null) {
                        norteRiaController2.resume();
                    }
                }
                VerticalViewPager verticalViewPager = (VerticalViewPager) findViewCached(R.id.viewPager);
                Intrinsics.checkNotNullExpressionValue(verticalViewPager, "viewPager");
                // The adapter is attached only after the controller exists, because the adapter
                // was built around it.
                verticalViewPager.setAdapter(this.pagerAdapter);
                ((VerticalViewPager) findViewCached(R.id.viewPager)).addOnPageChangeListener(this.pageChangeListener);
                ViewGroup viewGroup2 = this.baseRoot;
                Intrinsics.checkNotNullExpressionValue(viewGroup2, "mRootView");
                ((VerticalViewPager) findViewCached(R.id.viewPager)).setOnTouchListener(new TouchForwarder(new GestureDetector(viewGroup2.getContext(), this.gestureListener)));
                AppMethodBeat.i(33296);
                VerticalViewPager verticalViewPager2 = (VerticalViewPager) findViewCached(R.id.viewPager);
                Intrinsics.checkNotNullExpressionValue(verticalViewPager2, "viewPager");
                // A LayoutReadyListener on this activity is registered for global layout passes of
                // the pager.
                verticalViewPager2.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
                AppMethodBeat.o(33296);
                AppMethodBeat.o(33291);
            }
        }
        // This runs for every call with source 1, including a null item and the cases that have
        // already called finish.
        if (this.enterWay3 == 1) {
            NotificationReporter notificationReporter = NotificationReporter.INSTANCE;
            ArrayList<String> msgIds = this.ids;
            // The reporter must be non-null, and the message-id list is checked non-null before
            // reportMessages gets the ids with the fixed arguments shown.
            Objects.requireNonNull(notificationReporter);
            AppMethodBeat.i(44545);
            Intrinsics.checkNotNullParameter(msgIds, "msgIds");
            NotificationReporter.reportMessages(notificationReporter, "3", msgIds, null, 4);
            AppMethodBeat.o(44545);
        }
        AppMethodBeat.o(33287);
    }

    public final void loadData() {
        AppMethodBeat.i(33253);
        // Queries only when NetCheckUtils.isWifi() returns true. Otherwise the user sees a
        // no-network toast and the error view, and nothing is queried.
        if (NetCheckUtils.isWifi()) {
            ContentDetailPresenter contentDetailPresenter = this.presenter;
            if (contentDetailPresenter != null) {
                contentDetailPresenter.queryNewsDetail(this.newsId, this.contentType);
            }
            // Both status views are hidden as soon as the query is sent. They stay hidden unless
            // showDetailEmpty or showDetailError is called later.
            View findViewCached = findViewCached(R.id.loadingError);
            Intrinsics.checkNotNullExpressionValue(findViewCached, "loadingError");
            findViewCached.setVisibility(View.GONE);
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.ll_empty);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_empty");
            linearLayout.setVisibility(View.GONE);
        } else {
            AppUtilsKt.showShortToastRes(R.string.no_network);
            showDetailError();
        }
        AppMethodBeat.o(33253);
    }
}
