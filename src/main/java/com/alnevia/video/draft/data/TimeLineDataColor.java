/*
 * Stores one color as four float channels (r, g, b, a) and moves it across Parcels;
 * TimeLineDataCaption nests three of these. writeToParcel writes r, g, b, a in that order and the
 * Parcel constructor reads them in the same order. No range is enforced, so channel values are
 * stored exactly as given.
 */
package com.alnevia.video.draft.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeLineDataColor implements Parcelable {
    /**
     * With the no-argument constructor all four channels start at 0f.
     */
    private float a;
    private float b;
    private float g;
    private float r;
    /**
     * Android finds this field by the name CREATOR, so the name and the public static final
     * modifiers must stay.
     */
    public static final CREATOR CREATOR;

    static {
        AppMethodBeat.i(33870);
        CREATOR = new CREATOR(null);
        AppMethodBeat.o(33870);
    }

    public static final class CREATOR implements Parcelable.Creator<TimeLineDataColor> {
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
        public TimeLineDataColor createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TimeLineDataColor(parcel);
        }

        @Override
        public TimeLineDataColor[] newArray(int size) {
            return new TimeLineDataColor[size];
        }
    }

    public TimeLineDataColor() {
    }

    public TimeLineDataColor(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        AppMethodBeat.i(33869);
        // The order r, g, b, a must match writeToParcel; swapping the r and b reads would turn a
        // written (1, 0, 0, 0.5) into (0, 0, 1, 0.5).
        this.r = parcel.readFloat();
        this.g = parcel.readFloat();
        this.b = parcel.readFloat();
        this.a = parcel.readFloat();
        AppMethodBeat.o(33869);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final float getA() {
        return this.a;
    }

    public final float getB() {
        return this.b;
    }

    public final float getG() {
        return this.g;
    }

    public final float getR() {
        return this.r;
    }

    /**
     * Setters store any float unclamped, so negative values or values above 1 are kept and
     * parcelled as given.
     */
    public final void setA(float a) {
        this.a = a;
    }

    public final void setB(float b) {
        this.b = b;
    }

    public final void setG(float g) {
        this.g = g;
    }

    public final void setR(float r) {
        this.r = r;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(33867);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes four floats in the order r, g, b, a, which is the order the Parcel constructor
        // reads.
        parcel.writeFloat(this.r);
        parcel.writeFloat(this.g);
        parcel.writeFloat(this.b);
        parcel.writeFloat(this.a);
        AppMethodBeat.o(33867);
    }
}
