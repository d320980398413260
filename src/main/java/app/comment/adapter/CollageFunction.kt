/*
 * Bound two-argument callback typed to return Unit: invoke casts the receiver to
 * CommentListAdapter, throwing ClassCastException for any other type, and passes tagName and
 * source to reportTagClick as given.
 */
package app.comment.adapter

import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.FunctionReferenceImpl

class CollageFunction(receiver: Any) :
    FunctionReferenceImpl(2, receiver, CommentListAdapter::class.java, "clickCollage", "clickCollage(Ljava/lang/String;Ljava/lang/String;)V", 0), Function2<String?, String?, Unit> {
    override operator fun invoke(tagName: String?, source: String?) {
        // The trace marker pairs nest, so the inner id closes before the outer one.
        AppMethodBeat.i(48960);
        AppMethodBeat.i(48957);
        (receiver as CommentListAdapter).reportTagClick(tagName, source)
        AppMethodBeat.o(48957);
        AppMethodBeat.o(48960);
    }
}
