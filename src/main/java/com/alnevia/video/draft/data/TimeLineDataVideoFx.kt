/*
 * Records one video effect placed on the timeline: its key and name, its span from inPoint to
 * outPoint, whether it was added, and its asset type and colour codes. The fields are flattened to
 * a Parcel in a fixed order and read back in that order by the Parcel constructor. CREATOR is the
 * framework's entry point for rebuilding instances.
 */
package com.alnevia.video.draft.data

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat

class TimeLineDataVideoFx : Parcelable {
    var key: String? = null
    var name: String? = null
    var inPoint: Long = 0
    /**
     * The span is given by two end points, not by a start and a length as in TimeLineDataCaption.
     */
    var outPoint: Long = 0
    /**
     * Sent as a byte, 1 or 0, and decoded as true for any non-zero byte.
     */
    var isAddSuccess: Boolean = false
    var assetType: Int = 0
    var assetColor: Int = 0

    override fun describeContents() = 0

    /**
     * This order must mirror the Parcel constructor, which is declared below this method and reads
     * key, name, inPoint, outPoint, isAddSuccess, assetType and assetColor in the same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        AppMethodBeat.i(42854);
        dest.writeString(key)
        dest.writeString(name)
        dest.writeLong(inPoint)
        dest.writeLong(outPoint)
        dest.writeByte(if (isAddSuccess) 1 else 0)
        dest.writeInt(assetType)
        dest.writeInt(assetColor)
        AppMethodBeat.o(42854);
    }

    constructor()

    constructor(parcel: Parcel) : this() {
        AppMethodBeat.i(42851);
        this.key = parcel.readString()
        this.name = parcel.readString()
        this.inPoint = parcel.readLong()
        this.outPoint = parcel.readLong()
        this.isAddSuccess = parcel.readByte().toInt() != 0
        this.assetType = parcel.readInt()
        this.assetColor = parcel.readInt()
        AppMethodBeat.o(42851);
    }

    companion object CREATOR : Parcelable.Creator<TimeLineDataVideoFx> {
        init {
            AppMethodBeat.i(42856);
            AppMethodBeat.o(42856);
        }
        override fun createFromParcel(parcel: Parcel): TimeLineDataVideoFx {
            return TimeLineDataVideoFx(parcel)
        }

        override fun newArray(size: Int): Array<TimeLineDataVideoFx?> {
            return arrayOfNulls(size)
        }
    }
}
