/*
 * Applies a downloaded cloud configuration and reads parts of it back. applyConfig reads each
 * known key of the config JSON with a default, then writes it to KvPrefs or hands it to a save
 * helper. The larger values (app list, music list, file path white list) go to big-data storage.
 * The app list arrives either inline or as a URL, which loadAppList downloads and AppListConsumer
 * saves. The flag getters and getDohDomains read back keys that applyConfig writes.
 */
package app.news;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.KvPrefs;
import app.cloudconfig.LanguagePrefs;
import app.config2.AppContext;
import app.content.JsonUtils2;
import app.download.task.AppUtils;
import app.license.veltatix.VeltatixLicenseUtil;
import app.net.intercept.PreviewInterceptor;
import app.prefs.store.MmkvPreferences;
import app.prefs.store.SharedPrefsStore;
import app.push.PushManagerKt;
import app.report.SampleManager;
import app.share.ShareTextStore;
import app.storage.BigDataStorageKt;
import app.storage2.KeyValueStore;
import app.storage2.MmkvManager;
import app.trace.util.TraceHelper;
import app.util.Prefs;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import miui.common.log.LogRecorder;

import org.json.JSONObject;

public class CloudConfig {

    /**
     * Gson target for the account_ig_level config value; only its level string is kept.
     */
    public static class AccountIgLevel {
        @SerializedName("level")
        public String level;
    }

    /**
     * Switches the preview interceptor when z differs from the stored key_zili_preview flag (false
     * when unset) and no pref_god_zili_preview override is stored. Example: stored false, z true
     * and an empty override enables preview. Any non-empty override leaves it unchanged. The
     * stored flag itself is not written here.
     */
    public static void updateZiliPreview(boolean z) {
        AppMethodBeat.i(24974);
        AppMethodBeat.i(25229);
        boolean z2 = KvPrefs.getBoolean("key_zili_preview", false);
        AppMethodBeat.o(25229);
        if (!(z == z2) && TextUtils.isEmpty(KvPrefs.getString("pref_god_zili_preview", ""))) {
            PreviewInterceptor.setPreviewEnabled(z);
            LogRecorder.d(3, "CloudConfig", "checkShouldUpdatePreview:" + z);
        }
        AppMethodBeat.o(24974);
    }

    /**
     * An empty URL clears the stored list. A URL equal to the one in app_list_url is skipped,
     * because AppListConsumer records a URL only after saving its list. Otherwise the download
     * runs on the io scheduler. A failure is only logged and leaves the URL unrecorded, so the
     * next call with that URL tries again.
     */
    public static void loadAppList(String str) {
        AppMethodBeat.i(25320);
        if (TextUtils.isEmpty(str)) {
            saveAppList("");
            LogRecorder.d(5, "CloudConfig", "appList2 is enabled, but url is empty");
            AppMethodBeat.o(25320);
        } else if (KvPrefs.getString("app_list_url", "").equals(str)) {
            AppMethodBeat.o(25320);
        } else {
            AppUtils.downloadFromStart(str, null).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new AppListConsumer(str), AppListErrorHandler.INSTANCE);
            AppMethodBeat.o(25320);
        }
    }

    public static boolean isAutoPlayNext() {
        return TraceHelper.parseFlag(25210, "auto_play_next", false, 25210);
    }

    /**
     * Parses the doh_domains JSON array that applyConfig writes, falling back to a built-in array
     * of five host names.
     */
    public static List<String> getDohDomains() {
        AppMethodBeat.i(25350);
        List<String> fromJsonArray = JsonUtils2.fromJsonArray(KvPrefs.getString("doh_domains", "[\"api.streamhost.example\",\"api-acc.streamhost.example\",\"media.streamhost.example\",\"g-upload.streamhost.example\",\"file.streamhost.example\"]"), String.class);
        AppMethodBeat.o(25350);
        return fromJsonArray;
    }

    public static boolean isDiscoverBannerEnabled() {
        return TraceHelper.parseFlag(25195, "main_pref_discover_banner_switch", true, 25195);
    }

    /**
     * Reads the youtube_bind flag that applyConfig stores from the youtubeBind key.
     */
    public static boolean isYoutubeBind() {
        return TraceHelper.parseFlag(25342, "youtube_bind", false, 25342);
    }

    /**
     * Every call writes each key, so a key missing from the config resets its setting to the
     * default shown instead of keeping the earlier value. The five report flags default to true.
     * Opush, delivery_to_big_query and the two bind flags default to false. URLs and list values
     * default to empty.
     */
    public static void applyConfig(JSONObject jSONObject) {
        AppMethodBeat.i(24984);
        boolean optBoolean = jSONObject.optBoolean("sensorEncrypt", true);
        AppMethodBeat.i(25242);
        KvPrefs.putBoolean("sensor_encrypt", optBoolean);
        AppMethodBeat.o(25242);
        boolean optBoolean2 = jSONObject.optBoolean("sensorReport", true);
        AppMethodBeat.i(25246);
        KvPrefs.putBoolean("sensor_report", optBoolean2);
        AppMethodBeat.o(25246);
        boolean optBoolean3 = jSONObject.optBoolean("facebookReport", true);
        AppMethodBeat.i(25258);
        KvPrefs.putBoolean("fb_report", optBoolean3);
        AppMethodBeat.o(25258);
        boolean optBoolean4 = jSONObject.optBoolean("firebaseReport", true);
        AppMethodBeat.i(25264);
        KvPrefs.putBoolean("firebase_report", optBoolean4);
        AppMethodBeat.o(25264);
        boolean optBoolean5 = jSONObject.optBoolean("adjustReport", true);
        AppMethodBeat.i(25272);
        KvPrefs.putBoolean("adjust_report", optBoolean5);
        AppMethodBeat.o(25272);
        boolean optBoolean6 = jSONObject.optBoolean("opushEnable", false);
        AppMethodBeat.i(25274);
        KvPrefs.putBoolean("key_opush", optBoolean6);
        AppMethodBeat.o(25274);
        String optString = jSONObject.optString("brivatorReportUrl", "");
        AppMethodBeat.i(25067);
        KvPrefs.putString("brivator_report_urlIN", optString);
        AppMethodBeat.o(25067);
        String optString2 = jSONObject.optString("sensorsReportUrl", "");
        AppMethodBeat.i(25284);
        KvPrefs.putString("sensors_url", optString2);
        AppMethodBeat.o(25284);
        boolean optBoolean7 = jSONObject.optBoolean("deliveryToBigQuery", false);
        AppMethodBeat.i(25293);
        KvPrefs.putBoolean("delivery_to_big_query", optBoolean7);
        AppMethodBeat.o(25293);
        // An empty or unparsable dataSample value reports nothing.
        saveDataSamples(jSONObject.optString("dataSample", ""));
        // An inline appList wins over an appList2 URL, and with neither key the stored list is
        // cleared. Example: {"appList2":"u"} downloads u unless u is already recorded, while
        // {"appList":""} stores an empty list.
        if (jSONObject.has("appList")) {
            saveAppList(jSONObject.optString("appList", ""));
        } else if (jSONObject.has("appList2")) {
            loadAppList(jSONObject.optString("appList2", ""));
        } else {
            saveAppList("");
        }
        saveMusicList(jSONObject.optString("musicList", ""));
        boolean optBoolean8 = jSONObject.optBoolean("instagtamBind", false);
        AppMethodBeat.i(25331);
        KvPrefs.putBoolean("instagram_bind", optBoolean8);
        AppMethodBeat.o(25331);
        saveAccountIgLevel(jSONObject.optString("account_ig_level", ""));
        boolean optBoolean9 = jSONObject.optBoolean("youtubeBind", false);
        AppMethodBeat.i(25339);
        KvPrefs.putBoolean("youtube_bind", optBoolean9);
        AppMethodBeat.o(25339);
        String optString3 = jSONObject.optString("doHDomains", "");
        AppMethodBeat.i(25347);
        KvPrefs.putString("doh_domains", optString3);
        AppMethodBeat.o(25347);
        saveFilePathWhiteList(jSONObject.optString("filePathWhiteList", ""));
        ShareTextStore.saveShareText(jSONObject.optString("shareTitle", ""));
        // optInt gives 0 when either size is missing or not a number.
        PushManagerKt.saveUniqueIdSize(jSONObject.optInt("pushUniqueIdSize"));
        PushManagerKt.saveDocIdSize(jSONObject.optInt("pushDocIdSize"));
        String optString4 = jSONObject.optString("h5HostUrl", "");
        AppMethodBeat.i(25359);
        KvPrefs.putString("h5_host_url", optString4);
        AppMethodBeat.o(25359);
        String optString5 = jSONObject.optString("ziliH5HostList", "");
        AppMethodBeat.i(25365);
        KvPrefs.putString("zili_h5_host_list", optString5);
        AppMethodBeat.o(25365);
        String optString6 = jSONObject.optString("veltatixLicense");
        // A missing or empty veltatixLicense starts no download.
        if (!TextUtils.isEmpty(optString6)) {
            VeltatixLicenseUtil.downloadLicense(optString6);
        }
        AppMethodBeat.o(24984);
    }

    /**
     * The KvPrefs copy under app_list is removed on every SDK level, before the version check.
     * After this call the list is held, if at all, only in big-data storage.
     */
    public static void saveAppList(String str) {
        AppMethodBeat.i(25315);
        if (KvPrefs.containsKey("app_list")) {
            KvPrefs.remove("app_list");
        }
        // The app list is not stored on Android 11 (API 30) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AppMethodBeat.o(25315);
        } else {
            BigDataStorageKt.saveDataBean("app_list", str);
            AppMethodBeat.o(25315);
        }
    }

    /**
     * Stored as given, without parsing; an empty string is saved too.
     */
    public static void saveFilePathWhiteList(String str) {
        AppMethodBeat.i(25354);
        BigDataStorageKt.saveDataBean("filepath_whitelist", str);
        AppMethodBeat.o(25354);
    }

    /**
     * Keeps only the level field. Example: {"level":"3"} stores "3". Input that parses to null, or
     * that has an empty level, stores "".
     */
    public static void saveAccountIgLevel(String str) {
        AppMethodBeat.i(25305);
        AccountIgLevel accountIgLevel = JsonUtils2.fromJson(str, AccountIgLevel.class);
        if (accountIgLevel == null || TextUtils.isEmpty(accountIgLevel.level)) {
            str = "";
        } else {
            str = accountIgLevel.level;
        }
        KvPrefs.putString("account_ig_level", str);
        AppMethodBeat.o(25305);
    }

    /**
     * Like saveAppList, it drops any KvPrefs copy first, but it saves to big-data storage on every
     * SDK level.
     */
    public static void saveMusicList(String str) {
        AppMethodBeat.i(25325);
        if (KvPrefs.containsKey("music_list")) {
            KvPrefs.remove("music_list");
        }
        BigDataStorageKt.saveDataBean("music_list", str);
        AppMethodBeat.o(25325);
    }

    /**
     * Picks the backing store before writing. MmkvManager is initialised with the application when
     * needed, which has to happen before mmkvDisabled is read. When MMKV is disabled, a
     * SharedPrefsStore with the same name, sp_update_log, is used instead.
     */
    public static void saveNewestVersionUpdateLog(String str) {
        AppMethodBeat.i(25126);
        Application context = AppContext.getApplication();
        AppMethodBeat.i(50901);
        AppMethodBeat.i(50789);
        MmkvManager buildOnce = TraceHelper.getBuildOnce(MmkvManager.Companion, 50789, 50727, 50735);
        if (!MmkvManager.initialized) {
            buildOnce.init(AppContext.getApplication());
        }
        AppMethodBeat.o(50735);
        boolean z = buildOnce.mmkvDisabled;
        AppMethodBeat.o(50727);
        KeyValueStore mmkvPreferences = !z ? new MmkvPreferences("sp_update_log") : new SharedPrefsStore(context, "sp_update_log");
        AppMethodBeat.o(50901);
        AppMethodBeat.i(50894);
        AppMethodBeat.o(50894);
        AppMethodBeat.i(50904);
        mmkvPreferences.putString("newest_version_update_log", str);
        AppMethodBeat.o(50904);
        AppMethodBeat.o(25126);
    }

    /**
     * Parses a JSON object mapping names to integers and passes each pair to
     * SampleManager.reportSample. Example: {"play":10} reports ("play", 10). A null parse result
     * reports nothing.
     */
    public static void saveDataSamples(String str) {
        AppMethodBeat.i(25300);
        Map<String, Integer> fromJsonMap = JsonUtils2.fromJsonMap(str, Integer.class);
        if (fromJsonMap != null) {
            for (Map.Entry<String, Integer> values : fromJsonMap.entrySet()) {
                SampleManager.reportSample(values.getKey(), values.getValue());
            }
        }
        AppMethodBeat.o(25300);
    }

    /**
     * The double is narrowed to float before it is stored, so any precision beyond float is lost.
     */
    public static void saveUpgradeInterval(double d) {
        AppMethodBeat.i(25094);
        Prefs prefs = KvPrefs.prefs;
        Float valueOf = Float.valueOf((float) d);
        AppMethodBeat.i(25473);
        if (TextUtils.isEmpty("upgrade_interval")) {
            AppMethodBeat.o(25473);
        } else {
            KvPrefs.prefs.putFloat("upgrade_interval", valueOf.floatValue());
            AppMethodBeat.o(25473);
        }
        AppMethodBeat.o(25094);
    }

    /**
     * The key carries the primary video language tag, so each language keeps its own value; for
     * example, tag en gives view_source_cps_en.
     */
    public static void saveViewSourceCps(String str) {
        KvPrefs.putString(TraceHelper.newStringBuilderAppend(25003, "view_source_cps_").append(LanguagePrefs.getPrimaryVideoLanguageTag()).toString(), str);
        AppMethodBeat.o(25003);
    }

    /**
     * Uses the same per-language keying as saveViewSourceCps, with the prefix water_mark_cps_.
     */
    public static void saveWaterMarkCps(String str) {
        KvPrefs.putString(TraceHelper.newStringBuilderAppend(24994, "water_mark_cps_").append(LanguagePrefs.getPrimaryVideoLanguageTag()).toString(), str);
        AppMethodBeat.o(24994);
    }
}
