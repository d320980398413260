/*
 * Holds one push report: ten string fields plus a delivery time, with equality, hashing and
 * toString based on all of them. The full constructor uses a Kotlin-style default mask. Each set
 * bit replaces the matching argument with "" or 0. Every string that results is then null-checked
 * before it is assigned. The no-argument constructor sets every bit, so all fields start empty.
 * The fields are public and mutable, so changing one after the item is placed in a hash-based
 * collection changes its hash.
 */
package app.push.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PushReportItem {
    public long deliveryTime;
    public String docId;
    public String msgId;
    public String personalTrace;
    public String pushTrace;
    public String source;
    public String systemPushType;
    public String type;
    public String tags;
    public String category;
    public String poi;

    public PushReportItem() {
        // 2047 is 2^11 - 1, which sets all eleven bits from 1 to 1024: every string becomes "" and
        // deliveryTime 0, so the nulls passed here are never used.
        this(null, null, null, null, 0L, null, null, null, null, null, null, 2047);
    }

    public final void setSystemPushType(String systemPushType) {
        AppMethodBeat.i(47910);
        // A null argument throws here, so systemPushType never holds null through this setter.
        Intrinsics.checkNotNullParameter(systemPushType, "<set-?>");
        this.systemPushType = systemPushType;
        AppMethodBeat.o(47910);
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public PushReportItem(String source, String type, String systemPushType, String pushTrace, long deliveryTime, String docId, String tags, String msgId, String personalTrace, String category, String poi, int mask) {
        // Bits follow argument order. For example, mask 5 (1 | 4) swaps source and systemPushType
        // for "" and keeps the nine other arguments.
        String source2 = (mask & 1) != 0 ? "" : source;
        type = (mask & 2) != 0 ? "" : type;
        systemPushType = (mask & 4) != 0 ? "" : systemPushType;
        pushTrace = (mask & 8) != 0 ? "" : pushTrace;
        // deliveryTime is a primitive long, so its default is 0L and it gets no null check below.
        deliveryTime = (mask & 16) != 0 ? 0L : deliveryTime;
        String docId2 = (mask & 32) != 0 ? "" : docId;
        tags = (mask & 64) != 0 ? "" : tags;
        msgId = (mask & 128) != 0 ? "" : msgId;
        personalTrace = (mask & 256) != 0 ? "" : personalTrace;
        category = (mask & 512) != 0 ? "" : category;
        poi = (mask & 1024) != 0 ? "" : poi;
        // The checks run after the defaults are applied, so a null argument throws only when its
        // mask bit is clear.
        Intrinsics.checkNotNullParameter(source2, "source");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(systemPushType, "systemPushType");
        Intrinsics.checkNotNullParameter(pushTrace, "pushTrace");
        Intrinsics.checkNotNullParameter(docId2, "docId");
        Intrinsics.checkNotNullParameter(tags, "tags");
        Intrinsics.checkNotNullParameter(msgId, "msgId");
        Intrinsics.checkNotNullParameter(personalTrace, "personalTrace");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(poi, "poi");
        AppMethodBeat.i(47961);
        this.source = source2;
        this.type = type;
        this.systemPushType = systemPushType;
        this.pushTrace = pushTrace;
        this.deliveryTime = deliveryTime;
        this.docId = docId2;
        this.tags = tags;
        this.msgId = msgId;
        this.personalTrace = personalTrace;
        this.category = category;
        this.poi = poi;
        AppMethodBeat.o(47961);
        AppMethodBeat.i(47966);
        AppMethodBeat.o(47966);
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.i(48023);
        boolean equal;
        // The identity case returns true without comparing fields.
        if (this != o) {
            if (o instanceof PushReportItem) {
                PushReportItem other = (PushReportItem) o;
                // The comparison covers all eleven fields. areEqual treats two null strings as
                // equal, and deliveryTime is compared by value.
                if (Intrinsics.areEqual(this.source, other.source) && Intrinsics.areEqual(this.type, other.type)
                        && Intrinsics.areEqual(this.systemPushType, other.systemPushType) && Intrinsics.areEqual(this.pushTrace, other.pushTrace)
                        && this.deliveryTime == other.deliveryTime && Intrinsics.areEqual(this.docId, other.docId)
                        && Intrinsics.areEqual(this.tags, other.tags) && Intrinsics.areEqual(this.msgId, other.msgId)
                        && Intrinsics.areEqual(this.personalTrace, other.personalTrace) && Intrinsics.areEqual(this.category, other.category)
                        && Intrinsics.areEqual(this.poi, other.poi)) {
                    equal = true;
                } else {
                    equal = false;
                }
            } else {
                equal = false;
            }
        } else {
            equal = true;
        }
        AppMethodBeat.o(48023);
        return equal;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(48018);
        String source = this.source;
        int poiHash = 0;
        // Uses the usual multiply-by-31 fold in constructor argument order, with a null field
        // counting as 0, so the result agrees with equals.
        int hashCode = (source != null ? source.hashCode() : 0) * 31;
        String type = this.type;
        int hashCode2 = (hashCode + (type != null ? type.hashCode() : 0)) * 31;
        String systemPushType = this.systemPushType;
        int hashCode3 = (hashCode2 + (systemPushType != null ? systemPushType.hashCode() : 0)) * 31;
        String pushTrace = this.pushTrace;
        // Long.hashCode folds the 64-bit time into an int by XOR of its high and low halves.
        int hashCode4 = (((hashCode3 + (pushTrace != null ? pushTrace.hashCode() : 0)) * 31) + Long.hashCode(this.deliveryTime)) * 31;
        String docId = this.docId;
        int hashCode5 = (hashCode4 + (docId != null ? docId.hashCode() : 0)) * 31;
        String tags = this.tags;
        int hashCode6 = (hashCode5 + (tags != null ? tags.hashCode() : 0)) * 31;
        String msgId = this.msgId;
        int hashCode7 = (hashCode6 + (msgId != null ? msgId.hashCode() : 0)) * 31;
        String personalTrace = this.personalTrace;
        int hashCode8 = (hashCode7 + (personalTrace != null ? personalTrace.hashCode() : 0)) * 31;
        String category = this.category;
        int hashCode9 = (hashCode8 + (category != null ? category.hashCode() : 0)) * 31;
        String poi = this.poi;
        if (poi != null) {
            poiHash = poi.hashCode();
        }
        // poi is the last term, so it is added without a further multiply by 31.
        int result = hashCode9 + poiHash;
        AppMethodBeat.o(48018);
        return result;
    }

    @Override
    public String toString() {
        // Produces text such as "PushReportItem(source=a, type=b, ..., poi=p)", with null fields
        // printed as "null".
        StringBuilder builder = TraceHelper.newStringBuilderAppend(48013, "PushReportItem(source=");
        builder.append(this.source);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", systemPushType=");
        builder.append(this.systemPushType);
        builder.append(", pushTrace=");
        builder.append(this.pushTrace);
        builder.append(", deliveryTime=");
        builder.append(this.deliveryTime);
        builder.append(", docId=");
        builder.append(this.docId);
        builder.append(", tags=");
        builder.append(this.tags);
        builder.append(", msgId=");
        builder.append(this.msgId);
        builder.append(", personalTrace=");
        builder.append(this.personalTrace);
        builder.append(", category=");
        builder.append(this.category);
        builder.append(", poi=");
        // The poi value and the closing parenthesis are passed to TraceHelper, which completes the
        // string.
        return TraceHelper.appendTwoBuild(builder, this.poi, ")", 48013);
    }
}
