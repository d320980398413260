/*
 * Handles the result of a recommend-follow request. A result code of exactly 1 marks the
 * recommended user as followed and runs the success callback. Any other code, including a missing
 * one, is logged and sent to the failure callback.
 */
package app.discover.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;

import app.follow.FollowUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

import miui.common.log.LogRecorder;

public final class FollowSuccessConsumer<T> implements Consumer<FollowUtils.FollowResult> {
    public final Function0 onFailure;
    public final Function0 onSuccess;
    public final TopicRecommendUserInfo userInfo;

    public FollowSuccessConsumer(TopicRecommendUserInfo topicRecommendUserInfo, Function0 zeroArgFunction, Function0 zeroArgFunction2) {
        this.userInfo = topicRecommendUserInfo;
        this.onSuccess = zeroArgFunction;
        this.onFailure = zeroArgFunction2;
    }

    @Override
    public void accept(FollowUtils.FollowResult followResult) {
        AppMethodBeat.i(29867);
        FollowUtils.FollowResult followResult2 = followResult;
        AppMethodBeat.i(29871);
        Integer num = followResult2.code;
        // A null code counts as failure, so the unboxing in the second check never sees null.
        // Codes 0 or 2 also fail; only 1 succeeds.
        if (num == null || num.intValue() != 1) {
            LogRecorder.d(6, "DiscoverHeaderControl", "discover recommend follow fail");
            this.onFailure.invoke();
        } else {
            // The status is set before onSuccess runs, so that callback already sees the user
            // marked as followed.
            this.userInfo.setFollowStatus(1);
            this.onSuccess.invoke();
        }
        AppMethodBeat.o(29871);
        AppMethodBeat.o(29867);
    }
}
