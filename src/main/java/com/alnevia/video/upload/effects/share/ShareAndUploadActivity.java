/*
 * Share screen for a finished video timeline taken from ShareConfig. It loops a preview of the
 * timeline, shows a grid of installed share targets plus a trailing "more" cell, and shows up to
 * two recommended templates. onCreate builds all of this and finishes the activity at once when
 * the timeline is null or has zero duration. A tapped cell goes through onPositionSelected to
 * shareToApp, which shares to one package, uses the general ShareHelper share, or starts an upload
 * through VideoUploadManager. onResult compiles the timeline to a file while isCompiling holds off
 * preview playback. The compile callbacks then update the save fragment, scroll to the
 * recommendations and restart the preview.
 */
package com.alnevia.video.upload.effects.share;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.share.DownloadFragmentListener;
import app.download.share.FragmentRefreshTask;
import app.cloudconfig.KvPrefs;
import app.cloudconfig.LanguagePrefs;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.share.ShareHelper;
import app.share.ShareItem;
import app.util.ImageBlurUtilsKt;
import app.util.MainHandler;
import app.image.loader.StreamingContextHolder;
import app.image.loader.VideoTimelineUtils;
import app.download.callback.DownloadCallback;
import app.norteria.status.TaskCenterUtils;
import app.video.upload.EventTracker;
import app.video.upload.VideoUploadManager;
import app.video.upload.VideoUploadTask;
import app.collage.edit.CollageUtils;
import app.collage.edit.VideoEffectUtil;
import app.collage.list2.CollageListAdapter;
import app.popup.ActivityPopupWindow;
import app.popup.DismissPopupRunnable;
import app.popup.ErrorConsumer;
import app.popup.ImpressionScrollListener;
import app.popup.NotSameTemplateFilter;
import app.popup.ShareChildClickListener;
import app.popup.SharePopupItemClickListener;
import app.popup.RecommendLoadMapper;
import app.popup.RecommendLoaderCallback;
import app.popup.RecommendLoaderFallbackCallback;
import app.popup.RecommendResultConsumer;
import app.popup.ShareConfig;
import app.popup.ShareItemAdapter;
import app.popup.ShowPopupRunnable;
import app.network.request.RemoteRequest;
import app.trace.util.TraceHelper;
import app.common.util.DisplayUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.video.scan.VideoInfo;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.R;
import com.alnevia.data.beans.ShareInfo;
import com.alnevia.data.loader.AbsLoader;
import com.alnevia.downloadAndSave.DownloadAndSaveFragment;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;
import com.alnevia.videowallpaper.VideoWallpaperService;
import com.alnevia.view.CustomScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import miui.common.log.LogRecorder;

import app.download.task.AppUtils;

import unnamed.ShareActivityClickListener;

@Route(path = "/app/share/shareandupload")
public final class ShareAndUploadActivity extends BaseSwipeBackToolbarActivity
        implements ShareItemAdapter.OnPositionSelectedListener, DownloadCallback {
    public static final int initialIndex;
    public boolean isActive;
    /**
     * Set true once onResult starts a compile and set false again in both the finished and failed
     * callbacks. While it is true, attachPlayback returns without touching the streaming context
     * and onPause skips its seek.
     */
    public boolean isCompiling;
    /**
     * True from onResume until onPause. attachPlayback runs only while it is set, so a compile
     * that ends while the screen is paused does not restart the preview.
     */
    public boolean isResumed;
    /**
     * Lazily created map from view id to view, used only by findViewCached.
     */
    public HashMap _$_findViewCache;
    /**
     * Taken from ShareConfig in onCreate. onCreate finishes the activity when it is null, yet
     * every use in this class still checks it for null before calling into it.
     */
    public NvsTimeline timeline;
    /**
     * Filled on first use by getIntentData with an empty instance; shareToApp writes video info
     * and source into it before uploading.
     */
    public BaseIntentData mIntentData;
    /**
     * Injected from the "bitRate" extra, keeping 0 when the extra is absent. It is passed on as
     * the last argument of the upload task's publish details.
     */
    @Autowired(name = "bitRate")
    public int bitRate;
    /**
     * Armed when the user taps any existing share cell; scrollToRecommend acts only when this is
     * true.
     */
    public boolean shouldScrollToRecommend;
    /**
     * Context obtained from StreamingContextHolder. This class checks it for null before each call
     * made on it.
     */
    public final NvsStreamingContext streamingContext;
    /**
     * Grid entries in adapter order: up to four installed apps of type 0, followed by exactly one
     * type-1 "more" entry. onPositionSelected indexes this list with the adapter position.
     */
    public final ArrayList<ShareItem> shareItems;
    /**
     * Output file for a plain save. It is empty until the first onResult without the wallpaper
     * flag generates it, and later saves reuse it.
     */
    public String localVideoPath;
    /**
     * Output file for a wallpaper save. shareToApp uploads this path in preference to
     * localVideoPath, and onDismiss does nothing while it is empty.
     */
    public String exportPath;
    /**
     * Injected from "source". It is sent with every publish and impression event, decides the
     * task-center behaviour, and is stored on the upload's intent data.
     */
    @Autowired(name = "source")
    public String sourceName;
    /**
     * Injected from "save_gallery", defaulting to true; in this class it only decides whether the
     * saved label is shown.
     */
    @Autowired(name = "save_gallery")
    public boolean saveToGallery;
    /**
     * Starts true and is cleared the first time a scroll is scheduled, so the page auto-scrolls to
     * the recommendations at most once.
     */
    public boolean scrollPending;
    /**
     * Builds the ShareRecommendLoader on first access and registers it as a lifecycle observer of
     * this activity; onDestroy removes that observer.
     */
    public final Lazy recommendLoaderLazy;
    /**
     * Adapter for the two-column recommendation grid, built on first access by
     * getRecommendAdapter.
     */
    public final Lazy adapterLazy;
    public final Handler handler;
    /**
     * Upload listener added to VideoUploadManager in onCreate and removed in onDestroy, so the
     * manager stops holding this activity once it is destroyed.
     */
    public final VideoUploadManager.VideoUploadListenerAdapter packageReceiver;

    static {
        initialIndex = 0;
        AppMethodBeat.i(34270);
        AppMethodBeat.o(34270);
    }

    public ShareAndUploadActivity() {
        AppMethodBeat.i(34264);
        streamingContext = StreamingContextHolder.getStreamingContext();
        shareItems = new ArrayList<>();
        // Empty paths mean nothing has been compiled yet. onResult generates each path on demand,
        // and shareToApp's upload branch returns early while both are empty.
        localVideoPath = "";
        exportPath = "";
        sourceName = "";
        // Field values set here are the fallbacks for ARouter injection. For example, launching
        // without "save_gallery" leaves saveToGallery true and shows the saved label.
        saveToGallery = true;
        scrollPending = true;
        final class RecommendLoaderProvider extends Lambda implements kotlin.jvm.functions.Function0 {
            public RecommendLoaderProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(34124);
                AppMethodBeat.i(34128);
                ShareRecommendLoader loader = new ShareRecommendLoader();
                // The loader is tied to this activity's lifecycle as soon as it is created,
                // whether onCreate or loadRecommendations reaches it first.
                ShareAndUploadActivity.this.getLifecycle().addObserver(loader);
                AppMethodBeat.o(34128);
                AppMethodBeat.o(34124);
                return loader;
            }
        }
        recommendLoaderLazy = LazyKt.lazy(new RecommendLoaderProvider());
        final class RecommendAdapterProvider extends Lambda implements kotlin.jvm.functions.Function0 {
            public RecommendAdapterProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(34123);
                AppMethodBeat.i(34129);
                CollageListAdapter adapter = new CollageListAdapter(ShareAndUploadActivity.this,
                        com.funnypuri.client.R.layout.item_layout_video_image_combination);
                AppMethodBeat.o(34129);
                AppMethodBeat.o(34123);
                return adapter;
            }
        }
        adapterLazy = LazyKt.lazy(new RecommendAdapterProvider());
        handler = new Handler();
        packageReceiver = new VideoUploadManager.VideoUploadListenerAdapter() {
            @Override
            public void onProgress(int progress) {
                AppMethodBeat.i(34113);
                ShareAndUploadActivity activity = ShareAndUploadActivity.this;
                int index = ShareAndUploadActivity.initialIndex;
                Objects.requireNonNull(activity);
                AppMethodBeat.o(34113);
            }

            @Override
            public void onStateChanged(int state) {
                AppMethodBeat.i(34110);
                ShareAndUploadActivity activity = ShareAndUploadActivity.this;
                int index = ShareAndUploadActivity.initialIndex;
                Objects.requireNonNull(activity);
                AppMethodBeat.o(34110);
            }
        };
        AppMethodBeat.o(34264);
    }

    // Applies the default arguments selected by the mask; the package name is always null here.
    public static void shareToApp$default(ShareAndUploadActivity activity, String packageName, String filePath,
            boolean more, int mask) {
        AppMethodBeat.i(34225);
        int packageMask = mask & 1;
        // Bit 2 swaps filePath for null and bit 4 swaps more for false; bit 1 only concerns
        // packageName, which is null either way. For example, onClose passes mask 7, giving
        // shareToApp(null, null, false) and so the upload branch. onPositionSelected passes mask 1
        // and keeps its file id and more = true.
        activity.shareToApp(null, (mask & 2) != 0 ? null : filePath, (mask & 4) != 0 ? false : more);
        AppMethodBeat.o(34225);
    }

    /**
     * Requests recommendations through the loader's own loadRecommend, with a callback bound to
     * this activity. onCreate instead builds its first request inline.
     */
    public static final void loadRecommendations(ShareAndUploadActivity activity) {
        AppMethodBeat.i(34296);
        Objects.requireNonNull(activity);
        AppMethodBeat.i(34172);
        activity.getRecommendLoader().loadRecommend(new RecommendLoaderCallback(activity));
        AppMethodBeat.o(34172);
        AppMethodBeat.o(34296);
    }

    /**
     * Static entry used by the back-home click handler; it sends a click_publish event with the
     * given position label.
     */
    public static final void reportClick(ShareAndUploadActivity activity, String position) {
        AppMethodBeat.i(34275);
        activity.reportPublishEvent(position);
        AppMethodBeat.o(34275);
    }

    /**
     * Fills the recommendation block from a loaded list. Entries passing NotSameTemplateFilter are
     * collected, and the first two are shown only when at least two pass; with fewer the block is
     * hidden. A null list leaves the block exactly as it was.
     */
    public static final void showRecommendations(ShareAndUploadActivity activity, List list) {
        AppMethodBeat.i(34293);
        Objects.requireNonNull(activity);
        AppMethodBeat.i(34233);
        if (list != null) {
            // Held in a Ref so the two click listeners below see the trimmed list; they also
            // receive the full unfiltered list.
            Ref.ObjectRef recommendRef = new Ref.ObjectRef<>();
            recommendRef.element = new ArrayList<>();
            Sequence filtered = SequencesKt.filter(CollectionsKt.asSequence(list), NotSameTemplateFilter.INSTANCE);
            java.util.Iterator iterator = filtered.iterator();
            while (iterator.hasNext()) {
                VideoGarviRoBean bean = (VideoGarviRoBean) iterator.next();
                ((List) recommendRef.element).add(bean);
            }
            // For example, 5 loaded items with 3 passing the filter show the first 2 of those 3,
            // while only 1 passing hides the whole block.
            if (((List) recommendRef.element).size() >= 2) {
                // subList returns a view of the filtered ArrayList, which nothing else modifies
                // afterwards.
                recommendRef.element = ((List) recommendRef.element).subList(0, 2);
                LinearLayout linearLayout = (LinearLayout) activity.findViewCached(R.id.recommend);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "recommend");
                linearLayout.setVisibility(View.VISIBLE);
                int recommendRecyclerViewId = R.id.recommendRecyclerView;
                RecyclerView recyclerView = (RecyclerView) activity.findViewCached(recommendRecyclerViewId);
                if (recyclerView != null) {
                    // Two columns, so the two kept entries sit side by side in one row.
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                }
                RecyclerView recyclerView2 = (RecyclerView) activity.findViewCached(recommendRecyclerViewId);
                if (recyclerView2 != null) {
                    recyclerView2.setAdapter(activity.getRecommendAdapter());
                }
                // New data replaces whatever a previous load put into the shared adapter, so a
                // repeated load shows only the newest pair.
                activity.getRecommendAdapter().setNewData((List) recommendRef.element);
                activity.getRecommendAdapter().childClickListener2 = new SharePopupItemClickListener(recommendRef, activity, list);
                activity.getRecommendAdapter().onItemChildClickListener = new ShareChildClickListener(recommendRef, activity, list);
            } else {
                LinearLayout linearLayout2 = (LinearLayout) activity.findViewCached(R.id.recommend);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout2, "recommend");
                linearLayout2.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(34233);
        AppMethodBeat.o(34293);
    }

    /**
     * Opens the collage editor for the tapped entry and reports the tap twice. First comes a
     * click_publish_recommend event with the template key and position, then a click_publish event
     * with position "publish_recommend". An index outside the list does nothing, because getOrNull
     * returns null.
     */
    public static final void onRecommendClicked(ShareAndUploadActivity activity, List list, int position) {
        AppMethodBeat.i(34325);
        Objects.requireNonNull(activity);
        AppMethodBeat.i(34237);
        VideoGarviRoBean videoGarviRoBean = (VideoGarviRoBean) CollectionsKt.getOrNull(list, position);
        if (videoGarviRoBean != null) {
            AppUtils.navigateToCollageEdit(videoGarviRoBean, "publish_recommend", "");
            String template = videoGarviRoBean.getKey();
            AppMethodBeat.i(34262);
            AppMethodBeat.i(24832);
            HashMap map = new HashMap<>();
            AppMethodBeat.o(24832);
            AppMethodBeat.i(24841);
            map.put("content_template", template);
            AppMethodBeat.o(24841);
            // The reported position is 1-based: the first card, index 0, is sent as "1".
            String positionText = String.valueOf(position + 1);
            AppMethodBeat.i(24841);
            map.put("position", positionText);
            AppMethodBeat.o(24841);
            AppMethodBeat.i(24848);
            boolean enabled = SensorsDataWrapper.getInstance().enabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent event = new ReportEvent("click_publish_recommend", map, null, null, null, null, null, null,
                    false, false, true, enabled, false, false);
            event.instant = false;
            AppMethodBeat.o(25261);
            event.dispatch();
            AppMethodBeat.o(34262);
            activity.reportPublishEvent("publish_recommend");
        }
        AppMethodBeat.o(34237);
        AppMethodBeat.o(34325);
    }

    public final CollageListAdapter getRecommendAdapter() {
        AppMethodBeat.i(34151);
        CollageListAdapter collageListAdapter = (CollageListAdapter) adapterLazy.getValue();
        AppMethodBeat.o(34151);
        return collageListAdapter;
    }

    /**
     * Maps a tapped grid cell to a share action. Type 0 shares to that item's package, and type 1,
     * the trailing "more" cell, goes through shareToApp$default with mask 1, which calls
     * shareToApp(null, selectedId, true). Any tap on an existing item arms
     * shouldScrollToRecommend, whatever its type; an out-of-range position is ignored.
     */
    @Override
    public void onPositionSelected(int position) {
        AppMethodBeat.i(34196);
        ShareItem shareItem = CollectionsKt.getOrNull(shareItems, position);
        if (shareItem != null) {
            int type = shareItem.type;
            if (type != 0) {
                if (type == 1) {
                    // ShareConfig's selectedId is passed in the file path slot of shareToApp.
                    shareToApp$default(this, null, ShareConfig.Companion.getInstance().selectedId, true, 1);
                }
            } else {
                shareToApp(shareItem.packageName, ShareConfig.Companion.getInstance().selectedId, false);
            }
            shouldScrollToRecommend = true;
        }
        AppMethodBeat.o(34196);
    }

    public final ShareRecommendLoader getRecommendLoader() {
        AppMethodBeat.i(34146);
        ShareRecommendLoader shareRecommendLoader = (ShareRecommendLoader) recommendLoaderLazy.getValue();
        AppMethodBeat.o(34146);
        return shareRecommendLoader;
    }

    /**
     * Scrolls the page down to the recommendation block at most once. It acts only when the
     * adapter already holds recommendations, the user has tapped a share cell, and no scroll has
     * been scheduled yet. onResume and the compile-finished callback both call it.
     */
    public final void scrollToRecommend() {
        AppMethodBeat.i(34241);
        if (getRecommendAdapter().getData().size() > 0 && shouldScrollToRecommend && scrollPending) {
            ((LinearLayout) findViewCached(R.id.recommend)).post(new Runnable() {
                @Override
                public final void run() {
                    AppMethodBeat.i(34140);
                    LinearLayout linearLayout = (LinearLayout) ShareAndUploadActivity.this.findViewCached(R.id.recommend);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "recommend");
                    // The scroll target is the block's own height; for example, a block 600 px
                    // tall scrolls the page to y = 600.
                    int height = linearLayout.getHeight();
                    ((CustomScrollView) ShareAndUploadActivity.this.findViewCached(R.id.scrollView)).smoothScrollTo(0, height);
                    AppMethodBeat.o(34140);
                }
            });
            // Cleared here rather than inside the runnable, so a second call before the post runs
            // cannot schedule another scroll.
            scrollPending = false;
        }
        AppMethodBeat.o(34241);
    }

    /**
     * Reconnects the streaming context to this screen's live window and resumes playback from the
     * context's current position to the end. It does nothing unless the activity is resumed and no
     * compile is running. Each call installs the playback callback again, replacing whatever
     * callback the context had.
     */
    public final void attachPlayback() {
        AppMethodBeat.i(34184);
        if (isResumed && !isCompiling) {
            NvsStreamingContext nvsStreamingContext = this.streamingContext;
            if (nvsStreamingContext != null) {
                nvsStreamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
                    // Loops the preview: reaching the end plays again from 0 to the timeline
                    // duration, or to 0 if the timeline field is null.
                    @Override
                    public void onPlaybackEOF(NvsTimeline nvsTimeline) {
                        AppMethodBeat.i(34171);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
                        ShareAndUploadActivity activity = ShareAndUploadActivity.this;
                        NvsTimeline currentTimeline = activity.timeline;
                        long duration = currentTimeline != null ? currentTimeline.getDuration() : 0L;
                        AppMethodBeat.i(34299);
                        activity.playTimeline(0L, duration);
                        AppMethodBeat.o(34299);
                        AppMethodBeat.o(34171);
                    }

                    @Override
                    public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {
                        AppMethodBeat.i(34164);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
                        AppMethodBeat.o(34164);
                    }

                    @Override
                    public void onPlaybackStopped(NvsTimeline nvsTimeline) {
                        AppMethodBeat.i(34168);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
                        AppMethodBeat.o(34168);
                    }
                });
            }
            NvsStreamingContext nvsStreamingContext2 = this.streamingContext;
            if (nvsStreamingContext2 != null) {
                nvsStreamingContext2.connectTimelineWithLiveWindow(this.timeline, (NvsLiveWindow) findViewCached(R.id.liveWindow));
            }
            NvsTimeline nvsTimeline = this.timeline;
            if (nvsTimeline != null) {
                NvsStreamingContext nvsStreamingContext3 = this.streamingContext;
                // Resumes from the position the context reports for the timeline, such as where
                // onPause seeked, rather than from 0.
                playTimeline(nvsStreamingContext3 != null ? nvsStreamingContext3.getTimelineCurrentPosition(nvsTimeline) : 0L,
                        nvsTimeline.getDuration());
            }
            AppMethodBeat.o(34184);
            return;
        }
        AppMethodBeat.o(34184);
    }

    /**
     * Plays the given range of the current timeline in the live window. A timeline whose width is
     * at least its height first has the live window's fill mode set. For example, 1280x720 and
     * 720x720 change the mode, while 720x1280 keeps the current one.
     */
    public final void playTimeline(long startTime, long endTime) {
        AppMethodBeat.i(34186);
        NvsTimeline nvsTimeline = this.timeline;
        int imageHeight = 0;
        NvsVideoResolution videoRes;
        int imageWidth;
        // A missing timeline or resolution counts as 0 by 0, which also satisfies the width >=
        // height test below.
        if (nvsTimeline != null && (videoRes = nvsTimeline.getVideoRes()) != null) {
            imageWidth = videoRes.imageWidth;
        } else {
            imageWidth = 0;
        }
        NvsTimeline nvsTimeline2 = this.timeline;
        if (nvsTimeline2 != null) {
            NvsVideoResolution videoRes2 = nvsTimeline2.getVideoRes();
            if (videoRes2 != null) {
                imageHeight = videoRes2.imageHeight;
            }
        }
        if (imageWidth >= imageHeight) {
            NvsLiveWindow nvsLiveWindow = (NvsLiveWindow) findViewCached(R.id.liveWindow);
            if (nvsLiveWindow != null) {
                nvsLiveWindow.setFillMode(1);
            }
        }
        NvsStreamingContext nvsStreamingContext = this.streamingContext;
        if (nvsStreamingContext != null) {
            nvsStreamingContext.playbackTimeline(this.timeline, startTime, endTime, 1, true, 8);
        }
        AppMethodBeat.o(34186);
    }

    /**
     * Sends a click_publish event with the launch source, the template selected in ShareConfig and
     * the caller's position label, such as "more", "home" or a package label.
     */
    public final void reportPublishEvent(String position) {
        HashMap map = TraceHelper.newHashMapTwo(34252, 24832, 24832);
        map.put("source", sourceName);
        String template = ShareConfig.Companion.getInstance().selectedTemplate;
        AppMethodBeat.i(24841);
        map.put("content_template", template);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        map.put("position", position);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_publish", map, null, null, null, null, null, null, false, false,
                true, enabled, false, false);
        ReportEvent event2 = event;
        ReportEvent event3 = event;
        event.instant = false;
        event.dispatch();
        AppMethodBeat.o(34252);
    }

    /**
     * Runs one of three share paths. With both a package and a file, it shares to that package
     * when installed and reports both the publish click and the share. Otherwise, when more is
     * set, it calls ShareHelper's general share and reports "more". Otherwise it uploads the
     * compiled video, returning early when neither output path exists.
     */
    public final void shareToApp(String packageName, String filePath, boolean more) {
        AppMethodBeat.i(34222);
        String string = getResources().getString(com.funnypuri.client.R.string.share_tips_if_ugc_title_empty);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026_tips_if_ugc_title_empty)");
        // ShareInfo starts from its defaults and then receives the localized fallback title, the
        // given file path and the own-video flag before the share config map is built from it.
        ShareInfo shareInfo = new ShareInfo(null, null, null, null, null, null, null, null, null, null, null, false,
                false, false, false, false, false, false, null, false, null, 2097151);
        shareInfo.title = string;
        shareInfo.filePath = filePath;
        shareInfo.isMyVideo = true;
        Map<String, String> buildShareConfig = ShareHelper.buildShareConfig(this, shareInfo);
        // An empty package or an empty file falls through to the later branches. For example, the
        // "more" cell passes a null package, so it always reaches the more check.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(filePath)) {
            PackageManager packageManager = getPackageManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
            // A package that is not installed skips the share but still goes through the reporting
            // below.
            if (ShareHelper.getAppInfo(packageManager, packageName) != null) {
                ShareHelper.shareToPackage(this, packageName, buildShareConfig);
            }
            if (packageName != null) {
                // Known package names map to short channel labels for the publish click. Any other
                // package sends no click event, but the share report below is still sent.
                switch (packageName) {
                    case "com.whatsapp":
                        reportPublishEvent("whatsapp");
                        break;
                    case "in.mohalla.sharechat":
                        reportPublishEvent("sharechat");
                        break;
                    case "com.instagram.android":
                        reportPublishEvent("instagram");
                        break;
                    case "com.zhiliaoapp.musically":
                        reportPublishEvent("tiktok");
                        break;
                    case "com.facebook.katana":
                        reportPublishEvent("facebook");
                        break;
                    case "app.buzz.share":
                        reportPublishEvent("helo");
                        break;
                    default:
                        break;
                }
            }
            String collageTypeName = CollageUtils.instance.getCollageTypeName();
            ShareConfig.Companion shareConfig = ShareConfig.Companion;
            EventTracker.reportShareVideo(collageTypeName, shareConfig.getInstance().selectedTemplate, "", "",
                    shareConfig.getInstance().shareUrl, shareConfig.getInstance().coverPath,
                    shareConfig.getInstance().title, "", shareConfig.getInstance().channel, 0);
        } else if (more) {
            ShareHelper.share(this, buildShareConfig);
            reportPublishEvent("more");
            String collageTypeName = CollageUtils.instance.getCollageTypeName();
            ShareConfig.Companion shareConfig = ShareConfig.Companion;
            EventTracker.reportShareVideo(collageTypeName, shareConfig.getInstance().selectedTemplate, "", "",
                    shareConfig.getInstance().shareUrl, shareConfig.getInstance().coverPath,
                    shareConfig.getInstance().title, "", shareConfig.getInstance().channel, 0);
        } else {
            // An upload needs a compiled file. With both paths empty, for example onClose before
            // any save, the method returns without doing anything.
            if (TextUtils.isEmpty(this.localVideoPath) && TextUtils.isEmpty(exportPath)) {
                AppMethodBeat.o(34222);
                return;
            }
            String videoPath;
            // When both files exist, the wallpaper output is uploaded rather than the local save.
            if (TextUtils.isEmpty(exportPath)) {
                videoPath = this.localVideoPath;
            } else {
                videoPath = exportPath;
            }
            // Video info is parsed from the chosen file, and the source is stored on the shared
            // intent data before the task is built from it.
            BaseIntentData baseIntentData = getIntentData();
            if (baseIntentData != null) {
                baseIntentData.setMVideoInfo(VideoInfo.parseVideoInfo(videoPath));
            }
            BaseIntentData baseIntentData2 = getIntentData();
            if (baseIntentData2 != null) {
                baseIntentData2.setMSource(sourceName);
            }
            VideoUploadTask videoUploadTask = new VideoUploadTask(getIntentData(), videoPath, null);
            String collageTypeName = CollageUtils.instance.getCollageTypeName();
            ShareConfig.Companion shareConfig = ShareConfig.Companion;
            videoUploadTask.setPublishDetails(collageTypeName, shareConfig.getInstance().selectedTemplate, "public", "",
                    shareConfig.getInstance().shareUrl, shareConfig.getInstance().coverPath,
                    shareConfig.getInstance().title, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                    shareConfig.getInstance().channel, bitRate);
            videoUploadTask.addTags(shareConfig.getInstance().recommendList);
            // skipOriginal is true only when ShareConfig's shareUrl is exactly the string "1".
            videoUploadTask.skipOriginal = kotlin.jvm.internal.Intrinsics.areEqual("1", shareConfig.getInstance().shareUrl);
            VideoUploadManager.Companion.getInstance().startUpload(videoUploadTask);
        }
        AppMethodBeat.o(34222);
    }

    @Override
    public void onFileReady(String sharePackageName, File file) {
        AppMethodBeat.i(34202);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sharePackageName, "sharePackageName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        AppMethodBeat.o(34202);
    }

    @Override
    public void onFileSaved(String sharePackageName, File file) {
        AppMethodBeat.i(34209);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        AppMethodBeat.o(34209);
    }

    /**
     * Sets exportPath as the video wallpaper and returns early when no wallpaper export exists
     * yet. Only a result of 3 from setVideoWallpaper shows the live photo tip.
     */
    @Override
    public void onDismiss() {
        AppMethodBeat.i(34216);
        if (TextUtils.isEmpty(exportPath)) {
            AppMethodBeat.o(34216);
            return;
        }
        int videoWallpaper = VideoWallpaperService.setVideoWallpaper(this, exportPath);
        if (videoWallpaper != 2 && videoWallpaper == 3) {
            VideoWallpaperService.showLivePhotoTip(this, getSupportFragmentManager());
        }
        AppMethodBeat.o(34216);
    }

    @Override
    public int getLayoutResId() {
        return com.funnypuri.client.R.layout.activity_upload_and_share;
    }

    /**
     * Starts exporting the timeline for the save fragment. It picks and remembers an output path,
     * exportPath when forWallpaper and localVideoPath otherwise, each generated only the first
     * time. It then seeks at the current position and compiles the full timeline to that path.
     * Finally it installs a compile callback that reports progress and the outcome to the fragment
     * behind callback.
     */
    @Override
    public void onResult(DownloadAndSaveFragment.Callback callback, boolean forShare, String sharePackageName,
            boolean forWallpaper) {
        AppMethodBeat.i(34207);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "saveStateCallback");
        String outputPath;
        if (forWallpaper) {
            // Because the path is remembered, a second save of the same kind compiles to the same
            // file again.
            if (TextUtils.isEmpty(this.exportPath)) {
                this.exportPath = VideoEffectUtil.INSTANCE.getOutputPath(2);
            }
            outputPath = this.exportPath;
        } else {
            if (TextUtils.isEmpty(localVideoPath)) {
                localVideoPath = VideoEffectUtil.INSTANCE.getOutputPath(0);
            }
            outputPath = localVideoPath;
        }
        NvsTimeline nvsTimeline = this.timeline;
        if (nvsTimeline != null) {
            NvsStreamingContext nvsStreamingContext = this.streamingContext;
            if (nvsStreamingContext != null) {
                nvsStreamingContext.seekTimeline(nvsTimeline, nvsStreamingContext.getTimelineCurrentPosition(nvsTimeline), 1, 0);
            }
        }
        NvsStreamingContext nvsStreamingContext = this.streamingContext;
        NvsTimeline nvsTimeline2 = this.timeline;
        // Compiles from 0 to the full duration; with a null timeline the end time is 0.
        VideoTimelineUtils.INSTANCE.compile(nvsStreamingContext, nvsTimeline2, 0L,
                nvsTimeline2 != null ? nvsTimeline2.getDuration() : 0L, outputPath, 1, false);
        // attachPlayback and onPause check this flag, and both terminal compile callbacks clear
        // it.
        isCompiling = true;
        NvsStreamingContext nvsStreamingContext2 = this.streamingContext;
        if (nvsStreamingContext2 != null) {
            String path = outputPath;
            // path is captured so the finished callback can wrap exactly the file that was
            // written.
            nvsStreamingContext2.setCompileCallback(new NvsStreamingContext.CompileCallback() {
                // The callback object is cast to DownloadFragmentListener in all three callbacks,
                // so onResult must receive that implementation. On failure the fragment's progress
                // drops to 0 and its progress is dismissed, then the preview resumes.
                @Override
                public void onCompileFailed(NvsTimeline timeline) {
                    AppMethodBeat.i(34114);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeline, "nvsTimeline");
                    ShareAndUploadActivity.this.isCompiling = false;
                    DownloadFragmentListener listener = (DownloadFragmentListener) callback;
                    Objects.requireNonNull(listener);
                    AppMethodBeat.i(29307);
                    DownloadAndSaveFragment fragment = listener.fragment;
                    AppMethodBeat.i(29484);
                    Objects.requireNonNull(fragment);
                    AppMethodBeat.i(29386);
                    fragment.updateProgress(0);
                    fragment.dismissProgress();
                    AppMethodBeat.o(29386);
                    AppMethodBeat.o(29484);
                    LogRecorder.d(6, "DownloadAndSaveFragment", "save fail");
                    AppMethodBeat.o(29307);
                    ShareAndUploadActivity activity = ShareAndUploadActivity.this;
                    AppMethodBeat.i(34319);
                    activity.attachPlayback();
                    AppMethodBeat.o(34319);
                    AppMethodBeat.o(34114);
                }

                // onlySave shows 100 with the success text and refreshes the fragment later.
                // Otherwise the file is routed by the fragment's flags. A public share goes to
                // onFileReady when a package is set or toMore is true, and to onClose when neither
                // holds. A wallpaper save goes to onDismiss, a plain save to onFileSaved, and then
                // the fragment is dismissed.
                @Override
                public void onCompileFinished(NvsTimeline timeline) {
                    AppMethodBeat.i(34111);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeline, "nvsTimeline");
                    ShareAndUploadActivity.this.isCompiling = false;
                    DownloadAndSaveFragment.Callback saveCallback = callback;
                    File file = new File(path);
                    DownloadFragmentListener listener = (DownloadFragmentListener) saveCallback;
                    Objects.requireNonNull(listener);
                    AppMethodBeat.i(29301);
                    DownloadAndSaveFragment fragment = listener.fragment;
                    if (fragment.onlySave) {
                        View progressView = fragment.progressView;
                        if (progressView != null && progressView.getVisibility() == View.GONE) {
                            listener.fragment.progressView.setVisibility(View.VISIBLE);
                        }
                        DownloadAndSaveFragment savedFragment = listener.fragment;
                        AppMethodBeat.i(29470);
                        Objects.requireNonNull(savedFragment);
                        AppMethodBeat.i(29351);
                        savedFragment.updateProgress(100);
                        savedFragment.percentText.setText(com.funnypuri.client.R.string.save_success);
                        AppMethodBeat.o(29351);
                        AppMethodBeat.o(29470);
                        // FragmentRefreshTask runs on the main handler after 1000 ms, and the
                        // success text stays on screen until then.
                        MainHandler.postDelayed(new FragmentRefreshTask(listener), 1000L);
                        AppMethodBeat.o(29301);
                    } else {
                        if (fragment.toPublic) {
                            DownloadAndSaveFragment target;
                            if (TextUtils.isEmpty(fragment.sharedAppPackageName)) {
                                DownloadAndSaveFragment current = listener.fragment;
                                if (!current.toMore) {
                                    current.downloadCallback.onClose();
                                } else {
                                    target = listener.fragment;
                                    target.downloadCallback.onFileReady(target.sharedAppPackageName, file);
                                }
                            } else {
                                target = listener.fragment;
                                target.downloadCallback.onFileReady(target.sharedAppPackageName, file);
                            }
                        } else if (fragment.toWallpaper) {
                            fragment.downloadCallback.onDismiss();
                        } else {
                            fragment.downloadCallback.onFileSaved(fragment.sharedAppPackageName, file);
                        }
                        listener.fragment.dismissSafely();
                        AppMethodBeat.o(29301);
                    }
                    // After either branch, the page scrolls to the recommendations if a share cell
                    // was tapped. The preview then resumes, now that isCompiling is false.
                    ShareAndUploadActivity activity = ShareAndUploadActivity.this;
                    AppMethodBeat.i(34316);
                    activity.scrollToRecommend();
                    AppMethodBeat.o(34316);
                    ShareAndUploadActivity activity2 = ShareAndUploadActivity.this;
                    AppMethodBeat.i(34319);
                    activity2.attachPlayback();
                    AppMethodBeat.o(34319);
                    AppMethodBeat.o(34111);
                }

                // Forwards each progress value to the fragment, making its progress view visible
                // first if it was gone.
                @Override
                public void onCompileProgress(NvsTimeline timeline, int progress) {
                    AppMethodBeat.i(34105);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeline, "nvsTimeline");
                    DownloadFragmentListener listener = (DownloadFragmentListener) callback;
                    Objects.requireNonNull(listener);
                    AppMethodBeat.i(29296);
                    View progressView = listener.fragment.progressView;
                    if (progressView != null && progressView.getVisibility() == View.GONE) {
                        listener.fragment.progressView.setVisibility(View.VISIBLE);
                    }
                    DownloadAndSaveFragment fragment = listener.fragment;
                    AppMethodBeat.i(29463);
                    fragment.updateProgress(progress);
                    AppMethodBeat.o(29463);
                    AppMethodBeat.o(29296);
                    AppMethodBeat.o(34105);
                }
            });
        }
        AppMethodBeat.o(34207);
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    /**
     * For request code 2, shows the live photo tip once this app's wallpaper is the current one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppMethodBeat.i(34246);
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2 && VideoWallpaperService.isCurrentWallpaper(this)) {
            VideoWallpaperService.showLivePhotoTip(this, getSupportFragmentManager());
        }
        AppMethodBeat.o(34246);
    }

    /**
     * ARouter injection runs right after super.onCreate, because sourceName and saveToGallery are
     * read further down in this method.
     */
    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(34160);
        super.onCreate(bundle);
        ARouter.getInstance().inject(this);
        setStatusBarDarkMode(false);
        AppMethodBeat.i(34165);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        hideStatusBar();
        // Without a timeline of positive duration there is nothing to preview or share, so the
        // else branch logs and finishes.
        NvsTimeline configTimeline = ShareConfig.Companion.getInstance().timeline;
        timeline = configTimeline;
        if (configTimeline != null && configTimeline.getDuration() > 0L) {
            AppMethodBeat.i(34192);
            String[] primaryPackages = ShareHelper.primaryPackages;
            PackageManager packageManager = getPackageManager();
            // Walks ShareHelper's primary packages in order, adding installed ones until four are
            // present. Four named packages get bundled round icons, and any other package uses its
            // own app icon. For example, with two of them installed, the grid holds those two plus
            // "more".
            for (String packageName : primaryPackages) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
                ApplicationInfo appInfo = ShareHelper.getAppInfo(packageManager, packageName);
                if (appInfo != null && this.shareItems.size() < 4) {
                    if (TextUtils.equals(packageName, "com.facebook.katana")) {
                        this.shareItems.add(new ShareItem(0, packageName,
                                AppCompatResources.getDrawable(this, com.funnypuri.client.R.drawable.ic_share_round_fb),
                                packageManager.getApplicationLabel(appInfo).toString()));
                    } else if (TextUtils.equals(packageName, "com.whatsapp")) {
                        this.shareItems.add(new ShareItem(0, packageName,
                                AppCompatResources.getDrawable(this, com.funnypuri.client.R.drawable.ic_share_round_whatsapp),
                                packageManager.getApplicationLabel(appInfo).toString()));
                    } else if (TextUtils.equals(packageName, "com.instagram.android")) {
                        this.shareItems.add(new ShareItem(0, packageName,
                                AppCompatResources.getDrawable(this, com.funnypuri.client.R.drawable.ic_share_round_ins),
                                packageManager.getApplicationLabel(appInfo).toString()));
                    } else if (TextUtils.equals(packageName, "in.mohalla.sharechat")) {
                        this.shareItems.add(new ShareItem(0, packageName,
                                AppCompatResources.getDrawable(this, com.funnypuri.client.R.drawable.ic_share_round_sharechat),
                                packageManager.getApplicationLabel(appInfo).toString()));
                    } else {
                        this.shareItems.add(new ShareItem(0, packageName, appInfo.loadIcon(packageManager),
                                packageManager.getApplicationLabel(appInfo).toString()));
                    }
                }
            }
            // The "more" entry is always appended last, so with four apps it becomes the fifth
            // cell of the five-column grid.
            this.shareItems.add(new ShareItem(1, null,
                    AppCompatResources.getDrawable(this, com.funnypuri.client.R.drawable.ic_share_round_more),
                    getString(com.funnypuri.client.R.string.share_item_more)));
            int recyclerViewId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) findViewCached(recyclerViewId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            ShareItemAdapter shareItemAdapter = new ShareItemAdapter(this, this.shareItems);
            AppMethodBeat.i(34177);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "itemClickCallBack");
            // The adapter reports taps back to onPositionSelected through this listener.
            shareItemAdapter.listener = this;
            AppMethodBeat.o(34177);
            RecyclerView recyclerView2 = (RecyclerView) findViewCached(recyclerViewId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
            recyclerView2.setAdapter(shareItemAdapter);
            AppMethodBeat.o(34192);
            // Computed once here; the flag relabels the back-home text to "back" and is captured
            // by that text's click handler.
            boolean isTaskCenterTask = TaskCenterUtils.INSTANCE.isTaskCenterTask(sourceName);
            if (isTaskCenterTask) {
                TextView textView = (TextView) findViewCached(R.id.back_home);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "back_home");
                textView.setText(getString(com.funnypuri.client.R.string.back));
            }
            ((TextView) findViewCached(R.id.back_home)).setOnClickListener(
                    new ShareAndUploadActivity$initDataAndView$1(this, isTaskCenterTask));
            ((ImageView) findViewCached(R.id.back)).setOnClickListener(new ShareActivityClickListener(0, this));
            int livePhotoId = R.id.live_photo;
            ((ImageView) findViewCached(livePhotoId)).setOnClickListener(new ShareActivityClickListener(1, this));
            // The saved label's visibility follows the injected flag alone; nothing else in this
            // class changes it.
            if (saveToGallery) {
                TextView savedText = (TextView) findViewCached(R.id.tv_saved);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(savedText, "tv_saved");
                savedText.setVisibility(View.VISIBLE);
            } else {
                TextView savedText = (TextView) findViewCached(R.id.tv_saved);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(savedText, "tv_saved");
                savedText.setVisibility(View.GONE);
            }
            VideoUploadManager.Companion.getInstance().addListener(packageReceiver);
            AppMethodBeat.i(34250);
            AppMethodBeat.i(24832);
            // Impression event imp_publish, sent once per creation with the source and the
            // selected template.
            HashMap map = new HashMap<>();
            AppMethodBeat.o(24832);
            map.put("source", sourceName);
            ShareConfig.Companion shareConfig = ShareConfig.Companion;
            map.put("content_template", shareConfig.getInstance().selectedTemplate);
            boolean enabled = SensorsDataWrapper.getInstance().enabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent impEvent = new ReportEvent("imp_publish", map, null, null, null, null, null, null, false,
                    false, true, enabled, false, false);
            ReportEvent impEvent2 = impEvent;
            impEvent.instant = false;
            impEvent.dispatch();
            AppMethodBeat.o(34250);
            ImageView blurImageView = (ImageView) findViewCached(R.id.blurImageView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(blurImageView, "blurImageView");
            // The background is a blurred image loaded from the value held in ShareConfig's
            // description.
            ImageBlurUtilsKt.loadBlurredImage(blurImageView, shareConfig.getInstance().description);
            CustomScrollView customScrollView = (CustomScrollView) findViewCached(R.id.scrollView);
            if (customScrollView != null) {
                customScrollView.setScrollListener(new ImpressionScrollListener(this));
            }
            // The first recommendation request is built inline. It sends the basic params plus the
            // primary video language and a count of 3, with cache writing, signing and decoding
            // enabled. The request runs on the io scheduler and delivers on the main thread, and
            // its disposable is added to the loader's disposables.
            AppMethodBeat.i(34169);
            AbsLoader loader = getRecommendLoader();
            RecommendLoaderFallbackCallback loaderCallback = new RecommendLoaderFallbackCallback(this);
            Objects.requireNonNull(loader);
            AppMethodBeat.i(34131);
            Map<String, String> basicParams = app.util3.AppUtils.getBasicParams();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(basicParams, "AppUtils.getBasicParams()");
            String contentLanguage = LanguagePrefs.getPrimaryVideoLanguage();
            // The cast requires getBasicParams to return a HashMap; the two extra keys go into
            // that same map before it is set on the request.
            HashMap<String, String> params = (HashMap) basicParams;
            params.put("contentL", contentLanguage);
            params.put("count", "3");
            RemoteRequest request = new RemoteRequest();
            request.writeCache = true;
            request.needSign = true;
            request.decodeEnabled = true;
            request.setParams(basicParams);
            request.url = "/puri/v1/resource/collage/recommend";
            Scheduler scheduler = Schedulers.io();
            Disposable disposable = request.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(scheduler).map(RecommendLoadMapper.INSTANCE)
                    .subscribe(new RecommendResultConsumer<>(loaderCallback), new ErrorConsumer<>(loaderCallback),
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
            loader.disposables.add(disposable);
            AppMethodBeat.o(34131);
            AppMethodBeat.o(34169);
            ActivityPopupWindow activityPopupWindow = new ActivityPopupWindow();
            View livePhotoView = (ImageView) findViewCached(livePhotoId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(livePhotoView, "live_photo");
            AppMethodBeat.i(34073);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "context");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(livePhotoView, "anchorView");
            // The guide appears only while the pref is unset. The pref is written right after the
            // posts are scheduled, so later onCreate calls skip the guide.
            if (KvPrefs.getBoolean("pref_live_photo_guide", false)) {
                AppMethodBeat.o(34073);
            } else {
                activityPopupWindow.setContentView(LayoutInflater.from(this)
                        .inflate(com.funnypuri.client.R.layout.layout_live_photo_guide, null));
                activityPopupWindow.setWidth(DisplayUtils.dpToPx(this, 125));
                activityPopupWindow.setHeight(-2);
                activityPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                activityPopupWindow.setOutsideTouchable(true);
                // Both runnables are posted on the anchor view: the guide shows at 200 ms and is
                // dismissed at 5000 ms, so it stays up for about 4.8 s.
                livePhotoView.postDelayed(new ShowPopupRunnable(activityPopupWindow, this, livePhotoView), 200L);
                livePhotoView.postDelayed(new DismissPopupRunnable(activityPopupWindow, this), 5000L);
                KvPrefs.putBoolean("pref_live_photo_guide", true);
                AppMethodBeat.o(34073);
            }
            AppMethodBeat.o(34165);
        } else {
            LogRecorder.d(6, "ShareAndUploadActivity", "timeline is null");
            finish();
            AppMethodBeat.o(34165);
        }
        AppMethodBeat.o(34160);
    }

    /**
     * Removes the upload listener and the loader observer, and clears both streaming-context
     * callbacks so the context no longer calls into this activity. It also clears the collage
     * cache before the base teardown.
     */
    @Override
    public void onDestroy() {
        AppMethodBeat.i(34176);
        VideoUploadManager.Companion.getInstance().removeListener(packageReceiver);
        getLifecycle().removeObserver(getRecommendLoader());
        handler.removeCallbacksAndMessages(this);
        NvsStreamingContext nvsStreamingContext = this.streamingContext;
        if (nvsStreamingContext != null) {
            nvsStreamingContext.setCompileCallback(null);
        }
        NvsStreamingContext nvsStreamingContext2 = this.streamingContext;
        if (nvsStreamingContext2 != null) {
            nvsStreamingContext2.setPlaybackCallback(null);
        }
        CollageUtils.instance.clearCollageCache();
        super.onDestroy();
        AppMethodBeat.o(34176);
    }

    /**
     * Marks the screen paused so attachPlayback waits for onResume. Unless a compile is running,
     * it seeks at the current position, which is where the next attachPlayback resumes from.
     */
    @Override
    public void onPause() {
        AppMethodBeat.i(34178);
        isResumed = false;
        if (!isCompiling) {
            NvsTimeline nvsTimeline = this.timeline;
            if (nvsTimeline != null) {
                NvsStreamingContext nvsStreamingContext = this.streamingContext;
                if (nvsStreamingContext != null) {
                    nvsStreamingContext.seekTimeline(nvsTimeline, nvsStreamingContext.getTimelineCurrentPosition(nvsTimeline), 1, 0);
                }
            }
        }
        super.onPause();
        AppMethodBeat.o(34178);
    }

    /**
     * isResumed is set before attachPlayback, because that method returns at once while the flag
     * is false.
     */
    @Override
    public void onResume() {
        AppMethodBeat.i(34180);
        isResumed = true;
        attachPlayback();
        scrollToRecommend();
        super.onResume();
        AppMethodBeat.o(34180);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Mask 7 nulls the path and clears more, so this call always reaches the upload branch of
     * shareToApp.
     */
    @Override
    public void onClose() {
        AppMethodBeat.i(34205);
        shareToApp$default(this, null, null, false, 7);
        AppMethodBeat.o(34205);
    }

    /**
     * Looks up each id at most once while the result is non-null. A null result is stored too, but
     * it is looked up again next time because get returns null in both cases.
     */
    public View findViewCached(int id) {
        AppMethodBeat.i(34335);
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        AppMethodBeat.o(34335);
        return view;
    }

    /**
     * Returns the same BaseIntentData on every call, creating an empty one the first time.
     */
    public final BaseIntentData getIntentData() {
        AppMethodBeat.i(34229);
        if (mIntentData == null) {
            mIntentData = BaseIntentData.CREATOR.createEmpty();
        }
        BaseIntentData baseIntentData = mIntentData;
        AppMethodBeat.o(34229);
        return baseIntentData;
    }
}
