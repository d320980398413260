/*
 * Handles two clicks in a comment list. Mode 1 closes a native ad: it releases the ad through
 * NativeAdLoadManager, stores "comment_closed" as true in the ad preferences, and removes the ad
 * item from the CommentAdapter. If the adapter's fragment is a CommentListFragment with a comment
 * list, it also removes the ad there, then reports the close. Mode 0 is the follow button: it
 * follows at once when logged in, otherwise it starts a follow login with a callback. In both
 * cases it then tracks the click. Any other mode throws a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.account.AccountManager2;
import app.at.span.AtSpanHelper;
import app.comment.ui.CommentListFragment;
import app.comment.gif.CommentList;
import app.comment.list.CommentAdapter;
import app.comment.list.CommentFollowCallback;
import app.comment.track.CommentEventTracker;
import app.ad.slide.AdTracker;
import app.ad.nativecommon.AdPreferences;
import app.ad.nativecommon.NativeAdLoadManager;
import app.ads.WrappedAdInfo;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;
import com.alnevia.view.FollowAnimationButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;

public final class CommentFollowClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Only 0 and 1 are handled.
     */
    public final int mode;
    /**
     * In mode 1 this is the NativeAdLoadManager; in mode 0 it is the FollowAnimationButton.
     */
    public final Object target;

    public CommentFollowClickListener(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        this.mode = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
        this.fourth = obj5;
    }

    /**
     * The WrappedAdInfo to release. Read only in mode 1.
     */
    public final Object first;
    /**
     * The CommentItem: the ad item to remove in mode 1, the comment whose author is followed in
     * mode 0.
     */
    public final Object fourth;
    /**
     * The CommentAdapter in both modes. It supplies the fragment, context, docId, source and
     * newsItem.
     */
    public final Object second;
    /**
     * The BaseQuickViewHolder whose itemView is handed to the follow call. Read only in mode 0.
     */
    public final Object third;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            Fragment fragment = null;
            if (i == 1) {
                AppMethodBeat.i(40035);
                ((NativeAdLoadManager) this.target).releaseAd((WrappedAdInfo) first);
                AdPreferences adPreferences = AdPreferences.INSTANCE;
                AppMethodBeat.i(32676);
                // The closed flag is written before the item is removed, and it is written even if
                // no CommentListFragment is found below.
                adPreferences.getPreferences().putBoolean("comment_closed", true);
                AppMethodBeat.o(32676);
                ((CommentAdapter) second).removeAdItem((CommentItem) fourth);
                Fragment fragment2 = ((CommentAdapter) second).fragment;
                // Any other fragment type leaves fragment null, so the list-level removal is
                // skipped instead of failing a cast.
                if (fragment2 instanceof CommentListFragment) {
                    fragment = fragment2;
                }
                CommentListFragment commentListFragment = (CommentListFragment) fragment;
                // If there is no CommentListFragment, or its commentList is null, only the adapter
                // item is removed.
                if (commentListFragment != null) {
                    AppMethodBeat.i(39745);
                    CommentList commentList = commentListFragment.commentList;
                    if (commentList != null) {
                        commentList.removeAd();
                    }
                    AppMethodBeat.o(39745);
                }
                // Reports the close with an empty second argument and the label
                // "comment_native_close".
                AdTracker.INSTANCE.reportAdClick("comment_native", "", "comment_native_close");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(40035);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(40028);
        CommentAdapter commentAdapter = (CommentAdapter) this.second;
        CommentItem commentItem = (CommentItem) this.fourth;
        View view2 = ((BaseQuickViewHolder) this.third).itemView;
        FollowAnimationButton followAnimationButton = (FollowAnimationButton) this.target;
        AppMethodBeat.i(40142);
        AppMethodBeat.i(40094);
        AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
        if (accountManager2.isLoggedIn()) {
            // A logged-in user follows directly, with false as the last flag.
            commentAdapter.followUser(commentItem, view2, followAnimationButton, false);
        } else {
            Context context = commentAdapter.context;
            // When logged out and the adapter has no context, no follow or login happens, but the
            // click is still tracked below.
            if (context != null) {
                // The CommentFollowCallback carries the same adapter, item, view and button that
                // followUser takes in the logged-in branch.
                accountManager2.startFollowLogin(context, commentItem.userId, commentItem.userName, context.getString(R.string.login_desc_follow), "comment_list", 0, new CommentFollowCallback(commentAdapter, commentItem, view2, followAnimationButton), "follow_button");
            }
        }
        AppMethodBeat.o(40094);
        AppMethodBeat.o(40142);
        CommentEventTracker commentEventTracker = CommentEventTracker.instance;
        CommentAdapter commentAdapter2 = (CommentAdapter) this.second;
        // Tracking runs on every path of mode 0, whether the follow happened, a login started, or
        // neither.
        commentEventTracker.trackClickListComment("follow_btn", commentAdapter2.docId, "", commentAdapter2.source, AtSpanHelper.INSTANCE.getReportPathForFollow(commentAdapter2.newsItem));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40028);
    }
}
