/*
 * Holds one topic, with Gson field names, and passes it between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must handle the same eight values in the
 * same order. getCover fills imageList from the imgs string when the list is empty, then returns
 * the list's first entry.
 */
package com.alnevia.data.beans

import android.os.Parcel
import android.os.Parcelable
import app.util.UrlUtils
import com.google.gson.annotations.SerializedName
import com.tencent.matrix.trace.core.AppMethodBeat
import app.util4.JsonUtils
import java.util.ArrayList

/**
 * Kotlin runs init blocks and property initializers in textual order, so this Matrix trace entry
 * and the exit below enclose all the field defaults.
 */
class TopicInfo() : Parcelable {
    init {
        AppMethodBeat.i(47652);
    }

    @SerializedName("key")
    var key: String? = ""
    @SerializedName("name")
    var name: String? = ""
    @SerializedName("desc")
    var description: String? = ""
    @SerializedName("likes")
    var likes: Int = 0
    @SerializedName("icon")
    var icon: String? = ""
    //分享链接
    @SerializedName("shareUrl")
    var shareUrl: String? = ""
    @SerializedName("imgs")
    var imgs: String? = ""
    var imageList: List<String>? = ArrayList()

    init {
        AppMethodBeat.o(47652);
    }

    /**
     * The constructor delegates to this() first, so the defaults and their trace pair run before
     * each field is overwritten from the parcel, in the order writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this() {
        AppMethodBeat.i(47688);
        key = parcel.readString()
        name = parcel.readString()
        description = parcel.readString()
        likes = parcel.readInt()
        icon = parcel.readString()
        shareUrl = parcel.readString()
        imgs = parcel.readString()
        // createStringArrayList returns null for a list that writeStringList wrote as null, so a
        // null imageList survives the round trip.
        imageList = parcel.createStringArrayList()
        AppMethodBeat.o(47688);
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(47691);
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(likes)
        parcel.writeString(icon)
        parcel.writeString(shareUrl)
        parcel.writeString(imgs)
        parcel.writeStringList(imageList)
        AppMethodBeat.o(47691);
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * When UrlUtils.isEmptyCollection reports imageList as empty, the result of
     * JsonUtils.parseList on imgs is stored back into imageList. Example: if that list is [x, y],
     * x is returned. A null or empty list returns "".
     */
    fun getCover(): String {
        AppMethodBeat.i(47698);
        if (UrlUtils.isEmptyCollection(imageList)) {
            imageList = JsonUtils.parseList(imgs, String::class.java)
        }
        val cover = imageList?.getOrNull(0) ?: ""
        AppMethodBeat.o(47698);
        return cover
    }

    companion object CREATOR : Parcelable.Creator<TopicInfo> {
        init {
            AppMethodBeat.i(49146);
            AppMethodBeat.o(49146);
        }

        override fun createFromParcel(parcel: Parcel): TopicInfo {
            return TopicInfo(parcel)
        }

        override fun newArray(size: Int): Array<TopicInfo?> {
            return arrayOfNulls(size)
        }
    }

}
