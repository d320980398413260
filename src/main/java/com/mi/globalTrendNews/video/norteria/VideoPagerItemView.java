/*
 * Drives one full-screen page of a vertical video pager. The host VideoPresenter creates the page,
 * bindItem fills its views from a ZalsaViaItem, and the attach and detach hooks connect it to the
 * event bus, the detail presenter and the player. Taps on like, follow, comment, share, download
 * and tag views arrive in onClick, which changes the shared newsItem and reports analytics through
 * trackClick. Comments and music info load asynchronously through CommentLoader and MusicLoader,
 * whose weakly held callbacks write back into mCommentList, the comment adapter and newsItem.
 * release tears down the player, animations and loaders when the page is discarded.
 */
package com.mi.globalTrendNews.video.norteria;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.mi.globalTrendNews.comment.data.CommentItem;
import com.mi.globalTrendNews.comment.view.AutoScrollRecyclerView;
import com.mi.globalTrendNews.comment.view.ScrollCommentItemView;
import com.mi.globalTrendNews.comment.view.ScrollSpeedLinearLayoutManager;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;
import com.alnevia.homepage.HomePageActivity;
import com.mi.globalTrendNews.share.ShareHelper;
import com.mi.globalTrendNews.view.AspectRatioImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import lib.media.core.video.util.RequestUtils;
import lib.news.core.BaseDialogFragment;
import lib.news.core.account.AccountInfo;
import lib.news.core.account.TrendNewsAccountManager;
import lib.news.core.avatar.AvatarLoader;
import lib.news.core.comment.CommentType;
import lib.news.core.comment.adapter.CommentAdapter;
import lib.news.core.comment.data.CommentDataList;
import lib.news.core.comment.data.CommentLoader;
import lib.news.core.common.PermissionUtils;
import lib.news.core.config.ConfigProvider;
import lib.news.core.data.loader.DataLoader;
import lib.news.core.detail.AppSwitch;
import lib.news.core.detail.DetailReporter;
import lib.news.core.detail.LikeRecords;
import lib.news.core.detail.presenter.VideoDetailPresenter;
import lib.news.core.device.DeviceInfoProvider;
import lib.news.core.follow.FollowManager;
import lib.news.core.popular.PopularManager;
import lib.news.core.report.ContentInfo;
import lib.news.core.report.LoginManager;
import lib.news.core.report.ReportEvent;
import lib.news.core.report.ReportExtras;
import lib.news.core.share.ReportCache;
import lib.news.core.share.ShareDialog;
import lib.news.core.share.ShareSettings;
import lib.news.core.share.VideoShareDialog;
import lib.news.core.util.AudioUtils;
import lib.news.core.util.CubicBezierInterpolator;
import lib.news.core.util.ImageLoader;
import lib.news.core.util.MainHandler;
import lib.news.core.util.NetworkUtils;
import lib.news.core.util.WebLauncher;
import lib.news.core.video.edit.MusicPlayerHolder;
import lib.news.core.video.edit.effect.EffectTagInfo;
import lib.news.core.video.edit.effect.EffectTagList;
import lib.news.core.video.edit.effect.music.MusicLoader;
import lib.news.core.video.edit.effect.music.model.MusicResource;
import lib.news.core.video.edit.tag.span.TagSpanInfo;
import lib.news.core.video.slide.AutoScrollListener;
import lib.news.core.video.slide.BottomSpaceRunnable;
import lib.news.core.video.slide.CommentAdapterListener;
import lib.news.core.video.slide.CommentEventSubscriber;
import lib.news.core.video.slide.DangerousLayoutRunnable;
import lib.news.core.video.slide.FollowFailCallback;
import lib.news.core.video.slide.FollowLoginCallback;
import lib.news.core.video.slide.FollowSuccessCallback;
import lib.news.core.video.slide.HideAnimatorListener;
import lib.news.core.video.slide.LikeAnimationListener;
import lib.news.core.video.slide.PlayerEventAdapter;
import lib.news.core.video.slide.ResetLikeRunnable;
import lib.news.core.video.slide.ScrollToTopRunnable;
import lib.news.core.video.slide.ShareDismissListener;
import lib.news.core.video.slide.ShowAnimatorListener;
import lib.news.core.video.slide.TagClickSpan;
import lib.news.core.video.slide.ToPopularCallback;
import lib.news.core.video.slide.TopCommentRotator;
import lib.news.core.video.slide.UnlikeAnimationListener;
import lib.news.core.video.slide.VideoHandlerCallback;
import lib.news.core.video.slide.VideoItemHolder;
import lib.news.core.video.slide.VideoPresenter;
import lib.news.core.video.verify.NotVerifiedHelper;
import lib.player.core.PlayerEventListener;

import base.common.event.EventBus;
import base.common.event.EventSubscriber;
import base.common.event.RxEvent;
import base.common.log.Logger;
import base.common.net.error.LoadException;
import base.common.util.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import miui.common.view.VideoLoadingView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 竖屏播放页 详情页
 */
@SuppressLint("ViewConstructor")
public class VideoPagerItemView extends RelativeLayout implements View.OnClickListener, VideoDetailPresenter.Callback, BaseDialogFragment.Callback {
    private static final String TAG = "VideoPagerItemView";

    // 点赞后再等一会儿显示服务器返回的赞数
    private static final int HANDLE_POST_LIKE = 1;

    public Activity mActivity;
    /**
     * Host presenter shared with the pager. This view reads enterWay, fromUserPage, ownerId,
     * notifyCommentId, currentItem, viewPager and playView from it, and clears needRefreshDetail
     * once a detail reply has been applied.
     */
    public VideoPresenter mPageHost;

    public AspectRatioImageView mCoverView;
    public FrameLayout mCoverLayout;
    public ImageView mAvatarView;
    public ImageView mRankImg;
    public FrameLayout mAvatarLayout;
    public FrameLayout mLikeLayout;
    public ImageView mLikeIconView;
    public LottieAnimationView mLikeIconAnimation;
    public LottieAnimationView mUnLikeIconAnimation;
    public TextView mLikeCountTv;
    public TextView mCommentCountTv;
    public TextView mShareTv;
    public ImageView mShareIcon;
    public TextView mDownloadTv;
    public VideoLoadingView mLoadingView;
    public ProgressBar mProgressBar;
    public TextView mLocation;
    public TextView mSpecialTypeName;
    public TextView mToPopular;
    public ImageView mBtnFollow;
    public Space mBottomSpace;
    public SlidePlayView mPlayView;
    public TextView mNotVerifiedText;

    /**
     * Auto-scrolling list of best comments. mTopComments and its anchor show the rotating
     * top-comment header, and mTopCommentAdapter is non-null only after CommentLoadCallback has
     * found top comments.
     */
    public AutoScrollRecyclerView mCommentRecyclerView;
    public CommentAdapter mCommentAdapter;
    public ScrollCommentItemView mTopComments;
    public ViewGroup mTopCommentsAnchor;
    public TopCommentRotator mTopCommentAdapter;

    // data
    public EffectTagInfo locationInfo;
    /**
     * Item bound by bindItem. Several methods check it for null first, and others assume bindItem
     * has already run.
     */
    public ZalsaViaItem newsItem;

    public LinearLayout mBottomPanel;
    public LinearLayout mBottomEndPanel;
    public RelativeLayout mDangerousLayout;

    /**
     * Makes the cover layout visible again and stops any running share-icon animator sets.
     * hideVideoView is its counterpart and sets the cover layout GONE.
     */
    public void showLikeIcons() {
        mCoverLayout.setVisibility(VISIBLE);
        cancelAnimations();
    }

    public FrameLayout mRankLayout;
    public TextView mRankTag;

    public interface OnRemovedListener {
        void onRemoved(ZalsaViaItem item);
    }

    public OnRemovedListener mOnRemovedListener;

    /**
     * Share targets are collected in the constructor from installed and enabled packages.
     * updateShareIcon picks among them in this order: the entry matched by the fixed package
     * literal, then the last-used package from ShareSettings, then the first entry of mShareApps.
     */
    public ApplicationInfo mWhatsapp;
    public boolean mHasWhatsapp = false;
    public ApplicationInfo mPreferredShareApp;
    public boolean mHasPreferredApp = false;
    public List<ApplicationInfo> mShareApps = new ArrayList<ApplicationInfo>();
    /**
     * The dialog currently shown by shareContent. It is dismissed before a new one is created and
     * again on detach, so at most one is tracked here.
     */
    public ShareDialog mShareDialog;

    /**
     * Detail presenter. Its callback and disposable container are set in onAttachedToWindow, and
     * it is detached in onDetachedFromWindow; its replies arrive in setDetailView.
     */
    public VideoDetailPresenter mLikeHelper;

    public AnimatorSet mShowAnimator;
    public AnimatorSet mHideAnimator;
    /**
     * Appeal text with tinted tail characters. It is built once by updateVerifyState and reused on
     * later calls.
     */
    public SpannableStringBuilder mAppealText;
    public View mVerifyingView;
    public View mNotVerifiedView;

    /**
     * Effect key derived in bindItem from the tag-key JSON array. setMusicInfo accepts a loaded
     * resource only when its key still equals this value.
     */
    public String mEffectKey;
    /**
     * Comment list recreated on every bind. It is handed to showCommentDialog, merged with loaded
     * comments and told the follow state by updateFollowButton.
     */
    public CommentDataList mCommentList;
    /**
     * Key of the tag shown in mSpecialTypeName, or null when no special tag applies. onClick uses
     * it to pick between the collage page and the tag page.
     */
    public String mSpecialType;
    public String mTagName = "";

    /**
     * Visibility the progress bar returns to when the loading view hides.
     * setProgressViewVisibility writes it and setLoadingViewVisibility reads it.
     */
    public int mProgressVisibility = View.GONE;

    /**
     * Set by pauseCommentScroll and cleared by resumeCommentScroll. Host pause and resume, and
     * showBottomPanels, change auto scroll only while this flag is true and the list is visible.
     */
    public boolean isCommentPause = false;

    /**
     * Music load in flight. It is non-null only between loadComments and the end of
     * CoverMusicCallback, which is why loadComments refuses to start a second load.
     */
    public MusicLoader mMusicLoader;
    public CommentLoader mCommentLoader; //评论加载器

    /**
     * Handle of the event-bus subscription made on attach. It is disposed on detach and by
     * releaseMusicCallback.
     */
    public e.b.b.b_2 mSubscription;
    /**
     * Elapsed-realtime timestamp shared by like and download taps. A second tap on either within
     * 300 ms of it is ignored.
     */
    public long mLastClickTime;

    public boolean mLiked = false;
    /**
     * Helper objects created with this view. The subscriber is attached to the bus on attach, and
     * the player listener is added to mPlayView on attach and removed on detach.
     */
    public EventSubscriber<RxEvent> mCommentEventSubscriber = new CommentEventSubscriber(this);
    public PlayerEventListener mPlayerEventListener = new PlayerEventAdapter(this);
    /**
     * Receives the delayed HANDLE_POST_LIKE messages posted by setLiked, each carrying the click
     * position string.
     */
    public Handler mHandler = new VideoHandlerCallback(this);
    public ConfigProvider.Config mConfig = ConfigProvider.getConfig();

    /**
     * Collects share targets before inflating, so the updateShareIcon call at the end of
     * construction can already see them. A package is kept only when ShareHelper returns its
     * ApplicationInfo and DisplayUtils reports it enabled.
     */
    public VideoPagerItemView(Activity activity, VideoPresenter pagerHost) {
        super(activity);
        mActivity = activity;
        mPageHost = pagerHost;
        String[] packs = ShareHelper.MAIN_SHARE_PACKAGES;
        PackageManager manager = mActivity.getPackageManager();
        // Package last used for sharing. When it matches an enabled candidate, that candidate
        // becomes the preferred share app.
        final String lastUserContactApps = ShareSettings.getLastSharePackage();
        for (String pack : packs) {
            ApplicationInfo info = ShareHelper.getApplicationInfo(manager, pack);
            if (info == null) {
                continue;
            }
            if (DisplayUtils.isPackageEnabled(mActivity, pack)) {
                mShareApps.add(info);
                if (TextUtils.equals(pack, "com.whatsapp")) {
                    mWhatsapp = info;
                    mHasWhatsapp = true;
                }
                if (TextUtils.equals(lastUserContactApps, pack)) {
                    mPreferredShareApp = info;
                    mHasPreferredApp = true;
                }
            }
        }
        // Inflates the layout into this view itself. Every findViewById below depends on the ids
        // of this layout.
        RelativeLayout.inflate(activity, R.layout.slide_video_pager_item, this);
        mCoverView = (AspectRatioImageView) findViewById(R.id.cover);
        mCoverLayout = (FrameLayout) findViewById(R.id.cover_layout);
        mAvatarView = (ImageView) findViewById(R.id.avatar);
        mRankImg = (ImageView) findViewById(R.id.iv_rank_img);
        mAvatarLayout = (FrameLayout) findViewById(R.id.layout_avatar);
        mLikeLayout = (FrameLayout) findViewById(R.id.like_layout);
        mLikeIconView = (ImageView) findViewById(R.id.like_tv);
        mLikeIconAnimation = (LottieAnimationView) findViewById(R.id.like_tv_animation);
        mUnLikeIconAnimation = (LottieAnimationView) findViewById(R.id.unlike_tv_animation);
        mLikeCountTv = (TextView) findViewById(R.id.like_count_tv);
        mCommentCountTv = (TextView) findViewById(R.id.comment_count_tv);
        mTopComments = (ScrollCommentItemView) findViewById(R.id.top_comments);
        mTopCommentsAnchor = (ViewGroup) findViewById(R.id.layout_top_comments);
        if (!AppSwitch.isCommentEnabled()) {
            mCommentCountTv.setVisibility(GONE);
        }
        mShareIcon = (ImageView) findViewById(R.id.share_iv);
        mShareTv = (TextView) findViewById(R.id.share_tv);
        mDownloadTv = (TextView) findViewById(R.id.download_tv);
        mLoadingView = (VideoLoadingView) findViewById(R.id.loading);
        // On API 19 and lower, the loading view and the progress bar both get a 2 dp bottom margin
        // while their other margins are kept.
        if (Build.VERSION.SDK_INT <= 19) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLoadingView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, PermissionUtils.dpToPx(activity, 2));
            mLoadingView.setLayoutParams(layoutParams);
        }
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // setPlayProgress scales a 0..1 fraction against this maximum of 300, so a fraction of 0.5
        // becomes progress 150.
        mProgressBar.setMax(300);
        if (Build.VERSION.SDK_INT <= 19) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mProgressBar.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, PermissionUtils.dpToPx(activity, 2));
            mProgressBar.setLayoutParams(layoutParams);
        }

        mLocation = (TextView) findViewById(R.id.location);
        mSpecialTypeName = (TextView) findViewById(R.id.spacial_type_name);
        mToPopular = findViewById(R.id.to_popular);
        mBtnFollow = (ImageView)findViewById(R.id.btn_follow);
        mBottomSpace = (Space) findViewById(R.id.bottom_space);
        if (mActivity instanceof HomePageActivity) { // 给home页留出底部tab的空间
            mBottomSpace.getLayoutParams().height =
                    getResources().getDimensionPixelOffset(R.dimen.tab_layout_height);
        }
        mPlayView = (SlidePlayView) findViewById(R.id.play_view);
        // One listener, this view's onClick, handles every tappable control, and the switch there
        // dispatches by view id.
        mLikeIconView.setOnClickListener(this);
        mLikeLayout.setOnClickListener(this);
        mCommentCountTv.setOnClickListener(this);
        mShareIcon.setOnClickListener(this);
        mShareTv.setOnClickListener(this);
        mAvatarView.setOnClickListener(this);
        mRankImg.setOnClickListener(this);
        mDownloadTv.setOnClickListener(this);
        mLocation.setOnClickListener(this);
        mSpecialTypeName.setOnClickListener(this);
        mToPopular.setOnClickListener(this);
        mBtnFollow.setOnClickListener(this);
        mCommentRecyclerView = (AutoScrollRecyclerView) findViewById(R.id.rv_comments);
        ScrollSpeedLinearLayoutManager manager1 = new ScrollSpeedLinearLayoutManager(activity);
        mCommentRecyclerView.setLayoutManager(manager1);
        // The adapter's item listener and the auto-scroll listener are helpers bound to this view,
        // so row events and scroll events come back to it.
        mCommentAdapter = new CommentAdapter();
        mCommentAdapter.itemListener = new CommentAdapterListener(this);
        mCommentRecyclerView.setAdapter(mCommentAdapter);


        mCommentRecyclerView.setOnAutoScrollListener(new AutoScrollListener(this));
        mTopComments.setOnClickListener(this);

        // A config flag decides whether the quick comment shortcut is visible. Its two entry
        // points get click listeners in either case.
        findViewById(R.id.comment_shortcut).setVisibility(mConfig.showCommentShortcut ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_add_comment).setOnClickListener(this);
        findViewById(R.id.layout_add_gif).setOnClickListener(this);
        mBottomPanel = (LinearLayout) findViewById(R.id.bottom_panel);
        mBottomEndPanel = (LinearLayout) findViewById(R.id.bottom_end_panel);
        mDangerousLayout = (RelativeLayout) findViewById(R.id.rl_dangerous);
        mLikeHelper = new VideoDetailPresenter();
        // Finish callbacks for the like and unlike Lottie animations are helpers bound to this
        // view.
        mLikeIconAnimation.a(new LikeAnimationListener(this));
        mUnLikeIconAnimation.a(new UnlikeAnimationListener(this));
        // Passing true shows the generic share icon, or the menu icon for an own post, at
        // construction time.
        updateShareIcon(true);
        // Screen height minus any navigation bar is divided by the screen width. For example, 1280
        // px tall with no navigation bar and 960 px wide gives 1.33, which is below 5/3 (about
        // 1.67), so BottomSpaceRunnable is posted on the bottom end panel to run after layout.
        int top = DisplayUtils.hasNavigationBar((Activity) getContext()) ? DisplayUtils.getNavigationBarHeight(getContext()) : 0;
        float screenRatio = (PermissionUtils.getScreenHeight(getContext()) - top) / (float) PermissionUtils.getScreenWidth(getContext());
        if (screenRatio < 5f / 3f) {//4：3屏特殊处理
            mBottomEndPanel.post(new BottomSpaceRunnable(this));
        }
    }

    /**
     * Holds the view only weakly, so a pending request does not keep a discarded page in memory.
     * Each callback returns silently once the view is gone.
     */
    private static class CommentLoadCallback implements CommentLoader.Callback {

        private final WeakReference<VideoPagerItemView> mViewRef;

        @Override
        public void onLoaded(CommentDataList dataList) {
            VideoPagerItemView view = mViewRef.get();
            if (view == null) {
                return;
            }
            // Best comments feed the visible auto-scroll list, and top comments drive the rotating
            // header.
            List<CommentItem> best = dataList.getBestComments(), top = dataList.getTopComments();
            // The comment counter shows the number of top comments plus the count carried by the
            // last best comment. For example, 2 top comments and a last best item with count 15
            // give 17; with no best comments only the top count is used.
            int bestCount = 0, normalCount = top.size();

            view.newsItem.setHasTopComments(top.size() > 0);
            if (!best.isEmpty()) {//精彩评论
                // Best comments are appended to the adapter only when config shows the comment
                // list, but they still add to the count either way.
                if (view.mConfig.showCommentList) {
                    view.mCommentAdapter.comments.addAll(best);
                    view.mCommentAdapter.notifyDataSetChanged();
                }
                CommentItem lastItem = best.get(best.size() - 1);
                bestCount = lastItem.getCount();
            }
            normalCount += bestCount;
            view.newsItem.comments = normalCount;
            // With both flags false, updateLikeCount only redraws the comment counter from
            // newsItem.comments.
            view.updateLikeCount(false, false, 0);

            // When top comments exist, a rotator is created and the list gets the shorter height
            // that leaves room for the header, and the recycler view is marked active. Otherwise
            // the header is hidden and the list keeps its full maximum height. onCommentsChanged
            // picks the same two heights by whether mTopCommentAdapter is set.
            if (!top.isEmpty()) {
                view.mTopCommentsAnchor.setVisibility(View.VISIBLE);
                view.mTopCommentAdapter = new TopCommentRotator(view.mTopComments, top);
                ViewGroup.LayoutParams params = view.mCommentRecyclerView.getLayoutParams();
                params.height = view.getContext().getResources().getDimensionPixelOffset(R.dimen.slide_video_auto_scroll_recycler_view_max_height_when_top_comment_show);
                view.mCommentRecyclerView.setLayoutParams(params);
                view.mCommentRecyclerView.markTaskActive();
            } else {
                view.mTopCommentsAnchor.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = view.mCommentRecyclerView.getLayoutParams();
                params.height = view.getContext().getResources().getDimensionPixelOffset(R.dimen.slide_video_auto_scroll_recycler_view_max_height);
                view.mCommentRecyclerView.setLayoutParams(params);
            }

            // The posted ScrollToTopRunnable runs after this callback returns, so it sees the
            // merge below as well.
            view.refreshCommentList();

            // mCommentList is the list handed to showCommentDialog, so merging here gives the
            // dialog the loaded comments.
            view.mCommentList.merge(dataList, true);

            DetailReporter.reportCommentLoaded(view.newsItem);
        }

        @Override
        public void onFailed(LoadException e) {
            // On failure the list is still refreshed, so the seed entry added in bindItem gets the
            // same refresh a successful load would give.
            Logger.logError(TAG, "requestCommentInfoFromNet error", e);
            VideoPagerItemView view = mViewRef.get();
            if (view == null) {
                return;
            }
            view.refreshCommentList();
        }

        CommentLoadCallback(WeakReference<VideoPagerItemView> ref) {
            mViewRef = ref;
        }
    }

    /**
     * Weakly held callback for MusicLoader. While the view exists it always clears mMusicLoader,
     * so a later loadComments call can start again, and it applies only the first resource of a
     * non-empty result.
     */
    private static class CoverMusicCallback implements DataLoader.DataLoadCallback<MusicResource> {

        private final WeakReference<VideoPagerItemView> mViewRef;

        @Override
        public void onLoaded(List<MusicResource> result) {
            VideoPagerItemView view = mViewRef.get();
            if (view == null) {
                return;
            }
            view.mMusicLoader = null;
            if (result == null || result.isEmpty()) {
                return;
            }
            view.setMusicInfo(result.get(0));
        }

        @Override
        public void onFailed(LoadException e) {
            VideoPagerItemView view = mViewRef.get();
            if (view != null) {
                view.mMusicLoader = null;
            }
            Logger.logWarn("VideoPagerItemView", "VideoDetailMusicDataLoadCallback" + e);
        }

        CoverMusicCallback(WeakReference<VideoPagerItemView> ref) {
            mViewRef = ref;
        }
    }

    /**
     * Counts likes recorded without login, offset by the activity's page size. For example, 5
     * records with pageSize 3 give 5 - 3 + 1 = 3.
     */
    private int getNewLikeCount() {
        return LikeRecords.instance.getCount() - NorteRiaActivity.pageSize + 1;
    }

    /**
     * enterWay 4 on the host selects the notification source. Every other value, or a missing
     * host, reports personal_page.
     */
    private String getNotVerifiedSource() {
        if (mPageHost != null && mPageHost.enterWay == 4) {
            return "notification";
        }
        return "personal_page";
    }

    /**
     * ratio is a percentage of the tab bar height and is applied only inside HomePageActivity. For
     * example, ratio 50 with a 150 px tab height gives 75 px; showBottomPanels passes 100 and
     * hideBottomPanels passes 0.
     */
    private void setBottomSpace(float ratio) {
        if (mActivity instanceof HomePageActivity) {
            mBottomSpace.getLayoutParams().height = (int) (ratio * getResources().getDimensionPixelOffset(
                    R.dimen.tab_layout_height) / 100);
        }
    }

    /**
     * Toggles newsItem.isLiked at once and broadcasts like_action so the UI reacts immediately.
     * When online, the follow-up is deferred one second through HANDLE_POST_LIKE. When offline,
     * ResetLikeRunnable is posted to run after 800 ms.
     */
    private void setLiked(String like) {
        if (NetworkUtils.isConnected()) {
            // Removing any pending message first means quick repeated taps leave only the latest
            // toggle's message queued.
            mHandler.removeMessages(HANDLE_POST_LIKE);
            newsItem.isLiked = !newsItem.isLiked;
            // Logged-out likes are recorded locally by docId, and unlikes remove the record again,
            // so the local count follows the current state.
            if (!TrendNewsAccountManager.Holder.instance.isLoggedIn()) {
                if (newsItem.isLiked) {
                    // 更新不同用户没登录的点赞数量
                    LikeRecords.instance.addRecord(newsItem.docId);
                    // The stored counter is written only while the total is at most 10, and
                    // exactly 10 also shows the login guide. For example, 3 new likes plus 7
                    // stored gives 10 and triggers the guide, while a total of 11 neither prompts
                    // nor stores.
                    int totalLikeCount = getNewLikeCount() + NorteRiaActivity.likeCountWithoutLogin;
                    if(totalLikeCount<=10){
                        if (totalLikeCount == 10) {
                            // 10赞，触发引导登录
                            TrendNewsAccountManager.Holder.instance.showLoginGuide(getContext(), "login_guide",
                                    getResources().getString(R.string.login_guide_msg1), null);
                        }
                        b.b.a.A.b("pref_like_count_without_login", totalLikeCount);

                    }
                } else {
                    LikeRecords.instance.removeRecord(newsItem.docId);
                }
            }

            // 点击后立即显示点赞后的数量和UI
            EventBus.getInstance().bus.a(new RxEvent("like_action", newsItem.docId, newsItem.isLiked));

            // 点赞动画慢慢显示，服务器返回的数字延后显示
            mHandler.sendMessageDelayed(Message.obtain(mHandler, HANDLE_POST_LIKE, like), 1000);
        } else {
            // 网络异常时点赞，显示点赞后的视觉，几百毫秒后，重置点赞状态
            newsItem.isLiked = !newsItem.isLiked;
            EventBus.getInstance().bus.a(new RxEvent("like_action", newsItem.docId, newsItem.isLiked));

            MainHandler.postDelayed(new ResetLikeRunnable(this), 800);
        }
    }

    /**
     * Applies a loaded music resource to newsItem and to the self comment. It does nothing while
     * the activity is finishing or destroyed, for a null resource, or when resource.key no longer
     * equals mEffectKey because the page was rebound to another item.
     */
    private void setMusicInfo(MusicResource resource) {
        Activity activity = (Activity) getContext();
        boolean isDestroyed;
        if (activity.isFinishing()) {
            isDestroyed = true;
        } else {
            isDestroyed = activity.isDestroyed();
        }
        if (isDestroyed) {
            return;
        }
        if (resource == null) {
            return;
        }
        // 视频还在的话，才会设置video上的数据
        if (!TextUtils.equals(resource.key, mEffectKey)) {
            return;
        }
        this.newsItem.extraInfo = resource;
        // 这边要更新评论里 视频评论信息
        CommentItem resultComment = null;
        // Only the first SELF_COMMENT entry gets the music name. If there is none, extraInfo is
        // still set but no update event is sent.
        for (CommentItem comment : mCommentList) {
            if (comment.getType() == CommentType.SELF_COMMENT.getValue()) {
                resultComment = comment;
                break;
            }
        }
        if (resultComment != null) {
            String musicName = resource.getName();
            // Keys containing the original-music marker show just the name, or an empty string
            // when it is null. Other keys show name and artist formatted with Locale.US, for
            // example "Song - Singer".
            if (resource.key.contains("zzz_Music_original")) {
                if (musicName == null) {
                    musicName = "";
                }
            } else {
                musicName = String.format(Locale.US, "%s - %s", resource.getName(), resource.getArtist());
            }
            resultComment.setMusicName(musicName);
            // rx_music_update carries the comment's docId so subscribers can refresh that one
            // entry.
            EventBus.getInstance().bus.a(new RxEvent("rx_music_update", resultComment.getDocId()));
        }
    }

    /**
     * Known package names map to bundled icons. Any other package falls back to its own icon
     * loaded from the PackageManager.
     */
    private void setShareIcon(ApplicationInfo info) {
        Drawable drawable = null;
        switch (info.packageName) {
            case "com.zhiliaoapp.musically":
                drawable = b.b.b.a.a_2.c(mActivity, R.drawable.share_icon_tiktok);
                break;
            case "app.buzz.share":
                drawable = b.b.b.a.a_2.c(mActivity, R.drawable.share_icon_helo);
                break;
            case "com.whatsapp":
                drawable = b.b.b.a.a_2.c(mActivity, R.drawable.share_icon_whatsapp);
                break;
            case "com.facebook.katana":
                drawable = b.b.b.a.a_2.c(mActivity, R.drawable.share_icon_facebook);
                break;
            case "com.instagram.android":
                drawable = b.b.b.a.a_2.c(mActivity, R.drawable.share_icon_instagram);
                break;
            case "in.mohalla.sharechat":
                drawable = b.b.b.a.a_2.c(mActivity, R.drawable.share_icon_sharechat);
                break;
            case "org.telegram.messenger":
                drawable = b.b.b.a.a_2.c(mActivity, R.drawable.share_icon_telegram);
                break;
            default:
                drawable = info.loadIcon(mActivity.getPackageManager());
                break;
        }
        setShareViewIcon(drawable);
    }

    public final void updateShareCount() {
        if (newsItem == null) {
            return;
        }
        // An empty docId shows an empty label instead of a formatted share count.
        String displayShareCount = TextUtils.isEmpty(newsItem.docId) ? "" : PermissionUtils.formatCount(newsItem.shares);
        mShareTv.setText(displayShareCount);
    }

    /**
     * A null drawable hides the share icon instead of leaving an outdated one in place.
     */
    private void setShareViewIcon(Drawable drawable) {
        if (drawable != null) {
            mShareIcon.setImageDrawable(drawable);
            mShareIcon.setVisibility(View.VISIBLE);
        } else {
            mShareIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Scales the share icon from 1 to 0.95 over 650 ms, and hideShareAnimation runs the reverse
     * with the same curve. Both listeners receive this view, and cancelAnimations stops both sets.
     */
    public final void showShareAnimation() {
        mShowAnimator = new AnimatorSet();

        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(mShareIcon, "scaleX", 1f, 0.95f);
        scaleX.setDuration(650);
        scaleX.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 0f));

        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(mShareIcon, "scaleY", 1f, 0.95f);
        scaleY.setDuration(650);
        scaleY.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 0f));

        mShowAnimator.playTogether(scaleX, scaleY);

        mShowAnimator.addListener(new ShowAnimatorListener(this));
        mShowAnimator.start();
    }

    public final void hideShareAnimation() {
        mHideAnimator = new AnimatorSet();

        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(mShareIcon, "scaleX", 0.95f, 1f);
        scaleX.setDuration(650);
        scaleX.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 0f));

        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(mShareIcon, "scaleY", 0.95f, 1f);
        scaleY.setDuration(650);
        scaleY.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 0f));

        mHideAnimator.playTogether(scaleX, scaleY);

        mHideAnimator.addListener(new HideAnimatorListener(this));
        mHideAnimator.start();
    }

    /**
     * Both sets are cancelled, stripped of listeners and nulled, so later show and hide calls
     * build fresh sets. It is called on detach, on release and by showLikeIcons.
     */
    public final void cancelAnimations() {
        if (mShowAnimator != null) {
            mShowAnimator.cancel();
            mShowAnimator.removeAllListeners();
            mShowAnimator = null;
        }
        if (mHideAnimator != null) {
            mHideAnimator.cancel();
            mHideAnimator.removeAllListeners();
            mHideAnimator = null;
        }
    }

    /**
     * The follow button is visible only when the author is unfollowed (followStatus 0) and is not
     * the current user. mCommentList receives the same result through setFollowing, so bindItem
     * must create mCommentList before calling this.
     */
    public final void updateFollowButton() {
        mBtnFollow.setImageResource(R.drawable.ic_follow);
        if (newsItem != null
                && newsItem.followStatus == 0//未关注
                && !TextUtils.equals(newsItem.userId, TrendNewsAccountManager.Holder.instance.getUserId())){//后面是非自己发表
            mBtnFollow.setVisibility(View.VISIBLE);
            mCommentList.setFollowing(false);
        }else{
            mBtnFollow.setVisibility(View.INVISIBLE);
            mCommentList.setFollowing(true);
        }
    }

    /**
     * Detail is refetched only when the host asks for a refresh, the item has status 1, follow
     * changes are pending, or the item is hidden. UGC items are requested with type 4 and others
     * with 0, and the reply arrives in setDetailView.
     */
    public final void requestDetail() {
        if (newsItem != null && (mPageHost.needRefreshDetail || newsItem.status == 1
                || FollowManager.instance.hasPendingChanges() || newsItem.isHidden())) {
            mLikeHelper.requestDetail(newsItem.docId, newsItem.isUgc ? 4 : 0);
        }
    }

    public SlidePlayView getPlayView() {
        return mPlayView;
    }

    /**
     * Disposes any earlier subscription, subscribes again, then wires mLikeHelper to this view
     * with a fresh disposable container. requestDetail must come after this wiring because its
     * reply goes to that callback.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        releaseMusicCallback();
        mSubscription = EventBus.getInstance().bus.b(RxEvent.class).a(mCommentEventSubscriber);
        mLikeHelper.callback = this;
        mLikeHelper.disposables = new e.b.b.a_2();

        requestDetail();
        mPlayView.addPlayerEventListener(mPlayerEventListener);
    }

    /**
     * An own post only broadcasts rx_follow_action and hides the button. For other authors
     * FollowManager performs the follow and reports to FollowSuccessCallback or
     * FollowFailCallback.
     */
    public final void follow() {
        if (newsItem == null) {
            return;
        }

        if (TextUtils.equals(newsItem.userId, TrendNewsAccountManager.Holder.instance.getUserId())) {
            // publish by self
            EventBus.getInstance().bus.a(new RxEvent("rx_follow_action"));
            mBtnFollow.setVisibility(View.INVISIBLE);
        } else {
            FollowManager.instance.follow(newsItem.userId, new FollowSuccessCallback(this),
                    new FollowFailCallback(this));
        }

    }

    /**
     * Dispatches every tap by view id, and with no bound item only the analytics tracking runs.
     * Most branches first call checkAvailable, which shows a toast and blocks actions on deleted
     * items, and then record a click position through trackClick.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (newsItem == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // doublePress is true when this tap comes within 300 ms of mLastClickTime. For example,
        // taps at 1000 ms and 1250 ms count as a double press.
        final long now = SystemClock.elapsedRealtime();
        final boolean doublePress = now - mLastClickTime < 300;
        switch (v.getId()) {
            case R.id.avatar:
            case R.id.iv_rank_img:
            case R.id.user_id:
                if (checkAvailable()) {
                    // From a user page, tapping the author finishes the activity and returns,
                    // instead of opening the same profile again.
                    if (!mPageHost.fromUserPage) {
                        PermissionUtils.openUserPage(newsItem.userId, newsItem.source, newsItem.sourceIcon, newsItem.followStatus, "detail_page");
                        trackClick(v.getId() == R.id.user_id ? "username" : "profile_image");
                    } else {
                        mActivity.finish();
                    }
                }
                break;
            case R.id.btn_follow:
                if (checkAvailable()) {
                    if (newsItem != null && !TextUtils.isEmpty(newsItem.userId)) {
                        if (TrendNewsAccountManager.Holder.instance.isLoggedIn()) {
                            follow();
                        } else {
                            TrendNewsAccountManager.Holder.instance.showLoginGuide(getContext(), "follow_button",
                                    getResources().getString(R.string.login_guide_msg3),
                                    new FollowLoginCallback(this));
                        }
                    }
                    trackClick("follow_button");
                }
                break;
            case R.id.layout_add_gif:
                if (!checkAvailable()) {
                    break;
                }
                mPageHost.showCommentDialog(newsItem, null, mCommentList, null, "quick_gif", false, this);
                trackClick("quick_gif");
                break;
            case R.id.like_tv:
            case R.id.like_layout:
                // A like tap within 300 ms of the last accepted one is dropped, and the timestamp
                // updates only for accepted taps. Unliking works even on deleted items, because
                // checkAvailable is consulted only while the item is not yet liked.
                if (doublePress) {
                    break;
                }
                mLastClickTime = now;
                if (!newsItem.isLiked && !checkAvailable()) {
                    break;
                }
                setLikedAction("like_icon");
                break;
            case R.id.comment_count_tv:
                if (!checkAvailable()) {
                    break;
                }
                // Starts the music load for mEffectKey before opening the dialog, so extraInfo and
                // the self comment can be filled while the dialog is shown.
                loadComments(mEffectKey);
                mPageHost.showCommentDialog(newsItem, null, mCommentList, null, "comment_icon", true, this);
                trackClick("comment_icon");
                break;
            case R.id.tv_add_comment:
                if (!checkAvailable()) {
                    break;
                }
                mPageHost.showCommentDialog(newsItem, null, mCommentList, null, "comment_guide", false, this);
                trackClick("comment_guide");
                break;
            case R.id.share_iv:
            case R.id.share_tv:
                if (!checkAvailable()) {
                    break;
                }
                shareContent(true);
                break;
            case R.id.download_tv:
                if (!checkAvailable()) {
                    break;
                }
                // Download uses the same 300 ms guard. mLastClickTime is updated even when a
                // running task blocks the download with a toast.
                if (doublePress) {
                    break;
                }
                if (MusicPlayerHolder.getInstance().hasRunningTask()) {
                    Toast.makeText(mActivity, R.string.video_upload_error_exist_task, Toast.LENGTH_SHORT).show();
                } else {
                    RequestUtils.startDownload((FragmentActivity) mActivity, newsItem, null, 1);

                    DetailReporter.reportDownload(newsItem);
                }
                mLastClickTime = now;
                break;
            case R.id.spacial_type_name:
                // Collage keys open the collage page and other keys open the tag page, each with
                // its own prefixed position. trackClick then runs a second time with mTagName.
                if (TextUtils.isEmpty(mSpecialType)) {
                    break;
                }
                if (isCollageTag(mSpecialType)) {
                    PermissionUtils.openCollagePage(mSpecialType, "detail", "");
                    trackClick("special_" + mSpecialType);
                } else {
                    PermissionUtils.openTagPage(null, mSpecialType, null, newsItem.lang, 0, null);
                    trackClick("series_" + mSpecialType);
                }
                trackClick(mTagName);
                break;
            case R.id.video_rank_layout:
                //如果是榜单标签的Item, 点击要打开该榜单的URL
                String webUrl = getResources().getString(R.string.video_rank_url);
                WebLauncher.openUrl(webUrl, "detail_page_tag");
                break;
            case R.id.location:
                if (!checkAvailable() || locationInfo == null) {
                    break;
                }
                trackClick("location");
                PermissionUtils.openTagPage(null, locationInfo.key, locationInfo.name, newsItem.lang, 0, null);
                break;

            case R.id.video_not_verified:
                // The appeal dialog opens only when AudioUtils.isSelf accepts the author id, and
                // the dialog and report use the same source label.
                if (newsItem != null && AudioUtils.isSelf(newsItem.userId)) {
                    String source = getNotVerifiedSource();
                    NotVerifiedHelper.showAppealDialog(mActivity, ((AppCompatActivity) mActivity).getSupportFragmentManager(), source, newsItem.docId);
                    NotVerifiedHelper.reportAppealClick(source);
                }
                break;
            case R.id.to_popular:
                PopularManager.togglePopular(
                        getContext(),
                        newsItem,
                        new ToPopularCallback(this),
                        null
                );
                break;
            case R.id.top_comments: {
                // Opens the comment one before currentIndex, wrapped by the list size. For
                // example, currentIndex 3 with 2 top comments gives (3 - 1) % 2 = 0.
                List<CommentItem> topItems = mTopCommentAdapter.comments;
                openComment(topItems.get((mTopCommentAdapter.currentIndex - 1) % topItems.size()));
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onDetachedFromWindow() {
        // Undoes onAttachedToWindow: disposes the bus subscription, detaches the presenter,
        // dismisses any share dialog, then stops the loading view, animations, the player listener
        // and comment auto scroll.
        super.onDetachedFromWindow();
        if (mSubscription != null && !mSubscription.a()) {
            mSubscription.b();
        }
        mLikeHelper.detach(this);
        if (mShareDialog != null) {
            mShareDialog.X();
            mShareDialog = null;
        }

        mLoadingView.j();
        cancelAnimations();
        mPlayView.removePlayerEventListener(mPlayerEventListener);
        mCommentRecyclerView.stopAutoScroll();
    }


    @Override
    public void setDetailView(ZalsaViaItem item) {
        newsItem.likes = item.likes;
        newsItem.isLiked = item.isLiked;
        mPageHost.needRefreshDetail = false;
        updateLikeState(false, false);
        newsItem.docId = item.docId;
        boolean reset = false;
        // A reload is needed when the cached play URL is empty and the server now supplies one, or
        // when status moves from 1 to 2.
        if (TextUtils.isEmpty(newsItem.getPlayUrlCached()) && !TextUtils.isEmpty(item.playUrl)) {
            newsItem.playUrl = item.playUrl;
            reset = true;
        }
        if (newsItem.status == 1 && item.status == 2) {
            reset = true;
        }
        if (reset) {
            ZalsaViaItem currentItem = mPageHost.currentItem;
            // The reload happens only when this item is the host's current item: the current pager
            // slot is reloaded and the host player is reset.
            if (currentItem != null && TextUtils.equals(currentItem.docId, newsItem.docId)) {
                if (mPageHost.viewPager != null) {
                    mPageHost.reloadItem(mPageHost.viewPager.getCurrentItem());
                }
                if (mPageHost.playView != null) {
                    mPageHost.playView.resetPlayer();
                }
            }
        }
        // Verify overlays are redrawn only when the status actually changed.
        if (newsItem.status != item.status) {
            newsItem.status = item.status;
            updateVerifyState();
        }
        // Follow status is always taken from the reply and redrawn.
        newsItem.followStatus = item.followStatus;
        updateFollowButton();
    }

    @Override
    public void onFetchStart() {

    }

    @Override
    public void onFetchEnd() {
    }

    /**
     * Hiding the loading view restores the progress bar to mProgressVisibility, and showing it
     * hides the bar, so the two are never visible together.
     */
    public void setLoadingViewVisibility(int visibility) {
        mLoadingView.setVisibility(visibility);
        if (visibility == View.GONE) {
            mLoadingView.j();
            mProgressBar.setVisibility(mProgressVisibility);
        } else {
            mLoadingView.i();
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public void setOnRemovedListener(OnRemovedListener listener) {
        mOnRemovedListener = listener;
    }

    public void setPlayProgress(float percent) {
        // Ignored while the bar is hidden. On API 24 and later the bar animates to the new value.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            int offset = Build.VERSION.SDK_INT >= 24 ? 1 : 0;
            if (offset > 0) {
                mProgressBar.setProgress((int) (percent * mProgressBar.getMax()), true);
            } else {
                mProgressBar.setProgress((int) (percent * mProgressBar.getMax()));
            }
        }
    }

    public void setProgressViewVisibility(int visibility) {
        mProgressBar.setVisibility(visibility);
        mProgressVisibility = visibility;
    }

    /**
     * Hides and rewinds the comment list and clears the adapter's scroll flags, so auto scroll can
     * start fresh for new data.
     */
    public final void resetCommentList() {
		mCommentRecyclerView.setVisibility(INVISIBLE);
		mCommentRecyclerView.stopAutoScroll();
		mCommentAdapter.scrolledToEnd = false;
		mCommentAdapter.scrollStarted = false;
		mCommentAdapter.notifyDataSetChanged();
		mCommentRecyclerView.scrollToPosition(0);
	}

    /**
     * Posted so ScrollToTopRunnable runs after pending layout. CommentLoadCallback,
     * onCommentsChanged and bindItem all rely on it.
     */
    public final void refreshCommentList() {
        mCommentRecyclerView.post(new ScrollToTopRunnable(this));
    }

    /**
     * Opens the share sheet, but only for items with a share URL. Own posts get a
     * VideoShareDialog; other items get a ReportCache with no preselected position and
     * VideoItemHolder as its action listener.
     */
    public void shareContent(boolean showReport) {
        if (newsItem == null || TextUtils.isEmpty(newsItem.shareUrl)) {
            return;
        }

        String title = TextUtils.isEmpty(newsItem.title) ? getResources().getString(R.string.share_tips_if_ugc_title_empty) : newsItem.title;
        ShareHelper.ShareInfo shareInfo = ShareHelper.createShareInfo(newsItem);
        shareInfo.title = title;
        shareInfo.isSelfCreated = isSelfPost();
        // The collage flag is a substring check on the raw tag-keys string.
        shareInfo.isCollageCreated = newsItem != null && newsItem.videoTagKeys != null
                && newsItem.videoTagKeys.contains("mmmm_collage_");
        Map<String, String> params = ShareHelper.buildShareParams(mActivity, shareInfo);
        params.put("share_config_quote", getResources().getString(R.string.facebook_share_quote));
        // Any previous dialog is dismissed first, so mShareDialog only ever tracks the newest one.
        if (mShareDialog != null) {
            mShareDialog.X();
        }

        String sendTo = getResources().getString(R.string.video_effect_publish_send_to);
        if (isSelfPost()) {
            VideoShareDialog shareDialog = new VideoShareDialog();
            shareDialog.newsItem = newsItem;
            shareDialog.setTitle(sendTo);
            mShareDialog = shareDialog;
        } else {
            ReportCache cache = new ReportCache();
            cache.newsItem = newsItem;
            cache.checkedPosition = -1;
            cache.actionListener = new VideoItemHolder(this);
            cache.setTitle(sendTo);
            mShareDialog = cache;
        }
        mShareDialog.showDialog(((AppCompatActivity) mActivity).getSupportFragmentManager(), params,
                new ShareDismissListener(this));

        // 处理置顶
        boolean top = !newsItem.isTop;
        TrendNewsAccountManager manager = TrendNewsAccountManager.Holder.instance;
        AccountInfo account = manager.accountInfo;
        if (account == null || AudioUtils.isNormalUser(account.role)
                || AudioUtils.isGuestUser(account.role)) {
            Map<String, String> material = new HashMap<String, String>();
            material.put("function", top ? "topping" : "unTopping");
            boolean enableAnpai = AppSwitch.isAnpaiEnabled() && LoginManager.getCurrentUser() != null;
            new ReportEvent("imp_topping_popup", material, null, null, null, null, null, null,
                    false, false, true, enableAnpai, false, false, null).report();
        }
        // showReport picks the click position: more_action when true and share when false. onClick
        // passes true.
        if (showReport) {
            trackClick("more_action");
        } else {
            trackClick("share");
        }
    }

    /**
     * Builds one click_in_detail_page event, marked real time and force-reported, with article
     * params, common content params and extra content info. It returns without reporting for a
     * missing item or an empty position.
     */
    public final void trackClick(String position) {
        ZalsaViaItem item = newsItem;
        int extraPage = mPageHost.enterWay;
        boolean comment = hasComments();
        if (item == null || TextUtils.isEmpty(position)) {
            return;
        }

        Map<String, String> article = new HashMap<String, String>();
        article.put("article_publisher", item.source);
        article.put("position", position);
        article.put("enter_detail_way", RequestUtils.getEnterWay(extraPage));
        article.put("recommend_id", RequestUtils.getRecommendId(item.eid));
        article.put("content_tag", item.videoTagKeys);
        article.put("content_language", item.lang);

        // Content provider and type come from parsing the tag keys. follow_status is always sent
        // as unfollow.
        ContentInfo contentInfo = RequestUtils.getContentInfo(item.videoTagKeys);

        Map<String, String> event = new HashMap<String, String>();
        event.put("content_id", item.docId);
        event.put("content_cp", contentInfo.cp);
        event.put("content_type", contentInfo.type);
        event.put("follow_status", "unfollow");
        event.put("channel", item.channel);

        // Auto play uses the device setting when one exists and otherwise falls back to the app
        // switch. is_featured is 1 when the comment list has top comments.
        article.put("auto_play", (DeviceInfoProvider.Holder.instance.hasAutoPlaySetting() ? DeviceInfoProvider.Holder.instance.isAutoPlayOn()
                : AppSwitch.isAutoPlayEnabled()) ? "on" : "off");
        article.put("is_featured", comment ? "1" : "0");

        Map<String, Object> extra = new HashMap<String, Object>();
        ReportExtras.fillContentInfo(extra, item);
        ReportEvent.ReportEventBuilder builder = new ReportEvent.ReportEventBuilder();
        builder.eventName = "click_in_detail_page";
        builder.addParams(article);
        builder.markRealTime();
        builder.addCommonParams(event);
        builder.addExtraParams(extra);
        builder.forceReport = true;
        builder.contentParams = event;
        builder.build().report();
    }

    /**
     * Loads the music info of the video's effect key.
     **/
    public final void loadComments(String AiKey) {
        // Skips when there is no effect key, when music is already attached to the item, or when a
        // load is in flight. CoverMusicCallback clears mMusicLoader when it finishes, which allows
        // a retry.
        if (TextUtils.isEmpty(AiKey) || newsItem.extraInfo != null || mMusicLoader != null) {
            return;
        }
        mMusicLoader = new MusicLoader(AiKey, false);
        mMusicLoader.load(new CoverMusicCallback(new WeakReference<VideoPagerItemView>(this)));
    }

    /**
     * Stops whichever Lottie animation is currently running.
     */
    public final void stopLottieAnimations() {
        if (mLikeIconAnimation != null && mLikeIconAnimation.n()) {
            mLikeIconAnimation.i();
        }
        if (mUnLikeIconAnimation != null && mUnLikeIconAnimation.n()) {
            mUnLikeIconAnimation.i();
        }
    }

    public boolean isLikeSelected() {
        return mLikeIconView.isSelected();
    }

    public final void updatePopularText() {
        if (PopularManager.isPopular(newsItem)) {
            mToPopular.setText(">> REMOVE FROM POPULAR");
        } else {
            mToPopular.setText(">> MARK AS POPULAR");
        }
    }

    /**
     * Compares the logged-in user with the host's ownerId, not with the item's author, so the
     * result depends on which page opened the pager.
     */
    public final boolean isSelfPost() {
        return TrendNewsAccountManager.Holder.instance.isLoggedIn()
                && TextUtils.equals(mPageHost.ownerId,
                TrendNewsAccountManager.Holder.instance.getUserId());
    }

    public final boolean checkAvailable() {
        // Deleted items (deleteStatus 1) show a toast and return false, and callers then skip the
        // action.
        if (newsItem.deleteStatus == 1) {
            Toast.makeText(mActivity, R.string.video_removed, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    public final void updateDownloadCount() {
        if (newsItem == null) {
            return;
        }
        String displayDownloadCount = TextUtils.isEmpty(newsItem.docId) ? "" : PermissionUtils.formatCount(newsItem.downloads);
        mDownloadTv.setText(displayDownloadCount);
    }

    public final void releaseMusicCallback() {
        // Disposes the bus subscription if it is still active. onAttachedToWindow calls this
        // before subscribing again.
        if (mSubscription != null && !mSubscription.a()) {
            mSubscription.b();
        }
    }

    /**
     * Sets isCommentPause and starts auto scroll if the list is visible. When the host carries a
     * notification comment id, it also starts the music load and opens the comment dialog on that
     * comment.
     */
    public void pauseCommentScroll() {
        isCommentPause = true;
        if (mCommentRecyclerView.getVisibility() == View.VISIBLE) {
            mCommentRecyclerView.startAutoScroll();
        }

        if (!TextUtils.isEmpty(mPageHost.notifyCommentId)) {
			loadComments(mEffectKey);
			mPageHost.showCommentDialog(newsItem, mPageHost.notifyCommentId, mCommentList, null, "notification", false, this);
        }
    }

    public void resumeCommentScroll() {
        isCommentPause = false;
        mCommentRecyclerView.stopAutoScroll();
    }

    /**
     * While isCommentPause holds and the list is visible, host resume stops auto scroll and host
     * pause starts it.
     */
    public void onHostResumed() {
        if (isCommentPause && mCommentRecyclerView.getVisibility() == View.VISIBLE) {
            mCommentRecyclerView.stopAutoScroll();
        }
    }

    public void onHostPaused() {
        if (isCommentPause && mCommentRecyclerView.getVisibility() == View.VISIBLE) {
            mCommentRecyclerView.startAutoScroll();
        }
    }

    /**
     * Restores the full bottom space (100 percent) and refreshes the follow button. Auto scroll
     * restarts only if isCommentPause is set.
     */
    public void showBottomPanels() {
        mBottomPanel.setVisibility(VISIBLE);
        mBottomEndPanel.setVisibility(VISIBLE);
        setBottomSpace(100);
        updateFollowButton();
        if (isCommentPause) {
            if (mCommentRecyclerView.getVisibility() == View.VISIBLE) {
                mCommentRecyclerView.startAutoScroll();
            }
        }
    }

    public void hideBottomPanels() {
        mBottomPanel.setVisibility(INVISIBLE);
        mBottomEndPanel.setVisibility(INVISIBLE);
        setBottomSpace(0);
        mCommentRecyclerView.stopAutoScroll();
    }

    /**
     * Final teardown. It destroys the player, stops, clears and nulls both Lottie views (later
     * code null-checks them), cancels the animators, the music load, any active comment request,
     * and the rotator's fade animations with their listeners removed.
     */
    public void release() {
        mPlayView.destroyPlayer();
        if (mLikeIconAnimation != null) {
            mLikeIconAnimation.i();
            mLikeIconAnimation.q();
            mLikeIconAnimation.setImageDrawable(null);
            mLikeIconAnimation = null;
        }
        if (mUnLikeIconAnimation != null) {
            mUnLikeIconAnimation.i();
            mUnLikeIconAnimation.q();
            mUnLikeIconAnimation.setImageDrawable(null);
            mUnLikeIconAnimation = null;
        }
        cancelAnimations();
        if (mMusicLoader != null) {
            mMusicLoader.cancel();
        }
        if (mCommentLoader != null && mCommentLoader.disposable != null && !mCommentLoader.disposable.a()) {
            mCommentLoader.disposable.b();
        }
        if (mTopCommentAdapter != null) {
            AlphaAnimation hideAnimation = mTopCommentAdapter.hideAnimation;
            if (hideAnimation != null) {
                hideAnimation.setAnimationListener(null);
                hideAnimation.cancel();
            }
            AlphaAnimation showAnimation = mTopCommentAdapter.showAnimation;
            if (showAnimation != null) {
                showAnimation.setAnimationListener(null);
                showAnimation.cancel();
            }
            mTopCommentAdapter = null;
        }
    }

    /**
     * True when mCommentList holds any top comments, so bindItem must have created the list.
     */
    public boolean hasComments() {
        return mCommentList.getTopComments().size() > 0;
    }

    @Override
    public void onCommentsChanged(b.m.a.d_2 result) {
		// Skipped when config hides the comment list. The adapter is rebuilt only when the data
		// differs from what it shows, which avoids resetting scroll on identical updates.
		if (!mConfig.showCommentList) {
			return;
		}
		List<CommentItem> data = mCommentList.getComments();
		if (!data.equals(mCommentAdapter.comments)) {
			this.resetCommentList();
			ViewGroup.LayoutParams params = mCommentRecyclerView.getLayoutParams();
			int height;
			// Height depends on whether the top-comment rotator exists; only the resource id is
			// chosen here, and it is resolved to pixels below.
			if (mTopCommentAdapter == null) {
				height = R.dimen.slide_video_auto_scroll_recycler_view_max_height;
			} else {
				height = R.dimen.slide_video_auto_scroll_recycler_view_max_height_when_top_comment_show;
			}
			params.height = getContext().getResources().getDimensionPixelOffset(height);
			mCommentRecyclerView.setLayoutParams(params);
			mCommentAdapter.setData(data);
			refreshCommentList();
		}
	}

    public final void updateRankTag() {
        // The rank stub is inflated on first use and only toggled afterwards. The label gets the
        // formatted position plus a trailing space.
        if (AudioUtils.isRankValid(newsItem.videoRankPosition)) {
            if (mRankLayout == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.view_stub_rank);
                mRankLayout = (FrameLayout) stub.inflate();
                mRankLayout.setOnClickListener(this);
                mRankTag = findViewById(R.id.tv_rank_tag);
            } else {
                mRankLayout.setVisibility(VISIBLE);
            }
            mRankTag.setText(getResources().getString(R.string.rank_tag_new, newsItem.videoRankPosition) + " ");
        } else {
            if (mRankLayout != null) {
                mRankLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void updateVerifyState() {
        // Unplayable items only hide loading and progress and leave their overlays as they were.
        // Otherwise both overlays are hidden first, then status 1 shows the verifying stub and
        // status 3 the not-verified stub, each inflated once.
        if (!ZalsaViaItem.isPlayable(newsItem)) {
            setLoadingViewVisibility(View.GONE);
            setProgressViewVisibility(View.GONE);
            return;
        }
        if (mVerifyingView != null) {
            mVerifyingView.setVisibility(View.GONE);
        }
        if (mNotVerifiedView != null) {
            mNotVerifiedView.setVisibility(View.GONE);
        }
        if (newsItem.status == 1) {
            if (mVerifyingView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.view_stub_verifying);
                mVerifyingView = stub.inflate();
            } else {
                mVerifyingView.setVisibility(View.VISIBLE);
            }
        } else if (newsItem.status == 3) {
            if (mNotVerifiedView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.view_stub_not_verified);
                mNotVerifiedView = stub.inflate();
                mNotVerifiedView.setOnClickListener(this);
                mNotVerifiedText = (TextView) findViewById(R.id.tv_not_verified);
            } else {
                mNotVerifiedView.setVisibility(View.VISIBLE);
            }
            // Own videos get appeal text whose last two characters are tinted: the second-to-last
            // one in 80-alpha white and the last one in 40-alpha white. For length 20 that is the
            // ranges [18,19) and [19,20).
            if (newsItem != null && AudioUtils.isSelf(newsItem.userId)) {
                if (mAppealText == null) {
                    mAppealText = new SpannableStringBuilder(getResources().getString(R.string.video_appeal_tips)
                            + getResources().getString(R.string.enter_sign));
                    int length = mAppealText.length();
                    mAppealText.setSpan(new ForegroundColorSpan(
                                    getResources().getColor(R.color.text_color_white_80alpha)), length - 2, length - 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mAppealText.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.text_color_white_40alpha)), length - 1, length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                mNotVerifiedText.setText(mAppealText);
            } else {
                mNotVerifiedText.setText(R.string.video_state_not_verified);
            }

            // The show event is reported every time the not-verified state is applied, including
            // re-binds.
            NotVerifiedHelper.reportNotVerifiedShow(getNotVerifiedSource());
        }
    }

    public final void refreshCommentListLater() {
        refreshCommentList();
    }

    public void setBottomSpaceRatio(float ratio) {
        setBottomSpace(ratio);
    }


    public void setLikedAction(String like) {
        setLiked(like);
    }

    public void bindItem(ZalsaViaItem item, int playerType) {
        // Sets the player type before binding, so the play view already has it when the item is
        // applied.
        mPlayView.setPlayerType(playerType);
        bindItem(item);
    }

    /**
     * Binds a new item by deriving mEffectKey and creating a fresh mCommentList, then filling the
     * cover, avatar, title, tags, location and overlays. It finishes by restarting the comment
     * request, resetting the state left by any earlier item.
     */
    public void bindItem(ZalsaViaItem item) {
        newsItem = item;
        mLiked = newsItem.isLiked;
        String tagKey = newsItem.videoTagKeys;
        // mEffectKey becomes the first array entry that contains zzz_ and passes isEffectKey; for
        // example, ["a","zzz_x"] gives zzz_x if isEffectKey accepts it. Malformed JSON or no match
        // leaves an empty key, which makes loadComments return at once.
        if (TextUtils.isEmpty(tagKey)) {
            mEffectKey = "";
        } else {
            String key = "";
            try {
                JSONArray array = new JSONArray(tagKey);
                int i = 0;
                while (i < array.length()) {
                    tagKey = array.optString(i);
                    if (!TextUtils.isEmpty(tagKey) && tagKey.contains("zzz_")
                            && PermissionUtils.isEffectKey(tagKey)) {
                        key = tagKey;
                        break;
                    }
                    i++;
                }
            } catch (JSONException e) {
                Logger.logException("VideoEffectParseHelper", "getEffectKeyWithKey: ", e);
                key = "";
            }
            mEffectKey = key;
        }
        // A new list for each bind. updateFollowButton below writes into it, so it must exist
        // first.
        mCommentList = new CommentDataList();
        if (null != newsItem) {
            mCoverView.setAspectRatio(newsItem.getImageAspectRatio());
            float imageRatio = newsItem.getImageAspectRatio();
            float showRatio = DisplayUtils.getScreenRatio(getContext());
            // 满足展示的最小比例
            float showMinRatio = 1.77f;
            // The cover uses aspect mode 0 only when both the image ratio and the screen ratio are
            // at least 1.77. For example, image 1.78 on a 2.0 screen gives 0, while image 1.5
            // gives 1.
            boolean widthFull = imageRatio >= showMinRatio && showRatio >= showMinRatio;
            mCoverView.setAspect(widthFull ? 0 : 1);
            // Unplayable items show a plain black cover instead of loading an image.
            if (!ZalsaViaItem.isPlayable(newsItem)) {
                ImageLoader.showColor(mCoverView, R.color.black);
            } else {
				ImageLoader.loadImage(mCoverView, this.newsItem.getCoverImage(), R.color.black, newsItem.imageWidth, newsItem.imageHeight);
            }
            int rankPosition = 0;
            TrendNewsAccountManager manager = TrendNewsAccountManager.Holder.instance;
            AccountInfo account = manager.accountInfo;
            // For the logged-in author, the avatar and rank come from the account; for anyone
            // else, from the item's source icon and authorRank.
            if(TextUtils.equals(manager.getUserId(), newsItem.userId) && account != null){
                rankPosition = account.rankPosition;
                AvatarLoader.loadAvatar(mAvatarView,
                        account.getAvatarUrl(),
                        account.userId);
            }else{
                rankPosition = newsItem.authorRank;
                AvatarLoader.loadAvatar(mAvatarView,
                        newsItem.sourceIcon, newsItem.userId);
            }
            // A valid rank shows the rank badge and removes the avatar background; otherwise the
            // badge hides and the background returns.
            if (AudioUtils.isRankValid(rankPosition)) {
                mRankImg.setVisibility(VISIBLE);
                mAvatarLayout.setBackground(null);
            } else {
                mRankImg.setVisibility(GONE);
                mAvatarLayout.setBackgroundResource(R.drawable.avatar_img_bg);
            }

            updateFollowButton();

            if (mConfig.showVideoInfo) {
				findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
				TextView textView = (TextView) findViewById(R.id.user_id);
                if (!TextUtils.isEmpty(newsItem.source)) {
					textView.setText(getResources().getString(R.string.user_id_format, newsItem.source));
					textView.setVisibility(View.VISIBLE);
					textView.setOnClickListener(this);
                } else {
					textView.setVisibility(View.GONE);
                }

				TextView tvTitle = (TextView) findViewById(R.id.tv_title);
				tvTitle.setOnClickListener(this);
                // Each parsed tag span is made a clickable TagClickSpan and colored white over the
                // title. LinkMovementMethod lets those spans receive taps.
                EffectTagList eList = PermissionUtils.parseTagSpans(newsItem.videoTagKeys, newsItem.videoTags, newsItem.title);
                if (eList.spans.isEmpty()) {
                    if (TextUtils.isEmpty(newsItem.title)) {
						tvTitle.setVisibility(View.GONE);
                    } else {
						tvTitle.setVisibility(View.VISIBLE);
                        SpannableStringBuilder sp = new SpannableStringBuilder();
                        sp.append(newsItem.title);
						tvTitle.setText(sp);
                    }
                } else {
					tvTitle.setVisibility(View.VISIBLE);
                    SpannableStringBuilder sp = new SpannableStringBuilder();
                    sp.append(newsItem.title);
                    for (TagSpanInfo tagSpan : eList.spans) {
                        int spanStart = tagSpan.start;
                        TagClickSpan span = new TagClickSpan(this, tagSpan.text);
                        sp.setSpan(span, spanStart, spanStart + tagSpan.text.length(),
                                SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.white));
                        sp.setSpan(colorSpan, spanStart, spanStart + tagSpan.text.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
					tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
					tvTitle.setText(sp);

                }
            }
        }
        // Like state, comment count, share and download counts and the verify overlays are redrawn
        // from the new item.
        updateLikeState(false, false);
        updateLikeCount(false, false, 0);
        updateShareCount();
        updateDownloadCount();
        updateVerifyState();

        // The location tag is found by its prefix among the tag keys and hides the location view
        // when absent.
        locationInfo = PermissionUtils.parseLocationTag(newsItem.videoTagKeys, newsItem.videoTags, "aaaa_sticker_location_");
        if (locationInfo == null) {
            mLocation.setVisibility(GONE);
        } else {
            mLocation.setText(locationInfo.name);
            mLocation.setVisibility(VISIBLE);
        }

        mTagName = "";
        // Special tag state is reset first. The parallel JSON arrays of types and keys are scanned
        // only when both are non-empty and of equal length.
        mSpecialType = null;
        mSpecialTypeName.setVisibility(GONE);
        String videoTagTypes = newsItem.videoTagType;
        if (videoTagTypes != null) {
            try {
                JSONArray videoTagTypeArray = new JSONArray(videoTagTypes);
                JSONArray videoTagKeysArray = new JSONArray(newsItem.videoTagKeys);
                int length = videoTagTypeArray.length();
                int length1 = videoTagKeysArray.length();
                if (length1 > 0 && length == length1) {
                    for (int i = 0; i < videoTagTypeArray.length(); i++) {
                        int item_tag_type = videoTagTypeArray.optInt(i);
                        String key = videoTagKeysArray.optString(i);
                        // The first entry that is not a type-0 non-collage key decides the label.
                        // Type 1 uses specialName, type 2 uses seriesTitle unless episode is "0",
                        // and collage keys use a fixed string. The loop stops at that entry even
                        // if the label turns out empty.
                        if (item_tag_type == 0 && !isCollageTag(key)) {
                            continue;
                        }
                        if (item_tag_type == 1) {
                            mTagName = newsItem.specialName;
                        } else if (item_tag_type == 2 && !TextUtils.equals(newsItem.episode, "0")) {
                            mTagName = newsItem.seriesTitle;
                        } else if (isCollageTag(key)) {
                            mTagName = getResources().getString(R.string.video_collage_tag_make_yours);
                        }
                        if (!TextUtils.isEmpty(mTagName)) {
                            mSpecialType = key;
                            mSpecialTypeName.setVisibility(VISIBLE);
                            mSpecialTypeName.setText(mTagName);

                            // The icon defaults to collage, becomes challenge for type 1 and
                            // series for type 2. Only type 2 also gets a trailing arrow.
                            int icon = R.drawable.video_collage;
                            if (item_tag_type == 1) {
                                icon = R.drawable.video_challenge;
                            } else if (item_tag_type == 2) {
                                icon = R.drawable.series_icon_small_white;
                            }

                            mSpecialTypeName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(icon), null,
                                    item_tag_type == 2 ? getResources().getDrawable(R.drawable.white_right_arrow) : null, null);
                        } else {
                            mSpecialTypeName.setVisibility(GONE);
                        }
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

		// Clears the old scroll state before the list is seeded for the new item.
		this.resetCommentList();

		String docId = this.newsItem.docId;

        // The item itself becomes the first comment entry. It is added to mCommentList and, when
        // the list is shown, it is the adapter's only row until comments load.
        CommentItem item = CommentItem.CREATOR.createFromNewsItem(newsItem);
        this.mCommentList.add(item);

        if (mConfig.showCommentList) {
            List<CommentItem> bestComment = new ArrayList<CommentItem>();
            bestComment.add(item);
            mCommentAdapter.setData(bestComment);
            // 保证自动滚动的动画出来
            if (TextUtils.isEmpty(docId) || !AppSwitch.isCommentEnabled()) {
                // Refreshes right away in these cases. Otherwise the refresh comes from
                // CommentLoadCallback, which calls refreshCommentList on both success and failure.
                refreshCommentList();
            }
        } else {
            // The rank tag is shown only when config hides the comment list.
            updateRankTag();
        }

        // Any earlier comment request is disposed, so a late reply for a previous item cannot
        // write into this bind.
        if (mCommentLoader != null && mCommentLoader.disposable != null && !mCommentLoader.disposable.a()) {
            mCommentLoader.disposable.b();
        }
        //Request CommentInfo from NET
        if (mConfig.showCommentList || mConfig.requestComments) {
            String commentDocId = newsItem.docId;
            // A request needs a docId and either config flag, and the host's notifyCommentId is
            // passed along with it.
            if (!TextUtils.isEmpty(commentDocId)) {
                mCommentLoader = new CommentLoader();
                mCommentLoader.load(commentDocId, newsItem.userId, mPageHost.notifyCommentId, new CommentLoadCallback(new WeakReference<VideoPagerItemView>(this)));
            }
        }

        // Dangerous tags show a warning view, inflated once, and DangerousLayoutRunnable adjusts
        // it after layout. Otherwise both bottom panels get the bottom margin meant for the case
        // without the warning view.
        if (PermissionUtils.isDangerous(newsItem.videoTagKeys)) {
            if (mDangerousLayout == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.view_stub_dangerous);
                mDangerousLayout = (RelativeLayout) stub.inflate();
            } else {
                mDangerousLayout.setVisibility(VISIBLE);
            }
            mDangerousLayout.post(new DangerousLayoutRunnable(this));
        } else {
            if (mDangerousLayout != null) {
                mDangerousLayout.setVisibility(GONE);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBottomPanel.getLayoutParams();
            params.bottomMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.slide_video_bottom_panel_bottom_margin_no_dangerous_view);
            mBottomPanel.setLayoutParams(params);

            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) mBottomEndPanel.getLayoutParams();
            params1.bottomMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.slide_video_bottom_panel_bottom_margin_no_dangerous_view);
            mBottomEndPanel.setLayoutParams(params1);
        }

        // The popular toggle is hidden by default and shown, with its current label, only for
        // categories PopularManager allows.
        mToPopular.setVisibility(GONE);
        if (null != newsItem && PopularManager.canMarkPopular(newsItem.category)) {
            updatePopularText();
            mToPopular.setVisibility(VISIBLE);
        }
    }

    public final boolean isCollageTag(String videoTagKey) {
        if (TextUtils.isEmpty(videoTagKey)) {
            return false;
        }
        // True only when the key starts with the collage prefix; a key with the prefix later in
        // the string returns false.
        return videoTagKey.indexOf("mmmm_collage_") == 0;
    }

    public final void openComment(CommentItem item) {
        loadComments(mEffectKey);
        mPageHost.showCommentDialog(newsItem, null, mCommentList, item, "comment_scroll", false, this);
        // Featured or top comments report two clicks, featured_comment and then comment; other
        // comments report only comment.
        if (item.isFeatured() || item.isTop()) {
            trackClick("featured_comment");
        }
        trackClick("comment");
    }

    public final void updateShareIcon(boolean isDefault) {
        // Own posts always show the menu icon. isDefault forces the generic share icon; otherwise
        // the first match among the fixed package, the preferred package and the first share app
        // is used, else the generic icon.
        if (isSelfPost()) {
            setShareViewIcon(getResources().getDrawable(R.drawable.icon_video_menu));
            return;
        }
        if (isDefault) {
            setShareViewIcon(getResources().getDrawable(R.drawable.slide_video_share));
        } else if (mHasWhatsapp) {
            setShareIcon(mWhatsapp);
        } else if (mPreferredShareApp != null && mHasPreferredApp) {
            setShareIcon(mPreferredShareApp);
        } else if (mShareApps.size() > 0) {
            setShareIcon(mShareApps.get(0));
        } else {
            setShareViewIcon(getResources().getDrawable(R.drawable.slide_video_share));
        }
    }

    public void hideVideoView() {
        mCoverLayout.setVisibility(GONE);
    }

    /**
     * Adjusts newsItem.comments by diff and redraws the comment counter. addLikes adds and
     * thumbsDown subtracts, so both true cancel out; for example, 10 with addLikes and diff 2
     * shows 12.
     */
    public final void updateLikeCount(boolean addLikes, boolean thumbsDown, int diff) {
        if (addLikes) {
            newsItem.comments += diff;
        }
        if (thumbsDown) {
            newsItem.comments -= diff;
        }
        mCommentCountTv.setText(PermissionUtils.formatCount(newsItem.comments));
    }

    /**
     * fromDislike first moves likes by one in the direction of isLiked, never below 0. With both
     * flags false it only sets the static icon and its visibility. Otherwise it plays the like or
     * unlike Lottie animation for the current state.
     */
    public final void updateLikeState(boolean fromDislike, boolean updateLike) {
        if (newsItem == null){
            return;
        }
        if (fromDislike) {
            if (newsItem.isLiked) {
                newsItem.likes++;
            } else {
                if (newsItem.likes > 0) {
                    newsItem.likes--;
                }
            }
        }
        mLikeCountTv.setText(PermissionUtils.formatCount(newsItem.likes));
        if (!fromDislike && !updateLike) {
            mLikeIconView.setSelected(newsItem.isLiked);
            // The like UI is hidden for items with no docId or with status 1 or 3, unless
            // deleteStatus is 1.
            if ((TextUtils.isEmpty(newsItem.docId)
                    || newsItem.status == 3
                    || newsItem.status == 1)
                    && newsItem.deleteStatus != 1) {
                // hide like UI
                mLikeIconView.setVisibility(GONE);
                mLikeLayout.setVisibility(GONE);
                mLikeCountTv.setVisibility(GONE);
            } else {
                mLikeIconView.setVisibility(VISIBLE);
                mLikeLayout.setVisibility(VISIBLE);
                mLikeCountTv.setVisibility(VISIBLE);
            }
        } else {
            mLikeIconView.setVisibility(GONE);
            mLikeIconView.setSelected(newsItem.isLiked);
            // Stopping both animations first keeps only one Lottie view playing. The liked state
            // shows the like animation and the unliked state shows the unlike one.
            if (newsItem.isLiked) {
                stopLottieAnimations();
                if (mUnLikeIconAnimation != null) {
                    mUnLikeIconAnimation.i();
                    mUnLikeIconAnimation.setVisibility(View.GONE);
                }
                if (mLikeIconAnimation != null) {
                    mLikeIconAnimation.setVisibility(View.VISIBLE);
                    mLikeIconAnimation.p();
                }
            } else {
                stopLottieAnimations();
                if (mUnLikeIconAnimation != null) {
                    mUnLikeIconAnimation.setVisibility(View.VISIBLE);
                    mUnLikeIconAnimation.p();
                }
                if (mLikeIconAnimation != null) {
                    mLikeIconAnimation.setVisibility(GONE);
                }
            }
            // Only the updateLike path flips isLiked here. The fromDislike path has already
            // adjusted the count for the current state.
            if (!fromDislike) {
                newsItem.isLiked = !newsItem.isLiked;
            }
        }
    }
}
