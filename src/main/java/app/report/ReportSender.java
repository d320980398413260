/*
 * Turns video item data into report events. The item entry points (show, visit, stock time,
 * channel) run through reportItem$default and reportOptional into reportWithOptions, which merges
 * OptBeanItems into a ReachItemReportBean.Builder from buildReportBean and sends the resulting
 * detail params as a ReportEvent. Push reports reuse the same builder with push fields added.
 * Comment, duration, expose and click reports build their params through
 * EventParamBuilder.buildCommentEvent instead. Flags on the item itself (isVisited,
 * isVisitedInList) decide whether a report is skipped or sent a second time.
 */
package app.report;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.adjust.AdjustWrapper;
import app.report.refresh.EventParamBuilder;
import app.report.refresh.ReachItemReportBean;
import e.session.report.SessionReportManager;
import app.session.report.SessionReportTask;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import app.util.MainHandler;
import app.solvirex.UpdateVisitStatusCoroutineKt;
import app.solvirex.SolviRexManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

/**
 * Report event sender for video streams, sorts out information from getter of {@link ZalsaViaItem}.
 *
 * <p> #reportVisitedOnce 由{@link ZalsaViaItem#isVisited}控制
 */

public final class ReportSender {
    /**
     * Shared instance; the static report helpers send through it.
     */
    public static final ReportSender INSTANCE;

    /**
     * Optional per-report values. inList and appear feed buildReportBean itself. isPresetVideo is
     * not read by reportWithOptions, which takes that flag from the item instead.
     */
    public static final class OptBeanItems {
        public String accuseContent;
        public Long playTime;
        public Integer playCount;
        public String playPercent;
        public boolean inList;
        public String appear;
        public String shootStyle;
        public String originalStockId;
        public boolean isPresetVideo;

        public OptBeanItems() {
            // Mask 511 sets all nine low bits, so every field comes out null or false.
            this(null, null, null, null, false, null, null, null, false, 511);
        }

        public OptBeanItems(String accuseContent, Long playTime, Integer playCount, String playPercent, boolean inList, String appear, String shootStyle, String originalStockId, boolean isPresetVideo) {
            this.accuseContent = accuseContent;
            this.playTime = playTime;
            this.playCount = playCount;
            this.playPercent = playPercent;
            this.inList = inList;
            this.appear = appear;
            this.shootStyle = shootStyle;
            this.originalStockId = originalStockId;
            this.isPresetVideo = isPresetVideo;
        }

        /**
         * Each bit of mask clears one argument: 1 accuseContent, 2 playTime, 4 playCount, 8
         * playPercent, 16 inList, 256 isPresetVideo. Example: reportStockTime passes 504
         * (256+128+64+32+16+8), which leaves bits 1, 2 and 4 clear, so its playTime survives while
         * inList and isPresetVideo become false.
         */
        public OptBeanItems(String accuseContent, Long playTime, Integer playCount, String playPercent, boolean inList, String appear, String shootStyle, String originalStockId, boolean isPresetVideo, int mask) {
            this((mask & 1) != 0 ? null : accuseContent, (mask & 2) != 0 ? null : playTime, (mask & 4) != 0 ? null : playCount, (mask & 8) != 0 ? null : playPercent, (mask & 16) != 0 ? false : inList, null, null, null, (mask & 256) != 0 ? false : isPresetVideo);
            AppMethodBeat.i(39375);
            AppMethodBeat.o(39375);
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal;
            AppMethodBeat.i(39423);
            if (this != obj) {
                if (obj instanceof OptBeanItems) {
                    OptBeanItems other = (OptBeanItems) obj;
                    // Compares all nine fields, the boxed and string ones null-safely, so two
                    // instances built from the same values are equal.
                    if (!Intrinsics.areEqual(this.accuseContent, other.accuseContent) || !Intrinsics.areEqual(this.playTime, other.playTime) || !Intrinsics.areEqual(this.playCount, other.playCount) || !Intrinsics.areEqual(this.playPercent, other.playPercent) || this.inList != other.inList || !Intrinsics.areEqual(this.appear, other.appear) || !Intrinsics.areEqual(this.shootStyle, other.shootStyle) || !Intrinsics.areEqual(this.originalStockId, other.originalStockId) || this.isPresetVideo != other.isPresetVideo) {
                        equal = false;
                        AppMethodBeat.o(39423);
                        return equal;
                    }
                } else {
                    equal = false;
                    AppMethodBeat.o(39423);
                    return equal;
                }
            }
            equal = true;
            AppMethodBeat.o(39423);
            return equal;
        }

        @Override
        public int hashCode() {
            AppMethodBeat.i(39420);
            String accuse = this.accuseContent;
            // Folds the same nine fields that equals compares with a multiplier of 31, counting
            // null as 0 and booleans as 1 or 0, which keeps hashCode consistent with equals.
            int hashCode = (accuse != null ? accuse.hashCode() : 0) * 31;
            Long time = this.playTime;
            int hashCode2 = (hashCode + (time != null ? time.hashCode() : 0)) * 31;
            Integer count = this.playCount;
            int hashCode3 = (hashCode2 + (count != null ? count.hashCode() : 0)) * 31;
            String percent = this.playPercent;
            int hashCode4 = (hashCode3 + (percent != null ? percent.hashCode() : 0)) * 31;
            boolean list = this.inList;
            int hashCode5 = (hashCode4 + (list ? 1 : 0)) * 31;
            String appearValue = this.appear;
            int hashCode6 = (hashCode5 + (appearValue != null ? appearValue.hashCode() : 0)) * 31;
            String style = this.shootStyle;
            int hashCode7 = (hashCode6 + (style != null ? style.hashCode() : 0)) * 31;
            String originalId = this.originalStockId;
            int hashCode8 = (hashCode7 + (originalId != null ? originalId.hashCode() : 0)) * 31;
            boolean preset = this.isPresetVideo;
            int result = hashCode8 + (preset ? 1 : 0);
            AppMethodBeat.o(39420);
            return result;
        }

        @Override
        public String toString() {
            // Prints all nine fields in declaration order, in the same Name(field=value, ...) form
            // that ReportTimeBean uses.
            StringBuilder builder = TraceHelper.newStringBuilderAppend(39416, "OptBeanItems(accuseContent=");
            builder.append(this.accuseContent);
            builder.append(", playTime=");
            builder.append(this.playTime);
            builder.append(", playCount=");
            builder.append(this.playCount);
            builder.append(", playPercent=");
            builder.append(this.playPercent);
            builder.append(", inList=");
            builder.append(this.inList);
            builder.append(", appear=");
            builder.append(this.appear);
            builder.append(", shootStyle=");
            builder.append(this.shootStyle);
            builder.append(", originalStockId=");
            builder.append(this.originalStockId);
            builder.append(", isPresetVideo=");
            return TraceHelper.buildStringWithBool(builder, this.isPresetVideo, ")", 39416);
        }
    }

    static {
        AppMethodBeat.i(46136);
        INSTANCE = new ReportSender();
        AppMethodBeat.o(46136);
    }

    /**
     * Bit 8 of mask forces reportInList to true. Every caller in this class passes mask 8, so the
     * false they pass is always replaced and the second, in-list report stays possible.
     */
    public static void reportItem$default(ReportSender sender, ZalsaViaItem zalsaViaItem, int position, OptBeanItems optBeanItems, boolean reportInList, int mask) {
        AppMethodBeat.i(46132);
        if ((mask & 8) != 0) {
            reportInList = true;
        }
        sender.reportOptional(zalsaViaItem, position, optBeanItems, reportInList);
        AppMethodBeat.o(46132);
    }

    /**
     * Null items are ignored. Otherwise a send_comment event is built from the item, position,
     * from value and comment id, with a duration of zero.
     */
    public final void reportComment(ZalsaViaItem zalsaViaItem, int position, String from, String commentId) {
        AppMethodBeat.i(46128);
        if (zalsaViaItem != null) {
            EventParamBuilder eventParamBuilder = EventParamBuilder.instance;
            Map<String, String> buildCommentEvent = eventParamBuilder.buildCommentEvent(zalsaViaItem, "send_comment", position, from, 0L, null, commentId);
            HashMap<String, String> newHashMapThree = TraceHelper.newHashMapThree(24832, 24832, 25261);
            ReportEvent reportEvent = new ReportEvent(null, newHashMapThree, buildCommentEvent, null, null, null, null, null, true, false, true, false, false, false);
            // Like every item report in this class, the event is marked non-instant.
            reportEvent.instant = false;
            TraceHelper.invokeCAndEnd(25261, reportEvent, 46128);
            return;
        }
        AppMethodBeat.o(46128);
    }

    /**
     * There is no null check here: zalsaViaItem goes straight to buildCommentEvent.
     */
    public final void reportDuration(ZalsaViaItem zalsaViaItem, int position, long duration) {
        AppMethodBeat.i(46126);
        // Same event shape as reportComment, but named duration and carrying the duration value
        // instead of a comment id.
        Map<String, String> buildCommentEvent = EventParamBuilder.instance.buildCommentEvent(zalsaViaItem, "duration", position, null, duration, null, null);
        HashMap<String, String> newHashMapThree = TraceHelper.newHashMapThree(24832, 24832, 25261);
        ReportEvent reportEvent = new ReportEvent(null, newHashMapThree, buildCommentEvent, null, null, null, null, null, true, false, true, false, false, false);
        reportEvent.instant = false;
        TraceHelper.invokeCAndEnd(25261, reportEvent, 46126);
    }

    public final void reportShow(ZalsaViaItem zalsaViaItem, int position) {
        AppMethodBeat.i(46129);
        if (zalsaViaItem != null) {
            // Delegates with no options, so reportOptional reports once. It adds a list report
            // when the item was seen in the list and the position is neither 1 nor 2.
            reportItem$default(this, zalsaViaItem, position, null, false, 8);
            AppMethodBeat.o(46129);
            return;
        }
        AppMethodBeat.o(46129);
    }

    /**
     * zalsaViaItem must be non-null, because buildReportBean reads its fields. Only non-null
     * option values override the builder, so absent ones keep the builder's values.
     */
    public final void reportWithOptions(ZalsaViaItem zalsaViaItem, int position, OptBeanItems optBeanItems) {
        AppMethodBeat.i(46133);
        // inList and appear have to be known up front because buildReportBean uses inList to
        // choose the path suffix. With null options they are false and null.
        ReachItemReportBean.Builder buildReportBean = buildReportBean(zalsaViaItem, position, optBeanItems != null ? optBeanItems.inList : false, optBeanItems != null ? optBeanItems.appear : null);
        if (optBeanItems != null) {
            String accuseContent = optBeanItems.accuseContent;
            if (accuseContent != null) {
                buildReportBean.accuseContent = accuseContent;
            }
            Number playCount = optBeanItems.playCount;
            if (playCount != null) {
                buildReportBean.playCount = playCount.intValue();
            }
            Number playTime = optBeanItems.playTime;
            if (playTime != null) {
                buildReportBean.playTime = playTime.longValue();
            }
            String playPercent = optBeanItems.playPercent;
            if (playPercent != null) {
                buildReportBean.playPercent = playPercent;
            }
            String shootStyle = optBeanItems.shootStyle;
            if (shootStyle != null) {
                buildReportBean.shootStyle = shootStyle;
            }
            String originalStockId = optBeanItems.originalStockId;
            if (originalStockId != null) {
                buildReportBean.originalStockId = originalStockId;
            }
            // isPresetVideo is taken from the item, not from the options, and only when options
            // are given.
            buildReportBean.isPresetVideo = zalsaViaItem.isPresetVideo();
        }
        EventParamBuilder eventParamBuilder = EventParamBuilder.instance;
        AppMethodBeat.i(24867);
        // The bean is built from the finished builder, so every override has to be applied before
        // this point.
        ReachItemReportBean reachItemReportBean = new ReachItemReportBean(buildReportBean, null);
        AppMethodBeat.o(24867);
        Map buildDetailParams = eventParamBuilder.buildDetailParams(reachItemReportBean);
        // The cast requires buildDetailParams to return a HashMap. The app_id and token_auth keys
        // go into that same map, which is also passed as the event's third argument.
        HashMap<String, String> detailParams = (HashMap) buildDetailParams;
        detailParams.put("app_id", "YOUR_DETAIL_APP_ID");
        HashMap putAndNewMap = TraceHelper.putAndNewMap(detailParams, "token_auth", "YOUR_DETAIL_TOKEN_AUTH", 24832, 24832, 25261);
        ReportEvent reportEvent = new ReportEvent(null, putAndNewMap, buildDetailParams, null, null, null, null, null, true, false, true, false, false, false);
        reportEvent.instant = false;
        TraceHelper.invokeCAndEnd(25261, reportEvent, 46133);
    }

    public final void reportPush(ZalsaViaItem zalsaViaItem, int position, String pushId, String pushExtra) {
        AppMethodBeat.i(46134);
        // Example: an empty pushId gives pushType 1 and "abc" gives 2. A null pushId throws here,
        // before anything is reported.
        int pushType = (pushId.length() == 0 ? 1 : 0) == 0 ? 2 : 1;
        // Push reports always use the non-list path and no appear value, so a "music" path becomes
        // "music_detail" while "push" stays as it is.
        ReachItemReportBean.Builder buildReportBean = buildReportBean(zalsaViaItem, position, false, null);
        buildReportBean.pushType = pushType;
        buildReportBean.pushId = pushId;
        buildReportBean.pushExtra = pushExtra;
        AppMethodBeat.i(24867);
        ReachItemReportBean reachItemReportBean = new ReachItemReportBean(buildReportBean, null);
        AppMethodBeat.o(24867);
        EventParamBuilder eventParamBuilder = EventParamBuilder.instance;
        Map buildDetailParams = eventParamBuilder.buildDetailParams(reachItemReportBean);
        HashMap<String, String> detailParams = (HashMap) buildDetailParams;
        // Push events set their own app_id and token_auth values instead of the detail ones used
        // by reportWithOptions.
        detailParams.put("app_id", "YOUR_PUSH_APP_ID");
        detailParams.put("token_auth", "YOUR_PUSH_TOKEN_AUTH");
        HashMap putAndNewMap = TraceHelper.putAndNewMap(detailParams, "path", "push", 24832, 24832, 25261);
        ReportEvent reportEvent = new ReportEvent(null, putAndNewMap, buildDetailParams, null, null, null, null, null, true, false, true, false, false, false);
        reportEvent.instant = false;
        TraceHelper.invokeCAndEnd(25261, reportEvent, 46134);
    }

    /**
     * zalsaViaItem must be non-null, as every field is read from it directly. The returned builder
     * is filled from the item plus the attribution channel and process name, and callers may still
     * override fields before building.
     */
    public final ReachItemReportBean.Builder buildReportBean(ZalsaViaItem zalsaViaItem, int position, boolean inList, String appear) {
        AppMethodBeat.i(46135);
        ReachItemReportBean.Builder builder = new ReachItemReportBean.Builder();
        String reportPath = zalsaViaItem.reportPath;
        AppMethodBeat.i(39005);
        // Example: "ssss_popular" and "push" stay unchanged, and "music" becomes "music_list" in
        // the list but "music_detail" outside it. Any other path, such as "search", gains
        // "_detail" only outside the list, and a null path becomes the empty string.
        if (reportPath != null) {
            if (!Intrinsics.areEqual(reportPath, "ssss_popular") && !Intrinsics.areEqual(reportPath, "ssss_local")
                    && !Intrinsics.areEqual(reportPath, "push") && !Intrinsics.areEqual(reportPath, "share")
                    && !Intrinsics.areEqual(reportPath, "ssss_friend_only")) {
                // these paths get a list or detail suffix, all others only a detail suffix outside the list
                switch (reportPath) {
                    case "filter":
                    case "music":
                    case "discover":
                    case "following":
                    case "following_recommend":
                        reportPath = (inList ? TraceHelper.newStringBuilderTwo(reportPath, "_list") : TraceHelper.newStringBuilderTwo(reportPath, "_detail"))
                                .toString();
                        break;
                    default:
                        if (!inList) {
                            reportPath = reportPath + "_detail";
                        }
                        break;
                }
                AppMethodBeat.o(39005);
            } else {
                AppMethodBeat.o(39005);
            }
        } else {
            AppMethodBeat.o(39005);
            reportPath = "";
        }
        // The path is set first. The remaining item fields are copied as they are, so null item
        // fields stay null in the builder.
        builder.reportPath = reportPath;
        builder.stockId = zalsaViaItem.stockId;
        builder.position = position;
        builder.innerPos = zalsaViaItem.innerPos;
        AppMethodBeat.i(24815);
        // The video type is fixed for every report built here.
        builder.videoType = "vertical_video";
        AppMethodBeat.o(24815);
        builder.eid = zalsaViaItem.eid;
        builder.traceId = zalsaViaItem.traceId;
        String source = zalsaViaItem.source;
        String cpId = zalsaViaItem.cpId;
        // sourceKey joins the normalized source and cpId with an underscore, and the builder
        // itself does the normalizing.
        builder.sourceKey = TraceHelper.newStringBuilderTraced(24828).append(builder.normalize(source)).append("_").append(builder.normalize(cpId)).toString();
        AppMethodBeat.o(24828);
        builder.contentType = zalsaViaItem.getContentType();
        builder.recQueueName = zalsaViaItem.recQueueName;
        builder.trackData = zalsaViaItem.trackData;
        builder.topicKey = zalsaViaItem.getTopicKey();
        builder.topicIdList = zalsaViaItem.getReportTopicIdList();
        builder.requestTimes = zalsaViaItem.requestTimes;
        builder.refreshType = zalsaViaItem.refreshType;
        // The attribution channel is read at build time, not stored on the item.
        builder.attributionChannel = AdjustWrapper.getAttributionChannel();
        builder.categories = zalsaViaItem.getCategories();
        builder.pois = zalsaViaItem.getPois();
        AppMethodBeat.i(39285);
        // The process name is loaded on first use and then reused from PendingKeys for later
        // reports.
        if (PendingKeys.processName == null) {
            PendingKeys.loadProcessName();
        }
        String processName = PendingKeys.processName;
        AppMethodBeat.o(39285);
        builder.processName = processName;
        // keyIndex is the position that PendingKeys.indexOfKey gives for the item's docId.
        builder.keyIndex = PendingKeys.indexOfKey(zalsaViaItem.docId);
        builder.appear = appear;
        builder.docId = zalsaViaItem.docId;
        AppMethodBeat.o(46135);
        return builder;
    }

    /**
     * zalsaViaItem must be non-null. Position 1 posts a PopularReportTask for the session actions
     * recorder, and any other position posts a SessionReportTask for the session report manager,
     * both through MainHandler rather than inline. The item report itself always goes out with
     * position 1 whatever was passed, which also rules out the second list report.
     */
    public final void reportChannelEvent(ZalsaViaItem zalsaViaItem, int position, OptBeanItems optBeanItems) {
        AppMethodBeat.i(46104);
        if (position == 1) {
            SessionActionsRecorder recorder = SessionActionsRecorder.getInstance();
            String channelId = zalsaViaItem.channelId;
            String traceId = zalsaViaItem.traceId;
            String stockId = zalsaViaItem.stockId;
            Integer innerPos = zalsaViaItem.innerPos;
            String contentType = zalsaViaItem.getContentType();
            AppMethodBeat.i(39305);
            MainHandler.getMainHandler().post(new PopularReportTask(recorder, channelId, stockId, traceId, innerPos, contentType));
            AppMethodBeat.o(39305);
        } else {
            SessionReportManager cache = SessionReportManager.Companion.get();
            String channelId = zalsaViaItem.channelId;
            String stockId = zalsaViaItem.stockId;
            Integer innerPos = zalsaViaItem.innerPos;
            String contentType = zalsaViaItem.getContentType();
            AppMethodBeat.i(39215);
            MainHandler.getMainHandler().post(new SessionReportTask(cache, channelId, stockId, innerPos, contentType));
            AppMethodBeat.o(39215);
        }
        reportItem$default(this, zalsaViaItem, 1, optBeanItems, false, 8);
        AppMethodBeat.o(46104);
    }

    public final void reportExpose(ZalsaViaItem zalsaViaItem, int position, String from) {
        AppMethodBeat.i(46125);
        // Unlike reportComment, this method makes no null check before building the expose event,
        // which carries the from value and zero duration.
        Map<String, String> buildCommentEvent = EventParamBuilder.instance.buildCommentEvent(zalsaViaItem, "expose", position, from, 0L, null, null);
        HashMap<String, String> newHashMapThree = TraceHelper.newHashMapThree(24832, 24832, 25261);
        ReportEvent reportEvent = new ReportEvent(null, newHashMapThree, buildCommentEvent, null, null, null, null, null, true, false, true, false, false, false);
        reportEvent.instant = false;
        TraceHelper.invokeCAndEnd(25261, reportEvent, 46125);
    }

    public final void reportClick(ZalsaViaItem zalsaViaItem, int position, String from, String clickTarget) {
        AppMethodBeat.i(46127);
        // Same as reportExpose, but the event is named click and carries the click target as the
        // sixth argument.
        Map<String, String> buildCommentEvent = EventParamBuilder.instance.buildCommentEvent(zalsaViaItem, "click", position, from, 0L, clickTarget, null);
        HashMap<String, String> newHashMapThree = TraceHelper.newHashMapThree(24832, 24832, 25261);
        ReportEvent reportEvent = new ReportEvent(null, newHashMapThree, buildCommentEvent, null, null, null, null, null, true, false, true, false, false, false);
        reportEvent.instant = false;
        TraceHelper.invokeCAndEnd(25261, reportEvent, 46127);
    }

    /**
     * Reports each ZalsaViaItem object at most once. isVisited is set before the async status
     * update and the report, so a repeat call returns at once. Position 2 also rules out the
     * in-list second report.
     */
    public static final void reportVisitedOnce(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(46108);
        if (zalsaViaItem != null) {
            if (zalsaViaItem.isVisited) {
                AppMethodBeat.o(46108);
                return;
            }
            zalsaViaItem.isVisited = true;
            SolviRexManager solviRexManager = SolviRexManager.INSTANCE;
            AppMethodBeat.i(38945);
            // The visit status update is launched on the provider's IO scope and not awaited, so
            // the report below does not wait for it.
            AppUtilsKt.launchSafely(app.coroutine.CoroutineProvider.instance.getIoScope(), null, null, UpdateVisitStatusCoroutineKt.updateVisitStatusBlock(zalsaViaItem), 3);
            AppMethodBeat.o(38945);
            reportItem$default(INSTANCE, zalsaViaItem, 2, null, false, 8);
            AppMethodBeat.o(46108);
            return;
        }
        AppMethodBeat.o(46108);
    }

    public static final void reportStockTime(ZalsaViaItem zalsaViaItem, long time) {
        AppMethodBeat.i(46119);
        if (zalsaViaItem != null) {
            // Only playTime is set. The report goes out with position 11, so reportOptional sends
            // one report plus a list report when the item was seen in the list.
            OptBeanItems optBeanItems = new OptBeanItems(null, Long.valueOf(time), null, null, false, null, null, null, false, 504);
            reportItem$default(INSTANCE, zalsaViaItem, 11, optBeanItems, false, 8);
        }
        AppMethodBeat.o(46119);
    }

    /**
     * Null items are silently ignored. reportInList only allows the second list report; it never
     * forces one.
     */
    public final void reportOptional(ZalsaViaItem zalsaViaItem, int position, OptBeanItems optBeanItems, boolean reportInList) {
        OptBeanItems inListItems;
        AppMethodBeat.i(46131);
        if (zalsaViaItem != null) {
            // Items on the profile_list and profile_like paths are never reported through this
            // method.
            if (Intrinsics.areEqual(zalsaViaItem.reportPath, "profile_list")) {
                AppMethodBeat.o(46131);
                return;
            } else if (Intrinsics.areEqual(zalsaViaItem.reportPath, "profile_like")) {
                AppMethodBeat.o(46131);
                return;
            } else {
                // When inList is already true, only one report is sent, since the list report is
                // the one asked for.
                if (optBeanItems != null && optBeanItems.inList) {
                    reportWithOptions(zalsaViaItem, position, optBeanItems);
                } else {
                    // Makes a field-by-field copy, so setting inList below does not change the
                    // caller's options. Null options give an all-empty copy through mask 511.
                    if (optBeanItems != null) {
                        AppMethodBeat.i(39410);
                        String accuseContent = optBeanItems.accuseContent;
                        Long playTime = optBeanItems.playTime;
                        Integer playCount = optBeanItems.playCount;
                        String playPercent = optBeanItems.playPercent;
                        boolean inList = optBeanItems.inList;
                        String appear = optBeanItems.appear;
                        String shootStyle = optBeanItems.shootStyle;
                        String originalStockId = optBeanItems.originalStockId;
                        boolean isPresetVideo = optBeanItems.isPresetVideo;
                        AppMethodBeat.i(39406);
                        inListItems = new OptBeanItems(accuseContent, playTime, playCount, playPercent, inList, appear, shootStyle, originalStockId, isPresetVideo);
                        AppMethodBeat.o(39406);
                        AppMethodBeat.o(39410);
                    } else {
                        inListItems = new OptBeanItems(null, null, null, null, false, null, null, null, false, 511);
                    }
                    reportWithOptions(zalsaViaItem, position, optBeanItems);
                    // an item already seen in the list is reported a second time as a list event
                    if (reportInList && zalsaViaItem.isVisitedInList && position != 1 && position != 2) {
                        inListItems.inList = true;
                        reportWithOptions(zalsaViaItem, position, inListItems);
                    }
                }
                AppMethodBeat.o(46131);
                return;
            }
        }
        AppMethodBeat.o(46131);
    }

    /**
     * A docId and time pair with value equality over both fields.
     */
    public static final class ReportTimeBean {
        public String docId;
        public long time;

        public ReportTimeBean() {
            this.docId = null;
            this.time = 0L;
            AppMethodBeat.i(39173);
            AppMethodBeat.o(39173);
        }

        public ReportTimeBean(String docId, long time) {
            this.docId = docId;
            this.time = time;
        }

        @Override
        public boolean equals(Object obj) {
            AppMethodBeat.i(39196);
            if (this != obj) {
                if (obj instanceof ReportTimeBean) {
                    ReportTimeBean reportTimeBean = (ReportTimeBean) obj;
                    // Equal only when docId matches, compared null-safely, and time is identical.
                    if (Intrinsics.areEqual(this.docId, reportTimeBean.docId) && this.time == reportTimeBean.time) {
                        AppMethodBeat.o(39196);
                        return true;
                    }
                }
                AppMethodBeat.o(39196);
                return false;
            }
            AppMethodBeat.o(39196);
            return true;
        }

        @Override
        public int hashCode() {
            AppMethodBeat.i(39193);
            String id = this.docId;
            // Example: a null docId and a time of 5 give 0 * 31 + Long.hashCode(5) = 5.
            int hashCode = Long.hashCode(this.time) + ((id != null ? id.hashCode() : 0) * 31);
            AppMethodBeat.o(39193);
            return hashCode;
        }

        @Override
        public String toString() {
            StringBuilder builder = TraceHelper.newStringBuilderAppend(39189, "ReportTimeBean(docId=");
            builder.append(this.docId);
            builder.append(", time=");
            builder.append(this.time);
            builder.append(")");
            String result = builder.toString();
            AppMethodBeat.o(39189);
            return result;
        }
    }

}
