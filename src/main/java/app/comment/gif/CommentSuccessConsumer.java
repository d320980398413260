/*
 * Delivers each loaded CommentList to the CommentCallback after advancing the loader's page.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

public final class CommentSuccessConsumer<T> implements Consumer {
    public final CommentRequest.CommentCallback callback;
    public final CommentRequest loader;

    public CommentSuccessConsumer(CommentRequest commentRequest, CommentRequest.CommentCallback commentCallback) {
        this.loader = commentRequest;
        this.callback = commentCallback;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(39744);
        CommentList commentList = (CommentList) obj;
        AppMethodBeat.i(39747);
        // The page is advanced before the callback, so a next-page load started from inside
        // onSuccess already uses the new number.
        this.loader.page++;
        this.callback.onSuccess(commentList);
        AppMethodBeat.o(39747);
        AppMethodBeat.o(39744);
    }
}
