/*
 * Applies a cloud configuration JSON object to local storage. applyCloudConfig reads each known
 * key with a default, writes flags and URLs to preferences, and passes lists and nested JSON to
 * helpers that keep them in BigDataStorage or other stores. The app list can arrive as inline text
 * or as a URL fetched asynchronously through AppListResponseConsumer, and is cleared when neither
 * is present. The last URL that was read successfully is kept under app_list_url so that it is not
 * fetched again. Other static methods save single values or read saved ones back, such as the DoH
 * domains, gateway flags and the empty-state config.
 */
package app.cloudconfig;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.share.ShareTextStore;
import app.license.veltatix.VeltatixLicenseUtil;
import app.storage.bigdata.BigDataStorage;
import app.status.LanguageSettings;
import app.status.PrefsHelper;
import app.push2.PushManager;
import app.report.SenReportSampler;
import app.storage2.KeyValueStore;
import app.storage2.MmkvManager;
import app.prefs.store.SharedPrefsStore;
import app.prefs.store.MmkvPreferences;
import app.trace.util.TracedHelpers;

import app.config2.AppContext;
import app.util4.JsonUtils;
import app.net.intercept.PreviewHeaderInterceptor;

import app.download.task.AppUtils;

import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

import org.json.JSONObject;

public class CloudConfigManager {

    /**
     * Gson target for the account_ig_level JSON; saveAccountIgLevel keeps only its level field.
     */
    public static class AccountIgLevel {
        @SerializedName("level")
        public String level;
    }

    /**
     * Calls PreviewHeaderInterceptor only when the requested state differs from the stored
     * key_zili_preview flag and nothing is saved under pref_god_zili_preview. For example, stored
     * false, request true and an empty override enable the preview, while any non-empty override
     * makes the call do nothing.
     */
    public static void updateZiliPreview(boolean isZiliPreview) {
        AppMethodBeat.i(35183);
        AppMethodBeat.i(35433);
        boolean usingZiliPreview = PrefsHelper.getBoolean("key_zili_preview", false);
        AppMethodBeat.o(35433);
        if (isZiliPreview != usingZiliPreview
                && TextUtils.isEmpty(PrefsHelper.getString("pref_god_zili_preview", ""))) {
            PreviewHeaderInterceptor.setPreviewEnabled(isZiliPreview);
            LogRecorder.d(3, "CloudConfig", "checkShouldUpdatePreview:" + isZiliPreview);
        }
        AppMethodBeat.o(35183);
    }

    /**
     * An empty URL clears the stored app list. A URL equal to the saved app_list_url returns early
     * because that list was already fetched. Any other URL is downloaded on the io scheduler, and
     * the response consumer saves the result.
     */
    public static void loadAppListUrl(String str) {
        AppMethodBeat.i(35543);
        if (TextUtils.isEmpty(str)) {
            saveAppList("");
            LogRecorder.d(5, "CloudConfig", "appList2 is enabled, but url is empty");
            AppMethodBeat.o(35543);
            return;
        }
        // app_list_url is written only after a readable response, so a failed download is retried
        // the next time this URL arrives.
        String oldUrl = PrefsHelper.getString("app_list_url", "");
        if (oldUrl.equals(str)) {
            AppMethodBeat.o(35543);
            return;
        }
        AppUtils.downloadFromStart(str, null).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new AppListResponseConsumer(str),
                        AppListErrorConsumer.instance
                );
        AppMethodBeat.o(35543);
    }

    /**
     * The built-in host list is used only while doh_domains has never been written.
     * applyCloudConfig writes that key every time, possibly as an empty string, and that string
     * then goes to JsonUtils.toList unchanged.
     */
    public static List<String> getDohDomains() {
        String domains;
        AppMethodBeat.i(35573);
        String defaultJsonString = "[\"api.sample-host.example\",\"api-acc.sample-host.example\",\"media.sample-host.example\",\"g-upload.sample-host.example\",\"file.sample-host.example\"]";
        domains = PrefsHelper.getString("doh_domains", defaultJsonString);
        List<String> list = JsonUtils.toList(domains, String.class);
        AppMethodBeat.o(35573);
        return list;
    }

    /**
     * A missing key falls back to the default given in its opt call, so it overwrites any earlier
     * stored value instead of keeping it. The five report switches default to on, while opush,
     * BigQuery delivery and the Instagram and YouTube binding flags default to off.
     */
    public static void applyCloudConfig(JSONObject cloudConfig) {
        AppMethodBeat.i(35193);

        // The cloud control of report sensors.
        boolean sensorEncrypt = cloudConfig.optBoolean("sensorEncrypt", true);
        AppMethodBeat.i(35443);
        PrefsHelper.putBoolean("sensor_encrypt", sensorEncrypt);
        AppMethodBeat.o(35443);

        boolean sensorReport = cloudConfig.optBoolean("sensorReport", true);
        AppMethodBeat.i(35449);
        PrefsHelper.putBoolean("sensor_report", sensorReport);
        AppMethodBeat.o(35449);

        boolean sendFacebookReport = cloudConfig.optBoolean("facebookReport", true);
        AppMethodBeat.i(35470);
        PrefsHelper.putBoolean("fb_report", sendFacebookReport);
        AppMethodBeat.o(35470);

        boolean sendFirebaseReport = cloudConfig.optBoolean("firebaseReport", true);
        AppMethodBeat.i(35481);
        PrefsHelper.putBoolean("firebase_report", sendFirebaseReport);
        AppMethodBeat.o(35481);

        boolean sendAdjustReport = cloudConfig.optBoolean("adjustReport", true);
        AppMethodBeat.i(35493);
        PrefsHelper.putBoolean("adjust_report", sendAdjustReport);
        AppMethodBeat.o(35493);

        boolean enableOpush = cloudConfig.optBoolean("opushEnable", false);
        AppMethodBeat.i(35498);
        PrefsHelper.putBoolean("key_opush", enableOpush);
        AppMethodBeat.o(35498);

        String brivatorReportUrlIn = cloudConfig.optString("brivatorReportUrl", "");
        AppMethodBeat.i(35271);
        PrefsHelper.putString("brivator_report_urlIN", brivatorReportUrlIn);
        AppMethodBeat.o(35271);

        String sensorsReportUrl = cloudConfig.optString("sensorsReportUrl", "");
        AppMethodBeat.i(35507);
        PrefsHelper.putString("sensors_url", sensorsReportUrl);
        AppMethodBeat.o(35507);

        boolean deliveryEventToBigQuery = cloudConfig.optBoolean("deliveryToBigQuery", false);
        AppMethodBeat.i(35513);
        PrefsHelper.putBoolean("delivery_to_big_query", deliveryEventToBigQuery);
        AppMethodBeat.o(35513);

        // dataSample is expected as a JSON object mapping names to integers, which saveDataSample
        // stores entry by entry.
        saveDataSample(cloudConfig.optString("dataSample", ""));
        // An inline appList takes precedence over an appList2 URL, and with neither key the stored
        // list is cleared. The inline path leaves app_list_url as it was, so a later appList2
        // equal to that saved URL is skipped.
        if (cloudConfig.has("appList")) {
            saveAppList(cloudConfig.optString("appList", ""));
        } else if (cloudConfig.has("appList2")) {
            loadAppListUrl(cloudConfig.optString("appList2", ""));
        } else {
            saveAppList("");
        }
        saveMusicList(cloudConfig.optString("musicList", ""));

        // Cloud control view whether binding instagram for scenarios.
        boolean isInstagramBind = cloudConfig.optBoolean("instagtamBind", false);
        AppMethodBeat.i(35553);
        PrefsHelper.putBoolean("instagram_bind", isInstagramBind);
        AppMethodBeat.o(35553);

        saveAccountIgLevel(cloudConfig.optString("account_ig_level", ""));

        // Cloud control of whether YouTube binding is enabled.
        boolean isYoutubeBind = cloudConfig.optBoolean("youtubeBind", false);
        AppMethodBeat.i(35560);
        PrefsHelper.putBoolean("youtube_bind", isYoutubeBind);
        AppMethodBeat.o(35560);

        String dohDomains = cloudConfig.optString("doHDomains", "");
        AppMethodBeat.i(35570);
        PrefsHelper.putString("doh_domains", dohDomains);
        AppMethodBeat.o(35570);

        ShareTextStore.saveShareText(cloudConfig.optString("shareTitle", ""));
        // optInt without a default yields 0 when the key is absent or not numeric, so 0 is passed
        // on in that case.
        PushManager.saveUniqueIdSize(cloudConfig.optInt("pushUniqueIdSize"));
        PushManager.saveDocIdSize(cloudConfig.optInt("pushDocIdSize"));

        String h5HostUrl = cloudConfig.optString("h5HostUrl", "");
        AppMethodBeat.i(35574);
        PrefsHelper.putString("h5_host_url", h5HostUrl);
        AppMethodBeat.o(35574);

        String ziliH5HostList = cloudConfig.optString("ziliH5HostList", "");
        AppMethodBeat.i(35583);
        PrefsHelper.putString("zili_h5_host_list", ziliH5HostList);
        AppMethodBeat.o(35583);

        // optString without a default gives an empty string for an absent key, so the license
        // download starts only when a value is present.
        String veltatixLicenseUrl = cloudConfig.optString("veltatixLicense");
        if (!TextUtils.isEmpty(veltatixLicenseUrl))
            VeltatixLicenseUtil.downloadLicense(veltatixLicenseUrl);

        AppMethodBeat.o(35193);
    }

    /**
     * Removes any copy kept in preferences under app_list first. On API level R (30) and above
     * nothing else is stored, so the list is dropped; below that it goes to BigDataStorage under
     * the same key.
     */
    public static void saveAppList(String str) {
        AppMethodBeat.i(35538);
        if (PrefsHelper.contains("app_list"))
            PrefsHelper.remove("app_list");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AppMethodBeat.o(35538);
            return;
        }
        BigDataStorage.saveDataBean("app_list", str);
        AppMethodBeat.o(35538);
    }

    /**
     * Stores the parsed level, or an empty string when parsing yields null or an empty level. For
     * example, {"level":"2"} stores "2".
     */
    public static void saveAccountIgLevel(String str) {
        AppMethodBeat.i(35529);
        AccountIgLevel accountIgLevel = JsonUtils.fromJson(str, AccountIgLevel.class);
        String igLevel = "";
        if (accountIgLevel != null && !TextUtils.isEmpty(accountIgLevel.level))
            igLevel = accountIgLevel.level;

        PrefsHelper.putString("account_ig_level", igLevel);
        AppMethodBeat.o(35529);
    }

    /**
     * Works like saveAppList but without the API-level check, so the music list is stored on every
     * Android version, even when it is an empty string.
     */
    public static void saveMusicList(String str) {
        AppMethodBeat.i(35547);
        if (PrefsHelper.contains("music_list"))
            PrefsHelper.remove("music_list");

        BigDataStorage.saveDataBean("music_list", str);
        AppMethodBeat.o(35547);
    }

    /**
     * Writes the text under newest_version_update_log in the sp_update_log store. The backend is
     * chosen on each call: MmkvManager is initialised on first use, and when its mmkvDisabled flag
     * is set a SharedPrefsStore with the same name is used instead of MMKV.
     */
    public static void saveUpdateLog(String str) {
        AppMethodBeat.i(35331);
        Application application = AppContext.getApplication();
        AppMethodBeat.i(61388);
        AppMethodBeat.i(61217);
        MmkvManager storageConfig = MmkvManager.Companion.getInstance();
        if (!MmkvManager.initialized) {
            storageConfig.init(AppContext.getApplication());
        }
        AppMethodBeat.o(61150);
        boolean useContextStore = storageConfig.mmkvDisabled;
        AppMethodBeat.o(61139);
        KeyValueStore updateLogSp = !useContextStore
                ? new MmkvPreferences("sp_update_log")
                : new SharedPrefsStore(application, "sp_update_log");
        AppMethodBeat.o(61388);
        AppMethodBeat.i(61382);
        AppMethodBeat.o(61382);
        AppMethodBeat.i(61395);
        updateLogSp.putString("newest_version_update_log", str);
        AppMethodBeat.o(61395);
        AppMethodBeat.o(35331);
    }

    public static void saveDataSample(String str) {
        Map<String, Integer> cls;
        AppMethodBeat.i(35523);
        if ((cls = JsonUtils.toMap(str, Integer.class)) != null)
            for (Map.Entry<String, Integer> next : cls.entrySet())
                SenReportSampler.saveSampleValue(next.getKey(), next.getValue());

        AppMethodBeat.o(35523);
    }

    /**
     * Narrows the double to a float before storing it, so a value such as 0.1 is kept as the
     * nearest float.
     */
    public static void setUpgradeInterval(double upgradeInterval) {
        AppMethodBeat.i(35299);
        AppMethodBeat.i(35709);
        if (TextUtils.isEmpty("upgrade_interval")) {
            AppMethodBeat.o(35709);
        } else {
            PrefsHelper.prefs.putFloat("upgrade_interval", (float) upgradeInterval);
            AppMethodBeat.o(35709);
        }
        AppMethodBeat.o(35299);
    }

    /**
     * Keys the value by the current language, so language "en" would store it under
     * view_source_cps_en. Each language keeps its own value, and a language change reads a
     * different key.
     */
    public static void saveViewSourceCps(String str) {
        AppMethodBeat.i(35211);
        PrefsHelper.putString("view_source_cps_" + LanguageSettings.getLanguage(), str);
        AppMethodBeat.o(35211);
    }

    /**
     * Uses the same per-language keying as saveViewSourceCps, with the prefix water_mark_cps_.
     */
    public static void saveWaterMarkCps(String str) {
        AppMethodBeat.i(35203);
        PrefsHelper.putString("water_mark_cps_" + LanguageSettings.getLanguage(), str);
        AppMethodBeat.o(35203);
    }

    /**
     * Falls back to false when the gateway flag auto_play_next has no value.
     */
    public static boolean isAutoPlayNext() {
        return TracedHelpers.queryGatewayFlag(35408, "auto_play_next", false, 35408);
    }

    /**
     * Unlike the other two gateway flags here, this one falls back to true.
     */
    public static boolean isDiscoverBannerEnabled() {
        return TracedHelpers.queryGatewayFlag(35394, "main_pref_discover_banner_switch", true, 35394);
    }

    /**
     * youtube_bind is also the key that applyCloudConfig writes the youtubeBind flag to.
     */
    public static boolean isYoutubeBind() {
        return TracedHelpers.queryGatewayFlag(35566, "youtube_bind", false, 35566);
    }

    /** The cloud empty-state texts of the discover page; key is empty when none is configured. */
    public static class EmptyConfig {
        /**
         * Gson builds this class through its no-argument constructor, so these initialisers leave
         * empty strings for any field the JSON omits.
         */
        @SerializedName("key")
        public String key = "";
        @SerializedName("title")
        public String title = "";
        @SerializedName("message")
        public String message = "";

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }

    /** Reads the saved "empty_config" JSON; an absent or unreadable value gives an empty config. */
    public static EmptyConfig getEmptyConfig() {
        String str = PrefsHelper.getString("empty_config", "");
        // An empty string skips parsing entirely, and a null parse result also falls back to a new
        // empty config, so callers never receive null.
        EmptyConfig config = TextUtils.isEmpty(str) ? null : JsonUtils.fromJson(str, EmptyConfig.class);
        return config != null ? config : new EmptyConfig();
    }
}
