/*
 * Marks a shared BooleanRef true when shown; no callback here ever sets it back to false.
 */
package app.draft

import app.ui.listener.StateListener
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.Ref

public class DismissFlagListener(val flag: Ref.BooleanRef) : StateListener {
    override fun onShow() {
        this.flag.element = true
    }

    override fun onError() {
        AppMethodBeat.i(42822)
        AppMethodBeat.o(42822)
    }

    override fun onHide() {
    }
}
