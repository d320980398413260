/*
 * Shows a dialog of actions for one comment: reply, delete, copy, complaint and cancel.
 * showOperations must be called first to store the callback, the comment and which rows show, and
 * then it displays the dialog. bindContentView hides the disabled rows and sends all five rows to
 * onClick. Reply, delete and copy reach an adapter through the callback, cast to
 * OperationCallbackImpl, and its status. Complaint needs a logged-in account before it opens the
 * complaint screen. Every action is sent to CommentTracker with the comment id.
 */
package com.mi.globalTrendNews.comment

import android.content.Context
import android.text.ClipboardManager
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.mi.globalTrendNews.comment.data.CommentItem
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.trendnews.app.BaseDialogFragment
import app.account.AccountManager2
import com.trendnews.app.comment.CommentActionListener
import com.trendnews.app.comment.LoginCallback
import com.trendnews.app.comment.OperationCallbackImpl
import com.trendnews.app.comment.track.CommentTracker
import com.trendnews.app.view.adapter.RecyclerAdapter

class CommentOperationSelectFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Has no members. Every use casts it to OperationCallbackImpl, so any other implementation
     * throws ClassCastException when an action runs.
     */
    interface OperationCallback

    private var callback : OperationCallback? = null
    private var commentItem : CommentItem? = null
    /**
     * These defaults hide reply and show the other rows, but showOperations overwrites all four.
     */
    private var showReply : Boolean = false
    private var showDelete : Boolean = true
    private var showComplaint : Boolean = true
    private var showCopy : Boolean = true

    /**
     * Routes to the complaint screen with the comment parcelled under "comment_item", but only
     * when a callback was set. The dialog is dismissed either way.
     */
    fun openComplaintPage() {
        if (callback != null) {
            // Throws ClassCastException if callback is not an OperationCallbackImpl, before
            // navigation starts.
            callback as OperationCallbackImpl
            ARouter.getInstance().build("/app/comment/complaint")
                    .withParcelable("comment_item", commentItem)
                    .navigation()
        }

        dismissDialog()
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_comment_operation_select
    }

    /**
     * Hidden rows use GONE, so they take no space. Listeners are still set on all five views.
     */
    override fun bindContentView(view: View) {
        if (!showReply) {
            view.findViewById<View>(R.id.tv_reply).visibility = View.GONE
        }

        if (!showDelete) {
            view.findViewById<View>(R.id.tv_delete).visibility = View.GONE
        }

        if (!showComplaint) {
            view.findViewById<View>(R.id.tv_complaint).visibility = View.GONE
        }

        if (!showCopy) {
            view.findViewById<View>(R.id.tv_copy).visibility = View.GONE
        }

        view.findViewById<View>(R.id.tv_reply).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_delete).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_copy).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_complaint).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Falls back to an empty string, so CommentTracker never receives a null id.
        var commentId = commentItem?.commentId
        if (commentId == null) {
            commentId = ""
        }

        when (v.id) {
            R.id.tv_reply -> {
                if (callback != null) {
                    // The adapter comes from the callback's status. Reply runs only if it
                    // implements CommentActionListener, but the action is tracked and the dialog
                    // dismissed either way.
                    val adapter = (callback as OperationCallbackImpl).status
                    if (adapter is CommentActionListener) {
                        adapter.reply(commentItem)
                    }
                }
                CommentTracker.trackOperationAction("reply", commentId)
                dismissDialog()
            }

            R.id.tv_copy -> {
                if (callback != null) {
                    // A non-null status that is not a RecyclerAdapter throws here. If the
                    // clipboard service is missing or not this legacy ClipboardManager type,
                    // nothing is copied.
                    val adapter = (callback as OperationCallbackImpl).status as RecyclerAdapter<*>?
                    var clipboardManager = adapter?.context()?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    clipboardManager?.text = commentItem?.documents

                    val adapterHolder = (callback as OperationCallbackImpl).status as RecyclerAdapter<*>?
                    adapterHolder?.context()?.let {
                        Toast.makeText(it, R.string.comment_copy_success, Toast.LENGTH_SHORT).show()
                    }
                }

                CommentTracker.trackOperationAction("copy", commentId)
                dismissDialog()
            }

            R.id.tv_delete -> {
                if (callback != null) {
                    val adapter = (callback as OperationCallbackImpl).status
                    if (adapter is CommentActionListener) {
                        adapter.delete(commentItem)
                    }
                }
                CommentTracker.trackOperationAction("delete", commentId)
                dismissDialog()
            }

            R.id.tv_complaint -> {
                // A logged-in user goes straight to the complaint page. Otherwise login starts
                // from the host activity with "report_comment", and only loggedIn opens the page.
                // After failed or cancel the dialog stays open. With no activity, nothing happens.
                if (AccountManager2.getInstance().isLoggedIn()) {
                    openComplaintPage()
                } else {
                    activity?.let {
                        AccountManager2.getInstance().login(it, "report_comment", object : LoginCallback {
                            override fun loggedIn() {
                                openComplaintPage()
                            }

                            override fun failed() {
                            }

                            override fun cancel() {
                            }
                        })
                    }
                }

                // Tracked when the row is tapped, whatever the login turns out to be.
                CommentTracker.trackOperationAction("complaint", commentId)
            }

            R.id.tv_cancel -> {
                CommentTracker.trackOperationAction("cancel", commentId)
                dismissDialog()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Stores all state before showDialog, so bindContentView sees these flags. If the dialog is
     * shown without this, callback stays null and actions only track and dismiss.
     */
    fun showOperations(fragmentManager: FragmentManager,
                       callback: OperationCallback,
                       commentItem: CommentItem,
                       showReply : Boolean,
                       showDelete : Boolean,
                       showComplaint : Boolean,
                       showCopy : Boolean) {
        this.callback = callback
        this.commentItem = commentItem
        this.showReply = showReply
        this.showDelete = showDelete
        this.showComplaint = showComplaint
        this.showCopy = showCopy
        showDialog(fragmentManager)
    }
}
