/*
 * Carries one external account binding between screens. It can be built empty, from a JSON string,
 * or from a Parcel when it travels as an Intent extra, and type selects Instagram or YouTube
 * through the constants below.
 */
package com.alnevia.account.bind

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class AccountBindInfo : Parcelable {
    var type: Int
    var accountId: String? = null
    var sessionId: String? = null
    var title: String? = null
    var token: String? = null
    var expireTime: Long = 0
    var refreshToken: String? = null

    /**
     * -1 means no type has been assigned yet; callers set type afterwards.
     */
    constructor() {
        type = -1
    }

    /**
     * Missing keys give 0 for type and expireTime, and empty strings rather than null for the text
     * fields; malformed JSON throws JSONException.
     */
    constructor(jsonStr: String) {
        val json = JSONObject(jsonStr)
        type = json.optInt("type")
        accountId = json.optString("aid")
        sessionId = json.optString("sid")
        title = json.optString("title")
        token = json.optString("token")
        expireTime = json.optLong("expireTime")
        refreshToken = json.optString("refreshToken")
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or values land in the
     * wrong fields.
     */
    constructor(parcel: Parcel) {
        type = parcel.readInt()
        accountId = parcel.readString()
        sessionId = parcel.readString()
        title = parcel.readString()
        token = parcel.readString()
        expireTime = parcel.readLong()
        refreshToken = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(accountId)
        dest.writeString(sessionId)
        dest.writeString(title)
        dest.writeString(token)
        dest.writeLong(expireTime)
        dest.writeString(refreshToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE_INSTAGRAM = 1
        const val TYPE_YOUTUBE = 2

        @JvmField
        val CREATOR: Parcelable.Creator<AccountBindInfo> =
            object : Parcelable.Creator<AccountBindInfo> {
                override fun createFromParcel(source: Parcel): AccountBindInfo? {
                    return AccountBindInfo(source)
                }

                override fun newArray(size: Int): Array<AccountBindInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
