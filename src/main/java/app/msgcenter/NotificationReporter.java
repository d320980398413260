/*
 * Builds and sends message-center analytics events, and tells the server which messages were read,
 * through the INSTANCE singleton. markMessagesRead is the central path: it assembles common
 * request parameters plus a JSON body of message ids or types, sends the request on an IO
 * scheduler without waiting, then dispatches an impression event and clears the matching local
 * unread counters before posting a red-dot change. The report methods each build one ReportEvent
 * or ReportEvent.Builder with a fixed event name and mapped parameters, then dispatch it. The
 * short wrappers at the end route caller-facing names onto these methods with fixed masks.
 */
package app.msgcenter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;
import app.cloudconfig.KvPrefs;
import app.cloudconfig.UnreadCountHelper;
import common.core.event.EventBus;
import app.message.model.OfficialMsgItem;
import app.network.request.RemoteRequest;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util2.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless apart from the static lists and INSTANCE; the only per-item state it touches is the
 * isReport flag on OfficialMsgItem.
 */
public final class NotificationReporter {
    /**
     * All message types the center knows about, in ascending order, without 0 and 5.
     */
    public static final List<Integer> defaultMsgTypes;
    public static final NotificationReporter INSTANCE;

    static {
        AppMethodBeat.i(44621);
        INSTANCE = new NotificationReporter();
        // The static block runs before the later allTypes initializer because static initializers
        // run in source order, so allTypes receives this list and not null.
        defaultMsgTypes = kotlin.collections.CollectionsKt.listOf(new Integer[]{1, 2, 3, 4, 6, 7, 8, 9, 10});
        AppMethodBeat.o(44621);
    }

    /**
     * Static form with a default mask. Bit 2 replaces msgIds with an empty list and bit 4
     * replaces msgTypes with an empty list, so a mask of 6 passes neither ids nor types. The
     * notificationReporter argument is never read.
     */
    public static void markMessagesRead(NotificationReporter notificationReporter, String type, ArrayList<String> msgIds, List<Integer> msgTypes, int mask) {
        try {
            AppMethodBeat.i(44570);
            // Masked arguments are replaced before the null check, so trackMsgIds can pass null
            // msgTypes and still get past checkNotNullParameter with an empty list.
            if ((mask & 2) != 0) {
                msgIds = new ArrayList<>();
            }
            if ((mask & 4) != 0) {
                msgTypes = new ArrayList<>();
            }
            AppMethodBeat.i(44567);
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(msgTypes, "msgTypes");
            // The common parameter map is cast to HashMap and gets userId and type added, then
            // becomes the request's parameter set.
            Map buildCommonParams = CommonUtils.buildCommonParams();
            Intrinsics.checkNotNullExpressionValue(buildCommonParams, "RequestUtils.getBasicParams()");
            AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
            Intrinsics.checkNotNullExpressionValue(accountManager2, "TrendNewsAccountManager.getInstance()");
            String userId = accountManager2.getUserId();
            HashMap hashMap = (HashMap) buildCommonParams;
            hashMap.put("userId", userId);
            hashMap.put("type", type);
            JSONObject jSONObject = new JSONObject();
            // A one-character string's hashCode is its character code, so 51 can only be "3" and
            // 52 only "4"; equals then confirms the value. Any other type, such as "1", sends an
            // empty JSON body.
            int hashCode = type.hashCode();
            if (hashCode != 51) {
                if (hashCode == 52 && type.equals("4")) {
                    // Type "4" with no message types returns before any request or event, closing
                    // both open trace markers first.
                    if (msgTypes.isEmpty()) {
                        AppMethodBeat.o(44567);
                        AppMethodBeat.o(44570);
                        return;
                    }
                    JSONArray jSONArray = new JSONArray();
                    for (Integer num : msgTypes) {
                        jSONArray.put(num.intValue());
                    }
                    jSONObject.put("types", jSONArray);
                }
            } else if (type.equals("3")) {
                // Type "3" needs at least one id; null or empty returns without a request.
                if (msgIds == null || msgIds.isEmpty()) {
                    AppMethodBeat.o(44567);
                    AppMethodBeat.o(44570);
                    return;
                }
                JSONArray jSONArray2 = new JSONArray();
                // Copies every id in order into the JSON array; size holds the last index, so a
                // list of three ids runs index 0, 1, 2 and then stops.
                int size = msgIds.size() - 1;
                if (size >= 0) {
                    int index = 0;
                    while (true) {
                        jSONArray2.put(msgIds.get(index));
                        if (index == size) {
                            break;
                        }
                        index++;
                    }
                }
                jSONObject.put("msgIds", jSONArray2);
            }
            // The request is built here and sent for every type that passed the early checks,
            // including types other than "3" and "4".
            RemoteRequest remoteRequest = new RemoteRequest(2);
            remoteRequest.setParams(buildCommonParams);
            remoteRequest.url = "/puri/message/v1/read";
            remoteRequest.processEnabled = false;
            remoteRequest.setJsonParams(jSONObject);
            // The work runs on the IO scheduler and results come back on the main thread; this
            // method continues at once, so the events and counter resets below never wait for the
            // server's answer.
            remoteRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(NoopConsumer.INSTANCE, ReadErrorLogger.INSTANCE);
            if (Intrinsics.areEqual(type, "1")) {
                // The total is read before refreshRedDot runs, so the impression event reports the
                // unread count as it was when the list was opened; a total of 5 is sent as "5".
                int totalUnreadCount = UnreadCountHelper.getTotalUnreadCount();
                AppMethodBeat.i(44572);
                AppMethodBeat.i(24832);
                HashMap params = new HashMap<>();
                AppMethodBeat.o(24832);
                String newNotifications = String.valueOf(totalUnreadCount);
                AppMethodBeat.i(24841);
                params.put("new_notifications", newNotifications);
                AppMethodBeat.o(24841);
                AppMethodBeat.i(24848);
                boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
                AppMethodBeat.o(24848);
                AppMethodBeat.i(25261);
                ReportEvent reportEvent = new ReportEvent("imp_notification", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
                reportEvent.instant = false;
                AppMethodBeat.o(25261);
                reportEvent.dispatch();
                AppMethodBeat.o(44572);
                UnreadCountHelper.instance.refreshRedDot();
                AppMethodBeat.o(44567);
            } else if (Intrinsics.areEqual(type, "4")) {
                if (msgTypes.isEmpty()) {
                    AppMethodBeat.o(44567);
                } else {
                    // The impression event name comes from the first type only: 2 or 3 give share,
                    // 4 follower, 7 comments, 8 duet, and anything else likes. A list [7, 9]
                    // therefore reports comments.
                    int intValue = msgTypes.get(0).intValue();
                    AppMethodBeat.i(44574);
                    String eventName = intValue != 2 && intValue != 3
                            ? intValue != 4
                            ? intValue != 7 ? intValue != 8 ? "imp_notification_likes" : "imp_notification_duet"
                            : "imp_notification_comments" : "imp_notification_follower" : "imp_notification_share";
                    AppMethodBeat.i(24832);
                    HashMap hashMap2 = new HashMap<>();
                    AppMethodBeat.o(24832);
                    AppMethodBeat.i(24848);
                    boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
                    AppMethodBeat.o(24848);
                    AppMethodBeat.i(25261);
                    ReportEvent reportEvent = new ReportEvent(eventName, hashMap2, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
                    reportEvent.instant = false;
                    AppMethodBeat.o(25261);
                    reportEvent.dispatch();
                    AppMethodBeat.o(44574);
                    UnreadCountHelper unreadCountHelper = UnreadCountHelper.instance;
                    Objects.requireNonNull(unreadCountHelper);
                    AppMethodBeat.i(41699);
                    Intrinsics.checkNotNullParameter(msgTypes, "types");
                    if (msgTypes.isEmpty()) {
                        AppMethodBeat.o(41699);
                    } else {
                        // Each listed type zeroes its own stored counter: 1 like, 2 share, 3
                        // download, 4 follow, 7 comment, 8 duet. Type 0 stores a fresh
                        // UnReadMsgBean, and 6, 9 and 10 touch nothing.
                        for (Number number : msgTypes) {
                            int intValue2 = number.intValue();
                            if (intValue2 != 0) {
                                if (intValue2 != 1) {
                                    if (intValue2 != 2) {
                                        if (intValue2 != 3) {
                                            if (intValue2 != 4) {
                                                if (intValue2 != 7) {
                                                    if (intValue2 == 8) {
                                                        KvPrefs.putInt("unread_duet_count", 0);
                                                    }
                                                } else {
                                                    KvPrefs.putInt("pref_msg_unread_comment_count", 0);
                                                }
                                            } else {
                                                KvPrefs.putInt("pref_msg_unread_follow_count", 0);
                                            }
                                        } else {
                                            KvPrefs.putInt("pref_msg_unread_download_count", 0);
                                        }
                                    } else {
                                        KvPrefs.putInt("pref_msg_unread_share_count", 0);
                                    }
                                } else {
                                    KvPrefs.putInt("pref_msg_unread_like_count", 0);
                                }
                            } else {
                                UnreadCountHelper.saveUnreadCounts(new UnReadMsgBean());
                            }
                        }
                        // Posted once after all counters are written, so listeners see the final
                        // state and not each step.
                        EventBus.getInstance().getChannel("red_dot_status_changed").post();
                        AppMethodBeat.o(41699);
                    }
                    AppMethodBeat.o(44567);
                }
            } else {
                AppMethodBeat.o(44567);
            }
            AppMethodBeat.o(44570);
        } catch (Throwable thrown) {
            // The whole body is wrapped so that checked exceptions from the JSON calls leave the
            // method with their original type.
            throw rethrow(thrown);
        }
    }

    /**
     * Sends click_creator_assistant with the click position and the account's signature value as
     * level.
     */
    public final void reportAlveNiaClick(String clickPosition) {
        AppMethodBeat.i(44609);
        Intrinsics.checkNotNullParameter(clickPosition, "clickPosition");
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("position", clickPosition);
        AppMethodBeat.o(24841);
        AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
        Intrinsics.checkNotNullExpressionValue(accountManager2, "TrendNewsAccountManager.getInstance()");
        // The level field is filled from getSignature, as in the official-list reports.
        String level = accountManager2.getSignature();
        AppMethodBeat.i(24841);
        params.put("level", level);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_creator_assistant", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        AppMethodBeat.o(25261);
        reportEvent.dispatch();
        AppMethodBeat.o(44609);
    }

    public final void reportFaqClick(String position) {
        AppMethodBeat.i(44615);
        // A null position sends nothing; only the trace markers run.
        if (position != null) {
            AppMethodBeat.i(24832);
            HashMap params = new HashMap<>();
            AppMethodBeat.o(24832);
            AppMethodBeat.i(24841);
            params.put("position", position);
            AppMethodBeat.o(24841);
            AppMethodBeat.i(24848);
            boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent reportEvent = new ReportEvent("click_faq_notification", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
            reportEvent.instant = false;
            AppMethodBeat.o(25261);
            reportEvent.dispatch();
        }
        AppMethodBeat.o(44615);
    }

    public final void reportNotificationClick(int type, String position) {
        AppMethodBeat.i(44586);
        Intrinsics.checkNotNullParameter(position, "position");
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        // Maps the type to a label: 2 share, 3 download, 4 follow, 6 anonymous_like, 7 comment, 8
        // duet, and every other value, including 9 and 10, like.
        params.put("type", type != 2 ? type != 3 ? type != 4 ? type != 6 ? type != 7 ? type != 8 ? "like" : "duet" : "comment" : "anonymous_like" : "follow" : "download" : "share");
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("click_notification", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        AppMethodBeat.o(25261);
        reportEvent.dispatch();
        AppMethodBeat.o(44586);
    }

    /**
     * Unlike reportNotificationClick, the type chooses the event name itself, and comment-like
     * types get an extra type parameter.
     */
    public final void reportNotificationTypeClick(int type, String position, String publisher) {
        AppMethodBeat.i(44579);
        Intrinsics.checkNotNullParameter(position, "position");
        String eventName = "click_notification_likes";
        // Types 9 and 10 share the comments event with 7. Values not listed, including 1 and 6,
        // keep the likes event set above.
        switch (type) {
            case 2:
            case 3:
                eventName = "click_notification_share";
                break;
            case 4:
                eventName = "click_notification_follower";
                break;
            case 7:
            case 9:
            case 10:
                eventName = "click_notification_comments";
                break;
            case 8:
                eventName = "click_notification_duet";
                break;
        }
        HashMap hashMap = new HashMap();
        // Within the comments event, 9 and 10 are told apart from plain comments by a
        // friend_recommend label.
        if (Intrinsics.areEqual(eventName, "click_notification_comments")) {
            String commentType = "comment";
            if (type == 9 || type == 10) {
                commentType = "friend_recommend";
            }
            hashMap.put("type", commentType);
        }
        AppMethodBeat.i(24832);
        HashMap params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("article_publisher", publisher);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(25235);
        // A copy is passed only when the extra map has entries, so non-comment events get null for
        // that ReportEvent argument.
        HashMap hashMap3 = hashMap.isEmpty() ? null : new HashMap(hashMap);
        AppMethodBeat.o(25235);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        // Position and publisher go in the regular parameters, and the comment type goes in the
        // separate map in the sixth argument; a null publisher is still put into the map.
        ReportEvent reportEvent = new ReportEvent(eventName, params, null, null, null, hashMap3, null, null, false, false, true, reportEnabled, false, false);
        reportEvent.instant = false;
        AppMethodBeat.o(25261);
        reportEvent.dispatch();
        AppMethodBeat.o(44579);
    }

    /**
     * Builds click_official_list through ReportEvent.Builder, with sensors reporting switched on
     * before build and dispatch.
     */
    public final void reportOfficialListClick(OfficialMsgItem officialMsgItem, String position, String placeType) {
        AppMethodBeat.i(44602);
        Intrinsics.checkNotNullParameter(officialMsgItem, "item");
        Intrinsics.checkNotNullParameter(position, "position");
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "click_official_list";
        builder.putCommonParam("notice", officialMsgItem.title);
        builder.putCommonParam("notice_ID", String.valueOf(officialMsgItem.id));
        builder.putCommonParam("type", String.valueOf(officialMsgItem.category));
        // The language is prefixed, so "en" is sent as "notice_en".
        builder.putCommonParam("language", "notice_" + officialMsgItem.language);
        int viewType = officialMsgItem.viewType;
        // viewType 2 is reported as button, 3 as image, and any other value as no.
        builder.putCommonParam("style", viewType != 2 ? viewType != 3 ? "no" : "image" : "button");
        builder.putCommonParam("position", position);
        // if_pict is "0" for an empty picture and "1" otherwise, and the picture value itself is
        // sent as icon.
        builder.putCommonParam("if_pict", officialMsgItem.picture.length() == 0 ? "0" : "1");
        builder.putCommonParam("icon", officialMsgItem.picture);
        builder.putCommonParam("place_type", placeType);
        AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
        Intrinsics.checkNotNullExpressionValue(accountManager2, "TrendNewsAccountManager.getInstance()");
        builder.putCommonParam("level", accountManager2.getSignature());
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(44602);
    }

    /**
     * Default-argument form: only bit 4 of the mask is read, and it replaces placeType.
     */
    public static void reportOfficialListClick$default(NotificationReporter notificationReporter, OfficialMsgItem officialMsgItem, String position, String placeType, int mask) {
        AppMethodBeat.i(44608);
        // With bit 4 of the mask set, the place type is "list"; otherwise it is the given placeType.
        notificationReporter.reportOfficialListClick(officialMsgItem, position, (mask & 4) != 0 ? "list" : placeType);
        AppMethodBeat.o(44608);
    }

    /**
     * Same fields as the click report minus position, sent as imp_official_list at most once per
     * item object.
     */
    public final void reportOfficialListImpression(OfficialMsgItem officialMsgItem, String placeType) {
        AppMethodBeat.i(44596);
        Intrinsics.checkNotNullParameter(officialMsgItem, "item");
        // isReport is set only after dispatch, so each OfficialMsgItem instance reports its
        // impression once; a freshly loaded item with isReport false reports again.
        if (!officialMsgItem.isReport) {
            ReportEvent.Builder builder = new ReportEvent.Builder();
            builder.eventName = "imp_official_list";
            builder.putCommonParam("notice", officialMsgItem.title);
            builder.putCommonParam("notice_ID", String.valueOf(officialMsgItem.id));
            builder.putCommonParam("type", String.valueOf(officialMsgItem.category));
            builder.putCommonParam("language", "notice_" + officialMsgItem.language);
            int viewType = officialMsgItem.viewType;
            builder.putCommonParam("style", viewType != 2 ? viewType != 3 ? "no" : "image" : "button");
            builder.putCommonParam("if_pict", officialMsgItem.picture.length() == 0 ? "0" : "1");
            builder.putCommonParam("icon", officialMsgItem.picture);
            AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
            Intrinsics.checkNotNullExpressionValue(accountManager2, "TrendNewsAccountManager.getInstance()");
            builder.putCommonParam("level", accountManager2.getSignature());
            builder.putCommonParam("place_type", placeType);
            builder.enableSensors();
            builder.build().dispatch();
            officialMsgItem.isReport = true;
        }
        AppMethodBeat.o(44596);
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    // Names the message-center callers use for the reports above.
    public static final List<Integer> allTypes = defaultMsgTypes;

    /**
     * Caller-facing name for reportNotificationClick, with the page passed as the position.
     */
    public final void reportPage(int type, String page) {
        reportNotificationClick(type, page);
    }

    /**
     * Caller-facing name for reportNotificationTypeClick with the same arguments.
     */
    public final void reportItemClick(int type, String position, String publisher) {
        reportNotificationTypeClick(type, position, publisher);
    }

    /**
     * Mask 2 drops message ids, so only the types list is sent; reportMsgType("4", [1]) sends
     * types [1], dispatches the likes impression and zeroes the like counter.
     */
    public final void reportMsgType(String type, List<Integer> msgTypes) {
        markMessagesRead(this, type, null, msgTypes, 2);
    }

    /**
     * Mask 4 swaps the null types for an empty list, so only the ids are sent; this does something
     * only for type "3" or for types that send an empty body.
     */
    public final void trackMsgIds(String type, ArrayList<String> msgIds) {
        markMessagesRead(this, type, msgIds, null, 4);
    }

    /**
     * Caller-facing name for reportAlveNiaClick.
     */
    public final void track(String clickPosition) {
        reportAlveNiaClick(clickPosition);
    }

    /**
     * Caller-facing name for reportFaqClick; a null position still sends nothing.
     */
    public final void trackFaqClick(String position) {
        reportFaqClick(position);
    }

    /** Same as markMessagesRead: reports the messages as read on the server. */
    public static void reportMessages(NotificationReporter notificationReporter, String type, ArrayList<String> msgIds, List<Integer> msgTypes, int mask) {
        markMessagesRead(notificationReporter, type, msgIds, msgTypes, mask);
    }
}
