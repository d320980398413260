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

    /**
     * 0 maps to "login", 1 to "bind", and every other value to "known". The result becomes the
     * "type" parameter.
     */
    public final String getActionName(int i) {
        return i != 0 ? i != 1 ? "known" : "bind" : "login";
    }

    /**
     * The map from traceThenNewMap is passed as the second argument unchanged. Type, source and
     * position go into the map passed as the sixth argument.
     */
    public final void reportClickLoginPhone(int i, String str, String str2) {
        HashMap hashMap = TraceHelper.traceThenNewMap(42257, 24832, 24832);
        String actionName = getActionName(i);
        AppMethodBeat.i(25243);
        HashMap hashMap2 = new HashMap<>();
        hashMap2.put("type", actionName);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        hashMap2.put("source", str);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        boolean reportFlag = TraceHelper.putAndGetWrapper(hashMap2, "position", str2, 25243, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_login_phone", hashMap, null, null, null, hashMap2, null, null, false, false, true, reportFlag, false,
                false);
        reportEvent.instant = false;
        TraceHelper.endTraceAndSend(25261, reportEvent, 42257);
    }

    /**
     * Unlike the other reports here, this one uses ReportEvent.Builder, and withDefaults must run
     * before build.
     */
    public final void reportPhoneLoginResult(int i, String str, String str2, String str3, String str4) {
        AppMethodBeat.i(42264);
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "phone_login_result";
        builder.putCommonParam("type", getActionName(i));
        builder.putCommonParam("source", str);
        builder.putCommonParam("position", str2);
        builder.putCommonParam("result", str3);
        builder.putCommonParam("reason", str4);
        builder.withDefaults();
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(42264);
    }

    /**
     * 1 gives "google", 2 "facebook" and 4 "phone". A value of 3 or any unlisted code gives an
     * empty string, which is still sent as "type".
     */
    public static final String getPlatformName(int i) {
        return i != 1 ? i != 2 ? i != 4 ? "" : "phone" : "facebook" : "google";
    }

    /**
     * Sends the same "third_login_result" event as reportThirdLoginResult, but takes the platform
     * as a string instead of a code. Type and result are checked, and reason is not.
     */
    public static final void reportThirdLoginResultByType(String str, String str2, String str3) {
        AppMethodBeat.i(42272);
        Intrinsics.checkNotNullParameter(str, "type");
        Intrinsics.checkNotNullParameter(str2, "result");
        AppMethodBeat.i(24832);
        HashMap hashMap = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(25243);
        HashMap hashMap2 = new HashMap<>();
        hashMap2.put("type", str);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        hashMap2.put("result", str2);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        boolean reportFlag = TraceHelper.putAndGetWrapper(hashMap2, "reason", str3, 25243, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("third_login_result", hashMap, null, null, null, hashMap2, null, null, false, false, true, reportFlag, false,
                false);
        reportEvent.instant = false;
        TraceHelper.endTraceAndSend(25261, reportEvent, 42272);
    }

    public static final void reportThirdLoginResult(int i, String str, String str2) {
        AppMethodBeat.i(42276);
        Intrinsics.checkNotNullParameter(str, "result");
        AppMethodBeat.i(24832);
        HashMap hashMap = new HashMap<>();
        AppMethodBeat.o(24832);
        String platformName = getPlatformName(i);
        AppMethodBeat.i(25243);
        HashMap hashMap2 = new HashMap<>();
        hashMap2.put("type", platformName);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        hashMap2.put("result", str);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        boolean reportFlag = TraceHelper.putAndGetWrapper(hashMap2, "reason", str2, 25243, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("third_login_result", hashMap, null, null, null, hashMap2, null, null, false, false, true, reportFlag, false,
                false);
        reportEvent.instant = false;
        TraceHelper.endTraceAndSend(25261, reportEvent, 42276);
    }

    /**
     * The position is the only parameter. Unlike the other methods, reportFlag is read directly
     * from SensorsDataWrapper.
     */
    public static final void reportClickTerms(String str) {
        HashMap hashMap = TraceHelper.newTracedMapWithEntry(42300, str, "position", 24832, 24832, 24841, "position", str, 24841, 24848);
        boolean reportFlag = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_terms_window", hashMap, null, null, null, null, null, null, false, false, true, reportFlag, false,
                false);
        reportEvent.instant = false;
        TraceHelper.endTraceAndSend(25261, reportEvent, 42300);
    }

    /**
     * The first argument is the position and the second is the source, matching the order
     * TermsClickHandler passes them. article_publisher is added only for the "follow_button"
     * source.
     */
    public static final void reportClickLogin(String str, String str2, String str3, String str4) {
        AppMethodBeat.i(42283);
        HashMap hashMap = new HashMap<>();
        hashMap.put("source", str2);
        hashMap.put("position", str);
        hashMap.put("type", str3);
        if (Intrinsics.areEqual(str2, "follow_button")) {
            hashMap.put("article_publisher", str4);
        }
        HashMap hashMap2 = TraceHelper.newMapThenTrace(24832, 24832, 24838);
        if (!hashMap.isEmpty()) {
            hashMap2.putAll(hashMap);
        }
        boolean reportFlag = TraceHelper.traceAndGetWrapper(24838, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // This is the only report in this class that passes true as the thirteenth constructor
        // argument.
        ReportEvent reportEvent = new ReportEvent("click_login_my", hashMap2, null, null, null, null, null, null, false, false, true, reportFlag, true,
                false);
        reportEvent.instant = false;
        TraceHelper.endTraceAndSend(25261, reportEvent, 42283);
    }
}
