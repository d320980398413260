/*
 * Carries what is needed to share an item: text and URL fields, ids, tag data, a file path, a
 * video cover and a set of type flags. Instances travel as Parcelables, so writeToParcel and
 * ShareInfoCreator must agree on field order. description is carried in the parcel even though no
 * constructor takes it. toString, hashCode and equals cover only the 21 constructor fields, so
 * description and fromDownload never affect them.
 */
package com.alnevia.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareInfo implements Parcelable {
    /**
     * Built once in the static initializer and used to recreate instances from a Parcel.
     */
    public static final ShareInfoCreator CREATOR;
    public String title;
    public String url;
    public String shareUrl;
    public String itemType;
    public String docId;
    public String cpId;
    public String eId;
    public String tagKey;
    public String tagName;
    public String filePath;
    public String source;
    public boolean isUgc;
    public boolean isTopic;
    public boolean isMyVideo;
    public boolean isCollageVideo;
    public boolean isActivity;
    public boolean isProfile;
    public boolean isFeed;
    public String videoCover;
    public boolean isShareStyleUrl;
    public String altenoShareSource;
    /** The shared item's description text (a profile's share description). */
    public String description;

    static {
        AppMethodBeat.i(38801);
        CREATOR = new ShareInfoCreator(null);
        AppMethodBeat.o(38801);
    }

    /**
     * Assigns all 21 arguments one to one; description and fromDownload stay at null and false.
     */
    public ShareInfo(String title, String url, String shareUrl, String itemType, String
            docId, String cpId, String eId, String tagKey, String tagName, String
                             filePath, String source, boolean isUgc, boolean isTopic, boolean
                             isMyVideo, boolean isCollageVideo, boolean isActivity, boolean
                             isProfile, boolean isFeed, String videoCover, boolean
                             isShareStyleUrl, String altenoShareSource) {
        this.title = title;
        this.url = url;
        this.shareUrl = shareUrl;
        this.itemType = itemType;
        this.docId = docId;
        this.cpId = cpId;
        this.eId = eId;
        this.tagKey = tagKey;
        this.tagName = tagName;
        this.filePath = filePath;
        this.source = source;
        this.isUgc = isUgc;
        this.isTopic = isTopic;
        this.isMyVideo = isMyVideo;
        this.isCollageVideo = isCollageVideo;
        this.isActivity = isActivity;
        this.isProfile = isProfile;
        this.isFeed = isFeed;
        this.videoCover = videoCover;
        this.isShareStyleUrl = isShareStyleUrl;
        this.altenoShareSource = altenoShareSource;
    }

    /**
     * 2097151 is 0x1FFFFF, which is 21 set bits, one per parameter. Every parameter therefore
     * takes its default through the masked constructor: title becomes "" and every other field is
     * null or false.
     */
    public ShareInfo() {
        this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, false, false, false, false, false, false, false, (String)null, false, (String)null, 2097151);
    }

    // Each set bit in defaultsMask selects the default value of the matching parameter.
    public ShareInfo(String title, String url, String shareUrl, String itemType, String docId, String cpId,
            String eId, String tagKey, String tagName, String filePath, String source, boolean isUgc,
            boolean isTopic, boolean isMyVideo, boolean isCollageVideo, boolean isActivity, boolean isProfile,
            boolean isFeed, String videoCover, boolean isShareStyleUrl, String altenoShareSource,
            int defaultsMask) {
        // Strings come only from the mask: title is "" when bit 0x1 is set and null otherwise, and
        // every other string field is null. Each boolean keeps its argument unless its bit is set,
        // which forces it to false: 0x800 isUgc, 0x1000 isTopic, 0x2000 isMyVideo, 0x4000
        // isCollageVideo, 0x8000 isActivity, 0x10000 isProfile, 0x20000 isFeed, 0x80000
        // isShareStyleUrl. Example: mask 0x800 with isUgc true and isTopic true gives isUgc false,
        // isTopic true and title null.
        this((defaultsMask & 1) != 0 ? "" : null, null, null, null, null, null, null, null, null, null, null,
                (defaultsMask & 0x800) != 0 ? false : isUgc, (defaultsMask & 0x1000) != 0 ? false : isTopic,
                (defaultsMask & 0x2000) != 0 ? false : isMyVideo, (defaultsMask & 0x4000) != 0 ? false : isCollageVideo,
                (defaultsMask & 0x8000) != 0 ? false : isActivity, (defaultsMask & 0x10000) != 0 ? false : isProfile,
                (defaultsMask & 0x20000) != 0 ? false : isFeed, null,
                (defaultsMask & 0x80000) != 0 ? false : isShareStyleUrl, null);
        int urlDefault = defaultsMask & 2;
        int shareUrlDefault = defaultsMask & 4;
        int itemTypeDefault = defaultsMask & 8;
        int docIdDefault = defaultsMask & 0x10;
        int cpIdDefault = defaultsMask & 0x20;
        int eIdDefault = defaultsMask & 0x40;
        int tagKeyDefault = defaultsMask & 0x80;
        int tagNameDefault = defaultsMask & 0x100;
        int filePathDefault = defaultsMask & 0x200;
        int sourceDefault = defaultsMask & 0x400;
        int videoCoverDefault = defaultsMask & 0x40000;
        int altenoShareSourceDefault = defaultsMask & 0x100000;
        AppMethodBeat.i(38797);
        AppMethodBeat.o(38797);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(38782);
        // Fails on a null dest before anything is written.
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The wire order is fixed: twelve strings, then eight flags as bytes, then
        // altenoShareSource and description. createFromParcel reads in exactly this order.
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.shareUrl);
        dest.writeString(this.itemType);
        dest.writeString(this.docId);
        dest.writeString(this.cpId);
        dest.writeString(this.eId);
        dest.writeString(this.tagKey);
        dest.writeString(this.tagName);
        dest.writeString(this.filePath);
        // videoCover sits between filePath and source here, not in its constructor position;
        // createFromParcel reads it from the same slot.
        dest.writeString(this.videoCover);
        dest.writeString(this.source);
        // Each flag takes one byte, 1 for true and 0 for false; the reader treats any nonzero byte
        // as true.
        dest.writeByte((byte)(this.isUgc ? 1 : 0));
        dest.writeByte((byte)(this.isTopic ? 1 : 0));
        dest.writeByte((byte)(this.isMyVideo ? 1 : 0));
        dest.writeByte((byte)(this.isCollageVideo ? 1 : 0));
        dest.writeByte((byte)(this.isActivity ? 1 : 0));
        dest.writeByte((byte)(this.isProfile ? 1 : 0));
        dest.writeByte((byte)(this.isFeed ? 1 : 0));
        dest.writeByte((byte)(this.isShareStyleUrl ? 1 : 0));
        dest.writeString(this.altenoShareSource);
        dest.writeString(this.description);
        AppMethodBeat.o(38782);
    }

    @Override
    public String toString() {
        AppMethodBeat.i(38866);
        // Prints the 21 constructor fields in constructor order, with videoCover after isFeed.
        // description and fromDownload are not printed.
        StringBuilder builder = new StringBuilder();
        builder.append("ShareInfo(title=");
        builder.append(this.title);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", shareUrl=");
        builder.append(this.shareUrl);
        builder.append(", itemType=");
        builder.append(this.itemType);
        builder.append(", docId=");
        builder.append(this.docId);
        builder.append(", cpId=");
        builder.append(this.cpId);
        builder.append(", eId=");
        builder.append(this.eId);
        builder.append(", tagKey=");
        builder.append(this.tagKey);
        builder.append(", tagName=");
        builder.append(this.tagName);
        builder.append(", filePath=");
        builder.append(this.filePath);
        builder.append(", source=");
        builder.append(this.source);
        builder.append(", isUgc=");
        builder.append(this.isUgc);
        builder.append(", isTopic=");
        builder.append(this.isTopic);
        builder.append(", isMyVideo=");
        builder.append(this.isMyVideo);
        builder.append(", isCollageVideo=");
        builder.append(this.isCollageVideo);
        builder.append(", isActivity=");
        builder.append(this.isActivity);
        builder.append(", isProfile=");
        builder.append(this.isProfile);
        builder.append(", isFeed=");
        builder.append(this.isFeed);
        builder.append(", videoCover=");
        builder.append(this.videoCover);
        builder.append(", isShareStyleUrl=");
        builder.append(this.isShareStyleUrl);
        builder.append(", altenoShareSource=");
        builder.append(this.altenoShareSource);
        builder.append(")");
        String text = builder.toString();
        AppMethodBeat.o(38866);
        return text;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38869);
        // Folds the 21 fields in constructor order with the usual multiply-by-31 step, counting a
        // null string as 0 and a true flag as 1. The last field is added without a final multiply,
        // and a null altenoShareSource adds nothing. A no-argument instance hashes to 0, because
        // its title "" also hashes to 0 and every other field is null or false.
        String value = this.title;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.url;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.shareUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.itemType;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.docId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.cpId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.eId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.tagKey;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.tagName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.filePath;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.source;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        int flag = this.isUgc ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }

        result = (result + flag) * 31;
        flag = this.isTopic ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }

        result = (result + flag) * 31;
        flag = this.isMyVideo ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }

        result = (result + flag) * 31;
        flag = this.isCollageVideo ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }

        result = (result + flag) * 31;
        flag = this.isActivity ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }

        result = (result + flag) * 31;
        flag = this.isProfile ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }

        result = (result + flag) * 31;
        flag = this.isFeed ? 1 : 0;
        if (flag != 0) {
            flag = 1;
        }

        result = (result + flag) * 31;
        value = this.videoCover;
        // Here videoCover is folded in after isFeed, matching its constructor position rather than
        // its parcel position.
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        flag = this.isShareStyleUrl ? 1 : 0;

        result = (result + flag) * 31;
        value = this.altenoShareSource;
        if (value != null) {
            result += value.hashCode();
        }
        AppMethodBeat.o(38869);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        AppMethodBeat.i(38870);
        boolean result;
        // The same reference returns true at once. Otherwise the labelled block breaks out to the
        // true result only when every compared field matches.
        if (this != o) {
            ShareInfo info;
            matched: {
                if (o instanceof ShareInfo) {
                    info = (ShareInfo)o;
                    // Strings go through the null-safe Intrinsics.areEqual and flags through ==.
                    // description and fromDownload are not compared, so two instances that differ
                    // only there are equal.
                    if (Intrinsics.areEqual(this.title, info.title) && Intrinsics.areEqual(this.url, info.url) && Intrinsics.areEqual(this.shareUrl, info.shareUrl) && Intrinsics.areEqual(this.itemType, info.itemType) && Intrinsics.areEqual(this.docId, info.docId) && Intrinsics.areEqual(this.cpId, info.cpId) && Intrinsics.areEqual(this.eId, info.eId) && Intrinsics.areEqual(this.tagKey, info.tagKey) && Intrinsics.areEqual(this.tagName, info.tagName) && Intrinsics.areEqual(this.filePath, info.filePath) && Intrinsics.areEqual(this.source, info.source) && this.isUgc == info.isUgc && this.isTopic == info.isTopic && this.isMyVideo == info.isMyVideo && this.isCollageVideo == info.isCollageVideo && this.isActivity == info.isActivity && this.isProfile == info.isProfile && this.isFeed == info.isFeed && Intrinsics.areEqual(this.videoCover, info.videoCover) && this.isShareStyleUrl == info.isShareStyleUrl && Intrinsics.areEqual(this.altenoShareSource, info.altenoShareSource)) {
                        break matched;
                    }
                }

                // Reached when o is null, is not a ShareInfo, or has any field that differs.
                result = false;
                AppMethodBeat.o(38870);
                return result;
            }
        }

        result = true;
        AppMethodBeat.o(38870);
        return result;
    }

    public static final class ShareInfoCreator implements Parcelable.Creator {
        public ShareInfoCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads follow the write order exactly, so videoCover is the eleventh string read,
            // before source.
            String title = parcel.readString();
            String url = parcel.readString();
            String shareUrl = parcel.readString();
            String itemType = parcel.readString();
            String docId = parcel.readString();
            String cpId = parcel.readString();
            String eId = parcel.readString();
            String tagKey = parcel.readString();
            String tagName = parcel.readString();
            String filePath = parcel.readString();
            String videoCover = parcel.readString();
            String source = parcel.readString();
            boolean isUgc = parcel.readByte() != 0;
            boolean isTopic = parcel.readByte() != 0;
            boolean isMyVideo = parcel.readByte() != 0;
            boolean isCollageVideo = parcel.readByte() != 0;
            boolean isActivity = parcel.readByte() != 0;
            boolean isProfile = parcel.readByte() != 0;
            boolean isFeed = parcel.readByte() != 0;
            boolean isShareStyleUrl = parcel.readByte() != 0;
            String altenoShareSource = parcel.readString();
            String description = parcel.readString();
            // The arguments are put back into constructor order here, moving videoCover and source
            // to their constructor slots.
            ShareInfo info = new ShareInfo(title, url, shareUrl, itemType, docId, cpId, eId, tagKey, tagName,
                    filePath, source, isUgc, isTopic, isMyVideo, isCollageVideo, isActivity, isProfile, isFeed,
                    videoCover, isShareStyleUrl, altenoShareSource);
            // Set after construction because no constructor accepts it; fromDownload is not in the
            // parcel and stays false.
            info.description = description;
            AppMethodBeat.i(38799);
            AppMethodBeat.o(38799);
            return info;
        }

        @Override
        public Object[] newArray(int size) {
            // Returns a ShareInfo array of the given size with every slot null.
            return new ShareInfo[size];
        }
    }

    /** Set when the shared file was just downloaded by the download dialog; not parcelled. */
    public boolean fromDownload;
}
