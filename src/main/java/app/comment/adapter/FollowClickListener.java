/*
 * Starts following a comment's author when the follow button in a comment row is tapped. A
 * logged-in user follows at once through the adapter's requestFollow. Otherwise a login flow is
 * started with a FollowLoginCallback that holds the same adapter, item, row view and button, so
 * the follow can continue after login. In both cases the tap is reported with the adapter's tag,
 * source name and a follow path from AtTextHelper, then passed to the auto-track helper.
 */
package app.comment.adapter;

import android.content.Context;
import android.view.View;

import app.account.AccountManager2;
import app.video.comment.report.CommentReporter;
import at.span.AtTextHelper;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;
import com.alnevia.view.FollowAnimationButton;
import com.alnevia.view.adapter.BaseQuickViewHolder;

public final class FollowClickListener implements View.OnClickListener {
    public final CommentListAdapter presenter;
    public final CommentItem item;
    public final BaseQuickViewHolder holder;
    public final FollowAnimationButton followButton;

    public FollowClickListener(CommentListAdapter commentListAdapter, CommentItem commentItem, BaseQuickViewHolder baseQuickViewHolder, FollowAnimationButton followAnimationButton) {
        this.presenter = commentListAdapter;
        this.item = commentItem;
        this.holder = baseQuickViewHolder;
        this.followButton = followAnimationButton;
    }

    @Override
    public final void onClick(View it) {
        CommentListAdapter commentListAdapter = this.presenter;
        CommentItem commentItem = this.item;
        BaseQuickViewHolder baseQuickViewHolder = this.holder;
        FollowAnimationButton followAnimationButton = this.followButton;
        AppMethodBeat.i(49147);
        // The row's root view, not the tapped view `it`, is what goes on to requestFollow or to
        // the login callback.
        View itemView = baseQuickViewHolder.itemView;
        AppMethodBeat.i(49132);
        // The login check is made at tap time, so a session that changes between taps is picked up
        // on the next tap.
        AccountManager2 userSession = AccountManager2.getInstance();
        if (userSession.isLogin()) {
            commentListAdapter.requestFollow(commentItem, itemView, followAnimationButton, false);
        } else {
            // not logged in: log in first, then follow from the login callback
            Context context = commentListAdapter.context;
            // Without a context no login screen can be shown, so the tap only gets reported below
            // and no follow starts.
            if (context != null) {
                // The author's id and name plus the "comment_list" and "follow_button" labels go
                // to the login flow along with a localized prompt text.
                userSession.loginForFollow(context, commentItem.userId, commentItem.userName, context.getString(R.string.login_desc_follow), "comment_list", 0,
                        new FollowLoginCallback(commentListAdapter, commentItem, itemView, followAnimationButton), "follow_button");
            }
        }
        AppMethodBeat.o(49132);
        // The report is sent on every tap, logged in or not, before any follow result arrives, so
        // it counts taps rather than completed follows.
        CommentReporter.instance.reportClick("follow_btn", commentListAdapter.tagName, "", commentListAdapter.sourceName, AtTextHelper.instance.getFollowReportPath(commentListAdapter.zalsaViaItem));
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
        AppMethodBeat.o(49147);
    }
}
