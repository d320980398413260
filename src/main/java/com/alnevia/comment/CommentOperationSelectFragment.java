/*
 * Shows a dialog of actions on one comment (reply, delete, copy, complaint and cancel) and passes
 * the tapped action to a callback supplied by the caller. show must run first: it stores the
 * callback, the comment and four visibility flags, then schedules the dialog. initViews later
 * reads the flags to hide rows, and onClick reads the callback and the comment. Each action except
 * a complaint from a logged-out user invokes the callback, records the tap with the comment's id
 * and documents value through CommentEventTracker, and dismisses the dialog; a logged-out
 * complaint starts a login flow and leaves the dialog open.
 */
package com.alnevia.comment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.account.AccountManager2;
import app.comment.ui.CommentSelectCallback;
import app.comment.track.CommentEventTracker;
import app.dialog.BaseDialogFragment;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;

import kotlin.jvm.internal.Intrinsics;

public final class CommentOperationSelectFragment extends BaseDialogFragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Receives the chosen action. It stays null until show runs, and onClick skips the call when
     * it is null.
     */
    public OperationCallback callback;
    public CommentItem commentItem;
    /**
     * The visibility flags are read only in initViews, so changing them after the view is built
     * does not change the rows. Until show overwrites them, reply is hidden and the other three
     * rows are shown.
     */
    public boolean showComplaint = true;
    public boolean showCopy = true;
    public boolean showDelete = true;
    public boolean showReply;

    /**
     * Each method gets the item that was passed to show. onClick calls it before dismissSafely, so
     * the implementation runs while the dialog is still showing.
     */
    public interface OperationCallback {
        void onComplaint(CommentItem commentItem);

        void onCopy(CommentItem commentItem);

        void onDelete(CommentItem commentItem);

        void onReply(CommentItem commentItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment_operation_select;
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(40060);
        Intrinsics.checkNotNullParameter(view, "contentView");
        // Hidden rows are set to GONE, so they take no space in the layout. Their click
        // listeners are still attached below, but a GONE view receives no clicks.
        if (!this.showReply) {
            View replyView = view.findViewById(R.id.tv_reply);
            Intrinsics.checkNotNullExpressionValue(replyView, "contentView.findViewById<View>(R.id.tv_reply)");
            replyView.setVisibility(View.GONE);
        }
        if (!this.showDelete) {
            View deleteView = view.findViewById(R.id.tv_delete);
            Intrinsics.checkNotNullExpressionValue(deleteView, "contentView.findViewById<View>(R.id.tv_delete)");
            deleteView.setVisibility(View.GONE);
        }
        if (!this.showComplaint) {
            View complaintView = view.findViewById(R.id.tv_complaint);
            Intrinsics.checkNotNullExpressionValue(complaintView, "contentView.findViewById<View>(R.id.tv_complaint)");
            complaintView.setVisibility(View.GONE);
        }
        if (!this.showCopy) {
            View copyView = view.findViewById(R.id.tv_copy);
            Intrinsics.checkNotNullExpressionValue(copyView, "contentView.findViewById<View>(R.id.tv_copy)");
            copyView.setVisibility(View.GONE);
        }
        // Cancel has no flag, so it is always visible and clickable.
        view.findViewById(R.id.tv_reply).setOnClickListener(this);
        view.findViewById(R.id.tv_delete).setOnClickListener(this);
        view.findViewById(R.id.tv_copy).setOnClickListener(this);
        view.findViewById(R.id.tv_complaint).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        AppMethodBeat.o(40060);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(40096);
        super.onDestroyView();
        AppMethodBeat.i(40091);
        AppMethodBeat.o(40091);
        AppMethodBeat.o(40096);
    }

    /**
     * All state must be set here before showAsync, because initViews and onClick read these fields
     * after the dialog is attached. A null fragmentManager, callback or comment throws at once.
     * Example: showReply=true and showDelete=false give a dialog with reply, copy, complaint and
     * cancel.
     */
    public final void show(FragmentManager fragmentManager, OperationCallback operationCallback, CommentItem commentItem, boolean showReply, boolean showDelete, boolean showComplaint, boolean showCopy) {
        AppMethodBeat.i(40065);
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(operationCallback, "callback");
        Intrinsics.checkNotNullParameter(commentItem, "commentItem");
        this.callback = operationCallback;
        this.commentItem = commentItem;
        this.showReply = showReply;
        this.showDelete = showDelete;
        this.showComplaint = showComplaint;
        this.showCopy = showCopy;
        showAsync(fragmentManager, "BaseDialogFragment");
        AppMethodBeat.o(40065);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(40062);
        Intrinsics.checkNotNullParameter(view, "v");
        // The tracker needs non-null strings, so a missing item, commentId or documents value
        // falls back to "" before any branch runs.
        CommentItem commentItem = this.commentItem;
        String documents = "";
        String commentId = commentItem == null ? documents : commentItem.commentId;
        if (commentId == null) {
            commentId = documents;
        }
        if (commentItem != null) {
            documents = commentItem.documents;
            if (documents == null) {
                documents = "";
            }
        }
        // Ids are tested from cancel down to reply. An id that matches none of the five rows does
        // nothing except the auto-track call at the end.
        int id = view.getId();
        if (id != R.id.tv_cancel) {
            if (id != R.id.tv_complaint) {
                if (id != R.id.tv_copy) {
                    if (id != R.id.tv_delete) {
                        if (id == R.id.tv_reply) {
                            OperationCallback operationCallback = this.callback;
                            if (operationCallback != null) {
                                operationCallback.onReply(this.commentItem);
                            }
                            CommentEventTracker.instance.trackClickPressComment("reply", commentId, documents);
                            dismissSafely();
                        }
                    } else {
                        OperationCallback operationCallback = this.callback;
                        if (operationCallback != null) {
                            operationCallback.onDelete(this.commentItem);
                        }
                        CommentEventTracker.instance.trackClickPressComment("delete", commentId, documents);
                        dismissSafely();
                    }
                } else {
                    OperationCallback operationCallback = this.callback;
                    if (operationCallback != null) {
                        operationCallback.onCopy(this.commentItem);
                    }
                    CommentEventTracker.instance.trackClickPressComment("copy", commentId, documents);
                    dismissSafely();
                }
            } else {
                AppMethodBeat.i(40072);
                // A complaint requires a logged-in account, and the login state is checked on
                // every tap rather than when the dialog is built.
                AccountManager2 accountManager = AccountManager2.InstanceHolder.instance;
                Intrinsics.checkNotNullExpressionValue(accountManager, "TrendNewsAccountManager.getInstance()");
                if (accountManager.isLoggedIn()) {
                    AppMethodBeat.i(40076);
                    OperationCallback operationCallback = this.callback;
                    if (operationCallback != null) {
                        operationCallback.onComplaint(this.commentItem);
                    }
                    dismissSafely();
                    AppMethodBeat.o(40076);
                } else {
                    // When the user is logged out, the login flow starts with a
                    // CommentSelectCallback that holds this fragment, and the dialog is not
                    // dismissed. If no activity is attached, nothing starts.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        accountManager.startLoginWithTips(activity, "report_comment", getString(R.string.login_desc_comment), new CommentSelectCallback(this));
                    }
                }
                AppMethodBeat.o(40072);
                // The complaint tap is tracked whether or not the user was logged in.
                CommentEventTracker.instance.trackClickPressComment("complaint", commentId, documents);
            }
        } else {
            CommentEventTracker.instance.trackClickPressComment("cancel", commentId, documents);
            dismissSafely();
        }
        // Runs for every click, including ids that matched no row.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40062);
    }
}
