/*
 * Holds a coefficient with its reason and type, filled by Gson from "coe", "reason" and "type" and
 * passed around as a Parcelable. writeToParcel and the Parcel constructor use the same order:
 * type, then coe, then reason. equals and hashCode both cover all three fields.
 */
package com.alnevia.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PointsCoe implements Parcelable {
    public static final PointsCoeCreator CREATOR;
    @SerializedName("coe")
    private float coe;
    @SerializedName("reason")
    private String reason;
    @SerializedName("type")
    private String type = "";

    static {
        AppMethodBeat.i(38702);
        CREATOR = new PointsCoeCreator(null);
        AppMethodBeat.o(38702);
    }

    public final String getType() {
        return type;
    }

    public final float getCoe() {
        return coe;
    }

    public final String getReason() {
        return reason;
    }


    public PointsCoe() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The reads must follow the order used in writeToParcel.
     */
    public PointsCoe(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        AppMethodBeat.i(38699);
        this.type = parcel.readString();
        this.coe = parcel.readFloat();
        this.reason = parcel.readString();
        AppMethodBeat.o(38699);
    }


    @Override
    public boolean equals(Object other) {
        AppMethodBeat.i(38691);
        PointsCoe coe = other instanceof PointsCoe ? (PointsCoe) other : null;
        // Strings are compared with the null-safe Intrinsics.areEqual. Anything that is not a
        // PointsCoe, including null, is unequal.
        boolean result = coe != null && Intrinsics.areEqual((Object) coe.type, (Object) this.type) && coe.coe == this.coe && Intrinsics.areEqual((Object) coe.reason, (Object) this.reason);
        AppMethodBeat.o(38691);
        return result;
    }


    @Override
    public int hashCode() {
        AppMethodBeat.i(38693);
        // A null string skips its step rather than adding 0. With coe 0 and both strings null the
        // hash is 31, since floatToIntBits(0f) is 0.
        int result = Float.floatToIntBits(this.coe) + 31;
        String value = this.type;
        if (value != null) {
            result = result * 31 + value.hashCode();
        }

        value = this.reason;
        if (value != null) {
            result = result * 31 + value.hashCode();
        }
        AppMethodBeat.o(38693);
        return result;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(38695);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.type);
        parcel.writeFloat(this.coe);
        parcel.writeString(this.reason);
        AppMethodBeat.o(38695);
    }

    /**
     * Built once in the static initializer with a null marker; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final class PointsCoeCreator implements Parcelable.Creator {
        public PointsCoeCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PointsCoe(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new PointsCoe[size];
        }
    }
}
