/*
 * Video item bean that Gson fills from the named JSON keys, that travels between Android
 * components as a Parcelable, and that compares by value. The long constructor takes every field
 * plus a bitmask that chooses which fields fall back to defaults, and both the no-argument
 * constructor and the parcel Creator go through it. writeToParcel and createFromParcel must keep
 * the same field order. docId, which the constructor does not take, is written last and set after
 * construction. selected is not parcelled, and docId and demoClosed play no part in equals or
 * hashCode, so items that differ only there compare equal.
 */
package com.alnevia.video.upload.valnolio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ValnoLio implements Parcelable {
    /**
     * Android uses this Creator to rebuild instances from a Parcel, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator CREATOR;
    public long duration;
    @SerializedName("valnoLioType")
    private int valnoLioType;
    public int from;
    @SerializedName("title")
    private String title;
    /**
     * Nullable: equals and hashCode handle null, and writeValue/readValue keep a null value across
     * a parcel.
     */
    public Boolean hideCover;
    @SerializedName("url")
    private String playUrl;
    public long insertTime;
    /**
     * Not written to the parcel, so an item read back from one has selected false.
     */
    public boolean selected;
    @SerializedName("demoVideo")
    private String demoVideo;
    @SerializedName("cover")
    private String cover;
    @SerializedName("localPath")
    private String localPath;
    @SerializedName("orderNumber")
    private int orderNumber;
    @SerializedName("id")
    private int id;

    static {
        AppMethodBeat.i(38673);
        CREATOR = new Creator(null);
        AppMethodBeat.o(38673);
    }

    public ValnoLio() {
        // 8191 sets all thirteen default bits, so every string becomes empty, every number 0,
        // hideCover FALSE and selected false, whatever the arguments.
        this(0, null, null, null, null, null, 0, 0, 0, 0, 0, null, false, 8191);
    }

    // Each set bit of defaults replaces the matching argument with its default value.
    public ValnoLio(int i, String str, String str2, String str3, String str4, String str5, int i2, int i3, long j, long j2, int i4, Boolean bool, boolean z, int defaults) {
        // Bit map: 1 id, 2 playUrl, 4 title, 8 demoVideo, 16 cover, 32 localPath, 64 orderNumber,
        // 128 valnoLioType, 256 duration, 512 insertTime, 1024 from, 2048 hideCover, 4096
        // selected. For example, defaults 4096 keeps every argument except selected.
        Boolean bool2 = (defaults & 2048) != 0 ? Boolean.FALSE : bool;
        // A default applies only when its bit is set; with the bit clear, a null string argument
        // stays null, as happens for null strings read from a parcel.
        String str6 = (defaults & 2) != 0 ? "" : str;
        String str7 = (defaults & 4) != 0 ? "" : str2;
        String str8 = (defaults & 8) != 0 ? "" : str3;
        String str9 = (defaults & 16) != 0 ? "" : str4;
        String str10 = (defaults & 32) != 0 ? "" : str5;
        int i5 = (defaults & 64) != 0 ? 0 : i2;
        int i6 = (defaults & 128) != 0 ? 0 : i3;
        long j3 = (defaults & 256) != 0 ? 0 : j;
        // The test is written the other way round but has the same effect: with bit 512 set,
        // insertTime is 0.
        long j4 = (defaults & 512) == 0 ? j2 : 0;
        int i7 = (defaults & 1024) != 0 ? 0 : i4;
        boolean z2 = (defaults & 4096) != 0 ? false : z;
        int i8 = (defaults & 1) != 0 ? 0 : i;
        this.id = i8;
        this.playUrl = str6;
        this.title = str7;
        this.demoVideo = str8;
        this.cover = str9;
        this.localPath = str10;
        this.orderNumber = i5;
        this.valnoLioType = i6;
        this.duration = j3;
        this.insertTime = j4;
        this.from = i7;
        this.hideCover = bool2;
        this.selected = z2;
        AppMethodBeat.i(38665);
        AppMethodBeat.o(38665);
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getDemoVideo() {
        return this.demoVideo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getValnoLioType() {
        return this.valnoLioType;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(38710);
        // The same reference is equal at once; otherwise each of the thirteen constructor fields
        // is compared, with null-safe Intrinsics.areEqual used for the strings and hideCover.
        if (this != obj) {
            if (obj instanceof ValnoLio) {
                ValnoLio valnoLio = (ValnoLio) obj;
                if (this.id == valnoLio.id && Intrinsics.areEqual(this.playUrl, valnoLio.playUrl) && Intrinsics.areEqual(this.title, valnoLio.title) && Intrinsics.areEqual(this.demoVideo, valnoLio.demoVideo) && Intrinsics.areEqual(this.cover, valnoLio.cover) && Intrinsics.areEqual(this.localPath, valnoLio.localPath) && this.orderNumber == valnoLio.orderNumber && this.valnoLioType == valnoLio.valnoLioType && this.duration == valnoLio.duration && this.insertTime == valnoLio.insertTime && this.from == valnoLio.from && Intrinsics.areEqual(this.hideCover, valnoLio.hideCover) && this.selected == valnoLio.selected) {
                    AppMethodBeat.o(38710);
                    return true;
                }
            }
            AppMethodBeat.o(38710);
            return false;
        }
        AppMethodBeat.o(38710);
        return true;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    public final int getOrderNumber() {
        return this.orderNumber;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38707);
        // Each step adds the next field's hash in equals order and multiplies by 31, with null
        // counting as 0; for example, id 2 starts the running value at 62.
        int idHash = this.id * 31;
        String playUrl = this.playUrl;
        int localPathHash = 0;
        int hashCode = (idHash + (playUrl != null ? playUrl.hashCode() : 0)) * 31;
        String title = this.title;
        int hashCode2 = (hashCode + (title != null ? title.hashCode() : 0)) * 31;
        String demoVideo = this.demoVideo;
        int hashCode3 = (hashCode2 + (demoVideo != null ? demoVideo.hashCode() : 0)) * 31;
        String cover = this.cover;
        int hashCode4 = (hashCode3 + (cover != null ? cover.hashCode() : 0)) * 31;
        String localPath = this.localPath;
        if (localPath != null) {
            localPathHash = localPath.hashCode();
        }
        // Int fields are added directly and longs go through Long.hashCode, so the hash uses
        // exactly the fields that equals compares.
        int hashCode5 = (((((((((((hashCode4 + localPathHash) * 31) + this.orderNumber) * 31) + this.valnoLioType) * 31) + Long.hashCode(this.duration)) * 31) + Long.hashCode(this.insertTime)) * 31) + this.from) * 31;
        Boolean hideCover = this.hideCover;
        int hashCode6 = (hashCode5 + (hideCover != null ? hideCover.hashCode() : 0)) * 31;
        // selected adds 1 or 0 as the last term, with no further multiply.
        int result = hashCode6 + (this.selected ? 1 : 0);
        AppMethodBeat.o(38707);
        return result;
    }

    public final String getPlayUrl() {
        return this.playUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setDemoVideo(String demoVideo) {
        this.demoVideo = demoVideo;
    }

    public final void setValnoLioType(int valnoLioType) {
        this.valnoLioType = valnoLioType;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(38705);
        StringBuilder builder = new StringBuilder("ValnoLio(id=");
        builder.append(this.id);
        builder.append(", playUrl=");
        builder.append(this.playUrl);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", demoVideo=");
        builder.append(this.demoVideo);
        builder.append(", cover=");
        builder.append(this.cover);
        builder.append(", localPath=");
        builder.append(this.localPath);
        builder.append(", orderNumber=");
        builder.append(this.orderNumber);
        builder.append(", valnoLioType=");
        builder.append(this.valnoLioType);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", insertTime=");
        builder.append(this.insertTime);
        builder.append(", from=");
        builder.append(this.from);
        builder.append(", hideCover=");
        builder.append(this.hideCover);
        builder.append(", selected=");
        builder.append(this.selected);
        builder.append(')');
        String sb = builder.toString();
        AppMethodBeat.o(38705);
        return sb;
    }

    public final void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        AppMethodBeat.i(37918);
        // The write order must match the reads in createFromParcel field by field, because
        // changing one side alone shifts every later value.
        parcel.writeInt(this.id);
        parcel.writeString(this.playUrl);
        parcel.writeString(this.title);
        parcel.writeString(this.demoVideo);
        parcel.writeString(this.cover);
        parcel.writeString(this.localPath);
        parcel.writeInt(this.orderNumber);
        parcel.writeInt(this.valnoLioType);
        parcel.writeLong(this.duration);
        parcel.writeLong(this.insertTime);
        parcel.writeInt(this.from);
        // writeValue tags the value's type, so a null hideCover survives the round trip.
        parcel.writeValue(this.hideCover);
        // selected is skipped, and docId goes last, after hideCover.
        parcel.writeString(this.docId);
        AppMethodBeat.o(37918);
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator(DefaultConstructorMarker marker) {
        }

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            // Reads mirror writeToParcel: id, five strings, orderNumber, valnoLioType, duration,
            // insertTime, from, hideCover, then docId.
            int readInt = parcel.readInt();
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            String readString3 = parcel.readString();
            String readString4 = parcel.readString();
            String readString5 = parcel.readString();
            int readInt2 = parcel.readInt();
            int readInt3 = parcel.readInt();
            long readLong = parcel.readLong();
            long readLong2 = parcel.readLong();
            int readInt4 = parcel.readInt();
            // Boolean.TYPE's class loader is null, which readValue takes as the default loader;
            // that is enough to read a Boolean.
            Object value = parcel.readValue(Boolean.TYPE.getClassLoader());
            // Anything other than a Boolean, including null, leaves hideCover null.
            Boolean bool = value instanceof Boolean ? (Boolean) value : null;
            String readString6 = parcel.readString();
            // selected is not parcelled, so it is rebuilt with its default
            ValnoLio valnoLio = new ValnoLio(readInt, readString, readString2, readString3, readString4, readString5, readInt2, readInt3, readLong, readLong2, readInt4, bool, false, 4096);
            // docId is not a constructor parameter, so the parcelled value replaces the empty
            // initial docId here, even when that value is null.
            valnoLio.setDocId(readString6);
            AppMethodBeat.i(38670);
            AppMethodBeat.o(38670);
            return valnoLio;
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i) {
            // Used by Android when it unparcels arrays of items.
            return new ValnoLio[i];
        }
    }

    /** Whether the user closed the demo on the record screen; kept for this session only. */
    public transient boolean demoClosed;

    /** The demo video shown (as its first frame) in the record screen's demo button. */
    public final String getDemoUrl() {
        // Returns the same field as getDemoVideo.
        return this.demoVideo;
    }

    /** Doc id of the video that a follow shot follows: the chooser downloads it for recording. */
    @SerializedName("docId")
    private String docId = "";

    /**
     * docId starts empty on every construction path, because its initializer runs before any
     * constructor body.
     */
    public final String getDocId() {
        return this.docId;
    }

    /**
     * Accepts null, which replaces the empty default, and createFromParcel passes whatever string
     * was parcelled.
     */
    public final void setDocId(String docId) {
        this.docId = docId;
    }
}
