/*
 * Holds three optional strings, title, url and iconUrl, as a Parcelable that HomePageIconModel
 * nests. The Parcel constructor reads them back in the order writeToParcel writes them. Nulls
 * survive the round trip, so the empty-string defaults apply only to direct construction.
 */
package com.alnevia.homepage.icon

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat

class IconModel(
    var title: String? = "",
    var url: String? = "",
    var iconUrl: String? = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<IconModel> {
        init {
            AppMethodBeat.i(50041)
            AppMethodBeat.o(50041)
        }

        override fun createFromParcel(parcel: Parcel): IconModel {
            return IconModel(parcel)
        }

        override fun newArray(size: Int): Array<IconModel?> {
            return arrayOfNulls(size)
        }
    }

    init {
        AppMethodBeat.i(49996)
        AppMethodBeat.o(49996)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
        AppMethodBeat.i(50021)
        AppMethodBeat.o(50021)
    }

    /**
     * Reordering these writes without changing the Parcel constructor would swap the fields on
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(50026)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(iconUrl)
        AppMethodBeat.o(50026)
    }

    override fun describeContents(): Int {
        return 0
    }

}
