/*
 * Login callback that likes the stored comment at its stored position through the owning click
 * handler once login succeeds; a failed login does nothing.
 */
package app.comment

import app.account.AccountInfo
import account.login.LoginCallback
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentItem

class CommentActionCallback(
    private val owner: CommentItemClickHandler,
    private val commentItem: CommentItem,
    private val position: Int,
) : LoginCallback {
    override fun onSuccess(code: Int, accountInfo: AccountInfo) {
        AppMethodBeat.i(49096);
        owner.likeComment(commentItem, position)
        AppMethodBeat.o(49096);
    }

    override fun onError(code: Int) {}
}
