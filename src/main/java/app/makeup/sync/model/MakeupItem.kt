/*
 * Gson model of one makeup entry, each field bound to its same-named JSON key. Absent keys keep
 * the defaults: null for strings and 0 for trackPoint and id.
 */
package app.makeup.sync.model

import com.google.gson.annotations.SerializedName

data class MakeupItem(
    @SerializedName("resourceUrl")
    val resourceUrl: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("trackPoint")
    val trackPoint: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("musicKey")
    val musicKey: String? = null
)
