/*
 * Carries three optional strings and a repeat flag between Android components through a Parcel.
 * The secondary constructor, reached through CREATOR, must read fields in the same order
 * writeToParcel writes them.
 */
package com.alnevia.video.upload.effects.teltalio.bean

import android.os.Parcel
import android.os.Parcelable

import com.tencent.matrix.trace.core.AppMethodBeat

data class TeltaLioData(
    val teltaLioKey: String?,
    val teltaLioFx: String?,
    val externalPath: String?,
    val isRepeat: Boolean = false
) : Parcelable {
    /**
     * Reads the three strings, then one byte; any nonzero byte becomes isRepeat true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
        AppMethodBeat.i(44288);
        AppMethodBeat.o(44288);
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(44295);
        parcel?.writeString(teltaLioKey)
        parcel?.writeString(teltaLioFx)
        parcel?.writeString(externalPath)
        // Parcel has no boolean write here, so the flag is stored as 1 or 0.
        parcel?.writeByte(if (isRepeat) 1 else 0)
        AppMethodBeat.o(44295)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeltaLioData> {
        override fun createFromParcel(parcel: Parcel): TeltaLioData {
            return TeltaLioData(parcel)
        }

        /**
         * Gives the framework an array of nulls to fill.
         */
        override fun newArray(size: Int): Array<TeltaLioData?> {
            return arrayOfNulls(size)
        }
    }

}
