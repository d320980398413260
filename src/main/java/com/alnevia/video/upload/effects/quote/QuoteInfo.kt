/*
 * Holds one quote entry, made of an id, its text, a list of tag ids, a tracking value and an
 * availability flag, and moves it across Parcels. Equality and hash code depend only on id. So
 * lookups such as contains treat two entries with the same id as one, even when their text or tags
 * differ. writeToParcel and createFromParcel must keep the same field order: id, content, tags,
 * trackPoint, then available as a single byte.
 */
package com.alnevia.video.upload.effects.quote

import android.os.Parcel
import android.os.Parcelable

import com.tencent.matrix.trace.core.AppMethodBeat

class QuoteInfo(
    var id: Int = 0,
    var content: String? = "",
    var tags: ArrayList<Int> = ArrayList(),
    var trackPoint: Int = 0,
    var available: Boolean = true
) : Parcelable {
    init {
        AppMethodBeat.i(44322)
        AppMethodBeat.o(44322)
    }

    /**
     * Two instances are equal whenever their ids match, and every other field is ignored. The
     * loader relies on this to match cached entries against server entries.
     */
    override fun equals(other: Any?): Boolean {
        if (other is QuoteInfo && other.id == this.id) {
            return true
        } else {
            return false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null parcel turns every write into a no-op. available is stored as the byte 1 or 0 and
     * read back by comparing it with 1.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        AppMethodBeat.i(44373)
        parcel?.writeInt(id)
        parcel?.writeString(content)
        parcel?.writeList(tags)
        parcel?.writeInt(trackPoint)
        parcel?.writeByte(if (available) 1 else 0)
        AppMethodBeat.o(44373)
    }

    /**
     * Returns id alone, which matches equals so that equal entries hash alike; for example, id 7
     * hashes to 7.
     */
    override fun hashCode(): Int {
        AppMethodBeat.i(44418)
        var result = id
        AppMethodBeat.o(44418)
        return result
    }

    override fun toString(): String {
        AppMethodBeat.i(44415)
        val sb = StringBuilder()
        sb.append("QuoteInfo(id=")
        sb.append(id)
        sb.append(", content=")
        sb.append(content)
        sb.append(", tags=")
        sb.append(tags)
        sb.append(", trackPoint=")
        sb.append(trackPoint)
        sb.append(", available=")
        sb.append(available)
        sb.append(')')
        AppMethodBeat.o(44415)
        return sb.toString()
    }

    companion object {
        @JvmField
        val CREATOR = QuoteInfoCreator()
    }

    class QuoteInfoCreator: Parcelable.Creator<QuoteInfo> {
        override fun createFromParcel(parcel: Parcel): QuoteInfo {
            val ret = QuoteInfo(
                parcel.readInt(),
                parcel.readString(),
                ArrayList<Int>().apply {
                    // Fills the fresh list in place from the parcel, reading the tags that
                    // writeList stored after the content string.
                    parcel.readList(this, Int::class.javaPrimitiveType?.classLoader)
                },
                parcel.readInt(),
                parcel.readByte() == 1.toByte()
            )
            AppMethodBeat.o(44368)

            return ret
        }

        override fun newArray(size: Int): Array<QuoteInfo?> {
            return arrayOfNulls(size)
        }
    }
}
