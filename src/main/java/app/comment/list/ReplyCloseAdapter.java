/*
 * Zero-argument function reference bound to a CommentAdapter, exposed to Kotlin under the name
 * onClose.
 */
package app.comment.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReplyCloseAdapter extends FunctionReferenceImpl implements Function0 {
    public ReplyCloseAdapter(CommentAdapter commentAdapter) {
        super(0, commentAdapter, CommentAdapter.class, "onClose", "onClose()V", 0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(40050);
        AppMethodBeat.i(40051);
        // Calls onItemBound on the bound adapter, then returns Unit because Function0 must return
        // a value.
        CommentAdapter.onItemBound((CommentAdapter) this.receiver);
        AppMethodBeat.o(40051);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(40050);
        return unit;
    }
}
