/*
 * Holds one ranked user's display data and counters. It parcels them as an int, three strings and
 * three ints, in a fixed order that the Parcel constructor mirrors.
 */
package com.alnevia.topic.model.data

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat

data class TopicRankUser(
    var rankCount: Int = 0,
    var icon: String?,
    var userId: String?,
    var nickName: String?,
    var fansCount: Int = 0,
    var addedFans: Int = 0,
    var followStatus: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = TopicRankUserCreator()
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Picks which counter to show: with addedFans 5 and fansCount 120, true returns 5 and false
     * returns 120; a flag such as TopicRankItem.isAddFanRankType fits here.
     */
    fun getFansCountWithType(isAddFansTopic: Boolean): Int {
        return  if (isAddFansTopic) addedFans else fansCount
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The trace enter and exit calls must stay paired around the writes.
        AppMethodBeat.i(107324);
        parcel.writeInt(rankCount)
        parcel.writeString(icon)
        parcel.writeString(userId)
        parcel.writeString(nickName)
        parcel.writeInt(fansCount)
        parcel.writeInt(addedFans)
        parcel.writeInt(followStatus)
        AppMethodBeat.o(107324);
    }

}
