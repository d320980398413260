/*
 * Picks the URL a video item should play and tracks network speed across plays to decide when to
 * switch 360p mode on or off. resolvePlayUrl is the entry point. It returns the item's raw URL or
 * a cached effect file when one of those applies. Otherwise it reuses or computes usedPlayUrl,
 * which getPlayUrl derives by rewriting the trailing resolution suffix of playUrl from remote
 * H.265 or 360p strategies and the player's bandwidth estimate. onVideoPlay updates two static run
 * counters that getPlayUrl reads, so the persisted key_use_360p flag flips only after enough slow
 * or fast plays in a row.
 */
package app.message.model;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;

import ad.media.PlayerManager;
import app.abtest2.RemoteConfig;
import app.account.UserGroup;
import app.ad.anim.AdButtonKt;
import app.at.span.AtSpanHelper;
import app.cloudconfig.KvPrefs;
import app.download.task.AppUtils;
import app.location.SavedLocation;
import app.player.strategy.PlayerStrategy;
import app.report.ReportEvent;
import app.norteria.VideoCacheManager;
import app.trace.util.TraceHelper;
import app.util.DeviceStorageInfo;
import app.util.VideoCodecUtils;
import app.video.backup.BackupVideoManager;
import app.video.codec.CodecSupport;
import app.solvirex.SolviRexManager;

import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import miui.common.log.LogRecorder;

public final class PlayUrlHelper {
    /**
     * Shared instance, used by getPlayUrl to call the non-static apply360p.
     */
    public static final PlayUrlHelper instance;
    // Doc ids whose cached size has already been checked once
    public static final Set<String> checkedDocIds;
    /**
     * Fast-run counter, starting at 1. onVideoPlay raises it for each play at or above
     * key_net_max_low_speed while in 360p mode and resets it to 1 otherwise. getPlayUrl leaves the
     * mode once it reaches its ridge count.
     */
    public static int greaterThanMaxLowSpeedTime;
    /**
     * Slow-run counter, starting at 1. onVideoPlay raises it for each play below getLowSpeedTimeMs
     * outside 360p mode and resets it to 1 on any other play. getPlayUrl enters the mode once it
     * reaches its ridge count.
     */
    public static int lessThanLowSpeedTime;

    static {
        AppMethodBeat.i(38738);
        instance = new PlayUrlHelper();
        checkedDocIds = new LinkedHashSet<>();
        greaterThanMaxLowSpeedTime = 1;
        lessThanLowSpeedTime = 1;
        AppMethodBeat.o(38738);
    }

    /**
     * Returns the URL to hand to the player, computing and caching it on the item when needed.
     */
    public static final String resolvePlayUrl(ZalsaViaItem zalsaViaItem) {
        String url;
        AppMethodBeat.i(38728);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        // Items matched by AdButtonKt.isCurrentItem or BackupVideoManager play their raw playUrl,
        // with no resolution rewrite and without touching usedPlayUrl.
        if (AdButtonKt.isCurrentItem(zalsaViaItem) || BackupVideoManager.Companion.isBackupItem(zalsaViaItem)) {
            String playUrl = zalsaViaItem.playUrl;
            Intrinsics.checkNotNullExpressionValue(playUrl, "item.playUrl");
            AppMethodBeat.o(38728);
            return playUrl;
        }
        // An item with status 1 and no playUrl may have a local file named by its videoId in the
        // VideoEffect cache directory. If that file is missing, resolution continues below with
        // the empty playUrl, for which getPlayUrl yields an empty string.
        if (zalsaViaItem.status == 1 && TextUtils.isEmpty(zalsaViaItem.playUrl)) {
            NewsApplication.ApplicationContextHolder contextHolder = NewsApplication.contextHolder;
            String videoId = zalsaViaItem.videoId;
            File cacheFile = new File(AppUtils.getCacheSubdir(NewsApplication.ApplicationContextHolder.getContext(), "VideoEffect"), videoId);
            if (cacheFile.exists()) {
                String absolutePath = cacheFile.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "cacheFile.absolutePath");
                AppMethodBeat.o(38728);
                return absolutePath;
            }
        }
        // usedUrlEmpty also gates the cache check below: a URL computed in this call is never
        // checked, only one carried over from an earlier call.
        boolean usedUrlEmpty = zalsaViaItem.usedPlayUrl == null || zalsaViaItem.usedPlayUrl.length() == 0;
        if (usedUrlEmpty) {
            AppMethodBeat.i(38704);
            String playUrl = getPlayUrl(zalsaViaItem, false);
            AppMethodBeat.o(38704);
            // The chosen URL is stored on the item so later calls reuse it, and SolviRexManager is
            // asked to save it asynchronously.
            zalsaViaItem.usedPlayUrl = playUrl;
            SolviRexManager.updateUsedPlayUrlAsync(zalsaViaItem);
            url = zalsaViaItem.usedPlayUrl;
        } else {
            url = zalsaViaItem.usedPlayUrl;
        }
        RemoteConfig.CacheCheckStrategy cacheCheckStrategy = RemoteConfig.getCacheCheckStrategy();
        // Each docId gets the cache check at most once, since it is added to checkedDocIds before
        // checking and nothing in this class removes it.
        if (cacheCheckStrategy.isEnabled() && !usedUrlEmpty && !checkedDocIds.contains(zalsaViaItem.docId)) {
            Set<String> set = checkedDocIds;
            String docId = zalsaViaItem.docId;
            Intrinsics.checkNotNullExpressionValue(docId, "item.docId");
            set.add(docId);
            // Too little of the current URL is cached: pick the URL again
            if (VideoCacheManager.getInstance().getCachedSize(url) < cacheCheckStrategy.getMinCachedKb() * 1024) {
                // The cached size is compared with minCachedKb times 1024. With minCachedKb 200
                // the bound is 204800, so a cached size of 150000 makes getUsedPlayUrl recompute,
                // store and save usedPlayUrl.
                url = getUsedPlayUrl(zalsaViaItem, true);
            }
        }
        if (url == null) {
            url = "";
        }
        AppMethodBeat.o(38728);
        return url;
    }

    /**
     * Reads the play_old_360p_strategy config and returns its low-speed value times 1000.
     * getPlayUrl and onVideoPlay compare this with PlayerManager's bandwidth estimate, so a low
     * speed of 500 gives a bound of 500000.
     */
    public static final long getLowSpeedTimeMs() {
        long lowSpeed;
        AppMethodBeat.i(38676);
        ArrayList<String> configKeys = RemoteConfig.configKeys;
        AppMethodBeat.i(30814);
        RemoteConfig.Old360pStrategy strategy = RemoteConfig.ConfigCenter.getConfig("play_old_360p_strategy", RemoteConfig.Old360pStrategy.class);
        AppMethodBeat.o(30814);
        lowSpeed = strategy.getLowSpeed() * 1000L;
        AppMethodBeat.o(38676);
        return lowSpeed;
    }

    /**
     * Builds a play URL from item.playUrl without storing it, returning an empty string when
     * playUrl is empty. disableH265 forces the non-H.265 path even when H.265 would be allowed.
     */
    public static final String getPlayUrl(ZalsaViaItem zalsaViaItem, boolean disableH265) {
        boolean useH265;
        RemoteConfig.H265Strategy h265Strategy;
        AppMethodBeat.i(38701);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        if (TextUtils.isEmpty(zalsaViaItem.playUrl)) {
            AppMethodBeat.o(38701);
            return "";
        }
        String result = "";
        // Low-storage devices read their H.265 strategy from a separate config key; the same split
        // applies to the 360p strategy below.
        if (DeviceStorageInfo.isLowStorageDevice()) {
            ArrayList<String> configKeys = RemoteConfig.configKeys;
            AppMethodBeat.i(31004);
            h265Strategy = RemoteConfig.ConfigCenter.getConfig("low_rom_play_h265", RemoteConfig.H265Strategy.class);
            AppMethodBeat.o(31004);
        } else {
            ArrayList<String> configKeys = RemoteConfig.configKeys;
            AppMethodBeat.i(30866);
            h265Strategy = RemoteConfig.ConfigCenter.getConfig("play_h265", RemoteConfig.H265Strategy.class);
            AppMethodBeat.o(30866);
        }
        Objects.requireNonNull(PlayerStrategy.INSTANCE);
        AppMethodBeat.i(59806);
        final boolean decoderEnabled = ((Boolean) PlayerStrategy.enable265Decoder.getValue()).booleanValue();
        AppMethodBeat.o(59806);
        // With the player's H.265 decoder switch on, hardware decoding support decides. Otherwise
        // the OS must reach the strategy's minimum SDK and the pref_support_h265 flag must be set.
        // Both paths also need the strategy enabled and the item to offer H.265.
        if (decoderEnabled) {
            useH265 = h265Strategy.isEnabled() && VideoCodecUtils.INSTANCE.isHardwareEnabled() && zalsaViaItem.isSupportH265();
        } else if (h265Strategy.isEnabled() && Build.VERSION.SDK_INT >= h265Strategy.getMinSdk()) {
            CodecSupport codecSupport = CodecSupport.INSTANCE;
            boolean supportH265 = TraceHelper.parseFlag(32312, "pref_support_h265", false, 32312);
            useH265 = supportH265 && zalsaViaItem.isSupportH265();
        } else {
            useH265 = false;
        }
        boolean playH265 = useH265 && !disableH265;
        long bandwidthEstimate = PlayerManager.getBandwidthEstimate();
        if (playH265) {
            // The estimate divided by 1000 is compared with rendition bitrates. Each bound is a
            // percent times kbps, divided by 100 after multiplying, so only the final division
            // truncates.
            long kbps = bandwidthEstimate / 1000;
            AppMethodBeat.i(38711);
            Intrinsics.checkNotNullParameter(zalsaViaItem, "zalsaViaItem");
            Intrinsics.checkNotNullParameter(h265Strategy, "strategy");
            String playUrl = zalsaViaItem.playUrl;
            if (playUrl == null || playUrl.length() == 0) {
                AppMethodBeat.o(38711);
            } else if (zalsaViaItem.isSupportH2650p() && zalsaViaItem.isH2650pQualityLow()) {
                String url = zalsaViaItem.playUrl;
                Intrinsics.checkNotNullExpressionValue(url, "zalsaViaItem.playUrl");
                String h2650pSuffix = zalsaViaItem.getH2650pSuffix();
                Intrinsics.checkNotNullExpressionValue(h2650pSuffix, "zalsaViaItem.h2650pSuffix");
                result = replaceResolutionSuffix(url, h2650pSuffix);
                AppMethodBeat.o(38711);
            } else if (zalsaViaItem.isSupportH2650p() && zalsaViaItem.isH2650pQualityMiddle()) {
                // Middle-quality 0p drops to 480p only when 0p needs more than its percent576p
                // share and still has at least minBitrate576p. For example, kbps 4000 and
                // percent576p 50 give a bound of 2000, so a 0p bitrate of 2500, with
                // minBitrate576p at most 2500, plays 480p.
                if (zalsaViaItem.getH2650pBitRates() > (h265Strategy.getPercent576p() * kbps) / 100 && zalsaViaItem.getH2650pBitRates() >= h265Strategy.getMinBitrate576p()) {
                    String url = zalsaViaItem.playUrl;
                    Intrinsics.checkNotNullExpressionValue(url, "zalsaViaItem.playUrl");
                    String h265480pSuffix = zalsaViaItem.getH265480pSuffix();
                    Intrinsics.checkNotNullExpressionValue(h265480pSuffix, "zalsaViaItem.h265480pSuffix");
                    result = replaceResolutionSuffix(url, h265480pSuffix);
                } else {
                    String url = zalsaViaItem.playUrl;
                    Intrinsics.checkNotNullExpressionValue(url, "zalsaViaItem.playUrl");
                    String h2650pSuffix = zalsaViaItem.getH2650pSuffix();
                    Intrinsics.checkNotNullExpressionValue(h2650pSuffix, "zalsaViaItem.h2650pSuffix");
                    result = replaceResolutionSuffix(url, h2650pSuffix);
                }
                AppMethodBeat.o(38711);
            } else if (zalsaViaItem.isSupportH2650p() && (zalsaViaItem.getH2650pBitRates() <= (h265Strategy.getPercent0p() * kbps) / 100 || zalsaViaItem.getH2650pBitRates() < h265Strategy.getMinBitrate0p())) {
                String url = zalsaViaItem.playUrl;
                Intrinsics.checkNotNullExpressionValue(url, "zalsaViaItem.playUrl");
                String h2650pSuffix = zalsaViaItem.getH2650pSuffix();
                Intrinsics.checkNotNullExpressionValue(h2650pSuffix, "zalsaViaItem.h2650pSuffix");
                result = replaceResolutionSuffix(url, h2650pSuffix);
                AppMethodBeat.o(38711);
            } else if (zalsaViaItem.isSupportH2651080p() && (zalsaViaItem.getH2651080pBitRates() <= (h265Strategy.getPercentHigh() * kbps) / 100 || zalsaViaItem.getH2650pBitRates() < h265Strategy.getMinBitrateHigh())) {
                String url = zalsaViaItem.playUrl;
                Intrinsics.checkNotNullExpressionValue(url, "zalsaViaItem.playUrl");
                String h2651080pSuffix = zalsaViaItem.getH2651080pSuffix();
                Intrinsics.checkNotNullExpressionValue(h2651080pSuffix, "zalsaViaItem.h2651080pSuffix");
                result = replaceResolutionSuffix(url, h2651080pSuffix);
                AppMethodBeat.o(38711);
            } else if (zalsaViaItem.isSupportH265720p() && (zalsaViaItem.getH265720pBitRates() <= (h265Strategy.getPercentHigh() * kbps) / 100 || zalsaViaItem.getH2650pBitRates() < h265Strategy.getMinBitrateHigh())) {
                String url = zalsaViaItem.playUrl;
                Intrinsics.checkNotNullExpressionValue(url, "zalsaViaItem.playUrl");
                String h265720pSuffix = zalsaViaItem.getH265720pSuffix();
                Intrinsics.checkNotNullExpressionValue(h265720pSuffix, "zalsaViaItem.h265720pSuffix");
                result = replaceResolutionSuffix(url, h265720pSuffix);
                AppMethodBeat.o(38711);
            } else if (zalsaViaItem.isSupportH265576p() && (zalsaViaItem.getH265576pBitRates() <= (h265Strategy.getPercent576p() * kbps) / 100 || zalsaViaItem.getH2650pBitRates() < h265Strategy.getMinBitrate576p())) {
                String url = zalsaViaItem.playUrl;
                Intrinsics.checkNotNullExpressionValue(url, "zalsaViaItem.playUrl");
                String h265576pSuffix = zalsaViaItem.getH265576pSuffix();
                Intrinsics.checkNotNullExpressionValue(h265576pSuffix, "zalsaViaItem.h265576pSuffix");
                result = replaceResolutionSuffix(url, h265576pSuffix);
                AppMethodBeat.o(38711);
            } else {
                String url = zalsaViaItem.playUrl;
                Intrinsics.checkNotNullExpressionValue(url, "zalsaViaItem.playUrl");
                String h265480pSuffix = zalsaViaItem.getH265480pSuffix();
                Intrinsics.checkNotNullExpressionValue(h265480pSuffix, "zalsaViaItem.h265480pSuffix");
                result = replaceResolutionSuffix(url, h265480pSuffix);
                AppMethodBeat.o(38711);
            }
        } else {
            // Without H.265 the URL keeps its own resolution unless a 360p rule applies. That is
            // the remote 360p strategy when the item has a bitrate and the user's group is
            // enabled, otherwise the persisted key_use_360p mode.
            RemoteConfig.Strategy360p strategy360p;
            if (DeviceStorageInfo.isLowStorageDevice()) {
                AppMethodBeat.i(30993);
                strategy360p = RemoteConfig.ConfigCenter.getConfig("low_rom_play_360p_strategy2", RemoteConfig.Strategy360p.class);
                AppMethodBeat.o(30993);
            } else {
                AppMethodBeat.i(30811);
                strategy360p = RemoteConfig.ConfigCenter.getConfig("play_360p_strategy2", RemoteConfig.Strategy360p.class);
                AppMethodBeat.o(30811);
            }
            if (zalsaViaItem.bitRates > 0 && strategy360p.isEnabledFor(UserGroup.getUserGroup())) {
                long kbps = bandwidthEstimate / 1000;
                result = zalsaViaItem.playUrl;
                Intrinsics.checkNotNullExpressionValue(result, "item.playUrl");
                long bitRates = zalsaViaItem.bitRates;
                boolean support360p = zalsaViaItem.isSupport360p();
                AppMethodBeat.i(38708);
                Intrinsics.checkNotNullParameter(result, "playUrl");
                Intrinsics.checkNotNullParameter(strategy360p, "strategy");
                // Both the minimum bitrate and the bandwidth share must be exceeded. With
                // bandwidthPercent 70 and kbps 2000 the bound is 1400, so bitRates 1600 above
                // minBitrate switches to 360p, while 1200 keeps playUrl. apply360p still keeps
                // playUrl when the item has no 360p rendition.
                if (bitRates > strategy360p.getMinBitrate() && bitRates > (strategy360p.getBandwidthPercent() * kbps) / 100) {
                    result = instance.apply360p(result, support360p);
                    AppMethodBeat.o(38708);
                } else {
                    AppMethodBeat.o(38708);
                }
            } else {
                result = zalsaViaItem.playUrl;
                Intrinsics.checkNotNullExpressionValue(result, "item.playUrl");
                boolean support360p = zalsaViaItem.isSupport360p();
                AppMethodBeat.i(38706);
                Intrinsics.checkNotNullParameter(result, "playUrl");
                AppMethodBeat.i(38669);
                // key_use_360p persists between calls; the branches below flip it using the run
                // counters that onVideoPlay maintains.
                boolean use360p = KvPrefs.getBoolean("key_use_360p", false);
                AppMethodBeat.o(38669);
                LogRecorder.d(3, "PlayUrlHelper", "getPlayUrl: bitrateEstimate=" + bandwidthEstimate + ", isUse360p=" + use360p + ", greaterThanMaxLowSpeedTime=" + greaterThanMaxLowSpeedTime + ", lessThanLowSpeedTime=" + lessThanLowSpeedTime);
                if (use360p) {
                    AppMethodBeat.i(38678);
                    long maxLowSpeed = KvPrefs.getLong("key_net_max_low_speed", 1800000L);
                    AppMethodBeat.o(38678);
                    // Leaving 360p needs the estimate at or above key_net_max_low_speed (1800000
                    // when unset) and enough fast plays in a row. With a ridge count of 3, the
                    // counter goes 1, 2, 3 over two fast plays. This call then returns the
                    // unmodified playUrl.
                    if (bandwidthEstimate >= maxLowSpeed && greaterThanMaxLowSpeedTime >= TraceHelper.computeCount(38682, "key_greater_than_max_low_speed_time_ridge", 3, 38682)) {
                        TraceHelper.applyFlag(38672, "key_use_360p", false, 38672);
                    } else {
                        result = instance.apply360p(result, support360p);
                    }
                } else if (bandwidthEstimate < getLowSpeedTimeMs() && lessThanLowSpeedTime >= TraceHelper.computeCount(38688, "key_less_than_low_speed_time_ridge", 1, 38688)) {
                    TraceHelper.applyFlag(38672, "key_use_360p", true, 38672);
                    result = instance.apply360p(result, support360p);
                }
                AppMethodBeat.o(38706);
            }
        }
        AppMethodBeat.o(38701);
        return result;
    }

    /**
     * Locks on the class, like getOrUpdateUsedPlayUrl, whose nested call reenters the same
     * monitor; H.265 stays allowed.
     */
    public static final synchronized String getUsedPlayUrl(ZalsaViaItem zalsaViaItem, boolean forceUpdate) {
        AppMethodBeat.i(38697);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        String usedPlayUrl = getOrUpdateUsedPlayUrl(zalsaViaItem, forceUpdate, false);
        AppMethodBeat.o(38697);
        return usedPlayUrl;
    }

    /**
     * Recomputes usedPlayUrl only when forced or when it is empty, stores it on the item and asks
     * SolviRexManager to save it. Otherwise the stored value is returned untouched.
     */
    public static final synchronized String getOrUpdateUsedPlayUrl(ZalsaViaItem zalsaViaItem, boolean forceUpdate, boolean disableH265) {
        String usedPlayUrl;
        AppMethodBeat.i(38698);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        if (forceUpdate || TextUtils.isEmpty(zalsaViaItem.usedPlayUrl)) {
            zalsaViaItem.usedPlayUrl = getPlayUrl(zalsaViaItem, disableH265);
            SolviRexManager.updateUsedPlayUrlAsync(zalsaViaItem);
        }
        usedPlayUrl = zalsaViaItem.usedPlayUrl;
        AppMethodBeat.o(38698);
        return usedPlayUrl;
    }

    /**
     * Replaces the run of digits followed by p at the very end of url. For example, v_720p with
     * suffix 480p becomes v_480p. A URL not ending in that pattern, such as one with a query
     * string after it, comes back unchanged.
     */
    public static final String replaceResolutionSuffix(String url, String suffix) {
        AppMethodBeat.i(38694);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        String replaced = new Regex(Pattern.compile("\\d+p$")).replace(url, suffix);
        AppMethodBeat.o(38694);
        return replaced;
    }

    // Swaps the trailing resolution of the URL for 360p when the item has a 360p rendition
    public final String apply360p(String url, boolean support360p) {
        AppMethodBeat.i(38712);
        if (!support360p) {
            AppMethodBeat.o(38712);
            return url;
        }
        // As in replaceResolutionSuffix, only a suffix at the very end of the URL matches.
        String replaced = new Regex(Pattern.compile("\\d+p$")).replace(url, "360p");
        AppMethodBeat.o(38712);
        return replaced;
    }

    /**
     * Case-sensitive substring test anywhere in the URL; null gives false.
     */
    public static final boolean is360pUrl(String url) {
        AppMethodBeat.i(38714);
        boolean contains = url != null ? StringsKt.contains(url, "360p", false) : false;
        AppMethodBeat.o(38714);
        return contains;
    }

    /**
     * The H.265 checks below look for .265_ plus resolution digits anywhere in the URL. Like
     * is360pUrl, they are case-sensitive and give false for null.
     */
    public static final boolean isH265Url(String url) {
        AppMethodBeat.i(38718);
        boolean contains = url != null ? StringsKt.contains(url, ".265_0", false) : false;
        AppMethodBeat.o(38718);
        return contains;
    }

    public static final boolean isH2651080pUrl(String url) {
        AppMethodBeat.i(38720);
        boolean contains = url != null ? StringsKt.contains(url, ".265_1080", false) : false;
        AppMethodBeat.o(38720);
        return contains;
    }

    public static final boolean isH265720pUrl(String url) {
        AppMethodBeat.i(38722);
        boolean contains = url != null ? StringsKt.contains(url, ".265_720", false) : false;
        AppMethodBeat.o(38722);
        return contains;
    }

    public static final boolean isH265576pUrl(String url) {
        AppMethodBeat.i(38723);
        boolean contains = url != null ? StringsKt.contains(url, ".265_576", false) : false;
        AppMethodBeat.o(38723);
        return contains;
    }

    public static final boolean isH265480pUrl(String url) {
        AppMethodBeat.i(38725);
        boolean contains = url != null ? StringsKt.contains(url, ".265_480", false) : false;
        AppMethodBeat.o(38725);
        return contains;
    }

    /**
     * Updates the static run counters from the current bandwidth estimate and the key_use_360p
     * mode. It then reports not_support_360p when the mode is on but the played URL is not 360p
     * and the item has no 360p rendition. A null url counts as not 360p.
     */
    public static final void onVideoPlay(String url, ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(38726);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "zalsaViaItem");
        AppMethodBeat.i(38669);
        boolean use360p = KvPrefs.getBoolean("key_use_360p", false);
        AppMethodBeat.o(38669);
        boolean isCurrent360pUrl = is360pUrl(url);
        long bandwidthEstimate = PlayerManager.getBandwidthEstimate();
        LogRecorder.d(4, "PlayUrlHelper", "onVideoPlay: isUse360p=" + use360p + ", is360pUrl=" + isCurrent360pUrl + ", bitrateEstimate=" + bandwidthEstimate + ", greaterThanMaxLowSpeedTime=" + greaterThanMaxLowSpeedTime + ", lessThanLowSpeedTime=" + lessThanLowSpeedTime);
        if (use360p) {
            AppMethodBeat.i(38678);
            long maxLowSpeed = KvPrefs.getLong("key_net_max_low_speed", 1800000L);
            AppMethodBeat.o(38678);
            // In 360p mode each play at or above key_net_max_low_speed extends the fast run and a
            // slower one restarts it at 1. The slow run is reset because it only counts outside
            // the mode.
            if (bandwidthEstimate >= maxLowSpeed) {
                greaterThanMaxLowSpeedTime++;
            } else {
                greaterThanMaxLowSpeedTime = 1;
            }
            lessThanLowSpeedTime = 1;
        } else {
            greaterThanMaxLowSpeedTime = 1;
            // Outside the mode the fast run is reset and each play below getLowSpeedTimeMs extends
            // the slow run. For example, two slow plays in a row take lessThanLowSpeedTime from 1
            // to 3.
            if (bandwidthEstimate < getLowSpeedTimeMs()) {
                lessThanLowSpeedTime++;
            } else {
                lessThanLowSpeedTime = 1;
            }
        }
        if (use360p && !isCurrent360pUrl && !zalsaViaItem.isSupport360p()) {
            AppMethodBeat.i(38731);
            Pair<String, String> cityAndRegion = SavedLocation.getCityAndRegion();
            HashMap<String, Object> map = new HashMap<>();
            String followPath = AtSpanHelper.INSTANCE.getReportPathForFollow(zalsaViaItem);
            // sub_channel is added only when a follow report path exists, and the map is passed
            // through addExtraParams after withCommonParams.
            if (followPath != null) {
                map.put("sub_channel", followPath);
            }
            ReportEvent.Builder builder = new ReportEvent.Builder();
            builder.eventName = "not_support_360p";
            builder.putCommonParam("docid", zalsaViaItem.docId);
            builder.putCommonParam("url", url);
            builder.putCommonParam("city", cityAndRegion.getFirst());
            builder.putCommonParam("state", cityAndRegion.getSecond());
            // Reads the bandwidth estimate again rather than reusing the value logged above.
            builder.addParam("bitrate", PlayerManager.getBandwidthEstimate());
            builder.addParam("new_360p_strategy", Boolean.FALSE);
            builder.addParam("supply_bitrate", zalsaViaItem.bitRates);
            builder.addParam("supply_bitrate_360p", zalsaViaItem.get360pBitRates());
            builder.withCommonParams();
            builder.addExtraParams(map);
            builder.build().report();
            AppMethodBeat.o(38731);
        }
        AppMethodBeat.o(38726);
    }

    // Resolution of a play URL, read from its "<digits>p" resolution suffix (as replaceResolutionSuffix
    // writes it): "_0p" is the original rendition. A null URL matches none.
    public static boolean isOriginal(String url) {
        return url != null && StringsKt.contains(url, "_0p", false);
    }

    public static boolean is1080p(String url) {
        return url != null && StringsKt.contains(url, "1080p", false);
    }

    public static boolean is720p(String url) {
        return url != null && StringsKt.contains(url, "720p", false);
    }

    public static boolean is576p(String url) {
        return url != null && StringsKt.contains(url, "576p", false);
    }

    public static boolean is480p(String url) {
        return url != null && StringsKt.contains(url, "480p", false);
    }

    public static boolean is360p(String url) {
        // Same test as is360pUrl.
        return is360pUrl(url);
    }
}
