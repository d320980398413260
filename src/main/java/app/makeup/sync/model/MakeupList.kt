/*
 * Gson wrapper whose list key holds makeup entries; list stays null when the key is absent.
 */
package app.makeup.sync.model

import com.google.gson.annotations.SerializedName

data class MakeupList(
    @SerializedName("list")
    val list: List<MakeupItem>? = null
)
