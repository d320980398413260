/*
 * Gson-mapped user whose userId, nickName and icon are declared as non-null strings.
 */
package at.bean

import com.google.gson.annotations.SerializedName

data class AtUserBean(
        @SerializedName("userId") val userId: String,
        @SerializedName("nickName") val nickName: String,
        @SerializedName("icon") val icon: String)
