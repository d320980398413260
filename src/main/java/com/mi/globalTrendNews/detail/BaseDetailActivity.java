/*
 * Base screen for one news detail. It reads the item from the launching Intent and builds the
 * shared chrome (toolbar, title, like and share buttons, view-source link) around a content view
 * that each subclass supplies through createContentView. onCreate calls parseIntent first, then
 * finds the views, then picks the data source by enterWay: with 0 it converts the feed item using
 * NewsDetailItem.fromFlowItem, and otherwise it reads a NewsDetailItem parcel extra. bindDetail
 * fills in missing fields, updates the views, reports the show event and creates the
 * DurationTracker that onStart and onStop then time and report. Back and toolbar-up both leave
 * through exitToHome, which may reopen the home screen before finishing.
 */
package com.mi.globalTrendNews.detail;

import app.common.util.web.UriUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity;
import com.mi.globalTrendNews.channel.ChannelSource;
import com.mi.globalTrendNews.channel.model.ChannelEntry;
import com.mi.globalTrendNews.data.beans.NewsDetailItem;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;
import com.mi.globalTrendNews.home.HomeStyle;
import com.mi.globalTrendNews.presenter.LikeContract;
import com.mi.globalTrendNews.presenter.LikePresenter;
import com.mi.globalTrendNews.router.Navigator;
import com.mi.globalTrendNews.share.ShareHelper;
import com.mi.globalTrendNews.sharing.DefaultSharePanel;
import com.mi.globalTrendNews.sharing.SharePanel;
import com.mi.globalTrendNews.storage.ConfigStorage;
import com.mi.globalTrendNews.storage.LikeStorage;
import com.mi.globalTrendNews.tracking.detail.DurationTracker;
import com.mi.globalTrendNews.view.LikeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.minezo.analytics.event.detail.DetailEventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseDetailActivity extends BaseSwipeBackToolbarActivity implements View.OnClickListener, LikeContract {

    /**
     * Holds the subclass content view. Tapping it toggles fullscreen.
     */
    public FrameLayout contentLayout;
    public FrameLayout bottomLayout;
    /**
     * Tracks the current state, which toggleFullscreen flips on every call.
     */
    public boolean isFullscreen = false;

    public FrameLayout shareLayout;
    public FrameLayout likeLayout;
    public LikeView likeView;
    public TextView titleView;
    public TextView sourceView;

    /**
     * Non-null only when the Intent carried a "data_item" extra. When it is set, like changes are
     * synced through the presenter instead of LikeStorage.
     */
    public ZalsaViaItem flowItem;
    public NewsDetailItem detailItem;

    public String channelId;
    public String newsId;
    /**
     * 0 selects the feed-item path in onCreate. Any other value takes the parcel path and also
     * reports an enter event.
     */
    public int enterWay;
    public boolean fromSourcePage;
    public LikePresenter presenter;

    /**
     * Built once on the first share and then reused.
     */
    public Map<String, String> shareParams;
    public SharePanel shareDialog;
    /**
     * Stays null until bindDetail runs, so onStart and onStop do nothing before a detail is bound.
     */
    public DurationTracker tracker;

    /**
     * Maps the channel id prefix to a channel source and its home tab. Home reopens on that tab
     * and channel only if the id is one of that source's channels. For example, "video_vertical_7"
     * selects Moments if it is listed under "source_moment".
     */
    public static void exitToHome(final Activity context, final String cid, final int enterWay) {
        final boolean isNewHome;
        final String source;
        int mgVersion = HomeStyle.INSTANCE.getVersion();
        // The newer home is used when the HomeStyle version is 1 or less.
        isNewHome = mgVersion <= 1;

        List<ChannelEntry> entrances = new ArrayList<>();
        boolean need = false;
        if (!TextUtils.isEmpty(cid)) {
            if (cid.startsWith("news_")) {
                entrances = ChannelSource.get("source_funny").channels;
                source = "Funny";
            } else if (cid.startsWith("video_vertical_")) {
                entrances = ChannelSource.get("source_moment").channels;
                source = "Moments";
            } else if (cid.startsWith("video_")) {
                entrances = ChannelSource.get("source_video").channels;
                source = "Videos";
            } else {
                source = "";
            }
        } else {
            source = "";
        }
        // For an empty or unrecognised id the list stays empty, so need stays false.
        for (ChannelEntry item: entrances) {
            if (item.channelId.equals(cid)) {
                need = true;
                break;
            }
        }
        final Bundle data = new Bundle();
        data.putInt("enter_way", enterWay);
        final String dspRoute = null;
        final String dspSource = null;
        final String dspLink = null;
        final String customId = null;
        if (!TextUtils.isEmpty(dspRoute)) {
            Navigator.openDeepLink(dspSource, dspRoute, dspLink, customId, enterWay, null);
        } else {
            if (need) {
                if (isNewHome) {
                    data.putString("tabPos", source);
                    data.putString("channelId", cid);
                    Navigator.openHome(data);
                } else {
                    d.c.a.a.d.a_2 homeRoute = d.c.a.a.e.a_2.a().a("/app/newhome");
                    homeRoute.k.putString("tabPos", source);
                    homeRoute.k.putString("channelId", cid);
                    homeRoute.l = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                    homeRoute.a();
                }
            } else {
                // When the channel is not found and the older home style is active, no screen is
                // opened here; the activity only finishes.
                if (isNewHome) {
                    Navigator.openHome(data);
                }
            }
        }
        // Runs on every path, after any home launch has been started.
        context.finish();
    }

    public abstract View createContentView();

    public abstract int getNewsType();

    /**
     * Does nothing until a detail is bound. The panel and its parameters are created on the first
     * call and reused as they are on later calls.
     */
    public void showShareDialog() {
        if (detailItem == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new DefaultSharePanel();
        }
        if (shareParams == null && detailItem != null) {
            shareParams = ShareHelper.getShareParams(this, ShareHelper.toShareInfo(detailItem));
        }
        shareDialog.show(getSupportFragmentManager(), shareParams);
    }

    /**
     * Needs bottomLayout, which onCreate assigns. The toolbar container may be null, so it is
     * checked before its visibility is changed.
     */
    public void toggleFullscreen() {
        isFullscreen = !isFullscreen;
        if (isFullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LinearLayout container = toolbarContainer;
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            bottomLayout.setVisibility(View.GONE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LinearLayout container = toolbarContainer;
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        exitToHome(this, channelId, enterWay);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == likeLayout) {
            if (detailItem != null) {
                detailItem.isLiked = !detailItem.isLiked;
                likeLayout.setBackgroundResource(detailItem.isLiked? R.drawable.news_like_bac : R.drawable.news_like_cancel_bac);
                likeView.setLike(detailItem.isLiked);
                // With a feed item, the new state is copied to it and synced through the presenter
                // so the feed entry matches. Without one, the detail item itself is stored through
                // LikeStorage.
                if (flowItem!=null) {
                    flowItem.isLiked = detailItem.isLiked;
                    presenter.syncLike(getApplicationContext(), flowItem);
                } else {
                    LikeStorage.saveLike(detailItem);
                }
                // Reported after the toggle, so "like" is sent when the new state is liked and
                // "un_like" otherwise.
                DetailEventReporter.reportAction(detailItem.isLiked ? "like" : "un_like",
                        detailItem, flowItem,
                        enterWay, "unfollow", fromSourcePage);
            }
        } else if (v == shareLayout) {
            showShareDialog();
            DetailEventReporter.reportAction("share",
                    detailItem, flowItem,
                    enterWay, "unfollow", fromSourcePage);
        } else if (v == titleView || v == contentLayout) {
            toggleFullscreen();
        } else if (v == sourceView) {
            if (detailItem != null) {
                Navigator.openUrl(detailItem.url, "", "");
            }
        }
        // Click tracking runs for every view, including views that matched no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because the enterWay check below reads the fields this call sets.
        parseIntent(getIntent());
        enableToolbarShadow(false);
        setToolbarBackground(R.color.text_color_black_50alpha);
        enableImmersive(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        bottomLayout = (FrameLayout) findViewById(R.id.detail_bottom);
        likeLayout = (FrameLayout) findViewById(R.id.detail_like_layout);
        likeLayout.setOnClickListener(this);
        likeView = (LikeView) findViewById(R.id.detail_like_view);
        shareLayout = (FrameLayout) findViewById(R.id.detail_share);
        shareLayout.setOnClickListener(this);
        ImageView shareImage = (ImageView) findViewById(R.id.detail_share_img);
        titleView = (TextView) findViewById(R.id.detail_title);
        titleView.setOnClickListener(this);
        sourceView = (TextView) findViewById(R.id.detail_view_source);
        sourceView.setOnClickListener(this);
        contentLayout = (FrameLayout) findViewById(R.id.detail_content);
        // The subclass view is created only after the shared views are found, then added inside
        // contentLayout.
        View content = createContentView();
        contentLayout.addView(content);
        contentLayout.setOnClickListener(this);
        presenter = new LikePresenter(this);

        // The feed path needs a feed item. Without one, the screen leaves at once through
        // exitToHome.
        if (enterWay == 0) {
            if (flowItem == null) {
                onBackPressed();
            } else {
                detailItem = NewsDetailItem.fromFlowItem(flowItem);
                bindDetail(detailItem);
            }
        } else {
            setUpToolbarMore(false);
            // This local variable shadows the field, but bindDetail stores the item into the
            // field.
            NewsDetailItem detailItem = getIntent().getParcelableExtra("push_news_detail");
            if (detailItem == null) {
                // When no item arrived, the stub layout is inflated and bindDetail is not called.
                // detailItem and tracker therefore stay null, and showShareDialog, onStart and
                // onStop check for that.
                ViewStub vs = (ViewStub) findViewById(R.id.detail_net_gardanex);
                if (vs != null) {
                    vs.inflate();
                }
            } else {
                bindDetail(detailItem);
            }
            // Reported on every non-feed entry, whether or not an item arrived.
            DetailEventReporter.reportEnter(this, enterWay);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loader of the presenter that onCreate created.
        presenter.loader.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The start time is set only while it is still 0, so a start time already recorded is
        // kept.
        if (tracker != null && tracker.startTime == 0L) {
            tracker.startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The tracker reports on every stop.
        if (tracker != null) {
            tracker.report();
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_detail;
    }

    public void parseIntent(Intent intent) {
        flowItem = intent.getParcelableExtra("data_item");
        newsId = intent.getStringExtra("newsId");

        // When neither a feed item nor an id is given, newsId is taken from the "newsId" query
        // parameter of the URL in this extra. It stays null if the URL is empty or has no query.
        if (flowItem == null && TextUtils.isEmpty(newsId) && intent.hasExtra("NTeRQWvye18AkPd6G")) {
            String url = intent.getStringExtra("NTeRQWvye18AkPd6G");
            String parsedId = null;
            if (!TextUtils.isEmpty(url)) {
                Map<String, String> query = UriUtils.parseQuery(Uri.parse(url));
                if (query != null) {
                    parsedId = query.get("newsId");
                }
            }
            newsId = parsedId;
        }

        channelId = intent.getStringExtra("channelId");
        // Missing extras fall back to the current field values, which are 0 and false on a fresh
        // instance.
        enterWay = intent.getIntExtra("enter_way", enterWay);
        fromSourcePage = intent.getBooleanExtra("from_source_page", fromSourcePage);
    }

    public void bindDetail(NewsDetailItem item) {
        detailItem = item;
        if (detailItem == null) return;

        // An empty docId is replaced by the id parsed from the Intent.
        if (TextUtils.isEmpty(item.docId)) {
            detailItem.docId = newsId;
        }
        // A missing content type is derived from the subclass news type: 2 gives "altas", 3 gives
        // "gif", and any other value gives "video".
        if (TextUtils.isEmpty(item.getContentType())) {
            String viewType;
            switch (getNewsType()) {
                case 2:
                    viewType = "altas";
                    break;
                case 3:
                    viewType = "gif";
                    break;
                default:
                    viewType = "video";
                    break;
            }
            detailItem.setContentType(viewType);
        }
        setTitle(detailItem.source);
        setTitleColor(R.color.text_color_white_90alpha);
        // The title view is made visible only when there is a title; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(detailItem.title)) {
            titleView.setText(detailItem.title);
            titleView.setVisibility(View.VISIBLE);
        }
        // The source link is shown when any configured string contains the item's cpId as a
        // substring. For example, an entry "cp12" matches cpId "cp1".
        String[] co = ConfigStorage.getViewSourceCpIds();
        for (String item0:
                co) {
            if (item0.contains(detailItem.getCpId())) {
                sourceView.setVisibility(View.VISIBLE);
                break;
            }
        }

        likeView.setLikeData(detailItem.likes, detailItem.isLiked);
        // A liked item gets news_like_bac and any other item gets bg_detail_btn.
        likeLayout.setBackgroundResource(detailItem.isLiked? R.drawable.news_like_bac : R.drawable.bg_detail_btn);
        DetailEventReporter.reportShow(detailItem, flowItem, enterWay, fromSourcePage);

        // The track type comes from the feed item when there is one and is otherwise derived from
        // itemFlag. Track info is "" without a feed item. Each call to bindDetail replaces the
        // tracker.
        tracker = new DurationTracker(detailItem, flowItem,
                flowItem != null ? flowItem.getTrackType() : DetailEventReporter.trackTypeOf(detailItem.itemFlag),
                fromSourcePage, flowItem==null?"": flowItem.trackInfo);
    }
}
