package app.deeplink

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

/**
 * 缓存NewsFlowItem
 */
object CachedNewsItems {
    /**
     * All three slots start null and may still be null when read.
     */
    var firstItem: ZalsaViaItem? = null
    var secondItem: ZalsaViaItem? = null
    var thirdItem: ZalsaViaItem? = null

    init {
        AppMethodBeat.i(48524)
        AppMethodBeat.o(48524)
    }
}
