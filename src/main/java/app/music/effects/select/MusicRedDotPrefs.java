/*
 * Holds static state for recording which music items were tapped: the preference key, the
 * separator, a cap of 50 ids, the Prefs store and the id list. The store and the list start null,
 * and MusicPanel records nothing while either is unset.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

import java.util.List;

public final class MusicRedDotPrefs {
    public static final String clickedIdsKey = "clicked_red_dot_music_ids";
    public static final String separator = ",";
    public static final int maxCount = 50;
    public static final String prefsName = "music_red_dot_prefs";
    public static final MusicRedDotPrefs instance;

    public static Prefs prefs;
    public static List<String> clickedIds;

    static {
        AppMethodBeat.i(34557);
        instance = new MusicRedDotPrefs();
        AppMethodBeat.o(34557);
    }

    private MusicRedDotPrefs() {
    }
}
