/*
 * Rebuilds TopicRank objects from a Parcel through their Parcel constructor and allocates
 * null-filled arrays of the requested size.
 */
package com.alnevia.topic.model.data

import android.os.Parcel
import android.os.Parcelable

class TopicRankCreator : Parcelable.Creator<TopicRank> {
    override fun createFromParcel(parcel: Parcel): TopicRank {
        return TopicRank(parcel)
    }

    override fun newArray(size: Int): Array<TopicRank?> {
        return arrayOfNulls(size)
    }
}
