/*
 * Success callback for a follow sent by FollowButtonClickListener while logged in. It reports the
 * result with false, true, marks the clicked user as followed and asks the adapter to rebind that
 * row.
 */
package app.account.profile;

import android.view.View;

import app.follow.UserInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;

public final class FollowSuccessAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final AccountFragment fragment;
    public final UserInfo userInfo;
    public final FollowButtonClickListener clickListener;
    public final View view;
    public final int position;

    public FollowSuccessAction(AccountFragment fragment, UserInfo userInfo, FollowButtonClickListener clickListener, View view, int position) {
        super(0);
        this.fragment = fragment;
        this.userInfo = userInfo;
        this.clickListener = clickListener;
        this.view = view;
        this.position = position;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(46039);
        AppMethodBeat.i(46040);
        AccountFragment accountFragment = this.fragment;
        UserInfo userInfo2 = this.userInfo;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userInfo2, "userInfo");
        AccountFragment.reportRecommendedFollow(accountFragment, userInfo2, 0, false, true);
        // Status 1 makes the next click on this row open the unfollow dialog instead of sending
        // another follow.
        this.userInfo.followStatus = 1;
        // The stored click position is reused without a header offset, matching how the click
        // listener indexed mData.
        this.clickListener.adapter.notifyItemChanged(this.position);
        AppMethodBeat.o(46040);
        kotlin.Unit qVar = kotlin.Unit.INSTANCE;
        AppMethodBeat.o(46039);
        return qVar;
    }
}
