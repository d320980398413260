package app.melrafen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import ad.jump.tracker.model.JumpTrackInfo;
import app.melrafen.common.AdLogger;
import app.melrafen.support.AdInfo2;
import app.melrafen.support.JumpConfig;
import app.melrafen.support.LanguageGridAdapter;
import app.util2.CommonUtils;

/**
 * Follows an ad's click URL through its redirect chain to the page or store link it ends at, and
 * opens that link.
 */
public class MelraFenUtils {
    private static final String TAG = "MelraFenHandlerUtils";
    public static final int HANDLER_ANY = 0;
    public static final int HANDLER_MARKET = 1;
    private static final String MARKET_PACKAGE = "com.android.vending";

    /** The URL the ad's landing page redirects to in the end, or null when it can't be reached. */
    public static String getLandingPageUrl(Context context, MelraFenParams params, JumpConfig config) {
        return resolve(context, params.adInfo.landingPageUrl, params, config);
    }

    /** The attribution (click tracking) hop of the same chain, requested with jumpType 5. */
    public static String getClickTrackUrl2(Context context, MelraFenParams params, JumpConfig config) {
        return resolve(context, params.adInfo.landingPageUrl, params, config);
    }

    /**
     * Requests url and each Location it answers with, without letting the connection follow them,
     * until a hop answers without a redirect or leads out of http(s) (market://, intent:, an app
     * scheme). Each hop gets the params' timeouts (or the config's) and config.retryCount more
     * tries when it fails; more than the redirect limit of hops gives null. The jump's result (its
     * hops, time, retries, last status and where it ended) or its failure goes to the trackers,
     * which report it when the ad's jump control asks for it.
     */
    public static String resolve(Context context, String url, MelraFenParams params, JumpConfig config) {
        int limit = params.redirectLimit;
        int connectTimeout = params.connectTimeout;
        int readTimeout = params.readTimeout;
        int retries = 0;
        if (config != null) {
            if (config.redirectLimit > 0) limit = config.redirectLimit;
            if (config.timeout > 0) connectTimeout = readTimeout = config.timeout;
            retries = Math.max(0, config.retryCount);
        }
        String current = url;
        JumpTrackInfo track = JumpTrackInfo.create();
        long start = SystemClock.elapsedRealtime();
        try {
            for (int hop = 0; hop <= limit; hop++) {
                if (TextUtils.isEmpty(current)) {
                    throw new MelraFenException("empty url");
                }
                if (!isHttp(current)) {
                    break;
                }
                track.jumpCount++;
                track.jumpDetail += (track.jumpDetail.isEmpty() ? "" : ",") + current;
                String next = requestHop(current, params, connectTimeout, readTimeout, retries, track);
                if (next == null) {
                    break;
                }
                current = next;
                if (hop == limit) {
                    throw new MelraFenException("more than " + limit + " redirects");
                }
            }
            track.jumpCost = SystemClock.elapsedRealtime() - start;
            track.destination = current;
            CommonUtils.trackJumpResult(context, params.adInfo, config, track);
            return current;
        } catch (MelraFenException | IOException e) {
            LanguageGridAdapter.error(TAG, "resolve " + url + " failed", e);
            track.jumpCost = SystemClock.elapsedRealtime() - start;
            track.errorCode = track.statusCode;
            track.errorMessage = String.valueOf(e.getMessage());
            CommonUtils.trackJumpException(context, params.adInfo, config, track);
            return null;
        }
    }

    /** The next URL of the chain, or null when url is where it ends. */
    private static String requestHop(String url, MelraFenParams params, int connectTimeout, int readTimeout, int retries,
            JumpTrackInfo track) throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt <= retries; attempt++) {
            if (attempt > 0) {
                track.retryCount++;
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
                int code = connection.getResponseCode();
                params.status = code;
                track.statusCode = code;
                AdLogger.logDebug(TAG, "hop " + url + " -> " + code);
                if (code >= 300 && code < 400) {
                    String location = connection.getHeaderField("Location");
                    if (TextUtils.isEmpty(location)) {
                        return null;
                    }
                    // A store or app link is the end of the chain; a relative one is read
                    // against this hop.
                    return Uri.parse(location).getScheme() != null && !isHttp(location)
                            ? location : new URL(new URL(url), location).toString();
                }
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " at " + url);
                }
                return null;
            } catch (IOException e) {
                last = e;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        throw last;
    }

    private static boolean isHttp(String url) {
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private static boolean isMarketUrl(String url) {
        return url.startsWith("market://") || url.contains("play.google.com/store");
    }

    /** Opens a resolved URL: a store link in the market app, anything else as the config says. */
    public static void handleMarketJump(Context context, String url, JumpConfig config, AdInfo2 adInfo) {
        int handler = config != null ? config.handler : HANDLER_ANY;
        if (isMarketUrl(url)) {
            handler = HANDLER_MARKET;
        }
        LanguageGridAdapter.debug(TAG, "handleMarketJump ad " + (adInfo != null ? adInfo.adId : 0) + ": " + url);
        openUrl(context, url, handler);
    }

    /** Starts a view of url, in the market app when handler asks for it and it is there. */
    public static void openUrl(Context context, String url, int handler) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (handler == HANDLER_MARKET) {
            Intent market = new Intent(intent).setPackage(MARKET_PACKAGE);
            if (market.resolveActivity(context.getPackageManager()) != null) {
                intent = market;
            }
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LanguageGridAdapter.error(TAG, "no app opens " + url, e);
        }
    }
}
