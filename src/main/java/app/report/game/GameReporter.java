/*
 * Builds and sends analytics events for the game page: card clicks, card impressions, play
 * durations and whole-page impressions. Each method puts its values into a string property map and
 * wraps it in a non-instant ReportEvent. Sending is gated by the Sensors wrapper's reportEnabled
 * flag. Click and impression events go through TraceHelper with fixed numeric ids, while the
 * duration and page events are dispatched directly. Null game names are sent as empty strings.
 */
package app.report.game;

import app.game.util.GamePrefs;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Map;

public final class GameReporter {

    /**
     * Single shared instance; the class holds no state of its own.
     */
    public static final GameReporter INSTANCE = new GameReporter();
    /** The same instance, under the name the game lists use. */
    public static final GameReporter instance = INSTANCE;

    /**
     * Maps a card type to its report label. Type 2 and any unlisted value give an empty string.
     */
    public final String cardName(int type) {
        switch (type) {
            case 0:
                return "recent_play";
            case 1:
                return "normal";
            case 3:
                return "mini";
        }
        return "";
    }

    public final void reportClick(int type, int position, String gameName) {
        Map<String, String> props = new HashMap<>();
        props.put("position", String.valueOf(position));
        props.put("card", cardName(type));
        props.put("game_name", gameName != null ? gameName : "");
        // The flag is read at call time, so a caller must clear it only after this call for the
        // first click to report "1".
        props.put("first_click", GamePrefs.INSTANCE.isFirstClickGame() ? "1" : "0");
        ReportEvent event = new ReportEvent("click_game_page", props, null, null, null, null, null, null, false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false);
        event.instant = false;
        // Both calls use the same first id; the second id is what tells a click apart from an
        // impression.
        TraceHelper.submitEvent(25261, event, 41111);
    }

    /**
     * Same properties as a click, but with no first_click field.
     */
    public final void reportExposure(int type, int position, String gameName) {
        Map<String, String> props = new HashMap<>();
        props.put("position", String.valueOf(position));
        props.put("card", cardName(type));
        props.put("game_name", gameName != null ? gameName : "");
        ReportEvent event = new ReportEvent("imp_game_page", props, null, null, null, null, null, null, false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false);
        event.instant = false;
        TraceHelper.submitEvent(25261, event, 41106);
    }

    /**
     * One finished game session: how long the game took to load and how long it was played, both
     * in milliseconds.
     */
    public final void reportGameDuration(String gameName, long loadingDuration, long gameDuration) {
        Map<String, String> props = new HashMap<>();
        props.put("game_name", gameName != null ? gameName : "");
        props.put("loading_duration", String.valueOf(loadingDuration));
        props.put("play_duration", String.valueOf(gameDuration));
        ReportEvent event = new ReportEvent("game_play_duration", props, null, null, null, null, null, null, false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false);
        event.instant = false;
        // Unlike click and impression events, this one is sent directly rather than through
        // TraceHelper.
        event.dispatch();
    }

    /**
     * Game page impression: whether the recent-play, normal-game and mini-game sections are shown,
     * sent as Sensors properties.
     */
    public static void reportTotalPageImpression(boolean showRecent, boolean showNormal, boolean showMini) {
        // The string map stays empty; the three section flags go in the separate Sensors map as
        // booleans, not strings.
        Map<String, String> props = new HashMap<>();
        Map<String, Object> sensorsProps = new HashMap<>();
        sensorsProps.put("show_recent", showRecent);
        sensorsProps.put("show_normal", showNormal);
        sensorsProps.put("show_mini", showMini);
        ReportEvent event = new ReportEvent("imp_game_totalpage", props, null, null, null, sensorsProps, null, null, false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false);
        event.instant = false;
        event.dispatch();
    }
}
