/*
 * Sorts decoder names into software or hardware using lower-cased prefix checks, and picks a 265
 * or 264 label from a string. getCodecType passes its argument straight to isSoftwareCodec.
 */
package app.media

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object CodecUtils {

    private var lastMimeType : String = ""
    private var decoderFlags: Int = 0
    private var codecCapabilities: ConcurrentHashMap<String, Set<String>> =
        ConcurrentHashMap<String, Set<String>>()

    class NoDecoderException : Throwable("no decoder to delete")

    fun getCodecType(mimeType:String?):String{
        // A null or empty input returns an empty string rather than a codec type.
        if(mimeType.isNullOrEmpty()){
            return ""
        }

        // For example, "OMX.google.h264.decoder" gives "software" and "OMX.qcom.video.decoder.avc"
        // gives "hardware".
        return if(isSoftwareCodec(mimeType)){
            "software"
        }else{
            "hardware"
        }
    }

    /**
     * Any string containing ".265" gives "265", while null or anything else gives "264".
     */
    fun String?.getHevcCodecName(): String {
        return if(this != null && this.contains(".265")){
            "265"
        }else{
            "264"
        }
    }

    // Names are compared in lower case against known software codec prefixes.
    fun isSoftwareCodec(name: String): Boolean {
        val lowerCaseName = name.lowercase(Locale.US)
        // Names starting with "arc." count as hardware, even though they are outside the omx. and
        // c2. namespaces.
        if (lowerCaseName.startsWith("arc.")) {
            return false
        }
        // && binds tighter than ||, so an omx.sec. name counts only if it also contains ".sw.".
        if (lowerCaseName.startsWith("omx.google.")
            || lowerCaseName.startsWith("omx.ffmpeg.")
            || lowerCaseName.startsWith("omx.sec.") && lowerCaseName.contains(".sw.")
            || lowerCaseName == "omx.qcom.video.decoder.hevcswvdec"
            || lowerCaseName.startsWith("c2.android.")
            || lowerCaseName.startsWith("c2.google.")) {
            return true
        }
        // Any name outside the omx. and c2. namespaces counts as software, so "mycodec" returns
        // true.
        return !lowerCaseName.startsWith("omx.") && !lowerCaseName.startsWith("c2.")
    }

}
