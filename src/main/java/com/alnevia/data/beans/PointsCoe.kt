/*
 * Holds a type, coe and reason triple that can travel through a Parcel, with equality over all
 * three fields. The Parcel constructor reads the fields in the same order that writeToParcel
 * writes them (type, coe, reason), and CREATOR rebuilds instances through that constructor.
 */
package com.alnevia.data.beans

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat
import e.n.f.e0.b

class PointsCoe() : Parcelable {

    @b("type")
    var type: String? = ""

    @b("coe")
    var coe: Float = 0.0f

    @b("reason")
    var reason: String? = null

    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(47665)
        val p = other as? PointsCoe
        val result = p != null && p.type == type && p.coe == coe && p.reason == reason
        AppMethodBeat.o(47665)
        return result
    }

    override fun hashCode(): Int {
        AppMethodBeat.i(47669)
        // Starts from the float's bit pattern plus 31 and mixes in type and reason only when they
        // are non-null; for example, coe 0f with both strings null hashes to 31.
        var result = coe.toBits() + 31
        this.type?.let { result = result * 31 + it.hashCode() }
        this.reason?.let { result = result * 31 + it.hashCode() }
        AppMethodBeat.o(47669)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(47672)
        parcel.writeString(type)
        parcel.writeFloat(coe)
        parcel.writeString(reason)
        AppMethodBeat.o(47672)
    }


    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        AppMethodBeat.i(47658)
        type = parcel.readString()
        coe = parcel.readFloat()
        reason = parcel.readString()
        AppMethodBeat.o(47658)
    }

    companion object CREATOR : Parcelable.Creator<PointsCoe> {
        override fun createFromParcel(parcel: Parcel): PointsCoe {
            return PointsCoe(parcel)
        }

        override fun newArray(size: Int): Array<PointsCoe?> {
            return arrayOfNulls(size)
        }
    }

}
