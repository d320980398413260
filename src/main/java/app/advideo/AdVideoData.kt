/*
 * Gson model for an ad-video response whose "data" array maps to list.
 */
package app.advideo

import com.google.gson.annotations.SerializedName

data class AdVideoData (
        @SerializedName("data")
        val list: List<AdVideoItem>? = null
)
