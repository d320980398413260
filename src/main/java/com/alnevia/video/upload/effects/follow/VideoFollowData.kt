/*
 * Carries a follow name and text between Android components as a Parcelable; writeToParcel and the
 * Parcel constructor must handle the two strings in the same order.
 */
package com.alnevia.video.upload.effects.follow

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat

data class VideoFollowData(var followName: String?, var followText: String?) : Parcelable {

    /**
     * Reads the name and then the text, matching writeToParcel; a null written for either comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
            AppMethodBeat.i(43324)
        AppMethodBeat.o(43324)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(43329)
        parcel.writeString(followName)
        parcel.writeString(followText)
        AppMethodBeat.o(43329)
    }

    override fun describeContents(): Int {
        // Zero because the object holds no file descriptors.
        return 0
    }

    /**
     * Unmarshalling looks up this CREATOR to rebuild instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<VideoFollowData> {
        override fun createFromParcel(parcel: Parcel): VideoFollowData {
            return VideoFollowData(parcel)
        }

        override fun newArray(size: Int): Array<VideoFollowData?> {
            return arrayOfNulls(size)
        }
    }

}
