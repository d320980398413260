/*
 * Sends analytics events for the music editor: searches, clicks in the volume, audio and search
 * windows, search results, shown music rows and the final volume status. Each method puts its
 * arguments into a parameter map as strings and reads reportEnabled from SensorsDataWrapper. It
 * then builds a ReportEvent named after the action, with instant set to false, and hands it to
 * TraceHelper.sendEvent. statusVolume instead calls dispatch on the event. No method returns a
 * value or checks its arguments.
 */
package app.music.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Map;

public final class MusicReport {
    /**
     * Always 0; assigned once in the static block.
     */
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        AppMethodBeat.i(34641);
        AppMethodBeat.o(34641);
    }

    /**
     * The history number is sent as its decimal string under "history"; for example, 3 becomes
     * "3".
     */
    public static final void impAudioSearch(int history) {
        Map params = TraceHelper.newHashMapTwo(34605, 24832, 24832);
        String valueOf = String.valueOf(history);
        AppMethodBeat.i(24841);
        params.put("history", valueOf);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        // The flag is read on every call and passed into the event, so a change in
        // SensorsDataWrapper applies to the next report.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_audio_search", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.sendEvent(25261, reportEvent, 34605);
    }

    /**
     * clickVolumeWindow, clickAudioWindow and clickMusicSearch differ only in the event name; each
     * puts the position argument into the map that TraceHelper builds.
     */
    public static final void clickVolumeWindow(String position) {
        HashMap params = TraceHelper.newHashMapWithEntry(34629, position, "position", 24832, 24832, 24841, "position", position, 24841, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_volume_window", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.sendEvent(25261, reportEvent, 34629);
    }

    public static final void clickAudioWindow(String position) {
        HashMap params = TraceHelper.newHashMapWithEntry(34620, position, "position", 24832, 24832, 24841, "position", position, 24841, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_audio_window", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.sendEvent(25261, reportEvent, 34620);
    }

    public static final void clickMusicSearch(String position) {
        HashMap params = TraceHelper.newHashMapWithEntry(34601, position, "position", 24832, 24832, 24841, "position", position, 24841, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_music_search", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.sendEvent(25261, reportEvent, 34601);
    }

    /**
     * One search result report: the keyword, how many items it found (0 included) and the source.
     */
    public static final void reportSearchResult(String key, int count, String source) {
        // Null arguments are stored as null values, since HashMap accepts them. The count is sent
        // as its decimal string; for example, 12 becomes "12".
        Map params = new HashMap();
        params.put("key", key);
        params.put("count", String.valueOf(count));
        params.put("source", source);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        ReportEvent reportEvent = new ReportEvent("music_search_result", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.sendEvent(25261, reportEvent, 34601);
    }
    /**
     * One music row shown: where the file is (local/cloud), its key, the page source, the channel,
     * whether it is marked new ("new"/"none") and whether it has lyrics ("lyric"/"none").
     */
    public static final void impMusic(String resource, String musicKey, String source, String channel, String isNew, String lyric) {
        // Every argument is sent unchanged under its key, so callers pass the literal values such
        // as "lyric" or "none".
        Map params = new HashMap();
        params.put("resource", resource);
        params.put("music_key", musicKey);
        params.put("source", source);
        params.put("channel", channel);
        params.put("new", isNew);
        params.put("lyric", lyric);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        ReportEvent reportEvent = new ReportEvent("imp_music", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.sendEvent(25261, reportEvent, 34601);
    }

    /**
     * The final volume status when the volume dialog closes, as "original,music" progress, e.g.
     * "100,35".
     */
    public static final void statusVolume(String status) {
        HashMap<String, String> params = new HashMap<>();
        // The status string is sent exactly as given; callers build the "original,music" form.
        params.put("status", status);
        ReportEvent reportEvent = new ReportEvent("volume_status", params, null, null, null, null, null, null, false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false);
        reportEvent.instant = false;
        reportEvent.dispatch();
    }
}
