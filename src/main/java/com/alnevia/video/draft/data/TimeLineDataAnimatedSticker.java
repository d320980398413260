/*
 * Describes one animated sticker as a Parcelable: its start point and duration, a package id, flip
 * and clip-affinity flags, z value, angles, rotation, scale and a translation string. TimeLineData
 * holds these in animatedStickerList and writes them with writeTypedList, which calls
 * writeToParcel here. The CREATOR and the Parcel constructor read them back in the same order.
 * Outside parceling it is a plain mutable holder.
 */
package com.alnevia.video.draft.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeLineDataAnimatedSticker implements Parcelable {
    /**
     * Both String fields, this one and translation, may be null. writeString and readString carry
     * a null value through unchanged.
     */
    private String animatedStickerPackageId;
    private boolean clipAffinityEnabled;
    private float centerAzimuthAngle;
    private float centerPolarAngle;
    /**
     * duration and inPoint are longs, and they are the first two values in the parcel, inPoint
     * before duration.
     */
    private long duration;
    private boolean horizontalFlip;
    private long inPoint;
    private float polarAngleRange;
    private float rotationZ;
    private float scale;
    private String translation;
    private boolean verticalFlip;
    private float zValue;
    /**
     * Static factory under the name Android requires. TimeLineData passes it to readTypedList to
     * rebuild each sticker.
     */
    public static final CREATOR CREATOR;

    static {
        AppMethodBeat.i(33916);
        CREATOR = new CREATOR(null);
        AppMethodBeat.o(33916);
    }

    /**
     * Stateless factory, so the single static instance serves every read.
     */
    public static final class CREATOR implements Parcelable.Creator<TimeLineDataAnimatedSticker> {
        private CREATOR() {
        }

        @Override
        // android.os.Parcelable$Creator
        public TimeLineDataAnimatedSticker createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TimeLineDataAnimatedSticker(parcel);
        }

        @Override
        // android.os.Parcelable$Creator
        public TimeLineDataAnimatedSticker[] newArray(int size) {
            return new TimeLineDataAnimatedSticker[size];
        }

        /**
         * The static initializer calls this with null. The marker is ignored, and the call only
         * runs the private constructor.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Every field starts at zero, false or null. In particular, scale is 0 rather than 1 until it
     * is set.
     */
    public TimeLineDataAnimatedSticker() {
    }

    @Override
    // android.os.Parcelable
    public int describeContents() {
        // Returns 0, declaring no special objects such as file descriptors in the parcel.
        return 0;
    }

    public final String getAnimatedStickerPackageId() {
        return this.animatedStickerPackageId;
    }

    public final float getCenterAzimuthAngle() {
        return this.centerAzimuthAngle;
    }

    public final float getCenterPolarAngle() {
        return this.centerPolarAngle;
    }

    public final boolean getClipAffinityEnabled() {
        return this.clipAffinityEnabled;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final boolean getHorizontalFlip() {
        return this.horizontalFlip;
    }

    public final long getInPoint() {
        return this.inPoint;
    }

    public final float getPolarAngleRange() {
        return this.polarAngleRange;
    }

    public final float getRotationZ() {
        return this.rotationZ;
    }

    public final float getScale() {
        return this.scale;
    }

    public final String getTranslation() {
        return this.translation;
    }

    public final boolean getVerticalFlip() {
        return this.verticalFlip;
    }

    public final float getZValue() {
        return this.zValue;
    }

    /**
     * Setters store values directly with no range checks, so angles, scale and z value can be any
     * float.
     */
    public final void setAnimatedStickerPackageId(String animatedStickerPackageId) {
        this.animatedStickerPackageId = animatedStickerPackageId;
    }

    public final void setCenterAzimuthAngle(float centerAzimuthAngle) {
        this.centerAzimuthAngle = centerAzimuthAngle;
    }

    public final void setCenterPolarAngle(float centerPolarAngle) {
        this.centerPolarAngle = centerPolarAngle;
    }

    public final void setClipAffinityEnabled(boolean clipAffinityEnabled) {
        this.clipAffinityEnabled = clipAffinityEnabled;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setHorizontalFlip(boolean horizontalFlip) {
        this.horizontalFlip = horizontalFlip;
    }

    public final void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public final void setPolarAngleRange(float polarAngleRange) {
        this.polarAngleRange = polarAngleRange;
    }

    public final void setRotationZ(float rotationZ) {
        this.rotationZ = rotationZ;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void setTranslation(String translation) {
        this.translation = translation;
    }

    public final void setVerticalFlip(boolean verticalFlip) {
        this.verticalFlip = verticalFlip;
    }

    public final void setZValue(float zValue) {
        this.zValue = zValue;
    }

    @Override
    // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(33904);
        Intrinsics.checkNotNullParameter(dest, "parcel");
        dest.writeLong(this.inPoint);
        dest.writeLong(this.duration);
        dest.writeString(this.animatedStickerPackageId);
        dest.writeByte(this.horizontalFlip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.verticalFlip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.clipAffinityEnabled ? (byte) 1 : (byte) 0);
        // The six floats go in the order zValue, centerAzimuthAngle, centerPolarAngle,
        // polarAngleRange, rotationZ, scale. All are the same type, so reordering them here
        // without matching the reader would not fail; it would silently swap values.
        dest.writeFloat(this.zValue);
        dest.writeFloat(this.centerAzimuthAngle);
        dest.writeFloat(this.centerPolarAngle);
        dest.writeFloat(this.polarAngleRange);
        dest.writeFloat(this.rotationZ);
        dest.writeFloat(this.scale);
        dest.writeString(this.translation);
        AppMethodBeat.o(33904);
    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them, after this() has set the
     * defaults.
     */
    public TimeLineDataAnimatedSticker(Parcel parcel) {
        this();
        // A null parcel throws with the name "parcel" before any field is read.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        AppMethodBeat.i(33913);
        this.inPoint = parcel.readLong();
        this.duration = parcel.readLong();
        this.animatedStickerPackageId = parcel.readString();
        this.horizontalFlip = parcel.readByte() != 0;
        this.verticalFlip = parcel.readByte() != 0;
        this.clipAffinityEnabled = parcel.readByte() != 0;
        this.zValue = parcel.readFloat();
        this.centerAzimuthAngle = parcel.readFloat();
        this.centerPolarAngle = parcel.readFloat();
        this.polarAngleRange = parcel.readFloat();
        this.rotationZ = parcel.readFloat();
        this.scale = parcel.readFloat();
        this.translation = parcel.readString();
        AppMethodBeat.o(33913);
    }
}
