/*
 * Loads the recommendation record for this fragment's user. When the record qualifies, it shows
 * the parsed friend label and stores the friend type on the fragment.
 */
package app.account.profile

import app.content.JsonUtils2
import app.friend.FriendHelper
import app.friend.model.FriendLabel
import app.user.profile.UserInfoPrefs
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.mepage.AccountFragment

suspend fun AccountFragment.setRelationView() {
    AppMethodBeat.i(45963)
    val recommend = FriendHelper.getRecommendFriendByUserIdSync(userId)
    // All four checks must pass, including the isRecOthersToMe preference, before any label
    // parsing happens.
    if (recommend != null && recommend.friendType > 0 &&
        !recommend.friendLabel.isNullOrEmpty() && UserInfoPrefs.isRecOthersToMe()) {
        val data = JsonUtils2.fromJson(recommend.friendLabel, FriendLabel::class.java)
        setFriendRelationView(data?.content, data?.getUserIconList())
        friendType = recommend.friendType
    }
    AppMethodBeat.o(45963)
}
