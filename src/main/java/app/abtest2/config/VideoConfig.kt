package app.abtest2.config

import app.abtest2.ABTestKey
import com.google.gson.annotations.SerializedName

/**
 * Remote experiment "upload_resolution": the height that videos are compiled to before upload
 * (a smaller one for the light export) and whether the original file may be uploaded instead.
 */
@ABTestKey(key = "upload_resolution")
class VideoConfig {
    @SerializedName("compile_height")
    private val compileHeight: Int = 720

    @SerializedName("small_compile_height")
    private val smallCompileHeight: Int = 540

    @SerializedName("upload_original")
    private val uploadOriginal: Boolean = false

    fun getCompileHeight(): Int = if (compileHeight > 0) compileHeight else 720

    fun getSmallCompileHeight(): Int = if (smallCompileHeight > 0) smallCompileHeight else getCompileHeight()

    fun isUploadOriginalEnabled(): Boolean = uploadOriginal
}
