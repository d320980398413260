/*
 * Shared zero-argument callback whose invocation does nothing apart from the trace markers.
 */
package friend.dialog

import com.tencent.matrix.trace.core.AppMethodBeat

object NoOpAction : () -> Unit {

  init {
      AppMethodBeat.i(51767)
      AppMethodBeat.o(51767)
  }

    override fun invoke() {
        AppMethodBeat.i(51762)
        AppMethodBeat.o(51762)
    }
}
