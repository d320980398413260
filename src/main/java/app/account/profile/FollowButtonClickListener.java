/*
 * Handles clicks on the follow button inside a row of the recommended-user list held by an
 * AccountFragment. A click on Wi-Fi is first tracked, then routed by the row's followStatus. A
 * followed user (status 1) gets an unfollow confirmation dialog. Any other user gets a follow
 * request, sent at once when logged in or after a login flow. FollowSuccessAction,
 * FollowFailureAction and FollowLoginCallback receive this listener, the clicked view and the
 * position, and later update the button, the row's UserInfo and the adapter.
 */
package app.account.profile;

import android.content.Context;
import android.view.View;

import app.follow.UserInfo;
import app.account.AccountManager2;
import app.util.AppUtilsKt;
import app.util.NetCheckUtils;
import com.alnevia.view.adapter.BaseQuickAdapter;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.mepage.AccountFragment;
import com.alnevia.view.FollowButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;
import com.alnevia.view.dialog.OriginalDialogFragment;

public final class FollowButtonClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final RecommendUserAdapter adapter;
    /**
     * Holds the AccountFragment whose state (triggerSource, unfollowDialog, requestFollow) every
     * click reads or changes.
     */
    public final RecommendListSetup fragmentRef;

    public FollowButtonClickListener(RecommendListSetup holder, RecommendUserAdapter adapter) {
        this.fragmentRef = holder;
        this.adapter = adapter;
    }

    @Override // app.follow.diff.BaseQuickAdapter.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter<Object, BaseQuickViewHolder> baseAdapter, View view, int position) {
        AppMethodBeat.i(45312);
        AccountFragment fragment = this.fragmentRef.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
        // Clicks on any other child of the row fall through and do nothing.
        if (view.getId() == R.id.btn_follow) {
            // When NetCheckUtils.isWifi() reports no Wi-Fi, the click stops with a toast, and
            // nothing is tracked or sent.
            if (!NetCheckUtils.isWifi()) {
                AppUtilsKt.showShortToastRes(R.string.net_gardanex);
                // Closes the trace marker opened at the top before the early return, so the enter
                // and exit calls stay paired.
                AppMethodBeat.o(45312);
                return;
            }
            FollowButton button = (FollowButton) view;
            // The adapter position indexes mData directly, with no header offset.
            UserInfo userInfo = this.adapter.mData.get(position);
            MusicInfo2.trackFollowClick(fragment.triggerSource, userInfo.nickname, "follow_btn", AccountFragment.getFollowSource(fragment, userInfo));
            // Status 1 is the followed state, the same value the success actions write after a
            // follow.
            if (userInfo.followStatus == 1) {
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userInfo, "userInfo");
                RecommendUserAdapter recommendAdapter = this.adapter;
                AppMethodBeat.i(46076);
                AppMethodBeat.i(45791);
                // The dialog and its FollowDialogListener are built only on the first unfollow
                // click and then reused from fragment.unfollowDialog. The listener therefore holds
                // the button, user and position from that first click.
                if (fragment.unfollowDialog == null) {
                    OriginalDialogFragment dialog = new OriginalDialogFragment();
                    dialog.setContent(fragment.getString(R.string.cancel_following_recommend));
                    dialog.setConfirmTextRes(R.string.cancel);
                    dialog.setCancelTextRes(R.string.not_follow_any_more);
                    fragment.unfollowDialog = dialog;
                    dialog.listener = new FollowDialogListener(fragment, button, userInfo, recommendAdapter, position);
                }
                OriginalDialogFragment dialog2 = fragment.unfollowDialog;
                if (dialog2 != null) {
                    dialog2.show(fragment.getFragmentManager());
                }
                AppMethodBeat.o(45791);
                AppMethodBeat.o(46076);
            } else {
                AccountManager2 accountManager = AccountManager2.getInstance();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
                if (accountManager.isLoggedIn()) {
                    // Puts the button in progress state 2 while the request runs; the failure
                    // action later resets it with setFollowing(false).
                    button.setProgressState(2);
                    String userId = userInfo.userId;
                    int friendType = userInfo.friendType;
                    AccountFragment accountFragment = fragment;
                    UserInfo userInfo2 = userInfo;
                    FollowSuccessAction followSuccessAction = new FollowSuccessAction(accountFragment, userInfo2, this, view, position);
                    FollowFailureAction accountFragment2 = new FollowFailureAction(accountFragment, userInfo2, this, view, position);
                    AppMethodBeat.i(46077);
                    accountFragment.requestFollow(false, userId, friendType, followSuccessAction, accountFragment2);
                    AppMethodBeat.o(46077);
                } else {
                    Context context = fragment.getContext();
                    // A fragment with no context gets no login flow, so after tracking the click
                    // does nothing.
                    if (context != null) {
                        UserInfo userInfo3 = userInfo;
                        accountManager.startLoginWithFollow(context, "recommend", fragment.getString(R.string.login_desc_follow), "recommended_list", 0, new FollowLoginCallback(fragment, userInfo3, this, view, position));
                    }
                }
            }
        }
        AppMethodBeat.o(45312);
    }
}
