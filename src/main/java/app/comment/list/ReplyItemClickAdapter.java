/*
 * Three-argument function reference bound to a CommentAdapter and declared as its
 * onItemClick(View, CommentItem, int) method.
 */
package app.comment.list;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReplyItemClickAdapter extends FunctionReferenceImpl implements Function3 {
    public ReplyItemClickAdapter(CommentAdapter commentAdapter) {
        super(3, commentAdapter, CommentAdapter.class, "onItemClick", "onItemClick(Landroid/view/View;Lcom/alnevia/comment/data/CommentItem;I)V", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        AppMethodBeat.i(40049);
        View view = (View) p1;
        CommentItem commentItem = (CommentItem) p2;
        // The position comes in boxed and is unboxed through Number.intValue; a null there would
        // throw NullPointerException.
        int intValue = ((Number) p3).intValue();
        AppMethodBeat.i(40052);
        k1.w.c.k.e(view, "p1");
        k1.w.c.k.e(commentItem, "p2");
        // Hands view, item and position to notifyItemClick on the bound adapter; Unit is returned
        // afterwards.
        CommentAdapter.notifyItemClick((CommentAdapter) this.receiver, view, commentItem, intValue);
        AppMethodBeat.o(40052);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(40049);
        return unit;
    }
}
