/*
 * Carries an optional IconModel and an integer status between Android components as a Parcelable.
 * The Parcel constructor reads the fields in the order writeToParcel writes them, icon first and
 * then status. The CREATOR companion routes unmarshalling to that constructor. equals and hashCode
 * both cover exactly these two fields.
 */
package com.alnevia.homepage.icon

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat

class HomePageIconModel(
    var icon: IconModel? = null,
    var status: Int = 1
) : Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up
     * when rebuilding this type.
     */
    companion object CREATOR : Parcelable.Creator<HomePageIconModel> {
        init {
            AppMethodBeat.i(50058)
            AppMethodBeat.o(50058)
        }

        override fun createFromParcel(parcel: Parcel): HomePageIconModel {
            return HomePageIconModel(parcel)
        }

        override fun newArray(size: Int): Array<HomePageIconModel?> {
            return arrayOfNulls(size)
        }
    }

    init {
        AppMethodBeat.i(49987)
        AppMethodBeat.o(49987)
    }

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(IconModel::class.java.classLoader),
        parcel.readInt()
    ) {
        AppMethodBeat.i(50005)
        AppMethodBeat.o(50005)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(50010)
        parcel.writeParcelable(icon, flags)
        parcel.writeInt(status)
        AppMethodBeat.o(50010)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * icon is compared with IconModel's equals, which IconModel does not override. Two models
     * therefore match only when they hold the same IconModel instance or both hold null.
     */
    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(50047)
        if (this === other) {
            AppMethodBeat.o(50047)
            return true
        }
        if (other !is HomePageIconModel) {
            AppMethodBeat.o(50047)
            return false
        }

        if (icon != other.icon) {
            AppMethodBeat.o(50047)
            return false
        }
        if (status != other.status) {
            AppMethodBeat.o(50047)
            return false
        }
        AppMethodBeat.o(50047)
        return true
    }

    override fun hashCode(): Int {
        AppMethodBeat.i(50042)
        // A null icon hashes to 0 through Kotlin's nullable hashCode, so the result is then just
        // status.
        val result = icon.hashCode()
        val result1 = result * 31 + status
        AppMethodBeat.o(50042)
        return result1
    }

    override fun toString(): String {
        AppMethodBeat.i(50037)
        val result = "HomePageIconModel(icon=$icon, status=$status)"
        AppMethodBeat.o(50037)
        return result
    }

}
