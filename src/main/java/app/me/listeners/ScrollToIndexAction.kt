/*
 * Deferred call that scrolls the fragment to an index captured at construction.
 */
package app.me.listeners

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.AccountFragment

class ScrollToIndexAction(private val fragment: AccountFragment, private val index: Int):()->Unit {
    override fun invoke() {
        AppMethodBeat.i(54497);
        AppMethodBeat.i(54491);
        fragment.scrollToIndex(index)
        AppMethodBeat.o(54491);
        AppMethodBeat.o(54497);
    }
}
