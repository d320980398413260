/*
 * Sends analytics events for the settings area, each one a ReportEvent whose parameter map
 * TraceHelper.newHashMapWithEntry builds from the given label and the key "position". trackClick
 * is static and is what SettingsFragment calls for every entry. trackContactClick and
 * trackPrivacyClick are reached through INSTANCE and differ from it only in event name. Each
 * method reads SensorsDataWrapper's reportEnabled at call time and sets instant to false before
 * handing the event to TraceHelper.
 */
package app.settings.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;

public final class SettingsTracker {
    /**
     * Single shared instance created in the static initializer; the non-static methods are called
     * through it.
     */
    public static final SettingsTracker INSTANCE;

    static {
        AppMethodBeat.i(30395);
        INSTANCE = new SettingsTracker();
        AppMethodBeat.o(30395);
    }

    /**
     * Turns a switch state into label text, so true gives "on" and false gives "off".
     */
    public final String toOnOff(boolean z) {
        return z ? "on" : "off";
    }

    public static final void trackClick(String str) {
        HashMap newHashMapWithEntry = TraceHelper.newHashMapWithEntry(30362, str, "position", 24832, 24832, 24841, "position", str, 24841, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_settings", newHashMapWithEntry, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.invokeCAndEnd(25261, reportEvent, 30362);
    }

    public final void trackContactClick(String str) {
        HashMap newHashMapWithEntry = TraceHelper.newHashMapWithEntry(30384, str, "position", 24832, 24832, 24841, "position", str, 24841, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_contact_setting", newHashMapWithEntry, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.invokeCAndEnd(25261, reportEvent, 30384);
    }

    public final void trackPrivacyClick(String str) {
        HashMap newHashMapWithEntry = TraceHelper.newHashMapWithEntry(30378, str, "position", 24832, 24832, 24841, "position", str, 24841, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_privacy_page", newHashMapWithEntry, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.invokeCAndEnd(25261, reportEvent, 30378);
    }
}
