/*
 * Describes one shared entry: Gson maps docId, img and alteno from JSON, while imgPath, time and
 * userId are mutable fields exposed directly to Java; the no-argument constructor fills empty
 * strings, nulls and zeros.
 */
package app.alteno.data

import com.google.gson.annotations.SerializedName

data class AltenoShareEntity(
    @SerializedName("docId") val docId: String,
    @SerializedName("img") val img: String?,
    @SerializedName("alteno") val alteno: Double,
    @JvmField
    var imgPath: String?,
    @JvmField
    var time: Long ,
    @JvmField
    var userId: String,
) {
    constructor() : this("", null, 0.0, null, 0, "")
}
