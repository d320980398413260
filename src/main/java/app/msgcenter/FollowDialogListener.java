package app.msgcenter;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;
import com.alnevia.view.dialog.OriginalDialogFragment;

import app.follow.FollowUtils;

public final class FollowDialogListener implements OriginalDialogFragment.DialogActionListener {
    public final MsgCenterListAdapter adapter;
    public final int position;
    public final String source;
    public final String userId;
    public final View view;
    public final MsgCenterPresenter presenter;

    public FollowDialogListener(MsgCenterPresenter msgCenterPresenter, View view, String str, String str2, MsgCenterListAdapter msgCenterListAdapter, int i) {
        this.view = view;
        this.source = str;
        this.userId = str2;
        this.adapter = msgCenterListAdapter;
        this.position = i;
        this.presenter = msgCenterPresenter;
    }

    /**
     * Cancelling sends no request and leaves the button as it was.
     */
    @Override
    public void onNegativeClick(OriginalDialogFragment originalDialogFragment) {
    }

    @Override
    public void onShow(OriginalDialogFragment originalDialogFragment) {
    }

    /**
     * Confirming starts the unfollow. State 2 is set before the request and is later replaced by
     * setFollowing in whichever consumer runs.
     */
    @Override
    public void onPositiveClick(OriginalDialogFragment originalDialogFragment) {
        AppMethodBeat.i(44817);
        FollowButton followButton = (FollowButton) this.view;
        AppMethodBeat.i(44631);
        followButton.setState(2);
        FollowUtils.Companion.followUserWithoutActionSimple(this.userId,
                new FollowSuccessConsumer<>(this.source, this.userId, followButton, this.adapter, this.position),
                new FollowErrorConsumer<>(this.source, this.userId, followButton));
        AppMethodBeat.o(44631);
        AppMethodBeat.o(44817);
    }

    @Override
    public void onDismiss(OriginalDialogFragment originalDialogFragment) {
        AppMethodBeat.i(44824);
        // Runs on every dismissal, confirmed or not, so the presenter never keeps a closed dialog.
        this.presenter.dialog = null;
        AppMethodBeat.o(44824);
    }
}
