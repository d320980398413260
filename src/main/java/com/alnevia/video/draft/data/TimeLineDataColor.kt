/*
 * Stores one colour as four float channels and flattens them to a Parcel as r, g, b, a. The Parcel
 * constructor reads them back in that same order. TimeLineDataCaption writes this as its nested
 * colour type with writeParcelable, and CREATOR rebuilds single values and arrays.
 */
package com.alnevia.video.draft.data

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat

class TimeLineDataColor : Parcelable {
    /**
     * No range is enforced on any channel, so any float round-trips unchanged.
     */
    var r: Float = 0F
    var g: Float = 0F
    var b: Float = 0F
    var a: Float = 0F

    constructor()

    constructor(parcel: Parcel) : this() {
        AppMethodBeat.i(42836);
        this.r = parcel.readFloat()
        this.g = parcel.readFloat()
        this.b = parcel.readFloat()
        this.a = parcel.readFloat()
        AppMethodBeat.o(42836);
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        AppMethodBeat.i(44540);
        dest.writeFloat(r)
        dest.writeFloat(g)
        dest.writeFloat(b)
        dest.writeFloat(a)
        AppMethodBeat.o(44540);
    }

    companion object CREATOR : Parcelable.Creator<TimeLineDataColor> {
        init {
            AppMethodBeat.i(44550);
            AppMethodBeat.o(44550);
        }
        override fun createFromParcel(parcel: Parcel): TimeLineDataColor {
            return TimeLineDataColor(parcel)
        }

        override fun newArray(size: Int): Array<TimeLineDataColor?> {
            return arrayOfNulls(size)
        }
    }
}
