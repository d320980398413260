/*
 * Login callback for a follow click made while logged out. A failed login only resets the button.
 * A successful login shows the progress state and sends the same follow request the logged-in path
 * sends, with two local actions in place of FollowSuccessAction and FollowFailureAction. Those
 * actions differ from the shared ones only by passing true as the third reporting flag.
 */
package app.account.profile;

import android.view.View;

import app.follow.UserInfo;
import app.account.AccountInfo;
import app.account.login.LoginListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;
import com.alnevia.view.FollowButton;

public final class FollowLoginCallback implements LoginListener {

    public final AccountFragment fragment;
    public final UserInfo userInfo;
    public final FollowButtonClickListener clickListener;
    public final View view;
    public final int position;

    public FollowLoginCallback(AccountFragment fragment, UserInfo userInfo, FollowButtonClickListener clickListener, View view, int position) {
        this.fragment = fragment;
        this.userInfo = userInfo;
        this.clickListener = clickListener;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onFailure(int result) {
        AppMethodBeat.i(45297);
        ((FollowButton) this.view).setFollowing(false);
        AppMethodBeat.o(45297);
    }

    @Override
    public void onSuccess(int loginType, AccountInfo accountInfo) {
        AppMethodBeat.i(45295);
        // The follow targets the user and position captured at click time; accountInfo only has to
        // be non-null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
        ((FollowButton) this.view).setProgressState(2);
        AccountFragment accountFragment = this.fragment;
        UserInfo userInfo2 = this.userInfo;
        String userId = userInfo2.userId;
        int friendType = userInfo2.friendType;
        // Reports true, true, then marks the row followed and asks the adapter to rebind the
        // stored position.
        final class LoginSuccessAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public LoginSuccessAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(45969);
                AppMethodBeat.i(45976);
                AccountFragment accountFragment = FollowLoginCallback.this.fragment;
                UserInfo userInfo = FollowLoginCallback.this.userInfo;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userInfo, "userInfo");
                AccountFragment.reportRecommendedFollow(accountFragment, userInfo, 0, true, true);
                // Sets status 1, the value FollowButtonClickListener treats as followed, so the
                // next click on this row opens the unfollow dialog.
                FollowLoginCallback.this.userInfo.followStatus = 1;
                FollowLoginCallback.this.clickListener.adapter.notifyItemChanged(FollowLoginCallback.this.position);
                AppMethodBeat.o(45976);
                kotlin.Unit qVar = kotlin.Unit.INSTANCE;
                AppMethodBeat.o(45969);
                return qVar;
            }
        }
        LoginSuccessAction successAction = new LoginSuccessAction();
        // Reports true, false and resets the button, leaving userInfo unchanged.
        final class LoginFailureAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public LoginFailureAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(45984);
                AppMethodBeat.i(45988);
                AccountFragment accountFragment = FollowLoginCallback.this.fragment;
                UserInfo userInfo = FollowLoginCallback.this.userInfo;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userInfo, "userInfo");
                AccountFragment.reportRecommendedFollow(accountFragment, userInfo, 0, true, false);
                ((FollowButton) FollowLoginCallback.this.view).setFollowing(false);
                AppMethodBeat.o(45988);
                kotlin.Unit qVar = kotlin.Unit.INSTANCE;
                AppMethodBeat.o(45984);
                return qVar;
            }
        }
        LoginFailureAction failureAction = new LoginFailureAction();
        AccountFragment.Companion companion = AccountFragment.Companion;
        AppMethodBeat.i(46077);
        // Same call and arguments as the logged-in path in FollowButtonClickListener, including
        // the leading false.
        accountFragment.requestFollow(false, userId, friendType, successAction, failureAction);
        AppMethodBeat.o(46077);
        AppMethodBeat.o(45295);
    }
}
