/*
 * Handles the result of a recommendation follow request. A result code of exactly 1 marks the
 * recommended user as followed and runs onSuccess. Any other outcome logs a failure and runs
 * onFail, so exactly one of the two callbacks runs per result.
 */
package app.topic.discover.listeners;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicRecommendUserInfo;

import app.follow.FollowUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendFollowSuccessConsumer implements Consumer {
    public final TopicRecommendUserInfo item;
    public final Function0 onSuccess;
    public final Function0 onFail;

    public RecommendFollowSuccessConsumer(TopicRecommendUserInfo topicRecommendUserInfo, Function0 onSuccess, Function0 onFail) {
        this.item = topicRecommendUserInfo;
        this.onSuccess = onSuccess;
        this.onFail = onFail;
    }

    @Override
    public final void accept(Object obj) {
        TopicRecommendUserInfo topicRecommendUserInfo = this.item;
        Function0 onSuccess = this.onSuccess;
        Function0 onFail = this.onFail;
        FollowUtils.FollowResult followResult = (FollowUtils.FollowResult) obj;
        AppMethodBeat.i(40011);
        Intrinsics.checkNotNullParameter(topicRecommendUserInfo, "$item");
        Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
        Intrinsics.checkNotNullParameter(onFail, "$onFail");
        Integer num = followResult.code;
        // A missing code counts as failure, as does any value other than 1: null, 0 and 2 all go
        // to onFail.
        if (num == null || num.intValue() != 1) {
            LogRecorder.d(6, "DiscoverHeaderControl", "discover recommend follow fail");
            onFail.invoke();
        } else {
            // The item's follow status is set before onSuccess runs, so the callback already sees
            // the followed state.
            topicRecommendUserInfo.setFollowStatus(1);
            onSuccess.invoke();
        }
        AppMethodBeat.o(40011);
    }
}
