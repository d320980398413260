/*
 * Reacts to the buttons of a follow dialog for one recommended user. Only the positive button does
 * work: it puts the follow button into progress state 2, then asks the account fragment to request
 * a follow change for the user. Two callbacks, built as inner lambdas that capture this listener,
 * go along with that request. Both call the fragment's updateFollowStatus for the same item; the
 * first also sets the item's followStatus to 0 and redraws its row, the second marks the button as
 * following. Dismissing the dialog clears the fragment's reference to it.
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;
import com.alnevia.view.FollowButton;
import com.alnevia.view.dialog.OriginalDialogFragment;

import app.follow.UserInfo;

public final class FollowDialogListener implements OriginalDialogFragment.DialogActionListener {
    public final AccountFragment accountFragment;
    public final RecommendUserAdapter adapter;
    public final FollowButton followButton;
    public final UserInfo item;
    /**
     * Adapter index of the item's row; notifyItemChanged redraws whatever row sits at this index,
     * so it must still match the item when the first callback runs.
     */
    public final int position;

    public FollowDialogListener(AccountFragment accountFragment, FollowButton followButton, UserInfo userInfo, RecommendUserAdapter recommendUserAdapter, int position) {
        this.accountFragment = accountFragment;
        this.followButton = followButton;
        this.item = userInfo;
        this.adapter = recommendUserAdapter;
        this.position = position;
    }

    @Override
    public void onShow(OriginalDialogFragment originalDialogFragment) {
        AppMethodBeat.i(45993);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(originalDialogFragment, "originalDialogFragment");
        AppMethodBeat.o(45993);
    }

    @Override
    public void onPositiveButtonClick(OriginalDialogFragment originalDialogFragment) {
        AppMethodBeat.i(45996);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(originalDialogFragment, "originalDialogFragment");
        this.followButton.setProgressState(2);
        AccountFragment accountFragment = this.accountFragment;
        String userId = this.item.userId;
        // First callback: calls updateFollowStatus with the last flag true, then writes 0 into the
        // item's followStatus and redraws its row so the list shows that value.
        final class RevertAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public RevertAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(45116);
                AppMethodBeat.i(45119);
                FollowDialogListener listener = FollowDialogListener.this;
                AccountFragment.updateFollowStatus(listener.accountFragment, listener.item, 1, false, true);
                FollowDialogListener current = FollowDialogListener.this;
                current.item.followStatus = 0;
                current.adapter.notifyItemChanged(current.position);
                AppMethodBeat.o(45119);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                AppMethodBeat.o(45116);
                return unit;
            }
        }
        RevertAction revertAction = new RevertAction();
        // Second callback: the same updateFollowStatus call with the last flag false, then
        // switches the button itself to following; the item's followStatus field is not changed
        // here.
        final class ConfirmAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public ConfirmAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(45543);
                AppMethodBeat.i(45549);
                FollowDialogListener listener = FollowDialogListener.this;
                AccountFragment.updateFollowStatus(listener.accountFragment, listener.item, 1, false, false);
                FollowDialogListener.this.followButton.setFollowing(true);
                AppMethodBeat.o(45549);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                AppMethodBeat.o(45543);
                return unit;
            }
        }
        ConfirmAction confirmAction = new ConfirmAction();
        AccountFragment.Companion companion = AccountFragment.Companion;
        AppMethodBeat.i(45989);
        accountFragment.requestFollowStatus(userId, revertAction, confirmAction);
        AppMethodBeat.o(45989);
        AppMethodBeat.o(45996);
    }

    /**
     * Showing or cancelling the dialog changes no state; only the non-null check runs.
     */
    @Override
    public void onNegativeButtonClick(OriginalDialogFragment originalDialogFragment) {
        AppMethodBeat.i(46001);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(originalDialogFragment, "originalDialogFragment");
        AppMethodBeat.o(46001);
    }

    @Override
    public void onDismiss(OriginalDialogFragment originalDialogFragment) {
        AppMethodBeat.i(46005);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(originalDialogFragment, "originalDialogFragment");
        // Runs on every dismissal, whichever button closed the dialog, so the fragment never keeps
        // a reference to a finished dialog.
        this.accountFragment.unfollowDialog = null;
        AppMethodBeat.o(46005);
    }
}
