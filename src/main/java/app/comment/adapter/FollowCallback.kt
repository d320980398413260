/*
 * Resumes a follow once login finishes: on success it repeats onFollowClick on the adapter with
 * the saved item, view and button, passing true as the last argument.
 */
package app.comment.adapter

import android.view.View
import app.account.AccountInfo
import account.login.LoginCallback
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentItem
import com.alnevia.view.FollowAnimationButton

class FollowCallback(
    val dialog: CommentListAdapter,
    val item: CommentItem,
    val view: View?,
    val followButton: FollowAnimationButton
) : LoginCallback {
    override fun onSuccess(type: Int, accountInfo: AccountInfo) {
        AppMethodBeat.i(48997);
        AppMethodBeat.i(49201);
        // view!! throws NullPointerException if this callback was built with a null view.
        dialog.onFollowClick(item, view!!, followButton, true)
        AppMethodBeat.o(49201);
        AppMethodBeat.o(48997);
    }

    /**
     * A login error does nothing, so the pending follow is dropped.
     */
    override fun onError(type: Int) {
    }
}
