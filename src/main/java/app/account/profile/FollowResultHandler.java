/*
 * Builds a UserInfo from a loaded AccountInfo and posts it on the follow_action event channel as
 * the body of a follow request callback. The user id comes from the enclosing request callback.
 * Name, icon, ppId, introduction, gender, follow status and the three counts come from the
 * AccountInfo. Every other constructor argument is passed as zero, null or false.
 */
package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import app.account.AccountInfo;
import app.follow.UserInfo;

import common.core.event.EventBus;

public final class FollowResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AccountFragment.FollowRequestCallback this$0;

    public FollowResultHandler(AccountFragment.FollowRequestCallback followRequestCallback) {
        super(1);
        this$0 = followRequestCallback;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(45320);
        AccountInfo accountInfo = (AccountInfo) obj;
        AppMethodBeat.i(45325);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInfo, "it");
        EventBus.Channel<Object> with = EventBus.getInstance().with("follow_action");
        String userId = this$0.userId;
        String nickName;
        // Each of these four strings is checked, so a null nickname, icon URL, ppId or
        // introduction throws before anything is posted.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nickName = accountInfo.nickName, "it.nickName");
        String iconUrl;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconUrl = accountInfo.getIconUrl(), "it.iconUrl");
        String ppId;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ppId = accountInfo.ppId, "it.ppId");
        String introduction;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(introduction = accountInfo.introduction, "it.introduction");
        int gender = accountInfo.gender;
        int followStatus = accountInfo.followStatus;
        // The counts are narrowed by an (int) cast, so a value beyond the int range does not
        // arrive unchanged.
        int followCount = (int) accountInfo.followCount;
        int fansCount = (int) accountInfo.fansCount;
        int likedCount = (int) accountInfo.likedCount;
        // broadcasts the followed user's profile to other listeners
        with.postValue(new UserInfo(userId, nickName, iconUrl, ppId, introduction, gender, followStatus, 0, followCount, fansCount, likedCount, 0, 0, null, 0, null, null, 0, 0, 0, 0, null,
                0, null, 0, false, null, 134215680));
        AppMethodBeat.o(45325);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AppMethodBeat.o(45320);
        return unit;
    }
}
