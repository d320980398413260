/*
 * Turns comment-related user actions into analytics ReportEvent objects and dispatches them. The
 * actions covered are time spent in a comment list, clicks in first- and second-level lists, long
 * presses, send attempts, emoji taps and GIF-panel sends. The static report* methods are thin
 * aliases that forward to the shared INSTANCE, so callers never construct a tracker. Each track*
 * method builds fresh parameter maps, reads the sensors reportEnabled flag at that moment and
 * hands the finished event on. Nothing is kept between calls, so events are independent of one
 * another and of call order.
 */
package app.comment.track;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.util.StringDateUtilsKt;
import app.location.SavedLocation;
import app.report.ReportEvent;
import app.report.VideoReportParams;
import app.report.InitReporter;
import app.report.refresh.RefreshCountManager;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class CommentEventTracker {
    public static final CommentEventTracker INSTANCE;

    static {
        AppMethodBeat.i(40005);
        // Static initialization follows textual order, so this block runs before the instance
        // field initializer below, which copies INSTANCE; moving that field above this block would
        // leave it null.
        INSTANCE = new CommentEventTracker();
        AppMethodBeat.o(40005);
    }

    /** The tracker under the name its callers use. */
    public static final CommentEventTracker instance = INSTANCE;

    /** How long a comment list stayed open, in ms, at level "first" or "secondary". */
    public static void reportDuration(ZalsaViaItem item, long stayMillis, String level) {
        INSTANCE.trackDurationListComment(item, stayMillis, level);
    }

    /**
     * Same forwarding as reportDuration: both end in trackDurationListComment and report a
     * duration_list_comment event.
     */
    public static void reportStayComment(ZalsaViaItem item, long stayMillis, String level) {
        INSTANCE.trackDurationListComment(item, stayMillis, level);
    }

    /** A click in the first-level comment list: position, publisher, comment id, entry, path. */
    public static void reportPushCommentHide(String position, String publisher, String commentId, String triggeredBy, String subChannel) {
        INSTANCE.trackClickListComment(position, publisher, commentId, triggeredBy, subChannel);
    }

    /**
     * Identical to reportPushCommentHide and reportAction: all three forward the same five
     * arguments to trackClickListComment, so position and commentId must not be null.
     */
    public static void reportEvent(String position, String publisher, String commentId, String triggeredBy, String subChannel) {
        INSTANCE.trackClickListComment(position, publisher, commentId, triggeredBy, subChannel);
    }

    /** A click in the second-level (reply) list, with no comment id. */
    public static void reportCommentOperate(String position) {
        // Mask 2 makes the bridge pass "" as commentId, which satisfies the non-null check in
        // trackClickListCommentSecondary; the null given here is never read.
        trackClickListCommentSecondary$default(INSTANCE, position, null, 2);
    }

    /**
     * Forwards to trackSendComment, where item may be null but level may not.
     */
    public static void reportCommentSend(ZalsaViaItem item, int wordCount, boolean isSuccess, String level, String source, String reason) {
        INSTANCE.trackSendComment(item, wordCount, isSuccess, level, source, reason);
    }

    /**
     * sendSuccessfully is reported exactly as given, unlike reportCommentSend, where a boolean is
     * mapped to 1 or 2.
     */
    public static void reportGifPanelSendComment(int sendSuccessfully, String level) {
        INSTANCE.trackClickPanelGif(sendSuccessfully, level);
    }

    public final void reportEmoji(String emoji, String level) {
        // Unlike the other entry points, this is an instance method, so it is called on INSTANCE
        // or instance rather than on the class.
        trackClickEmoji(emoji, level);
    }

    // Default-argument bridge: bit 2 of the mask replaces commentId with an empty string.
    public static void trackClickListCommentSecondary$default(CommentEventTracker tracker, String position, String commentId, int mask) {
        AppMethodBeat.i(39972);
        // Example: mask 2 gives (2 & 2) != 0, so commentId becomes ""; mask 0 passes commentId
        // through unchanged, and a null there then fails the check in the callee.
        tracker.trackClickListCommentSecondary(position, (mask & 2) != 0 ? "" : commentId);
        AppMethodBeat.o(39972);
    }

    /**
     * Builds and dispatches a click_list_comment event; position and commentId are checked first,
     * and the call throws if either is null.
     */
    public final void trackClickListComment(final String position, final String articlePublisher, final String commentId, String triggeredBy, final String subChannel) {
        AppMethodBeat.i(39957);
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Map atomMap = new HashMap();
        atomMap.put("position", position);
        // article_publisher is always sent, as "" when no publisher is known.
        atomMap.put("article_publisher", (articlePublisher != null) ? articlePublisher : "");
        // Unlike article_publisher, triggered_by is left out entirely when null or empty, so the
        // receiver sees no key rather than a blank value; sub_channel below follows the same rule.
        if (triggeredBy != null &&
            triggeredBy.length() != 0) {
            atomMap.put("triggered_by", triggeredBy);
        }
        if (subChannel != null &&
            subChannel.length() != 0) {
            atomMap.put("sub_channel", subChannel);
        }
        final Map commonParamsMap = TraceHelper.newHashMap(24832, 24832, 24838);
        if (!atomMap.isEmpty()) {
            // position and article_publisher are always present, so atomMap is never empty here
            // and the copy always runs.
            commonParamsMap.putAll(atomMap);
        }
        AppMethodBeat.o(24838);
        AppMethodBeat.i(25243);
        final Map urlMap = new HashMap();
        // The comment id travels in its own map, which is passed to the ReportEvent constructor
        // separately from the common params.
        urlMap.put("commentid", commentId);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        // The flag is read fresh for each event, so switching reporting on or off takes effect
        // from the next tracked action.
        final boolean facebookReportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        final ReportEvent reportEvent = new ReportEvent("click_list_comment", commonParamsMap, null, null, null, urlMap, null, null, false, false, true, facebookReportEnabled, false, false);
        // Every event in this class that is built with the long constructor is marked non-instant
        // before it is dispatched.
        reportEvent.instant = false;
        TraceHelper.dispatchAndEnd(25261, reportEvent, 39957);
    }

    /**
     * Reports how long the comment list stayed open. zalsaViaListItem must be non-null because its
     * fields are read directly. read_time goes out twice: 1500 ms becomes the string "1500" in
     * custom params and the long 1500 in sensors params.
     */
    public final void trackDurationListComment(final ZalsaViaItem zalsaViaListItem, final long stayDurationMillis, final String commentLevel) {
        AppMethodBeat.i(39946);
        Intrinsics.checkNotNullParameter(commentLevel, "commentLevel");
        final HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("comment_level", commentLevel);
        // content_language falls back to "" when the item has no lang.
        final String lang = zalsaViaListItem.lang;
        commonParams.put("content_language", (lang != null) ? lang : "");
        commonParams.put("geoState", StringDateUtilsKt.nullIfEmptyOrNone(zalsaViaListItem.getGeoState()));
        commonParams.put("geoCity", StringDateUtilsKt.nullIfEmptyOrNone(zalsaViaListItem.getGeoCity()));
        commonParams.put("refresh_count", StringDateUtilsKt.integerToString(RefreshCountManager.INSTANCE.getRefreshCount(zalsaViaListItem)));
        final HashMap<String, Object> sensorsParams = new HashMap<>();
        VideoReportParams.putFeedItemFields(sensorsParams, zalsaViaListItem);
        final ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "duration_list_comment";
        builder.addCommonParams(commonParams);
        builder.putCustomParam("read_time", String.valueOf(stayDurationMillis));
        builder.putSensorsParam("read_time", stayDurationMillis);
        builder.addSensorsParams(sensorsParams);
        builder.enableSensors();
        builder.facebookEnabled = true;
        final ReportEvent reportEvent = builder.build();
        // This event is built through ReportEvent.Builder and dispatched directly, whereas the
        // other track methods use the long ReportEvent constructor.
        reportEvent.dispatch();
        AppMethodBeat.o(39946);
    }

    /**
     * Builds click_list_comment_secondary with only position in the common params and the comment
     * id in the separate map; commentId is "" when the call comes through the default-argument
     * bridge.
     */
    public final void trackClickListCommentSecondary(final String position, final String commentId) {
        AppMethodBeat.i(39969);
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        final Map atomMap = new HashMap();
        atomMap.put("position", position);
        AppMethodBeat.i(24832);
        final Map commonParamsMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24838);
        // atomMap always holds position, so this copy always runs.
        if (!atomMap.isEmpty()) {
            commonParamsMap.putAll(atomMap);
        }
        AppMethodBeat.o(24838);
        AppMethodBeat.i(25243);
        final Map urlMap = new HashMap();
        urlMap.put("commentid", commentId);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        final boolean facebookReportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        final ReportEvent reportEvent = new ReportEvent("click_list_comment_secondary", commonParamsMap, null, null, null, urlMap, null, null, false, false, true, facebookReportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchAndEnd(25261, reportEvent, 39969);
    }

    /**
     * Builds click_press_comment, and all three arguments throw if null. The comment text is sent
     * next to the comment id in the separate map, not among the common params.
     */
    public final void trackClickPressComment(final String position, final String commentId, final String content) {
        AppMethodBeat.i(39978);
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(content, "content");
        final Map atomMap = new HashMap();
        atomMap.put("position", position);
        AppMethodBeat.i(24832);
        final Map commonParamsMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24838);
        if (!atomMap.isEmpty()) {
            commonParamsMap.putAll(atomMap);
        }
        AppMethodBeat.o(24838);
        AppMethodBeat.i(25243);
        final Map urlMap = new HashMap();
        urlMap.put("commentid", commentId);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(25243);
        urlMap.put("comment_content", content);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        final boolean facebookReportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        final ReportEvent reportEvent = new ReportEvent("click_press_comment", commonParamsMap, null, null, null, urlMap, null, null, false, false, true, facebookReportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchAndEnd(25261, reportEvent, 39978);
    }

    /**
     * Reports every send attempt. zalsaViaListItem may be null, in which case content_id and
     * content_language fall back to "" and the geo fields to null. level must be non-null.
     */
    public final void trackSendComment(final ZalsaViaItem zalsaViaListItem, final int wordCount, final boolean isSuccess, final String level, final String source, final String reason) {
        AppMethodBeat.i(39988);
        Intrinsics.checkNotNullParameter(level, "level");
        final Map commonParams = new HashMap();
        // docId is assigned inside the condition, so it holds the item's docId when one exists and
        // "" when either the item or its docId is null.
        String docId;
        if (zalsaViaListItem == null ||
            (
                docId = zalsaViaListItem.docId) == null) {
            docId = "";
        }
        commonParams.put("content_id", docId);
        commonParams.put("word_count", String.valueOf(wordCount));
        // Success is encoded as "1" and failure as "2"; for example, isSuccess false sends "2".
        commonParams.put("send_successfully", String.valueOf(isSuccess ? 1 : 2));
        commonParams.put("comment_level", level);
        commonParams.put("source", (source != null) ? source : "");
        commonParams.put("reason", (reason != null) ? reason : "");
        // Same fallback as content_id: when there is no item or no lang, content_language is "".
        final String lang = (zalsaViaListItem == null) ? null : zalsaViaListItem.lang;
        String content_language;
        if (lang == null) {
            content_language = "";
        } else {
            content_language = lang;
        }
        commonParams.put("content_language", content_language);
        final String nullIfEmptyOrNone = StringDateUtilsKt.nullIfEmptyOrNone((zalsaViaListItem == null) ? null : zalsaViaListItem.getGeoState());
        commonParams.put("geoState", nullIfEmptyOrNone);
        commonParams.put("geoCity", StringDateUtilsKt.nullIfEmptyOrNone((zalsaViaListItem == null) ? null : zalsaViaListItem.getGeoCity()));
        // The item is passed to getRefreshCount even when it is null.
        commonParams.put("refresh_count", StringDateUtilsKt.integerToString(RefreshCountManager.INSTANCE.getRefreshCount(zalsaViaListItem)));
        // city and state come from the saved location, not from the item, so they are sent even
        // when the item is null.
        final Pair cityAndRegion = SavedLocation.getCityAndRegion();
        commonParams.put("city", cityAndRegion.getFirst());
        commonParams.put("state", cityAndRegion.getSecond());
        final HashMap<String, Object> sensorsParams = new HashMap<>();
        VideoReportParams.putFeedItemFields(sensorsParams, zalsaViaListItem);
        AppMethodBeat.i(24832);
        final Map commonParamsMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24838);
        if (!commonParams.isEmpty()) {
            commonParamsMap.putAll(commonParams);
        }
        AppMethodBeat.o(24838);
        AppMethodBeat.i(25240);
        // Stays null when putFeedItemFields added nothing, so in that case the event gets no
        // sensors map at all rather than an empty one.
        HashMap sensorParamsMap = null;
        if (!sensorsParams.isEmpty()) {
            final HashMap hashMap = new HashMap();
            hashMap.putAll(sensorsParams);
            sensorParamsMap = hashMap;
        }
        final boolean facebookReportEnabled = TraceHelper.getSensorsDataWrapper(25240, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Here the sensors map fills the slot that the click events use for their comment-id map,
        // and the thirteenth flag is true where the other events pass false.
        final ReportEvent reportEvent = new ReportEvent("send_comment", commonParamsMap, null, null, null, sensorParamsMap, null, null, false, false, true, facebookReportEnabled, true, false);
        reportEvent.instant = false;
        AppMethodBeat.o(25261);
        reportEvent.dispatch();
        // Only a successful send triggers first_comment_action, and only after send_comment has
        // been dispatched; sendIfAllowed decides whether it actually goes out.
        if (isSuccess) {
            AppMethodBeat.i(39373);
            InitReporter.INSTANCE.sendIfAllowed("first_comment_action");
            AppMethodBeat.o(39373);
        }
        AppMethodBeat.o(39988);
    }

    /**
     * Builds click_emoji_outside with emoji and comment_level as common params and no separate
     * map; both arguments throw if null.
     */
    public final void trackClickEmoji(final String emoji, String commentLevel) {
        AppMethodBeat.i(39991);
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        Intrinsics.checkNotNullParameter(commentLevel, "commentLevel");
        final Map labelProp = new HashMap();
        labelProp.put("emoji", emoji);
        labelProp.put("comment_level", commentLevel);
        AppMethodBeat.i(24832);
        final Map commonParamsMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24838);
        if (!labelProp.isEmpty()) {
            commonParamsMap.putAll(labelProp);
        }
        final boolean facebookReportEnabled = TraceHelper.getSensorsDataWrapper(24838, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        final ReportEvent reportEvent = new ReportEvent("click_emoji_outside", commonParamsMap, null, null, null, null, null, null, false, false, true, facebookReportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchAndEnd(25261, reportEvent, 39991);
    }

    /**
     * Builds click_panel_gif and sends sendSuccessfully as its decimal string with no mapping
     * applied; for example, 1 becomes "1".
     */
    public final void trackClickPanelGif(final int sendSuccessfully, final String commentLevel) {
        AppMethodBeat.i(40002);
        Intrinsics.checkNotNullParameter(commentLevel, "commentLevel");
        final Map labelProp = new HashMap();
        labelProp.put("send_successfully", String.valueOf(sendSuccessfully));
        labelProp.put("comment_level", commentLevel);
        AppMethodBeat.i(24832);
        final Map commonParamsMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24838);
        if (!labelProp.isEmpty()) {
            commonParamsMap.putAll(labelProp);
        }
        final boolean facebookReportEnabled = TraceHelper.getSensorsDataWrapper(24838, 24848).reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        final ReportEvent reportEvent = new ReportEvent("click_panel_gif", commonParamsMap, null, null, null, null, null, null, false, false, true, facebookReportEnabled, false, false);
        reportEvent.instant = false;
        TraceHelper.dispatchAndEnd(25261, reportEvent, 40002);
    }

    /** A click in the first-level comment list (position, publisher, comment id, entry, path). */
    public static void reportAction(String position, String publisher, String commentId, String triggeredBy, String subChannel) {
        INSTANCE.trackClickListComment(position, publisher, commentId, triggeredBy, subChannel);
    }

    /** A click in the second-level (reply) list on the given comment. */
    public static void reportCommentAction(String position, String commentId) {
        // Passes commentId unchanged, so a null id throws in trackClickListCommentSecondary; use
        // the single-argument overload when there is no id.
        INSTANCE.trackClickListCommentSecondary(position, commentId);
    }

    /** A click in the second-level (reply) list, with no comment id. */
    public static void reportCommentAction(String position) {
        // Same as reportCommentOperate: the bridge supplies "" as the comment id.
        trackClickListCommentSecondary$default(INSTANCE, position, null, 2);
    }
}
