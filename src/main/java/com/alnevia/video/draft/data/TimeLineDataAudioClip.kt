/*
 * Describes one audio clip by a file path and three long positions, written to a Parcel in the
 * order path, inPoint, trimIn, trimOut and read back by the Parcel constructor in that same order.
 */
package com.alnevia.video.draft.data

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat

class TimeLineDataAudioClip : Parcelable {
    var filePath: String? = null
    var inPoint = 0L
    var trimIn = 0L
    var trimOut = 0L

    companion object CREATOR : Parcelable.Creator<TimeLineDataAudioClip> {

        init {
            AppMethodBeat.i(42852)
            AppMethodBeat.o(42852)
        }

        override fun createFromParcel(parcel: Parcel): TimeLineDataAudioClip {
            return TimeLineDataAudioClip(parcel)
        }

        override fun newArray(size: Int): Array<TimeLineDataAudioClip?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(42848);
        // A null filePath is written as a null string and reads back as null.
        parcel.writeString(filePath)
        parcel.writeLong(inPoint)
        parcel.writeLong(trimIn)
        parcel.writeLong(trimOut)
        AppMethodBeat.o(42848);
    }

    constructor() {}
    /**
     * this() first sets null and zeros, and then the parcel overwrites all four fields.
     */
    constructor(parcel: Parcel) : this() {
        AppMethodBeat.i(42845);
        filePath = parcel.readString()
        inPoint = parcel.readLong()
        trimIn = parcel.readLong()
        trimOut = parcel.readLong()
        AppMethodBeat.o(42845);
    }

    override fun describeContents(): Int {
        return 0
    }
}
