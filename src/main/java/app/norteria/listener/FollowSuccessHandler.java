/*
 * RxJava success consumer for a follow request from the slide list. A result code of 1 counts as
 * success: the handler reports the follow, broadcasts the new follow state on the follow_action
 * event channel and plays the button's done animation before hiding it. Any other code, including
 * null, is handled like FollowFailureHandler: a failed report, a button reset and a log line.
 */
package app.norteria.listener;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.slideleft.SlideListController;

import app.follow.FollowReporter;
import app.follow.UserInfo;
import app.follow.FollowUtils.FollowResult;
import common.core.event.EventBus;
import miui.common.log.LogRecorder;

public final class FollowSuccessHandler implements io.reactivex.functions.Consumer<FollowResult> {
    public final boolean autoFollow;
    public final boolean fromList;
    public final ZalsaViaItem item;
    public final SlideListController owner;

    public FollowSuccessHandler(boolean fromList, boolean autoFollow, ZalsaViaItem zalsaViaItem, SlideListController slideListController) {
        this.fromList = fromList;
        this.autoFollow = autoFollow;
        this.item = zalsaViaItem;
        this.owner = slideListController;
    }

    @Override
    public final void accept(FollowResult o) {
        boolean fromList = this.fromList;
        boolean autoFollow = this.autoFollow;
        ZalsaViaItem zalsaViaItem = this.item;
        SlideListController slideListController = this.owner;
        FollowResult followResult = o;
        AppMethodBeat.i(42126);
        Integer num = followResult.code;
        // The null check comes first, so a missing code falls through to the failure branch
        // instead of throwing on unboxing.
        if (num != null && num.intValue() == 1) {
            // The report's fifth argument is true here and false in the else branch, and fromList
            // suppresses the report in both branches.
            if (!fromList) {
                FollowReporter.reportFollow(FollowReporter.instance, "list_select", 0, autoFollow, true, zalsaViaItem.source, zalsaViaItem.userId, 0, 64);
            }
            // Only the user id, follow status 1 and follow source 4 are set on a UserInfo built
            // with null and zero fields, and it is then posted to the listeners of follow_action.
            UserInfo userInfo = new UserInfo(null, null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, null, 0, 0, 0, 0, null, 0, null, 0, false, null, 134217727);
            String userId = zalsaViaItem.userId;
            userInfo.setUserId(userId);
            userInfo.followStatus = 1;
            userInfo.followFrom = 4;
            EventBus.get().with("follow_action").postValue(userInfo);
            // Once the done animation has played, the followed user's button goes away.
            slideListController.getFollowButton().showDone(() -> {
                slideListController.getFollowButton().setButtonVisibility(android.view.View.GONE);
                return kotlin.Unit.INSTANCE;
            });
        } else {
            if (!fromList) {
                FollowReporter.reportFollow(FollowReporter.instance, "list_select", 0, autoFollow, false, zalsaViaItem.source, zalsaViaItem.userId, 0, 64);
            }
            slideListController.getFollowButton().resetButton();
            LogRecorder.d(6, "SlideListController", "follow fail");
        }
        AppMethodBeat.o(42126);
    }
}
