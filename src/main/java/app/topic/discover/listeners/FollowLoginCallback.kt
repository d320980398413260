/*
 * Finishes a follow that was waiting on login: success hands the stored source, user and button
 * back to the adapter's followUser with the after-login flag set to true.
 */
package app.topic.discover.listeners

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.model.data.TopicRecommendUserInfo
import com.alnevia.view.FollowButton
import account.login.LoginCallback
import app.account.AccountInfo

class FollowLoginCallback(
    private val adapter: RecommendUserAdapter,
    private val source: String,
    private val info: TopicRecommendUserInfo,
    private val holder: FollowButton
) : LoginCallback {

    override fun onSuccess(code: Int, accountInfo: AccountInfo) {
        AppMethodBeat.i(39897);
        AppMethodBeat.i(40045);
        adapter.followUser(source, this.info, holder, true)
        AppMethodBeat.o(40045);
        AppMethodBeat.o(39897);
    }

    override fun onError(errorCode: Int) {
        AppMethodBeat.i(39904);
        // A failed login leaves the user unfollowed, so the button is reset to match.
        holder.setFollowing(false)
        AppMethodBeat.o(39904);
    }
}
