/*
 * Shows a news article in a web view under a header with its source, a follow button, a like
 * button and share and more menus. registerEventBus has ARouter fill the routing fields, then
 * builds the detail item from the feed item or, for other entry ways, from a pushed item.
 * showDetail then fills the header and loads the page. Taps all go through onClick: like changes
 * are saved to ItemStore, and follow goes through a login step. The follow state is re-read from
 * FollowManager on resume and on account change. The activity joins the account session's
 * listeners in registerEventBus and leaves them in onDestroy.
 */
package com.mi.globalTrendNews.news;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.mi.globalTrendNews.data.beans.NewsDetailItem;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;
import com.mi.globalTrendNews.detail.BaseWebViewActivity;
import com.mi.globalTrendNews.follow.model.data.Source;
import com.mi.globalTrendNews.share.ShareHelper;
import com.mi.globalTrendNews.view.FollowButton;
import com.mi.globalTrendNews.view.LikeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.track.core.event.report.ActivityEnterTracker;
import com.app.news.article.FollowLoginHandler;
import com.app.news.article.FollowStateUpdater;
import com.app.news.article.ItemStore;
import com.app.news.article.presenter.FollowPresenter;
import com.app.news.article.presenter.LikePresenter;
import com.app.news.stats.read.ReadTimer;
import com.app.news.source.VideoResultLauncher;
import com.app.news.dialog.MoreActionDialog;
import com.app.news.dialog.ShareDialog;
import com.app.news.dialog.ShareSheetDialog;
import com.app.news.account.AccountManager;
import com.app.news.account.LoginInfo;
import com.app.news.account.LoginListener;
import com.app.news.image.ImageLoader;
import com.app.news.relation.FollowManager;

import net.api.client.ApiClient;

import base.kit.event.AnalyticsEvent;
import base.kit.event.EventManager;
import base.kit.ui.DensityUtil;

import java.util.Map;

public class NewsDetailActivity extends BaseWebViewActivity implements View.OnClickListener, LikePresenter.View, FollowPresenter.View, AccountManager.Listener {
    public ZalsaViaItem flowItem;
    public int enterWay;
    public boolean fromSourcePage;
    public String channel;
    public String channelId;

    public Map<String, String> shareParams;
    public LikePresenter likePresenter;
    public FollowPresenter followPresenter;
    public ImageView avatarView; // 源头
    public TextView nameView; // 源头文字
    public FollowButton followButton; // 关注按钮
    public LikeView likeView; // 点赞按钮
    public FrameLayout likeContainer; // 点赞按钮
    public NewsDetailItem detailItem;
    public boolean following;
    public ReadTimer readTimer;

    public ShareDialog sharePanel;
    public ShareDialog morePanel;
    /**
     * Passed to the session login on every follow tap, so each tap reuses one handler.
     */
    public LoginListener followListener = new FollowLoginHandler(this);
    /**
     * Set once the web view's negative top margin is applied, so later page loads on the same host
     * do not shift it again.
     */
    public boolean marginAdjusted;

    @Override
    public ViewClient createViewClient() {
        return new NewsWebClient();
    }

    @Override
    public int getPosition() {
        return enterWay;
    }

    @Override
    public String getPageTitle() {
        return "news";
    }

    @Override
    public NewsDetailItem getNewsDetailItem() {
        return detailItem;
    }

    @Override
    public String getChannel() {
        // Returns channelId; the separate channel field is used only for ReadTimer.
        return channelId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        likePresenter = new LikePresenter();
        followPresenter = new FollowPresenter();
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        likeView = (LikeView) findViewById(R.id.view_like);
        followButton = (FollowButton) findViewById(R.id.btn_follow);
        likeContainer = (FrameLayout) findViewById(R.id.fl_like);
        // Back, more and share are wired here but not stored; all seven views share this
        // activity's onClick.
        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        ImageView moreView = (ImageView) findViewById(R.id.btn_more);
        ImageView shareView = (ImageView) findViewById(R.id.iv_share);
        // onDestroy detaches and clears both presenters, relying on them having been created here.
        likePresenter.view = this;
        likePresenter.apiClient = new ApiClient();
        followPresenter.view = this;
        followPresenter.apiClient = new ApiClient();

        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        likeContainer.setOnClickListener(this);
        backView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // Also hides the view with id fl_operator.
        findViewById(R.id.fl_operator).setVisibility(View.GONE);
    }

    public final void initShareParams() {
        // Built at most once and cached; without a detail item it stays null and a later call
        // tries again.
        if (shareParams == null && detailItem != null) {
            shareParams = ShareHelper.createShareParams(this, ShareHelper.buildParams(detailItem));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                onBackPressed();
            }
            break;
            case R.id.iv_avatar:
            case R.id.tv_name: {
                if (detailItem != null) {
                    VideoResultLauncher.openSource(new Source(detailItem.sourceId, detailItem.source, null, detailItem.sourceIcon, following), "news_detail");
                    trackAction("publisher_source");
                }
            }
            break;
            case R.id.fl_like: {
                if (detailItem != null) {
                    if (detailItem != null) {
                        // The like is toggled locally first. With a feed item the new state is
                        // copied to it, saved and posted as a like event with its flag; otherwise
                        // the detail item itself is saved.
                        detailItem.isLiked = !detailItem.isLiked;
                        likeContainer.setBackgroundResource(detailItem.isLiked ? R.drawable.news_like_bac : R.drawable.news_like_cancel_bac);
                        likeView.setLike(detailItem.isLiked);
                        if (flowItem != null) {
                            flowItem.liked = detailItem.isLiked;
                            ItemStore.update(getApplicationContext(), flowItem, false);
                            EventManager.getInstance().dispatcher.post(new AnalyticsEvent("like_action", flowItem.itemFlag, flowItem.liked));
                        } else {
                            ItemStore.update(detailItem);
                        }
                    }
                    // Reports the state after the toggle, so liking sends like and unliking sends
                    // un_like.
                    trackAction(detailItem.isLiked ? "like" : "un_like");
                }
            }
            break;
            case R.id.btn_follow: {
                AccountManager.Session.INSTANCE.login(this, "news_detail", followListener);
                // The action comes from following at the moment of the tap, before the login
                // listener has done anything.
                trackAction(following ? "follow" : "un_follow");
            }
            break;
            case R.id.btn_more: {
                if (detailItem != null) {
                    // Created and bound to flowItem and detailItem only once; later detail changes
                    // do not rebind it.
                    if (morePanel == null) {
                        MoreActionDialog moreDialog = new MoreActionDialog();
                        moreDialog.bind(flowItem, detailItem, null, -1, null);
                        morePanel = moreDialog;
                    }
                    initShareParams();
                    morePanel.show(getSupportFragmentManager(), shareParams);
                }
                // Tracked even when there is no detail item and no menu opens; the same holds for
                // share.
                trackAction("more_action");
            }
            break;
            case R.id.iv_share: {
                if (detailItem != null) {
                    if (sharePanel == null) {
                        sharePanel = new ShareSheetDialog();
                    }
                    initShareParams();
                    sharePanel.show(getSupportFragmentManager(), shareParams);
                }
                trackAction("share");
            }
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void registerEventBus() {
        // Must run first: the injected enterWay and flowItem decide the branch below.
        ARouter.getInstance().inject(this);
        AccountManager.Session.INSTANCE.listeners.add(this);
        // Entry way 0 needs a feed item. Without one the activity backs out and returns early,
        // leaving readTimer null, which onStart and onStop check for.
        if (enterWay == 0) {
            if (flowItem == null) {
                onBackPressed();
                return;
            }
            detailItem = NewsDetailItem.fromFlowItem(flowItem);
            showDetail(detailItem);
        } else {
            setRefreshEnabled(false);
            // Other entry ways read a parcelled detail item. If it is absent, detailItem stays
            // null and the error view shows, but the entry is still tracked.
            NewsDetailItem pushItem = getIntent().getParcelableExtra("push_news_detail");
            if (pushItem == null) {
                showNetError();
            } else {
                showDetail(pushItem);
            }
            ActivityEnterTracker.trackEnter(this, enterWay);
        }
        // Built after the branch so it gets the item showDetail stored, or null after a network
        // error.
        readTimer = new ReadTimer(detailItem, flowItem, false, fromSourcePage, channel);
    }

    @Override
    public void onDestroy() {
        AccountManager.Session.INSTANCE.listeners.remove(this);

        likePresenter.detachView(this);
        likePresenter.view = null;

        followPresenter.detachView(this);
        followPresenter.view = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (detailItem != null && !TextUtils.isEmpty(detailItem.sourceId)) {
            // Re-read each time the page comes back to the foreground, since the follow state may
            // have changed while it was hidden; items with no sourceId are skipped.
            following = FollowManager.INSTANCE.isFollowing(detailItem.sourceId);
            followButton.setFollowing(following);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A start time of 0 means none has been recorded; an existing start time is kept across
        // onStart calls.
        if (readTimer != null && readTimer.startTime == 0) {
            readTimer.startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (readTimer != null) {
            readTimer.stop();
        }
    }

    @Override
    public void onNetError() {
        showNetError();
    }

    @Override
    public void onError() {
        showNetError();
    }

    @Override
    public void setDetailView(ZalsaViaItem flowItem) {
        showDetail(NewsDetailItem.fromFlowItem(flowItem));
    }

    @Override
    public void onFollowStateChanged(boolean isFollow) {
        // following is stored first. Off the main thread the button update goes to
        // FollowStateUpdater through runOnUiThread, since views may only be touched on the UI
        // thread.
        following = isFollow;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            followButton.setFollowing(isFollow);
        } else {
            runOnUiThread(new FollowStateUpdater(this));
        }
    }

    public final void trackAction(String action) {
        // For example, following true sends follow and false sends unfollow.
        String followState = following ? "follow" : "unfollow";
        ActivityEnterTracker.trackAction(action, detailItem, flowItem, enterWay, followState, fromSourcePage);
    }

    public void showDetail(NewsDetailItem detailItem) {
        // Stored before the null check, so a null item also clears the previous one; the header
        // views below require bindViews to have run.
        this.detailItem = detailItem;
        if (detailItem == null) return;

        if (TextUtils.isEmpty(detailItem.getContentType())) {
            // An empty content type defaults to news.
            detailItem.setContentType("news");
        }

        ImageLoader.load(avatarView, detailItem.sourceIcon, 0);
        nameView.setText(detailItem.source);
        likeView.update(detailItem.likes, detailItem.isLiked);
        likeContainer.setBackgroundResource(detailItem.isLiked ? R.drawable.news_like_bac : R.drawable.bg_detail_btn);
        // For entry way 0 the follow state is left to onResume.
        if (enterWay != 0) {
            following = FollowManager.INSTANCE.isFollowing(detailItem.sourceId);
            followButton.setFollowing(following);
        }
        loadPage(detailItem.url);

        ActivityEnterTracker.trackDetailEnter(detailItem, flowItem, enterWay, fromSourcePage);
    }

    @Override
    public void onFollowRefresh() {
        followButton.setFollowing(following);
    }

    /**
     * Web client that changes the web view only for pages under one fixed host prefix.
     */
    private class NewsWebClient extends ViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // For that host the web view is pulled up by 48dp with a negative top margin once per
            // activity, and made scrollable on every matching page start. The layout params must
            // be CoordinatorLayout params for the cast to hold.
            if(url.startsWith("https://m.dailyhunt.in")) {
                if(!marginAdjusted) {
                    marginAdjusted = true;
                    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) webView.getLayoutParams();
                    lp.setMargins(0, -DensityUtil.dpToPx(48.0F), 0, 0);
                    webView.setLayoutParams(lp);
                }
                webView.setScrollable(true);
            }
        }
    }

    @Override
    public void onAccountChanged(LoginInfo loginInfo) {
        // Same refresh as onResume, run when the logged-in account changes; items with no sourceId
        // are skipped.
        if (detailItem != null && !TextUtils.isEmpty(detailItem.sourceId)) {
            following = FollowManager.INSTANCE.isFollowing(detailItem.sourceId);
            followButton.setFollowing(following);
        }
    }
}
