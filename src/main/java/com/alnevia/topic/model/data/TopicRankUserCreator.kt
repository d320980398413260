/*
 * Rebuilds TopicRankUser objects from a Parcel through their Parcel constructor and allocates
 * null-filled arrays of the given size.
 */
package com.alnevia.topic.model.data

import android.os.Parcel
import android.os.Parcelable

class TopicRankUserCreator : Parcelable.Creator<TopicRankUser> {
    override fun createFromParcel(parcel: Parcel): TopicRankUser {
        return TopicRankUser(parcel)
    }

    override fun newArray(size: Int): Array<TopicRankUser?> {
        return arrayOfNulls(size)
    }
}
