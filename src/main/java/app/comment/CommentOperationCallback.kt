/*
 * Login callback that reports a complaint about the fragment's comment through its callback, if
 * one is set, and then closes the dialog; login errors are ignored.
 */
package app.comment

import app.account.AccountInfo
import account.login.LoginCallback
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.CommentOperationSelectFragment

class CommentOperationCallback(private val fragment: CommentOperationSelectFragment) :
    LoginCallback {
    override fun onSuccess(code: Int, accountInfo: AccountInfo) {
        AppMethodBeat.i(49040);
        fragment.run {
            callback?.onComplaint(commentItem)
            closeDialog()
        }
        AppMethodBeat.o(49040);
    }

    override fun onError(code: Int) {}
}
