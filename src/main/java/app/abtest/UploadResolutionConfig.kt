package app.abtest

/**
 * Remote setting "upload_resolution": the height an upload is compiled to, and whether creators
 * may upload at their original resolution.
 */
@ABTestKey(key = "upload_resolution")
class UploadResolutionConfig {
    var enabled = false
    var originalHeight = 1080
    var defaultHeight = 720

    fun isUploadOriginalEnabled(): Boolean = enabled

    fun getOriginalVideoHeight(): Int = originalHeight

    fun getDefaultVideoHeight(): Int = defaultHeight
}
