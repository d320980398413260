/*
 * Holds one quote with its tags, track point and availability, and can travel through a Parcel.
 * Equality and hashing use id alone, so lookups such as contains match a quote with the same id
 * even when its content or availability differ. writeToParcel and createFromParcel keep one field
 * order: id, content, tags, trackPoint, available.
 */
package com.mi.globalTrendNews.video.upload.effects.quote

import android.os.Parcel
import android.os.Parcelable

class QuoteInfo(
    var id: Int = 0,
    var content: String = "",
    val tags: ArrayList<Int> = ArrayList(),
    var trackPoint: Int = 0,
    var available: Boolean = true
) : Parcelable {

    // Quotes are identified by id alone
    override fun equals(other: Any?): Boolean {
        return other is QuoteInfo && other.id == id
    }

    /**
     * Returns id so equal quotes share a hash, as equals compares id alone.
     */
    override fun hashCode(): Int {
        var result = id
        return result
    }

    override fun toString(): String {
        return "QuoteInfo(id=$id, content=$content, tags=$tags, trackPoint=$trackPoint, available=$available)"
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeInt(id)
        parcel?.writeString(content)
        parcel?.writeList(tags)
        parcel?.writeInt(trackPoint)
        // Stored as one byte, 1 for true; the reader treats any other byte as false.
        parcel?.writeByte(if (available) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuoteInfo> {
        override fun createFromParcel(parcel: Parcel): QuoteInfo {
            val id = parcel.readInt()
            val content: String = parcel.readString()
            val tags = ArrayList<Int>()
            parcel.readList(tags, Int::class.java.classLoader)
            val trackPoint = parcel.readInt()
            val available = parcel.readByte() == 1.toByte()
            return QuoteInfo(id, content, tags, trackPoint, available)
        }

        override fun newArray(size: Int): Array<QuoteInfo?> {
            return arrayOfNulls(size)
        }
    }
}
