package app.msgcenter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.message.model.MsgItem;
import app.follow.FollowUtils;
import app.follow.StatsReporter;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

/**
 * Handles the result of an unfollow request. Only code 1 counts as success. A null or other code
 * is reported as a failure and the button goes back to following.
 */
public final class FollowSuccessConsumer<T> implements Consumer {
    public final MsgCenterListAdapter adapter;
    public final FollowButton followButton;
    public final int position;
    public final String source;
    public final String userId;

    public FollowSuccessConsumer(String source, String userId, FollowButton followButton, MsgCenterListAdapter msgCenterListAdapter, int position) {
        this.source = source;
        this.userId = userId;
        this.followButton = followButton;
        this.adapter = msgCenterListAdapter;
        this.position = position;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(44786);
        FollowUtils.FollowResult result = (FollowUtils.FollowResult) obj;
        AppMethodBeat.i(44789);
        Integer code = result.code;
        if (code == null || code.intValue() != 1) {
            StatsReporter.reportFollowClick$default(StatsReporter.INSTANCE, "notification_followers", 1, false, false, this.source, this.userId, 0, 64);
            LogRecorder.d(6, "MsgCenterPresenter", "cancel follow error");
            this.followButton.setFollowing(true);
        } else {
            StatsReporter.reportFollowClick$default(StatsReporter.INSTANCE, "notification_followers", 1, false, true, this.source, this.userId, 0, 64);
            this.followButton.setFollowing(false);
            // The adapter may no longer hold an item at this position, and then only the button
            // changes. Otherwise followStatus 0 keeps a rebound row from showing the old state.
            MsgItem msgItem = (MsgItem) this.adapter.getItem(this.position);
            if (msgItem != null) {
                msgItem.followStatus = 0;
            }
        }
        AppMethodBeat.o(44789);
        AppMethodBeat.o(44786);
    }
}
