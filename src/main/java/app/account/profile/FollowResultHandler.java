package app.account.profile;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

import app.account.AccountInfo;
import app.follow.UserInfo;

import lib.common.event.EventBus;

/**
 * Builds a UserInfo from the fetched AccountInfo and posts it on the "follow_action" channel.
 */
public final class FollowResultHandler extends k1.w.c.l implements k1.w.b.l {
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
        k1.w.c.k.e(accountInfo, "it");
        EventBus.EventChannel with = EventBus.getInstance().with("follow_action");
        // userId comes from the request callback, not from AccountInfo.
        String userId = this$0.userId;
        String nickName;
        k1.w.c.k.d(nickName = accountInfo.nickName, "it.nickName");
        String iconUrl;
        k1.w.c.k.d(iconUrl = accountInfo.getIconUrl(), "it.iconUrl");
        String ppId;
        k1.w.c.k.d(ppId = accountInfo.ppId, "it.ppId");
        String introduction;
        k1.w.c.k.d(introduction = accountInfo.introduction, "it.introduction");
        int gender = accountInfo.gender;
        int followStatus = accountInfo.followStatus;
        // The three counts are cast to int for UserInfo; any part beyond int range or precision is
        // lost.
        int followCount = (int) accountInfo.followCount;
        int fansCount = (int) accountInfo.fansCount;
        int likedCount = (int) accountInfo.likedCount;
        // broadcasts the followed user's profile to other listeners
        with.postValue(new UserInfo(userId, nickName, iconUrl, ppId, introduction, gender, followStatus, 0, followCount, fansCount, likedCount, 0, 0, null, 0, null, null, 0, 0, 0, 0, null,
                0, null, 0, false, null, 134215680));
        AppMethodBeat.o(45325);
        k1.q unit = k1.q.a;
        AppMethodBeat.o(45320);
        return unit;
    }
}
