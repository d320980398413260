/*
 * Gson-mapped holder for one nullable string, read from the JSON field source.
 */
package app.official.message

data class WebLoginBean(
    @com.google.gson.annotations.SerializedName("source")
    val source: String?
)
