/*
 * Groups audio clips into a track with left and right volume and parcels it as two floats followed
 * by the clip list. Each clip is written by its own writeToParcel, so the clips' bytes sit inside
 * the track's bytes within TimeLineData's audioTrackList.
 */
package com.alnevia.video.draft.data

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat

class TimeLineDataAudioTrack : Parcelable {
    /**
     * A track from the no-arg constructor has both volumes at 1.0 and a null clip list; the Parcel
     * constructor replaces all three.
     */
    var leftVolume = 1.0F
    var rightVolume = 1.0F
    var clipList: ArrayList<TimeLineDataAudioClip>? = null

    companion object CREATOR : Parcelable.Creator<TimeLineDataAudioTrack> {

        init {
            AppMethodBeat.i(42865)
            AppMethodBeat.o(42865)
        }

        override fun createFromParcel(parcel: Parcel): TimeLineDataAudioTrack {
            return TimeLineDataAudioTrack(parcel)
        }

        override fun newArray(size: Int): Array<TimeLineDataAudioTrack?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(42861);
        parcel.writeFloat(leftVolume)
        parcel.writeFloat(rightVolume)
        parcel.writeTypedList(clipList)
        AppMethodBeat.o(42861);
    }

    constructor() {}
    constructor(parcel: Parcel) : this() {
        AppMethodBeat.i(42858);
        leftVolume = parcel.readFloat()
        rightVolume = parcel.readFloat()
        // A clip list that was null when written comes back as an empty list, not null.
        clipList = ArrayList<TimeLineDataAudioClip>().also { parcel.readTypedList(it, TimeLineDataAudioClip.CREATOR) }
        AppMethodBeat.o(42858);
    }

    override fun describeContents(): Int {
        return 0
    }
}
