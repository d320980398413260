/*
 * Carries a topic ranking page's link and its list of ranking items, and moves them through a
 * Parcel, handing each nested item to TopicRankItem's creator.
 */
package com.alnevia.topic.model.data

import android.os.Parcel
import android.os.Parcelable
import com.tencent.matrix.trace.core.AppMethodBeat

data class TopicRank(
    var originHomePageLink: String? = "",
    var totalList: java.util.ArrayList<TopicRankItem>? = arrayListOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = TopicRankCreator()
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a list written as null comes back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(TopicRankItem.CREATOR)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(107317);
        parcel.writeString(originHomePageLink)
        parcel.writeTypedList(totalList)
        AppMethodBeat.o(107317);
    }

}
