/*
 * Builds and sends analytics events for the account and profile screens. Most methods put string
 * fields into a HashMap, read reportEnabled from the SensorsDataWrapper instance (directly or
 * through TraceHelper.getUInstance), wrap both in a ReportEvent, clear its instant flag and pass
 * it to TraceHelper.invokeCAndEnd. The two GAID methods instead go through ReportEvent.Builder
 * with only Sensors enabled and dispatch directly. AppMethodBeat i/o calls bracket most methods
 * and their map steps under fixed ids. The class has no field but INSTANCE, so calls share no
 * state; clickMyAnalysis and refreshProfile are instance methods reached through INSTANCE.
 */
package app.account.profile;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util.AvatarUtil;
import app.util.StringDateUtilsKt;
import app.util.UserUtils;
import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class ProfileTracker {

    /**
     * Single shared instance, created in the static block below; the instance methods are called
     * through it, as LimitedRefreshTask does.
     */
    public static final ProfileTracker INSTANCE;
    static {
        AppMethodBeat.i(45960);
        INSTANCE = new ProfileTracker();
        AppMethodBeat.o(45960);
    }

    /**
     * 个人主页埋点
     */
    public static final void clickEditProfile(String position) {
        // Sends click_edit_profile with position under the key "position";
        // TraceHelper.createParamMap receives the same tracing ids that clickUnbindWindow opens
        // and closes by hand, and position is not checked for null.
        HashMap params = TraceHelper.createParamMap(45902, position, "position", 24832, 24832, 24841, "position",
                position, 24841, 24848);
        // reportEnabled is read on every call, so each event carries the wrapper's current flag.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Across this class's constructor calls only the name, the params map, the sixth argument
        // (impMy's extraParams) and the twelfth (reportEnabled) change; the others are always
        // null, then false, false, true, false, false from the ninth onward.
        ReportEvent event = new ReportEvent(
                "click_edit_profile",
                params,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false, 
                true, 
                reportEnabled,
                false,
                false);
        // Every constructor-built event here has instant cleared before TraceHelper.invokeCAndEnd
        // takes it; the Builder-based GAID events leave it alone.
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 45902);
    }

    /**
     * Identical to clickEditProfile apart from the event name click_edit_profile_ins.
     */
    public static final void clickEditProfileIns(String position) {
        HashMap params = TraceHelper.createParamMap(45917, position, "position", 24832, 24832, 24841, "position",
                position, 24841, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(
                "click_edit_profile_ins",
                params,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false, 
                true, 
                reportEnabled,
                false,
                false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 45917);
    }

    public static final void clickUnbindWindow(
            String position,
            String source
    ) {
        // Both arguments are checked first, so a null position or source throws before any map or
        // event exists.
        AppMethodBeat.i(45912);
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(source, "source");
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();

        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        // The keys are position and source, each put inside its own tracing span.
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(
                "click_unbind_window",
                params,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false, 
                true, 
                reportEnabled,
                false,
                false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 45912);
    }

    /**
     * Impression of the unbind window carrying only source; unlike clickUnbindWindow, source is
     * not null-checked.
     */
    public static final void impUnbindWindow(String source) {
        HashMap params = TraceHelper.createParamMap(45907, source, "source", 24832, 24832, 24841, "source",
                source, 24841, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(
                "imp_unbind_window",
                params,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false, 
                true, 
                reportEnabled,
                false,
                false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 45907);
    }

    /**
     * Built the same way as clickEditProfile, with position as the only field.
     */
    public static final void clickWidgetWindow(String position) {
        HashMap params = TraceHelper.createParamMap(45932, position, "position", 24832, 24832, 24841, "position",
                position, 24841, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(
                "click_widget_window",
                params,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false, 
                true, 
                reportEnabled,
                false,
                false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 45932);
    }

    /**
     * Bit 1 of mask is never read; a null function is passed on and makes clickMy's not-null check
     * throw.
     */
    public static void clickMyWithDefaults(
            String function,
            String topicWidgetUrl,
            String topicLink,
            Integer userRank,
            int mask) {
        // Bit 2 gives topicWidgetUrl "", bit 4 gives topicLink "" and bit 8 gives userRank 0;
        // function is always passed through. For example, mask 6 passes "", "" and the given userRank.
        AppMethodBeat.i(45881);
        // Each passed value is used unless its mask bit selects the default
        clickMy(function, (mask & 2) != 0 ? "" : topicWidgetUrl, (mask & 4) != 0 ? "" : topicLink,
                (mask & 8) != 0 ? Integer.valueOf(0) : userRank);
        AppMethodBeat.o(45881);
    }

    public static final void clickMy(
            String function,
            String topicWidgetUrl,
            String topicLink,
            Integer userRank
    ) {
        AppMethodBeat.i(45876);
        // Only function is checked; the widget arguments may be null and go straight to
        // AvatarUtil.resolveTag.
        Intrinsics.checkNotNullParameter(function, "function");
        Map<String, String> widgetMap = new HashMap();
        // Only the "portrait_widget" function adds a widget entry; for any other function
        // widgetMap stays empty and the event has no widget key.
        if (TextUtils.equals("portrait_widget", function)) {
            widgetMap.put("widget", AvatarUtil.resolveTag(topicWidgetUrl, topicLink, userRank));
        }
        
        AppMethodBeat.i(24832);
        Map params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("function", function);
        AppMethodBeat.o(24841);
        AccountManager2 accountManager = AccountManager2.Holder.INSTANCE;
        // The manager is checked non-null before its level is read, so a missing instance throws
        // here instead of sending without a level.
        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
        // level is the current account's level from AccountManager2, turned into a string by
        // integerToString.
        String level = StringDateUtilsKt.integerToString(accountManager.getLevel());
        AppMethodBeat.i(24841);
        params.put("level", level);
        AppMethodBeat.o(24841);

        AppMethodBeat.i(24838);
        // The widget entry is merged last, after function and level.
        if (!widgetMap.isEmpty()) {
            params.putAll(widgetMap);
        }

        // reportEnabled is read through TraceHelper.getUInstance here rather than from
        // SensorsDataWrapper directly.
        boolean reportEnabled = TraceHelper.getUInstance(24838, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(
                "click_my",
                params,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false, 
                true, 
                reportEnabled,
                false,
                false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 45876);
    }

    /**
     * Bits 8, 16 and 32 default topicWidgetUrl, topicLink and userRank to "", "" and 0; the first
     * three arguments always pass through. Mask 24 sends "", "" and the given userRank; mask 0
     * sends everything unchanged.
     */
    public static void clickPersonalPageWithDefaults(
            String position,
            String contentPublisher,
            String source,
            String topicWidgetUrl,
            String topicLink,
            Integer userRank,
            int mask) {
        AppMethodBeat.i(45892);
        // Each passed widget value is used unless its mask bit selects the default
        clickPersonalPage(position, contentPublisher, source, (mask & 8) != 0 ? "" : topicWidgetUrl,
                (mask & 16) != 0 ? "" : topicLink, (mask & 32) != 0 ? Integer.valueOf(0) : userRank);
        AppMethodBeat.o(45892);
    }

    public static final void clickPersonalPage(
            String position,
            String publisher,
            String source,
            String topicWidgetUrl,
            String topicLink,
            Integer userRank
    ) {
        AppMethodBeat.i(45886);
        // Only position is checked; source and publisher may be null and are then stored as null
        // values in the map.
        Intrinsics.checkNotNullParameter(position, "position");
        Map<String, String> widgetMap = new HashMap();
        // Here position, not a function name, decides whether the widget tag is added.
        if (TextUtils.equals("portrait_widget", position)) {
            widgetMap.put("widget", AvatarUtil.resolveTag(topicWidgetUrl, topicLink, userRank));
        }
        

        AppMethodBeat.i(24832);
        Map params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        // The publisher argument is sent under the key article_publisher.
        params.put("article_publisher", publisher);
        AppMethodBeat.o(24841);

        AppMethodBeat.i(24838);
        if (!widgetMap.isEmpty()) {
            params.putAll(widgetMap);
        }

        boolean reportEnabled = TraceHelper.getUInstance(24838, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(
                "click_personal_page",
                params,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false, 
                true, 
                reportEnabled,
                false,
                false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 45886);
    }

    public static final void clickRecommendedListFollow(
            String from,
            String publisher,
            String position,
            String type
    ) {
        // No argument is null-checked; from, position, publisher and type go in under
        // triggered_by, position, article_publisher and type.
        AppMethodBeat.i(45923);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();

        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        // triggered_by is also the key reportRecommendedListShow uses for its from argument.
        params.put("triggered_by", from);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("article_publisher", publisher);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("type", type);
        boolean reportEnabled = TraceHelper.getUInstance(24841, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(
                "click_RecommendedList_Follow",
                params,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false, 
                true, 
                reportEnabled,
                false,
                false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 45923);
    }

    public static final void reportGaidFetchResult(
            boolean isSuccess,
            String gaid,
            long costTime,
            String error
    ) {
        // Built through ReportEvent.Builder instead of the constructor: isSuccess becomes "true"
        // or "false", costTime goes in as a long, and only enableSensors is called before
        // build().dispatch().
        AppMethodBeat.i(45941);
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "gaid_fetch_result";
        builder.putSensorsParam("is_success", String.valueOf(isSuccess));
        builder.putSensorsParam("gaid", gaid);
        builder.putSensorsParam("cost_time", costTime);
        builder.putSensorsParam("error", error);
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(45941);
    }

    public static final void impMy(String source) {
        AppMethodBeat.i(45928);
        AccountManager2 accountManager = AccountManager2.Holder.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
        // account may be null; every field below then takes a fallback instead of throwing.
        AccountInfo accountInfo = accountManager.account;
        String creatorBadge = "";
        // Without an account, widget is ""; otherwise it is resolved from the account's widget
        // URL, link and rank.
        String widget = accountInfo != null ? AvatarUtil.resolveTag(
                accountInfo.topicWidgetUrl,
                accountInfo.topicLink,
                Integer.valueOf(accountInfo.userRank)
        ) : "";
        boolean isLogin = accountInfo != null;
        AppMethodBeat.i(24832);
        Map params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("widget", widget);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("source", source);
        AppMethodBeat.o(24841);
        int identity;
        if (accountInfo != null) {
            identity = accountInfo.identity;
        } else {
            identity = 0;
        }
        boolean isNewUser = UserUtils.isNewUser;
        AppMethodBeat.i(44680);
        // Bit 8 wins over bit 32: identity 40 (8 + 32) gives verified_badge, 32 alone gives
        // original_badge, and 0, as for a missing account, leaves the badge empty.
        if ((identity & 8) == 8) {
            creatorBadge = "verified_badge";
        } else if ((identity & 0x20) == 32) {
            creatorBadge = "original_badge";
        }
        AppMethodBeat.o(44680);
        AppMethodBeat.i(24841);
        // creator_badge is always present, empty when neither bit is set.
        params.put("creator_badge", creatorBadge);
        AppMethodBeat.o(24841);
        // alteno_status is true whenever an account object exists. It goes into extraParams, the
        // sixth constructor argument, not into params.
        Boolean altenoStatus = isLogin;
        AppMethodBeat.i(25243);
        Map extraParams = new HashMap();
        extraParams.put("alteno_status", altenoStatus);
        AppMethodBeat.o(25243);
        // With no account a null Integer is passed, so the level string is whatever
        // integerToString makes of null.
        String level = StringDateUtilsKt.integerToString(accountInfo != null ? Integer.valueOf(accountInfo.level) : null);
        AppMethodBeat.i(24841);
        params.put("level", level);
        AppMethodBeat.o(24841);

        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(
                "imp_my",
                params,
                null,
                null,
                null,
                extraParams,
                null,
                null,
                false,
                false, 
                true, 
                reportEnabled,
                false,
                false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 45928);
    }

    public final void clickMyAnalysis(
            boolean datype,
            String position
    ) {
        AppMethodBeat.i(45949);
        Intrinsics.checkNotNullParameter(position, "position");
        AppMethodBeat.i(24832);
        HashMap startTracker = new HashMap<>();
        AppMethodBeat.o(24832);
        // datype is sent under if_monthly as "1" when true and "0" when false, alongside position.
        TraceHelper.putTwoEntries(24841, startTracker, "if_monthly", datype ? "1" : "0", 24841, 24841, 
                "position", position
        );

        boolean reportEnabled = TraceHelper.getUInstance(24841, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(
                "click_my_analysis",
                startTracker,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false, 
                true, 
                reportEnabled,
                false,
                false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 45949);
    }

    public final void refreshProfile(
            String user_Id,
            boolean isSuccess,
            String reason
    ) {
        AppMethodBeat.i(45955);
        Intrinsics.checkNotNullParameter(user_Id, "userId");
        AppMethodBeat.i(24832);
        Map params = new HashMap<>();

        AppMethodBeat.o(24832);
        AccountManager2 accountManager = AccountManager2.Holder.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
        // The event name depends on whose profile it is: an id equal to the logged-in user's gives
        // refresh_my, any other gives refresh_personal. LimitedRefreshTask's call sends result
        // "false" and fail_reason "limit" under whichever name its userId selects.
        String eventName = Intrinsics.areEqual(user_Id, accountManager.getUserId()) ? "refresh_my" : "refresh_personal";
        // result is "true" or "false" from String.valueOf.
        String result = String.valueOf(isSuccess);
        AppMethodBeat.i(24841);
        params.put("result", result);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        // reason is stored as given, null included, even when isSuccess is true.
        params.put("fail_reason", reason);
        AppMethodBeat.o(24841);

        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent(
                eventName,
                params,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false, 
                true, 
                reportEnabled,
                false,
                false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 45955);
    }

    /** A GAID fetch began (the start counterpart of reportGaidFetchResult; Sensors channel only). */
    public static final void reportGaidFetchStart() {
        // Only the event name is set; no params are attached.
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "gaid_fetch_start";
        builder.enableSensors();
        builder.build().dispatch();
    }

    /** imp_RecommendedList: the recommended-user list was shown; from is what opened it. */
    public static final void reportRecommendedListShow(String from) {
        // from may be null and is stored as given.
        HashMap params = new HashMap<>();
        params.put("triggered_by", from);
        boolean reportEnabled = TraceHelper.getUInstance(24841, 24848).reportEnabled;
        ReportEvent event = new ReportEvent("imp_RecommendedList", params, null, null, null, null, null, null,
                false, false, true, reportEnabled, false, false);
        event.instant = false;
        TraceHelper.invokeCAndEnd(25261, event, 45924);
    }
}
