/*
 * Sends draft analytics events. Each method puts its string parameters into a HashMap, reads the
 * report-enabled switch from the SensorsDataWrapper singleton, builds a ReportEvent under a fixed
 * event name, clears extraFlag, and hands the event to TraceHelper.invokeCAndEnd. Across the four
 * methods, the ReportEvent constructor arguments differ only in the event name, the map and the
 * enabled switch.
 */
package app.video.draft;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class DraftReporter {
    public static final int NONE;

    static {
        NONE = 0;
        AppMethodBeat.i(33987);
        AppMethodBeat.o(33987);
    }

    /**
     * Reports "draft_save" with four parameters; videoNum is sent as decimal text, so 3 becomes
     * "3".
     */
    public static final void saveDraft(String saveType, String videoType,
                                       String videoResult, int videoNum) {
        AppMethodBeat.i(33967);
        AppMethodBeat.i(24832);
        HashMap map = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        map.put("save_type", saveType);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        map.put("video_type", videoType);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        map.put("video_result", videoResult);
        AppMethodBeat.o(24841);
        String videoNumText = String.valueOf(videoNum);
        AppMethodBeat.i(24841);
        map.put("video_num", videoNumText);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        // The switch is read again on every call, so a change to it applies from the next event
        // onward.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(
                "draft_save", map, null, null, null,
                null, null, null, false, false,
                true, reportEnabled, false, false);
        // extraFlag is set after construction, because it is not one of the constructor arguments.
        event.extraFlag = false;
        TraceHelper.invokeCAndEnd(25261, event, 33967);
    }

    /**
     * No null checks are made here, so a null videoNum or position goes into the map as a null
     * value, which HashMap allows.
     */
    public static final void clickDraftPage(String videoNum, String position) {
        AppMethodBeat.i(33972);
        AppMethodBeat.i(24832);
        HashMap parms = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        parms.put("video_num", videoNum);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        parms.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(
                "click_draft_page", parms, null, null, null,
                null, null, null, false, false,
                true, reportEnabled, false, false);
        event.extraFlag = false;
        TraceHelper.invokeCAndEnd(25261, event, 33972);
    }

    public static final void impDraftWindow(String channel) {
        // Unlike the other methods, this one builds its parameter map through a TraceHelper helper
        // and does not fill the map itself.
        HashMap parms = TraceHelper.newHashMapWithEntry(33979, channel, "channel", 24832, 24832, 24841, "channel", channel, 24841, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(
                "imp_draft_window", parms, null, null, null,
                null, null, null, false, false,
                true, reportEnabled, false, false);
        event.extraFlag = false;
        TraceHelper.invokeCAndEnd(25261, event, 33979);
    }

    public static final void clickDraftWindow(String channel, String position) {
        AppMethodBeat.i(33983);
        // Unlike clickDraftPage, a null channel or position throws here; DraftDismissHandler
        // passes "feed_window" together with "confirm" or "cancel".
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(position, "position");
        AppMethodBeat.i(24832);
        HashMap parms = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        parms.put("channel", channel);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        parms.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Event name "click_draft_window", carrying the channel and position parameters.
        ReportEvent event = new ReportEvent(
                "click_draft_window", parms, null, null, null,
                null, null, null, false, false,
                true, reportEnabled, false, false);
        event.extraFlag = false;
        TraceHelper.invokeCAndEnd(25261, event, 33983);
    }
}
