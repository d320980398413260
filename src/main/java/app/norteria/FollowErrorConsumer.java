/*
 * Handles a failed follow request for a pager item. It logs the error, then returns the follow
 * status, big follow button, active button and avatar view to their idle state and clears
 * followInProgress. It then reports the click as unsuccessful, along with the item's source, user
 * id, queue name and friend type.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.VideoPagerItemView;

import java.util.Objects;

import app.follow.FollowReporter;
import miui.common.log.LogRecorder;
import io.reactivex.functions.Consumer;

public final class FollowErrorConsumer implements Consumer {
    /**
     * channel and isFollow are passed unchanged into the click report.
     */
    public final String channel;
    public final boolean isFollow;
    public final VideoPagerItemView view;

    @Override // p.a.x.Consumer
    public final void accept(Object obj) {
        VideoPagerItemView videoPagerItemView = this.view;
        String str = this.channel;
        boolean z = this.isFollow;
        Throwable th = (Throwable) obj;
        Objects.requireNonNull(videoPagerItemView);
        AppMethodBeat.i(33945);
        LogRecorder.d(6, "VideoPagerItemView", "follow exception");
        videoPagerItemView.updateFollowStatus();
        videoPagerItemView.resetFollowBigButtonStatus();
        videoPagerItemView.setButtonActive();
        videoPagerItemView.viewHolder.followAvatarView.resetState();
        videoPagerItemView.followInProgress = false;
        FollowReporter followReporter = FollowReporter.instance;
        ZalsaViaItem zalsaViaItem = videoPagerItemView.zalsaViaItem;
        followReporter.reportFollowButtonClickDetail(str, 0, z, false, zalsaViaItem.source, zalsaViaItem.userId, zalsaViaItem.recQueueName, zalsaViaItem.friendType);
        AppMethodBeat.o(33945);
    }

    public FollowErrorConsumer(VideoPagerItemView videoPagerItemView, String str, boolean z) {
        this.view = videoPagerItemView;
        this.channel = str;
        this.isFollow = z;
    }
}
