/*
 * Gson model for one ad-video entry: a position, a priority and an optional video item.
 */
package app.advideo

import com.google.gson.annotations.SerializedName
import com.alnevia.data.beans.ZalsaViaItem

data class AdVideoItem(
    @SerializedName("position")
    val position: Int = 0,
    @SerializedName("priority")
    val priority: Int = 0,
    @SerializedName("video")
    val video: ZalsaViaItem? = null
)
