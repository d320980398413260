/*
 * Keeps one shared LanguageManager that builds the feed language choices and counts feed
 * refreshes. getLanguages turns the remote config's language codes, or a built-in fallback list,
 * into VideoLangItem entries once and caches them. The refresh count lives both in refreshCount
 * and in LanguageSettings preferences under "max_refresh_count". The constructor loads it,
 * nextRefreshCount raises it and posts refreshRunnable to the main thread to store it, and reset
 * zeroes both copies at once.
 */
package app.language;

import android.os.Handler;
import android.os.Looper;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest.RemoteConfigHelper;
import app.message.model.VideoLangItem;
import app.report.SensorsDataWrapper;
import app.status.LanguageSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class LanguageManager {

    /**
     * Null until the first getLanguages call. After that the same list is returned, so later
     * remote config changes are not seen while the process lives.
     */
    public List<VideoLangItem> languages = null;
    public ConcurrentHashMap<String, String> stringCache;

    /**
     * The JVM runs this static initializer once, on first use of the holder and under its
     * class-init lock, so concurrent first calls to getInstance all get the same object.
     */
    public static class InstanceHolder {
        public static final LanguageManager INSTANCE;

        static {
            AppMethodBeat.i(36181);
            INSTANCE = new LanguageManager();
            AppMethodBeat.o(36181);
        }
    }

    public static LanguageManager getInstance() {
        AppMethodBeat.i(36173);
        LanguageManager instance = InstanceHolder.INSTANCE;
        AppMethodBeat.o(36173);
        return instance;
    }

    /**
     * Volatile because nextRefreshCount may run on any thread while refreshRunnable reads it on
     * the main thread. Between a raise and the posted write, the stored value lags behind this
     * one.
     */
    public volatile int refreshCount;
    // Persists the current refresh count
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            AppMethodBeat.i(36167);
            // Drops any copies of this runnable still queued. The value is read when the first
            // copy runs, so that single write already holds the newest count.
            handler.removeCallbacks(this);
            LanguageSettings settings = LanguageSettings.getInstance();
            int count = refreshCount;
            AppMethodBeat.i(35685);
            settings.prefs.putInt("max_refresh_count", count);
            AppMethodBeat.o(35685);
            AppMethodBeat.o(36167);
        }
    };
    /**
     * Bound to the main looper, so every post runs refreshRunnable on the main thread, whatever
     * thread posted it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Private so only the holder creates the instance. The count starts from the stored value, or
     * 0 when nothing has been saved yet.
     */
    private LanguageManager() {
        AppMethodBeat.i(36169);
        LanguageSettings settings = LanguageSettings.getInstance();
        AppMethodBeat.i(35689);
        int count = settings.prefs.getInt("max_refresh_count", 0);
        AppMethodBeat.o(35689);
        refreshCount = count;
        AppMethodBeat.o(36169);
    }

    /**
     * Reports the analytics profile, then writes 0 to memory and preferences right away instead of
     * through the handler. A refreshRunnable still queued will read the new 0 and store it again.
     */
    public void reset() {
        AppMethodBeat.i(36180);
        SensorsDataWrapper.getInstance().reportProfile();
        AppMethodBeat.i(36215);
        refreshCount = 0;
        LanguageSettings settings = LanguageSettings.getInstance();
        AppMethodBeat.i(35685);
        settings.prefs.putInt("max_refresh_count", 0);
        AppMethodBeat.o(35685);
        AppMethodBeat.o(36215);
        AppMethodBeat.o(36180);
    }


    /**
     * Keeps the config's order and drops codes the switch does not know, and a code listed twice
     * yields two items. For example, a config of ["en", "xx", "hi"] gives English then Hindi.
     * Every item starts unselected.
     */
    public List<VideoLangItem> getLanguages() {
        AppMethodBeat.i(36189);
        if (languages == null) {
            languages = new ArrayList<>();
            List<String> languageList = RemoteConfigHelper.getFeedLanguageConfig().getLanguageList();
            // Fall back to the built-in language codes
            if (languageList == null || languageList.size() == 0) {
                // Each of these fifteen codes has a case below. "en" also has a case but only
                // appears if the remote config lists it.
                languageList = Arrays.asList("hi", "tl", "mr", "ta", "bh", "kn", "gj", "ml", "pn", "bn", "hr", "od", "rj", "asm", "ur");
            }
            for (int i = 0; i < languageList.size(); i++) {
                String languageId = languageList.get(i);
                VideoLangItem item = null;
                AppMethodBeat.i(36196);
                // Switching on a String compares with equals. The entries must be non-null, since
                // a null one throws NullPointerException here.
                switch (languageId) {
                    case "hi"://Hindi
                        item = new VideoLangItem(languageId, "हिन्दी", "Hindi", false, R.drawable.unselect_lan_hindi, R.drawable.select_lan_hindi);
                        break;
                    case "tl"://Telugu
                        item = new VideoLangItem(languageId, "తెలుగు", "Telugu", false, R.drawable.unselect_lan_telugu, R.drawable.select_lan_telugu);
                        break;
                    case "mr"://Marathi
                        item = new VideoLangItem(languageId, "मराठी", "Marathi", false, R.drawable.unselect_lan_marathi, R.drawable.select_lan_marathi);
                        break;
                    case "bn"://Bengali
                        item = new VideoLangItem(languageId, "বাংলা", "Bengali", false, R.drawable.unselect_lan_bengail, R.drawable.select_lan_bengali);
                        break;

                    case "ta"://tamil
                        item = new VideoLangItem(languageId, "தமிழ்", "Tamil", false, R.drawable.unselect_lan_tamil, R.drawable.select_lan_tami);
                        break;
                    case "od"://Odia
                        item = new VideoLangItem(languageId, "\u0b13\u0b21\u0b3c\u0b3f\u0b06", "Odia", false, R.drawable.unselect_lan_odia, R.drawable.select_lan_odia);
                        break;
                    case "bh"://Bhojpuri
                        item = new VideoLangItem(languageId, "भोजपुरी", "Bhojpuri", false, R.drawable.unselect_lan_bhojpuri, R.drawable.select_lan_bhojpuri);
                        break;
                    case "kn"://kannada
                        item = new VideoLangItem(languageId, "ಕನ್ನಡ", "Kannada", false, R.drawable.unselect_lan_kannada, R.drawable.select_lan_kannada);
                        break;
                    case "gj"://gujarati
                        item = new VideoLangItem(languageId, "ગુજરાતી", "Gujarati", false, R.drawable.unselect_lan_gujarati, R.drawable.select_lan_gujarati);
                        break;
                    case "ml"://malayalam
                        item = new VideoLangItem(languageId, "മലയാളം", "Malayalam", false, R.drawable.unselect_lan_malayalam, R.drawable.select_lan_malayalam);
                        break;
                    case "pn"://punjabi
                        item = new VideoLangItem(languageId, "ਪੰਜਾਬੀ", "Punjabi", false, R.drawable.unselect_lan_punjabi, R.drawable.select_lan_punjabi);
                        break;
                    case "hr"://haryanvi
                        item = new VideoLangItem(languageId, "हरयाणवी", "Haryanvi", false, R.drawable.unselect_lan_haryanvi, R.drawable.select_lan_haryanvi);
                        break;
                    case "rj"://rajasthani
                        item = new VideoLangItem(languageId, "राजस्थानी", "Rajasthani", false, R.drawable.unselect_lan_rajasthani, R.drawable.select_lan_rajasthani);
                        break;
                    case "asm"://assamese
                        item = new VideoLangItem(languageId, "\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be", "Assamese", false, R.drawable.unselect_lan_assamese, R.drawable.select_lan_assamese);
                        break;
                    case "ur"://urdu
                        item = new VideoLangItem(languageId, "اردو", "Urdu", false, R.drawable.unselect_lan_urdu, R.drawable.select_lan_urdu);
                        break;
                    case "en":
                        item = new VideoLangItem(languageId, "English", "English", false, R.drawable.unselect_lan_english, R.drawable.select_lan_english);
                        break;
                }
                AppMethodBeat.o(36196);
                if (item != null) {
                    languages.add(item);
                }
            }
        }
        AppMethodBeat.o(36189);
        return languages;
    }



    /**
     * Counts one more feed refresh and returns the new count; the count is saved through
     * refreshRunnable on the main thread, so a burst of refreshes writes the preferences once.
     */
    public synchronized int nextRefreshCount() {
        // Done under the instance lock, so two callers never get the same number. With
        // refreshCount at 4, the call stores and returns 5.
        int count = refreshCount + 1;
        refreshCount = count;
        handler.post(refreshRunnable);
        return count;
    }
}
