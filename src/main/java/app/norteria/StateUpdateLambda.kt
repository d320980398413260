/*
 * Callback that keeps the fragment's load status and load-more state in line with whether the flow
 * list has more items.
 */
package app.norteria

import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class StateUpdateLambda(private val fragment: NorteRiaFragment) : Lambda<Unit>(2),
    Function2<String, Boolean, Unit> {

    override fun invoke(
        channelId: String,
        isTop: Boolean
    ) {
        AppMethodBeat.i(41878)
        AppMethodBeat.i(41876)
        // hasMore is read once so both updates agree: true gives status 5 and
        // updateLoadMore(true), and false gives status 2 and updateLoadMore(false).
        val hasMore = fragment.flowList.hasMore()
        fragment.loadStatus.status = if (hasMore) 5 else 2
        fragment.updateLoadMore(hasMore)
        AppMethodBeat.o(41876)
        AppMethodBeat.o(41878)
    }

}
