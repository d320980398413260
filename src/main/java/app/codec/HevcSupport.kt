/*
 * Decides whether H.265 playback is supported and stores the result in preferences. A device
 * qualifies only if some non-encoder codec's name contains both "decoder" and "hevc", and neither
 * its board platform nor its model is in the remote "h265_block_list".
 */
package app.codec

import android.media.MediaCodecList
import android.os.Build
import app.status.PrefsHelper
import app.abtest.RemoteConfigHelper
import app.compat.miui.SystemPropertyReader
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.Locale

object HevcSupport {
    @JvmStatic
    fun updateH265Support() = AppMethodBeat.i(41175).let {
        // Because && short-circuits, the block list is read only when a decoder was found.
        PrefsHelper.putBoolean("pref_support_h265", hasHevcDecoder() && !inH265BlockList())
        AppMethodBeat.o(41175)
    }

    @Suppress("DEPRECATION")
    private fun hasHevcDecoder(): Boolean {
        AppMethodBeat.i(53236)
        try {
            val codecCount = MediaCodecList.getCodecCount()
            for (i in 0 until codecCount) {
                val codecInfo = MediaCodecList.getCodecInfoAt(i)
                val name = codecInfo.name
                // Lowercasing with Locale.US makes the match case-insensitive, so a name like
                // "OMX.Vendor.HEVC.Decoder" counts.
                val lowerCase = name.lowercase(Locale.US)
                if (!codecInfo.isEncoder && lowerCase.contains("decoder") && lowerCase.contains("hevc")) {
                    AppMethodBeat.o(53236)
                    return true
                }
            }
        } catch (e: Exception) {
        }
        // Reached when no codec matches or listing the codecs throws; both cases mean there is no
        // decoder.
        AppMethodBeat.o(53236)
        return false
    }

    // Blocked when the board platform or, failing that, the device model is in the remote block list.
    private fun inH265BlockList() = AppMethodBeat.i(41187).let {
        val board = SystemPropertyReader.get("ro.board.platform", "")
        val i = if (board == null) 0 else {
            val toLowerCase = board.lowercase(Locale.US)
            // Both the platform and the list entries are lowercased before comparing.
            if (RemoteConfigHelper.getConfig<RemoteConfigHelper.DeviceBoardListConfig>("h265_block_list")
                    .platformList.any { platform -> platform.lowercase(Locale.US) == toLowerCase }
            ) 1 else 0
        }
        if (i != 0) {
            AppMethodBeat.o(41187)
            return@let true
        }
        AppMethodBeat.o(41187)
        AppMethodBeat.i(41181)
        // Runs only when the platform did not match; a null model counts as not blocked.
        val run = Build.MODEL?.let { model ->
            val lowerModel = model.lowercase(Locale.US)
            RemoteConfigHelper.getConfig<RemoteConfigHelper.DeviceBoardListConfig>("h265_block_list")
                .modelList.any { it.lowercase(Locale.US) == lowerModel }
        } ?: false
        AppMethodBeat.o(41181)
        run
    }
}
