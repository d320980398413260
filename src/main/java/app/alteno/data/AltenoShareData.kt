/*
 * Carries a points-satisfied flag and the list Gson reads from the JSON key topVideos, which may
 * be null.
 */
package app.alteno.data

import com.google.gson.annotations.SerializedName

data class AltenoShareData(@SerializedName("pointsSatisfied") val pointsSatisfied: Boolean = false,
                            @SerializedName("topVideos") val topEntities: List<AltenoShareEntity>? = null,)
