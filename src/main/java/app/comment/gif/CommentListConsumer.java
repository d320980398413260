/*
 * Adapts an RxJava consumer to a comment listener: each emitted value is cast to a List and passed
 * to the listener's onSuccess.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CommentListConsumer<T> implements io.reactivex.functions.Consumer {
    public final CommentListener.CommentListenerCallback listener;

    public CommentListConsumer(CommentListener.CommentListenerCallback commentListenerCallback) {
        this.listener = commentListenerCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39925);
        List list = (List) obj;
        AppMethodBeat.i(39929);
        CommentListener.CommentListenerCallback commentListenerCallback = this.listener;
        // Throws on a null list, so onSuccess never sees null; a value that is not a List fails
        // earlier, at the cast.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        commentListenerCallback.onSuccess(list);
        AppMethodBeat.o(39929);
        AppMethodBeat.o(39925);
    }
}
