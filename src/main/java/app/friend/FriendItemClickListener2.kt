/*
 * Handles taps on child views in the recommend-friend dialog's list, dropping any tap within 300
 * ms of the previous one by checking the dialog's shared lastShowTime. A follow-button tap follows
 * the row's user at once if logged in; otherwise it starts a login whose success callback does the
 * follow. A select-icon tap flips the row's selection, adjusts the dialog's selectedCount and
 * refreshes its select-all state.
 */
package app.friend

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import app.account.AccountInfo
import app.account.AccountManager2
import app.account.login.LoginListener
import app.follow.UserInfo
import com.alnevia.view.adapter.BaseQuickAdapter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.follow2.friend.RecommendFriendDialog
import com.alnevia.view.FollowButton
import com.alnevia.view.adapter.BaseQuickViewHolder

class FriendItemClickListener2(dialog: RecommendFriendDialog) : BaseQuickAdapter.OnItemChildClickListener {

    val dialog = dialog

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any?, BaseQuickViewHolder>, view: View, position: Int) {
        AppMethodBeat.i(42686)
        val now = SystemClock.elapsedRealtime()
        // A tap at 1000 ms after one at 800 ms gives 200, which is not above 300, so it is
        // ignored.
        if (now - dialog.lastShowTime > 300 /*ms*/) {
            when (view.id) {
                R.id.btn_follow -> {
                    dialog.followAllClicked = true
                    val followButton = view as FollowButton
                    // A missing item returns early, so lastShowTime is not updated on this path.
                    val userInfo: UserInfo = adapter.getItem(position) as UserInfo? ?: run {
                        AppMethodBeat.o(42686)
                        return
                    }

                    val accountManager = AccountManager2.getInstance()
                    if (accountManager.isLoggedIn) {
                        followButton.setProgressState(2)
                        dialog.followUser(
                            adapter.getItem(position) as UserInfo,
                            position,
                            false
                        )
                    } else {
                        val context = dialog.context
                        context?.let {
                            // Only the login starts here; the follow itself waits for onSuccess
                            // below.
                            accountManager.startLoginWithFollow(it, "feed_list", it.getString(R.string.login_desc_follow),
                                "friend_list_follow", userInfo.followStatus, object : LoginListener {
                                    override fun onSuccess(requestCode: Int, account: AccountInfo) {
                                        AppMethodBeat.i(42667)
                                        val v = view as FollowButton
                                        v.setProgressState(2)
                                        val user = adapter.getItem(position) as UserInfo
                                        val curAccountManager = AccountManager2.getInstance()
                                        // If the account that just logged in is the row's user, no
                                        // follow is sent. removeRecommendUser still runs either
                                        // way and drops that account from the list.
                                        if (curAccountManager.userId != user.userId) {
                                            dialog.followUser(user, position, true)
                                        }
                                        dialog.removeRecommendUser(curAccountManager.userId)
                                        AppMethodBeat.o(42667)
                                    }

                                    override fun onFailure(context: Int) {}
                                })
                        }
                    }
                }
                R.id.iv_select -> {
                    dialog.followAllClicked = true
                    val image = view as ImageView
                    // This shadows the callback's adapter parameter, so the item is read through
                    // the dialog's own adapter.
                    val adapter = dialog.adapter
                    if (adapter != null) {
                        val item = adapter.getItem(position) as UserInfo?
                        if (item != null) {
                            // Each toggle moves selectedCount by one in the same direction, so two
                            // taps on one row leave the count unchanged.
                            item.select = !item.select
                            if (item.select) {
                                dialog.selectedCount++
                            } else {
                                dialog.selectedCount--
                            }
                            image.setImageResource(if (item.select) R.drawable.ic_seleccted_red else R.drawable.ic_not_seleccted_red)
                        }
                    }
                    // This runs even when no item was found.
                    dialog.updateSelectAllState()
                }
                else -> {}
            }
        }
        // This is set for every tap, including ignored ones. A burst of taps each under 300 ms
        // apart is therefore ignored after the first.
        dialog.lastShowTime = now
        AppMethodBeat.o(42686)
    }
}
