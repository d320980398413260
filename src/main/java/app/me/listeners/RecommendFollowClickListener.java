/*
 * Handles taps on the follow button in a recommended-users row. After a network check and an
 * analytics record, it branches on the row's followStatus. A user with status 1 gets an unfollow
 * confirmation dialog. Any other status starts a follow request if the user is logged in, or opens
 * a login dialog with a FollowHandler callback otherwise. The fragment holds the shared dialog and
 * issues the request, and the adapter's mData supplies the row's UserInfo by position.
 */
package app.me.listeners;

import android.content.Context;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;
import com.alnevia.view.FollowButton;
import com.alnevia.view.dialog.OriginalDialogFragment;

import app.account.AccountManager2;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.follow.UserInfo;
import app.util.CoroutineUtils;
import app.util.NetworkCheckUtil;

public final class RecommendFollowClickListener implements BaseQuickAdapter.ChildClickListener {
    public final AccountFragment this$0;
    public final UserListAdapter $adapter;

    public RecommendFollowClickListener(AccountFragment accountFragment, UserListAdapter userListAdapter) {
        this.this$0 = accountFragment;
        this.$adapter = userListAdapter;
    }

    @Override
    public final void onChildClick(BaseQuickAdapter itemAdapter, View view, int position) {
        AppMethodBeat.i(54434);
        AccountFragment accountFragment = this.this$0;
        UserListAdapter userListAdapter = this.$adapter;
        // Taps on other child views in the row fall through and do nothing.
        if (view.getId() == R.id.btn_follow) {
            // With no network, a toast is shown and the method returns early, so the outer trace
            // pair must also be closed on that path.
            if (!NetworkCheckUtil.hasNetwork()) {
                CoroutineUtils.showToastRes(R.string.net_gardanex);
                AppMethodBeat.o(54434);
                return;
            }
            FollowButton followButton = (FollowButton) view;
            // position is used directly as the mData index, with no header offset.
            UserInfo item = userListAdapter.mData.get(position);
            DataCenterTracker.trackClick(accountFragment.recommendTrigger, item.name, "follow_btn", AccountFragment.resolveSourceType(accountFragment, item));
            if (item.followStatus == 1) {
                AppMethodBeat.i(55092);
                AppMethodBeat.i(54812);
                // The dialog is created only on the first tap and reused on later taps; its
                // listener is set for the tapped item each time.
                if (accountFragment.unfollowDialog == null) {
                    OriginalDialogFragment originalDialogFragment = new OriginalDialogFragment();
                    originalDialogFragment.setContent(accountFragment.getString(R.string.cancel_following_recommend));
                    originalDialogFragment.setConfirm(R.string.cancel);
                    originalDialogFragment.setCancel(R.string.not_follow_any_more);
                    accountFragment.unfollowDialog = originalDialogFragment;
                }
                OriginalDialogFragment unfollowDialog = accountFragment.unfollowDialog;
                if (unfollowDialog != null) {
                    // The listener is replaced on every tap so that confirming acts on this row's
                    // button, item, adapter and position.
                    unfollowDialog.listener = new FollowDialogCallback(followButton, accountFragment, item, userListAdapter, position);
                    unfollowDialog.show(accountFragment.getFragmentManager());
                }
                AppMethodBeat.o(54812);
                AppMethodBeat.o(55092);
            } else {
                AccountManager2 session = AccountManager2.getInstance();
                if (session.isLogin()) {
                    // The button shows state 2 at once, before the request returns.
                    // FollowStateUpdater and FollowCancelAction, built from the row's data, are
                    // passed to requestFollow to handle the outcome.
                    followButton.setFollowState(2);
                    String userId = item.userId;
                    int relationType = item.relationType;
                    FollowStateUpdater followStateUpdater = new FollowStateUpdater(accountFragment, item, userListAdapter, position);
                    FollowCancelAction followCancelAction = new FollowCancelAction(accountFragment, item, view);
                    AppMethodBeat.i(55091);
                    accountFragment.requestFollow(false, userId, relationType, followStateUpdater, followCancelAction);
                    AppMethodBeat.o(55091);
                } else {
                    Context context = accountFragment.getContext();
                    if (context != null) {
                        // FollowHandler receives the view, fragment, item, adapter and position.
                        // If the fragment has no context, no login dialog is shown.
                        session.showLoginDialog(context, "recommend", accountFragment.getString(R.string.login_desc_follow), "recommended_list", 0, new FollowHandler(view, accountFragment, item, userListAdapter, position));
                    }
                }
            }
        }
        AppMethodBeat.o(54434);
    }
}
