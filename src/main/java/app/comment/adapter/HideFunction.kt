/*
 * Zero-argument callback that casts its bound receiver to CommentListAdapter and calls
 * onItemRecycled; a receiver of any other type throws ClassCastException when invoked.
 */
package app.comment.adapter

import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.FunctionReferenceImpl

class HideFunction(receiver: Any) : FunctionReferenceImpl(0, receiver, CommentListAdapter::class.java,
    "onClose", "onClose()V", 0), Function0<Unit> {
    override operator fun invoke() {
        AppMethodBeat.i(48968)
        AppMethodBeat.i(48964)
        (receiver as CommentListAdapter).onItemRecycled()
        AppMethodBeat.o(48964)
        AppMethodBeat.o(48968)
    }
}
