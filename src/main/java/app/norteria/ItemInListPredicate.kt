/*
 * Tests whether a given feed item is currently in the fragment's flow list, as a one-argument
 * Boolean function over BaseFlowItem.
 */
package app.norteria

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ItemInListPredicate(private val fragment: NorteRiaFragment) : Lambda<Boolean>(1),
    Function1<BaseFlowItem, Boolean> {

    override fun invoke(
        it: BaseFlowItem
    ): Boolean {
        AppMethodBeat.i(42575)
        AppMethodBeat.i(42568)
        // contains matches items by equals and reads the list at each call, so later list changes
        // affect later results.
        val contained = fragment.flowList.items.contains(it)
        AppMethodBeat.o(42568)
        AppMethodBeat.o(42575)
        return contained
    }

}
