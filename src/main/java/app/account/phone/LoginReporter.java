/*
 * Builds and sends analytics events for login, binding, third-party login and terms clicks. Most
 * methods put their string parameters into the sixth ReportEvent argument and leave the first map
 * empty. reportClickTerms and reportClickLogin instead fill the first map. Events are sent through
 * TraceHelper.endTraceAndSend with instant set to false, except reportPhoneLoginResult, which goes
 * through a builder.
 */
package app.account.phone;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LoginReporter {
    public static final LoginReporter INSTANCE;

    static {
        AppMethodBeat.i(42310);
        INSTANCE = new LoginReporter();
        AppMethodBeat.o(42310);
    }

    public final String getActionName(int actionType) {
        // Maps 0 to "login", 1 to "bind", and any other value to "known"; for example 7 reports
        // "known".
        return actionType != 0 ? actionType != 1 ? "known" : "bind" : "login";
    }

    /**
     * The map from traceThenNewMap stays empty. Type, source and position all go into the second
     * map, and null source or position values are stored as they are.
     */
    public final void reportClickLoginPhone(int actionType, String source, String position) {
        HashMap hashMap = TraceHelper.traceThenNewMap(42257, 24832, 24832);
        String actionName = getActionName(actionType);
        AppMethodBeat.i(25243);
        HashMap hashMap2 = new HashMap<>();
        hashMap2.put("type", actionName);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        hashMap2.put("source", source);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        // putAndGetWrapper stores "position" into hashMap2, and the reportEnabled value of the
        // wrapper it returns is passed into the event.
        boolean reportFlag = TraceHelper.putAndGetWrapper(hashMap2, "position", position, 25243, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_login_phone", hashMap, null, null, null, hashMap2, null, null, false, false, true, reportFlag, false,
                false);
        // The event is queued, not sent at once, matching the other constructor-built reports
        // here.
        reportEvent.instant = false;
        TraceHelper.endTraceAndSend(25261, reportEvent, 42257);
    }

    /**
     * Unlike the other reports here, this one uses ReportEvent.Builder, and withDefaults must run
     * before build.
     */
    public final void reportPhoneLoginResult(int actionType, String source, String position, String result, String reason) {
        AppMethodBeat.i(42264);
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "phone_login_result";
        builder.putCommonParam("type", getActionName(actionType));
        builder.putCommonParam("source", source);
        builder.putCommonParam("position", position);
        builder.putCommonParam("result", result);
        builder.putCommonParam("reason", reason);
        builder.withDefaults();
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(42264);
    }

    public static final String getPlatformName(int platform) {
        // Maps 1, 2 and 4 to platform names; any other code, such as 3 or 0, gives an empty
        // string.
        return platform != 1 ? platform != 2 ? platform != 4 ? "" : "phone" : "facebook" : "google";
    }

    /**
     * Throws if type or result is null. Reason may be null and is stored as given.
     */
    public static final void reportThirdLoginResultByType(String type, String result, String reason) {
        AppMethodBeat.i(42272);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(result, "result");
        AppMethodBeat.i(24832);
        HashMap hashMap = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(25243);
        HashMap hashMap2 = new HashMap<>();
        hashMap2.put("type", type);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        hashMap2.put("result", result);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        boolean reportFlag = TraceHelper.putAndGetWrapper(hashMap2, "reason", reason, 25243, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("third_login_result", hashMap, null, null, null, hashMap2, null, null, false, false, true, reportFlag, false,
                false);
        reportEvent.instant = false;
        TraceHelper.endTraceAndSend(25261, reportEvent, 42272);
    }

    /**
     * Sends the same "third_login_result" event as reportThirdLoginResultByType, but derives type
     * from a platform code. An unmapped code therefore reports an empty type.
     */
    public static final void reportThirdLoginResult(int platform, String result, String reason) {
        AppMethodBeat.i(42276);
        Intrinsics.checkNotNullParameter(result, "result");
        AppMethodBeat.i(24832);
        HashMap hashMap = new HashMap<>();
        AppMethodBeat.o(24832);
        String platformName = getPlatformName(platform);
        AppMethodBeat.i(25243);
        HashMap hashMap2 = new HashMap<>();
        hashMap2.put("type", platformName);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        hashMap2.put("result", result);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        boolean reportFlag = TraceHelper.putAndGetWrapper(hashMap2, "reason", reason, 25243, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("third_login_result", hashMap, null, null, null, hashMap2, null, null, false, false, true, reportFlag, false,
                false);
        reportEvent.instant = false;
        TraceHelper.endTraceAndSend(25261, reportEvent, 42276);
    }

    public static final void reportClickTerms(String position) {
        // Returns a map already holding "position" mapped to position; the second-map slot of the
        // event is left null.
        HashMap hashMap = TraceHelper.newTracedMapWithEntry(42300, position, "position", 24832, 24832, 24841, "position", position, 24841, 24848);
        boolean reportFlag = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_terms_window", hashMap, null, null, null, null, null, null, false, false, true, reportFlag, false,
                false);
        reportEvent.instant = false;
        TraceHelper.endTraceAndSend(25261, reportEvent, 42300);
    }

    /**
     * Example: source "follow_button" with publisher "x" yields source, position, type and
     * article_publisher. Any other source yields only the first three keys.
     */
    public static final void reportClickLogin(String position, String source, String type, String publisher) {
        AppMethodBeat.i(42283);
        HashMap hashMap = new HashMap<>();
        hashMap.put("source", source);
        hashMap.put("position", position);
        hashMap.put("type", type);
        // areEqual compares null-safely, so a null source simply skips the publisher entry.
        if (Intrinsics.areEqual(source, "follow_button")) {
            hashMap.put("article_publisher", publisher);
        }
        // The entries are copied into a map obtained from TraceHelper, and that copy is the one
        // the event carries.
        HashMap hashMap2 = TraceHelper.newMapThenTrace(24832, 24832, 24838);
        if (!hashMap.isEmpty()) {
            hashMap2.putAll(hashMap);
        }
        boolean reportFlag = TraceHelper.traceAndGetWrapper(24838, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Unlike the other constructor calls here, the flag right after reportFlag is true.
        ReportEvent reportEvent = new ReportEvent("click_login_my", hashMap2, null, null, null, null, null, null, false, false, true, reportFlag, true,
                false);
        reportEvent.instant = false;
        TraceHelper.endTraceAndSend(25261, reportEvent, 42283);
    }
}
