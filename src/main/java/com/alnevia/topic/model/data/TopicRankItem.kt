/*
 * Describes one ranking list: its title, link, two integer flags and its users, and parcels them,
 * handing users to TopicRankUser's creator. It also serves as a load-more list entry that reports
 * a single item type.
 */
package com.alnevia.topic.model.data

import android.os.Parcel
import android.os.Parcelable
import app.loadmore.entity.ItemTypeProvider as ItemTypeEntity
import com.tencent.matrix.trace.core.AppMethodBeat

data class TopicRankItem(
    var title: String?,
    var link: String?,
    var type: Int = 0, //1:star，0:no star
    var rankType: Int = 2,//1:add fans
    var userList: List<TopicRankUser>?
) : Parcelable, ItemTypeEntity {
    companion object {
        @JvmField
        val CREATOR = TopicRankItemCreator()
    }

    val isZiliStar:Boolean
        get() = type == 1

    /**
     * True only for rankType 1; the default 2 and any other value give false.
     */
    val isAddFanRankType:Boolean
        get() = rankType == 1

    /**
     * Must read in writeToParcel's order: two strings, two ints, then the user list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(TopicRankUser.CREATOR)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, parcableFlags: Int) {
        AppMethodBeat.i(107337);
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeInt(type)
        parcel.writeInt(rankType)
        parcel.writeTypedList(userList)
        AppMethodBeat.o(107337);
    }


    override fun getItemType(): Int {
        return 0
    }
}
