/*
 * Keeps the user's language choices (video, push and big-data language) and a few related setting
 * flags in a Prefs store. The store is held by one lazily created instance. Static helpers read
 * the stored video languages through getInstance and normalise them: an empty value becomes
 * "none", and the first of several languages serves as the primary one. setVideoLanguage writes
 * through the same instance that the readers use.
 */
package app.cloudconfig;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.language.FeedLanguageHelper;
import app.util.Prefs;
import app.util.StringDateUtilsKt;

import java.util.List;

public class LanguagePrefs {
    public Prefs prefs;

    public LanguagePrefs(Context context) {
        AppMethodBeat.i(25375);
        prefs = new Prefs("");
        AppMethodBeat.o(25375);
    }

    public static LanguagePrefs getInstance() {
        AppMethodBeat.i(25370);
        LanguagePrefs languagePrefs = InstanceHolder.instance;
        AppMethodBeat.o(25370);
        return languagePrefs;
    }

    /**
     * Holder idiom: the JVM initialises this class on the first getInstance call, so the single
     * instance is created once and thread-safely.
     */
    public static final class InstanceHolder {
        public static final LanguagePrefs instance;

        static {
            AppMethodBeat.i(25463);
            instance = new LanguagePrefs(NewsApplication.getAppContext());
            AppMethodBeat.o(25463);
        }
    }

    /**
     * Splits the stored list with FeedLanguageHelper and returns its first entry. If the list is
     * empty or that entry is blank, it returns "none". Example: a stored value that splits into
     * ["hi","en"] returns "hi".
     */
    public static String getPrimaryVideoLanguage() {
        AppMethodBeat.i(25386);
        List<String> primaryLanguageList = FeedLanguageHelper.INSTANCE.splitLanguages(LanguagePrefs.getInstance().getRawVideoLanguage());
        String safePrimary;
        if (primaryLanguageList.size() > 0) {
            safePrimary = primaryLanguageList.get(0);
        } else {
            safePrimary = "";
        }
        if (!StringDateUtilsKt.isNullOrEmptyText(safePrimary)) {
            AppMethodBeat.o(25386);
            return safePrimary;
        }

        AppMethodBeat.o(25386);
        return "none";
    }

    public static String getPrimaryVideoLanguageTag() {
        AppMethodBeat.i(25380);
        String primaryVideoLanguage = getPrimaryVideoLanguage();
        // Appends the region suffix without checking, so "hi" yields "hi-rIN" and an unset
        // language yields "none-rIN".
        String primaryVideoLanguageTag = primaryVideoLanguage + "-rIN";
        AppMethodBeat.o(25380);
        return primaryVideoLanguageTag;
    }

    /**
     * Returns the full stored string, not just the primary language.
     */
    public static String getVideoLanguageOrDefault() {
        AppMethodBeat.i(25389);
        String languages = getInstance().getRawVideoLanguage();
        if (!StringDateUtilsKt.isNullOrEmptyText(languages)) {
            AppMethodBeat.o(25389);
            return languages;
        }
        AppMethodBeat.o(25389);
        return "none";
    }

    public static void setVideoLanguage(String language) {
        AppMethodBeat.i(25396);
        // Empty input is ignored, so this method cannot clear a stored language.
        if (!TextUtils.isEmpty(language)) {
            getInstance().prefs.putString("pref_video_language", language);
        }
        AppMethodBeat.o(25396);
    }

    /**
     * Marks the stored video language as applied; byUser tells a user's choice from a repair.
     */
    public void applyVideoLanguage(boolean byUser) {
        prefs.putBoolean("pref_video_language_by_user", byUser);
    }

    /**
     * Empty when never set.
     */
    public String getPushLanguage() {
        AppMethodBeat.i(25420);
        String string = prefs.getString("pref_push_language", "");
        AppMethodBeat.o(25420);
        return string;
    }

    public boolean isAutoPlayNext() {
        AppMethodBeat.i(25449);
        boolean preference = prefs.getBoolean("pref_setting_auto_play_next", false);
        AppMethodBeat.o(25449);
        return preference;
    }

    /**
     * Tells whether the user ever set auto-play-next, since isAutoPlayNext alone cannot tell an
     * explicit false from the default.
     */
    public boolean hasAutoPlayNextSetting() {
        AppMethodBeat.i(25446);
        boolean contains = prefs.containsKey("pref_setting_auto_play_next");
        AppMethodBeat.o(25446);
        return contains;
    }

    public final String getUserLanguageBigData() {
        AppMethodBeat.i(25509);
        String videoLanguage = prefs.getString("user_language_big_data", "");
        AppMethodBeat.o(25509);
        return videoLanguage;
    }

    /** The video language as stored: empty or "none" when the user chose none. */
    public final String getVideoLanguage() {
        return getRawVideoLanguage();
    }

    /**
     * The raw stored value, with an empty default; the static helpers add the "none" fallback.
     */
    public final String getRawVideoLanguage() {
        AppMethodBeat.i(25405);
        String videoLanguage = prefs.getString("pref_video_language", "");
        AppMethodBeat.o(25405);
        return videoLanguage;
    }

    public void setLanguageShown(boolean flag) {
        AppMethodBeat.i(25466);
        prefs.putBoolean("pref_language_show", flag);
        AppMethodBeat.o(25466);
    }

    public void setLanguageNormalExit(boolean flag) {
        AppMethodBeat.i(25472);
        prefs.putBoolean("pref_language_normal_exit", flag);
        AppMethodBeat.o(25472);
    }

    public void setCollectionExitAction(boolean flag) {
        AppMethodBeat.i(25478);
        prefs.putBoolean("user_collection_exit_action", flag);
        AppMethodBeat.o(25478);
    }

    /** The content language sent with requests: the stored video languages, "none" when unset. */
    public static String getLanguage() {
        return getVideoLanguageOrDefault();
    }
}
