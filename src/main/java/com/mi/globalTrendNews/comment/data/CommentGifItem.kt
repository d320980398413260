/*
 * Holds a GIF attached to a comment: its URL, pixel size and a ready flag. The companion acts as
 * the Parcelable creator and also converts to and from a JSON object whose "imagesInfo" array
 * carries the image as its first element, under the keys imageUrl, width and height. The ready
 * flag goes into the parcel but not into JSON, so parseFromJson always yields items with isReady
 * false. equals and hashCode cover all four fields.
 */
package com.mi.globalTrendNews.comment.data

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONObject

class CommentGifItem (
    var imgUrl: String = "",
    var imgWidth: Int = 0,
    var imgHeight: Int = 0,
    var isReady: Boolean = false
): Parcelable {

    companion object CREATOR : Parcelable.Creator<CommentGifItem> {

        // Stores the image as the single entry of the "imagesInfo" array.
        fun writeToJson(item: CommentGifItem?, jsonObject: JSONObject) {
            // A null item leaves jsonObject untouched; otherwise any existing "imagesInfo" value
            // is overwritten with a one-element array.
            item?.run {
                val imageInfoArray = JSONArray()
                val imagesInfo = JSONObject()
                imagesInfo.put("imageUrl", imgUrl)
                imagesInfo.put("width", imgWidth)
                imagesInfo.put("height", imgHeight)
                imageInfoArray.put(imagesInfo)
                jsonObject.put("imagesInfo", imageInfoArray)
            }
        }

        // Reads the first entry of the "imagesInfo" array, or null if absent.
        fun parseFromJson(jsonObject: JSONObject): CommentGifItem? {
            var item: CommentGifItem? = null
            val imagesArray = jsonObject.optJSONArray("imagesInfo")
            // A missing array, or a first element that is not an object, leaves item null; missing
            // keys fall back to the optString and optInt defaults rather than failing.
            imagesArray?.optJSONObject(0)?.run {
                val url = optString("imageUrl")
                val width = optInt("width")
                val height = optInt("height")
                item = CommentGifItem(url, width, height)
            }
            return item
        }

        override fun createFromParcel(source: Parcel): CommentGifItem {
            return CommentGifItem(source.readString()!!, source.readInt(), source.readInt(),
                source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CommentGifItem?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.run {
            writeString(imgUrl)
            writeInt(imgWidth)
            writeInt(imgHeight)
            writeByte(if (isReady) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentGifItem) return false
        if (imgUrl != other.imgUrl) return false
        if (imgWidth != other.imgWidth) return false
        if (imgHeight != other.imgHeight) return false
        if (isReady != other.isReady) return false

        return true
    }

    /**
     * Combines fields with the usual multiplier of 31: for example, a URL hash h with width 2,
     * height 3 and not ready gives ((h*31+2)*31+3)*31+0.
     */
    override fun hashCode(): Int {
        var result = imgUrl.hashCode()
        result = 31 * result + imgWidth
        result = 31 * result + imgHeight
        result = 31 * result + if (isReady) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CommentGifItem(imgUrl=$imgUrl, imgWidth=$imgWidth, imgHeight=$imgHeight, isReady=$isReady)"
    }
}
