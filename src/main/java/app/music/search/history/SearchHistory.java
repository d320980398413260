/*
 * Loads the music search history from the sp_music_search preferences into a list. The key
 * search_all holds a JSON array of strings. RemoveHistoryListener edits that list in memory.
 */
package app.music.search.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.JsonUtils2;
import app.util.Prefs;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistory {
    public List<String> history;
    public Prefs store;

    static {
        AppMethodBeat.i(34672);
        AppMethodBeat.o(34672);
    }

    public SearchHistory() {
        AppMethodBeat.i(34671);
        Prefs prefs = new Prefs("sp_music_search");
        this.store = prefs;
        List<String> list = null;
        String string = prefs != null ? prefs.getString("search_all", null) : null;
        AppMethodBeat.i(34667);
        if (string != null) {
            list = JsonUtils2.fromJsonArray(string, String.class);
        }
        AppMethodBeat.o(34667);
        // A missing key or a null parse result starts an empty ArrayList, so history is never null
        // after construction.
        this.history = list == null ? new ArrayList<>() : list;
        AppMethodBeat.o(34671);
    }
}
