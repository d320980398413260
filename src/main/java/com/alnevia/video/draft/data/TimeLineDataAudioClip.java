/*
 * Holds one audio clip (a file path, an in point, and trim-in and trim-out values) and parcels it
 * as a string followed by three longs. TimeLineDataAudioTrack keeps these in its clipList and
 * passes them through writeTypedList and readTypedList, which call writeToParcel and the CREATOR
 * here.
 */
package com.alnevia.video.draft.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeLineDataAudioClip implements Parcelable {
    private String filePath;
    private long inPoint;
    private long trimIn;
    private long trimOut;
    /**
     * Static factory under the name Android requires. TimeLineDataAudioTrack hands it to
     * readTypedList to rebuild each clip.
     */
    public static final CREATOR CREATOR;

    static {
        AppMethodBeat.i(33880);
        CREATOR = new CREATOR(null);
        AppMethodBeat.o(33880);
    }

    public static final class CREATOR implements Parcelable.Creator<TimeLineDataAudioClip> {
        private CREATOR() {
        }

        @Override
        // android.os.Parcelable$Creator
        public TimeLineDataAudioClip createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TimeLineDataAudioClip(parcel);
        }

        @Override
        // android.os.Parcelable$Creator
        public TimeLineDataAudioClip[] newArray(int size) {
            return new TimeLineDataAudioClip[size];
        }

        /**
         * The static initializer calls this with null, and the marker is ignored.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * filePath starts as null and the three longs start at 0.
     */
    public TimeLineDataAudioClip() {
    }

    @Override
    // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final long getInPoint() {
        return this.inPoint;
    }

    public final long getTrimIn() {
        return this.trimIn;
    }

    public final long getTrimOut() {
        return this.trimOut;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public final void setTrimIn(long trimIn) {
        this.trimIn = trimIn;
    }

    public final void setTrimOut(long trimOut) {
        this.trimOut = trimOut;
    }

    @Override
    // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(33877);
        Intrinsics.checkNotNullParameter(dest, "parcel");
        dest.writeString(this.filePath);
        dest.writeLong(this.inPoint);
        dest.writeLong(this.trimIn);
        dest.writeLong(this.trimOut);
        AppMethodBeat.o(33877);
    }

    /**
     * Reads the string and the three longs in the order writeToParcel wrote them.
     */
    public TimeLineDataAudioClip(Parcel parcel) {
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        AppMethodBeat.i(33879);
        // readString gives null back when a null path was written.
        this.filePath = parcel.readString();
        this.inPoint = parcel.readLong();
        this.trimIn = parcel.readLong();
        this.trimOut = parcel.readLong();
        AppMethodBeat.o(33879);
    }
}
