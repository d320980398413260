/*
 * Holds up to three ZalsaViaItem references in static fields that any caller may set or read; each
 * starts null.
 */
package app.deeplink

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem

/**
 * 缓存NewsFlowItem
 */
object CachedNewsItems {
    @JvmField
    var firstItem: ZalsaViaItem? = null
    @JvmField
    var secondItem: ZalsaViaItem? = null
    @JvmField
    var thirdItem: ZalsaViaItem? = null

    init {
        AppMethodBeat.i(48524)
        AppMethodBeat.o(48524)
    }
}
