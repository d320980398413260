package com.base.app.common.util;

import android.content.SharedPreferences;

import com.news.app.message.MessageConfigLoader;
import com.news.app.message.NewFunctionInfo;

import java.util.Map;

import app.util2.CommonUtils;
import b.b.a.A;

public final class AppUtils {
    /** The parameters every request to the app's server carries. */
    public static Map<String, String> getCommonParams() {
        return CommonUtils.buildCommonParams();
    }

    /** The new feature the message config announced, null when none. */
    public static NewFunctionInfo getNewFunctionInfo() {
        return MessageConfigLoader.newFunctionInfo;
    }

    public static PreferenceStore getPreferenceStore() {
        return PreferenceStore.INSTANCE;
    }

    public static String getString(String key, String def) {
        return A.o.getString(key, def);
    }

    /** The app's default preferences. */
    public static final class PreferenceStore {
        static final PreferenceStore INSTANCE = new PreferenceStore();

        public SharedPreferences getSharedPreferences() {
            return A.o;
        }
    }
}
