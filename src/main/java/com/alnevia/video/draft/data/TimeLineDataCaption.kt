/*
 * Holds one caption's text, timing and styling as mutable properties and moves them across an
 * Android Parcel. writeToParcel emits the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order, so the two must always change together. The three colour
 * fields nest TimeLineDataColor objects through that type's own Parcelable code. The CREATOR
 * companion is what the framework calls to rebuild single instances and arrays.
 */
package com.alnevia.video.draft.data

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat

class TimeLineDataCaption : Parcelable {
    var captionText: String? = null
    var inPoint: Long = 0
    var duration: Long = 0
    var captionStylePackageId: String? = null
    var anchorPoint: String? = null
    var bold: Boolean = false
    var captionTranslation: String? = null
    var centerAzimuthAngle: Float = 0F
    var centerPolarAngle: Float = 0F
    var clipAffinityEnabled: Boolean = false
    var drawOutline: Boolean = false
    var drawShadow: Boolean = false
    var fontFamily: String? = null
    var fontSize: Float = 0F
    var fontFilePath: String? = null
    var italic: Boolean = false
    var letterSpacing: Float = 0F
    /**
     * A nullable nested colour. writeParcelable records a null marker, so a missing colour comes
     * back as null rather than failing.
     */
    var outlineColor: TimeLineDataColor? = null
    var outlineWidth: Float = 0F
    var panoramicRotation: Float = 0F
    var panoramicScaleX: Float = 0F
    var panoramicScaleY: Float = 0F
    var polarAngleRange: Float = 0F
    var rotationZ: Float = 0F
    var scaleX: Float = 0F
    var scaleY: Float = 0F
    var shadowColor: TimeLineDataColor? = null
    var shadowFeather: Float = 0F
    var shadowOffset: String? = null
    var textAlignment: Int = 0
    var textColor: TimeLineDataColor? = null
    var zValue: Float = 0F
    var captionType: Int = 0
    var captionId: Int = 0

    /**
     * Zero means the flattened data carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write order is the wire format, because the Parcel carries no field names. Adding,
     * removing or moving a line here without the same change in the Parcel constructor shifts
     * every later value into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Matrix trace entry marker. The o call with the same id at the end of the method closes
        // the bracket.
        AppMethodBeat.i(43085);
        dest.writeString(captionText)
        dest.writeLong(inPoint)
        dest.writeLong(duration)
        dest.writeString(captionStylePackageId)
        dest.writeString(anchorPoint)
        // Booleans travel as one byte, 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte(if (bold) 1 else 0)
        dest.writeString(captionTranslation)
        dest.writeFloat(centerAzimuthAngle)
        dest.writeFloat(centerPolarAngle)
        dest.writeByte(if (clipAffinityEnabled) 1 else 0)
        dest.writeByte(if (drawOutline) 1 else 0)
        dest.writeByte(if (drawShadow) 1 else 0)
        dest.writeString(fontFamily)
        dest.writeFloat(fontSize)
        dest.writeString(fontFilePath)
        dest.writeByte(if (italic) 1 else 0)
        dest.writeFloat(letterSpacing)
        // flags is passed on to the nested colour, whose writeToParcel does not use it.
        dest.writeParcelable(outlineColor, flags)
        dest.writeFloat(outlineWidth)
        dest.writeFloat(panoramicRotation)
        dest.writeFloat(panoramicScaleX)
        dest.writeFloat(panoramicScaleY)
        dest.writeFloat(polarAngleRange)
        dest.writeFloat(rotationZ)
        dest.writeFloat(scaleX)
        dest.writeFloat(scaleY)
        dest.writeParcelable(shadowColor, flags)
        dest.writeFloat(shadowFeather)
        dest.writeString(shadowOffset)
        dest.writeInt(textAlignment)
        dest.writeParcelable(textColor, flags)
        dest.writeFloat(zValue)
        dest.writeInt(captionType)
        dest.writeInt(captionId)
        AppMethodBeat.o(43085);
    }

    /**
     * Leaves every field at its declared default. The Parcel constructor delegates here before
     * reading.
     */
    constructor()

    /**
     * Reads fields in exactly the order writeToParcel wrote them. For example, inPoint is the
     * first readLong and duration the second, so swapping those two lines here alone would swap
     * the caption's start and its length.
     */
    constructor(parcel: Parcel) : this() {
        AppMethodBeat.i(43078);
        this.captionText = parcel.readString()
        this.inPoint = parcel.readLong()
        this.duration = parcel.readLong()
        this.captionStylePackageId = parcel.readString()
        this.anchorPoint = parcel.readString()
        this.bold = parcel.readByte().toInt() != 0
        this.captionTranslation = parcel.readString()
        this.centerAzimuthAngle = parcel.readFloat()
        this.centerPolarAngle = parcel.readFloat()
        this.clipAffinityEnabled = parcel.readByte().toInt() != 0
        this.drawOutline = parcel.readByte().toInt() != 0
        this.drawShadow = parcel.readByte().toInt() != 0
        this.fontFamily = parcel.readString()
        this.fontSize = parcel.readFloat()
        this.fontFilePath = parcel.readString()
        this.italic = parcel.readByte().toInt() != 0
        this.letterSpacing = parcel.readFloat()
        // Passes TimeLineDataColor's class loader so the nested object can be resolved by its
        // class name.
        this.outlineColor = parcel.readParcelable(TimeLineDataColor::class.java.classLoader)
        this.outlineWidth = parcel.readFloat()
        this.panoramicRotation = parcel.readFloat()
        this.panoramicScaleX = parcel.readFloat()
        this.panoramicScaleY = parcel.readFloat()
        this.polarAngleRange = parcel.readFloat()
        this.rotationZ = parcel.readFloat()
        this.scaleX = parcel.readFloat()
        this.scaleY = parcel.readFloat()
        this.shadowColor = parcel.readParcelable(TimeLineDataColor::class.java.classLoader)
        this.shadowFeather = parcel.readFloat()
        this.shadowOffset = parcel.readString()
        this.textAlignment = parcel.readInt()
        this.textColor = parcel.readParcelable(TimeLineDataColor::class.java.classLoader)
        this.zValue = parcel.readFloat()
        this.captionType = parcel.readInt()
        this.captionId = parcel.readInt()
        AppMethodBeat.o(43078);
    }

    /**
     * Named CREATOR so Android finds it as the static field it looks up when unparcelling this
     * type.
     */
    companion object CREATOR : Parcelable.Creator<TimeLineDataCaption> {
        init {
            AppMethodBeat.i(43093);
            AppMethodBeat.o(43093);
        }
        override fun createFromParcel(parcel: Parcel): TimeLineDataCaption {
            return TimeLineDataCaption(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill. For example, size 3 gives [null,
         * null, null].
         */
        override fun newArray(size: Int): Array<TimeLineDataCaption?> {
            return arrayOfNulls(size)
        }
    }
}
