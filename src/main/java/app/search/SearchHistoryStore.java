/*
 * Keeps the recent search keywords as a list, newest first, loaded as a JSON array from the
 * "search_all" preference when constructed. Changes made through addKeyword and clear stay in
 * memory until saveHistory writes the whole list back.
 */
package app.search;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.JsonUtils2;
import app.util.Prefs;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryStore {
    public List<String> history;
    public Prefs prefs;

    static {
        AppMethodBeat.i(44506);
        AppMethodBeat.o(44506);
    }

    public SearchHistoryStore() {
        List<String> list;
        AppMethodBeat.i(44504);
        this.prefs = new Prefs("prefs_search");
        Prefs prefs2 = this.prefs;
        String str = null;
        if (prefs2 != null) {
            str = prefs2.getString("search_all", null);
        }
        AppMethodBeat.i(44502);
        // With no stored value, or a value that parses to null, history starts as a new empty
        // list.
        if (str == null) {
            list = null;
            AppMethodBeat.o(44502);
        } else {
            list = JsonUtils2.fromJsonArray(str, String.class);
            AppMethodBeat.o(44502);
        }
        this.history = list == null ? new ArrayList<>() : list;
        AppMethodBeat.o(44504);
    }

    public List<String> getHistory() {
        return history;
    }

    /** Puts keyword first, dropping its earlier place, or the oldest when ten are held. */
    public void addKeyword(String keyword) {
        // Example: with ten held and "k" new, index 9 goes and "k" enters at index 0, keeping ten;
        // a repeated keyword is removed by value and re-added, so the size does not change.
        if (history.contains(keyword)) {
            history.remove(keyword);
        } else if (history.size() == 10) {
            history.remove(9);
        }
        history.add(0, keyword);
    }

    public void clear() {
        history.clear();
    }

    /** Writes the list to prefs_search under "search_all", where the constructor reads it. */
    public void saveHistory() {
        prefs.putString("search_all", JsonUtils2.toJson(history));
    }
}
