/*
 * Groups audio clips into one track with separate left and right volume levels, and parcels it as
 * two floats followed by the clip list. TimeLineData holds tracks in audioTrackList. Each track
 * writes its TimeLineDataAudioClip elements through writeTypedList, so a track's parcel data nests
 * its clips' layouts inside it.
 */
package com.alnevia.video.draft.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeLineDataAudioTrack implements Parcelable {
    /**
     * Null after the no-argument constructor until set, but always a fresh list after unparceling.
     */
    private ArrayList<TimeLineDataAudioClip> clipList;
    /**
     * Both volumes start at 1.0. The Parcel constructor replaces them with the written values, so
     * a track parcelled with 0.5 and 1.0 comes back with 0.5 and 1.0, not the defaults.
     */
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;
    /**
     * Static factory under the name Android requires. TimeLineData passes it to readTypedList for
     * audioTrackList.
     */
    public static final CREATOR CREATOR;

    static {
        AppMethodBeat.i(33886);
        CREATOR = new CREATOR(null);
        AppMethodBeat.o(33886);
    }

    public static final class CREATOR implements Parcelable.Creator<TimeLineDataAudioTrack> {
        private CREATOR() {
        }

        @Override
        // android.os.Parcelable$Creator
        public TimeLineDataAudioTrack createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TimeLineDataAudioTrack(parcel);
        }

        @Override
        // android.os.Parcelable$Creator
        public TimeLineDataAudioTrack[] newArray(int size) {
            return new TimeLineDataAudioTrack[size];
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }
    }

    public TimeLineDataAudioTrack() {
    }

    @Override
    // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final ArrayList<TimeLineDataAudioClip> getClipList() {
        return this.clipList;
    }

    public final float getLeftVolume() {
        return this.leftVolume;
    }

    public final float getRightVolume() {
        return this.rightVolume;
    }

    public final void setClipList(ArrayList<TimeLineDataAudioClip> clipList) {
        this.clipList = clipList;
    }

    public final void setLeftVolume(float leftVolume) {
        this.leftVolume = leftVolume;
    }

    public final void setRightVolume(float rightVolume) {
        this.rightVolume = rightVolume;
    }

    @Override
    // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(33883);
        Intrinsics.checkNotNullParameter(dest, "parcel");
        dest.writeFloat(this.leftVolume);
        dest.writeFloat(this.rightVolume);
        dest.writeTypedList(this.clipList);
        AppMethodBeat.o(33883);
    }

    public TimeLineDataAudioTrack(Parcel parcel) {
        // this() first applies the 1.0 volume defaults, which the two readFloat calls below then
        // overwrite.
        this();
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        AppMethodBeat.i(33884);
        this.leftVolume = parcel.readFloat();
        this.rightVolume = parcel.readFloat();
        // Reading into a new list with TimeLineDataAudioClip.CREATOR rebuilds each clip through
        // its Parcel constructor.
        ArrayList<TimeLineDataAudioClip> clips = new ArrayList<>();
        parcel.readTypedList(clips, TimeLineDataAudioClip.CREATOR);
        this.clipList = clips;
        AppMethodBeat.o(33884);
    }
}
