/*
 * Keeps the recommend-friend dialog's counters, flags and timestamps in one key-value store named
 * sp_recommend_user. The store is not built when the class loads: prefsLazy holds SpHelperFactory,
 * and the first getPrefs call runs it. Every getter and setter then reads or writes one fixed key
 * in that same instance. Getters return a default (0, or -1 for have_friend) until the matching
 * setter has stored a value.
 */
package app.friend;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;
import app.trace.util.TraceHelper;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecommendPrefs {
    public static final RecommendPrefs INSTANCE;
    // Lazily created preferences store of the recommend dialog.
    public static final Lazy prefsLazy;

    /**
     * Factory handed to kotlin.LazyKt.lazy. Lazy calls invoke at most once, on the first getValue,
     * and caches the store it returns for all later calls.
     */
    public static final class SpHelperFactory extends Lambda implements Function0 {
        public static final SpHelperFactory INSTANCE;

        static {
            AppMethodBeat.i(42805);
            INSTANCE = new SpHelperFactory();
            AppMethodBeat.o(42805);
        }

        public SpHelperFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Builds the store under the name sp_recommend_user. The numeric arguments are passed
            // through as given.
            return TraceHelper.newPrefsTraced(42794, 42800, "sp_recommend_user", 42800, 42794);
        }
    }

    static {
        AppMethodBeat.i(42885);
        INSTANCE = new RecommendPrefs();
        // INSTANCE is assigned before the Lazy is created, and every accessor reaches the store
        // through INSTANCE.getPrefs().
        prefsLazy = kotlin.LazyKt.lazy(SpHelperFactory.INSTANCE);
        AppMethodBeat.o(42885);
    }

    public static final int getCloseCount() {
        AppMethodBeat.i(42843);
        // Returns 0 if the close count was never written.
        int count = INSTANCE.getPrefs().getInt("recommend_dialog_close_count", 0);
        AppMethodBeat.o(42843);
        return count;
    }

    public static final int getHaveFriend() {
        AppMethodBeat.i(42870);
        // Returns -1 until setHaveFriend has stored a value, so a stored 0 can be told apart from
        // no record at all.
        int haveFriend = INSTANCE.getPrefs().getInt("have_friend", -1);
        AppMethodBeat.o(42870);
        return haveFriend;
    }

    public static final int getShowDialogCount() {
        AppMethodBeat.i(42821);
        int count = INSTANCE.getPrefs().getInt("show_dialog_count", 0);
        AppMethodBeat.o(42821);
        return count;
    }

    /**
     * Single entry point to the store. The first call on any thread creates it through
     * SpHelperFactory, and later calls get the cached instance.
     */
    public final Prefs getPrefs() {
        AppMethodBeat.i(42811);
        Prefs prefs = (Prefs) prefsLazy.getValue();
        AppMethodBeat.o(42811);
        return prefs;
    }

    // The remaining settings of the recommend dialog, in the same store: whether the user has
    // friends, when and how often the dialog was shown this week, and the watched-video count that
    // triggers it with the time of its last increase.
    public static final void setHaveFriend(int haveFriend) {
        INSTANCE.getPrefs().putInt("have_friend", haveFriend);
    }

    public static final void setShowDialogCount(int count) {
        INSTANCE.getPrefs().putInt("show_dialog_count", count);
    }

    public static final long getShowDialogTime() {
        return INSTANCE.getPrefs().getLong("show_dialog_time", 0L);
    }

    public static final void setShowDialogTime(long time) {
        INSTANCE.getPrefs().putLong("show_dialog_time", time);
    }

    public static final int getWatchVideoCount() {
        return INSTANCE.getPrefs().getInt("watch_video_count", 0);
    }

    public static final void setWatchVideoCount(int count) {
        INSTANCE.getPrefs().putInt("watch_video_count", count);
    }

    public static final long getIncreaseWatchCountTime() {
        return INSTANCE.getPrefs().getLong("increase_watch_count_time", 0L);
    }

    public static final void setIncreaseWatchCountTime(long time) {
        INSTANCE.getPrefs().putLong("increase_watch_count_time", time);
    }

    // The child tab last chosen on the following page (restored when it opens again).
    public final int getFollowChildTab() {
        return getPrefs().getInt("follow_child_tab", 0);
    }

    public final void saveFollowChildTab(int tab) {
        getPrefs().putInt("follow_child_tab", tab);
    }
}
