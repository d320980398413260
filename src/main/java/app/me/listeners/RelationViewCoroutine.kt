/*
 * Suspending AccountFragment extension that fetches friend recommendations for the fragment's
 * userId on the IO dispatcher. It fills the relation view only when the result has a positive
 * count, a non-empty label JSON and the recommend-others setting enabled.
 */
package app.me.listeners

import com.tencent.matrix.trace.core.AppMethodBeat

import app.user.settings.UserInfoPrefs
import app.util.CoroutineUtils
import app.util4.JsonUtils
import com.alnevia.mepage.AccountFragment
import friend.dialog.RecommendFriendByUserIdAction
import app.follow.friend.model.FriendLabel
import app.coroutine.AppDispatchers

suspend fun AccountFragment.relationViewCoroutine() {
    AppMethodBeat.i(54842);
    // A null result skips everything below.
    CoroutineUtils.withContext(AppDispatchers.io(), block = RecommendFriendByUserIdAction(userId, null))?.let {
        if (it.count > 0) {
            val json = it.labelJson
            // With a positive count but empty JSON or the setting off, neither the view nor
            // friendType changes.
            if (!json.isNullOrEmpty() && UserInfoPrefs.isRecOthersToMeEnabled()) {
                // If parsing yields null, bind receives nulls for both content and userList.
                val label = JsonUtils.fromJson(json, FriendLabel::class.java)
                friendRelationView?.bind(label?.content, label?.userList)
                // Stored only after binding, so friendType reflects what the view shows.
                friendType = it.count
            }
        }
    }
    AppMethodBeat.o(54842);
}
