/*
 * Holds one entry that Gson parses from JSON, with each property bound to its SerializedName
 * field; absent strings stay null and absent numbers 0.
 */
package com.alnevia.video.upload.effects.teltalio.bean

import com.google.gson.annotations.SerializedName

data class TeltaLioItem(
    @SerializedName("resourceUrl")
    var resourceUrl: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("key")
    var key: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("trackPoint")
    var trackPoint: Int = 0,

    @SerializedName("id")
    var id: Int = 0
)
