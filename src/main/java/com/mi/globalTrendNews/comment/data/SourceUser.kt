/*
 * Carries a name and a userId, with value equality on both fields. Its Parcel support writes and
 * reads name, then userId, in that order.
 */
package com.mi.globalTrendNews.comment.data

import android.os.Parcel
import android.os.Parcelable

class SourceUser(val name: String = "",
                 val userId: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(userId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equal when other is a SourceUser with the same name and userId; the identity check only
     * short-cuts the same-instance case.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else !(other !is SourceUser || name != other.name || userId != other.userId)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SourceUser(name=$name, userId=$userId)"
    }

    companion object SourceUserCreator : Parcelable.Creator<SourceUser> {
        @JvmField
        val CREATOR = this

        override fun createFromParcel(parcel: Parcel) = SourceUser(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SourceUser?> = arrayOfNulls(size)
    }
}
