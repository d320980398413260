/*
 * Handles taps on child views of a recommend-friend list item and writes the results back into the
 * owning RecommendFriendDialog. A tap on the select icon flips the item's select flag, keeps the
 * dialog's selectedCount in step, swaps the icon and has the dialog recompute its check-all state.
 * A tap on the follow button puts the button into a progress state and calls the dialog's
 * followUser when a session exists. Without a session it starts a login that reports back through
 * FollowStatusListener. The dialog's lastTime is shared across calls and used to debounce taps.
 */
package friend.dialog

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import app.account.AccountManager2
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.follow.UserInfo
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.follow2.friend.RecommendFriendDialog
import com.alnevia.view.FollowButton

class FriendItemChildClickListener(private val dialog: RecommendFriendDialog) : ItemAdapter.ChildClickListener {
    override fun onItemChildClick(f1: ItemAdapter<*, *>, view: View, i: Int) {
        val b1 = this.dialog
        AppMethodBeat.i(51704)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Clicks within 300 ms of the previous one are ignored
        if (elapsedRealtime - b1.lastTime > 300) {
            val id = view.id
            if (id != R.id.btn_follow) {
                if (id == R.id.iv_select) {
                    b1.hasFollowed = true
                    val userInfo = view as ImageView
                    val adapter: ItemAdapter<UserInfo, *>? = b1.adapter
                    if (adapter != null) {
                        // The select branch reads the item from the dialog's own adapter, while
                        // the follow branch reads it from the adapter passed to this callback.
                        val item = adapter.getItem(i) as UserInfo?
                        if (item != null) {
                            item.select = !item.select
                            if (item.select) {
                                b1.selectedCount++
                            } else {
                                b1.selectedCount--
                            }
                            userInfo.setImageResource(if (item.select) R.drawable.ic_seleccted_red else R.drawable.ic_not_seleccted_red)
                        }
                    }
                    b1.updateCheckAll()
                }
            } else {
                b1.hasFollowed = true
                val followButton = view as FollowButton
                val o = f1.getItem(i)
                // A missing item ends the call here, so lastTime is not updated for this tap.
                if (o == null) {
                    AppMethodBeat.o(51704)
                    return
                }
                val userInfo2 = o as UserInfo
                val sessionHolder = AccountManager2.getInstance()
                if (sessionHolder.isLoggedIn) {
                    followButton.setProgressState(2)
                    b1.followUser(f1.getItem(i) as UserInfo, i, false)
                } else {
                    val context = b1.context
                    if (context != null) {
                        sessionHolder.login(context, "feed_list", context.getString(R.string.login_desc_follow), "friend_list_follow", userInfo2.followStatus, FollowStatusListener(view, f1, i, b1))
                    }
                }
            }
        }
        // lastTime is also updated for ignored taps, so taps every 200 ms after a handled one are
        // all dropped: at 1200 and then 1400 the gap is only 200 ms.
        b1.lastTime = elapsedRealtime
        AppMethodBeat.o(51704)
    }
}
