/*
 * Resumes a follow action after login from the recommend-friend dialog: on success it follows the
 * user at the given adapter position, unless that user is the newly logged-in account, and then
 * drops that account from the dialog.
 */
package friend.dialog

import com.alnevia.follow2.friend.RecommendFriendDialog
import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat
import app.account.AccountInfo
import app.account.AccountManager2
import account.login.LoginCallback
import app.follow.UserInfo
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import com.alnevia.view.FollowButton

class FollowStatusListener(
    private val view: View,
    private val adapter: ItemAdapter<*, *>,
    private val position: Int,
    private val dialog: RecommendFriendDialog
) : LoginCallback {

    override fun onSuccess(code: Int, accountInfo: AccountInfo) {
        AppMethodBeat.i(51678)
      // The view must be a FollowButton and the item at position a UserInfo, or the casts throw.
      val mView = view as FollowButton
        mView.setProgressState(2)
        val userInfo = adapter.getItem(position) as UserInfo
        val session = AccountManager2.getInstance()
        if (session.userId != userInfo.userId) {
            dialog.followUser(userInfo, position, isLogin = true)
        }
        dialog.removeUserById(session.userId)
        AppMethodBeat.o(51678)
    }

    override fun onError(code: Int) {
        // Do nothing
    }
}
