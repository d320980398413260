/*
 * Holds process-wide review-prompt state in static fields, loaded once from KvPrefs when the class
 * initializes. It decides whether prompting is enabled and tracks up to five watched video IDs per
 * day of the year, persisting both the set and the day. The setters and reset change flags only
 * while enabled is true, and mark needsSync when they do.
 */
package f.a.review;

import app.cloudconfig.KvPrefs;

import com.google.gson.reflect.TypeToken;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.JsonUtils2;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class ReviewPrefs {
    public static boolean scoreDialogShown;
    public static boolean readyToShow;
    public static boolean needsSync;
    public static String fiveStarVoteKey;
    public static String dialogVersionKey;
    public static Set<String> watchedVideoIds;
    public static int operationDay;
    /**
     * Switched off by InAppReviewManager.showReviewFlow and ReviewSuccessListener. Nothing here
     * sets it back to true after initialization.
     */
    public static boolean enabled;

    static {
        AppMethodBeat.i(22249);
        fiveStarVoteKey = "is_has_five_star_vote";
        dialogVersionKey = "show_score_dialog_version";
        watchedVideoIds = null;
        boolean eligible = false;
        operationDay = 0;
        AppMethodBeat.i(22199);
        boolean voted = KvPrefs.getBoolean(fiveStarVoteKey, false);
        AppMethodBeat.o(22199);
        // Enabled only while the user has not voted and has not seen this dialog version
        if (!voted) {
            AppMethodBeat.i(22206);
            // A stored value at or above 20221117 means this dialog version was already shown.
            // With no stored value, the default 0 keeps the user eligible. ReviewSuccessListener
            // writes exactly 20221117, so the next start is not eligible.
            boolean versionShown = KvPrefs.getInt(dialogVersionKey, 0) >= 20221117;
            AppMethodBeat.o(22206);
            if (!versionShown) {
                eligible = true;
            }
        }
        enabled = eligible;
        if (eligible) {
            watchedVideoIds = (Set) JsonUtils2.fromJsonWithType(KvPrefs.getString("watch_video_id", ""),
                    new TypeToken<Set<String>>() {}.getType());
            // 6 is Calendar.DAY_OF_YEAR
            operationDay = KvPrefs.getInt("operation_day", Calendar.getInstance().get(6));
        }
        // Ensures a non-null set afterwards: the field is still null when not eligible, or when
        // parsing the stored JSON returned null.
        if (watchedVideoIds == null) {
            watchedVideoIds = new HashSet<>();
        }
        AppMethodBeat.o(22249);
    }

    public static void recordWatchedVideo(String videoId) {
        AppMethodBeat.i(22220);
        if (enabled) {
            needsSync = true;
            int day = Calendar.getInstance().get(6);
            // On the same day, once five IDs are held further IDs are ignored and nothing is
            // written; otherwise the ID is added (a duplicate leaves the set unchanged) and the
            // set is saved. Example: with five IDs on day 40, a sixth on day 40 is dropped, while
            // a call on day 41 stores 41 and empties the set.
            if (operationDay == day) {
                if (watchedVideoIds.size() >= 5) {
                    AppMethodBeat.o(22220);
                    return;
                }
                watchedVideoIds.add(videoId);
            } else {
                operationDay = day;
                KvPrefs.putInt("operation_day", day);
                watchedVideoIds.clear();
            }
            KvPrefs.putString("watch_video_id", JsonUtils2.toJson(watchedVideoIds));
        }
        AppMethodBeat.o(22220);
    }

    /**
     * Clears the saved and in-memory ID set even when disabled. The flag changes below take effect
     * only while enabled.
     */
    public static void reset() {
        AppMethodBeat.i(22239);
        AppMethodBeat.i(22222);
        KvPrefs.remove("watch_video_id");
        watchedVideoIds.clear();
        AppMethodBeat.o(22222);
        setScoreDialogShown(false);
        if (enabled) {
            needsSync = true;
            readyToShow = false;
        }
        AppMethodBeat.o(22239);
    }

    public static void setScoreDialogShown(boolean shown) {
        if (enabled) {
            needsSync = true;
            scoreDialogShown = shown;
        }
    }

    public static void setNeedsSync(boolean sync) {
        if (enabled) {
            needsSync = sync;
        }
    }
}
