/*
 * Gson model for one month's counts; each field is nullable and defaults to 0.
 */
package app.mepage.analysis

import com.google.gson.annotations.SerializedName

data class MonthData(
	@SerializedName("videos")
	val videos: Long? = 0,

	@SerializedName("qualifiedVideos")
	val qualifiedVideos: Long? = 0,

	@SerializedName("activeDays")
	val activeDays: Long? = 0
)
