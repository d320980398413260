/*
 * Holds one video clip's source path, playback speed, duration, frame width and height, effect
 * package id with its intensity, and left and right volume, and carries them across Parcels.
 * writeToParcel and the Parcel constructor handle the nine fields in the same fixed order,
 * starting with filePath and speed, so the two must change together. On a new instance both
 * volumes start at 1.0 and every other field holds its Java default until it is set.
 */
package com.alnevia.video.draft.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeLineDataVideo implements Parcelable {
    private String filePath;
    private String fxPackageId;
    private float fxFilterIntensity;
    private long duration;
    /**
     * speed is the only double in this class and crosses the parcel with writeDouble and
     * readDouble; changing its type requires changing both calls.
     */
    private double speed;
    private int videoHeight;
    private int videoWidth;
    /**
     * Both volumes start at 1.0 for objects built with the no-argument constructor, while every
     * other numeric field starts at 0.
     */
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;
    public static final CREATOR CREATOR;

    static {
        AppMethodBeat.i(33882);
        CREATOR = new CREATOR(null);
        AppMethodBeat.o(33882);
    }

    public static final class CREATOR implements Parcelable.Creator<TimeLineDataVideo> {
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
        public TimeLineDataVideo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TimeLineDataVideo(parcel);
        }

        @Override
        public TimeLineDataVideo[] newArray(int size) {
            return new TimeLineDataVideo[size];
        }
    }

    public TimeLineDataVideo() {
    }

    public TimeLineDataVideo(Parcel parcel) {
        // this() runs the field initializers, so both volumes hold 1.0 until the reads below
        // overwrite them.
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        AppMethodBeat.i(33881);
        // Reads follow the write order exactly: filePath, speed, duration, videoWidth,
        // videoHeight, fxPackageId, fxFilterIntensity, leftVolume, rightVolume.
        this.filePath = parcel.readString();
        this.speed = parcel.readDouble();
        this.duration = parcel.readLong();
        this.videoWidth = parcel.readInt();
        this.videoHeight = parcel.readInt();
        this.fxPackageId = parcel.readString();
        this.fxFilterIntensity = parcel.readFloat();
        // The volumes are the last two reads, left then right; swapping these two reads would
        // exchange the channels.
        this.leftVolume = parcel.readFloat();
        this.rightVolume = parcel.readFloat();
        AppMethodBeat.o(33881);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final float getFxFilterIntensity() {
        return this.fxFilterIntensity;
    }

    public final String getFxPackageId() {
        return this.fxPackageId;
    }

    public final float getLeftVolume() {
        return this.leftVolume;
    }

    public final float getRightVolume() {
        return this.rightVolume;
    }

    /**
     * Returns speed as stored; nothing in this class relates it to duration.
     */
    public final double getSpeed() {
        return this.speed;
    }

    public final int getVideoHeight() {
        return this.videoHeight;
    }

    public final int getVideoWidth() {
        return this.videoWidth;
    }

    /**
     * Setters apply no checks, so a zero or negative speed, width, height or volume is stored and
     * parcelled as given.
     */
    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setFxFilterIntensity(float fxFilterIntensity) {
        this.fxFilterIntensity = fxFilterIntensity;
    }

    public final void setFxPackageId(String fxPackageId) {
        this.fxPackageId = fxPackageId;
    }

    public final void setLeftVolume(float leftVolume) {
        this.leftVolume = leftVolume;
    }

    public final void setRightVolume(float rightVolume) {
        this.rightVolume = rightVolume;
    }

    public final void setSpeed(double speed) {
        this.speed = speed;
    }

    public final void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public final void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(33878);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.filePath);
        parcel.writeDouble(this.speed);
        parcel.writeLong(this.duration);
        parcel.writeInt(this.videoWidth);
        parcel.writeInt(this.videoHeight);
        parcel.writeString(this.fxPackageId);
        parcel.writeFloat(this.fxFilterIntensity);
        parcel.writeFloat(this.leftVolume);
        // rightVolume is the final value written and must stay last to match the constructor.
        parcel.writeFloat(this.rightVolume);
        AppMethodBeat.o(33878);
    }
}
