/*
 * Gson-mapped response with users, friendLastId and followLastId; any field may be null.
 */
package at.bean

import com.google.gson.annotations.SerializedName

data class AtData(
    @SerializedName("users") val users: List<AtUserBean>?,
    @SerializedName("friendLastId") val friendLastId: Int?,
    @SerializedName("followLastId") val followLastId: Int?
)
