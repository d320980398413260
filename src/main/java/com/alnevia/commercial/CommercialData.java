/*
 * Holds one order's id, title, description, cover and deeplink, read from JSON by Gson under the
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor write and read the five strings in one fixed order, and CREATOR rebuilds
 * instances through that constructor. equals, hashCode and toString all use the five fields, any
 * of which may be null.
 */
package com.alnevia.commercial;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommercialData implements Parcelable {
    /**
     * Android finds the Parcelable.Creator through this public static field when unparcelling.
     */
    public static final CommercialDataCreator CREATOR;

    /**
     * Keys Gson uses to map JSON members onto these fields.
     */
    @SerializedName("orderCover")
    private final String orderCover;
    @SerializedName("orderDeeplink")
    private final String orderDeeplink;
    @SerializedName("orderDescription")
    private final String orderDescription;
    @SerializedName("orderId")
    private final String orderId;
    @SerializedName("orderTitle")
    private final String orderTitle;

    static {
        AppMethodBeat.i(41571);
        CREATOR = new CommercialDataCreator(null);
        AppMethodBeat.o(41571);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public CommercialData(Parcel parcel) {
        // Reads in the same order writeToParcel writes: id, title, description, cover, deeplink. A
        // string written as null reads back as null.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        AppMethodBeat.i(41568);
        AppMethodBeat.o(41568);
    }

    /**
     * No null checks; every field may be null.
     */
    public CommercialData(String orderId, String orderTitle, String orderDescription, String orderCover, String orderDeeplink) {
        this.orderId = orderId;
        this.orderTitle = orderTitle;
        this.orderDescription = orderDescription;
        this.orderCover = orderCover;
        this.orderDeeplink = orderDeeplink;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getOrderTitle() {
        return this.orderTitle;
    }

    public final String getOrderDescription() {
        return this.orderDescription;
    }

    public final String getOrderDeeplink() {
        return this.orderDeeplink;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(41541);
        // This order must match the Parcel constructor; a reorder would swap fields on read
        // without raising any error.
        parcel.writeString(this.orderId);
        parcel.writeString(this.orderTitle);
        parcel.writeString(this.orderDescription);
        parcel.writeString(this.orderCover);
        parcel.writeString(this.orderDeeplink);
        AppMethodBeat.o(41541);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(41606);
        if (this != obj) {
            if (obj instanceof CommercialData) {
                CommercialData commercialData = (CommercialData) obj;
                // Intrinsics.areEqual is null-safe, so two null fields count as equal.
                if (Intrinsics.areEqual(this.orderId, commercialData.orderId) && Intrinsics.areEqual(this.orderTitle, commercialData.orderTitle) && Intrinsics.areEqual(this.orderDescription, commercialData.orderDescription) && Intrinsics.areEqual(this.orderCover, commercialData.orderCover) && Intrinsics.areEqual(this.orderDeeplink, commercialData.orderDeeplink)) {
                    AppMethodBeat.o(41606);
                    return true;
                }
            }
            AppMethodBeat.o(41606);
            return false;
        }
        AppMethodBeat.o(41606);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(41603);
        String str = this.orderId;
        int i = 0;
        // Each field's hash, 0 for null, is folded in field order with multiplier 31. With all
        // fields null the result is 0, and int overflow simply wraps.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.orderTitle;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.orderDescription;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.orderCover;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.orderDeeplink;
        if (str != null) {
            i = str.hashCode();
        }
        hashCode += i;
        AppMethodBeat.o(41603);
        return hashCode;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(41599);
        // Labels drop the order prefix; null fields print as null.
        StringBuilder builder = new StringBuilder("CommercialData(id=");
        builder.append(this.orderId);
        builder.append(", title=");
        builder.append(this.orderTitle);
        builder.append(", description=");
        builder.append(this.orderDescription);
        builder.append(", cover=");
        builder.append(this.orderCover);
        builder.append(", deeplink=");
        builder.append(this.orderDeeplink);
        builder.append(")");
        String result = builder.toString();
        AppMethodBeat.o(41599);
        return result;
    }

    public static final class CommercialDataCreator implements Parcelable.Creator<CommercialData> {
        /**
         * The marker argument is ignored; the static block passes null.
         */
        public CommercialDataCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public CommercialData createFromParcel(Parcel parcel) {
            return new CommercialData(parcel);
        }

        @Override
        public CommercialData[] newArray(int size) {
            // The array's slots start as null.
            return new CommercialData[size];
        }
    }
}
