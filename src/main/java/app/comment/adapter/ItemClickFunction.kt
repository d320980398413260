/*
 * Adapts a receiver to a three-argument click callback: invoke casts it to CommentListAdapter and
 * forwards the clicked view, its CommentItem and the row position unchanged to dispatchItemClick.
 */
package app.comment.adapter

import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentItem
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 3 matches the three parameters of invoke; the return type is declared Any? here, while the
 * other click wrappers use Unit.
 */
class ItemClickFunction(receiver: Any) : FunctionReferenceImpl(3, receiver, CommentListAdapter::class.java,
    "onItemClick", "onItemClick(Landroid/view/View;Lcom/alnevia/comment/data/CommentItem;I)V", 0), Function3<View, CommentItem, Int, Any?> {
    override operator fun invoke(view: View, item: CommentItem, position: Int) {
        AppMethodBeat.i(49016)
        AppMethodBeat.i(49014)
        (receiver as CommentListAdapter).dispatchItemClick(view, item, position)
        AppMethodBeat.o(49014)
        AppMethodBeat.o(49016)
    }
}
