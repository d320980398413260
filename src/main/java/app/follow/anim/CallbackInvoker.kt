/*
 * Wraps a no-argument callback as a function object and runs it inside two nested Matrix trace
 * pairs, which close in reverse order.
 */
package app.follow.anim

import com.tencent.matrix.trace.core.AppMethodBeat

class CallbackInvoker(private val callback: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        AppMethodBeat.i(52090);
        AppMethodBeat.i(52087);
        callback.invoke();
        AppMethodBeat.o(52087);
        AppMethodBeat.o(52090);
    }
}
