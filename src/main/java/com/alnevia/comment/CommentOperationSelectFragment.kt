/*
 * Shows a dialog of comment actions (reply, delete, copy, complaint, cancel), passes the chosen
 * action to an OperationCallback and reports it through CommentReporter. The caller gives show the
 * callback, the comment and four visibility flags, which are stored before the dialog is shown.
 * initViews later reads those flags to hide rows, so they must be set before the view is built.
 * onClick maps each row id to a callback, a report and a dismiss. Complaint differs: it first
 * needs a logged-in account.
 */
package com.alnevia.comment

import android.view.View

import androidx.fragment.app.FragmentManager

import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentItem

import app.account.AccountManager2
import app.comment.CommentOperationCallback
import app.comment.report.CommentReporter
import app.dialog.BaseDialogFragment

class CommentOperationSelectFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * May be null. Clicks then still send reports and dismiss, but no action runs.
     */
    @JvmField
    var callback: OperationCallback? = null

    @JvmField
    var commentItem: CommentItem? = null

    /**
     * Reply is hidden unless show passes true, while the other three rows are shown by default.
     */
    private var showReply: Boolean = false
    private var showDelete: Boolean = true
    private var showComplaint: Boolean = true
    private var showCopy: Boolean = true
    private val views: MutableMap<Int, View> = mutableMapOf()

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    init {
        AppMethodBeat.i(49027)
        AppMethodBeat.o(49027)
    }

    /**
     * Stores every argument before showAsync, because initViews reads these fields only once the
     * dialog's view exists.
     */
    fun show(
        fragmentManager: FragmentManager,
        callback: OperationCallback,
        commentItem: CommentItem,
        showReply: Boolean,
        showDelete: Boolean,
        showComplaint: Boolean,
        showCopy: Boolean
    ) {
        AppMethodBeat.i(49041)
        this.callback = callback
        this.commentItem = commentItem
        this.showReply = showReply
        this.showDelete = showDelete
        this.showComplaint = showComplaint
        this.showCopy = showCopy
        showAsync(fragmentManager, "BaseDialogFragment")
        AppMethodBeat.o(49041)
    }

    override fun onClick(v: View) {
        AppMethodBeat.i(49036)
        // Falls back to empty ids when no comment is set, so a report is still sent.
        val vid = commentItem?.videoId ?: ""
        val cid = commentItem?.commentId ?: ""
        when (v.id) {
            R.id.tv_reply -> {
                callback?.onReply(commentItem)
                CommentReporter.reportOperation("reply", cid, vid)
                dismissSafely()
            }

            R.id.tv_delete -> {
                callback?.onDelete(commentItem)
                CommentReporter.reportOperation("delete", cid, vid)
                dismissSafely()
            }

            R.id.tv_copy -> {
                callback?.onCopy(commentItem)
                CommentReporter.reportOperation("copy", cid, vid)
                dismissSafely()
            }

            // When logged in, the complaint goes to the callback and the dialog closes. Otherwise
            // the dialog stays open while login runs.
            R.id.tv_complaint -> {
                this.let { f ->
                    AppMethodBeat.i(49050)
                    if (AccountManager2.getInstance().isLoggedIn()) {
                        AppMethodBeat.i(49053)
                        callback?.onComplaint(commentItem)
                        dismissSafely()
                        AppMethodBeat.o(49053)
                    } else {
                        // Ask the user to log in first; the callback continues the complaint afterwards
                        f.activity?.let {
                            // Runs only while the fragment has an activity. If it is detached, the
                            // tap does nothing except send the report below.
                            AccountManager2.getInstance().login(
                                it,
                                "report_comment",
                                f.getString(R.string.login_desc_comment),
                                CommentOperationCallback(f)
                            )
                        }
                    }
                    AppMethodBeat.o(49050)
                }
                // Sent on every complaint tap, whether or not the user is logged in.
                CommentReporter.reportOperation("complaint", cid, vid)
            }

            // Cancel calls no callback method; it only reports and closes.
            R.id.tv_cancel -> {
                CommentReporter.reportOperation("cancel", cid, vid)
                dismissSafely()
            }
        }
        // Runs for every clicked view, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(49036)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(49071)
        super.onDestroyView()
        views.clear()
        AppMethodBeat.o(49071)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_comment_operation_select
    }

    override fun initViews(contentView: View) {
        AppMethodBeat.i(49032)
        // Hidden rows use GONE, so they take no space and cannot be tapped.
        if (!showReply) contentView.findViewById<View>(R.id.tv_reply).visibility = View.GONE
        if (!showDelete) contentView.findViewById<View>(R.id.tv_delete).visibility = View.GONE
        if (!showComplaint) contentView.findViewById<View>(R.id.tv_complaint).visibility = View.GONE
        if (!showCopy) contentView.findViewById<View>(R.id.tv_copy).visibility = View.GONE

        // Listeners are attached to hidden rows as well, so visibility alone decides which actions
        // can be reached.
        contentView.findViewById<View>(R.id.tv_reply).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_delete).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_copy).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_complaint).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
        AppMethodBeat.o(49032)
    }

    interface OperationCallback {
        fun onReply(commentItem: CommentItem?)
        fun onDelete(commentItem: CommentItem?)
        fun onCopy(commentItem: CommentItem?)
        fun onComplaint(commentItem: CommentItem?)
    }
}
