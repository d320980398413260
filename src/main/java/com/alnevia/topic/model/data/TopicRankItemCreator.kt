/*
 * Rebuilds TopicRankItem objects from a Parcel through their Parcel constructor and allocates
 * null-filled arrays of the given size.
 */
package com.alnevia.topic.model.data

import android.os.Parcel
import android.os.Parcelable

class TopicRankItemCreator : Parcelable.Creator<TopicRankItem> {
    override fun createFromParcel(parcel: Parcel): TopicRankItem {
        return TopicRankItem(parcel)
    }

    override fun newArray(size: Int): Array<TopicRankItem?> {
        return arrayOfNulls(size)
    }
}
