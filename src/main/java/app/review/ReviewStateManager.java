/*
 * Holds process-wide review prompt state in static fields, loaded once from preferences when the
 * class initializes. Prompting is enabled only when no five-star vote is stored and the stored
 * version is below the constant that FeedbackSuccessListener writes; only then are the watched
 * video ids and the operation day read. clearWatchHistory wipes the persisted and in-memory ids
 * and, while prompting is enabled, marks a rating as pending.
 */
package app.review;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.status.PrefsHelper;

import app.util4.JsonUtils;

import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class ReviewStateManager {
    public static String FIVE_STAR_KEY = "is_has_five_star_vote";
    public static String VERSION_KEY = "show_score_dialog_version";
    public static Set<String> watchedVideoIds = null;
    public static boolean enabled = false;
    public static boolean ratingPending;
    public static boolean scoreDialogPending;
    public static boolean scoreDialogShown;
    public static int operationDay = 0;

    static {
        boolean isEnabled;
        AppMethodBeat.i(32531);
        AppMethodBeat.i(32482);
        boolean hasFiveStarVote = PrefsHelper.getBoolean(FIVE_STAR_KEY, false);
        AppMethodBeat.o(32482);
        // Enabled only without a five-star vote and before a review for the current version
        if (!hasFiveStarVote) {
            AppMethodBeat.i(32489);
            // The result of this comparison is inverted below; for example, a missing version
            // (default 0) gives false here, so enabled ends up true.
            if (PrefsHelper.getInt(VERSION_KEY, 0) >= 20230112) {
                isEnabled = true;
            } else {
                isEnabled = false;
            }
            AppMethodBeat.o(32489);
            if (!isEnabled) {
                isEnabled = true;
            } else {
                isEnabled = false;
            }
        } else {
            isEnabled = false;
        }
        enabled = isEnabled;
        if (isEnabled) {
            watchedVideoIds = (Set) JsonUtils.fromJson(PrefsHelper.getString("watch_video_id", ""), new TypeToken<Set<String>>() {
            }.getType());
            // Calendar field 6 is DAY_OF_YEAR, so a missing saved day defaults to today's day of
            // the year.
            operationDay = PrefsHelper.getInt("operation_day", Calendar.getInstance().get(6));
        }
        // Guarantees a non-null set whether prompting is disabled or the stored JSON parses to
        // null, so clearWatchHistory can call clear() without a check.
        if (watchedVideoIds == null) {
            watchedVideoIds = new HashSet<>();
        }
        AppMethodBeat.o(32531);
    }

    public static void clearWatchHistory() {
        AppMethodBeat.i(32523);
        AppMethodBeat.i(32507);
        PrefsHelper.remove("watch_video_id");
        watchedVideoIds.clear();
        AppMethodBeat.o(32507);
        setScoreDialogShown(false);
        if (enabled) {
            ratingPending = true;
            scoreDialogPending = false;
        }
        AppMethodBeat.o(32523);
    }

    public static void setRatingPending(boolean pending) {
        if (enabled) {
            ratingPending = pending;
        }
    }

    public static void setScoreDialogShown(boolean shown) {
        if (enabled) {
            ratingPending = true;
            scoreDialogShown = shown;
        }
    }
}
