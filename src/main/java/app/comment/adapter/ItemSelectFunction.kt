/*
 * Bound callback for item selection that forwards the view, its CommentItem and the position to
 * dispatchItemClick on the receiver, which must be a CommentListAdapter or the cast fails.
 */
package app.comment.adapter

import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentItem
import kotlin.jvm.internal.FunctionReferenceImpl

class ItemSelectFunction(receiver: Any) : FunctionReferenceImpl(3, receiver, CommentListAdapter::class.java,
    "onItemClick", "onItemClick(Landroid/view/View;Lcom/alnevia/comment/data/CommentItem;I)V", 0), Function3<View, CommentItem, Int, Unit> {
    override operator fun invoke(view: View, item: CommentItem, position: Int) {
        AppMethodBeat.i(49007)
        AppMethodBeat.i(49003)
        (receiver as CommentListAdapter).dispatchItemClick(view, item, position)
        AppMethodBeat.o(49003)
        AppMethodBeat.o(49007)
    }
}
