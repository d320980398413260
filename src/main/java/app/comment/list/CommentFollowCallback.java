/*
 * Login listener that resumes a follow action. Once login succeeds it asks the adapter to follow
 * using the comment item, view and button captured at construction.
 */
package app.comment.list;

import android.view.View;

import app.account.AccountInfo;
import app.account.login.LoginListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;
import com.alnevia.view.FollowAnimationButton;

public final class CommentFollowCallback implements LoginListener {
    public final CommentAdapter adapter;
    public final CommentItem item;
    public final View view;
    public final FollowAnimationButton followButton;

    public CommentFollowCallback(CommentAdapter adapter, CommentItem commentItem, View view, FollowAnimationButton followButton) {
        this.adapter = adapter;
        this.item = commentItem;
        this.view = view;
        this.followButton = followButton;
    }

    @Override
    public void onFailure(int i) {
    }

    @Override
    public void onSuccess(int i, AccountInfo accountInfo) {
        AppMethodBeat.i(40039);
        k1.w.c.k.e(accountInfo, "accountInfo");
        AppMethodBeat.i(40161);
        // The final true is passed unchanged to followUser, together with the three values saved
        // in the constructor.
        this.adapter.followUser(this.item, this.view, this.followButton, true);
        AppMethodBeat.o(40161);
        AppMethodBeat.o(40039);
    }
}
