/*
 * Holds one duet clip's headset and vertical-scroll flags plus six double position and rate
 * values, and passes them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must use the same field order, which differs from the declaration order. CREATOR is
 * what the platform calls to rebuild instances, including the elements of a DuetData clip list.
 */
package com.alnevia.video.upload.effects.duet;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DuetClipData implements Parcelable {
    /**
     * The platform finds this field by the name CREATOR when unparceling; it is set once in the
     * static initializer below.
     */
    public static final DuetClipDataCreator CREATOR;

    private double insideX;

    private double insideXRate;

    private double insideY;

    private double insideYRate;

    private boolean verticalScroll;

    private double verticalY;

    private double verticalYRate;

    private boolean isWiredHeadsetOn;


    /**
     * Leaves every field at zero or false until the setters run.
     */
    public DuetClipData() {
    }

    public DuetClipData(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        AppMethodBeat.i(37322);
        byte b = (byte) 0;
        // Each boolean was written as a single byte, 1 or 0, and any nonzero byte reads back as
        // true.
        this.isWiredHeadsetOn = parcel.readByte() != b;
        this.verticalScroll = parcel.readByte() != b;
        this.verticalY = parcel.readDouble();
        this.verticalYRate = parcel.readDouble();
        // insideY is read before insideXRate, matching writeToParcel; swapping these two reads
        // would silently exchange the values, since both are doubles and nothing checks them.
        this.insideX = parcel.readDouble();
        this.insideY = parcel.readDouble();
        this.insideXRate = parcel.readDouble();
        this.insideYRate = parcel.readDouble();
        AppMethodBeat.o(37322);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public final double getInsideX() {
        return this.insideX;
    }

    public final double getInsideXRate() {
        return this.insideXRate;
    }

    public final double getInsideY() {
        return this.insideY;
    }

    public final double getInsideYRate() {
        return this.insideYRate;
    }

    public final boolean getVerticalScroll() {
        return this.verticalScroll;
    }

    public final double getVerticalY() {
        return this.verticalY;
    }

    public final double getVerticalYRate() {
        return this.verticalYRate;
    }

    public final boolean isWiredHeadsetOn() {
        return this.isWiredHeadsetOn;
    }

    public final void setInsideX(double insideX) {
        this.insideX = insideX;
    }

    public final void setInsideXRate(double insideXRate) {
        this.insideXRate = insideXRate;
    }

    public final void setInsideY(double insideY) {
        this.insideY = insideY;
    }

    public final void setInsideYRate(double insideYRate) {
        this.insideYRate = insideYRate;
    }

    public final void setVerticalScroll(boolean verticalScroll) {
        this.verticalScroll = verticalScroll;
    }

    public final void setVerticalY(double verticalY) {
        this.verticalY = verticalY;
    }

    public final void setVerticalYRate(double verticalYRate) {
        this.verticalYRate = verticalYRate;
    }

    public final void setWiredHeadsetOn(boolean isWiredHeadsetOn) {
        this.isWiredHeadsetOn = isWiredHeadsetOn;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(37314);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order of writes here is the parcel format that the Parcel constructor reads back, so
        // a new field must go at the same position in both methods.
        parcel.writeByte(this.isWiredHeadsetOn ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.verticalScroll ? (byte) 1 : (byte) 0);
        parcel.writeDouble(this.verticalY);
        parcel.writeDouble(this.verticalYRate);
        parcel.writeDouble(this.insideX);
        parcel.writeDouble(this.insideY);
        parcel.writeDouble(this.insideXRate);
        parcel.writeDouble(this.insideYRate);
        AppMethodBeat.o(37314);
    }

    static {
        AppMethodBeat.i(37324);
        CREATOR = new DuetClipDataCreator(null);
        AppMethodBeat.o(37324);
    }

    public static final class DuetClipDataCreator implements Parcelable.Creator<DuetClipData> {
        /**
         * The marker argument is not read; the static initializer passes null.
         */
        public DuetClipDataCreator(DefaultConstructorMarker marker) {
        }

        public DuetClipData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new DuetClipData(parcel);
        }

        public DuetClipData[] newArray(int size) {
            return new DuetClipData[size];
        }
    }
}
