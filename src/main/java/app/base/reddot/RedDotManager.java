package app.base.reddot;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnevia.NewsApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import common.core.event.EventBus;

/**
 * Keeps the red-dot entries of the home screen, by id, in the "red_dot" preferences. A dot the
 * user has opened stays read until the server sends the entry with a new version. Changes are
 * announced on the "show_red_dot" event.
 */
public final class RedDotManager {
    public static final Holder instance = new Holder();

    private static final String PREFS = "red_dot";
    private static final String KEY_ENTRIES = "entries";

    public final List<RedDotData.Entry> entries = new ArrayList<>();
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private RedDotManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_ENTRIES, null);
        if (json != null) {
            try {
                List<RedDotData.Entry> saved = gson.fromJson(json, new TypeToken<List<RedDotData.Entry>>() {
                }.getType());
                if (saved != null) {
                    entries.addAll(saved);
                }
            } catch (RuntimeException e) {
                prefs.edit().remove(KEY_ENTRIES).apply();
            }
        }
    }

    /**
     * Takes the given entries in place of the stored ones with the same id. An entry whose version
     * did not change keeps its read state. With notify, observers of "show_red_dot" are told.
     */
    public synchronized void putEntries(List<RedDotData.Entry> update, boolean notify) {
        for (RedDotData.Entry entry : update) {
            RedDotData.Entry old = find(entry.id);
            if (old != null) {
                if (old.version == entry.version) {
                    entry.clicked = old.clicked;
                }
                entries.remove(old);
            }
            entries.add(entry);
        }
        if (notify) {
            EventBus.get().with("show_red_dot").post(null);
        }
    }

    public synchronized void saveEntries() {
        prefs.edit().putString(KEY_ENTRIES, gson.toJson(entries)).apply();
    }

    /** The user opened the entry: its dot goes away until a new version comes. */
    public synchronized void markRead(int id) {
        RedDotData.Entry entry = find(id);
        if (entry != null && !entry.clicked) {
            entry.clicked = true;
            saveEntries();
            EventBus.get().with("show_red_dot").post(null);
        }
    }

    /** The stored entry with this id, or null. */
    public synchronized RedDotData.Entry getRedDot(int id) {
        return find(id);
    }

    private RedDotData.Entry find(int id) {
        for (RedDotData.Entry entry : entries) {
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }

    /** Made on first use, over the application's preferences. */
    public static final class Holder {
        private RedDotManager manager;

        public synchronized RedDotManager get() {
            if (manager == null) {
                manager = new RedDotManager(NewsApplication.getAppContext());
            }
            return manager;
        }
    }
}
