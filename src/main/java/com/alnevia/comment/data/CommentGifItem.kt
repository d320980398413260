/*
 * Holds one comment image's URL and size, plus a readiness flag, and moves it to and from Parcels
 * and JSON. The JSON form nests the fields in the first object of an "imagesInfo" array. fromJson
 * reads only that object and toJson writes a one-element array, so further images are not carried.
 */
package com.alnevia.comment.data

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONArray
import org.json.JSONObject

data class CommentGifItem(
    var imgUrl: String = "",
    var imgWidth: Int = 0,
    var imgHeight: Int = 0,
    var isReady: Boolean = false
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them. Both sides must change together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(imgUrl)
        parcel?.writeInt(imgWidth)
        parcel?.writeInt(imgHeight)
        parcel?.writeByte(if (isReady) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentGifItem> {
        override fun createFromParcel(parcel: Parcel): CommentGifItem {
            return CommentGifItem(parcel)
        }

        override fun newArray(size: Int): Array<CommentGifItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns null when "imagesInfo" is missing or its first entry is not an object. Missing
         * keys give "" or 0, and isReady stays false.
         */
        fun fromJson(obj: JSONObject): CommentGifItem? {
            val imageJa = obj.optJSONArray("imagesInfo")
            val imagesInfo = imageJa?.optJSONObject(0)

            imagesInfo?.apply {
                return CommentGifItem(
                    optString("imageUrl"),
                    optInt("width"),
                    optInt("height")
                )
            }
            return null
        }
    }

    /**
     * Replaces any existing "imagesInfo" value in obj. isReady is not written.
     */
    fun toJson(obj: JSONObject) {
        JSONArray().apply {
            put(JSONObject().apply {
                put("imageUrl", imgUrl)
                put("width", imgWidth)
                put("height", imgHeight)
            })
            obj.put("imagesInfo", this)
        }
    }
}
