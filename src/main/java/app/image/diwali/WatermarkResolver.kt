/*
 * Picks the watermark asset path: the Diwali image while the remote Diwali config is enabled,
 * otherwise the default watermark image.
 */
package app.image.diwali

import app.abtest.RemoteConfigHelper
import com.tencent.matrix.trace.core.AppMethodBeat

object WatermarkResolver {
    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun getWatermarkPath(): String {
        AppMethodBeat.i(43059)
        val path = if (RemoteConfigHelper.getDiwaliConfig().isEnabled()) {
            "picture/diwali_watermark.webp"
        } else {
            "picture/ic_watermark.webp"
        }
        AppMethodBeat.o(43059)
        return path
    }
}
