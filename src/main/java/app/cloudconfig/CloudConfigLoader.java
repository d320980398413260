/*
 * Downloads server-side preferences and writes them into KvPrefs and CloudConfig. fetchConfig
 * picks the general endpoint for type 1 and the homepage endpoint otherwise. It skips the request
 * off Wi-Fi, or inside the throttle window kept by needFetchConfig and markFetchTime. Otherwise it
 * parses the response on an IO thread and reports the outcome on the main thread. Skips and errors
 * report false.
 */
package app.cloudconfig;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.util2.CommonUtils;
import app.main.UrlConstants;
import app.network.request.RemoteRequest;
import app.model.ApiResponse;
import app.news.CloudConfig;
import app.util.NetCheckUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import miui.common.log.LogRecorder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudConfigLoader {

    /**
     * Type 1 endpoint; every other type uses homepagePrefUrl.
     */
    public static final String prefUrl = UrlConstants.PURI_PATH + "/v1/pref";
    public static final String homepagePrefUrl = UrlConstants.PURI_PATH + "/v1/pref/homepage";

    /**
     * Gets the outcome on the main thread for completed requests. When fetchConfig skips the
     * request, it gets false synchronously on the caller's thread.
     */
    public interface ResultCallback {
        /**
         * @param isSuccess true if update successfully.
         */
        void onResult(boolean isSuccess);
    }

    /**
     * Tolerates null, so fetches started without a listener, such as the homepage fetch, share the
     * same reporting paths.
     */
    public final void invokeCallback(ResultCallback callback, boolean isSuccess) {
        if (callback != null)
            callback.onResult(isSuccess);
    }

    /**
     * force bypasses only the time throttle; a non-Wi-Fi connection still skips the request.
     */
    @SuppressLint("CheckResult")
    public final void fetchConfig(boolean force, ResultCallback callback, int type) {
        if (!NetCheckUtils.isWifi()) {
            invokeCallback(callback, false);
            return;
        }

        if (!force && !needFetchConfig(type)) {
            invokeCallback(callback, false);
            return;
        }
        final Map<String, String> params = CommonUtils.buildCommonParams();
        final RemoteRequest request = new RemoteRequest();
        request.setParams(params);
        final String url;
        // Any type other than 1 goes to the homepage endpoint, though markFetchTime and the
        // parsers act only on types 1 and 2.
        if (type == 1) {
            url = prefUrl;
        } else {
            url = homepagePrefUrl;
        }
        request.url = url;
        request.decodeEnabled = true;
        request.map(new Function<ApiResponse, Boolean>() {
            @Override
            public Boolean apply(ApiResponse response) {
                boolean isSuccess = false;
                // A null response or empty data counts as failure and leaves the last fetch time
                // untouched, so the next call retries.
                if (response != null && !TextUtils.isEmpty(response.data)) {
                    isSuccess = true;
                    // The time is stored before parsing, so a body that fails to parse still
                    // starts the throttle window.
                    markFetchTime(type);
                    if (type == 1) {
                        updateConfig(response.data);
                    } else if (type == 2) {
                        updateHomepageConfig(response.data);
                    }
                }
                return isSuccess;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) {
                        invokeCallback(callback, isSuccess);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network and mapping errors become a plain false.
                        invokeCallback(callback, false);
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Type 1 refetches after six hours and type 2 after three; other types never need a fetch, so
     * only force reaches the network for them. With no stored time the default 0 makes the gap
     * huge, so the first call fetches.
     */
    private boolean needFetchConfig(int type) {
        boolean need = false;
        if (type == 1) {
            long lastUpdateTime = KvPrefs.getLong("last_config_update", 0L);
            long currentTime = System.currentTimeMillis();
            // Example: a last fetch 7 hours ago gives 25,200,000 ms, which is above 21,600,000, so
            // a fetch is due. A stored time in the future, as after the clock moved back, also
            // forces one.
            if (Math.abs(currentTime - lastUpdateTime) > 6 * 60 * 60 * 1000L
                    || currentTime < lastUpdateTime) {
                need = true;
            }
        } else if (type == 2) {
            long lastUpdateTime = KvPrefs.getLong("last_config_update_homepage", 0L);
            long currentTime = System.currentTimeMillis();
            if (Math.abs(currentTime - lastUpdateTime) > 3 * 60 * 60 * 1000L
                    || currentTime < lastUpdateTime) {
                need = true;
            }
        }
        return need;
    }

    /**
     * Uses the same keys that needFetchConfig reads; other types store nothing.
     */
    private void markFetchTime(int type) {
        if (type == 1) {
            KvPrefs.putLong("last_config_update", System.currentTimeMillis());
        } else if (type == 2) {
            KvPrefs.putLong("last_config_update_homepage", System.currentTimeMillis());
        }
    }

    /**
     * Writes each field in document order. An exception stops at the failing field, keeping the
     * earlier writes and skipping the later ones.
     */
    private void updateConfig(String data) {
        if (TextUtils.isEmpty(data)) return;

        try {
            JSONObject json = new JSONObject(data);

            JSONObject reportObj = json.optJSONObject("reports");
            if (reportObj != null) {
                String reportAppId = reportObj.optString("appId", "");
                // A missing appId arrives as an empty string, which KvPrefs turns into null before
                // storing.
                KvPrefs.putString("brivator_report_appidIN", reportAppId);

                String reportAppToken = reportObj.optString("appToken", "");
                KvPrefs.putString("brivator_report_tokenIN", reportAppToken);

                // Defaults to 24 when absent.
                double appUpgradeInterval = reportObj.optDouble("appUpgradeInterval", 24D);
                CloudConfig.saveUpgradeInterval(appUpgradeInterval);
            }

            String aspectRatios = json.optString("aspectRatios", "");
            KvPrefs.putString("news_feed_aspect_ratioIN", aspectRatios);

            JSONArray waterMarkJson = json.optJSONArray("waterMarkCPs");
            if (null != waterMarkJson) {
                // Entries are joined with commas, and org.json's join writes string values quoted,
                // so ["a","b"] becomes "a","b" with the quotes kept.
                CloudConfig.saveWaterMarkCps(waterMarkJson.join(","));
            }

            JSONArray viewSourceJson = json.optJSONArray("viewSourceCPs");
            if (null != viewSourceJson) {
                CloudConfig.saveViewSourceCps(viewSourceJson.join(","));
            }

            JSONObject versionInfo = json.optJSONObject("upgrades");
            if (versionInfo != null) {
                String newestVersionCode = versionInfo.optString("versionCode");
                // The version name and logs are saved only when a version code is present.
                if (!TextUtils.isEmpty(newestVersionCode)) {
                    // A non-numeric code such as "1.2" throws NumberFormatException; the catch
                    // then skips every field after this one.
                    int code = Integer.parseInt(newestVersionCode);
                    KvPrefs.putInt("newest_version_code", code);

                    String name = versionInfo.optString("versionName");
                    KvPrefs.putString("newest_version_name", name);

                    JSONArray ja = versionInfo.optJSONArray("logs");

                    if (ja != null) {
                        CloudConfig.saveNewestVersionUpdateLog(ja.toString());
                    }
                }
            }

            String shortUrlString = json.optString("gpShortLink");
            KvPrefs.putString("gp_short_link", shortUrlString);

            // optInt gives 0 when the field is absent or not numeric, and only a positive count
            // overwrites the stored one.
            int maxColdPullCount = json.optInt("popularColdStartTimes");
            if (maxColdPullCount > 0) {
                KvPrefs.putInt("cold_refresh_max_count", maxColdPullCount);
            }

            int autoPlayNext = json.optInt("playNextInPopular");
            // Only exactly 1 enables it. An absent field yields 0 and stores false, unlike the
            // positive-only fields below.
            boolean autoPlayNextBool = autoPlayNext == 1;
            KvPrefs.putBoolean("auto_play_next", autoPlayNextBool);

            int googlePerformance = json.optInt("googlePerformanceOpen");
            boolean googlePerformanceOpen = googlePerformance == 1;
            KvPrefs.putBoolean("google_performance", googlePerformanceOpen);

            // These speed thresholds and the ridges below keep their previous stored values unless
            // the server sends a positive number.
            long netLowSpeedMax = json.optLong("resolutionSpeed");
            if (netLowSpeedMax > 0) {
                KvPrefs.putLong("key_net_low_speed", netLowSpeedMax);
            }
            long netMaxLowSpeedMin = json.optLong("resolutionHighSpeed");
            if (netMaxLowSpeedMin > 0) {
                KvPrefs.putLong("key_net_max_low_speed", netMaxLowSpeedMin);
            }

            int resolutionChangeRidge = json.optInt("resolutionChangeRidge");
            if (resolutionChangeRidge > 0) {
                KvPrefs.putInt("key_greater_than_max_low_speed_time_ridge", resolutionChangeRidge);
            }
            int lowResolutionChangeRidge = json.optInt("resolutionChangeLowRidge");
            if (lowResolutionChangeRidge > 0) {
                KvPrefs.putInt("key_less_than_low_speed_time_ridge", lowResolutionChangeRidge);
            }

            // Absent means enabled.
            boolean commentOpen = json.optBoolean("commentOpen", true);
            KvPrefs.putBoolean("comment_open", commentOpen);

            boolean isGPUpgrade = json.optBoolean("gpUpgrade", true);
            KvPrefs.putBoolean("gp_upgrade", isGPUpgrade);

            boolean preview = json.optBoolean("preview", false);
            // The preview flag is pushed to CloudConfig and also persisted.
            CloudConfig.updateZiliPreview(preview);
            KvPrefs.putBoolean("key_zili_preview", preview);

            // remoteConfig is itself a JSON string. A malformed one throws JSONException, which is
            // caught below after all other fields have been written.
            String remoteConfig = json.optString("remoteConfig");
            if (!TextUtils.isEmpty(remoteConfig)) {
                CloudConfig.applyConfig(new JSONObject(remoteConfig));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike updateConfig, absent fields here overwrite the stored values with defaults:
     * defaultPage and effectiveTime become 0, the switches become true and the frequency becomes
     * 2.
     */
    private void updateHomepageConfig(String response) {
        LogRecorder.d(android.util.Log.INFO, "CloudConfig", "updateHomepageConfig " + response);
        if (TextUtils.isEmpty(response)) return;

        JSONObject json;
        try {
            json = new JSONObject(response);
            int defaultPage = json.optInt("defaultPage");
            KvPrefs.putInt("main_pref_default_page", defaultPage);

            long effectTime = json.optLong("effectiveTime");
            KvPrefs.putLong("main_pref_effective_time", effectTime);

            int openingPageSwitch = json.optInt("openingPageSwitch", 1);
            // Each switch stores true only for the value 1: 0 stores false, and an absent field
            // takes the default 1 and stores true.
            KvPrefs.putBoolean("opening_page_switch", openingPageSwitch == 1);

            int openingPageFrequency = json.optInt("openingPageFrequency", 2);
            KvPrefs.putInt("opening_page_frequency", openingPageFrequency);

            int rankingListSwitch = json.optInt("rankingListSwitch", 1);
            KvPrefs.putBoolean("main_pref_ranking_list_switch", rankingListSwitch == 1);

            int ziliStarRankingListSwitch = json.optInt("ziliStarRankingListSwitch", 1);
            KvPrefs.putBoolean("main_pref_zili_star_switch", ziliStarRankingListSwitch == 1);

            int discoverBannerSwitch = json.optInt("discoverBannerSwitch", 1);
            KvPrefs.putBoolean("main_pref_discover_banner_switch", discoverBannerSwitch == 1);

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
