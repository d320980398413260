/*
 * Mutable record of a recorded clip's path, speed, duration, size and conversion result.
 */
package app.effects.assetload

data class RecordVideoClip @JvmOverloads constructor(
    var recordVideoPath: String? = "",
    var recordVideoSpeed: Float = 1.0f,
    var recordVideoDuration: Long = 0L,
    var videoWidth: Int = 0,
    var videoHeight: Int = 0,
    var isConvertSuccess: Boolean = false
)
