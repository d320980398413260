/*
 * Fills an analytics parameter map with fields taken from a feed item and from its play URL. The
 * three put methods each do nothing for a null item or an ad item. Otherwise they write plain keys
 * into the caller's map and overwrite keys that are already present. putFeedItemFields and
 * putPlayFields both look up the item's docId in VideoSizeCache.sizes. putPlayFields derives its
 * URL labels through getCdnCacheState, getVideoEncode, getResolutionLabel and getProtocol. The
 * short methods at the end forward to these under other names, and fill runs feed, play and track
 * fields in that order, so a later method's values win on shared keys.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.at.span.AtSpanHelper;
import app.abtest2.RemoteConfig;
import app.message.model.PlayUrlHelper;
import ad.media.PlayerManager;
import app.video.net.RequestCache;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Map;

public final class VideoReportParams {

    public static final VideoReportParams INSTANCE;

    static {
        AppMethodBeat.i(39347);
        INSTANCE = new VideoReportParams();
        AppMethodBeat.o(39347);
    }

    /**
     * Adds feed position and content fields. The item's track map is merged last, so any of its
     * keys replace the values written just before in this method.
     */
    public static final void putFeedItemFields(Map<String, Object> params, ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(39311);
        if (zalsaViaItem != null && !zalsaViaItem.isAd()) {
            params.put("video_duration", zalsaViaItem.duration);
            // The value comes from PendingKeys.indexOfKey for this docId and is stored as
            // returned.
            params.put("session_position", PendingKeys.indexOfKey(zalsaViaItem.docId));
            params.put("refresh_position", zalsaViaItem.innerPos);
            params.put("publish_time", zalsaViaItem.addTime);
            String str = zalsaViaItem.reportChannel;
            if (str == null) {
                // A null report channel is sent as "" so the key is always present.
                str = "";
            }
            params.put("channel", str);
            params.put("request_times", zalsaViaItem.requestTimes);
            String categories = zalsaViaItem.getCategories();
            Intrinsics.checkNotNullExpressionValue(categories, "zalsaViaItem.getCategories()");
            params.put("content_category", categories);
            String pois = zalsaViaItem.getPois();
            Intrinsics.checkNotNullExpressionValue(pois, "zalsaViaItem.getPois()");
            params.put("content_poi", pois);
            String docId = zalsaViaItem.docId;
            Intrinsics.checkNotNullExpressionValue(docId, "zalsaViaItem.docId");
            Intrinsics.checkNotNullParameter(docId, "docId");
            AppMethodBeat.i(39088);
            VideoSizeCache.VideoSize videoSize = VideoSizeCache.sizes.get(docId);
            AppMethodBeat.o(39088);
            // Width and height are only added when a size was cached for this docId; with no entry
            // both keys are left out.
            if (videoSize != null) {
                params.put("video_play_width", Float.valueOf(videoSize.playWidth));
                params.put("video_play_high", Float.valueOf(videoSize.playHeight));
            }
            AppMethodBeat.i(39341);
            String reportPathForFollow = AtSpanHelper.INSTANCE.getReportPathForFollow(zalsaViaItem);
            // sub_channel is written only when AtSpanHelper returns a path; a null result adds
            // nothing.
            if (reportPathForFollow != null) {
                params.put("sub_channel", reportPathForFollow);
            }
            AppMethodBeat.o(39341);
            Map<String, Object> trackMap = zalsaViaItem.getTrackMap();
            if (trackMap != null) {
                Intrinsics.checkNotNullExpressionValue(trackMap, "it");
                params.putAll(trackMap);
            }
            AppMethodBeat.o(39311);
            return;
        }
        AppMethodBeat.o(39311);
    }

    /**
     * Adds bitrate, CDN and encoding fields for the item's play URL. Some of these keys, such as
     * video_duration, session_position and request_times, are also written by putFeedItemFields,
     * and under fill the values from this method replace the earlier ones.
     */
    public static final void putPlayFields(Map<String, Object> params, ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(39314);
        if (zalsaViaItem != null && !zalsaViaItem.isAd()) {
            params.put("bitrate_kbps", PlayerManager.getBandwidthEstimateKbps());
            params.put("supply_bitrate", zalsaViaItem.bitRates);
            params.put("supply_bitrate_360p", zalsaViaItem.get360pBitRates());
            params.put("supply_bitrate_265_0p", zalsaViaItem.getH2650pBitRates());
            params.put("supply_bitrate_265_1080p", zalsaViaItem.getH2651080pBitRates());
            params.put("supply_bitrate_265_720p", zalsaViaItem.getH265720pBitRates());
            params.put("supply_bitrate_265_576p", zalsaViaItem.getH265576pBitRates());
            params.put("supply_bitrate_265_480p", zalsaViaItem.getH265480pBitRates());
            // Always reported as false.
            params.put("new_360p_strategy", Boolean.FALSE);
            params.put("video_duration", zalsaViaItem.duration);
            String playUrl = zalsaViaItem.getPlayUrl();
            Intrinsics.checkNotNullExpressionValue(playUrl, "zalsaViaItem.getPlayUrl()");
            params.put("cdn_cache", getCdnCacheState(playUrl));
            String ip = RequestCache.getInstance().getIp(zalsaViaItem.getPlayUrl());
            // A URL with no recorded IP is reported with cdn_ip "".
            if (ip == null) {
                ip = "";
            }
            params.put("cdn_ip", ip);
            String playUrl2 = zalsaViaItem.getPlayUrl();
            Intrinsics.checkNotNullExpressionValue(playUrl2, "zalsaViaItem.getPlayUrl()");
            params.put("video_encode", getVideoEncode(playUrl2));
            String playUrl3 = zalsaViaItem.getPlayUrl();
            Intrinsics.checkNotNullExpressionValue(playUrl3, "zalsaViaItem.getPlayUrl()");
            params.put("video_resolution", getResolutionLabel(playUrl3));
            AppMethodBeat.i(39335);
            Intrinsics.checkNotNullParameter(zalsaViaItem, "zalsaViaItem");
            String playUrl4 = zalsaViaItem.getPlayUrl();
            // Original-quality or 720p H.265 URLs count as "high", 576p as "middle" and 480p as
            // "low". Anything else gives "unknown", including 1080p and 360p URLs that isH265Url
            // does not match.
            String quality = (PlayUrlHelper.isH265Url(playUrl4) || PlayUrlHelper.isH265720pUrl(playUrl4)) ? "high" : PlayUrlHelper.isH265576pUrl(playUrl4) ? "middle" : PlayUrlHelper.isH265480pUrl(playUrl4) ? "low" : "unknown";
            AppMethodBeat.o(39335);
            params.put("resolution_quality", quality);
            // Only a feedType equal to "cache" gives "Y"; a null or any other value gives "N".
            params.put("if_cache", Intrinsics.areEqual(zalsaViaItem.feedType, "cache") ? "Y" : "N");
            params.put("protocol", getProtocol(zalsaViaItem.getPlayUrl()));
            params.put("session_position", PendingKeys.indexOfKey(zalsaViaItem.docId));
            params.put("request_times", zalsaViaItem.requestTimes);
            String docId = zalsaViaItem.docId;
            Intrinsics.checkNotNullExpressionValue(docId, "zalsaViaItem.docId");
            Intrinsics.checkNotNullParameter(docId, "docId");
            AppMethodBeat.i(39088);
            VideoSizeCache.VideoSize videoSize = VideoSizeCache.sizes.get(docId);
            AppMethodBeat.o(39088);
            if (videoSize != null) {
                params.put("video_play_width", Float.valueOf(videoSize.playWidth));
                params.put("video_play_high", Float.valueOf(videoSize.playHeight));
            }
            Map<String, Object> trackMap = zalsaViaItem.getTrackMap();
            if (trackMap != null) {
                // Only this one track map entry is copied here, renamed to rec_queue_name and
                // converted with toString(); a missing or null entry adds nothing.
                Object obj = trackMap.get("track_rec_queue_name");
                if (obj != null) {
                    params.put("rec_queue_name", obj.toString());
                }
            }
            String feedType = zalsaViaItem.feedType;
            if (feedType == null) {
                feedType = "";
            }
            params.put("feed_type", feedType);
            AppMethodBeat.o(39314);
            return;
        }
        AppMethodBeat.o(39314);
    }

    /**
     * Writes the channel and then merges the track map. A "channel" key inside the track map
     * therefore replaces the value written just before it. Under fill, this runs last, so the
     * track map entries also replace any same-named keys from the play fields.
     */
    public static final void putTrackFields(Map<String, Object> params, ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(39318);
        if (zalsaViaItem != null && !zalsaViaItem.isAd()) {
            String str = zalsaViaItem.reportChannel;
            if (str == null) {
                str = "";
            }
            params.put("channel", str);
            Map<String, Object> trackMap = zalsaViaItem.getTrackMap();
            if (trackMap != null) {
                Intrinsics.checkNotNullExpressionValue(trackMap, "it");
                params.putAll(trackMap);
            }
            AppMethodBeat.o(39318);
            return;
        }
        AppMethodBeat.o(39318);
    }

    /**
     * Looks the URL up in RequestCache's cacheHits map. Intrinsics.areEqual accepts null, so a URL
     * that is not in the map, or that maps to null, falls through to "unknown".
     */
    public static final String getCdnCacheState(String url) {
        String result;
        AppMethodBeat.i(39323);
        Intrinsics.checkNotNullParameter(url, "url");
        RequestCache requestCache = RequestCache.getInstance();
        AppMethodBeat.i(59340);
        Boolean isCacheHit = requestCache.cacheHits.get(url);
        AppMethodBeat.o(59340);
        if (Intrinsics.areEqual(isCacheHit, Boolean.TRUE)) {
            result = "true";
        } else if (Intrinsics.areEqual(isCacheHit, Boolean.FALSE)) {
            result = "false";
        } else {
            result = "unknown";
        }
        AppMethodBeat.o(39323);
        return result;
    }

    public static final String getVideoEncode(String url) {
        String result;
        AppMethodBeat.i(39328);
        Intrinsics.checkNotNullParameter(url, "url");
        // The match is case-sensitive and can be anywhere in the URL. For example, "v/a.265.mp4"
        // gives "265", while "v/a.H265.mp4" gives "264".
        if (kotlin.text.StringsKt.contains(url, ".265", false)) {
            result = "265";
        } else {
            result = "264";
        }
        AppMethodBeat.o(39328);
        return result;
    }

    /**
     * The checks run in this order and the first match wins. A URL that matches none of them gets
     * "original", the same label as an original-quality H.265 URL.
     */
    public static final String getResolutionLabel(String url) {
        String result;
        AppMethodBeat.i(39331);
        Intrinsics.checkNotNullParameter(url, "url");
        if (PlayUrlHelper.isH265Url(url)) {
            result = "original";
        } else if (PlayUrlHelper.isH2651080pUrl(url)) {
            result = "1080";
        } else if (PlayUrlHelper.isH265720pUrl(url)) {
            result = "720";
        } else if (PlayUrlHelper.isH265576pUrl(url)) {
            result = "576";
        } else if (PlayUrlHelper.isH265480pUrl(url)) {
            result = "480";
        } else if (PlayUrlHelper.is360pUrl(url)) {
            result = "360";
        } else {
            result = "original";
        }
        AppMethodBeat.o(39331);
        return result;
    }

    public static final String getProtocol(String url) {
        AppMethodBeat.i(39338);
        if (url != null) {
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
            String lowerCase = url.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
            if (kotlin.text.StringsKt.startsWith(lowerCase, "http://", false)) {
                AppMethodBeat.o(39338);
                return "http";
            } else if (kotlin.text.StringsKt.startsWith(lowerCase, "https://", false)) {
                // An https URL is reported as "quic" whenever the remote QUIC config is enabled,
                // whatever the actual request used.
                if (RemoteConfig.getQuicConfig().isEnabled()) {
                    AppMethodBeat.o(39338);
                    return "quic";
                }
                AppMethodBeat.o(39338);
                return "https";
            }
        }
        AppMethodBeat.o(39338);
        return "unknown";
    }

    // Names used by the callers that know this class as AnalyticsExtras.

    /** Feed-level fields (putFeedItemFields). */
    public static void putBaseInfo(Map<String, Object> params, ZalsaViaItem zalsaViaItem) {
        putFeedItemFields(params, zalsaViaItem);
    }

    /** Playback fields (putPlayFields). */
    public static void putExtendedInfo(Map<String, Object> params, ZalsaViaItem zalsaViaItem) {
        putPlayFields(params, zalsaViaItem);
    }

    /** Channel and track fields (putTrackFields). */
    public static void putMoreInfo(Map<String, Object> params, ZalsaViaItem zalsaViaItem) {
        putTrackFields(params, zalsaViaItem);
    }

    /** Every extra of an item: feed, playback and track fields, in that order. */
    public static void fill(Map<String, Object> params, ZalsaViaItem zalsaViaItem) {
        // The order matters because each later call overwrites shared keys. For example,
        // video_duration from the feed fields is rewritten by the play fields with the same value.
        putFeedItemFields(params, zalsaViaItem);
        putPlayFields(params, zalsaViaItem);
        putTrackFields(params, zalsaViaItem);
    }

    public static void fillExtras(Map<String, Object> params, ZalsaViaItem zalsaViaItem) {
        // Same as fill under another name.
        fill(params, zalsaViaItem);
    }

    /** Whether the CDN served the url from its cache: "true", "false" or "unknown". */
    public static String getHitCacheInfo(String url) {
        // getCdnCacheState rejects null through checkNotNullParameter, so null is turned into ""
        // first. "" is normally not in the cache map and so yields "unknown".
        return getCdnCacheState(url == null ? "" : url);
    }
}
