/*
 * Turns one video page's playback into analytics events for the item bound to it. bindItem must
 * run first: it stores the item and reports the page show, and until then most reports do nothing
 * or send a null item. The player fills the shared VideoPlayInfo, which is created once per
 * tracker and never replaced. The report methods read it, and some clear its flags. Ads and
 * content take separate paths: ad items are reported through the private ad events at the end of
 * the class, content through NorteRiaDataReportHelper. Cache figures come from RequestCache and
 * VideoCacheManager, keyed by the item's play URL.
 */
package app.video.playback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.ads.WrappedAdInfo;
import app.news.UserActionHelper;
import app.report.PendingKeys;
import app.util.AppUtilsKt;
import app.main.util.LocalFlags;
import app.norteria.VideoCacheManager;
import app.norteria.report.NorteRiaDataReportHelper;
import app.norteria.report.ThrowableInfo;
import app.feed.state.NewsFeedState;
import app.video.playinfo.VideoPlayInfo;
import app.alteno.share.AltenoShareManager;
import app.video.net.RequestCache;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PlaybackTracker extends PlaybackCallback {
    /**
     * Null until bindItem runs. Each report method either checks it or passes it on as it is.
     */
    public ZalsaViaItem item;
    /**
     * Created lazily by reportImpression. It lives as long as the tracker, so each docId is
     * reported at most once however often items are rebound.
     */
    public Set<String> reportedDocIds;
    public final int position;
    public final VideoPlayInfo stats;
    public final NewsFeedState videoContext;

    public PlaybackTracker(NewsFeedState newsFeedState, int position) {
        AppMethodBeat.i(31534);
        this.videoContext = newsFeedState;
        this.position = position;
        // One stats object per tracker. Rebinding another item keeps its values.
        this.stats = new VideoPlayInfo(0L, 0.0f, 0.0f, false, 0, 0, false, 0L, 0, false, 1023);
        AppMethodBeat.o(31534);
    }

    /**
     * Returns 0 for a null item or an ad; otherwise returns RequestCache's retry count for the
     * item's play URL.
     */
    public final int getCachedChunks(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(31531);
        int retryCount = (zalsaViaItem == null || zalsaViaItem.isAd()) ? 0 : RequestCache.getInstance().getRetryCount(zalsaViaItem.getPlayUrl());
        AppMethodBeat.o(31531);
        return retryCount;
    }

    /**
     * Same guard as above; otherwise returns RequestCache's duration for the play URL.
     */
    public final long getCachedSize(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(31528);
        long duration = (zalsaViaItem == null || zalsaViaItem.isAd()) ? 0L : RequestCache.getInstance().getDuration(zalsaViaItem.getPlayUrl());
        AppMethodBeat.o(31528);
        return duration;
    }

    /**
     * Same guard; otherwise returns RequestCache's video length for the play URL.
     */
    public final long getCachedBytes(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(31524);
        long videoLength = (zalsaViaItem == null || zalsaViaItem.isAd()) ? 0L : RequestCache.getInstance().getVideoLength(zalsaViaItem.getPlayUrl());
        AppMethodBeat.o(31524);
        return videoLength;
    }

    @Override // app.video.playback.PlaybackCallback
    public VideoPlayInfo getStats() {
        return this.stats;
    }

    @Override // app.video.playback.PlaybackCallback
    public void reportAdPosition(WrappedAdInfo wrappedAdInfo, String clickPosition) {
        AppMethodBeat.i(31490);
        // Delegates to the static three-argument overload with getClockTime(false) as the play
        // time. A null ad info sends nothing.
        reportAdPosition(wrappedAdInfo, clickPosition, this.stats.getClockTime(false));
        AppMethodBeat.o(31490);
    }

    @Override // app.video.playback.PlaybackCallback
    public void reportClick(String clickPos) {
        AppMethodBeat.i(31486);
        NorteRiaDataReportHelper.reportClick(this.item, this.videoContext.position, clickPos);
        AppMethodBeat.o(31486);
    }

    @Override // app.video.playback.PlaybackCallback
    public void bindItem(int index, ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(31469);
        this.item = zalsaViaItem;
        // Only items whose reportChannel is exactly "ssss_popular" register their docId with
        // PendingKeys.
        if (Intrinsics.areEqual(zalsaViaItem.reportChannel, "ssss_popular")) {
            PendingKeys.addKey(zalsaViaItem.docId);
        }
        AltenoShareManager altenoShareManager = AltenoShareManager.INSTANCE;
        app.alteno.share.AltenoShareHelper.INSTANCE.updatePendingDocId(zalsaViaItem);
        // For index 0 the entry way is the feed's initialPosition itself. For any other index it
        // is 6 when initialPosition is 1, 2, 4 or 14, and 3 otherwise: for example index 2 with
        // initialPosition 4 gives 6, and initialPosition 5 gives 3.
        int enterWay = this.videoContext.initialPosition;
        if (index != 0) {
            NewsFeedState newsFeedState = this.videoContext;
            AppMethodBeat.i(31716);
            int initialPosition = newsFeedState.initialPosition;
            boolean z = true;
            if (initialPosition != 1 && initialPosition != 2 && initialPosition != 4 && initialPosition != 14) {
                z = false;
            }
            AppMethodBeat.o(31716);
            if (z) {
                enterWay = 6;
            } else {
                enterWay = 3;
            }
        }
        // On the popular channel, a "share" or "push" channelId is rewritten on the item itself to
        // "ssss_popular". The entry way is then forced to 2 or 1, whatever the index.
        if (this.videoContext.isPopularChannel()) {
            if (Intrinsics.areEqual("share", zalsaViaItem.channelId)) {
                zalsaViaItem.channelId = "ssss_popular";
                enterWay = 2;
            } else if (Intrinsics.areEqual("push", zalsaViaItem.channelId)) {
                zalsaViaItem.channelId = "ssss_popular";
                enterWay = 1;
            }
        }
        NorteRiaDataReportHelper.reportDetailPageShow(zalsaViaItem, enterWay, this.position, index);
        AppMethodBeat.o(31469);
    }

    @Override // app.video.playback.PlaybackCallback
    public void reportProgress() {
        AppMethodBeat.i(31473);
        ZalsaViaItem zalsaViaItem = this.item;
        // With no bound item, nothing is reported.
        if (zalsaViaItem != null) {
            if (zalsaViaItem.isAd()) {
                WrappedAdInfo adInfo = zalsaViaItem.adInfo;
                if (adInfo != null) {
                    AppMethodBeat.i(31509);
                    // Ads report on-screen time with getClockTime(true), and reportAdClockTime
                    // drops stays over 30 minutes.
                    reportAdClockTime(this.stats.getClockTime(true), adInfo);
                    AppMethodBeat.o(31509);
                }
                VideoPlayInfo videoPlayInfo = this.stats;
                WrappedAdInfo adInfo2 = zalsaViaItem.adInfo;
                float progress = videoPlayInfo.progress;
                AppMethodBeat.i(22415);
                if (adInfo2 == null) {
                    AppMethodBeat.o(22415);
                } else {
                    // The tiers are checked from the top down. For example, progress 0.9 sends
                    // level 1, 0.6 sends level 3, 0.1 sends level 2, and 0.35 matches no tier and
                    // sends nothing.
                    if (progress > 0.95f) {
                        reportAdWatchLevel(adInfo2, 0);
                    } else if (progress > 0.8f) {
                        reportAdWatchLevel(adInfo2, 1);
                    } else if (progress > 0.5f) {
                        reportAdWatchLevel(adInfo2, 3);
                    } else if (progress < 0.2f) {
                        reportAdWatchLevel(adInfo2, 2);
                    }
                    AppMethodBeat.o(22415);
                }
            } else {
                AppMethodBeat.i(31507);
                // Content reports stay time first, then the finish tier, then the play duration,
                // then the load report.
                NorteRiaDataReportHelper.reportStayTime(this.stats.getClockTime(true), zalsaViaItem);
                AppMethodBeat.o(31507);
                AppMethodBeat.i(31512);
                // Content has no 0.5 tier, so any progress from 0.2 to 0.8 inclusive sends no
                // finish event.
                if (this.stats.progress > 0.95f) {
                    NorteRiaDataReportHelper.reportVideoFinished(zalsaViaItem, this.videoContext.position, 0);
                } else if (this.stats.progress > 0.8f) {
                    NorteRiaDataReportHelper.reportVideoFinished(zalsaViaItem, this.videoContext.position, 1);
                } else if (this.stats.progress < 0.2f) {
                    NorteRiaDataReportHelper.reportVideoFinished(zalsaViaItem, this.videoContext.position, 2);
                }
                VideoPlayInfo videoPlayInfo2 = this.stats;
                long duration = videoPlayInfo2.duration;
                // The played time is progress times duration. For example, 0.4 × 30000 ms gives
                // 12000 ms.
                NorteRiaDataReportHelper.reportVideoPlayDuration(zalsaViaItem, this.videoContext.position, (long) (videoPlayInfo2.progress * ((float) duration)), duration, videoPlayInfo2.videoLoadAgain);
                AppMethodBeat.o(31512);
                AppMethodBeat.i(31516);
                VideoPlayInfo videoPlayInfo3 = this.stats;
                // The detail-page load report is sent only while startPlayed is still false.
                if (videoPlayInfo3.startPlayed) {
                    AppMethodBeat.o(31516);
                } else {
                    long loadElapsed = videoPlayInfo3.getLoadElapsed();
                    NorteRiaDataReportHelper.reportLoadDetailPage(zalsaViaItem, this.videoContext.position, loadElapsed, getCachedBytes(zalsaViaItem), getCachedSize(zalsaViaItem), getCachedChunks(zalsaViaItem), VideoCacheManager.getInstance().getCachedSize(zalsaViaItem.getPlayUrl()), this.videoContext.pageFrom, this.stats.videoWidth, this.stats.videoHeight);
                    AppMethodBeat.o(31516);
                }
                // Runs on every content report, after the reports that read the cache size.
                VideoCacheManager.getInstance().refreshCacheSize(zalsaViaItem.getPlayUrl());
            }
            AppMethodBeat.o(31473);
            return;
        }
        AppMethodBeat.o(31473);
    }

    @Override // app.video.playback.PlaybackCallback
    public void reportImpression() {
        AppMethodBeat.i(31493);
        ZalsaViaItem zalsaViaItem = this.item;
        if (zalsaViaItem != null) {
            if (this.reportedDocIds == null) {
                this.reportedDocIds = new LinkedHashSet<>();
            }
            Set<String> set = this.reportedDocIds;
            // The contains check happens before the add, so the leave action goes out only the
            // first time a docId is seen.
            if (set == null || !set.contains(zalsaViaItem.docId)) {
                Set<String> set2 = this.reportedDocIds;
                if (set2 != null) {
                    String docId = zalsaViaItem.docId;
                    set2.add(docId);
                }
                UserActionHelper.reportLeaveActionToBrivaTor(zalsaViaItem);
            }
        }
        AppMethodBeat.o(31493);
    }

    @Override // app.video.playback.PlaybackCallback
    public void reportPlayEnd() {
        AppMethodBeat.i(31495);
        // Unlike reportProgress this has no null check. With no item, the cache helpers return 0
        // and VideoCacheManager receives a null URL.
        NorteRiaDataReportHelper.reportLoadDetailPageSuccess(this.item, this.videoContext.position, this.stats.getLoadElapsed(), getCachedBytes(this.item), getCachedSize(this.item), getCachedChunks(this.item), VideoCacheManager.getInstance().getCachedSize(this.item != null ? this.item.getPlayUrl() : null), this.videoContext.pageFrom, this.stats.videoWidth, this.stats.videoHeight);
        AppMethodBeat.o(31495);
    }

    @Override // app.video.playback.PlaybackCallback
    public void reportStutter(boolean success, Throwable th) {
        AppMethodBeat.i(31500);
        // Runs only after a reload was flagged. The flag is then cleared, so each reload is
        // reported once.
        if (this.stats.videoLoadAgain) {
            // The local flag is written even when no item is bound.
            LocalFlags.put("play_stutters", true);
            long loadElapsed = this.stats.getLoadElapsed();
            ZalsaViaItem zalsaViaItem = this.item;
            if (zalsaViaItem != null) {
                int enterWay = this.videoContext.position;
                // A null throwable is reported with an empty message.
                String message = th != null ? th.getMessage() : "";
                long cachedBytes = getCachedBytes(zalsaViaItem);
                float progress = this.stats.progress;
                int bufferCount = this.stats.bufferCount;
                NorteRiaDataReportHelper.reportVideoLoadAgain(zalsaViaItem, enterWay, success, loadElapsed, message, cachedBytes, progress, bufferCount, getCachedSize(zalsaViaItem), getCachedChunks(zalsaViaItem), this.stats.videoWidth, this.stats.videoHeight);
            }
            // Cleared even without an item, so a reload seen before binding is never reported.
            this.stats.videoLoadAgain = false;
        }
        AppMethodBeat.o(31500);
    }

    @Override // app.video.playback.PlaybackCallback
    public void reportPlayResult(boolean success, ThrowableInfo throwableInfo) {
        AppMethodBeat.i(31504);
        NorteRiaDataReportHelper.reportVideoLoadResult(this.item, this.videoContext.position, success, throwableInfo, throwableInfo != null ? throwableInfo.getMessage() : null);
        AppMethodBeat.o(31504);
    }

    @Override // app.video.playback.PlaybackCallback
    public void reportWatchPercent() {
        AppMethodBeat.i(31479);
        ZalsaViaItem zalsaViaItem = this.item;
        if (zalsaViaItem != null) {
            float progressScore = this.stats.getProgressScore(zalsaViaItem);
            VideoPlayInfo videoPlayInfo = this.stats;
            // The reported play time is duration × progress score minus the seeked duration. For
            // example, 30000 ms × 0.5 gives 15000 ms, and with 4000 ms seeked, 11000 ms is sent.
            long playTime = (long) (videoPlayInfo.duration * progressScore);
            AppMethodBeat.i(31466);
            long playedTime = videoPlayInfo.getWatchDuration(zalsaViaItem);
            long seekedDuration = videoPlayInfo.seekRecorder.getSeekedDuration(zalsaViaItem, playedTime);
            AppMethodBeat.o(31466);
            // A score below 1 becomes a percentage string, so 0.5 gives "50.0", while 1 or more is
            // sent as "100". pageFrom "home" maps to 1 and anything else to 3.
            NorteRiaDataReportHelper.reportPlayTimeForBrivaTor(zalsaViaItem, playTime - seekedDuration, progressScore < 1.0f ? String.valueOf(progressScore * ((float) 100)) : "100", Intrinsics.areEqual(this.videoContext.pageFrom, "home") ? 1 : 3, this.videoContext.position);
        }
        AppMethodBeat.o(31479);
    }

    // Ad playback reports of this tracker (companions of the content
    // reports in NorteRiaDataReportHelper, with the ad's id and title in place of the item's) ---

    private static java.util.HashMap<String, Object> adReportParams(app.ads.WrappedAdInfo adInfo) {
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        // Every ad event carries these four keys; sourceTag 1 gives "appstart" and any other value
        // "middle".
        params.put("type", adInfo.sourceTag == 1 ? "appstart" : "middle");
        params.put("adid", adInfo.getAdId());
        params.put("title", adInfo.getTitle());
        params.put("pid", "native_feed");
        return params;
    }

    /** A click on the playing ad (share, play/pause toggle …) at clickPosition, after playTime ms. */
    private static void reportAdPosition(app.ads.WrappedAdInfo adInfo, String clickPosition, long playTime) {
        if (adInfo == null) return;
        java.util.HashMap<String, Object> params = adReportParams(adInfo);
        params.put("click_position", clickPosition);
        params.put("play_time", playTime);
        // Each call builds and dispatches one event with sensors reporting enabled.
        new app.report.ReportEvent.Builder().eventName("click_ad_page").addSensorsParams(params).enableSensors().build().dispatch();
    }

    /** How long the ad stayed on screen, in ms (the ad's "duration_detail_page"). */
    private static void reportAdClockTime(long readTime, app.ads.WrappedAdInfo adInfo) {
        if (adInfo == null) return;
        // Stays longer than 30 minutes are not reported, as for content.
        if (readTime > 1000L * 60 * 30) return;
        java.util.HashMap<String, Object> params = adReportParams(adInfo);
        params.put("read_time", readTime);
        new app.report.ReportEvent.Builder().eventName("duration_ad_page").addSensorsParams(params).enableSensors().build().dispatch();
    }

    /**
     * How far the ad was watched: level 1 sends "ad_play_80", 3 "ad_play_50", 2 "ad_play_20", any
     * other "ad_play" (the levels of NorteRiaDataReportHelper.reportVideoFinished, with the ads' 0.5
     * tier).
     */
    private static void reportAdWatchLevel(app.ads.WrappedAdInfo adInfo, int level) {
        if (adInfo == null) return;
        // Level 0, sent from reportProgress above 0.95, falls to plain "ad_play". The level is
        // also sent as watch_level.
        String event = level == 1 ? "ad_play_80" : level == 3 ? "ad_play_50" : level == 2 ? "ad_play_20" : "ad_play";
        java.util.HashMap<String, Object> params = adReportParams(adInfo);
        params.put("watch_level", level);
        new app.report.ReportEvent.Builder().eventName(event).addSensorsParams(params).enableSensors().build().dispatch();
    }
}
