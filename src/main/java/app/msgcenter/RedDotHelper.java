package app.msgcenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;
import app.util.StringDateUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class RedDotHelper {
    public static final RedDotHelper INSTANCE;
    public static Prefs store;

    static {
        AppMethodBeat.i(44836);
        INSTANCE = new RedDotHelper();
        store = new Prefs("helper_red_dot");
        AppMethodBeat.o(44836);
    }

    public final List<String> getClickedIds() {
        AppMethodBeat.i(44813);
        // Ids are stored as one comma-separated string. An empty stored value splits to a single
        // empty string, so the list then holds one "" entry. The list is mutable so markClicked
        // can append to it.
        String saved = store.getString("clicked_ids", "");
        AppMethodBeat.i(43981);
        List<String> split;
        if (saved != null) {
            split = CollectionsKt.toMutableList(StringsKt.split(saved, new String[]{","}, false, 0));
        } else {
            split = null;
        }
        AppMethodBeat.o(43981);
        if (split == null) {
            split = new ArrayList<>();
        }
        AppMethodBeat.o(44813);
        return split;
    }

    public final void markClicked(int id, int type) {
        AppMethodBeat.i(44822);
        if (type == 59) {
            AppMethodBeat.o(44822);
            return;
        }
        // An id that is already present causes no write, so each id is stored once.
        List<String> clickedIds = getClickedIds();
        if (!clickedIds.contains(String.valueOf(id))) {
            clickedIds.add(String.valueOf(id));
            store.putString("clicked_ids", StringDateUtilsKt.joinWithComma(clickedIds));
        }
        AppMethodBeat.o(44822);
    }
}
