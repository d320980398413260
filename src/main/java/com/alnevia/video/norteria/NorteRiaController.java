/*
 * Runs playback for a vertically paged video feed. One VideoPlayer and one PlayerTextureView are
 * created once and handed, in preparePlay, to the play view of whichever page becomes current.
 * playListener turns player callbacks into UI changes, guide prompts, ad loading, pre-caching and
 * reports. The host drives pause, resume, onStop and release, which handle audio focus, watch
 * timers, exit reports and teardown. When a SlideListController is present, its listeners can swap
 * the pager's items for the slide list and later restore the feed, using savedPosition,
 * cachedItems and targetPosition. Event bus observers registered in the constructor feed like,
 * follow, comment, ad and guide events back into this public state.
 */
package com.alnevia.video.norteria;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.VideoData;
import com.minezo.player.statusview.PlayerTextureView;
import com.alnevia.NewsApplication;
import com.alnevia.comment.CommentDialog;
import com.alnevia.comment.data.CommentItem;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.ZalsaViaRerankData;
import com.alnevia.dislike.DislikeManager;
import com.alnevia.homepage.newfunction.NewFunctionFragment;
import com.alnevia.video.diwali.DiwaliLikeView;
import com.alnevia.video.norteria.slideleft.SlideListController;
import com.alnevia.view.FollowButton;
import com.alnevia.view.InterceptScrollVerticalViewPager;
import com.alnevia.view.VerticalViewPager;
import com.alnevia.view.following.FollowingRecommendView;

import app.ads.core.AdUtils;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;
import app.main.AppLifecycleCallbacks;
import app.account.AccountInfo;
import app.account.AccountManager2;
import app.main.account.check.LoginChecker;
import app.account.login.LoginListener;
import app.cloudconfig.CloudConfigManager;
import app.main.action.LocalLikes;
import app.news.UserActionHelper;
import app.comment2.CommentList;
import app.message.model.LikeBean;
import app.message.model.PlayUrlHelper;
import app.main.follow.FollowCallback;
import app.follow.UserInfo;
import app.main.follow.recommend.data.RecommendUserCache;
import app.main.follow.recommend.data.RecommendUserRepository;
import app.main.follow.sync.FollowSyncManager;
import app.main.history.WatchHistory;
import app.effect.guide.EffectChangeData;
import app.main.home.opening.video.OpeningVideoHelper;
import app.main.home.popup.HomePopupState;
import app.at.span.AtSpanHelper;
import app.at.span.AtPrefsHolder;
import app.main.mention.guide.AtGuideReporter;
import app.report.PlayDurationTimer;
import app.main.record.PopularRecorder;
import app.main.record.SessionRecorder;
import app.main.record.VideoUrlParser;
import app.main.record.WatchRecorder;
import app.main.recommend.following.FollowingRecommendLoader;
import app.main.shop.ShopCardHelper;
import app.status.LanguageSettings;
import app.main.util.CommonUtils;
import app.main.util.InstallUtils;
import app.main.util.LocalFlags;
import app.util.Prefs;
import app.util.UrlUtils;
import app.main.video.detail.LastPlayRecord;
import app.main.video.detail.item.effect.EffectTag;
import app.video.follow.FollowGuideManager;
import app.main.video.feed.FeedPositionTracker;
import app.main.video.quality.LowQualityReporter;
import app.feed.rerank.RerankManager;
import app.main.video.slide.AccountStateObserver;
import app.main.video.slide.AdPreloadListener;
import app.main.video.slide.AdStatusObserver;
import app.main.video.slide.AdStatusPlayObserver;
import app.main.video.slide.AdVideoRequestObserver;
import app.main.video.slide.CommentAddObserver;
import app.main.video.slide.CommentDeleteObserver;
import app.main.video.slide.CommentDismissObserver;
import app.main.video.slide.CommentGuideRunnable;
import app.main.video.slide.DownloadClickObserver;
import app.main.video.slide.DuetStatusObserver;
import app.main.video.slide.EffectIconObserver;
import app.main.video.slide.FlowItemHelper;
import app.main.video.slide.HomeShootClickObserver;
import app.main.video.slide.LikeGuideAnimListener;
import app.main.video.slide.LikeHeartAnimator;
import app.main.video.slide.LikeResultCallback;
import app.main.video.slide.NewFunctionHideObserver;
import app.main.video.slide.NewFunctionShowObserver;
import app.main.video.slide.OpeningSkipObserver;
import app.main.video.slide.OpeningToListObserver;
import app.main.video.slide.PlayErrorListener;
import app.main.video.slide.RerankFinishObserver;
import app.main.video.slide.ScrollGuideHideObserver;
import app.main.video.slide.ScrollGuideShowObserver;
import app.main.video.slide.ShareClickObserver;
import app.main.video.slide.SlideFirstAnimHideObserver;
import app.main.video.slide.ToppingObserver;
import app.main.video.slide.VideoPlayObserver;
import app.norteria.PreCacheManager;
import app.norteria.VisibleStatusObserver;
import app.main.video.slide.ZpointsDialogListener;
import app.main.video.slide.ZpointsShareDialogObserver;
import app.main.video.slide.ad.AdImpressionHelper;
import app.main.video.slide.ad.AdPreloader;
import app.ad.slide.AdStrategy;
import app.ad.slide.SlideAdLoadManager;
import app.ad.tracking.DownloadAdManager;
import app.main.video.slide.error.PlayErrorMonitor;
import app.main.video.slide.error.PlayErrorReporter;
import app.main.video.slide.event.GuideEventReporter;
import app.slide.guide.SlideLeftPrefs;
import app.main.video.slide.guide.SlideGuideAnimListener;
import app.slide.guide.SlideLeftController;
import app.deeplink.data.ExitVideoData;
import app.slide.guide.SlideGuideManager;
import app.norteria.report.ThrowableInfo;
import app.norteria.report.NorteRiaDataReportHelper;
import app.watchtime.WatchTimerManager;
import app.alteno.PointsCoeHelper;
import app.main.video.zpoints.ZpointsDialogFactory;
import app.main.video.zpoints.dialog.ZpointsDialog;
import app.main.video.zpoints.dialog.ZpointsTimesDialog;
import app.dialog.BaseDialogFragment;
import androidx.fragment.app.DialogFragment;
import app.follow.recommend.RecommendUserAdapter;
import ad.media.PlayerManager;
import ad.media.PlaybackTimer;
import ad.media.VideoPlayer;
import android.view.ViewGroup;
import app.player.core.PlayerListener;
import app.player.core.PlayerListenerAdapter;
import app.video.http.VideoIpCache;
import app.player.core.error.codec.CodecNotSupportedException;
import app.player.view.VideoPlayerContainer;
import app.swipe.layout.gesture.callback.SlideProgressListener;
import common.core.event.EventBus;
import core.common.report.event.EventReport;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import lib.web.page.launch.util.common.helper.WebPageLauncher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import miui.common.log.LogRecorder;

public class NorteRiaController {
    /**
     * Set to true by onVideoPlay and onVideoPause; nothing in this class clears it.
     */
    public boolean hasPlayed;
    /**
     * True once onVideoPlay or onVideoResume has fired for the current load. preparePlay, replay,
     * an error and a completion without auto-next set it back to false. Buffering counts as a
     * stutter only while it is true, and saveProgress sends the load-detail report only while it
     * is false.
     */
    public boolean isPlaybackStarted;
    /**
     * Raised by onBufferingStart after playback has started. reportStutter sends one reload report
     * per stutter and then lowers it, so a second report needs a new buffering start.
     */
    public boolean isStuttering;
    /**
     * True while errorImage is attached to a page. removeErrorView clears it, and resume() calls
     * replay() when it is still set.
     */
    public boolean isErrorShown;
    /** Set when a download ad that paused this page was closed and the page played on. */
    public boolean adClosed;
    /**
     * Rebuffers counted since the last preparePlay, replay or completion restart; it goes into the
     * buffering log and the stutter report.
     */
    public int bufferCount;
    /**
     * Both comment fields are set to null each time a comment dialog is shown.
     */
    public String commentFrom;
    public String commentSource;
    /**
     * Created lazily in onStop. It holds docIds whose leave action was already reported, so each
     * document is reported at most once until clearSessionPlays empties the set.
     */
    public Set<String> reportedDocIds;
    public ZalsaViaItem targetItem;
    public String extraFrom;
    public String extraSource;
    public LikeUpdateTask likeTask;
    /**
     * Makes reportPreBuriedPlay fire only on the first successful preparePlay in the "home"
     * channel during this controller's life.
     */
    public boolean isHomeReported;
    /**
     * Created on the first double-tap like and reused after that.
     */
    public LikeHeartAnimator heartAnimator;
    /**
     * Play view of the page currently bound to the shared player. preparePlay replaces it, and it
     * is nulled for following-recommend pages and in release, so every use checks it for null
     * first.
     */
    public SlidePlayView slidePlayView;
    /**
     * Source passed to setPendingSource; while it is non-empty, each page change applies it again
     * to the new current page.
     */
    public String pendingSource;
    /**
     * SystemClock.elapsedRealtime() when the current load or rebuffer began. A value of 0 means no
     * load is being timed, and getLoadingTime then returns 0.
     */
    public long loadStartTime;
    /**
     * Item most recently bound by preparePlay. The follow observer uses its author when a follow
     * event carries no user.
     */
    public ZalsaViaItem lastItem;
    /**
     * Highest progress fraction reported since onVideoPrepared reset it. saveProgress picks its
     * completion buckets from it, and reportPushClick compares it with 0.8.
     */
    public float maxProgress;
    /**
     * Set once progress passes 0.95, so the play-end report and the loop count fire once per pass.
     * It is cleared when progress drops below 0.1 (a loop) or when play moves to another pager
     * index.
     */
    public boolean isNearComplete;
    /**
     * Latest progress fraction, from 0 to 1, of the current pass. getWatchProgress adds completed
     * loops to it.
     */
    public float mProgress;
    /**
     * Holds the auto-play-next setting as updatePlayerLoop last read it. When true the video is
     * not looped, and updateProgressViewVisibility shows the progress bar whatever the video's
     * length.
     */
    public boolean isLoopDisposable;
    /**
     * Passed to every load and finish report. It starts at 0 and becomes 3 once the user moves to
     * another page. onActionClick treats 4 as a notification entry.
     */
    public int enterType = 0;
    /**
     * Pager index for which the load-success report was last sent; -1 makes the next onVideoPlay
     * send it again.
     */
    public int lastPosition = -1;
    /**
     * Feed items kept aside while the slide list's items fill the pager; they are put back when
     * the list closes.
     */
    public List<BaseFlowItem> cachedItems = new ArrayList<>();
    /**
     * Feed index to return to when the slide list closes; -1 while the feed itself is in the
     * pager.
     */
    public int savedPosition = -1;
    /**
     * Index the pager is moved to by code. onPageChange skips the exit reports and preparePlay for
     * that index, then resets the marker to -1. A target of 0 is dropped at once, so a later
     * arrival at page 0 is handled as an ordinary page change.
     */
    public int targetPosition = -1;
    /**
     * Single player shared by every page; preparePlay attaches it to the current page's play view.
     */
    public VideoPlayer playerController = new VideoPlayer();
    /**
     * Keeps requestAudioFocus from asking twice; pause, release and a permanent focus loss clear
     * it.
     */
    public boolean isAudioFocusHeld = false;
    /**
     * True between resume() and pause(). preparePlay starts the video only while it is set;
     * otherwise it prepares and pauses. A regained audio focus and tryResumePlayback also require
     * it.
     */
    public boolean isResumed = false;
    /** Set by pause() and cleared by resume(); the feed's preset updater leaves a paused feed alone. */
    public boolean isVideoPaused = false;
    /**
     * Set on every page change and cleared when a comment dialog opens, so the dialog's autoScroll
     * request applies only to the first dialog after a page change.
     */
    public boolean isPageChanged = false;
    public int pageCount = 0;
    /**
     * Gets progress, loop, like, follow, comment and scroll events, and rerank triggers, for the
     * current feed position.
     */
    public RerankManager exposureTracker = new RerankManager();
    /**
     * While set, the next transient audio-focus loss does not pause playback; the listener clears
     * it after any transient loss.
     */
    public boolean isSkipNextFocus = false;
    public FollowUserObserver followObserver = new FollowUserObserver();
    public LikeObserver likeObserver = new LikeObserver();
    /**
     * docId of a like that waited for login, set in the login success callback; LikeUpdateTask
     * compares against it, and an empty string means none is pending.
     */
    public String pendingLikeDocId = "";
    /**
     * Measures how long the current page has been on screen. It is started on resume and on each
     * page change, and it is accumulated and zeroed on pause.
     */
    public PlayDurationTimer durationTimer = new PlayDurationTimer();
    /**
     * resume() sets it; onStop reports a leave action only while it is set.
     */
    public boolean isFirstPlay = true;
    /**
     * While true, onLikeClick returns at once, so neither taps nor double taps change the like
     * state.
     */
    public boolean isLikeLocked = false;
    /**
     * Player callbacks for whichever play view preparePlay attached last. The listener is removed
     * from a play view before that view is released.
     */
    public PlayerListener playListener = new PlayerListenerAdapter() {
        // Handles a playback failure. A codec the device cannot decode is treated as a format
        // switch and returns early. Any other error stops the watch status, marks the URL as
        // failed for pre-caching, centres errorImage on the current page, sends the load-failure
        // and stutter reports, and rebuilds the player when the decoder could not start.
        @Override
        public void onVideoError(Throwable error) {
            // Each AppMethodBeat.i(n) is closed by AppMethodBeat.o(n) with the same number before
            // the method returns, with nested numbers closed in reverse order. Every early return
            // here does the same, so a new exit path must close the open numbers the same way.
            AppMethodBeat.i(22928);
            // The play view is given the URL from PlayUrlHelper and restarted at once. A
            // video_change event compares the old and new encodings and resolutions, and none of
            // the error UI or failure reports below run.
            if (slidePlayView != null && error instanceof CodecNotSupportedException) {
                // fall back to the H.264 stream of the current video
                AppMethodBeat.i(26019);
                AppMethodBeat.i(22694);
                VideoData videoData = slidePlayView.getVideoData();
                String newUrl = PlayUrlHelper.getOrUpdateUsedPlayUrl(getCurrentItem(), true, true);
                videoData.url = newUrl;
                slidePlayView.setVideoData(videoData);
                slidePlayView.prepare();
                slidePlayView.start();
                LogRecorder.d(3, "NorteRiaController", "change 264 url");
                String playUrl = getCurrentItem().getPlayUrl();
                // Only the report is protected from a null URL; videoData.url has already received
                // the raw value.
                if (newUrl == null) {
                    newUrl = "";
                }
                AppMethodBeat.i(33252);
                EventReport report = new EventReport();
                report.name("video_change");
                report.put("video_encode", VideoUrlParser.getEncode(playUrl));
                report.put("video_resolution", VideoUrlParser.getResolution(playUrl));
                report.put("target_video_encode", VideoUrlParser.getEncode(newUrl));
                report.put("target_video_resolution", VideoUrlParser.getResolution(newUrl));
                report.send();
                AppMethodBeat.o(33252);
                AppMethodBeat.o(22694);
                AppMethodBeat.o(26019);
                AppMethodBeat.o(22928);
                return;
            }
            // "0" tells the task centre that watching stopped; postWatchStatus sends it only
            // inside a watch-task activity.
            postWatchStatus(NorteRiaController.this, "0");
            isPlaybackStarted = false;
            viewPager.setLoadingViewVisibility(8);
            AppMethodBeat.i(26022);
            AppMethodBeat.i(22778);
            // The pager index is bounds-checked because the items list can be swapped or shortened
            // by the slide list while a load is running.
            int currentItem = viewPager.getCurrentItem();
            if (currentItem < items.size() && currentItem >= 0) {
                ZalsaViaItem item = (ZalsaViaItem) items.get(currentItem);
                PreCacheManager.getInstance().onPlayError(item.getPlayUrl());
            }
            AppMethodBeat.o(22778);
            AppMethodBeat.o(26022);
            ThrowableInfo errorInfo = new ThrowableInfo(error);
            String message = errorInfo.getMessage();
            // The monitor may give a more specific message for this position and list; a null
            // result keeps ThrowableInfo's text.
            String resolved = errorMonitor.resolveMessage(message, items, mCurrentPosition);
            if (resolved != null) {
                message = resolved;
            }
            AppMethodBeat.i(26026);
            AppMethodBeat.i(22606);
            // errorImage is one view moved between pages. It is detached first, because Android
            // throws IllegalStateException when a view that already has a parent is added again.
            removeErrorView();
            isErrorShown = true;
            RelativeLayout curPageView = viewPager.getCurPageView();
            if (curPageView == null) {
                AppMethodBeat.o(22606);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 13 is RelativeLayout.CENTER_IN_PARENT. Tapping the image calls replay(), as set
                // up in the constructor.
                params.addRule(13);
                curPageView.addView(errorImage, params);
                PlayErrorReporter.reportShow(getCurrentItem(), message);
                AppMethodBeat.o(22606);
            }
            AppMethodBeat.o(26026);
            NorteRiaDataReportHelper.reportVideoLoadResult(getCurrentItem(), enterType, false, errorInfo, message);
            AppMethodBeat.i(25993);
            long loadingTime = getLoadingTime();
            AppMethodBeat.o(25993);
            LogRecorder.d(6, "video_player", "onVideoFailed loadVideoTime=" + loadingTime + " " + errorInfo);
            // recovered=false closes an open stutter as failed and passes this error's message;
            // with no stutter open nothing is sent.
            reportStutter(NorteRiaController.this, false, error);
            // After a decoder start failure the shared player is reset and initialised again, so
            // the next prepare runs on a fresh instance.
            if (error instanceof MediaCodecRenderer.DecoderInitializationException) {
                LogRecorder.d(4, "NorteRiaController", "reinit player");
                playerController.reset(true);
                AppMethodBeat.i(26031);
                AppMethodBeat.i(22847);
                playerController.init(NewsApplication.getAppContext());
                AppMethodBeat.o(22847);
                AppMethodBeat.o(26031);
            }
            AppMethodBeat.o(22928);
        }

        @Override
        public boolean onInfo(int what) {
            return false;
        }

        // Runs on each progress tick with the fraction played. Ads only get their impression
        // check. Other items go through the opening-video hold, the near-complete and loop checks,
        // the like, comment and scroll guides, the shop card, the follow guide and ad insertion,
        // in that order. mProgress is updated midway, so checks above it still see the previous
        // tick's value.
        @Override
        public void onProgress(float progress) {
            AppMethodBeat.i(22896);
            // Kept as a running maximum for the current video, so seeking back does not lower the
            // completion bucket saveProgress reports.
            if (progress > maxProgress) {
                maxProgress = progress;
            }
            VideoPagerItemView curPageView = viewPager.getCurPageView();
            ZalsaViaItem item = itemAt(NorteRiaController.this, mCurrentPosition);
            // adImpressionReported makes the impression report fire once per page view, and
            // onPageChange clears it. The early return keeps every feed-only check below away from
            // ad pages.
            if (item != null && item.isAd()) {
                if (curPageView != null) {
                    AppMethodBeat.i(27837);
                    if (curPageView.adImpressionReported) {
                        AppMethodBeat.o(27837);
                    } else {
                        if (AdImpressionHelper.shouldReport(curPageView.zalsaViaItem, progress)) {
                            AdImpressionHelper.report(curPageView.holder.adLayout);
                            curPageView.adImpressionReported = true;
                        }
                        AppMethodBeat.o(27837);
                    }
                }
                AppMethodBeat.o(22896);
                return;
            }
            // Before the feed switches to list mode, the first positive tick pauses the opening
            // video and stores the position; preparePlay later resumes from there plus 1000 ms.
            // After the switch, progress is handed to OpeningVideoHelper.
            if (OpeningVideoHelper.isOpeningVideo(item)) {
                if (progress > 0.0F && !OpeningVideoHelper.switchedToList) {
                    slidePlayView.pause();
                    OpeningVideoHelper.lastPosition = playerController.player.getCurrentPosition();
                } else if (OpeningVideoHelper.switchedToList) {
                    OpeningVideoHelper.onProgress(progress);
                }
            }
            // No guard here: WatchRecorder is called on every tick above 80 percent.
            if (progress > 0.8F) {
                WatchRecorder.onAlmostComplete(item);
            }
            // The isNearComplete guard sends the play-end report and counts one exposure loop only
            // once per pass.
            if (progress > 0.95F) {
                if (!isNearComplete) {
                    isNearComplete = true;
                    UserActionHelper.reportPlayEndActionToBrivaTor(item);
                    exposureTracker.addVideoLoop();
                }
            }
            // progress jumped back to the start: the video looped
            if (isNearComplete && progress < 0.1F) {
                // A drop from above 0.95 to below 0.1 counts as one completed loop. For example,
                // ticks of 0.97 then 0.03 raise playCount from 1 (set in preparePlay) to 2.
                isNearComplete = false;
                if (item != null) {
                    item.playCount++;
                    if (curPageView != null) {
                        AppMethodBeat.i(27708);
                        // The replay hook and hiding the complete view run only when the page has
                        // no complete view.
                        if (curPageView.completeView == null) {
                            curPageView.onReplay();
                            curPageView.showCompleteView(false);
                        }
                        AppMethodBeat.o(27708);
                        // The like guide shows at most once, because the preference written below
                        // is checked first. It is skipped over the opening video and inside a
                        // CommonNorteRiaActivity in task mode, and SlideGuideManager decides from
                        // the play count. Its view stub is inflated on first use; a Lottie repeat
                        // count of 1 plays the animation twice.
                        if (!OpeningVideoHelper.isShowingOpening(item) && !SlideLeftPrefs.isLikeGuideShown()
                                && SlideGuideManager.shouldShowLikeGuide(item.playCount, item.docId, slideListController)
                                && !isCommonSlideActivity()) {
                            SlidePlayView playView = slidePlayView;
                            AppMethodBeat.i(22729);
                            if (playView.likeGuideAnim == null) {
                                playView.likeGuideLayout = (ConstraintLayout) ((ViewStub) playView
                                        .findViewById(R.id.view_stub_like_guide_anim)).inflate();
                                playView.likeGuideAnim = (LottieAnimationView) playView.likeGuideLayout
                                        .findViewById(R.id.like_guide_anim);
                                playView.likeGuideAnim.setRepeatCount(1);
                                LottieAnimationView anim = playView.likeGuideAnim;
                                LikeGuideAnimListener listener = new LikeGuideAnimListener(playView);
                                anim.addAnimatorListener(listener);
                            }
                            playView.likeGuideAnim.cancelAnimation();
                            playView.setViewVisibility(playView.likeGuideLayout, View.VISIBLE);
                            playView.likeGuideAnim.playAnimation();
                            GuideEventReporter.reportShow("like");
                            AppMethodBeat.i(32882);
                            // Written right after the guide starts, so a later loop or page does
                            // not show it again.
                            SlideLeftPrefs.PREFS.putBoolean("pref_is_shown_like_guide", true);
                            AppMethodBeat.o(32882);
                            AppMethodBeat.o(22729);
                        }
                        // Any popups on the current page are dismissed on every detected loop,
                        // whether or not a guide was shown.
                        curPageView.dismissPopups();
                    }
                }
            }
            AppMethodBeat.i(25975);
            AppMethodBeat.i(22699);
            VerticalViewPager pager = viewPager;
            // The comment guide shows on the second pass (playCount 2), past the halfway point,
            // when AtSpanHelper allows it for the pager index. It is skipped on ads and on
            // channels FlowItemHelper rejects, and commentGuideShown limits it to once per page
            // view.
            if (pager != null && item != null && item.playCount == 2 && progress > 0.5
                    && AtSpanHelper.shouldShowAtGuide(pager.getCurrentItem())) {
                VideoPagerItemView pageView = viewPager.getCurPageView();
                if (pageView != null) {
                    AppMethodBeat.i(27751);
                    if (!pageView.zalsaViaItem.isAd() && FlowItemHelper.supportsCommentGuide(pageView.zalsaViaItem.channelId)
                            && !pageView.commentGuideShown) {
                        pageView.commentGuideShown = true;
                        AppMethodBeat.i(27752);
                        ImageView commentIcon = pageView.holder.commentIcon;
                        if (commentIcon != null) {
                            // The guide is placed from the comment icon's laid-out bounds. An icon
                            // not yet measured (top or height 0) shows nothing and is not retried
                            // on this page, since commentGuideShown is already set. For example,
                            // top 600 and height 80 give centerY 640.
                            int top = commentIcon.getTop();
                            int height = pageView.holder.commentIcon.getHeight();
                            if (top > 0 && height > 0) {
                                int centerY = height / 2 + top;
                                if (pageView.holder.commentGuide == null) {
                                    ViewStub stub = (ViewStub) pageView.findViewById(R.id.view_stub_comment_guide);
                                    pageView.holder.commentGuide = (TextView) stub.inflate();
                                }
                                // The guide starts INVISIBLE; CommentGuideRunnable runs after
                                // layout with centerY to place and show it.
                                pageView.holder.commentGuide.setVisibility(View.INVISIBLE);
                                pageView.holder.commentGuide.setOnClickListener(pageView);
                                pageView.holder.commentGuide.post(new CommentGuideRunnable(pageView, centerY));
                                AtGuideReporter.reportShow();
                                long currentTimeMillis = System.currentTimeMillis();
                                ((Prefs) AtPrefsHolder.atPrefs.getValue()).putLong("show_at_guide_time", currentTimeMillis);
                            }
                        }
                        AppMethodBeat.o(27752);
                    }
                    AppMethodBeat.o(27751);
                }
            }
            AppMethodBeat.o(22699);
            AppMethodBeat.o(25975);
            mProgress = progress;
            // Played time in milliseconds for this pass. For example, a 20000 ms video at 0.16
            // gives 3200 ms, which falls inside the scroll-guide window below.
            float playedMs = playerController.getDuration() * progress;
            viewPager.setPlayProgress(progress);
            AppMethodBeat.i(25979);
            AppMethodBeat.i(22940);
            // The scroll guide is due between 3000 and 3500 ms of play, and only after the like
            // guide was seen, with no home popup, no new-function popup and the slide panel
            // closed. There must be a next item to scroll to. The signal goes out on the sticky
            // "scroll_guide_show" channel, which ScrollGuideShowObserver handles.
            if (!isCommonSlideActivity() && !OpeningVideoHelper.isShowingOpening(item) && !HomePopupState.isShowing
                    && SlideLeftPrefs.isLikeGuideShown() && playedMs >= 3000.0F && playedMs < 3500.0F) {
                AppMethodBeat.i(41083);
                boolean isNewFunctionShowing = NewFunctionFragment.isShowing;
                AppMethodBeat.o(41083);
                if (!isNewFunctionShowing) {
                    SlideListController listController = slideListController;
                    if ((listController == null || !listController.isPanelVisible()) && mCurrentPosition < items.size() - 1) {
                        SlideLeftPrefs.markScrollGuideShown();
                        SlideGuideManager.INSTANCE.markShown(item.docId);
                        EventBus.getInstance().stickyChannel("scroll_guide_show").send();
                    }
                }
            }
            AppMethodBeat.o(22940);
            AppMethodBeat.o(25979);
            // The shop card on the current page updates from both played milliseconds and fraction
            // on every tick, including ticks past 95 percent.
            if (curPageView != null) {
                AppMethodBeat.i(27795);
                VideoPagerItemView.PagerItemViews holder = curPageView.holder;
                ShopCardHelper.onProgress(holder.shopCard, holder.shopAnchor, holder.shopTarget, playedMs, progress);
                AppMethodBeat.o(27795);
            }
            // Once a pass is near complete, exposure progress and the follow guide are skipped
            // until the loop check clears isNearComplete.
            if (!isNearComplete) {
                exposureTracker.updateProgress(progress, playedMs, mCurrentPosition, items);
                // The follow button is inflated from its stub on first use; later it is made
                // visible again. It is bound to the page view for clicks, set to the unfollowed
                // label and animated, and the page hides it again after 3000 ms.
                if (followGuideManager.shouldShowGuide(progress, item)) {
                    AppMethodBeat.i(25982);
                    AppMethodBeat.i(22949);
                    VideoPagerItemView pageView = viewPager.getCurPageView();
                    if (pageView == null) {
                        AppMethodBeat.o(22949);
                    } else {
                        AppMethodBeat.i(27776);
                        Button button = pageView.holder.followGuideButton;
                        if (button == null) {
                            ViewStub stub = (ViewStub) pageView.findViewById(R.id.view_stub_video_follow_guide);
                            pageView.holder.followGuideButton = (FollowButton) stub.inflate();
                        } else {
                            button.setVisibility(View.VISIBLE);
                        }
                        pageView.holder.followGuideButton.setOnClickListener(pageView);
                        pageView.holder.followGuideButton.setVisibility(View.VISIBLE);
                        pageView.holder.followGuideButton.showFollowState(false,
                                pageView.getContext().getString(R.string.follow));
                        FollowButton followButton = pageView.holder.followGuideButton;
                        AppMethodBeat.i(34303);
                        FollowGuideManager.ButtonAnimator animator = FollowGuideManager.BUTTON_ANIMATOR;
                        animator.attach(followButton);
                        AppMethodBeat.o(34303);
                        pageView.hideFollowGuideDelayed(3000L);
                        AppMethodBeat.i(34309);
                        animator.start();
                        AppMethodBeat.o(34309);
                        AppMethodBeat.o(27776);
                        AppMethodBeat.o(22949);
                    }
                    AppMethodBeat.o(25982);
                }
            }
            // Ad slots are timed by total watched seconds, loops included. For example, a 15000 ms
            // video with playCount 2 and mProgress 0.4 gives a watch progress of 1.4, so 21000 ms,
            // or 21 s. An ad is inserted only while the slide panel is closed, but the last ad
            // position is updated either way.
            if (adManager != null) {
                float duration = playerController.getDuration();
                AppMethodBeat.i(25988);
                float watchProgress = getWatchProgress(item);
                AppMethodBeat.o(25988);
                long seconds = (long) (duration * watchProgress) / 1000L;
                SlideListController listController = slideListController;
                if (listController == null || !listController.isPanelVisible()) {
                    adManager.insertAdOnScroll(seconds, mCurrentPosition);
                }
                adManager.updateLastAdPosition(mCurrentPosition, seconds);
            }
            AppMethodBeat.o(22896);
        }

        // Shows the page's loading view whenever buffering begins. Only buffering after playback
        // has started counts as a stutter: it raises bufferCount and restarts the load timer, so
        // getLoadingTime then measures the rebuffer, and the detailed log line is written only
        // then.
        @Override
        public void onBufferingStart() {
            AppMethodBeat.i(22881);
            AppMethodBeat.i(25913);
            removeErrorView();
            AppMethodBeat.o(25913);
            VideoPagerItemView curPageView = viewPager.getCurPageView();
            if (curPageView != null) {
                curPageView.setLoadingViewVisibility(0);
            }
            if (isPlaybackStarted) {
                isStuttering = true;
                bufferCount++;
                loadStartTime = SystemClock.elapsedRealtime();
            }
            ZalsaViaItem item = itemAt(NorteRiaController.this, mCurrentPosition);
            if (isPlaybackStarted) {
                LogRecorder.d(3, "video_player",
                        "buffering: url=" + (item != null ? item.getPlayUrl() : "")
                        + ", progress=" + mProgress + ", bitrate=" + PlayerManager.getBandwidthEstimate()
                        + ", cdn_ip=" + getCdnIp(NorteRiaController.this, item)
                        + ", video_length=" + videoLengthOf(NorteRiaController.this, item)
                        + ", video_bitrate=" + (item != null ? (Object) Integer.valueOf(item.getCurrentBitRates()) : "")
                        + ", buffer_num=" + bufferCount
                        + ", pre_cache_speed=" + cacheSpeedOf(NorteRiaController.this, item)
                        + ", pre_cache_error_num=" + cacheErrorCountOf(NorteRiaController.this, item));
            }
            AppMethodBeat.o(22881);
        }

        // A new video has been prepared: both progress values restart at 0, and the ad for the
        // next slot is preloaded unless the slide panel is open.
        @Override
        public void onVideoPrepared() {
            AppMethodBeat.i(22926);
            maxProgress = 0.0F;
            mProgress = 0.0F;
            if (adManager != null) {
                SlideListController listController = slideListController;
                if (listController == null || !listController.isPanelVisible()) {
                    adManager.loadAd(activity, mCurrentPosition + 1, items);
                }
            }
            AppMethodBeat.o(22926);
        }

        // The cover image stays over the page until the first frame is drawn, so the page never
        // shows an empty texture.
        @Override
        public void onFirstFrameRendered() {
            AppMethodBeat.i(22911);
            SlideViewPager pager = viewPager;
            if (pager != null) {
                pager.hideCover();
            }
            AppMethodBeat.o(22911);
        }

        // Playback resumed after a pause. A resume on a new pager index records that index and
        // resets the near-complete flag, but sends no load-success report (onVideoPlay does that).
        // An open stutter is closed as recovered, and pre-caching starts from the next item.
        @Override
        public void onVideoResume() {
            AppMethodBeat.i(22918);
            postWatchStatus(NorteRiaController.this, "1");
            LogRecorder.d(4, "video_player", "onVideoResume");
            SlidePlayView playView = slidePlayView;
            if (playView != null) {
                playView.hidePauseIcon();
            }
            viewPager.hideCover();
            isPlaybackStarted = true;
            int currentItem = viewPager.getCurrentItem();
            if (lastPosition != currentItem) {
                lastPosition = currentItem;
                isNearComplete = false;
            }
            reportStutter(NorteRiaController.this, true, null);
            PreCacheManager.getInstance().preCache(items, mCurrentPosition + 1, true);
            AppMethodBeat.o(22918);
        }

        @Override
        public void onLoadingChanged(boolean loading) {}

        // Decides whether to scroll on when a pass ends. A locked slide list stops it; otherwise
        // the list's own auto-play flag, or the user's auto-play setting (with the cloud value as
        // fallback), allows it. The last item, any open DialogFragment or an open dislike panel
        // stops it. Without auto-next, the video seeks to 0 and the load and stutter counters
        // restart, as for a new load.
        @Override
        public void onVideoComplete() {
            AppMethodBeat.i(22890);
            SlideListController listController = slideListController;
            boolean autoNext;
            if (listController == null || !listController.isLocked()) {
                SlideListController listController1 = slideListController;
                autoNext = listController1 != null && listController1.isAutoPlayNext()
                        || (LanguageSettings.getInstance().hasAutoPlaySetting()
                        ? LanguageSettings.getInstance().isAutoPlayOn() : CloudConfigManager.isAutoPlayNext());
            } else {
                autoNext = false;
            }
            final int nextPosition = viewPager.getCurrentItem() + 1;
            if (nextPosition >= items.size()) {
                autoNext = false;
            }
            LogRecorder.d(4, "video_player", "onVideoComplete: nextPosition=" + nextPosition);
            if (autoNext) {
                FragmentActivity fragmentActivity = activity;
                if (fragmentActivity != null) {
                    // an open dialog blocks the auto scroll to the next video
                    List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof androidx.fragment.app.DialogFragment) {
                            autoNext = false;
                            break;
                        }
                    }
                }
            }
            if (autoNext && DislikeManager.getInstance().isShowing()) {
                autoNext = false;
            }
            if (autoNext) {
                // The 200 ms delay lets the completion callback finish before the smooth scroll;
                // onPageChange then prepares the next page. The pager is checked again in case it
                // was released in the meantime.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(22854);
                        VerticalViewPager pager = viewPager;
                        if (pager != null) {
                            pager.setCurrentItem(nextPosition, true);
                        }
                        AppMethodBeat.o(22854);
                    }
                }, 200L);
            } else {
                loadStartTime = SystemClock.elapsedRealtime();
                isPlaybackStarted = false;
                isStuttering = false;
                bufferCount = 0;
                playerController.seekTo(0L);
            }
            AppMethodBeat.o(22890);
        }

        // Marks watching as stopped, closes an open stutter as recovered, and shows the pause icon
        // here only for image and media-view ads; other pages handle their own pause UI.
        @Override
        public void onVideoPause() {
            AppMethodBeat.i(22915);
            postWatchStatus(NorteRiaController.this, "0");
            hasPlayed = true;
            if (slidePlayView != null
                    && (isCurrentImageAd(NorteRiaController.this) || isCurrentMediaViewAd(NorteRiaController.this))) {
                slidePlayView.showPauseIcon();
            }
            LogRecorder.d(4, "video_player", "onVideoPause");
            reportStutter(NorteRiaController.this, true, null);
            AppMethodBeat.o(22915);
        }

        // Playback started or restarted. The load-success detail report goes out once per pager
        // index (lastPosition), while the load-result report is sent on every call. The method
        // also closes an open stutter, pre-caches ahead, adds the doc to watch history, refreshes
        // the progress bar, publishes the video size, and hands ad work and the error monitor
        // their play signal.
        @Override
        public void onVideoPlay() {
            AppMethodBeat.i(22904);
            postWatchStatus(NorteRiaController.this, "1");
            SlidePlayView playView = slidePlayView;
            if (playView != null) {
                playView.hidePauseIcon();
            }
            isPlaybackStarted = true;
            hasPlayed = true;
            AppMethodBeat.i(25913);
            removeErrorView();
            AppMethodBeat.o(25913);
            int currentItem = viewPager.getCurrentItem();
            AppMethodBeat.i(25993);
            long loadingTime = getLoadingTime();
            AppMethodBeat.o(25993);
            ZalsaViaItem item = getCurrentItem();
            if (item != null) {
                if (lastPosition != currentItem) {
                    NorteRiaDataReportHelper.reportLoadDetailPageSuccess(item, enterType, loadingTime,
                            videoLengthOf(NorteRiaController.this, item),
                            cacheSpeedOf(NorteRiaController.this, item),
                            cacheErrorCountOf(NorteRiaController.this, item),
                            PreCacheManager.getInstance().getCachedSize(item.getPlayUrl()), pageChannel,
                            playerController.getVideoWidth(), playerController.getVideoHeight());
                    lastPosition = currentItem;
                    isNearComplete = false;
                }
                NorteRiaDataReportHelper.reportVideoLoadResult(item, enterType, true, null, null);
            }
            reportStutter(NorteRiaController.this, true, null);
            PreCacheManager.getInstance().preCache(items, mCurrentPosition + 1, true);
            ZalsaViaItem currentFlowItem = itemAt(NorteRiaController.this, mCurrentPosition);
            if (currentFlowItem != null) {
                WatchHistory.add(currentFlowItem.docId);
            }
            AppMethodBeat.i(26013);
            updateProgressViewVisibility();
            AppMethodBeat.o(26013);
            LogRecorder.d(3, "video_player",
                    "onVideoPlay, pos=" + mCurrentPosition
                    + ", url=" + (currentFlowItem != null ? currentFlowItem.getPlayUrl() : "")
                    + ", total=" + (items != null ? items.size() : 0)
                    + ", loading_time_ms=" + loadingTime
                    + ", bitrate=" + PlayerManager.getBandwidthEstimate()
                    + ", cdn_ip=" + getCdnIp(NorteRiaController.this, currentFlowItem)
                    + ", video_length=" + videoLengthOf(NorteRiaController.this, currentFlowItem)
                    + ", video_bitrate=" + (currentFlowItem != null
                    ? (Object) Integer.valueOf(currentFlowItem.getCurrentBitRates()) : "")
                    + ", buffer_num=" + bufferCount
                    + ", pre_cache_speed=" + cacheSpeedOf(NorteRiaController.this, currentFlowItem)
                    + ", pre_cache_error_num=" + cacheErrorCountOf(NorteRiaController.this, currentFlowItem));
            int videoWidth = playerController.getVideoWidth();
            int videoHeight = playerController.getVideoHeight();
            // The video size is stored in VideoPlayer's static fields, so whoever reads them sees
            // the size of the video that played last.
            VideoPlayer.videoWidth = videoWidth;
            VideoPlayer.videoHeight = videoHeight;
            SlideAdLoadManager manager = adManager;
            // A ready ad is inserted at the current position, outside the slide list only; an
            // interstitial due at the next slot shows as this video starts.
            if (manager != null) {
                SlideListController listController = slideListController;
                if (listController == null || !listController.isPanelVisible()) {
                    adManager.showInterstitial(activity, mCurrentPosition + 1);
                    adManager.loadAd(activity, mCurrentPosition, items);
                }
            }
            errorMonitor.onPlay();
            AppMethodBeat.o(22904);
        }
    };
    /**
     * Nulled by release(); preparePlay and onActionClick check it for null or finishing before
     * touching UI.
     */
    public FragmentActivity activity;
    public SlideViewPager viewPager;
    /**
     * Position passed to the constructor. onPageChange treats the first arrival there as the
     * opening page rather than a user move, then sets it to -1.
     */
    public int initialPosition;
    /**
     * Index of the item bound to the player. It is set by preparePlay, including for an invalid
     * item, and by the slide-list swaps, so it can briefly differ from viewPager.getCurrentItem().
     */
    public int mCurrentPosition;
    /**
     * Changed in place with clear, addAll and set by the slide-list swaps, followed by
     * pager.setAdapter(pager.getAdapter()) to rebuild the pages; the list object itself is never
     * replaced.
     */
    public List<BaseFlowItem> items;
    /**
     * "home" enables the home-only observers, the follow guide mode, the pre-buried play report
     * and feed position tracking. "user" keeps plays of the signed-in user's own videos out of
     * view counts.
     */
    public String pageChannel;
    /**
     * One error view for the whole feed; it is moved between pages rather than created per page.
     */
    public ImageView errorImage;
    /**
     * One texture view for every page; preparePlay passes it to each new play view.
     */
    public PlayerTextureView playTextureView;
    /**
     * May be null, and every ad step checks it first.
     */
    public SlideAdLoadManager adManager;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public SlideLeftController slideGuide;
    /**
     * Taken from the slide guide controller; null when no guide controller was given.
     */
    public SlideListController slideListController;
    public AdPreloader adPreloader;
    public PlayErrorMonitor errorMonitor;
    public FollowGuideManager followGuideManager;
    /** Gates downloads and shares started from this feed's pages behind the download ad. */
    public DownloadAdManager pageRecorder;

    /**
     * Stores the feed state, creates the error view and the shared player, wires the audio focus
     * listener and the slide-list listeners, then subscribes to the event bus. Observers
     * registered with observe(owner, ...) follow the owner's lifecycle. The like and follow
     * observers use observeForever and remove themselves in onDestroy.
     */
    public NorteRiaController(FragmentActivity fragmentActivity, SlideViewPager slideViewPager, int position,
            List<BaseFlowItem> list, SlideLeftController guideController, String channel,
            SlideAdLoadManager slideAdManager, LifecycleOwner owner) {
        AppMethodBeat.i(22503);
        this.activity = fragmentActivity;
        this.viewPager = slideViewPager;
        this.initialPosition = position;
        mCurrentPosition = position;
        items = list;
        pageChannel = channel;
        // On the first install day the slide guide is switched on, unless the first-enable
        // preference already records it as on.
        if (InstallUtils.isFirstDay()) {
            AppMethodBeat.i(32847);
            boolean enabled = SlideLeftPrefs.PREFS.getBoolean("pref_slide_guide_first_enable", false);
            AppMethodBeat.o(32847);
            if (!enabled) {
                SlideLeftPrefs.setSlideGuideEnabled(true);
            }
        }
        AppMethodBeat.i(22549);
        errorImage = new ImageView(this.activity);
        errorImage.setImageResource(R.drawable.play_error_img);
        errorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replay();
            }
        });
        AppMethodBeat.o(22549);
        AppMethodBeat.i(22847);
        // The player is initialised with the application context and gets the shared texture view
        // once; later prepares reuse both.
        playerController.init(NewsApplication.getAppContext());
        AppMethodBeat.o(22847);
        PlayerTextureView textureView = playTextureView = new PlayerTextureView(this.activity);
        playerController.player.setVideoTextureView(textureView);
        adManager = slideAdManager;
        pageRecorder = new DownloadAdManager(fragmentActivity, new DownloadAdManager.AdEventListener() {
        });
        // "audio" is Context.AUDIO_SERVICE.
        audioManager = (AudioManager) this.activity.getSystemService("audio");
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                AppMethodBeat.i(22937);
                // Focus changes are ignored while the current page is an image or media-view ad.
                if (!isCurrentImageAd(NorteRiaController.this)
                        && !isCurrentMediaViewAd(NorteRiaController.this)) {
                    boolean pausedByUser = false;
                    // -3 and -2 are AudioManager's transient losses (with and without ducking):
                    // playback pauses with the icon unless isSkipNextFocus asks to ignore this
                    // one, and the flag is cleared either way. -1 and 1 are handled below.
                    if (focusChange != -3 && focusChange != -2) {
                        if (focusChange != -1) {
                            // 1 is AUDIOFOCUS_GAIN: playback resumes only when the user did not
                            // pause it and the controller is resumed.
                            if (focusChange == 1) {
                                AppMethodBeat.i(25854);
                                AppMethodBeat.i(22782);
                                SlidePlayView playView = slidePlayView;
                                if (playView != null) {
                                    pausedByUser = playView.pausedByUser;
                                }
                                AppMethodBeat.o(22782);
                                AppMethodBeat.o(25854);
                                if (!pausedByUser) {
                                    if (isResumed) {
                                        SlidePlayView playView1 = slidePlayView;
                                        if (playView1 != null) {
                                            playView1.resume();
                                            slidePlayView.hidePauseIcon();
                                        }
                                    }
                                }
                            }
                        } else {
                            // -1 is a permanent loss: playback pauses, and focus is given up with
                            // isAudioFocusHeld cleared, so the next requestAudioFocus asks again.
                            SlidePlayView playView = slidePlayView;
                            if (playView != null) {
                                playView.pause();
                                slidePlayView.showPauseIcon();
                            }
                            isAudioFocusHeld = false;
                            audioManager.abandonAudioFocus(audioFocusListener);
                        }
                    } else {
                        SlidePlayView playView = slidePlayView;
                        if (playView != null && !isSkipNextFocus) {
                            playView.pause();
                            slidePlayView.showPauseIcon();
                        }
                        isSkipNextFocus = false;
                    }
                    AppMethodBeat.o(22937);
                    return;
                }
                AppMethodBeat.o(22937);
            }
        };
        this.slideGuide = guideController;
        if (guideController != null) {
            this.slideListController = guideController.listController;
            // Guide data stays off until preparePlay binds a non-ad item.
            guideController.setDataEnabled(false);
        }
        if (this.slideListController != null) {
            // The saved guide count is loaded into SlideGuideManager, and its last index is reset
            // to -1, so guide spacing starts fresh for this feed.
            if (SlideLeftPrefs.isSlideGuideEnabled()) {
                AppMethodBeat.i(32863);
                int count = SlideLeftPrefs.PREFS.getInt("pref_slide_guide_first_count", 0);
                AppMethodBeat.o(32863);
                SlideGuideManager.slideGuideCount = count;
                SlideGuideManager.lastSlideIndex = -1;
            }
            SlideListController listController = this.slideListController;
            // Back-reference so the list controller can call this controller.
            listController.videoController = this;
            listController.setListeners(new SlideProgressListener() {
                @Override
                public void onSlideProgress(float progress) {
                    AppMethodBeat.i(22305);
                    // Slide progress goes only to the current page view; the pager is not moved.
                    VideoPagerItemView curPageView = viewPager.getCurPageView();
                    if (curPageView != null) {
                        curPageView.onSlideProgress(progress);
                    }
                    AppMethodBeat.o(22305);
                }
            }, new SlideListController.OnVisibilityChangeListener() {
                @Override
                public void onListShown() {
                    AppMethodBeat.i(22306);
                    VideoPagerItemView curPageView = viewPager.getCurPageView();
                    if (curPageView != null) {
                        curPageView.onEnterSlideList();
                    }
                    AppMethodBeat.o(22306);
                }

                @Override
                public void onVisibilityChanged(int visibility) {
                    AppMethodBeat.i(22314);
                    BaseFlowItem item = null;
                    // 8 is View.GONE, meaning the slide panel closed. If list data had been
                    // swapped in, the feed comes back: the item shown in the list replaces the
                    // feed entry at savedPosition, tagged with the list's channelId. For example,
                    // a feed at index 4 that opened a list and watched item X there returns with X
                    // at index 4.
                    if (visibility == 8) {
                        GuideEventReporter.reportSlideOut();
                        VideoPagerItemView curPageView = viewPager.getCurPageView();
                        if (curPageView != null) {
                            curPageView.onExitSlideList();
                        }
                        if (slideListController.isDataLoaded) {
                            viewPager.setAvailableScroll(true);
                            // restore the feed that was replaced by the slide list
                            if (savedPosition >= 0) {
                                int current = mCurrentPosition;
                                if (current >= 0 && current < items.size()) {
                                    item = items.get(mCurrentPosition);
                                }
                                // With nothing cached the list's items stay in the pager;
                                // savedPosition is then clamped to whatever list is present.
                                if (!cachedItems.isEmpty()) {
                                    items.clear();
                                    items.addAll(cachedItems);
                                    cachedItems.clear();
                                }
                                // Clamps to the last index when the restored list is shorter. For
                                // example, a savedPosition of 5 with 3 items becomes 2; with 0
                                // items it becomes -1 and no item is replaced.
                                if (savedPosition >= items.size()) {
                                    savedPosition = items.size() - 1;
                                }
                                int position = savedPosition;
                                if (position >= 0 && item != null) {
                                    item.channelId = slideListController.channelId;
                                    items.set(position, item);
                                }
                                // Setting the same adapter again rebuilds every page for the
                                // changed list before the pager jumps, without animation, to the
                                // restored index.
                                VerticalViewPager pager = viewPager;
                                pager.setAdapter(pager.getAdapter());
                                int restoredPosition = savedPosition;
                                targetPosition = restoredPosition;
                                mCurrentPosition = restoredPosition;
                                if (restoredPosition >= 0) {
                                    viewPager.setCurrentItem(restoredPosition, false);
                                }
                                savedPosition = -1;
                                if (targetPosition == 0) {
                                    targetPosition = -1;
                                }
                            }
                        }
                        // After a close, the exposure session restarts for the current item only
                        // when the tracker's index matches the current position.
                        List<BaseFlowItem> flowItems = items;
                        if (flowItems != null && mCurrentPosition < flowItems.size()) {
                            int current = mCurrentPosition;
                            if (current == exposureTracker.getCurrentIndex()) {
                                ZalsaViaItem currentItem = (ZalsaViaItem) items.get(current);
                                exposureTracker.prepareSession(currentItem);
                            }
                        }
                    } else if (visibility == 0) {
                        GuideEventReporter.reportSlideIn();
                        exposureTracker.prepareSession(null);
                        SlideListController listController = slideListController;
                        if (listController.isDataLoaded) {
                            List<BaseFlowItem> flowItems = listController.getDataList();
                            if (!flowItems.isEmpty()) {
                                viewPager.setAvailableScroll(true);
                                // swap the feed for the slide list and remember where we were
                                if (savedPosition == -1) {
                                    // The current feed position and item are remembered, and the
                                    // item's index in the list becomes the target. The list takes
                                    // over the item's channelId.
                                    int current = mCurrentPosition;
                                    savedPosition = current;
                                    if (current >= 0 && current < items.size()) {
                                        item = items.get(mCurrentPosition);
                                    }
                                    if (item != null) {
                                        targetPosition = flowItems.indexOf(item);
                                        slideListController.channelId = item.channelId;
                                    }
                                    // When the current item is not in the list but the list's
                                    // first item has the same author, the controller asks the list
                                    // to add the item at the front and targets index 0, so the
                                    // same video keeps its place.
                                    if (targetPosition == -1) {
                                        BaseFlowItem firstItem = flowItems.get(0);
                                        if (firstItem != null && item != null
                                                && TextUtils.equals(((ZalsaViaItem) firstItem).userId,
                                                ((ZalsaViaItem) item).userId)) {
                                            slideListController.addFirstItem(item);
                                            targetPosition = 0;
                                        }
                                    }
                                    // The feed is copied into cachedItems before items is cleared,
                                    // because both refer to list contents and the clear would
                                    // otherwise lose it.
                                    cachedItems.clear();
                                    cachedItems.addAll(items);
                                    items.clear();
                                    items.addAll(flowItems);
                                    VerticalViewPager pager = viewPager;
                                    pager.setAdapter(pager.getAdapter());
                                    int target = targetPosition;
                                    if (target != -1) {
                                        mCurrentPosition = target;
                                        viewPager.setCurrentItem(target, false);
                                        if (targetPosition == 0) {
                                            targetPosition = -1;
                                        }
                                    }
                                }
                            } else {
                                viewPager.setAvailableScroll(false);
                            }
                        }
                    }
                    // Runs for every visibility change, so looping switches off inside the list
                    // and returns outside it.
                    updatePlayerLoop();
                    AppMethodBeat.o(22314);
                }
            }, new SlideListController.ItemSelectListener() {
                // A video chosen in the slide list is shown by jumping the pager to its index in
                // items; an item not found there is ignored.
                @Override
                public void onItemSelected(ZalsaViaItem item) {
                    AppMethodBeat.i(22719);
                    int indexOf = items.indexOf(item);
                    if (indexOf != -1) {
                        viewPager.setCurrentItem(indexOf, false);
                    }
                    AppMethodBeat.o(22719);
                }
            }, new SlideListController.DataUpdateListener() {
                // Called when the list loads data. If the feed is still in the pager, it is saved
                // and the list replaces it, with an adapter reset and a jump to the current item's
                // new index. If the list is already shown and its data differ, items is refilled
                // and the adapter is only notified, so the current page stays. Equal data change
                // nothing.
                @Override
                public void onDataUpdated(List<? extends BaseFlowItem> loadedItems) {
                    AppMethodBeat.i(22647);
                    SlideListController listController = slideListController;
                    if (listController.isDataLoaded) {
                        List<BaseFlowItem> flowItems = listController.getDataList();
                        if (!flowItems.isEmpty()) {
                            InterceptScrollVerticalViewPager pager = viewPager;
                            boolean resetAdapter = true;
                            pager.setAvailableScroll(true);
                            if (savedPosition == -1 || !items.equals(flowItems)) {
                                if (savedPosition == -1) {
                                    savedPosition = mCurrentPosition;
                                    cachedItems.clear();
                                    cachedItems.addAll(items);
                                } else {
                                    resetAdapter = false;
                                }
                                BaseFlowItem item = null;
                                int current = mCurrentPosition;
                                if (current >= 0 && current < items.size()) {
                                    item = items.get(mCurrentPosition);
                                    // The list takes over the channelId of the item being shown
                                    // before items is refilled.
                                    slideListController.channelId = item.channelId;
                                }
                                items.clear();
                                items.addAll(flowItems);
                                if (resetAdapter) {
                                    VerticalViewPager verticalPager = viewPager;
                                    verticalPager.setAdapter(verticalPager.getAdapter());
                                    if (item != null) {
                                        targetPosition = items.indexOf(item);
                                    }
                                    int target = targetPosition;
                                    if (target != -1) {
                                        mCurrentPosition = target;
                                        viewPager.setCurrentItem(target, false);
                                        if (targetPosition == 0) {
                                            targetPosition = -1;
                                        }
                                    }
                                } else {
                                    viewPager.getAdapter().notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    AppMethodBeat.o(22647);
                }
            });
        }
        AppMethodBeat.i(22509);
        // The preloader and the error monitor get listeners holding this controller, so their
        // callbacks act on the current feed state.
        adPreloader = new AdPreloader(this.activity, new AdPreloadListener(this));
        AppMethodBeat.o(22509);
        AppMethodBeat.i(22514);
        errorMonitor = new PlayErrorMonitor(new PlayErrorListener(this));
        AppMethodBeat.o(22514);
        AppMethodBeat.i(22520);
        boolean isHome = "home".equals(pageChannel);
        // The follow guide gets a flag telling it whether this is the home feed.
        followGuideManager = new FollowGuideManager(isHome);
        AppMethodBeat.o(22520);
        AppMethodBeat.i(22798);
        EventBus.getInstance().channel("comment_dialog_dismiss").observe(owner, new CommentDismissObserver(this));
        EventBus.getInstance().channel("click_share").observe(owner, new ShareClickObserver(this));
        EventBus.getInstance().channel("click_download").observe(owner, new DownloadClickObserver(this));
        EventBus.getInstance().channel("topping").observe(owner, new ToppingObserver(this));
        EventBus.getInstance().stickyChannel("account_state_change").observe(owner, new AccountStateObserver(this));
        EventBus.getInstance().channel("comment_add").observe(owner, new CommentAddObserver(this));
        EventBus.getInstance().channel("comment_delete").observe(owner, new CommentDeleteObserver(this));
        // observeForever is not tied to the owner's lifecycle, so each of these two observers is
        // also added as a lifecycle observer and removes itself in onDestroy.
        owner.getLifecycle().addObserver(followObserver);
        EventBus.getInstance().channel("follow_action").observeForever(followObserver);
        owner.getLifecycle().addObserver(likeObserver);
        EventBus.getInstance().channel("like_action").observeForever(likeObserver);
        EventBus.getInstance().channel("ad_status").observe(owner, new AdStatusObserver(this));
        EventBus.getInstance().channel("ad_status").observe(owner, new AdStatusPlayObserver(this));
        EventBus.getInstance().stickyChannel("new_function_popup_show").observe(owner, new NewFunctionShowObserver(this));
        EventBus.getInstance().stickyChannel("new_function_popup_hide").observe(owner, new NewFunctionHideObserver(this));
        EventBus.getInstance().channel("update_video_visible_status").observe(owner, new VisibleStatusObserver(this));
        EventBus.getInstance().channel("duet_status").observe(owner, new DuetStatusObserver(this));
        EventBus.getInstance().channel("video_play").observe(owner, new VideoPlayObserver(this));
        // Rerank, opening video, effect icon, ad request and points-share channels are observed
        // only for the home feed.
        if (TextUtils.equals(pageChannel, "home")) {
            EventBus.getInstance().channel("rerank_finish").observe(owner, new RerankFinishObserver(this));
            EventBus.getInstance().channel("opening_video_change_to_list").observe(owner, new OpeningToListObserver(this));
            EventBus.getInstance().stickyChannel("opening_video_skip").observe(owner, new OpeningSkipObserver(this));
            EventBus.getInstance().stickyChannel("effect_tab_icon_download_success").observe(owner, new EffectIconObserver(this));
            EventBus.getInstance().stickyChannel("ad_video_request").observe(owner, new AdVideoRequestObserver(this));
            EventBus.getInstance().channel("alteno_share_dialog_status").observe(owner, new ZpointsShareDialogObserver(this));
        }
        EventBus.getInstance().channel("slide_first_anim_hide").observe(owner, new SlideFirstAnimHideObserver(this));
        EventBus.getInstance().stickyChannel("home_shoot_click").observe(owner, new HomeShootClickObserver(this));
        EventBus.getInstance().stickyChannel("scroll_guide_show").observe(owner, new ScrollGuideShowObserver(this));
        EventBus.getInstance().stickyChannel("scroll_guide_hide").observe(owner, new ScrollGuideHideObserver(this));
        AppMethodBeat.o(22798);
        FollowingRecommendLoader.init();
        AppMethodBeat.o(22503);
    }

    /**
     * Looks at mCurrentPosition rather than the pager index; an out-of-range position gives false.
     */
    public static boolean isCurrentImageAd(NorteRiaController controller) {
        AppMethodBeat.i(25846);
        AppMethodBeat.i(22685);
        ZalsaViaItem item = controller.getItem(controller.mCurrentPosition);
        boolean result = false;
        if (item != null && item.isAd() && AdUtils.isImageAd(item.adInfo)) {
            result = true;
        }
        AppMethodBeat.o(22685);
        AppMethodBeat.o(25846);
        return result;
    }

    public static boolean isCurrentMediaViewAd(NorteRiaController controller) {
        AppMethodBeat.i(25849);
        AppMethodBeat.i(22689);
        ZalsaViaItem item = controller.getItem(controller.mCurrentPosition);
        boolean result = false;
        if (item != null && item.isAd() && AdUtils.isMediaViewAd(item.adInfo)) {
            result = true;
        }
        AppMethodBeat.o(22689);
        AppMethodBeat.o(25849);
        return result;
    }

    /**
     * Static form of getItem; null for an out-of-range position.
     */
    public static ZalsaViaItem itemAt(NorteRiaController controller, int position) {
        AppMethodBeat.i(25928);
        ZalsaViaItem item = controller.getItem(position);
        AppMethodBeat.o(25928);
        return item;
    }

    /**
     * Empty for a null item or an ad; otherwise the CDN IP VideoIpCache recorded for the play URL.
     */
    public static String getCdnIp(NorteRiaController controller, ZalsaViaItem item) {
        AppMethodBeat.i(25935);
        AppMethodBeat.i(22831);
        String cdnIp = item != null && !item.isAd() ? VideoIpCache.getInstance().getCdnIp(item.getPlayUrl()) : "";
        AppMethodBeat.o(22831);
        AppMethodBeat.o(25935);
        return cdnIp;
    }

    public static long videoLengthOf(NorteRiaController controller, ZalsaViaItem item) {
        AppMethodBeat.i(25940);
        long length = controller.getVideoLength(item);
        AppMethodBeat.o(25940);
        return length;
    }

    public static long cacheSpeedOf(NorteRiaController controller, ZalsaViaItem item) {
        AppMethodBeat.i(25948);
        long speed = controller.getCacheSpeed(item);
        AppMethodBeat.o(25948);
        return speed;
    }

    public static int cacheErrorCountOf(NorteRiaController controller, ZalsaViaItem item) {
        AppMethodBeat.i(25953);
        int count = controller.getCacheErrorCount(item);
        AppMethodBeat.o(25953);
        return count;
    }

    /**
     * "1" means watching and "0" means stopped. Nothing is posted unless isActivityVisible() is
     * true.
     */
    public static void postWatchStatus(NorteRiaController controller, String status) {
        AppMethodBeat.i(25990);
        AppMethodBeat.i(22703);
        if (controller.isActivityVisible()) {
            EventBus.getInstance().stickyChannel("task_center_watch_status").postValue(status);
        }
        AppMethodBeat.o(22703);
        AppMethodBeat.o(25990);
    }

    /**
     * Sends one reload report for an open stutter and closes it. recovered is true from play,
     * resume and pause, and false from an error, whose message is included. The loading time runs
     * from the buffering start that opened the stutter, and the local "play_stutters" flag is set
     * as well.
     */
    public static void reportStutter(NorteRiaController controller, boolean recovered, Throwable error) {
        AppMethodBeat.i(26008);
        AppMethodBeat.i(22707);
        if (controller.isStuttering) {
            LocalFlags.put("play_stutters", true);
            ZalsaViaItem item = controller.getCurrentItem();
            long loadingTime = controller.getLoadingTime();
            NorteRiaDataReportHelper.reportVideoLoadAgain(item, controller.enterType, recovered, loadingTime,
                    error != null ? error.getMessage() : "", controller.getVideoLength(item), controller.mProgress,
                    controller.bufferCount, controller.getCacheSpeed(item), controller.getCacheErrorCount(item),
                    controller.playerController.getVideoWidth(), controller.playerController.getVideoHeight());
            controller.isStuttering = false;
        }
        AppMethodBeat.o(22707);
        AppMethodBeat.o(26008);
    }

    /**
     * Scans only the pages the pager keeps built: from current minus the offscreen limit (not
     * below 0) up to, but not including, current plus the limit. For example, current 5 with limit
     * 2 checks 3 to 6. Returns -1 when no item there has docId, which must not be null.
     */
    public static int findVisiblePosition(NorteRiaController controller, String docId) {
        AppMethodBeat.i(26037);
        AppMethodBeat.i(22811);
        int offscreenPageLimit = controller.viewPager.getOffscreenPageLimit();
        int position = Math.max(0, controller.mCurrentPosition - offscreenPageLimit);
        while (true) {
            if (position >= controller.mCurrentPosition + offscreenPageLimit) {
                position = -1;
                break;
            }
            ZalsaViaItem item = controller.getItem(position);
            if (item != null && docId.equals(item.docId)) {
                break;
            }
            position++;
        }
        AppMethodBeat.o(22811);
        AppMethodBeat.o(26037);
        return position;
    }

    /**
     * TextUtils.equals treats two nulls as equal.
     */
    public static boolean isPendingLike(NorteRiaController controller, String docId) {
        AppMethodBeat.i(26041);
        AppMethodBeat.i(22873);
        boolean equals = TextUtils.equals(docId, controller.pendingLikeDocId);
        AppMethodBeat.o(22873);
        AppMethodBeat.o(26041);
        return equals;
    }

    public static void setPendingLike(NorteRiaController controller, String docId) {
        AppMethodBeat.i(26045);
        controller.pendingLikeDocId = docId;
        AppMethodBeat.o(26045);
    }

    /** Whether docId is the page whose like/login refresh is still pending (refreshes skip it). */
    public static boolean isPendingDocId(NorteRiaController controller, String docId) {
        return isPendingLike(controller, docId);
    }

    public static void setPendingDocId(NorteRiaController controller, String docId) {
        setPendingLike(controller, docId);
    }

    /**
     * Applies a follow change to every item in the feed. Following-recommend pages update the
     * matching user card in their built view, unless followFrom is 2. Video pages by that author
     * get the new status, as do their related videos, and their view or the item cache is
     * refreshed. The slide list and the exposure tracker are told last.
     */
    public static void updateFollowStatus(NorteRiaController controller, UserInfo userInfo) {
        AppMethodBeat.i(26055);
        AppMethodBeat.i(22910);
        for (int position = 0; position < controller.items.size(); position++) {
            ZalsaViaItem item = controller.getItem(position);
            if (item != null && item.isFollowingRecommend()) {
                SlideViewPager pager = controller.viewPager;
                AppMethodBeat.i(22927);
                FollowingRecommendView view = null;
                // A recommend view is looked up only inside the offscreen window, since pages
                // outside it are not built.
                if (position >= 0) {
                    int offscreenPageLimit = pager.getOffscreenPageLimit();
                    int currentItem = pager.getCurrentItem();
                    if (position >= Math.max(0, currentItem - offscreenPageLimit)
                            && position <= currentItem + offscreenPageLimit
                            && pager.findPageView(position) instanceof FollowingRecommendView) {
                        view = (FollowingRecommendView) pager.findPageView(position);
                    }
                }
                AppMethodBeat.o(22927);
                if (view != null && userInfo.followFrom != 2) {
                    AppMethodBeat.i(43195);
                    RecommendUserAdapter adapter = view.adapter;
                    if (adapter != null) {
                        List users = adapter.data;
                        if (users != null) {
                            for (UserInfo user : (List<UserInfo>) users) {
                                if (!TextUtils.equals(user.userId, userInfo.userId)) {
                                    continue;
                                }
                                user.followStatus = userInfo.followStatus;
                                // A followStatus of 1 counts as a new follow and adds one fan;
                                // anything else removes one. For example, 10 fans become 11 on
                                // follow and 9 on unfollow.
                                if (userInfo.followStatus == 1) {
                                    user.fansCount++;
                                } else {
                                    user.fansCount--;
                                }
                                RecommendUserRepository repository = RecommendUserRepository.Companion.getInstance();
                                AppMethodBeat.i(42635);
                                // The repository cache gets the same counts, so a rebuilt
                                // recommend list shows them too.
                                RecommendUserCache cache = repository.cache;
                                if (cache != null) {
                                    AppMethodBeat.i(42682);
                                    List<UserInfo> cachedUsers = cache.users;
                                    if (cachedUsers != null) {
                                        for (UserInfo cachedUser : cachedUsers) {
                                            if (TextUtils.equals(cachedUser.userId, user.userId)) {
                                                cachedUser.fansCount = user.fansCount;
                                                cachedUser.followStatus = user.followStatus;
                                            }
                                        }
                                    }
                                    AppMethodBeat.o(42682);
                                }
                                AppMethodBeat.o(42635);
                                // Only the first matching card is updated. The adapter is notified
                                // whenever the user list exists, whether or not a card matched.
                                break;
                            }
                            RecommendUserAdapter adapter1 = view.adapter;
                            if (adapter1 != null) {
                                adapter1.notifyDataSetChanged();
                            }
                        }
                    }
                    AppMethodBeat.o(43195);
                }
            } else if (item != null && TextUtils.equals(item.userId, userInfo.userId)) {
                item.followStatus = userInfo.followStatus;
                ZalsaViaRerankData rerankData = item.rerankData;
                if (rerankData != null && rerankData.getRelatedVideos() != null) {
                    for (ZalsaViaItem relatedItem : item.rerankData.getRelatedVideos()) {
                        if (TextUtils.equals(relatedItem.userId, userInfo.userId)) {
                            relatedItem.followStatus = userInfo.followStatus;
                            FlowItemHelper.INSTANCE.updateCache(relatedItem);
                        }
                    }
                }
                VideoPagerItemView view = controller.viewPager.getPageView(position);
                if (view != null) {
                    view.updateFollowView(item);
                    AppMethodBeat.i(24492);
                    ZalsaViaItem viewItem = view.zalsaViaItem;
                    // Source level 0 is set for an unfollowed author and 1 for a followed one,
                    // before the follow view is refreshed.
                    if (viewItem.followStatus == 0) {
                        viewItem.setSourceLevel(0);
                    } else {
                        viewItem.setSourceLevel(1);
                    }
                    view.refreshFollowView();
                    AppMethodBeat.o(24492);
                    // On the current page the slide guide also gets the status, unless followFrom
                    // is 4.
                    if (position == controller.viewPager.getCurrentItem()) {
                        SlideLeftController guide = controller.slideGuide;
                        if (guide != null && userInfo.followFrom != 4) {
                            guide.updateFollowStatus(item.followStatus);
                        }
                    }
                } else {
                    // A page that is not built only has its cached item updated.
                    FlowItemHelper.INSTANCE.updateCache(item);
                }
            }
        }
        SlideListController listController = controller.slideListController;
        if (listController != null) {
            listController.onFollowChanged(userInfo);
        }
        ZalsaViaItem currentItem = controller.getCurrentItem();
        controller.exposureTracker.onFollowChanged(currentItem, userInfo, controller.mCurrentPosition, controller.items);
        AppMethodBeat.o(22910);
        AppMethodBeat.o(26055);
    }

    /**
     * Returns true only when the activity is a BaseNorteRiaActivity in task mode. Every other
     * activity gives false.
     */
    public boolean isActivityVisible() {
        AppMethodBeat.i(22933);
        FragmentActivity fragmentActivity = this.activity;
        if (fragmentActivity instanceof BaseNorteRiaActivity) {
            boolean taskMode = ((BaseNorteRiaActivity) fragmentActivity).isWatchTaskEnabled();
            AppMethodBeat.o(22933);
            return taskMode;
        }
        AppMethodBeat.o(22933);
        return false;
    }

    /**
     * Likes, the like guide and the scroll guide are turned off when this returns true.
     */
    public boolean isCommonSlideActivity() {
        AppMethodBeat.i(22936);
        // True only for a CommonNorteRiaActivity that is also in task mode.
        boolean result = activity instanceof CommonNorteRiaActivity && isActivityVisible();
        AppMethodBeat.o(22936);
        return result;
    }

    /**
     * Handles an action on the current page, and only when the activity is alive and a page view
     * exists; unknown actions do nothing. "alteno" opens the times dialog for an original item,
     * the manage page once the guide was seen, or the intro dialog otherwise. "lowQuality" opens a
     * standards page chosen by the item's tag, with the entry source taken from enterType.
     */
    public void onActionClick(ZalsaViaItem item, String action) {
        AppMethodBeat.i(22883);
        Activity currentActivity = this.activity;
        if (currentActivity != null && !currentActivity.isFinishing()) {
            VideoPagerItemView curPageView = viewPager.getCurPageView();
            if (curPageView != null && item != null) {
                switch (action) {
                    case "alteno":
                        if (PointsCoeHelper.INSTANCE.isOriginalItem(item)) {
                            showAltenoTimesDialog(item, true);
                        } else if (curPageView.hasShownAltenoGuide()) {
                            UrlUtils.openUrl("/alteNo/manage", "alteno");
                        } else {
                            showAltenoDialog(item, action);
                        }
                        curPageView.reportClick(action);
                        break;
                    case "alteno_times":
                        if (curPageView.hasShownAltenoGuide()) {
                            showAltenoTimesDialog(item, false);
                        } else {
                            showAltenoDialog(item, action);
                        }
                        curPageView.reportClick(action);
                        break;
                    case "lowQuality":
                        {
                            String path = "ssss_auditfail".equals(item.getLowQualityTag()) ? "/standards/content"
                                    : "/standards/judgementCriteriaDetail";
                            AppMethodBeat.i(22887);
                            String source;
                            if (enterType == 4) {
                                AppMethodBeat.o(22887);
                                source = "notification";
                            } else {
                                AppMethodBeat.o(22887);
                                source = "personal_page";
                            }
                            WebPageLauncher.open(UrlUtils.buildUrl(path, source) + PointsCoeHelper.INSTANCE.buildQueryParams(item),
                                    "", null);
                            LowQualityReporter.INSTANCE.reportClick(item.getLowQualityTag());
                            break;
                        }
                    default:
                        break;
                }
                AppMethodBeat.o(22883);
                return;
            }
            AppMethodBeat.o(22883);
            return;
        }
        AppMethodBeat.o(22883);
    }

    /**
     * Tears down playback. saveProgress runs first, while the play view and items still exist. The
     * play view is unhooked, released and destroyed, the activity reference is dropped, and the
     * texture view is detached from ExoPlayer before the player is released. After this,
     * preparePlay fails because the activity is null.
     */
    public void release() {
        AppMethodBeat.i(22635);
        saveProgress();
        SlidePlayView playView = this.slidePlayView;
        if (playView != null) {
            playView.removeListener(playListener);
            this.slidePlayView.release(true);
            this.slidePlayView.destroy();
        }
        this.slidePlayView = null;
        this.activity = null;
        SimpleExoPlayer player = playerController.player;
        if (player != null) {
            player.clearVideoTextureView(playTextureView);
        }
        playerController.release();
        SlideLeftController guide = this.slideGuide;
        if (guide != null) {
            guide.destroy();
        }
        AppMethodBeat.i(22571);
        AudioManager.OnAudioFocusChangeListener listener = audioFocusListener;
        if (listener != null) {
            isAudioFocusHeld = false;
            audioManager.abandonAudioFocus(listener);
        }
        AppMethodBeat.o(22571);
        PlayErrorMonitor monitor = errorMonitor;
        if (monitor != null) {
            AppMethodBeat.i(33128);
            monitor.release();
            AppMethodBeat.o(33128);
        }
        lastItem = null;
        AppMethodBeat.o(22635);
    }

    /**
     * Exit reports and the last-play record are made only on the first pause after a resume, so a
     * second call adds none. Pausing the view, stopping pre-caching, giving up audio focus and
     * pausing the watch timer run on every call.
     */
    public void pause() {
        AppMethodBeat.i(22625);
        if (isResumed) {
            durationTimer.accumulate();
            durationTimer.startTime = 0L;
            reportItemExit();
            ZalsaViaItem item = getCurrentItem();
            if (item != null) {
                LastPlayRecord.Provider provider = LastPlayRecord.PROVIDER;
                provider.get().docId = item.docId;
                provider.get().time = System.currentTimeMillis();
            }
        }
        isResumed = false;
        SlidePlayView playView = this.slidePlayView;
        if (playView != null) {
            playView.pause();
        }
        PreCacheManager.getInstance().stop();
        AppMethodBeat.i(22571);
        AudioManager.OnAudioFocusChangeListener listener = audioFocusListener;
        if (listener != null) {
            isAudioFocusHeld = false;
            audioManager.abandonAudioFocus(listener);
        }
        AppMethodBeat.o(22571);
        isVideoPaused = true;
        WatchTimerManager.pause();
        AppMethodBeat.o(22625);
    }

    /**
     * Restarts the page timer and playback, unless the user paused it, in which case the view is
     * not resumed and no view is counted. Audio focus is requested again, and a page showing the
     * error image is replayed.
     */
    public void resume() {
        AppMethodBeat.i(22621);
        durationTimer.start();
        isResumed = true;
        isFirstPlay = true;
        AppMethodBeat.i(22782);
        SlidePlayView playView = this.slidePlayView;
        boolean pausedByUser;
        if (playView != null) {
            pausedByUser = playView.pausedByUser;
            AppMethodBeat.o(22782);
        } else {
            AppMethodBeat.o(22782);
            pausedByUser = false;
        }
        if (!pausedByUser) {
            SlidePlayView playView1 = this.slidePlayView;
            if (playView1 != null) {
                playView1.resume();
                recordItemView(getCurrentItem());
            }
        }
        requestAudioFocus();
        isVideoPaused = false;
        if (isErrorShown) {
            replay();
        }
        WatchTimerManager.start();
        AppMethodBeat.o(22621);
    }

    /**
     * When no activity is started any more (the app went to the background) and isFirstPlay is
     * set, the current doc's leave action is reported once per doc. The scroll guide is hidden on
     * every call.
     */
    public void onStop() {
        AppMethodBeat.i(22630);
        LogRecorder.d(4, "NorteRiaController", "onStop");
        if (AppLifecycleCallbacks.startedActivityCount <= 0 && isFirstPlay) {
            ZalsaViaItem item = getCurrentItem();
            if (item == null) {
                AppMethodBeat.o(22630);
                return;
            }
            if (reportedDocIds == null) {
                reportedDocIds = new HashSet<>();
            }
            if (!reportedDocIds.contains(item.docId)) {
                reportedDocIds.add(item.docId);
                UserActionHelper.reportLeaveActionToBrivaTor(item);
            }
        }
        AppMethodBeat.i(22941);
        EventBus.getInstance().stickyChannel("scroll_guide_hide").send();
        AppMethodBeat.o(22941);
        AppMethodBeat.o(22630);
    }

    /**
     * Retries the current video. It resets the load timer and stutter counters the way preparePlay
     * does and shows the loading view before the play view replays; without a play view nothing
     * happens.
     */
    public final void replay() {
        AppMethodBeat.i(22673);
        if (slidePlayView == null) {
            AppMethodBeat.o(22673);
            return;
        }
        LogRecorder.d(4, "video_player", "replay");
        removeErrorView();
        viewPager.setLoadingViewVisibility(0);
        loadStartTime = SystemClock.elapsedRealtime();
        isPlaybackStarted = false;
        isStuttering = false;
        bufferCount = 0;
        slidePlayView.replay();
        errorMonitor.onReplay();
        AppMethodBeat.o(22673);
    }

    /**
     * Inside the slide list the video never loops. Outside it, a video loops unless auto-play-next
     * is on, in which case it plays once. The setting is read again on every call, and the
     * progress bar visibility is refreshed outside the list.
     */
    public void updatePlayerLoop() {
        AppMethodBeat.i(22586);
        if (slidePlayView != null && viewPager != null) {
            SlideListController listController = this.slideListController;
            boolean inSlideList = listController != null && listController.isPanelVisible();
            isLoopDisposable = LanguageSettings.getInstance().hasAutoPlaySetting()
                    ? LanguageSettings.getInstance().isAutoPlayOn() : CloudConfigManager.isAutoPlayNext();
            slidePlayView.resetPlayMode();
            if (inSlideList) {
                slidePlayView.setLoopPlaying(false);
            } else {
                updateProgressViewVisibility();
                if (isLoopDisposable) {
                    slidePlayView.setLoopPlaying(false);
                } else {
                    slidePlayView.resetPlayMode();
                    slidePlayView.setLoopPlaying(true);
                }
            }
            AppMethodBeat.o(22586);
            return;
        }
        AppMethodBeat.o(22586);
    }

    /**
     * Resets the play view's progress timer when lastPosition is in range and something played,
     * then sends end-of-view reports for the item at mCurrentPosition. An ad reports its duration
     * and a progress bucket. A video reports stay time, a finish bucket and play duration, a
     * load-detail report if playback never started, and the end of play for pre-caching.
     */
    public void saveProgress() {
        AppMethodBeat.i(22813);
        AppMethodBeat.i(22730);
        int position = this.lastPosition;
        if (position >= 0 && position <= items.size()) {
            SlidePlayView playView = this.slidePlayView;
            if (playView == null) {
                AppMethodBeat.o(22730);
            } else if (playView.getPlayDuration() <= 0L) {
                AppMethodBeat.o(22730);
            } else if (getCurrentItem() == null) {
                AppMethodBeat.o(22730);
            } else {
                SlidePlayView playView1 = this.slidePlayView;
                AppMethodBeat.i(22691);
                VideoPlayerContainer render = playView1.playerController;
                AppMethodBeat.i(59722);
                PlaybackTimer timer = render.progressTimer;
                timer.startTimeMillis = 0L;
                timer.elapsedMillis = 0L;
                AppMethodBeat.o(59722);
                AppMethodBeat.o(22691);
                AppMethodBeat.o(22730);
            }
        } else {
            AppMethodBeat.o(22730);
        }
        ZalsaViaItem item = getItem(mCurrentPosition);
        if (item == null) {
            AppMethodBeat.o(22813);
            return;
        }
        if (item.isAd()) {
            AdInfo adInfo = item.adInfo;
            AppMethodBeat.i(22738);
            CommonUtils.reportAdDuration(durationTimer.getPlayTime(true), adInfo);
            AppMethodBeat.o(22738);
            AdInfo adInfo1 = item.adInfo;
            float progress = maxProgress;
            AppMethodBeat.i(22784);
            // Ad buckets use maxProgress: above 0.95 gives 0, above 0.8 gives 1, above 0.5 gives
            // 3, below 0.2 gives 2, and 0.2 to 0.5 sends nothing. For example, 0.6 gives bucket 3.
            if (progress > 0.95F) {
                CommonUtils.reportAdProgress(adInfo1, 0);
            } else if (progress > 0.8F) {
                CommonUtils.reportAdProgress(adInfo1, 1);
            } else if (progress > 0.5F) {
                CommonUtils.reportAdProgress(adInfo1, 3);
            } else if (progress < 0.2F) {
                CommonUtils.reportAdProgress(adInfo1, 2);
            }
            AppMethodBeat.o(22784);
        } else {
            AppMethodBeat.i(22734);
            NorteRiaDataReportHelper.reportStayTime(durationTimer.getPlayTime(true), item);
            AppMethodBeat.o(22734);
            float progress = maxProgress;
            AppMethodBeat.i(22788);
            double value = progress;
            // Video buckets use the same bounds without the 0.5 step, so 0.2 to 0.8 sends no
            // finish report. For example, 0.6 sends none, while 0.85 sends bucket 1.
            if (value > 0.95) {
                NorteRiaDataReportHelper.reportVideoFinished(item, enterType, 0);
            } else if (value > 0.8) {
                NorteRiaDataReportHelper.reportVideoFinished(item, enterType, 1);
            } else if (value < 0.2) {
                NorteRiaDataReportHelper.reportVideoFinished(item, enterType, 2);
            }
            long duration = playerController.getDuration();
            // Played milliseconds come from the highest progress, not the loops: a 20000 ms video
            // with maxProgress 0.6 reports 12000.
            NorteRiaDataReportHelper.reportVideoPlayDuration(item, enterType, (long) (duration * progress), duration, isStuttering);
            AppMethodBeat.o(22788);
            AppMethodBeat.i(22791);
            if (!isPlaybackStarted) {
                long loadingTime = getLoadingTime();
                NorteRiaDataReportHelper.reportLoadDetailPage(item, enterType, loadingTime, getVideoLength(item), getCacheSpeed(item),
                        getCacheErrorCount(item), PreCacheManager.getInstance().getCachedSize(item.getPlayUrl()),
                        pageChannel, playerController.getVideoWidth(), playerController.getVideoHeight());
                AppMethodBeat.o(22791);
            } else {
                AppMethodBeat.o(22791);
            }
            PreCacheManager.getInstance().onPlayEnd(item.getPlayUrl());
        }
        AppMethodBeat.o(22813);
    }

    /**
     * Counts a play for non-ad items, except the signed-in user's own videos in the "user"
     * channel.
     */
    public final void recordItemView(ZalsaViaItem item) {
        AppMethodBeat.i(22657);
        if (item != null && !item.isAd()) {
            if (!"user".equals(pageChannel)
                    || !TextUtils.equals(item.userId, AccountManager2.InstanceHolder.instance.getUserId())) {
                UserActionHelper.reportPlay(NewsApplication.getAppContext(), item);
            }
            AppMethodBeat.o(22657);
            return;
        }
        AppMethodBeat.o(22657);
    }

    /**
     * Only for items opened from a push. Watched milliseconds include loops, as in
     * getWatchProgress, and a click is recorded once maxProgress passes 0.8.
     */
    public void reportPushClick() {
        AppMethodBeat.i(22639);
        ZalsaViaItem item = getItem(mCurrentPosition);
        if (item != null && item.isFromPush()) {
            float duration = playerController.getDuration();
            long watched = (long) (getWatchProgress(item) * duration);
            SessionRecorder.getInstance().recordDuration(item.stockId, watched);
            if (maxProgress > 0.8) {
                SessionRecorder.getInstance().recordAction(item.stockId, "is_clk", 1);
            }
        }
        AppMethodBeat.o(22639);
    }

    /**
     * Reports watch time for the item at mCurrentPosition: total watched milliseconds, loops
     * included, minus what durationTimer.updateReportTime returns for the item. The percentage
     * string is truncated and stops at "100" once a loop completes; for example, 0.456 gives "45".
     * The channel code is 1 for home and 3 otherwise.
     */
    public void reportItemExit() {
        AppMethodBeat.i(22817);
        ZalsaViaItem item = getItem(mCurrentPosition);
        if (item == null) {
            AppMethodBeat.o(22817);
            return;
        }
        float watchProgress = getWatchProgress(item);
        long watched = (long) (playerController.getDuration() * watchProgress);
        NorteRiaDataReportHelper.reportPlayTimeForBrivaTor(item, watched - durationTimer.updateReportTime(item, watched),
                watchProgress < 1.0F ? String.valueOf((int) (watchProgress * 100.0F)) : "100",
                TextUtils.equals(pageChannel, "home") ? 1 : 3, enterType);
        AppMethodBeat.o(22817);
    }

    public final void requestAudioFocus() {
        AppMethodBeat.i(22566);
        if (!isAudioFocusHeld) {
            isAudioFocusHeld = true;
            // Uses stream 3 (STREAM_MUSIC) and gain type 2 (AUDIOFOCUS_GAIN_TRANSIENT). Only one
            // request is made until pause, release or a permanent focus loss clears
            // isAudioFocusHeld.
            audioManager.requestAudioFocus(audioFocusListener, 3, 2);
        }
        AppMethodBeat.o(22566);
    }

    /**
     * Handles a move to a new pager index. A real user move—not the same index, not the initial or
     * target index, and not leaving a recommend page—saves progress, reports the exit, sets
     * enterType to 3 and resets the old page's animations and guides. Every index except the
     * target pauses and prepares the new page, or drops the play view for a recommend page, which
     * has no video. The markers are then cleared.
     */
    public void onPageChange(int position) {
        AppMethodBeat.i(22648);
        ZalsaViaItem item = getItem(mCurrentPosition);
        ZalsaViaItem nextItem = getItem(position);
        boolean isRecommend = item != null && item.isFollowingRecommend();
        boolean nextIsRecommend = nextItem != null && nextItem.isFollowingRecommend();
        // item and isRecommend describe the page being left, because mCurrentPosition still points
        // at it here.
        if (mCurrentPosition != position && initialPosition != position && targetPosition != position && !isRecommend) {
            saveProgress();
            reportItemExit();
            enterType = 3;
            VideoPagerItemView view = viewPager.getPageView(mCurrentPosition);
            if (view != null) {
                AppMethodBeat.i(24555);
                view.stopAnimations();
                view.resetReplay();
                AppMethodBeat.i(24462);
                DiwaliLikeView diwaliLikeView = view.holder.diwaliLikeView;
                if (diwaliLikeView != null) {
                    diwaliLikeView.cancelAnimations();
                }
                AppMethodBeat.o(24462);
                view.hideFollowGuide();
                view.hideCommentGuide();
                view.hideLikeGuide();
                ShopCardHelper.reset(view.holder.shopCard, view.zalsaViaItem);
                AppMethodBeat.i(27846);
                view.adImpressionReported = false;
                AdImpressionHelper.reset(view.holder.adLayout);
                AppMethodBeat.o(27846);
                view.commentGuideShown = false;
                AppMethodBeat.o(24555);
            }
        }
        durationTimer.start();
        if (position != targetPosition) {
            SlidePlayView playView = this.slidePlayView;
            if (playView != null) {
                playView.pause();
            }
            // Following-recommend pages have no video, so the play view is released and set to
            // null, and the error monitor is released with it.
            if (!nextIsRecommend) {
                preparePlay(position, true);
            } else {
                SlidePlayView playView1 = this.slidePlayView;
                if (playView1 != null) {
                    playView1.removeListener(playListener);
                    this.slidePlayView.detach();
                    this.slidePlayView.release(false);
                }
                this.slidePlayView = null;
                errorMonitor.release();
            }
        }
        isPageChanged = true;
        targetPosition = -1;
        initialPosition = -1;
        // These steps use item, read before preparePlay moved mCurrentPosition, and are skipped
        // when that item was null or a recommend page.
        if (item != null && !isRecommend) {
            if (isResumed) {
                requestAudioFocus();
            }
            SlideListController listController = this.slideListController;
            if (listController != null && listController.isPanelVisible()) {
                VideoPagerItemView curPageView = viewPager.getCurPageView();
                if (curPageView != null) {
                    curPageView.onEnterSlideList();
                }
            } else {
                VideoPagerItemView curPageView = viewPager.getCurPageView();
                if (curPageView != null) {
                    curPageView.onExitSlideList();
                }
            }
            if (!item.isAd() && TextUtils.equals(item.reportChannel, "ssss_popular")) {
                PopularRecorder.add(item.docId);
            }
            if (!TextUtils.isEmpty(pendingSource)) {
                setPendingSource(pendingSource);
            }
            AppMethodBeat.o(22648);
            return;
        }
        AppMethodBeat.o(22648);
    }

    public final void updateProgressViewVisibility() {
        AppMethodBeat.i(22592);
        // A looping video of 30000 ms or less hides the progress bar; for example, 25 s hides it
        // and 45 s shows it. With auto-play-next on it is always shown.
        if (!isLoopDisposable && playerController.getDuration() <= 30000L) {
            viewPager.setProgressViewVisibility(8);
        } else {
            viewPager.setProgressViewVisibility(0);
        }
        AppMethodBeat.o(22592);
    }

    /**
     * Same as showCommentDialogFull with scrollToComment false.
     */
    public void showCommentDialog(ZalsaViaItem item, String from, CommentList params, CommentItem commentItem,
            String source, boolean autoScroll, FollowCallback callback) {
        AppMethodBeat.i(22825);
        showCommentDialogFull(item, from, params, commentItem, source, autoScroll, false, callback);
        AppMethodBeat.o(22825);
    }

    /**
     * Opens the comment dialog and calls callback.onDone when its fragment is destroyed, so
     * callback must not be null. The scroll flag is scrollToComment, or autoScroll when a page
     * change has happened since the last dialog. Afterwards the comment fields and isPageChanged
     * are cleared and a "readComment" rerank is triggered.
     */
    public void showCommentDialogFull(ZalsaViaItem item, String from, CommentList params, CommentItem commentItem,
            String source, boolean autoScroll, boolean scrollToComment, FollowCallback callback) {
        AppMethodBeat.i(22828);
        CommentDialog dialog = new CommentDialog();
        dialog.dismissListener = new BaseDialogFragment.DismissListener() {
            @Override
            public void onFragmentDestroyed(DialogFragment dialogFragment) {
                AppMethodBeat.i(22765);
                callback.onDone();
                AppMethodBeat.o(22765);
            }
        };
        dialog.show(activity.getSupportFragmentManager(), item, from, params, commentItem, source,
                scrollToComment || autoScroll && isPageChanged);
        commentFrom = null;
        commentSource = null;
        isPageChanged = false;
        trackEvent("readComment");
        AppMethodBeat.o(22828);
    }

    /**
     * Draws the heart at the touch point on the current page view; the like itself is set
     * elsewhere.
     */
    public final void doubleClickLike(MotionEvent event) {
        AppMethodBeat.i(22865);
        if (heartAnimator == null) {
            heartAnimator = new LikeHeartAnimator();
        }
        heartAnimator.show(viewPager.getCurPageView(), event.getX(), event.getY());
        AppMethodBeat.o(22865);
    }

    /**
     * Opens the points dialog with request code 17 and this controller as its listener, then
     * records in the preferences which dialog type has been shown.
     */
    public final void showAltenoDialog(ZalsaViaItem item, String type) {
        AppMethodBeat.i(22898);
        ZpointsDialog dialog = ZpointsDialogFactory.create();
        dialog.requestCode = 17;
        ZpointsDialogListener listener = new ZpointsDialogListener(this);
        dialog.listener = listener;
        dialog.bind(item, type);
        dialog.show(activity.getSupportFragmentManager());
        if ("alteno_times".equals(type)) {
            AppMethodBeat.i(32900);
            SlideLeftPrefs.PREFS.putBoolean("pref_is_shown_alteno_times_dialog", true);
            AppMethodBeat.o(32900);
        } else {
            AppMethodBeat.i(32893);
            SlideLeftPrefs.PREFS.putBoolean("pref_is_shown_alteno_dialog", true);
            AppMethodBeat.o(32893);
        }
        AppMethodBeat.o(22898);
    }

    /**
     * Shows the times dialog with request code 17; isOriginal is passed through to bind.
     */
    public final void showAltenoTimesDialog(ZalsaViaItem item, boolean isOriginal) {
        AppMethodBeat.i(22892);
        ZpointsTimesDialog dialog = new ZpointsTimesDialog();
        dialog.requestCode = 17;
        dialog.bind(item, isOriginal);
        dialog.show(activity.getSupportFragmentManager());
        AppMethodBeat.o(22892);
    }

    /**
     * Binds the shared player to the page at position. A missing activity or page view, or a
     * position past the end, fails quietly. An invalid item shows a toast, pauses and still moves
     * mCurrentPosition. A valid item resets load metrics, sets up the guide, swaps play views,
     * prepares, updates bookkeeping and events, and starts only if resumed.
     */
    public void preparePlay(int position, boolean recordView) {
        AppMethodBeat.i(22576);
        AppMethodBeat.i(22560);
        Activity currentActivity = this.activity;
        boolean prepared;
        if (currentActivity != null && !currentActivity.isFinishing() && !this.activity.isDestroyed()) {
            VideoPagerItemView curPageView = viewPager.getCurPageView();
            if (curPageView == null) {
                AppMethodBeat.o(22560);
                prepared = false;
            } else if (position >= items.size()) {
                AppMethodBeat.o(22560);
                prepared = false;
            } else {
                ZalsaViaItem item = (ZalsaViaItem) items.get(position);
                // The play URL is read from the page view, not the item, and is the one logged and
                // passed to pre-caching and PlayUrlHelper.
                if (ZalsaViaItem.isItemValidate(item)) {
                    loadStartTime = SystemClock.elapsedRealtime();
                    String playUrl = curPageView.getPlayUrl();
                    if (!item.isAd()) {
                        LogRecorder.d(3, "video_player", "prepare play: " + item.docId + ", url=" + playUrl
                                + ", bitrate=" + PlayerManager.getBandwidthEstimate());
                        // Each prepare starts a new count, so a loop check later raises it to 2.
                        item.playCount = 1;
                        PreCacheManager.getInstance().onPlayStart(playUrl);
                    }
                    isPlaybackStarted = false;
                    isStuttering = false;
                    bufferCount = 0;
                    AppMethodBeat.i(23905);
                    curPageView.holder.playLayout.setVisibility(View.VISIBLE);
                    curPageView.showCover();
                    AppMethodBeat.o(23905);
                    curPageView.onPreparePlay();
                    // Ads hide the play layout and switch guide data off, so the slide guide does
                    // not run on them.
                    if (item.isAd()) {
                        AppMethodBeat.i(23910);
                        curPageView.holder.playLayout.setVisibility(View.GONE);
                        AppMethodBeat.o(23910);
                        SlideLeftController guide = this.slideGuide;
                        if (guide != null) {
                            guide.setDataEnabled(false);
                        }
                    } else {
                        SlideLeftController guide = this.slideGuide;
                        if (guide != null) {
                            // When the guide applies to this item, it is shown if
                            // SlideGuideManager allows this position; otherwise the position is
                            // only recorded for later.
                            if (SlideGuideManager.shouldCheckGuide(item, guide.getType())) {
                                if (SlideGuideManager.canShowGuide(position)) {
                                    SlideGuideManager.INSTANCE.markShown(item.docId);
                                    SlideLeftController guideController = this.slideGuide;
                                    AppMethodBeat.i(32864);
                                    // The guide animation is inflated on first use. A repeat count
                                    // of 2 plays it three times, and the text says homepage when a
                                    // profile controller exists, more videos otherwise.
                                    if (guideController.lottieView == null) {
                                        ViewStub stub = (ViewStub) guideController.slideUpParent
                                                .findViewById(R.id.view_stub_slide_guide_anim);
                                        if (stub != null) {
                                            View view = stub.inflate();
                                            if (view != null) {
                                                LottieAnimationView anim = (LottieAnimationView) view
                                                        .findViewById(R.id.slide_guide_anim);
                                                guideController.lottieView = anim;
                                                if (anim != null) {
                                                    anim.setRepeatCount(2);
                                                }
                                                guideController.titleView = (TextView) view
                                                        .findViewById(R.id.tv_slide_guide_desc);
                                                LottieAnimationView guideAnim = guideController.lottieView;
                                                if (guideAnim != null) {
                                                    SlideGuideAnimListener listener = new SlideGuideAnimListener(guideController);
                                                    guideAnim.addAnimatorListener(listener);
                                                }
                                            }
                                        }
                                    }
                                    TextView guideDesc = guideController.titleView;
                                    if (guideDesc != null) {
                                        Context context = guideController.slideUpParent.getContext();
                                        guideDesc.setText(context != null
                                                ? context.getString(guideController.profileController != null
                                                ? R.string.swipe_to_view_homepage
                                                : R.string.swipe_to_view_more_videos) : null);
                                    }
                                    LottieAnimationView guideAnim = guideController.lottieView;
                                    if (guideAnim != null) {
                                        guideAnim.cancelAnimation();
                                    }
                                    ImageView guideAnimView = guideController.lottieView;
                                    if (guideAnimView != null) {
                                        guideAnimView.setVisibility(View.VISIBLE);
                                    }
                                    TextView guideDesc1 = guideController.titleView;
                                    if (guideDesc1 != null) {
                                        guideDesc1.setVisibility(View.VISIBLE);
                                    }
                                    LottieAnimationView guideAnim1 = guideController.lottieView;
                                    if (guideAnim1 != null) {
                                        guideAnim1.playAnimation();
                                    }
                                    GuideEventReporter.reportShow(guideController.profileController != null ? "personal" : "list");
                                    AppMethodBeat.i(32854);
                                    SlideLeftPrefs.PREFS.putBoolean("pref_slide_guide_first_show", true);
                                    AppMethodBeat.o(32854);
                                    AppMethodBeat.o(32864);
                                } else {
                                    SlideGuideManager.recordPosition(item, position);
                                }
                            }
                            this.slideGuide.setDataEnabled(true);
                        }
                    }
                    // Both the outgoing and the incoming play view have their trigger-pause flag
                    // cleared, and isVideoPaused is lowered for the new page.
                    SlidePlayView playView = this.slidePlayView;
                    if (playView != null) {
                        playView.setTriggerPause(false);
                    }
                    SlidePlayView oldPlayView = this.slidePlayView;
                    SlidePlayView newPlayView = curPageView.getPlayView();
                    this.slidePlayView = newPlayView;
                    if (newPlayView != null) {
                        newPlayView.setTriggerPause(false);
                    }
                    isVideoPaused = false;
                    // The old view is unhooked and released only when a different view took over,
                    // so the listener is attached to one view at a time.
                    if (oldPlayView != null && this.slidePlayView != oldPlayView) {
                        oldPlayView.removeListener(playListener);
                        oldPlayView.detach();
                        oldPlayView.release(false);
                    }
                    this.slidePlayView.addListener(playListener);
                    this.slidePlayView.setTextureView(playTextureView);
                    AppMethodBeat.i(22696);
                    // The page's player container gets the shared VideoPlayer, so every page
                    // drives the same ExoPlayer instance.
                    this.slidePlayView.playerController.setPlayer(this.playerController);
                    AppMethodBeat.o(22696);
                    // the opening video continues from where the splash left off, muted
                    if (OpeningVideoHelper.isOpeningVideo(item) && !OpeningVideoHelper.switchedToList) {
                        // The opening video resumes 1000 ms past the position stored by
                        // onProgress, with volume 0, until the feed has switched to the list.
                        long startPosition = OpeningVideoHelper.lastPosition;
                        this.slidePlayView.prepareFrom(startPosition + 1000L);
                        this.playerController.player.setVolume(0.0F);
                    } else {
                        this.slidePlayView.prepare();
                    }
                    updatePlayerLoop();
                    removeErrorView();
                    viewPager.setLoadingViewVisibility(0);
                    // View counts skip the signed-in user's own videos in the "user" channel,
                    // matching recordItemView.
                    if (!"user".equals(pageChannel)
                            || !TextUtils.equals(item.userId, AccountManager2.InstanceHolder.instance.getUserId())) {
                        item.viewCount++;
                    }
                    this.mCurrentPosition = position;
                    lastItem = item;
                    SlideLeftController guide = this.slideGuide;
                    if (guide != null) {
                        guide.bindItem(item);
                    }
                    SlideListController listController = this.slideListController;
                    boolean inSlideList = listController != null && listController.isPanelVisible();
                    // Exposure and follow-guide position tracking run only outside the slide list.
                    if (!inSlideList) {
                        exposureTracker.onScrollToPosition(this.mCurrentPosition, items);
                        int current = this.mCurrentPosition;
                        followGuideManager.onScrollToPosition(current, items.get(current));
                    }
                    errorMonitor.onPrepare(item, inSlideList);
                    updateHomeTabEffect();
                    AppMethodBeat.i(22941);
                    // Each new video hides the scroll guide and posts its docId on the sticky
                    // "video_play" channel.
                    EventBus.getInstance().stickyChannel("scroll_guide_hide").send();
                    AppMethodBeat.o(22941);
                    EventBus.getInstance().stickyChannel("video_play").postValue(item.docId);
                    PlayUrlHelper.onVideoPlay(playUrl, item);
                    if (TextUtils.equals(pageChannel, "home")) {
                        SlideListController listController1 = this.slideListController;
                        if (listController1 != null && !listController1.isFullyVisible()) {
                            // Home feed positions are tracked only while the slide list is not
                            // fully visible.
                            FeedPositionTracker.onPositionChanged(items, position);
                        }
                    }
                    AppMethodBeat.o(22560);
                    prepared = true;
                } else {
                    CommonUtils.showToast(R.string.video_removed);
                    SlidePlayView playView = this.slidePlayView;
                    if (playView != null) {
                        playView.pause();
                    }
                    // The index still moves, so getItem(mCurrentPosition) and reports refer to the
                    // removed video.
                    this.mCurrentPosition = position;
                    LogRecorder.d(5, "video_player", "pause play delete video, position= " + position);
                    AppMethodBeat.o(22560);
                    prepared = false;
                }
            }
        } else {
            AppMethodBeat.o(22560);
            prepared = false;
        }
        if (!prepared) {
            LogRecorder.d(5, "video_player", "preparePlay false position= " + position);
            AppMethodBeat.o(22576);
            return;
        }
        if (recordView) {
            recordItemView(getCurrentItem());
        }
        if (!isHomeReported && "home".equals(pageChannel)) {
            isHomeReported = true;
            NorteRiaDataReportHelper.reportPreBuriedPlay(getCurrentItem());
        }
        AppMethodBeat.i(22581);
        if (this.slidePlayView != null) {
            LogRecorder.d(3, "video_player", "startPlayCurrent mIsResumed= " + isResumed);
            // While not resumed the video is prepared but held paused; resume() later starts it.
            if (isResumed) {
                this.slidePlayView.start();
            } else {
                this.slidePlayView.pause();
            }
        }
        AppMethodBeat.o(22581);
        AppMethodBeat.o(22576);
    }

    public void trackEvent(String action) {
        AppMethodBeat.i(22531);
        // Asks the rerank manager to act on a user action at the current position with the current
        // items.
        exposureTracker.triggerRerank(action, mCurrentPosition, items);
        AppMethodBeat.o(22531);
    }

    /**
     * Shows the task-centre entry on the current page only for the duet channel away from position
     * 0, or for the effect and audio channels; the duet channel at position 0 hides it, for
     * example. The source is stored even when no page view exists.
     */
    public void setPendingSource(String source) {
        AppMethodBeat.i(22652);
        BaseFlowItem item = getItem(this.mCurrentPosition);
        SlideViewPager pager = this.viewPager;
        if (pager != null && pager.getCurPageView() != null) {
            VideoPagerItemView curPageView = this.viewPager.getCurPageView();
            boolean visible = true;
            if (item != null) {
                int position = this.mCurrentPosition;
                String channelId = item.channelId;
                AppMethodBeat.i(32165);
                boolean isTaskCenterChannel = TextUtils.equals("ssss_taskcenter_duet", channelId) && position != 0
                        || TextUtils.equals("ssss_taskcenter_effect", channelId)
                        || TextUtils.equals("ssss_taskcenter_audio", channelId);
                AppMethodBeat.o(32165);
                if (!isTaskCenterChannel) {
                    visible = false;
                }
            } else {
                visible = false;
            }
            curPageView.setTaskCenterVisible(visible);
        }
        this.pendingSource = source;
        AppMethodBeat.o(22652);
    }

    /**
     * Only for the home feed. Posts the current page's effect to the home tab, or three empty
     * strings when FlowItemHelper says the effect should be hidden.
     */
    public void updateHomeTabEffect() {
        AppMethodBeat.i(22802);
        if (TextUtils.equals(pageChannel, "home")) {
            ZalsaViaItem item = getCurrentItem();
            if (item != null) {
                VideoPagerItemView curPageView = viewPager.getCurPageView();
                if (curPageView != null) {
                    if (FlowItemHelper.INSTANCE.shouldHideEffect(item)) {
                        EventBus.getInstance().stickyChannel("home_tab_change_effect")
                                .postValue(new EffectChangeData("", "", ""));
                    } else {
                        EffectTag effectTag = curPageView.effectTag;
                        String effectId = effectTag != null ? effectTag.effectId : null;
                        EventBus.getInstance().stickyChannel("home_tab_change_effect")
                                .postValue(new EffectChangeData(curPageView.effectKey, effectId, item.docId));
                    }
                }
            }
        }
        AppMethodBeat.o(22802);
    }

    /**
     * Handles a like from the like icon or a double tap. It is refused while locked, inside a
     * CommonNorteRiaActivity in task mode, or when the pager index is past the items. An already
     * liked item only replays the icon state or the heart. When login is needed, the like waits
     * for login success, marks the doc as pending and then likes; otherwise the heart is drawn
     * before the like is set.
     */
    public void onLikeClick(final String type, final MotionEvent event) {
        AppMethodBeat.i(22862);
        if (isLikeLocked) {
            AppMethodBeat.o(22862);
            return;
        }
        if (isCommonSlideActivity()) {
            AppMethodBeat.o(22862);
            return;
        }
        if (items.size() <= viewPager.getCurrentItem()) {
            AppMethodBeat.o(22862);
            return;
        }
        final ZalsaViaItem item = (ZalsaViaItem) items.get(viewPager.getCurrentItem());
        if (viewPager.getCurPageView() != null) {
            viewPager.getCurPageView().dismissPopups();
        }
        if (item.isLiked) {
            if ("like_icon".equals(type)) {
                viewPager.setCurChildLiked("like_icon");
            } else if ("double_click".equals(type)) {
                doubleClickLike(event);
            }
        } else if (LoginChecker.INSTANCE.needLogin()) {
            AccountManager2 accountManager = AccountManager2.InstanceHolder.instance;
            Activity currentActivity = this.activity;
            accountManager.startLoginWithTips(currentActivity, "like_video", currentActivity.getString(R.string.login_desc_like),
                    new LoginListener() {
                        @Override
                        public void onFailure(int accountType) {
                            AppMethodBeat.i(22715);
                            LogRecorder.d(6, "LoginUtils",
                                    "checkLoginSingleLike()-> onLoginError() ->accountType=" + accountType);
                            AppMethodBeat.o(22715);
                        }

                        @Override
                        public void onSuccess(int accountType, AccountInfo accountInfo) {
                            AppMethodBeat.i(22710);
                            setPendingLike(NorteRiaController.this, item.docId);
                            viewPager.setCurChildLiked(type);
                            if ("double_click".equals(type)) {
                                AppMethodBeat.i(26050);
                                doubleClickLike(event);
                                AppMethodBeat.o(26050);
                            }
                            AppMethodBeat.o(22710);
                        }
                    });
        } else {
            if ("double_click".equals(type)) {
                doubleClickLike(event);
            }
            viewPager.setCurChildLiked(type);
        }
        AppMethodBeat.o(22862);
    }

    /**
     * Uses the pager's index, which can differ from mCurrentPosition while a page change is being
     * handled.
     */
    public ZalsaViaItem getCurrentItem() {
        AppMethodBeat.i(22717);
        ZalsaViaItem item = getItem(viewPager.getCurrentItem());
        AppMethodBeat.o(22717);
        return item;
    }

    /**
     * Bounds-checked: an out-of-range position gives null. Every item is cast to ZalsaViaItem.
     */
    public final ZalsaViaItem getItem(int position) {
        AppMethodBeat.i(22721);
        ZalsaViaItem item = position >= 0 && position < items.size() ? (ZalsaViaItem) items.get(position) : null;
        AppMethodBeat.o(22721);
        return item;
    }

    // progress plus one for every completed loop
    public final float getWatchProgress(ZalsaViaItem item) {
        // For example, mProgress 0.4 with playCount 3 gives 2.4, while a null item gives 0.
        float progress;
        if (item != null) {
            progress = this.mProgress;
            int playCount = item.playCount;
            if (playCount > 1) {
                progress += (float) (playCount - 1);
            }
        } else {
            progress = 0.0F;
        }
        return progress;
    }

    /**
     * 0 for a null item or an ad; otherwise VideoIpCache's count for the play URL.
     */
    public final int getCacheErrorCount(ZalsaViaItem item) {
        AppMethodBeat.i(22840);
        int count = item != null && !item.isAd() ? VideoIpCache.getInstance().getErrorCount(item.getPlayUrl()) : 0;
        AppMethodBeat.o(22840);
        return count;
    }

    public final long getCacheSpeed(ZalsaViaItem item) {
        AppMethodBeat.i(22838);
        long speed = item != null && !item.isAd() ? VideoIpCache.getInstance().getPreCacheSpeed(item.getPlayUrl()) : 0L;
        AppMethodBeat.o(22838);
        return speed;
    }

    public final long getVideoLength(ZalsaViaItem item) {
        AppMethodBeat.i(22836);
        long length = item != null && !item.isAd() ? VideoIpCache.getInstance().getVideoLength(item.getPlayUrl()) : 0L;
        AppMethodBeat.o(22836);
        return length;
    }

    /**
     * Time since the load or rebuffer began, or 0 when loadStartTime was never set.
     */
    public final long getLoadingTime() {
        AppMethodBeat.i(22844);
        if (loadStartTime > 0L) {
            long loadingTime = SystemClock.elapsedRealtime() - loadStartTime;
            AppMethodBeat.o(22844);
            return loadingTime;
        }
        AppMethodBeat.o(22844);
        return 0L;
    }

    /**
     * A tap that pauses or resumes. It works only when the guide manager allows toggling, the
     * cover is GONE (8) after the first frame, the slide list is not fully visible and the
     * controller is resumed. Resuming requests audio focus first, and the click is reported as
     * resume or pause, or as play_continue or play_pause for that ad type.
     */
    public void tryResumePlayback() {
        AppMethodBeat.i(22667);
        ZalsaViaItem item = getItem(mCurrentPosition);
        if (!SlideGuideManager.INSTANCE.canTogglePlay(item)) {
            AppMethodBeat.o(22667);
            return;
        }
        if (slidePlayView != null) {
            SlideViewPager pager = this.viewPager;
            if (pager != null) {
                AppMethodBeat.i(22900);
                VideoPagerItemView curPageView = pager.getCurPageView();
                boolean coverHidden = false;
                if (curPageView != null && curPageView.getCoverImgVisible() == 8) {
                    coverHidden = true;
                }
                AppMethodBeat.o(22900);
                if (coverHidden) {
                    SlideListController listController = this.slideListController;
                    if ((listController == null || !listController.isFullyVisible()) && isResumed) {
                        boolean paused = slidePlayView.isPaused();
                        if (paused) {
                            requestAudioFocus();
                        }
                        slidePlayView.togglePlay();
                        if (item != null) {
                            VideoPagerItemView pageView = this.viewPager.getCurPageView();
                            if (pageView != null) {
                                if (item.isColumnbusAd()) {
                                    pageView.reportAdClick(paused ? "play_continue" : "play_pause");
                                } else {
                                    pageView.reportClick(paused ? "resume" : "pause");
                                }
                            }
                        }
                        AppMethodBeat.o(22667);
                        return;
                    }
                }
            }
        }
        AppMethodBeat.o(22667);
    }

    public void hideGuides() {
        AppMethodBeat.i(22913);
        SlideLeftController guide = this.slideGuide;
        if (guide != null) {
            guide.hideGuideViews();
        }
        SlidePlayView playView = this.slidePlayView;
        if (playView != null) {
            playView.hideLikeGuide();
        }
        AppMethodBeat.o(22913);
    }

    /**
     * Detaches the shared error image from whichever page holds it and clears isErrorShown, even
     * when it was not attached.
     */
    public final void removeErrorView() {
        AppMethodBeat.i(22598);
        RelativeLayout parent = (VideoPagerItemView) errorImage.getParent();
        if (parent != null) {
            parent.removeView(errorImage);
        }
        isErrorShown = false;
        AppMethodBeat.o(22598);
    }

    /**
     * True for an ad at mCurrentPosition whose mock interaction is off or whose ad strategy range
     * is not valid.
     */
    public boolean isCurrentMockAd() {
        AppMethodBeat.i(22771);
        ZalsaViaItem item = getItem(mCurrentPosition);
        boolean result = item != null && item.isAd() && (!item.showMockAdInteract() || !AdStrategy.isRangeValid());
        AppMethodBeat.o(22771);
        return result;
    }

    /** The pager's scroll state as the presenter last reported it (0 idle). */
    public int scrollState;

    /** Double taps and likes are refused while a like is locked in flight. */
    public boolean isInteractionLocked() {
        return isLikeLocked;
    }

    /** A like made by a gesture on the video (a double tap): the same path as the like button. */
    public void likeByGesture(String type, MotionEvent event) {
        onLikeClick(type, event);
    }

    /** A single tap: pauses a playing video and resumes a paused one. */
    public void togglePlay() {
        // Unlike tryResumePlayback, this toggles with no guide, cover or resume checks, no audio
        // focus request and no click report.
        SlidePlayView playView = this.slidePlayView;
        if (playView != null) {
            playView.togglePlay();
        }
    }

    /** True while the slide-left panel (the video list or a profile) is open over the pager. */
    public boolean isSlideLeftShowing() {
        SlideLeftController guide = this.slideGuide;
        return guide != null && (guide.isListShowing() || guide.isProfileShowing());
    }

    /** The current video's exit state (docId, stutter, buffer count); null before there is one. */
    public ExitVideoData getCurrentShareData() {
        ZalsaViaItem item = getCurrentItem();
        return item == null ? null : new ExitVideoData(item.docId, isStuttering, bufferCount);
    }

    /**
     * After the feed was replaced: the leave reports and the first-play report start over for the
     * new list.
     */
    public void clearSessionPlays() {
        if (reportedDocIds != null) {
            reportedDocIds.clear();
        }
        lastPosition = -1;
    }

    /** The item at position leaves the feed; when it is the page playing now, its exit is reported. */
    public void onItemRemoved(int position) {
        // Must run before the item leaves items, since reportItemExit reads the item at
        // mCurrentPosition.
        if (position == mCurrentPosition) {
            reportItemExit();
        }
    }

    /**
     * Keeps feed items and built pages in step with like events from any screen. onChanged expects
     * a LikeBean, and onDestroy removes the forever observer when the owner is destroyed.
     */
    public class LikeObserver implements EventBus.Observer, DefaultLifecycleObserver {
        @Override
        public void onChanged(Object value) {
            AppMethodBeat.i(22826);
            LikeBean event = (LikeBean) value;
            AppMethodBeat.i(22821);
            // Only pages inside the offscreen window have views; anything else is updated by data
            // only.
            int position = findVisiblePosition(NorteRiaController.this, event.docId);
            if (position < 0) {
                // the item is not on screen: only update the data
                String docId = event.docId;
                AppMethodBeat.i(26061);
                AppMethodBeat.i(22725);
                ZalsaViaItem item = null;
                // For an off-screen doc, the first item with that docId gets the new state; an
                // empty docId changes nothing.
                if (!TextUtils.isEmpty(docId)) {
                    for (BaseFlowItem flowItem : items) {
                        ZalsaViaItem candidate = (ZalsaViaItem) flowItem;
                        if (TextUtils.equals(docId, candidate.docId)) {
                            item = candidate;
                            break;
                        }
                    }
                }
                AppMethodBeat.o(22725);
                AppMethodBeat.o(26061);
                if (item != null) {
                    item.isLiked = event.isLike;
                    item.likeCount = event.likeCount;
                }
                AppMethodBeat.o(22821);
            } else {
                ZalsaViaItem item = itemAt(NorteRiaController.this, position);
                if (item == null) {
                    AppMethodBeat.o(22821);
                } else {
                    item.isLiked = event.isLike;
                    item.likeCount = event.likeCount;
                    VideoPagerItemView view = viewPager.getPageView(position);
                    if (view != null) {
                        // In guest-like mode a signed-out user's non-ad items take their liked
                        // state from the local liked set, overriding the event, before the view is
                        // refreshed.
                        if (LocalFlags.isGuestLikeEnabled()) {
                            if (!AccountManager2.InstanceHolder.instance.isLoggedIn() && !item.isAd()) {
                                String docId = item.docId;
                                AppMethodBeat.i(39678);
                                boolean contains = LocalLikes.LIKED_DOC_IDS.contains(docId);
                                AppMethodBeat.o(39678);
                                item.isLiked = contains;
                            }
                            view.updateLikeState(true, true);
                        } else {
                            view.updateLikeState(false, true);
                        }
                        view.setIsLiked(item.isLiked);
                    }
                    // The exposure tracker hears only of likes on built pages.
                    exposureTracker.onLikeChanged(event.docId, event.isLike, mCurrentPosition, items);
                    AppMethodBeat.o(22821);
                }
            }
            AppMethodBeat.o(22826);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            AppMethodBeat.i(22824);
            EventBus.getInstance().channel("like_action").removeObserver(likeObserver);
            AppMethodBeat.o(22824);
        }
    }

    /**
     * Handles follow events. A null value applies the first pending user that matches the last
     * played item's author. A user value updates the feed when the feed is not empty. onDestroy
     * removes the forever observer.
     */
    public class FollowUserObserver implements EventBus.Observer, DefaultLifecycleObserver {
        @Override
        public void onChanged(Object value) {
            AppMethodBeat.i(22740);
            UserInfo userInfo = (UserInfo) value;
            AppMethodBeat.i(22732);
            List<UserInfo> pendingUsers = FollowSyncManager.PENDING_USERS;
            // no user given: apply the pending follow change of the last played author
            if (userInfo == null && !pendingUsers.isEmpty() && lastItem != null) {
                for (UserInfo pendingUser : pendingUsers) {
                    if (TextUtils.equals(lastItem.userId, pendingUser.userId)) {
                        updateFollowStatus(NorteRiaController.this, pendingUser);
                        AppMethodBeat.o(22732);
                        AppMethodBeat.o(22740);
                        return;
                    }
                }
            }
            List<BaseFlowItem> flowItems;
            if (userInfo != null && (flowItems = items) != null && flowItems.size() != 0) {
                updateFollowStatus(NorteRiaController.this, userInfo);
                AppMethodBeat.o(22732);
            } else {
                AppMethodBeat.o(22732);
            }
            AppMethodBeat.o(22740);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            AppMethodBeat.i(22737);
            EventBus.getInstance().channel("follow_action").removeObserver(followObserver);
            AppMethodBeat.o(22737);
        }
    }

    /**
     * Applies a like to the page at position when run. If the doc is the pending login like,
     * likeNews gets a result callback that holds the page view through a WeakReference, so a
     * queued task does not keep a removed page alive. Otherwise likeNews runs without a callback,
     * the pending marker is cleared and the page's like is rolled back.
     */
    public class LikeUpdateTask implements Runnable {
        public final NorteRiaController controller = NorteRiaController.this;
        public final ZalsaViaItem item;
        public final int position;
        public final String source;

        public LikeUpdateTask(ZalsaViaItem item, int position, String source) {
            this.item = item;
            this.position = position;
            this.source = source;
        }

        @Override
        public void run() {
            AppMethodBeat.i(22835);
            SlideViewPager pager = viewPager;
            if (pager != null) {
                VideoPagerItemView view = pager.getPageView(position);
                if (view != null) {
                    view.setIsLiked(item.isLiked);
                    view.reportClick(item.isLiked ? "like" : "unlike");
                }
                boolean pending = isPendingLike(NorteRiaController.this, item.docId);
                LikeResultCallback callback = null;
                if (pending) {
                    if (view != null) {
                        WeakReference<VideoPagerItemView> reference = new WeakReference<>(view);
                        callback = new LikeResultCallback(this, reference);
                    }
                    UserActionHelper.likeNews(activity, item, false, source, callback);
                } else {
                    UserActionHelper.likeNews(activity, item, false, source, null);
                    setPendingLike(NorteRiaController.this, "");
                    if (view != null) {
                        view.rollbackLike();
                    }
                }
            }
            AppMethodBeat.o(22835);
        }
    }
}
