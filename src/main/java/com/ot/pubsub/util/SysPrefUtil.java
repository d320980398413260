/*
 * Stores the pub-sub module's persistent values as typed entries in one private SharedPreferences
 * file: secret key data, instance and custom ids, tokens, configs, timestamps and per-app privacy
 * flags. Every public getter and setter goes through a private typed helper. That helper first
 * calls ensureEditor, which creates the shared prefs and editor lazily on first use from any
 * thread. Reads come from the SharedPreferences object, and each write goes through the single
 * shared editor and is committed with apply. Getters return an empty string or 0 when an entry was
 * never written.
 */
package com.ot.pubsub.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SysPrefUtil {
    private static final String SYS_PREF_TAG = "SysPrefUtil";

    /**
     * Changing this file name or any key string below would orphan values already saved on
     * devices.
     */
    private final static String PREF_FILE_NAME = "one_track_pub_sub";

    private static final String KEY_SECRET_KEY_DATA = "pub_sub_secret_key_data";
    private static final String KEY_LAST_SECRET_KEY_TIME = "last_secret_key_time";
    private static final String KEY_LOC_TOKEN = "loc_token";
    private static final String KEY_CUSTOM_PRIVACY_POLICY_PREFIX = "pref_custom_privacy_policy_";
    private static final String KEY_LOC_CONFIG = "loc_config";
    private static final String KEY_INSTANCE_ID = "pref_instance_id";
    private static final String KEY_CUSTOM_ID = "custom_id";
    private static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";

    private static final String KEY_INSTANCE_ID_LAST_USE_TIME = "pref_instance_id_last_use_time";

    private static final String KEY_COMMON_CLOUD_DATA = "common_cloud_data";
    private static final String KEY_NEXT_UPDATE_COMMON_CONF_TIME = "next_update_common_conf_time";
    private static final String KEY_REGION_RULE = "region_rul";
    private static final String KEY_COMMON_CONFIG_HASH = "common_config_hash";

    /**
     * Both are created together in ensureEditor and never reset; volatile lets other threads see
     * them once the double-checked init has set them.
     */
    private static volatile SharedPreferences.Editor editor;
    private static volatile SharedPreferences prefs;

    /**
     * Same pattern for every read helper: make sure prefs exist, then read, falling back to the
     * default when the key is absent.
     */
    private static String getString(String key, String defaultValue) {
        AppMethodBeat.i(15899);
        ensureEditor();
        String valStr = prefs.getString(key, defaultValue);
        AppMethodBeat.o(15899);
        return valStr;
    }

    private static void putString(String key, String value) {
        AppMethodBeat.i(15905);
        ensureEditor();
        // apply updates the in-memory values at once, so a following read sees them, and writes
        // the file in the background without returning a result.
        editor.putString(key, value).apply();
        AppMethodBeat.o(15905);
    }

    private static long getLong(String key, long defaultValue) {
        AppMethodBeat.i(15908);
        ensureEditor();
        long valLong = prefs.getLong(key, defaultValue);
        AppMethodBeat.o(15908);
        return valLong;
    }

    private static void putLong(String key, long value) {
        AppMethodBeat.i(15912);
        ensureEditor();
        editor.putLong(key, value).apply();
        AppMethodBeat.o(15912);
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        AppMethodBeat.i(15918);
        ensureEditor();
        boolean valBoolean = prefs.getBoolean(key, defaultValue);
        AppMethodBeat.o(15918);
        return valBoolean;
    }

    /**
     * The second argument, despite its name, is the value that gets stored.
     */
    private static void putBoolean(String key, boolean defaultValue) {
        AppMethodBeat.i(15922);
        ensureEditor();
        editor.putBoolean(key, defaultValue).apply();
        AppMethodBeat.o(15922);
    }

    private static float getFloat(String key, float defaultValue) {
        AppMethodBeat.i(15930);
        ensureEditor();
        float valFloat = prefs.getFloat(key, defaultValue);
        AppMethodBeat.o(15930);
        return valFloat;
    }

    private static void putFloat(String key, float value) {
        AppMethodBeat.i(15926);
        ensureEditor();
        editor.putFloat(key, value).apply();
        AppMethodBeat.o(15926);
    }

    private static void ensureEditor() {
        AppMethodBeat.i(15895);

        // Fast path without locking once initialisation has happened; AppMethodBeat.o is still
        // called so the i call has its matching o.
        if (editor != null) {
            AppMethodBeat.o(15895);
            return;
        }

        // The second check inside the lock stops two threads that both saw null from each building
        // a separate editor.
        synchronized (SysPrefUtil.class) {
            if (editor == null) {
                // prefs must be written before editor. Other threads skip the lock as soon as
                // editor is non-null and then read prefs, and the volatile write order guarantees
                // they see prefs already set. This step relies on AppPackageUtils.getAppContext
                // returning a context by now.
                prefs = AppPackageUtils.getAppContext().getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
                editor = prefs.edit();
            }
        }

        AppMethodBeat.o(15895);
    }

    public static void setSecretKeyData(String secretKeyData) {
        AppMethodBeat.i(16392);
        putString(KEY_SECRET_KEY_DATA, secretKeyData);
        AppMethodBeat.o(16392);
    }

    public static String getSecretKeyData() {
        AppMethodBeat.i(16397);
        // An empty string means no secret key data has been saved.
        String secretKeyData = getString(KEY_SECRET_KEY_DATA,"");
        AppMethodBeat.o(16397);
        return secretKeyData;
    }

    public static void setLastSecretKeyTime(long lastSecretKeyTime) {
        AppMethodBeat.i(16402);
        putLong(KEY_LAST_SECRET_KEY_TIME, lastSecretKeyTime);
        AppMethodBeat.o(16402);
    }

    public static long getLastSecretKeyTime() {
        AppMethodBeat.i(16407);
        // 0 means no time has been recorded yet.
        long lastSecretKeyTime = getLong(KEY_LAST_SECRET_KEY_TIME,0);
        AppMethodBeat.o(16407);
        return lastSecretKeyTime;
    }

    public static void setCustomPrivacyPolicy(String appId, boolean customPrivacyPolicy) {
        AppMethodBeat.i(16417);
        // A null or empty appId writes nothing, because the key would be just the prefix.
        if (TextUtils.isEmpty(appId)) {
            AppMethodBeat.o(16417);
            return;
        }
        // One entry per app: for example, appId "a1" gives the key pref_custom_privacy_policy_a1.
        String appKey = KEY_CUSTOM_PRIVACY_POLICY_PREFIX + appId;
        SysPrefUtil.putBoolean(appKey, customPrivacyPolicy);
        AppMethodBeat.o(16417);
    }

    public static boolean getCustomPrivacyPolicy(String appId) {
        AppMethodBeat.i(16413);
        // A null or empty appId and any app with no saved entry both read as true.
        if (TextUtils.isEmpty(appId)) {
            AppMethodBeat.o(16413);
            return true;
        }
        String appKey = KEY_CUSTOM_PRIVACY_POLICY_PREFIX + appId;
        boolean customPrivacyPolicy = SysPrefUtil.getBoolean(appKey, true);
        AppMethodBeat.o(16413);
        return customPrivacyPolicy;
    }

    public static void setInstanceId(String instanceId) {
        AppMethodBeat.i(16426);
        putString(KEY_INSTANCE_ID, instanceId);
        // Writing an instance id also stores the value from IdGenerator.generateId under the
        // last-use key, so the two entries are updated together.
        SysPrefUtil.setInstanceIdLastUseTime(IdGenerator.generateId());
        AppMethodBeat.o(16426);
    }

    public static String getInstanceId() {
        AppMethodBeat.i(16421);
        String instanceId = getString(KEY_INSTANCE_ID, "");
        AppMethodBeat.o(16421);
        return instanceId;

    }

    public static void setCustomId(Context context, String customId) {
        AppMethodBeat.i(16430);
        // Stored under one global key, so every caller shares a single custom id.
        putString(KEY_CUSTOM_ID, customId);
        AppMethodBeat.o(16430);
    }

    public static String getCustomId(Context context) {
        AppMethodBeat.i(16434);
        String customId = getString(KEY_CUSTOM_ID, "");
        AppMethodBeat.o(16434);
        return customId;
    }

    public static void setFirstLaunchTime(long time) {
        AppMethodBeat.i(16445);
        // Stored exactly as given; the getter returns 0 when nothing was saved.
        putLong(KEY_FIRST_LAUNCH_TIME, time);
        AppMethodBeat.o(16445);
    }

    public static long getFirstLaunchTime() {
        AppMethodBeat.i(16440);
        long firstLaunchTime = getLong(KEY_FIRST_LAUNCH_TIME,0);
        AppMethodBeat.o(16440);
        return firstLaunchTime;
    }

    /**
     * 获取最后一次使用InstanceId的时间
     *
     * @return timestamp
     */
    public static long getInstanceIdLastUseTime() {
        AppMethodBeat.i(15935);
        // Returns 0 until setInstanceId or setInstanceIdLastUseTime has written the entry.
        long lastUseTime = getLong(KEY_INSTANCE_ID_LAST_USE_TIME,0);
        AppMethodBeat.o(15935);
        return lastUseTime;
    }

    /**
     * 设置最后一次使用时间
     *
     * @param lastUseTime timestamp
     */
    public static void setInstanceIdLastUseTime(long lastUseTime) {
        AppMethodBeat.i(15940);
        // Called by setInstanceId as well as directly.
        putLong(KEY_INSTANCE_ID_LAST_USE_TIME, lastUseTime);
        AppMethodBeat.o(15940);
    }

    public static void setLocToken(String token) {
        AppMethodBeat.i(15943);
        // The token and the loc config are kept as plain strings; an empty string means unset.
        putString(KEY_LOC_TOKEN, token);
        AppMethodBeat.o(15943);
    }

    public static String getLocToken() {
        AppMethodBeat.i(15945);
        String locToken = getString(KEY_LOC_TOKEN,"");
        AppMethodBeat.o(15945);
        return locToken;
    }

    public static String getLocConfig() {
        AppMethodBeat.i(16390);
        String locConfig = getString(KEY_LOC_CONFIG,"");
        AppMethodBeat.o(16390);
        return locConfig;
    }

    public static void setLocConfig(String config) {
        AppMethodBeat.i(16385);
        putString(KEY_LOC_CONFIG,config);
        AppMethodBeat.o(16385);
    }

    public static String getCommonCloudData() {
        AppMethodBeat.i(16454);
        // Cloud data, its next update time, the region rule and the config hash are separate
        // entries. Each setter writes only its own key, so callers must keep them in step.
        String cloudData = getString(KEY_COMMON_CLOUD_DATA,"");
        AppMethodBeat.o(16454);
        return cloudData;
    }

    public static void setCommonCloudData(String cloudData) {
        AppMethodBeat.i(16449);
        putString(KEY_COMMON_CLOUD_DATA, cloudData);
        AppMethodBeat.o(16449);
    }

    public static long getNextUpdateCommonConfTime() {
        AppMethodBeat.i(16460);
        // Defaults to 0 when never set.
        long nextUpdateTime = getLong(KEY_NEXT_UPDATE_COMMON_CONF_TIME,0);
        AppMethodBeat.o(16460);
        return nextUpdateTime;
    }

    public static void setNextUpdateCommonConfTime(long nextUpdateTime) {
        AppMethodBeat.i(16457);
        putLong(KEY_NEXT_UPDATE_COMMON_CONF_TIME, nextUpdateTime);
        AppMethodBeat.o(16457);
    }

    public static String getRegionRule() {
        AppMethodBeat.i(16468);
        String regionRule = getString(KEY_REGION_RULE,"");
        AppMethodBeat.o(16468);
        return regionRule;
    }

    public static void setRegionRule(String regionRule) {
        AppMethodBeat.i(16464);
        putString(KEY_REGION_RULE, regionRule);
        AppMethodBeat.o(16464);
    }

    public static void setCommonConfigHash(String hash) {
        AppMethodBeat.i(16471);
        // Each put calls apply on its own, so writing several values in a row queues several
        // background writes.
        putString(KEY_COMMON_CONFIG_HASH, hash);
        AppMethodBeat.o(16471);
    }

    public static String getCommonConfigHash() {
        AppMethodBeat.i(16477);
        String hash = getString(KEY_COMMON_CONFIG_HASH,"");
        AppMethodBeat.o(16477);
        return hash;
    }
}
