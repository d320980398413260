package app.media

/**
 * Player settings read by the playback reports: the name of the video decoder the player last
 * set up, and its kind.
 */
object PlayerSettings {
    /** Name of the decoder in use; null until the player has chosen one. */
    @JvmField
    @Volatile
    var decoderName: String? = null

    /** "software" or "hardware" for decoderName, or "" while no decoder is known. */
    @JvmStatic
    fun getDecoderType(): String = CodecUtils.getCodecType(decoderName)
}
