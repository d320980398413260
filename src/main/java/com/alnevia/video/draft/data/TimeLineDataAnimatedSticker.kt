/*
 * Carries one animated sticker's timing, package id, three flags, six transform floats and a
 * translation string, and copies them to and from a Parcel. writeToParcel and the Parcel
 * constructor walk the fields in the same order. TimeLineData writes a list of these with
 * writeTypedList and rebuilds them through CREATOR.
 */
package com.alnevia.video.draft.data

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat

class TimeLineDataAnimatedSticker : Parcelable {
    var inPoint = 0L
    var duration = 0L
    var animatedStickerPackageId: String? = null
    var horizontalFlip = false
    var verticalFlip = false
    var clipAffinityEnabled = false
    var zValue = 0F
    var centerAzimuthAngle = 0F
    var centerPolarAngle = 0F
    var polarAngleRange = 0F
    var rotationZ = 0F
    var scale = 0F
    var translation: String? = null

    /**
     * TimeLineData passes this CREATOR to readTypedList to build each sticker in
     * animatedStickerList.
     */
    companion object CREATOR : Parcelable.Creator<TimeLineDataAnimatedSticker> {

        init {
            AppMethodBeat.i(42908)
            AppMethodBeat.o(42908)
        }

        override fun createFromParcel(parcel: Parcel): TimeLineDataAnimatedSticker {
            return TimeLineDataAnimatedSticker(parcel)
        }

        override fun newArray(size: Int): Array<TimeLineDataAnimatedSticker?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(42900);
        parcel.writeLong(inPoint)
        parcel.writeLong(duration)
        // writeString accepts null, so a missing package id or translation reads back as null and
        // not as an empty string.
        parcel.writeString(animatedStickerPackageId)
        // Each of the three flags takes one byte, 1 for true and 0 for false.
        parcel.writeByte(if (horizontalFlip) 1 else 0)
        parcel.writeByte(if (verticalFlip) 1 else 0)
        parcel.writeByte(if (clipAffinityEnabled) 1 else 0)
        parcel.writeFloat(zValue)
        parcel.writeFloat(centerAzimuthAngle)
        parcel.writeFloat(centerPolarAngle)
        parcel.writeFloat(polarAngleRange)
        parcel.writeFloat(rotationZ)
        parcel.writeFloat(scale)
        parcel.writeString(translation)
        AppMethodBeat.o(42900);
    }

    constructor() {}

    /**
     * Reads must follow writeToParcel exactly: two longs, a string, three bytes, six floats, a
     * string. Swapping any two reads would place every later value in the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        AppMethodBeat.i(42894);
        inPoint = parcel.readLong()
        duration = parcel.readLong()
        animatedStickerPackageId = parcel.readString()
        horizontalFlip = parcel.readByte() != 0.toByte()
        verticalFlip = parcel.readByte() != 0.toByte()
        clipAffinityEnabled = parcel.readByte() != 0.toByte()
        zValue = parcel.readFloat()
        centerAzimuthAngle = parcel.readFloat()
        centerPolarAngle = parcel.readFloat()
        polarAngleRange = parcel.readFloat()
        rotationZ = parcel.readFloat()
        scale = parcel.readFloat()
        translation = parcel.readString()
        AppMethodBeat.o(42894);
    }

    override fun describeContents(): Int {
        return 0
    }

}
