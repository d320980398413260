/*
 * Failure callback passed to requestFollow by FollowButtonClickListener when the user is already
 * logged in. It reports a recommended-follow result with both flags false and returns the clicked
 * button to its not-following look. The row's UserInfo and the adapter are left unchanged.
 */
package app.account.profile;

import android.view.View;

import app.follow.UserInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;
import com.alnevia.view.FollowButton;

public final class FollowFailureAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final AccountFragment fragment;
    public final UserInfo userInfo;
    public final FollowButtonClickListener clickListener;
    public final View view;
    public final int position;

    public FollowFailureAction(AccountFragment fragment, UserInfo userInfo, FollowButtonClickListener clickListener, View view, int position) {
        super(0);
        this.fragment = fragment;
        this.userInfo = userInfo;
        this.clickListener = clickListener;
        this.view = view;
        this.position = position;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(45514);
        AppMethodBeat.i(45519);
        AccountFragment accountFragment = this.fragment;
        UserInfo userInfo2 = this.userInfo;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userInfo2, "userInfo");
        // The third flag is true only in FollowLoginCallback's actions, and the fourth is true
        // only in the success actions, so false, false marks a failed follow outside the login
        // path.
        AccountFragment.reportRecommendedFollow(accountFragment, userInfo2, 0, false, false);
        ((FollowButton) this.view).setFollowing(false);
        AppMethodBeat.o(45519);
        kotlin.Unit qVar = kotlin.Unit.INSTANCE;
        AppMethodBeat.o(45514);
        return qVar;
    }
}
