/*
 * Login listener that, after a successful login, toggles the like on the comment and list position
 * it was built with, by calling CommentListFragment2.toggleLike.
 */
package app.comment.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;

import app.account.AccountInfo;
import app.account.login.LoginListener;

public final class CommentLikeCallback implements LoginListener {
    public final CommentListFragment2 listFragment;
    public final CommentItem commentItem;
    public final int position;

    public CommentLikeCallback(CommentListFragment2 commentListFragment2, CommentItem commentItem2, int i) {
        this.listFragment = commentListFragment2;
        this.commentItem = commentItem2;
        this.position = i;
    }

    @Override
    public void onSuccess(int i, AccountInfo accountInfo) {
        AppMethodBeat.i(40011);
        k1.w.c.k.e(accountInfo, "accountInfo");
        CommentListFragment2 commentListFragment2 = this.listFragment;
        CommentItem commentItem2 = this.commentItem;
        int position2 = this.position;
        AppMethodBeat.i(40211);
        // position is the value captured at construction, so it must still match commentItem when
        // the login completes.
        commentListFragment2.toggleLike(commentItem2, position2);
        AppMethodBeat.o(40211);
        AppMethodBeat.o(40011);
    }

    /**
     * A failed login does nothing, so the like state stays as it was.
     */
    @Override
    public void onFailure(int i) {
    }
}
