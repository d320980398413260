/*
 * Holds one mention span, a user id with start and end indices, and carries it through Android
 * parcels and JSON. writeToParcel and the parcel constructor must use the same field order: start
 * index, end index, then user id. parseList turns a JSON array string into a mutable list through
 * JsonUtils. equals and hashCode both use all three fields, so beans that are equal always share a
 * hash.
 */
package com.alnevia.at.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.tencent.matrix.trace.core.AppMethodBeat
import app.util4.JsonUtils

class AtLabelBean : Parcelable {

    @SerializedName("userId")
    var userId: String = ""
    @SerializedName("startIndex")
    var startIndex: Int = 0
    @SerializedName("endIndex")
    var endIndex: Int = 0

    constructor()

    constructor(parcel: Parcel) {
        AppMethodBeat.i(39711)
        userId = ""
        // Reads must keep the exact order of writeToParcel; swapping them would put the end index
        // in startIndex.
        startIndex = parcel.readInt()
        endIndex = parcel.readInt()
        // A null string from the parcel becomes empty, so userId is never null after restoring.
        userId = parcel.readString()?: ""
        AppMethodBeat.o(39711)
    }

    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(39715)
        val that = other as? AtLabelBean
        val result = that != null
                && this.startIndex == that.startIndex
                && this.endIndex == that.endIndex
                && this.userId == that.userId
        AppMethodBeat.o(39715)
        return result
    }

    override fun hashCode(): Int {
        AppMethodBeat.i(39726)
        // For start 2 and end 5 this gives 33, then 33*31+5 = 1028, and the result is 1028*31 plus
        // the user id hash.
        var result = 31 + startIndex
        result = 31 * result + endIndex
        result = 31 * result + userId.hashCode()
        AppMethodBeat.o(39726)
        return result
    }

    override fun toString(): String {
        AppMethodBeat.i(39720)
        val sb = StringBuilder()
        sb.append("AtLabelBean{")
        sb.append("userId=").append(userId)
        sb.append(", startIndex=").append(startIndex)
        sb.append(", endIndex=").append(endIndex)
        sb.append("}")
        val toStr = sb.toString()
        AppMethodBeat.o(39720)
        return toStr
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        AppMethodBeat.i(39731)
        parcel.writeInt(startIndex)
        parcel.writeInt(endIndex)
        parcel.writeString(userId)
        AppMethodBeat.o(39731)
    }

    /**
     * Naming the companion CREATOR lets it serve as the creator that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<AtLabelBean> {

        fun parseList(atListJson : String?) : MutableList<AtLabelBean>? {
            // Null input returns null, not an empty list.
            if (atListJson == null) {
                return null
            }
            // The anonymous subclass keeps the generic element type at runtime, so the parsed
            // items are AtLabelBean rather than plain maps.
            val token = object : TypeToken<MutableList<AtLabelBean>>(){}.type;
            val gson: MutableList<AtLabelBean>? = JsonUtils.fromJson(atListJson, token)
            return gson
        }

        override fun createFromParcel(parcel: Parcel): AtLabelBean {
            return AtLabelBean(parcel)
        }

        override fun newArray(size: Int): Array<AtLabelBean?> {
            return arrayOfNulls(size)
        }
    }
}
