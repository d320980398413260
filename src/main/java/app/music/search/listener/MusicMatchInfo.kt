/*
 * Holds one search suggestion, filled by Gson from its "name" and "viewStr" fields.
 */
package app.music.search.listener

import com.google.gson.annotations.SerializedName

data class MusicMatchInfo(
        @SerializedName("name")
        var name: String = "",
        @SerializedName("viewStr")
        var viewStr: String = ""
)
