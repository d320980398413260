/*
 * Zero-argument function reference bound to a CommentAdapter and declared to Kotlin as its onClose
 * method.
 */
package app.comment.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CommentCloseAdapter extends FunctionReferenceImpl implements Function0 {
    public CommentCloseAdapter(CommentAdapter commentAdapter) {
        super(0, commentAdapter, CommentAdapter.class, "onClose", "onClose()V", 0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(40032);
        AppMethodBeat.i(40034);
        // Invoking it calls CommentAdapter.onItemBound on the bound adapter and returns Unit.
        CommentAdapter.onItemBound((CommentAdapter) this.receiver);
        AppMethodBeat.o(40034);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(40032);
        return unit;
    }
}
