/*
 * Holds one instance in INSTANCE, created when the class is initialized; it has no other members.
 */
package app.comment.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CommentSingletonHolder {
    public static final CommentSingletonHolder INSTANCE;

    static {
        AppMethodBeat.i(39959);
        INSTANCE = new CommentSingletonHolder();
        AppMethodBeat.o(39959);
    }
}
