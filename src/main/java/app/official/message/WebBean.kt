/*
 * Gson-mapped pair of nullable strings, read from the JSON fields key and data.
 */
package app.official.message

data class WebBean(
    @com.google.gson.annotations.SerializedName("key")
    val key: String?,
    @com.google.gson.annotations.SerializedName("data")
    val data: String?
)
