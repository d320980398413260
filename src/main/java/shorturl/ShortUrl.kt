/*
 * Gson model for the shortUrl field of the short-link response.
 */
package shorturl

import com.google.gson.annotations.SerializedName

data class ShortUrl(
    @SerializedName(value = "shortUrl") val shortUrl: String? = null
)
