/*
 * Receives the button actions of a dialog for one row of the add-friend list. The cancel action
 * carries out the unfollow: it reports a friend click tagged "unfollow" with the row position and
 * the user's friendType, then passes the button, adapter and user to the presenter's
 * onUnFollowUser. When the dialog is dismissed, the listener clears the presenter's cancelDialog
 * field, so the presenter no longer holds the closed dialog.
 */
package app.friend.add;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.follow.StatsReporter;
import app.follow.UserInfo;
import app.main.follow.friend.ui.AddFriendAdapter;

import com.alnevia.view.FollowButton;
import com.alnevia.view.dialog.OriginalDialogFragment;

public final class UnfollowDialogListener implements OriginalDialogFragment.ActionListener {
    public final AddFriendPresenter friend;
    public final int position;
    public final UserInfo fansInfo;
    public final FollowButton followButton;
    public final AddFriendAdapter adapter;

    public UnfollowDialogListener(AddFriendPresenter addFriendPresenter, int i, UserInfo userInfo, FollowButton followButton, AddFriendAdapter addFriendAdapter) {
        this.friend = addFriendPresenter;
        this.position = i;
        this.fansInfo = userInfo;
        this.followButton = followButton;
        this.adapter = addFriendAdapter;
    }

    @Override // com.alnevia.view.dialog.OriginalDialogFragment.ActionListener
    public void onCancel(OriginalDialogFragment originalDialogFragment) {
        AppMethodBeat.i(42767);
        StatsReporter statsReporter = StatsReporter.INSTANCE;
        String trackPage = this.friend.getTrackPage();
        // friendType is sent as text, so a value of 2 becomes "2"; the empty third argument is
        // passed through unchanged.
        statsReporter.trackFriendClick(trackPage, "unfollow", "", this.position, String.valueOf(this.fansInfo.friendType));
        // Tracking is done before the unfollow call, so the click is reported even if the request
        // later fails.
        this.friend.onUnFollowUser(this.followButton, this.adapter, this.fansInfo);
        AppMethodBeat.o(42767);
    }

    @Override // com.alnevia.view.dialog.OriginalDialogFragment.ActionListener
    public void onConfirm(OriginalDialogFragment originalDialogFragment) {
    }

    @Override // com.alnevia.view.dialog.OriginalDialogFragment.ActionListener
    public void onDismissed(OriginalDialogFragment originalDialogFragment) {
        AppMethodBeat.i(42773);
        this.friend.cancelDialog = null;
        AppMethodBeat.o(42773);
    }

    @Override // com.alnevia.view.dialog.OriginalDialogFragment.ActionListener
    public void onMore(OriginalDialogFragment originalDialogFragment) {
    }
}
