/*
 * Handles the buttons of the confirmation dialog that AddFriendPresenter shows for an
 * already-followed row, carrying that row's position, user, button and adapter.
 */
package app.fans.follow

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.view.FollowButton
import com.alnevia.view.dialog.OriginalDialogFragment
import app.follow.FollowReporter
import app.follow.FollowUtils
import app.follow.UserInfo
import app.follow.friend.adapter.FriendAdapter

class UnfollowConfirmListener(val presenter: AddFriendPresenter, val position: Int, val userInfo: UserInfo, val followButton: FollowButton, val adapter: FriendAdapter) : OriginalDialogFragment.ActionListener {
    /**
     * The button set with setCancel triggers this: it reports "unfollow", puts the button in state
     * 2 and sends followUserSimple for the user, with consumers holding the same row objects. The
     * request goes to the presenter's disposables, so detachView drops it.
     */
    override fun onCancel(fragment: OriginalDialogFragment) {
        AppMethodBeat.i(51698)
        FollowReporter.instance.reportClickFriendWindow(presenter.getPageName(), "unfollow", "", position, userInfo.rank.toString())
        AppMethodBeat.i(51779)
        followButton.setState(2)
        presenter.disposables.b(
                FollowUtils.followUserSimple(userInfo.uid, FansToggleConsumer(presenter, userInfo, adapter, followButton), FollowErrorConsumer(presenter, userInfo, adapter, followButton))
        )
        AppMethodBeat.o(51779)
        AppMethodBeat.o(51698)
    }

    /**
     * Confirm and more take no action here.
     */
    override fun onConfirm(fragment: OriginalDialogFragment) {}
    override fun onMore(fragment: OriginalDialogFragment) {}
    /**
     * Clearing the presenter's field makes the next tap on a followed row build a new dialog with
     * that row's data.
     */
    override fun onDismissed(fragment: OriginalDialogFragment) {
        AppMethodBeat.i(51707)
        presenter.unfollowDialog = null
        AppMethodBeat.o(51707)
    }

}
