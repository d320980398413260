/*
 * Zero-argument callback returning Unit: invoke casts the bound receiver to CommentListAdapter and
 * calls its onItemRecycled method, so any other receiver fails with ClassCastException.
 */
package app.comment.adapter

import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.FunctionReferenceImpl

class DismissFunction(receiver: Any) : FunctionReferenceImpl(0, receiver, CommentListAdapter::class.java,
    "onClose", "onClose()V", 0), Function0<Unit> {
    override operator fun invoke() {
        AppMethodBeat.i(49020)
        AppMethodBeat.i(49017)
        (receiver as CommentListAdapter).onItemRecycled()
        AppMethodBeat.o(49017)
        AppMethodBeat.o(49020)
    }
}
