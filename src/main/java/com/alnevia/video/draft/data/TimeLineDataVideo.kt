/*
 * Describes one video clip on the timeline and flattens it to a Parcel. It records the source
 * path, playback speed, length, frame size, an effect package with its intensity, and per-channel
 * volume. writeToParcel and the Parcel constructor share one field order, and that order is the
 * whole format.
 */
package com.alnevia.video.draft.data

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat

class TimeLineDataVideo : Parcelable {
    var filePath: String? = null
    /**
     * Written with writeDouble, unlike the Float fields. It must be read back with readDouble, or
     * the Long and Ints that follow lose alignment.
     */
    var speed: Double = 0.0
    var duration: Long = 0
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    var fxPackageId: String? = null
    var fxFilterIntensity: Float = 0F
    /**
     * Volumes default to 1 rather than 0, so a clip built with the no-arg constructor keeps its
     * sound. Unparcelling overwrites both volumes with the stored values.
     */
    var leftVolume: Float = 1f
    var rightVolume: Float = 1f

    constructor()

    /**
     * Reads in the same order writeToParcel writes: path, speed, duration, width, height, package
     * id, intensity, left volume, then right volume.
     */
    constructor(parcel: Parcel) : this() {
        AppMethodBeat.i(42860);
        this.filePath = parcel.readString()
        this.speed = parcel.readDouble()
        this.duration = parcel.readLong()
        this.videoWidth = parcel.readInt()
        this.videoHeight = parcel.readInt()
        this.fxPackageId = parcel.readString()
        this.fxFilterIntensity = parcel.readFloat()
        this.leftVolume = parcel.readFloat()
        this.rightVolume = parcel.readFloat()
        AppMethodBeat.o(42860);
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        AppMethodBeat.i(42863);
        dest.writeString(filePath)
        dest.writeDouble(speed)
        dest.writeLong(duration)
        dest.writeInt(videoWidth)
        dest.writeInt(videoHeight)
        dest.writeString(fxPackageId)
        dest.writeFloat(fxFilterIntensity)
        dest.writeFloat(leftVolume)
        dest.writeFloat(rightVolume)
        AppMethodBeat.o(42863);
    }

    companion object CREATOR : Parcelable.Creator<TimeLineDataVideo> {
        init {
            AppMethodBeat.i(42867);
            AppMethodBeat.o(42867);
        }
        override fun createFromParcel(parcel: Parcel): TimeLineDataVideo {
            return TimeLineDataVideo(parcel)
        }

        override fun newArray(size: Int): Array<TimeLineDataVideo?> {
            return arrayOfNulls(size)
        }
    }
}
