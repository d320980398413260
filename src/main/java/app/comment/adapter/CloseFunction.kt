/*
 * Wraps a receiver as a zero-argument function: invoking it casts the receiver to
 * CommentListAdapter and calls onItemRecycled, so any other receiver throws ClassCastException.
 */
package app.comment.adapter

import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.FunctionReferenceImpl

class CloseFunction(receiver: Any) : FunctionReferenceImpl(0, receiver, CommentListAdapter::class.java,
    "onClose", "onClose()V", 0), Function0<Any?> {
    override operator fun invoke() {
        // The Matrix trace markers open and close in mirrored order, so each i call pairs with the
        // o call holding the same id.
        AppMethodBeat.i(48987)
        AppMethodBeat.i(48982)
        (receiver as CommentListAdapter).onItemRecycled()
        AppMethodBeat.o(48982)
        AppMethodBeat.o(48987)
    }
}
