/*
 * Three-argument click callback returning Unit: invoke casts the receiver to CommentListAdapter,
 * throwing ClassCastException otherwise, and passes the view, item and position straight to
 * dispatchItemClick.
 */
package app.comment.adapter

import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentItem
import kotlin.jvm.internal.FunctionReferenceImpl

class ItemClickFunctionB(receiver: Any) : FunctionReferenceImpl(3, receiver, CommentListAdapter::class.java,
    "onItemClick", "onItemClick(Landroid/view/View;Lcom/alnevia/comment/data/CommentItem;I)V", 0), Function3<View, CommentItem, Int, Unit> {
    override operator fun invoke(view: View, item: CommentItem, position: Int) {
        AppMethodBeat.i(49026)
        AppMethodBeat.i(49023)
        (receiver as CommentListAdapter).dispatchItemClick(view, item, position)
        AppMethodBeat.o(49023)
        AppMethodBeat.o(49026)
    }
}
