/*
 * Login listener that finishes a complaint from the comment operation picker. After a successful
 * login it passes the picker's commentItem to its callback's onComplaint, when a callback is set,
 * and then closes the picker.
 */
package app.comment.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.CommentOperationSelectFragment;

import app.account.AccountInfo;
import app.account.login.LoginListener;

public final class CommentSelectCallback implements LoginListener {
    public final CommentOperationSelectFragment fragment;

    public CommentSelectCallback(CommentOperationSelectFragment commentOperationSelectFragment) {
        this.fragment = commentOperationSelectFragment;
    }

    @Override
    public void onSuccess(int i, AccountInfo accountInfo) {
        AppMethodBeat.i(39695);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
        CommentOperationSelectFragment commentOperationSelectFragment = this.fragment;
        int state = CommentOperationSelectFragment.DEFAULT_INDEX;
        AppMethodBeat.i(40083);
        AppMethodBeat.i(40076);
        // callback may be null; the complaint is then dropped but the picker still closes.
        CommentOperationSelectFragment.OperationCallback operationListener = commentOperationSelectFragment.callback;
        if (operationListener != null) {
            operationListener.onComplaint(commentOperationSelectFragment.commentItem);
        }
        // Runs after the callback, so onComplaint still sees the picker before it is dismissed.
        commentOperationSelectFragment.dismissSafely();
        AppMethodBeat.o(40076);
        AppMethodBeat.o(40083);
        AppMethodBeat.o(39695);
    }

    /**
     * A failed login leaves the picker open and sends no complaint.
     */
    @Override
    public void onFailure(int i) {
    }
}
