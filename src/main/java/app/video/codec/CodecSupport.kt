/*
 * Decides whether this device can use H.265 and stores the result under pref_support_h265. It
 * needs a HEVC decoder, a board platform that is not blocked and a model that is not blocked. The
 * block lists come from RemoteConfig. The && in updateH265Support stops at the first check that
 * fails.
 */
package app.video.codec

import android.media.MediaCodecList
import android.os.Build
import app.abtest2.RemoteConfig
import app.cloudconfig.KvPrefs
import device.flags.SystemUtil
import java.util.Locale

object CodecSupport {

    /**
     * 检测设备是否支持 H265 解码，并保存结果
     */
    @JvmStatic
    fun updateH265Support() {
        val supported = checkDevice() && checkPlatform() && checkModel()
        KvPrefs.putBoolean("pref_support_h265", supported)
    }

    /**
     * 至少需要一个 HEVC 解码器
     */
    private fun checkDevice() = try {
        (0 until MediaCodecList.getCodecCount()).any {
            val info = MediaCodecList.getCodecInfoAt(it)
            // Codec names are lower-cased with Locale.US, so a name such as "OMX.Hevc.Decoder"
            // matches in any device language.
            val type = info.name.lowercase
            !info.isEncoder && type.contains("decoder") && type.contains("hevc")
        }
    } catch (e: Exception) {
        // Any exception while reading the codec list means H.265 is reported as unsupported.
        false
    }

    private val String.lowercase get() = this.lowercase(Locale.US)

    private fun checkPlatform(): Boolean {
        // If the property is null, the platform cannot be checked and this check passes.
        val current = SystemUtil.getSystemProperty("ro.board.platform", "")?.lowercase ?: return true
        return RemoteConfig.getH265BlockList().platforms.none {
            it.lowercase == current
        }
    }

    private fun checkModel(): Boolean {
        // A null model passes; otherwise the match must be exact after both sides are lower-cased.
        val current = Build.MODEL?.lowercase ?: return true
        return RemoteConfig.getH265BlockList().models.none {
            it.lowercase == current
        }
    }
}
