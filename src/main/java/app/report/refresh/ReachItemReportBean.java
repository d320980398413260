package app.report.refresh;

import android.text.TextUtils;

/**
 * One detail (reach) report of a feed item, as EventParamBuilder turns it into request params.
 * Built from a {@link Builder} that ReportSender fills from the item and the report options.
 */
public final class ReachItemReportBean {
    public final String path;
    public final String stockId;
    public final String type;
    public final long duration;
    public final int position;
    public final String itemType;
    public final String style;
    public final String itemCategory;
    public final String itemThirdCategory;
    public final String traceId;
    /** The report id; empty when none was given, and the trace id is sent instead. */
    public final String id;
    public final String eid;
    public final String channel;
    /** JSON text the "ext" object starts from. */
    public final String extra;
    public final String reason;
    public final String recQueueName;
    public final int playCount;
    public final int requestTimes;
    public final String topicKey;
    /** The doc id of the item, which keys the refresh counts. */
    public final String itemId;
    public final int pushType;
    public final String pushTrace;
    public final String percent;
    public final String pushId;
    /** Index of the item in this session's docs, -1 when unknown. */
    public final int sessionPosition;
    public final int refreshType;
    public final String followPosition;
    public final String topicId;
    public final boolean isPresetVideo;
    public final String shootStyle;
    public final String originalStockId;
    public final String sourceKey;
    public final String sessionId;

    /** The second argument is unused (the default-argument marker of the builder call). */
    public ReachItemReportBean(Builder b, Object unused) {
        this.path = b.reportPath == null ? "" : b.reportPath;
        this.stockId = orEmpty(b.stockId);
        this.type = b.videoType;
        this.duration = b.playTime;
        this.position = b.position;
        this.itemType = b.contentType;
        this.style = b.appear;
        this.itemCategory = b.categories;
        this.itemThirdCategory = b.pois;
        this.traceId = orEmpty(b.traceId);
        this.id = orEmpty(b.reportId);
        this.eid = orEmpty(b.eid);
        this.channel = orEmpty(b.attributionChannel);
        this.extra = b.pushExtra;
        this.reason = b.accuseContent;
        this.recQueueName = b.recQueueName;
        this.playCount = b.playCount;
        this.requestTimes = b.requestTimes;
        this.topicKey = orEmpty(b.topicKey);
        this.itemId = orEmpty(b.docId);
        this.pushType = b.pushType;
        this.pushTrace = b.trackData;
        this.percent = b.playPercent;
        this.pushId = b.pushId;
        this.sessionPosition = b.keyIndex;
        this.refreshType = b.refreshType;
        this.followPosition = b.followPosition;
        this.topicId = b.topicIdList;
        this.isPresetVideo = b.isPresetVideo;
        this.shootStyle = b.shootStyle;
        this.originalStockId = b.originalStockId;
        this.sourceKey = b.sourceKey;
        this.sessionId = b.processName;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** Fields of one report, set one by one before {@link #build()}. */
    public static final class Builder {
        public String reportPath;
        public String stockId;
        public int position;
        public int innerPos;
        public String videoType;
        public String eid;
        public String traceId;
        public String reportId;
        public String sourceKey;
        public String contentType;
        public String recQueueName;
        public String trackData;
        public String topicKey;
        public String topicIdList;
        public int requestTimes;
        public int refreshType;
        public String attributionChannel;
        public String categories;
        public String pois;
        /** The id of this run of the app that the report belongs to. */
        public String processName;
        public int keyIndex = -1;
        public String appear;
        public String docId;
        public String followPosition;
        public String accuseContent;
        public int playCount;
        public long playTime;
        public String playPercent;
        public String shootStyle;
        public String originalStockId;
        public boolean isPresetVideo;
        public int pushType;
        public String pushId;
        public String pushExtra;

        /** A null or blank value becomes "", anything else is trimmed. */
        public String normalize(String value) {
            return TextUtils.isEmpty(value) ? "" : value.trim();
        }

        public ReachItemReportBean build() {
            return new ReachItemReportBean(this, null);
        }
    }
}
