/*
 * Function reference bound to a CommentAdapter and declared as its two-String clickCollage method,
 * usable wherever a two-argument Kotlin function is expected.
 */
package app.comment.list;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CollageClickAdapter extends FunctionReferenceImpl implements Function2 {
    public CollageClickAdapter(CommentAdapter commentAdapter) {
        super(2, commentAdapter, CommentAdapter.class, "clickCollage", "clickCollage(Ljava/lang/String;Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        AppMethodBeat.i(40025);
        String first = (String) p1;
        String second = (String) p2;
        AppMethodBeat.i(40029);
        // Both arguments are cast to String and passed to reportCollageTag on the bound adapter.
        // Unit is returned because the target returns void.
        CommentAdapter.reportCollageTag((CommentAdapter) this.receiver, first, second);
        AppMethodBeat.o(40029);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(40025);
        return unit;
    }
}
