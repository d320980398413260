/*
 * RxJava error consumer for a follow request from the slide list. It reports a failed follow
 * unless the request came from the list, resets the follow button and logs an error line.
 */
package app.norteria.listener;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.slideleft.SlideListController;

import app.follow.FollowReporter;
import miui.common.log.LogRecorder;

public final class FollowFailureHandler implements io.reactivex.functions.Consumer<Throwable> {
    public final boolean autoFollow;
    public final boolean fromList;
    public final ZalsaViaItem item;
    public final SlideListController owner;

    public FollowFailureHandler(boolean fromList, boolean autoFollow, ZalsaViaItem zalsaViaItem, SlideListController slideListController) {
        this.fromList = fromList;
        this.autoFollow = autoFollow;
        this.item = zalsaViaItem;
        this.owner = slideListController;
    }

    @Override
    public final void accept(Throwable o) {
        // The fields are copied to locals first, and the Throwable itself is never inspected, so
        // every error takes the same path.
        boolean fromList = this.fromList;
        boolean autoFollow = this.autoFollow;
        ZalsaViaItem zalsaViaItem = this.item;
        SlideListController slideListController = this.owner;
        AppMethodBeat.i(42132);
        // When fromList is true, no follow report is sent, but the button is still reset.
        if (!fromList) {
            FollowReporter.reportFollow(FollowReporter.instance, "list_select", 0, autoFollow, false, zalsaViaItem.source, zalsaViaItem.userId, 0, 64);
        }
        slideListController.getFollowButton().resetButton();
        LogRecorder.d(6, "SlideListController", "follow exception");
        AppMethodBeat.o(42132);
    }
}
