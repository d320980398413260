package app.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class StatsReporter {
    public static final StatsReporter INSTANCE;

    static {
        AppMethodBeat.i(43183);
        INSTANCE = new StatsReporter();
        AppMethodBeat.o(43183);
    }

    public static void reportCreatorClick$default(StatsReporter statsReporter, int i2, int i3, String str, String str2, String str3, int i4, String str4, int i5) {
        AppMethodBeat.i(43134);
        statsReporter.trackCreatorClick(i2, i3, str, str2, str3, (i5 & 32) != 0 ? 0 : i4, (i5 & 64) != 0 ? "" : str4);
        AppMethodBeat.o(43134);
    }

    public static void reportFollowClick$default(StatsReporter statsReporter, String str, int i2, boolean z, boolean z2, String str2, String str3, int i3, int i4) {
        AppMethodBeat.i(43145);
        if ((i4 & 64) != 0) {
            i3 = 0;
        }
        statsReporter.trackFollowClick(str, i2, z, z2, str2, str3, i3);
        AppMethodBeat.o(43145);
    }

    public static void reportFriendClick$default(StatsReporter statsReporter, String str, String str2, String str3, int i2, String str4, int i3) {
        AppMethodBeat.i(43162);
        if ((i3 & 4) != 0) {
            str3 = "";
        }
        if ((i3 & 8) != 0) {
            i2 = 0;
        }
        str4 = (i3 & 16) == 0 ? str4 : "";
        statsReporter.trackFriendClick(str, str2, str3, i2, str4);
        AppMethodBeat.o(43162);
    }

    public static void reportFriendWinImp$default(StatsReporter statsReporter, String str, String str2, int i2) {
        AppMethodBeat.i(43168);
        str2 = (i2 & 2) != 0 ? "" : str2;
        statsReporter.trackFriendWinImp(str, str2);
        AppMethodBeat.o(43168);
    }

    public final String getFollowStatus() {
        AppMethodBeat.i(43137);
        AccountManager2 instance = AccountManager2.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "AccountManager2.getInstance()");
        if (!instance.isLoggedIn()) {
            AppMethodBeat.o(43137);
            return "no_login";
        }
        Intrinsics.checkNotNullExpressionValue(instance, "AccountManager2.getInstance()");
        AccountInfo account = instance.account;
        if (account != null) {
            String str = account.followCount > 0 ? "no_content" : "no_follow";
            AppMethodBeat.o(43137);
            return str;
        }
        AppMethodBeat.o(43137);
        return "no_follow";
    }

    public final void trackCreatorClick(int i2, int i3, String str, String str2, String str3, int i4, String str4) {
        AppMethodBeat.i(43129);
        Intrinsics.checkNotNullParameter(str, "feature");
        Intrinsics.checkNotNullParameter(str3, "condition");
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "click_creators_list";
        builder.putCommonParam("position", String.valueOf(i2 + 1));
        builder.putCommonParam("follow", i3 == 1 ? "yes" : "no");
        builder.putCommonParam("feature", str);
        builder.putCommonParam("article_publisher", str2);
        builder.putCommonParam("condition", str3);
        builder.putCommonParam("type", i4 > 0 ? "friend" : "creators");
        builder.putCommonParam("source", str4);
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(43129);
    }

    public final void trackFollowClickFull(String str, int i2, boolean z, boolean z2, String str2, String str3, String str4, int i3) {
        AppMethodBeat.i(43150);
        Intrinsics.checkNotNullParameter(str, "source");
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "click_follow_btn";
        builder.putCommonParam("source", str);
        builder.putCommonParam("status", i2 == 1 ? "yes" : "no");
        builder.putCommonParam("login", z ? "yes" : "no");
        builder.putCommonParam("request", z2 ? "true" : "false");
        builder.putCommonParam("article_publisher", str2 != null ? str2 : "");
        builder.putCommonParam("article_publisher_id", str3 != null ? str3 : "");
        builder.putCommonParam("rec_queue_name", str4);
        builder.putCommonParam("friend_type", String.valueOf(i3));
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(43150);
    }

    public final void trackCreatorImp(String str) {
        // checks the condition, opens the trace sections and returns a map holding it
        HashMap hashMap = TraceHelper.newHashMapWithEntry(43123, str, "condition", 24832, 24832, 24841, "condition", str, 24841, 24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_creators_card", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchEvent(25261, reportEvent, 43123);
    }

    public final void trackFollowClick(String str, int i2, boolean z, boolean z2, String str2, String str3, int i3) {
        AppMethodBeat.i(43142);
        Intrinsics.checkNotNullParameter(str, "source");
        trackFollowClickFull(str, i2, z, z2, str2, str3, "", i3);
        AppMethodBeat.o(43142);
    }

    public final void trackFriendClick(String str, String str2, String str3, int i2, String str4) {
        AppMethodBeat.i(43157);
        Intrinsics.checkNotNullParameter(str, "channel");
        Intrinsics.checkNotNullParameter(str2, "position");
        AppMethodBeat.i(24832);
        HashMap hashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        hashMap.put("channel", str);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        hashMap.put("position", str2);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        hashMap.put("source", str3);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        hashMap.put("list_friend", String.valueOf(i2 + 1));
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        boolean reportEnabled = TraceHelper.putAndGetProxy(hashMap, "friend_source", str4, 24841, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_friend_win", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchEvent(25261, reportEvent, 43157);
    }

    public final void trackFriendWinImp(String str, String str2) {
        AppMethodBeat.i(43165);
        Intrinsics.checkNotNullParameter(str, "channel");
        AppMethodBeat.i(24832);
        Map hashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        hashMap.put("channel", str);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        hashMap.put("source", str2);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_friend_win", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchEvent(25261, reportEvent, 43165);
    }

    public final void trackFriendItemImp(String str, int i2) {
        AppMethodBeat.i(43171);
        Intrinsics.checkNotNullParameter(str, "source");
        AppMethodBeat.i(24832);
        Map hashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        hashMap.put("source", str);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        hashMap.put("list_friend", String.valueOf(i2 + 1));
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_friend_win_item", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchEvent(25261, reportEvent, 43171);
    }

    /**
     * A recommended creator row came into view: its one-based rank, whether it is followed, its
     * name, its friend type and the page source, with the same fields as trackCreatorClick.
     */
    public final void trackRecommendImp(int rank, int followStatus, String publisher, int friendType, String source) {
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "imp_creators_list";
        builder.putCommonParam("position", String.valueOf(rank));
        builder.putCommonParam("follow", followStatus == 1 ? "yes" : "no");
        builder.putCommonParam("article_publisher", publisher);
        builder.putCommonParam("condition", getFollowStatus());
        builder.putCommonParam("type", friendType > 0 ? "friend" : "creators");
        builder.putCommonParam("source", source);
        builder.enableSensors();
        builder.build().dispatch();
    }

    /** The page the current reports are attributed to; a profile page clears it when it is destroyed. */
    public static String pageSource;
}
