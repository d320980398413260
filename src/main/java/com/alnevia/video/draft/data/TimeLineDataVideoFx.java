/*
 * Holds one effect entry: a key and a name, a time span from inPoint to outPoint, an asset type
 * and color, and an add-success flag, and moves the entry across Parcels. writeToParcel and the
 * Parcel constructor process the seven fields in the same order, starting with key and name, so
 * both must change together. Setters store values unchecked.
 */
package com.alnevia.video.draft.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeLineDataVideoFx implements Parcelable {
    /**
     * assetColor is a single int that is parcelled whole; nothing in this class splits it into
     * channels.
     */
    private int assetColor;
    private int assetType;
    private long inPoint;
    /**
     * The flag is exposed through isAddSuccess() and setAddSuccess() and travels in the parcel as
     * one byte.
     */
    private boolean isAddSuccess;
    private String key;
    private String name;
    /**
     * outPoint is stored independently; nothing here keeps it at or after inPoint, so inPoint 5000
     * with outPoint 1000 is kept and parcelled as is.
     */
    private long outPoint;
    public static final CREATOR CREATOR;

    static {
        AppMethodBeat.i(33876);
        CREATOR = new CREATOR(null);
        AppMethodBeat.o(33876);
    }

    public static final class CREATOR implements Parcelable.Creator<TimeLineDataVideoFx> {
        private CREATOR() {
        }

        /**
         * The marker argument is ignored; it only lets the static initializer, which passes null,
         * reach the private constructor.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public TimeLineDataVideoFx createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TimeLineDataVideoFx(parcel);
        }

        @Override
        public TimeLineDataVideoFx[] newArray(int size) {
            return new TimeLineDataVideoFx[size];
        }
    }

    public TimeLineDataVideoFx() {
    }

    public TimeLineDataVideoFx(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        AppMethodBeat.i(33875);
        // Reads follow the write order exactly: key, name, inPoint, outPoint, isAddSuccess,
        // assetType, assetColor.
        this.key = parcel.readString();
        this.name = parcel.readString();
        this.inPoint = parcel.readLong();
        this.outPoint = parcel.readLong();
        // Any nonzero byte becomes true, matching the 1 or 0 that writeToParcel writes.
        this.isAddSuccess = parcel.readByte() != ((byte) 0);
        this.assetType = parcel.readInt();
        this.assetColor = parcel.readInt();
        AppMethodBeat.o(33875);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getAssetColor() {
        return this.assetColor;
    }

    public final int getAssetType() {
        return this.assetType;
    }

    public final long getInPoint() {
        return this.inPoint;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getName() {
        return this.name;
    }

    public final long getOutPoint() {
        return this.outPoint;
    }

    /**
     * The getter uses the is-prefix name while the setter is setAddSuccess; both read and write
     * the same field.
     */
    public final boolean isAddSuccess() {
        return this.isAddSuccess;
    }

    public final void setAddSuccess(boolean isAddSuccess) {
        this.isAddSuccess = isAddSuccess;
    }

    public final void setAssetColor(int assetColor) {
        this.assetColor = assetColor;
    }

    public final void setAssetType(int assetType) {
        this.assetType = assetType;
    }

    public final void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Any value is accepted, including one before inPoint.
     */
    public final void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(33871);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.key);
        parcel.writeString(this.name);
        parcel.writeLong(this.inPoint);
        parcel.writeLong(this.outPoint);
        // true is written as byte 1 and false as 0.
        parcel.writeByte(this.isAddSuccess ? (byte) 1 : 0);
        parcel.writeInt(this.assetType);
        // assetColor is the final value written and must stay last to match the constructor's
        // final read.
        parcel.writeInt(this.assetColor);
        AppMethodBeat.o(33871);
    }
}
