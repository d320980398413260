/*
 * Gson-mapped record of an offline web resource package: version, download url, md5, host urls and
 * size, plus a mutable checkedTimeStamp defaulting to 0.
 */
package app.web.bridge

import com.google.gson.annotations.SerializedName

data class WebResourceConfig(
    @SerializedName("version") val version: String,
    @SerializedName("downloadUrl") val downloadUrl: String,
    @SerializedName("md5") val md5: String,
    @SerializedName("hostUrl") val hostUrl: List<String>,
    @SerializedName("fileSize") val fileSize: Long = 0,
    @SerializedName("checkedTimeStamp") var checkedTimeStamp: Long = 0
)
