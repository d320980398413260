/*
 * Adapts a receiver to a two-argument callback of nullable strings: invoke casts it to
 * CommentListAdapter and hands tagName and source, null or not, unchanged to reportTagClick.
 */
package app.comment.adapter

import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity 2 and the name and signature given to the superclass describe the reference, and
 * FunctionReference equality compares them together with the receiver.
 */
class CollageClickFunction(receiver: Any) : FunctionReferenceImpl(2, receiver, CommentListAdapter::class.java,
    "clickCollage", "clickCollage(Ljava/lang/String;Ljava/lang/String;)V", 0), Function2<String?, String?, Any?> {
    override operator fun invoke(tagName: String?, source: String?) {
        AppMethodBeat.i(48974)
        AppMethodBeat.i(48970)
        (receiver as CommentListAdapter).reportTagClick(tagName, source)
        AppMethodBeat.o(48970)
        AppMethodBeat.o(48974)
    }
}
