/*
 * Builds and dispatches analytics events for the follow and friend features. Click events and the
 * creator-list impression go through ReportEvent.Builder with enableSensors. The other impressions
 * and the friend click fill a parameter map by hand, construct a ReportEvent with a reportEnabled
 * flag, clear instant, and dispatch through TraceHelper. The $default statics fill in optional
 * trailing arguments according to bits in a mask. getFollowStatus derives a login and follow
 * condition string from the account state. One shared INSTANCE is created when the class loads.
 */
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
    /**
     * This is the single shared reporter, created in the static block below.
     */
    public static final StatsReporter INSTANCE;

    static {
        AppMethodBeat.i(43183);
        INSTANCE = new StatsReporter();
        AppMethodBeat.o(43183);
    }

    /**
     * Mask bit 32 replaces friendType with 0, and bit 64 replaces source with "". Other arguments
     * pass through unchanged. Example: a mask of 96 tracks friendType 0 with source "".
     */
    public static void reportCreatorClick$default(StatsReporter statsReporter, int position, int followStatus, String feature, String publisher, String condition, int friendType, String source, int defaultMask) {
        AppMethodBeat.i(43134);
        statsReporter.trackCreatorClick(position, followStatus, feature, publisher, condition, (defaultMask & 32) != 0 ? 0 : friendType, (defaultMask & 64) != 0 ? "" : source);
        AppMethodBeat.o(43134);
    }

    /**
     * Only bit 64 is honoured, and it resets friendType to 0. Every other argument is forwarded as
     * given, including a null publisher.
     */
    public static void reportFollowClick$default(StatsReporter statsReporter, String source, int status, boolean loggedIn, boolean request, String publisher, String publisherId, int friendType, int defaultMask) {
        AppMethodBeat.i(43145);
        if ((defaultMask & 64) != 0) {
            friendType = 0;
        }
        statsReporter.trackFollowClick(source, status, loggedIn, request, publisher, publisherId, friendType);
        AppMethodBeat.o(43145);
    }

    /**
     * Bits 4, 8 and 16 reset source to "", friendIndex to 0 and friendSource to "" respectively.
     * Channel and position are always forwarded.
     */
    public static void reportFriendClick$default(StatsReporter statsReporter, String channel, String position, String source, int friendIndex, String friendSource, int defaultMask) {
        AppMethodBeat.i(43162);
        if ((defaultMask & 4) != 0) {
            source = "";
        }
        if ((defaultMask & 8) != 0) {
            friendIndex = 0;
        }
        friendSource = (defaultMask & 16) == 0 ? friendSource : "";
        statsReporter.trackFriendClick(channel, position, source, friendIndex, friendSource);
        AppMethodBeat.o(43162);
    }

    /**
     * Bit 2 resets source to ""; channel is always forwarded.
     */
    public static void reportFriendWinImp$default(StatsReporter statsReporter, String channel, String source, int defaultMask) {
        AppMethodBeat.i(43168);
        source = (defaultMask & 2) != 0 ? "" : source;
        statsReporter.trackFriendWinImp(channel, source);
        AppMethodBeat.o(43168);
    }

    /**
     * Returns "no_login" when signed out. When signed in, a follow count above zero gives
     * "no_content", and a count of zero or below, or a missing account, gives "no_follow".
     */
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
            String status = account.followCount > 0 ? "no_content" : "no_follow";
            AppMethodBeat.o(43137);
            return status;
        }
        AppMethodBeat.o(43137);
        return "no_follow";
    }

    /**
     * position is zero-based and reported one-based, so position 0 is sent as "1". A followStatus
     * of 1 means "yes" and any other value "no". A friendType above zero labels the row "friend",
     * and zero or below labels it "creators".
     */
    public final void trackCreatorClick(int position, int followStatus, String feature, String publisher, String condition, int friendType, String source) {
        AppMethodBeat.i(43129);
        Intrinsics.checkNotNullParameter(feature, "feature");
        Intrinsics.checkNotNullParameter(condition, "condition");
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "click_creators_list";
        builder.putCommonParam("position", String.valueOf(position + 1));
        builder.putCommonParam("follow", followStatus == 1 ? "yes" : "no");
        builder.putCommonParam("feature", feature);
        builder.putCommonParam("article_publisher", publisher);
        builder.putCommonParam("condition", condition);
        builder.putCommonParam("type", friendType > 0 ? "friend" : "creators");
        builder.putCommonParam("source", source);
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(43129);
    }

    /**
     * A null publisher or publisher id is sent as "". The queue name is sent as given, and
     * friendType is sent as its decimal text.
     */
    public final void trackFollowClickFull(String source, int status, boolean loggedIn, boolean request, String publisher, String publisherId, String recQueueName, int friendType) {
        AppMethodBeat.i(43150);
        Intrinsics.checkNotNullParameter(source, "source");
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "click_follow_btn";
        builder.putCommonParam("source", source);
        builder.putCommonParam("status", status == 1 ? "yes" : "no");
        builder.putCommonParam("login", loggedIn ? "yes" : "no");
        builder.putCommonParam("request", request ? "true" : "false");
        builder.putCommonParam("article_publisher", publisher != null ? publisher : "");
        builder.putCommonParam("article_publisher_id", publisherId != null ? publisherId : "");
        builder.putCommonParam("rec_queue_name", recQueueName);
        builder.putCommonParam("friend_type", String.valueOf(friendType));
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(43150);
    }

    /**
     * Reports a creators-card impression whose only parameter is the condition string.
     */
    public final void trackCreatorImp(String condition) {
        // checks the condition, opens the trace sections and returns a map holding it
        HashMap hashMap = TraceHelper.newHashMapWithEntry(43123, condition, "condition", 24832, 24832, 24841, "condition", condition, 24841, 24848);
        // The reporting switch is read just before the event is built and passed into its
        // constructor.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // The hand-built events in this class use the same flag arguments and differ only in name,
        // map and the reportEnabled value.
        ReportEvent reportEvent = new ReportEvent("imp_creators_card", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchEvent(25261, reportEvent, 43123);
    }

    /**
     * Equivalent to trackFollowClickFull with an empty rec_queue_name.
     */
    public final void trackFollowClick(String source, int status, boolean loggedIn, boolean request, String publisher, String publisherId, int friendType) {
        AppMethodBeat.i(43142);
        Intrinsics.checkNotNullParameter(source, "source");
        trackFollowClickFull(source, status, loggedIn, request, publisher, publisherId, "", friendType);
        AppMethodBeat.o(43142);
    }

    /**
     * friendIndex is zero-based and sent one-based in list_friend, so 0 becomes "1". Source and
     * friendSource go into the map as given, so a null value is stored as null.
     */
    public final void trackFriendClick(String channel, String position, String source, int friendIndex, String friendSource) {
        AppMethodBeat.i(43157);
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(position, "position");
        AppMethodBeat.i(24832);
        HashMap hashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        hashMap.put("channel", channel);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        hashMap.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        hashMap.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        hashMap.put("list_friend", String.valueOf(friendIndex + 1));
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        // Here reportEnabled is taken from the object returned by this helper rather than read
        // from SensorsDataWrapper directly.
        boolean reportEnabled = TraceHelper.putAndGetProxy(hashMap, "friend_source", friendSource, 24841, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_friend_win", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        // instant is cleared after construction, matching the other hand-built events.
        reportEvent.instant = false;
        TraceHelper.dispatchEvent(25261, reportEvent, 43157);
    }

    /**
     * Reports an impression of the friend window with its channel and source.
     */
    public final void trackFriendWinImp(String channel, String source) {
        AppMethodBeat.i(43165);
        Intrinsics.checkNotNullParameter(channel, "channel");
        AppMethodBeat.i(24832);
        Map hashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        hashMap.put("channel", channel);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        // A null source is stored as is; only channel is checked for null.
        hashMap.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_friend_win", hashMap, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchEvent(25261, reportEvent, 43165);
    }

    public final void trackFriendItemImp(String source, int friendIndex) {
        AppMethodBeat.i(43171);
        Intrinsics.checkNotNullParameter(source, "source");
        AppMethodBeat.i(24832);
        Map hashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        hashMap.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        // The same one-based conversion as in trackFriendClick applies, so friendIndex 2 is sent
        // as "3".
        hashMap.put("list_friend", String.valueOf(friendIndex + 1));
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
        // rank is sent unchanged, unlike trackCreatorClick, which adds one, so callers must pass a
        // one-based value.
        builder.putCommonParam("position", String.valueOf(rank));
        builder.putCommonParam("follow", followStatus == 1 ? "yes" : "no");
        builder.putCommonParam("article_publisher", publisher);
        // The condition is computed from the account state at the time of the impression rather
        // than passed in by the caller.
        builder.putCommonParam("condition", getFollowStatus());
        builder.putCommonParam("type", friendType > 0 ? "friend" : "creators");
        builder.putCommonParam("source", source);
        // This marks the event for sensors reporting, the same as the builder-based click events.
        builder.enableSensors();
        builder.build().dispatch();
    }

    /** The page the current reports are attributed to; a profile page clears it when it is destroyed. */
    public static String pageSource;
}
