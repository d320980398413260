package app.msgcenter;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.FollowButton;

import app.message.model.MsgItem;
import app.follow.FollowUtils;
import app.follow.StatsReporter;

import io.reactivex.functions.Consumer;

import miui.common.log.LogRecorder;

/**
 * Handles the result of a follow request. view must be a FollowButton or the cast throws. Only
 * code 1 counts as success; otherwise the failure is reported and the button returns to not
 * following.
 */
public final class FollowViewSuccessConsumer<T> implements Consumer {
    public final MsgCenterListAdapter adapter;
    public final int position;
    public final String source;
    public final String userId;
    public final View view;

    public FollowViewSuccessConsumer(String source, String userId, View view, MsgCenterListAdapter msgCenterListAdapter, int position) {
        this.source = source;
        this.userId = userId;
        this.view = view;
        this.adapter = msgCenterListAdapter;
        this.position = position;
    }

    @Override
    public void accept(Object obj) {
        AppMethodBeat.i(44605);
        FollowUtils.FollowResult result = (FollowUtils.FollowResult) obj;
        AppMethodBeat.i(44610);
        Integer code = result.code;
        if (code == null || code.intValue() != 1) {
            StatsReporter.reportFollowClick$default(StatsReporter.INSTANCE, "notification_followers", 0, false, false, this.userId, this.source, 0, 64);
            LogRecorder.d(6, "MsgCenterPresenter", "follow error");
            ((FollowButton) this.view).setFollowing(false);
        } else {
            StatsReporter.reportFollowClick$default(StatsReporter.INSTANCE, "notification_followers", 0, false, true, this.userId, this.source, 0, 64);
            ((FollowButton) this.view).setFollowing(true);
            // A missing item at this position is skipped. Otherwise followStatus 1 keeps the
            // stored item in step with the button.
            MsgItem msgItem = (MsgItem) this.adapter.getItem(this.position);
            if (msgItem != null) {
                msgItem.followStatus = 1;
            }
        }
        AppMethodBeat.o(44610);
        AppMethodBeat.o(44605);
    }
}
