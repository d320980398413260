/*
 * Shows a full-screen comment panel for one feed item, with a first-level comment list, a reply
 * view for a single thread, a text input with an emoji row, an @-mention picker and a GIF panel,
 * and posts new comments to the server. show() stores the item and the shared comment list before
 * the dialog is shown. initViews then wires the views and adds the first-level
 * CommentListFragment, and onOperate swaps in a second CommentListFragment that holds one thread.
 * onGlobalLayout infers whether the keyboard is up from the window's visible frame, and the flags
 * keyboardShown, gifPanelShown, isInputClosed and isSecondLevel decide what a tap outside or the
 * back key closes first. Sending runs from submitComment (which logs in first if needed) to
 * sendCommentRequest, whose CommentSubmitCallback inserts the new comment locally and resets the
 * input.
 */
package com.alnevia.comment

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.at.bean.AtLabelBean
import com.alnevia.at.view.AtCommentView
import com.alnevia.comment.data.CommentGifItem
import com.alnevia.comment.data.CommentItem
import com.alnevia.comment.data.SourceUser
import com.alnevia.comment.view.CommentHideImageView
import com.alnevia.comment.view.CommentPanelFrameLayout
import com.alnevia.data.beans.ZalsaViaItem
import app.account.AccountInfo
import app.account.AccountManager2
import account.login.LoginCallback
import android.widget.Toast
import app.comment.AvatarChangeObserver
import app.comment.CommentFocusListener
import app.comment.CommentGifFragment
import app.comment.CommentItemType
import app.comment.CommentListFragment
import app.comment.CommentTooLongCallback
import app.comment.DismissOnChangeObserver
import app.comment.EmojiSelectListener
import app.comment.ShowKeyboardTask
import app.comment.adapter.EmojiAdapter
import app.comment2.AuthManager
import app.comment2.CallbackErrorHandler
import app.comment2.CommentList
import androidx.fragment.app.FragmentManager
import app.comment2.CommentShowInfo
import app.comment2.CommentUrls
import app.comment2.IdResultHandler
import app.comment.track.CommentEventTracker as CommentReporter
import app.abtest.RemoteConfigHelper
import app.core.image.ImageLoader
import at.span.AtTextHelper
import app.report.BrivaTorReporter
import app.report.ReportEvent
import app.report.VideoReportParams
import app.report.SessionActionsRecorder
import app.report.refresh.RefreshCountManager
import app.status.PrefsHelper
import app.follow.anim.FollowThemeHelper
import app.dialog.BaseDialogFragment
import app.util.AvatarUtils
import app.util.CoroutineUtils
import app.util.StringUtils
import app.location.listener.LocationCache
import app.caption.edit.MaxLengthInputFilter as InputFilterX
import app.util3.AppUtils as RequestParamsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import common.core.event.EventBus as LiveBus
import app.network.request.RemoteRequest
import app.util4.DisplayUtils
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The dialog is its own listener for clicks, layout passes, text edits, the dialog's key events,
 * events from both CommentListFragments and GIF picks, so all of these act on the same fields of
 * this instance.
 */
class CommentDialog : BaseDialogFragment(), View.OnClickListener,
    ViewTreeObserver.OnGlobalLayoutListener, CommentListFragment.CommentListener, TextWatcher,
    DialogInterface.OnKeyListener, CommentGifFragment.OnGifSelectedListener {
    companion object {
        const val PLACEHOLDER_INDEX = 0
    }

    /**
     * These five fields are written only by show() and are read later by initViews and the dismiss
     * reports, so show() has to run before the view is created for the list to receive data; with
     * newsItem null, initViews binds nothing.
     */
    private var newsItem: ZalsaViaItem? = null
    private var sourceTag: String? = null
    private var initialComment: CommentItem? = null
    private var entrySource: String? = null
    private var autoFocus = false

    /**
     * replyTarget is the first-level comment (thread root) a reply goes to, and secondReplyTarget
     * is a reply inside that thread; sendCommentRequest prefers secondReplyTarget, and with both
     * null a new first-level comment is posted.
     */
    private var replyTarget: CommentItem? = null
    private var secondReplyTarget: CommentItem? = null
    /**
     * True while a login started by submitComment is pending; hideGifPanel and onGlobalLayout skip
     * updateHint during that time so the reply target and hint survive the login screen.
     */
    private var isSending = false
    private var isSubmitting = false
    /**
     * elapsedRealtime taken in onStart; onStop adds the span since then to totalShowTime, which is
     * saved across recreation and reported in onDestroy.
     */
    private var resumeTime = 0L
    private var totalShowTime = 0L
    /**
     * Subscription of the latest add-comment request, kept so onDismiss can dispose it.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Current fade animation of the mask view, cancelled before a new fade starts so two fades
     * never fight over alpha.
     */
    private var maskAnimator: ObjectAnimator? = null
    /**
     * Wall-clock milliseconds when the GIF panel was opened, or 0 when no stay time is pending;
     * hideGifPanel reports the difference once and then resets it to 0.
     */
    private var gifShowStartTime = 0L
    @JvmField
    var isInputClosed = false
    /**
     * Source sent as triggered_by with the imp_panel_gif report; openGifPanel sets it each time
     * the panel opens.
     */
    private var triggeredBy: String = ""

    /**
     * Assigned in onCreateDialog, so every keyboard helper depends on the dialog having been
     * created first.
     */
    lateinit var inputManager: InputMethodManager

    private lateinit var spaceView: View
    private lateinit var flSlide: CommentPanelFrameLayout
    private lateinit var llFirstComment: LinearLayout
    private lateinit var ivHide: CommentHideImageView
    private var firstFragment: CommentListFragment? = null
    private lateinit var llInput: LinearLayout
    private lateinit var ivSend: ImageView
    private lateinit var ivGifChange: ImageView
    lateinit var etText: EditText
    lateinit var ivAvatar: ImageView
    private lateinit var mask: View
    private lateinit var listEmoji: RecyclerView

    private lateinit var gifLayout: View
    private lateinit var gifFragment: CommentGifFragment

    private lateinit var mAtRootView: AtCommentView
    private lateinit var atImage: ImageView

    @JvmField
    var keyboardWatchActive = false;
    /**
     * Set after a text comment is sent, so that onViewStateRestored clears text the framework
     * restores into etText; reset in onDestroyView and after one clear.
     */
    private var clearTextOnRestore = false;

    /**
     * Set only by initViews and onGlobalLayout, so it lags behind showKeyboard and hideKeyboard
     * until the next layout pass measures the resized window.
     */
    private var keyboardShown = false
    @JvmField
    var gifPanelShown = false
    @JvmField
    var isSecondLevel = false
    private lateinit var rlSecondComment: RelativeLayout
    private lateinit var backImage: ImageView
    private var secondFragment: CommentListFragment? = null

    override fun getLayoutId(): Int = R.layout.layout_comment_dialog

    /**
     * Comment list shared with the first-level fragment and replaced by show() when a list is
     * passed; onOperate cuts a thread out of it, and onCommentListChanged inserts loaded replies
     * into it.
     */
    private var commentItems = CommentList()

    /**
     * Registers DismissOnChangeObserver for the deeplink_video_detail_item bus event with this
     * fragment as lifecycle owner, so the observation ends with the fragment.
     */
    override fun onCreate(bundle: Bundle?) {
        AppMethodBeat.i(49043)
        super.onCreate(bundle)
        AppMethodBeat.i(51228)
        LiveBus.get().with<Any>("deeplink_video_detail_item").observe(this, DismissOnChangeObserver(this))
        AppMethodBeat.o(51228)
        AppMethodBeat.o(49043)
    }

    /**
     * Makes the window full screen with a transparent status bar and ADJUST_RESIZE, so the
     * keyboard shrinks the visible frame; onGlobalLayout relies on that shrinking to detect the
     * keyboard.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppMethodBeat.i(49048)
        val dlg = super.onCreateDialog(savedInstanceState)
        dlg.window?.setGravity(Gravity.NO_GRAVITY)
        dlg.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setStatusBarTransparent(dlg.window)
        dlg.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Every layout pass of the decor view, including each keyboard show or hide, now calls
        // onGlobalLayout on this dialog.
        dlg.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
        // Routes key events to onKey, which takes the back key while the GIF panel or the reply
        // view is open.
        dlg.setOnKeyListener(this)
        inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        AppMethodBeat.o(49048)
        return dlg
    }

    /**
     * Reads and clears the exposed comment ids from the first list and removes that fragment, then
     * sends the imp_list_comment report for the item and cancels any add-comment request in
     * flight.
     */
    override fun onDismiss(dialog: DialogInterface) {
        AppMethodBeat.i(49116)
        // Leaving the reply view first removes the second fragment and clears both reply targets.
        if (isSecondLevel) {
            resetReplyState()
        }

        var exposedCommentIds = ""
        firstFragment?.let {
            exposedCommentIds = it.exposedCommentIds
            it.clearExposedComments()
            childFragmentManager.beginTransaction().remove(it).commit()
        }

        super.onDismiss(dialog)

        newsItem?.let { info ->
            val entrySource = entrySource
            // Sent as loading_time_ms; 0 when the first fragment has already been released.
            val resumeTimeMs = firstFragment?.resumeTimestamp ?: 0L
            // featured: first-level comments that are pinned or marked as featured
            val featuredCount = firstFragment?.commentList?.filter {
                it.type == CommentItemType.FIRST_LEVEL_COMMENT.value && (it.isTop || it.isFeatured)
            }?.size ?: 0
            // For example, one pinned first-level comment among ten gives featuredCount 1 and
            // is_featured "1"; replies never count, even when marked.
            val isFeatured = featuredCount > 0

            val params = HashMap<String, String>()
            params["content_id"] = info.docId ?: ""
            params["triggered_by"] = entrySource ?: ""
            params["is_featured"] = if (isFeatured) "1" else "0"
            params["article_publisher"] = info.source ?: ""
            params["content_language"] = info.lang ?: ""
            params["geoState"] = StringUtils.nullToEmpty(info.getGeoState())
            params["geoCity"] = StringUtils.nullToEmpty(info.getGeoCity())
            params["refresh_count"] = StringUtils.valueOf(RefreshCountManager.getDocRefreshCount(info.docId))
            // The pair holds the city first and the state second.
            val location = LocationCache.getCityAndState()
            params["city"] = location.first
            params["state"] = location.second
            val extras = HashMap<String, Any>()
            VideoReportParams.putFeedItemFields(extras, info)
            val builder = ReportEvent.Builder()
            builder.eventName = "imp_list_comment"
            builder.addParams(params)
            builder.addParam("loading_time_ms", resumeTimeMs)
            builder.addParam("commentid_list", exposedCommentIds)
            builder.addExtraParams(extras)
            builder.withCommonParams()
            builder.isRealtime = true
            builder.build().report()

            BrivaTorReporter.reportExpose(info, 1, exposedCommentIds)
        }

        // Resetting isSubmitting lets a later send go through after a request was cancelled here
        // before its callback ran.
        requestDisposable?.dispose()
        isSubmitting = false

        AppMethodBeat.o(49116)
    }

    /**
     * Posts CommentShowInfo with the docId and totalShowTime on comment_dialog_dismiss and reports
     * the same duration, then zeroes the total; because onStop runs before onDestroy, the last
     * visible span is already included.
     */
    override fun onDestroy() {
        AppMethodBeat.i(49120)
        super.onDestroy()
        newsItem?.apply {
            LiveBus.get().with<Any>("comment_dialog_dismiss")
                .postValue(CommentShowInfo(docId, totalShowTime))
            BrivaTorReporter.reportDuration(this, 1, totalShowTime)
        }
        totalShowTime = 0L
        AppMethodBeat.o(49120)
    }

    /**
     * Undoes what initViews attached: cancels the mask fade, removes the GIF fragment, detaches
     * the text, click and focus listeners from etText, and drops the Cleanup callbacks of both
     * list fragments.
     */
    override fun onDestroyView() {

        AppMethodBeat.i(49128)
        super.onDestroyView()

        cancelMaskAnimation()
        clearTextOnRestore = false;

        childFragmentManager.beginTransaction().remove(gifFragment).commit()
        // etText is checked because it is lateinit and is only set in initViews.
        if (::etText.isInitialized) {
            etText.removeTextChangedListener(this)
            etText.setOnClickListener(null)
            etText.onFocusChangeListener = null
        }
        // The Cleanup objects are anonymous objects that capture this dialog, so clearing them
        // stops the fragments from keeping a reference to it.
        firstFragment?.cleanup = null;
        secondFragment?.cleanup = null;

        // Glide.with throws for a destroyed Activity, so the avatar request is cleared only when
        // the view's context is an Activity that is still alive; any other context skips the
        // clear.
        val avatarActivity = ivAvatar.context as? Activity
        if (avatarActivity != null && !avatarActivity.isDestroyed) {
            Glide.with(ivAvatar.context).clear(ivAvatar)
        }

        AppMethodBeat.o(49128)
    }

    /**
     * Sets dimAmount to 0 to remove the window's default dim; the mask view supplies the darkening
     * when the input opens.
     */
    override fun onStart() {
        AppMethodBeat.i(49087)
        super.onStart()
        dialog?.window?.apply {
            attributes = attributes.apply {
                dimAmount = 0f
            }
        }
        // Starts the visible-time span that onStop closes.
        resumeTime = SystemClock.elapsedRealtime()
        AppMethodBeat.o(49087)
    }

    /**
     * The resumeTime > 0 check skips the sum when onStart never ran; for example, onStart at 10
     * 000 ms and onStop at 13 500 ms reports a stay of 3 500 ms and adds it to totalShowTime.
     */
    override fun onStop() {
        AppMethodBeat.i(49093)
        super.onStop()

        if (resumeTime > 0) {
            val stayTime = SystemClock.elapsedRealtime() - resumeTime
            newsItem?.let { CommentReporter.reportStayComment(it, stayTime, "first") }
            totalShowTime += stayTime
        }
        AppMethodBeat.o(49093)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        AppMethodBeat.i(49078)
        super.onSaveInstanceState(outState)
        // Keeps the visible time across recreation; onViewStateRestored reads it back.
        outState.putLong("show_total_time", totalShowTime)
        AppMethodBeat.o(49078)
    }

    /**
     * Text the framework restores into etText is dropped if a comment was already sent from it.
     */
    override fun onViewStateRestored(bundle: Bundle?) {
        AppMethodBeat.i(49084)
        super.onViewStateRestored(bundle)
        if (clearTextOnRestore) {
            etText.text.clear();
            clearTextOnRestore = false;
        }

        // With a null bundle the current total is kept; with a bundle that lacks the key, getLong
        // returns 0.
        totalShowTime = bundle?.getLong("show_total_time") ?: totalShowTime
        AppMethodBeat.o(49084)
    }

    /**
     * Dispatches by view id, and every click, whatever its id, is passed to the auto-track helper
     * at the end.
     */
    override fun onClick(view: View?) {
        AppMethodBeat.i(49104)
        when (view?.id) {
            // A tap on the hide icon, the root or the mask closes one layer per tap; while the
            // input is open the order is mention picker, keyboard, GIF panel, then the dialog
            // itself.
            R.id.iv_hide, R.id.fl_root, R.id.mask -> {
                if (!isInputClosed) {
                    when {
                        mAtRootView.visibility == View.VISIBLE -> {
                            mAtRootView.hide(true)
                        }

                        keyboardShown -> {
                            hideKeyboard()
                        }

                        gifPanelShown -> {
                            hideGifPanel(showKeyboard = true, dismissOnEmpty = true)
                        }

                        else -> {
                            dismissSafely()
                        }
                    }
                } else {
                    // With the input closed, the GIF panel is checked before the IME, because a
                    // GIF panel can stay open after the keyboard is gone.
                    when {
                        mAtRootView.visibility == View.VISIBLE -> {
                            mAtRootView.hide(true)
                        }

                        gifPanelShown -> {
                            hideGifPanel(showKeyboard = true, dismissOnEmpty = true)
                        }

                        // isActive(etText) means etText is still the IME's target even though the
                        // keyboard is measured as closed; closeInputPanel then hides the keyboard
                        // and fades the mask.
                        inputManager.isActive(etText) -> {
                            closeInputPanel()
                        }

                        else -> {
                            dismissSafely()
                        }
                    }
                }

                // Only the hide icon sends the close report; taps on the root or the mask do not.
                if (view?.id == R.id.iv_hide) {
                    CommentReporter.reportPushCommentHide(
                        "close",
                        newsItem?.source,
                        "",
                        entrySource,
                        AtTextHelper.getFollowReportPath(newsItem)
                    )

                    newsItem?.apply {
                        BrivaTorReporter.reportClick(this, 1, null, "others")
                    }
                }
            }

            // stripAtLabels splits the text into the string to send (first) and the mention labels
            // with their positions (second); whitespace-only text shows a toast and sends nothing.
            R.id.iv_send -> {
                val text = etText.text?.toString()
                val strippedText = AtTextHelper.stripAtLabels(text, mAtRootView.getAtList())
                val sendText = strippedText.first
                val sendList = strippedText.second

                if (sendText.trim().isEmpty()) {
                    if (activity != null) {
                        CoroutineUtils.showToast(R.string.comment_input_is_empty)
                    }
                } else {
                    submitComment(sendText, null, sendList)
                }
            }

            // With the input closed, the button simply swaps between keyboard and GIF panel. With
            // the input open, gifPanelShown is set before hiding the keyboard, so the
            // keyboard-closed branch of onGlobalLayout opens the panel once the keyboard has gone;
            // if the keyboard is not shown, the panel opens at once.
            R.id.iv_gif_change -> {
                if (isInputClosed) {
                    if (gifPanelShown) {
                        showKeyboard(etText)
                        hideGifPanel(showKeyboard = true)
                    } else {
                        openGifPanel()
                        hideKeyboard()
                    }
                } else if (gifPanelShown) {
                    // Showing the keyboard is enough here, because the keyboard-opened branch of
                    // onGlobalLayout calls hideGifPanel.
                    showKeyboard(etText)
                } else {
                    gifPanelShown = true
                    if (keyboardShown) {
                        hideKeyboard()
                    } else {
                        openGifPanel()
                    }
                }
            }

            // A tap on the input field only reports click_input at the current level; focus and
            // keyboard come from the EditText itself.
            R.id.et_text -> {
                val params = HashMap<String, String>()
                params["comment_level"] = if (isSecondLevel) "secondary" else "first"
                val builder = ReportEvent.Builder()
                builder.eventName = "click_input"
                builder.addParams(params)
                builder.build().report()
            }

            // Back arrow of the reply view: returns to the first-level list and reports the action
            // at level 2.
            R.id.iv_back -> {
                resetReplyState();
                CommentReporter.reportCommentOperate("back");

                newsItem?.apply {
                    BrivaTorReporter.reportClick(this, 2, null, "others")
                }
            }

            // The 100 matches the limit given to the input filter and to AtCommentView, so at the
            // limit no @ is inserted; otherwise @ goes in at the cursor and the cursor moves just
            // after it, which lets AtCommentView see the new @ through onTextChanged.
            R.id.iv_at -> {
                if (etText.text.length >= 100) {
                    CoroutineUtils.showToast(R.string.comment_input_too_more)
                } else {
                    val start = etText.selectionStart;
                    etText.setText(etText.text.insert(start, "@"));
                    etText.setSelection(start + 1);
                    showKeyboard(etText);
                }

                // The recommend report goes through a different reporter depending on whether the
                // reply view is open.
                if (isSecondLevel) {
                    CommentReporter.reportCommentOperate("recommend")
                } else {
                    CommentReporter.reportPushCommentHide(
                        "recommend",
                        newsItem?.source,
                        "",
                        entrySource,
                        AtTextHelper.getFollowReportPath(newsItem)
                    )
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(49104)
    }

    /**
     * Closes both the keyboard and the mask in one step; used when the input must close fully, as
     * after a send or a blacklist error.
     */
    private fun closeInputPanel() {
        AppMethodBeat.i(49196)
        hideKeyboard();
        hideMask();
        AppMethodBeat.o(49196)
    }

    /**
     * Returns early with no activity; it hides the keyboard only when the IME is active and the
     * dialog window has a focused view, and then clears etText focus.
     */
    private fun hideKeyboard() {
        AppMethodBeat.i(49236)
        if (activity == null) {
            AppMethodBeat.o(49236)
            return
        }

        //隐藏键盘
        if (inputManager.isActive && dialog != null) {
            val window = dialog?.window
            if (window != null && window.currentFocus != null) {
                inputManager.hideSoftInputFromWindow(
                    window.currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                );
                etText.clearFocus();
            }
        }

        AppMethodBeat.o(49236)
    }

    /**
     * Makes the view focusable, requests focus and asks the IME to show the keyboard implicitly;
     * nothing happens when the activity is gone or finishing, and keyboardShown changes only when
     * onGlobalLayout measures the resized window.
     */
    fun showKeyboard(view: EditText) {
        AppMethodBeat.i(49233)
        //弹出键盘
        activity?.apply {
            if (!isFinishing) {
                view.isFocusable = true
                view.isFocusableInTouchMode = true
                view.requestFocus()
                inputManager.showSoftInput(
                    view,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }
        AppMethodBeat.o(49233)
    }

    /**
     * The GIF button shows the GIF icon in its rest state, picked by theme; openGifPanel replaces
     * it with the keyboard icon while the panel is open.
     */
    private fun updateGifIcon() {
        AppMethodBeat.i(49072)
        if (FollowThemeHelper.isDarkTheme()) {
            ivGifChange.setImageResource(R.drawable.comment_gif_icon_2)
        } else {
            ivGifChange.setImageResource(R.drawable.comment_gif_icon)
        }
        AppMethodBeat.o(49072)
    }

    /**
     * Sends at once when logged in. Otherwise it starts a login tagged gif_comment or add_comment
     * and sends from the success callback; isSending stays true until the login ends either way,
     * and with no activity attached nothing happens.
     */
    private fun submitComment(
        content: String?,
        gif: CommentGifItem?,
        atList: List<AtLabelBean>?
    ) {
        AppMethodBeat.i(51205)
        val userSession = AccountManager2.getInstance()
        if (userSession.isLoggedIn()) {
            sendCommentRequest(content, gif, atList);
        } else {
            activity?.let { activity ->
                isSending = true
                userSession.login(
                    activity,
                    if (gif != null) "gif_comment" else "add_comment",
                    getString(R.string.login_desc_comment),
                    object : LoginCallback {
                        override fun onSuccess(loginWay: Int, accountInfo: AccountInfo) {
                            AppMethodBeat.i(48749)
                            sendCommentRequest(content, gif, atList)
                            isSending = false
                            AppMethodBeat.o(48749)
                        }

                        override fun onError(errorCode: Int) {
                            AppMethodBeat.i(48753)
                            isSending = false
                            AppMethodBeat.o(48753)
                        }
                    })
            }
        }
        AppMethodBeat.o(51205)
    }

    private fun sendCommentRequest(
        content: String?,
        gif: CommentGifItem?,
        atList: List<AtLabelBean>?
    ) {
        AppMethodBeat.i(51214)
        // Only one add-comment request may be in flight. The flag is cleared in
        // CommentSubmitCallback, on success or error, and in onDismiss, which cancels the request.
        // Every return path here still calls AppMethodBeat.o with the matching number.
        if (isSubmitting) {
            AppMethodBeat.o(51214)
            return
        }
        isSubmitting = true

        // secondReplyTarget wins; for example, tapping reply R inside thread F leaves replyTarget
        // F and secondReplyTarget R, so the request targets R.
        val targetComment = if (secondReplyTarget != null) {
            secondReplyTarget
        } else {
            replyTarget
        }

        val info = newsItem
        val docId = info?.docId
        val userId = info?.userId
        // With no target, docId falls back to the item's docId and commentId is null, which
        // JSONObject.put treats as removing the key, so the body carries no commentId.
        val replayToCommentId = targetComment?.docId ?: docId
        val replayToThreadId = targetComment?.commentId
        val callback = CommentSubmitCallback(
            targetComment,
            gif,
            content,
            atList,
            docId,
            userId,
            this,
        )

        val params = RequestParamsHelper.getBasicParams()
        val body = JSONObject()
        try {
            body.put("docId", replayToCommentId)
            body.put("commentId", replayToThreadId)
            // A GIF comment writes only the GIF fields via CommentGifItem.CREATOR; a text comment
            // sends the text as documents plus each mention's start index, end index and userId.
            if (gif != null) {
                CommentGifItem.CREATOR.writeToJson(gif, body)
            } else {
                body.put("documents", content)
                if (atList != null) {
                    val array = JSONArray()
                    for (bean in atList) {
                        val atJson = JSONObject()
                        atJson.put("startIndex", bean.startIndex)
                        atJson.put("endIndex", bean.endIndex)
                        atJson.put("userId", bean.userId)
                        array.put(atJson)
                    }
                    body.put("atList", array)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val request = RemoteRequest(2)
        request.setParams(params)
        request.url = CommentUrls.ADD_URL
        request.setJsonParams(body)
        // The request runs on the io scheduler and delivers on the main thread, so the callback
        // can touch views; success goes through IdResultHandler and errors through
        // CallbackErrorHandler, both wrapping the same CommentSubmitCallback.
        val disposable = request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                IdResultHandler(callback),
                CallbackErrorHandler(callback),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        requestDisposable = disposable
        AppMethodBeat.o(51214)
    }

    /**
     * Shows the GIF fragment, its layout and the emoji row, swaps the button to the keyboard icon,
     * starts the stay timer and fades the mask in; it does not hide the keyboard, so callers do
     * that themselves.
     */
    fun openGifPanel(reportSource: String = "input_gif") {
        AppMethodBeat.i(49209)
        triggeredBy = reportSource;
        gifPanelShown = true
        ivGifChange.setImageResource(R.drawable.comment_keyboard_icon)
        childFragmentManager.beginTransaction().show(gifFragment).commit()
        gifLayout.visibility = View.VISIBLE
        listEmoji.visibility = View.VISIBLE
        gifShowStartTime = System.currentTimeMillis()
        showMask()
        AppMethodBeat.o(49209)
    }

    /**
     * showKeyboard only decides whether the mask fades out, and the keyboard itself is not shown
     * here; onGlobalLayout passes false when the keyboard replaces the panel, so the mask stays.
     */
    fun hideGifPanel(showKeyboard: Boolean = false, dismissOnEmpty: Boolean = false) {
        AppMethodBeat.i(49219)
        gifPanelShown = false
        updateGifIcon()
        gifLayout.visibility = View.GONE
        childFragmentManager.beginTransaction().hide(gifFragment).commit()
        listEmoji.visibility = View.VISIBLE

        // Reported once per open; for example, opened at 1 000 ms and hidden at 4 200 ms gives
        // stay_time "3200", and later calls skip the report until the panel opens again.
        if (gifShowStartTime > 0L) {
            val stayDuration = System.currentTimeMillis() - gifShowStartTime
            val params = HashMap<String, String>()
            params["stay_time"] = stayDuration.toString()
            params["triggered_by"] = triggeredBy
            params["comment_level"] = if (isSecondLevel) "secondary" else "first"
            val builder = ReportEvent.Builder()
            builder.eventName = "imp_panel_gif"
            builder.addParams(params)
            builder.build().report()
            gifShowStartTime = 0L
        }

        if (showKeyboard) {
            hideMask()
        }

        // Reply state resets only when the caller asks for it, no login is pending and the input
        // is empty, so a draft keeps its reply target.
        if (dismissOnEmpty && !isSending && etText.text.isNullOrEmpty()) {
            updateHint()
        }
        AppMethodBeat.o(49219)
    }

    /**
     * Opens the reply view for the thread of the given comment. An operate item is first mapped
     * back to its first-level comment; for example, in [F1, r1, r2, OP, F2] the OP at index 3
     * walks back to F1 at 0, and the thread becomes F1, r1, r2, OP.
     */
    override fun onOperate(comment: CommentItem, source: String) {
        var comment: CommentItem? = comment
        AppMethodBeat.i(49245)
        if (comment != null && comment.type == CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.value) {
            // walk back to the first-level comment this operate item belongs to
            var index = commentItems.indexOf(comment)
            if (index != -1) {
                while (true) {
                    // If no first-level comment lies before the item, the walk ends at the first
                    // item of the list.
                    if (index <= -1) {
                        index = 0
                        break
                    }
                    if (commentItems[index].type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
                        break
                    }
                    index--
                }
                comment = commentItems[index]
            } else {
                // An operate item missing from commentItems leaves comment null, so no list is
                // built and the reply view stays closed.
                comment = null
            }
        }

        // the first-level comment followed by its replies, up to the next first-level comment
        var list: CommentList? = null
        if (comment != null) {
            val index = commentItems.indexOf(comment)
            if (index != -1) {
                val replies = CommentList()
                replies.add(comment)
                // Copying stops at the next first-level comment, or just after the first operate
                // item, so exactly one thread is taken.
                for (i in index + 1 until commentItems.size) {
                    val child = commentItems[i]
                    if (child.type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
                        break
                    }
                    if (child.type == CommentItemType.SECOND_LEVEL_COMMENT_OPERATE.value) {
                        replies.add(child)
                        break
                    }
                    replies.add(child)
                }
                list = replies
            }
        }

        if (list != null) {
            isSecondLevel = true
            val currentdata = list
            // The fragment is reused between threads; its Cleanup sets the field to null when the
            // fragment releases itself, so the next call creates a new one.
            if (secondFragment == null) {
                secondFragment = CommentListFragment.newInstance(2, entrySource)
            }

            // Added to the container only once, since adding a fragment that is already added is
            // not allowed by the FragmentManager.
            if (secondFragment?.isAdded != true) {
                secondFragment?.let {
                    it.cleanup = object : CommentListFragment.Cleanup {
                        override fun release() {
                            AppMethodBeat.i(49091)
                            secondFragment = null
                            AppMethodBeat.o(49091)
                        }
                    }

                    childFragmentManager.beginTransaction()
                        .add(R.id.fl_fragment_second_comment, it)
                        .commit()
                }
            }

            // The thread is bound only when the dialog has an item; the fragment's events come
            // back to this dialog through listener.
            newsItem?.let {
                secondFragment?.apply {
                    bindData(it, null, currentdata, null, false)
                    openSource = source;
                    listener = this@CommentDialog
                }
            }
            // The keyboard opens only when the source is "click" or "comment"; other sources show
            // the thread without input focus.
            if ("click" == source || "comment" == source) {
                showKeyboard(etText)
            }
            // The thread root becomes the reply target, and the hint shows its author.
            replyTarget = comment
            etText.hint = getString(R.string.comment_operate_reply) + ":@" + comment?.userName
            llFirstComment.visibility = View.GONE
            rlSecondComment.visibility = View.VISIBLE
            flSlide.setChildRecyclerView(null);
        }
        AppMethodBeat.o(49245)
    }

    /**
     * Returns from the reply view to the first-level list: removes the second fragment, clears
     * both reply targets and restores the default hint. It is called from the back arrow, the back
     * key, onDismiss and onCommentSelected.
     */
    private fun resetReplyState() {
        AppMethodBeat.i(51182)
        isSecondLevel = false
        secondFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        secondReplyTarget = null
        replyTarget = null
        etText.hint = context?.getString(R.string.comment_input_guide)
        llFirstComment.visibility = View.VISIBLE
        rlSecondComment.visibility = View.GONE
        flSlide.setChildRecyclerView(null);
        AppMethodBeat.o(51182)
    }

    /**
     * Leaves the reply view when the comment is first-level, then removes the comment from the
     * first fragment's list and refreshes that list.
     */
    override fun onCommentSelected(comment: CommentItem) {
        AppMethodBeat.i(51193)
        if (comment != null && CommentItemType.FIRST_LEVEL_COMMENT.value == comment.type) {
            resetReplyState()
        }

        firstFragment?.apply {
            commentList?.removeComment(comment, comment?.type, true);
            refreshCommentList();
        }
        AppMethodBeat.o(51193)
    }

    /**
     * Inserts the replies loaded for an operate item into the shared list, so a later onOperate
     * copies the complete thread.
     */
    override fun onCommentListChanged(operateCommentItem: CommentItem, commentList: List<CommentItem>) {
        AppMethodBeat.i(49252)
        commentItems.insertReplies(operateCommentItem, commentList as MutableList<CommentItem>)
        AppMethodBeat.o(49252)
    }

    /**
     * A first-level comment becomes replyTarget, and any other comment becomes secondReplyTarget
     * while replyTarget stays the thread root; both paths then put the author in the hint and open
     * the keyboard.
     */
    override fun onCommentTap(comment: CommentItem) {
        AppMethodBeat.i(51188)
        if (comment != null && CommentItemType.FIRST_LEVEL_COMMENT.value == comment.type) {
            replyTarget = comment
        } else {
            secondReplyTarget = comment;
        }
        etText.hint = getString(R.string.comment_operate_reply) + ":@" + comment?.userName
        showKeyboard(etText)
        AppMethodBeat.o(51188)
    }

    /**
     * Looks up and wires every view, sizes the panel from remote config, adds and binds the
     * first-level fragment and the GIF fragment, and then acts on entrySource; all lateinit views
     * are set here, so they must not be used before this runs.
     */
    override fun initViews(contentView: View) {
        AppMethodBeat.i(49067)
        keyboardShown = false
        gifPanelShown = false

        // The input counts as closed until onGlobalLayout first sees the keyboard.
        isInputClosed = true;

        contentView.findViewById<FrameLayout>(R.id.fl_root).setOnClickListener(this)
        llFirstComment = contentView.findViewById(R.id.ll_first_comment)
        ivHide = contentView.findViewById<CommentHideImageView>(R.id.iv_hide).also {
            it.setOnClickListener(this)
        }
        rlSecondComment = contentView.findViewById(R.id.rl_second_comment)
        backImage = contentView.findViewById<ImageView>(R.id.iv_back).also {
            it.setOnClickListener(this);
        }
        // Drag-to-dismiss of the panel: a slide start reports a dropdown at the current level, and
        // the end of a slide dismisses the dialog.
        flSlide = contentView.findViewById<CommentPanelFrameLayout>(R.id.fl_slide).apply {
            setOnCommentPanelSlideListener(object : CommentPanelFrameLayout.OnCommentPanelSlideListener {
                override fun onSlideStart() {
                    AppMethodBeat.i(48756)
                    if (isSecondLevel) {
                        CommentReporter.reportCommentOperate("dropdown")
                        newsItem?.apply {
                            BrivaTorReporter.reportClick(this, 2, null, "others")
                        }
                    } else {
                        CommentReporter.reportPushCommentHide(
                            "dropdown",
                            newsItem?.source,
                            "",
                            entrySource,
                            AtTextHelper.getFollowReportPath(newsItem)
                        )

                        newsItem?.apply {
                            BrivaTorReporter.reportClick(this, 1, null, "others")
                        }
                    }
                    AppMethodBeat.o(48756)
                }

                override fun onSlide(unConsumed: Int, ratio: Float) {
                    AppMethodBeat.i(48743)
                    // The input bar moves with the panel; the hide icon's angle is 1 - ratio, held
                    // at 0 or above, so a ratio of 0.3 gives 0.7 and a ratio of 1.2 gives 0.
                    llInput.offsetTopAndBottom(unConsumed);
                    val restRatio = 1 - ratio
                    ivHide.setCurrentAnglePercent(if (restRatio >= 0) restRatio else 0f)
                    AppMethodBeat.o(48743)
                }

                override fun onDismiss() {
                    AppMethodBeat.i(48746)
                    dismissSafely()
                    AppMethodBeat.o(48746)
                }

                override fun onSlideCancel() {
                }
            })
        }

        spaceView = contentView.findViewById(R.id.v_space);

        // The panel gets bottomRatio of 100 layout weight and the space above it gets the rest;
        // values outside 20..80 fall back to 65, so a config of 70 gives space 30 and panel 70.
        AppMethodBeat.i(49075)
        val config = RemoteConfigHelper.cache.getConfig(
            "comment_style",
            RemoteConfigHelper.WindowRatioConfig::class.java
        )
        var bottomRatio = config.getRatio();
        if (bottomRatio < 20 || bottomRatio > 80) {
            bottomRatio = 65;
        }

        var spaceParams = spaceView.layoutParams as LinearLayout.LayoutParams
        spaceParams.weight = 100f - bottomRatio;

        var slideParams = flSlide.layoutParams as LinearLayout.LayoutParams
        slideParams.weight = bottomRatio.toFloat();
        spaceView.layoutParams = spaceParams;
        flSlide.layoutParams = slideParams;
        AppMethodBeat.o(49075)

        if (firstFragment == null) {
            firstFragment = CommentListFragment.newInstance(1, entrySource)
        }

        firstFragment?.let {
            it.cleanup = object : CommentListFragment.Cleanup {
                override fun release() {
                    AppMethodBeat.i(48763)
                    firstFragment = null
                    AppMethodBeat.o(48763)
                }
            }

            // Committed allowing state loss so the add does not throw if the state has already
            // been saved.
            childFragmentManager.beginTransaction()
                .add(R.id.fl_fragment, it)
                .commitAllowingStateLoss()
        }

        // The first list shares commentItems with this dialog and receives the highlight id, the
        // initial comment and the focus flag from show().
        newsItem?.let {
            firstFragment?.apply {
                bindData(it, sourceTag, commentItems, initialComment, autoFocus)
                listener = this@CommentDialog
            }
        }

        llInput = contentView.findViewById(R.id.ll_input)
        ivSend = contentView.findViewById<ImageView>(R.id.iv_send).also {
            it.setOnClickListener(this)
        }

        ivGifChange = contentView.findViewById<ImageView>(R.id.iv_gif_change).also {
            it.setOnClickListener(this)
        }

        // Setting filters replaces any filters from the layout with the single 100-character
        // filter, which calls CommentTooLongCallback when input exceeds it.
        etText = contentView.findViewById<EditText>(R.id.et_text).apply {
            filters = arrayOf<InputFilter>(InputFilterX(
                100,
                CommentTooLongCallback(this@CommentDialog)
            ));
            addTextChangedListener(this@CommentDialog)
            setOnClickListener(this@CommentDialog)
            onFocusChangeListener = CommentFocusListener(this@CommentDialog)
        }

        ivAvatar = contentView.findViewById(R.id.iv_avatar)
        val userSession = AccountManager2.getInstance()
        // A logged-in user gets their avatar and a level badge; otherwise a placeholder image is
        // shown.
        if (userSession.isLoggedIn()) {
            ImageLoader.loadAvatar(
                ivAvatar,
                userSession.accountInfo?.getIconUrl()
            )
            val userInfo = userSession.accountInfo
            val userLevel = userInfo?.level ?: 0
            val badge = userInfo?.topicWidgetUrl ?: ""
            AvatarUtils.showBadge(contentView.findViewById(R.id.iv_rank_img), badge, userLevel)
        } else {
            ivAvatar.setImageResource(R.drawable.slide_video_avatar)
        }

        // The mask starts invisible and not clickable; showMask and hideMask use isClickable as
        // the "mask shown" state.
        mask = contentView.findViewById(R.id.mask)
        mask.setOnClickListener(this)
        mask.isClickable = false
        mask.alpha = 0f

        listEmoji = contentView.findViewById(R.id.recyclerView)
        listEmoji.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        val emojiAdapter = EmojiAdapter(context)
        emojiAdapter.bindToRecyclerView(listEmoji)
        // Remote config picks the longer or the shorter emoji list, and the same list goes to both
        // the adapter and the click listener, so positions match.
        val emojiStringList = if (RemoteConfigHelper.getEmojiConfig().isEnabled()) {
            listOf(
                "\ud83c\udf89", "\ud83c\udf8a", "\ud83d\udd6f", "\ud83e\ude94", "\ud83c\udf86",
                "\ud83c\udf6b", "\ud83c\udf70", "\ud83d\udd25", "\u2764", "\ud83c\udf39", "\ud83d\udc4d",
                "\ud83d\udc4c", "\ud83d\udc4f", "\ud83d\ude02", "\ud83d\ude1d", "\ud83d\ude0d", "\ud83d\ude2f"
            )
        } else {
            listOf(
                "\ud83d\udd25", "\u2764", "\ud83c\udf39", "\ud83d\udc4d", "\ud83d\udc4c",
                "\ud83d\udc4f", "\ud83d\ude02", "\ud83d\ude1d", "\ud83d\ude0d", "\ud83d\ude2f"
            )
        }
        emojiAdapter.onItemClickListener = EmojiSelectListener(emojiStringList, this)
        emojiAdapter.setData(emojiStringList)

        // The mention view works on etText with the same 100-character limit.
        mAtRootView = contentView.findViewById<AtCommentView>(R.id.at_root_view).also {
            it.bind(this, this@CommentDialog, etText, 100)
        }
        atImage = contentView.findViewById<ImageView>(R.id.iv_at).also {
            it.setOnClickListener(this)
        }

        // The panel height comes from the last measured keyboard height (stored by
        // onGlobalLayout), with 270 dp as the default, so the GIF panel covers the keyboard's
        // area.
        gifLayout = contentView.findViewById(R.id.gifLayout);
        val gifLayoutHeight =
            PrefsHelper.getInt("pref_gif_layout_height", DisplayUtils.dpToPx(270f));
        val gifParams = gifLayout.layoutParams as ViewGroup.MarginLayoutParams
        gifParams.height = gifLayoutHeight;
        gifLayout.layoutParams = gifParams;

        gifFragment = CommentGifFragment();
        gifFragment.listener = this;
        childFragmentManager.beginTransaction().add(R.id.gifLayout, gifFragment).commit()

        // For comment_guide the keyboard is requested after a 200 ms delay instead of at once.
        if (entrySource == "comment_guide") {
            etText.postDelayed(ShowKeyboardTask(this, etText), 200L)
        }

        // For quick_gif the GIF panel is open from the start, with quick_gif as its triggered_by.
        if (entrySource == "quick_gif") {
            openGifPanel("quick_gif");
        }

        updateGifIcon();

        // AvatarChangeObserver watches the account_change event for as long as this fragment
        // lives.
        LiveBus.get().observable<Any?>("account_change")
            .observe(this, AvatarChangeObserver(this))
        AppMethodBeat.o(49067)
    }

    /**
     * A picked GIF is sent at once as a comment with no text and no mentions.
     */
    override fun onGifSelected(gif: CommentGifItem) {
        AppMethodBeat.i(51198)
        gif?.let { submitComment(null, it, null); };
        AppMethodBeat.o(51198)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * before == 0 with count > 0 means characters were inserted without replacing any, for example
     * typing one letter, so every such edit reports enter_comment while deletions and replacements
     * do not; each edit is then passed on to the mention view.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        AppMethodBeat.i(49149)
        if (before == 0 && count > 0) {
            val params = HashMap<String, String>()
            params["comment_level"] = if (isSecondLevel) "secondary" else "first"
            val builder = ReportEvent.Builder()
            builder.eventName = "enter_comment"
            builder.addParams(params)
            builder.build().report()
        }

        mAtRootView.onTextChanged(s, start, before, count)
        AppMethodBeat.o(49149)
    }

    /**
     * The send icon is shown as selected only when the trimmed text is non-empty.
     */
    override fun afterTextChanged(editable: Editable?) {
        AppMethodBeat.i(49139)
        val count = editable?.toString()?.trim()?.length ?: 0
        ivSend.isSelected = count > 0
        AppMethodBeat.o(49139)
    }

    /**
     * Reads the keyboard height as root height minus navigation bar minus the bottom of the
     * visible frame, using 200 dp as the threshold; for example, a root of 2400 px, no navigation
     * bar and a frame bottom of 1500 px gives 900 px, above 600 px at density 3, so the keyboard
     * counts as open.
     */
    override fun onGlobalLayout() {
        AppMethodBeat.i(49156)
        if (dialog == null) {
            AppMethodBeat.o(49156)
            return
        }

        val decorView = dialog?.window
        if (decorView == null) {
            AppMethodBeat.o(49156)
            return
        }

        // height covered by the soft keyboard
        val rect = Rect()
        decorView.decorView.getWindowVisibleDisplayFrame(rect)
        val rootViewVisibleHeight = decorView.decorView.rootView.height -
                navigationBarHeight(activity) -
                rect.bottom

        if (!keyboardShown && rootViewVisibleHeight > DisplayUtils.dpToPx(200f)) {
            keyboardShown = true
            isInputClosed = false;

            // The bottom margin lifts the input bar to sit just above the keyboard.
            llInput.layoutParams = (llInput.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(leftMargin, topMargin, rightMargin, rootViewVisibleHeight)
            }

            // The GIF panel is resized to the keyboard height and the height is stored for the
            // next dialog.
            gifLayout.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                if (params.height != rootViewVisibleHeight) {
                    params.height = rootViewVisibleHeight
                    layoutParams = params
                    PrefsHelper.putInt("pref_gif_layout_height", params.height)
                }
            }

            // Called with defaults, so the mask stays visible and the reply state is kept.
            hideGifPanel()

            // Scrolls the visible list to the current reply target so the comment being answered
            // stays in view above the keyboard.
            if (isSecondLevel) {
                secondFragment?.let {
                    it.scrollToPosition(it.adapter.data.indexOf(replyTarget))
                }
            } else {
                firstFragment?.let {
                    it.scrollToPosition(it.adapter.data.indexOf(replyTarget))
                }
            }
            showMask()
        } else if (keyboardShown && rootViewVisibleHeight < DisplayUtils.dpToPx(200f)) {
            keyboardShown = false
            llInput.layoutParams = (llInput.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(leftMargin, topMargin, rightMargin, 0)
            }
            // The hint and reply targets reset only when no login is pending and the keyboard is
            // not giving way to the GIF panel.
            if (!isSending && !gifPanelShown) {
                updateHint()
            }
            // A GIF panel requested in onClick while the keyboard was up opens here, after the
            // keyboard has gone; otherwise the mask fades.
            if (gifPanelShown) {
                openGifPanel()
            } else {
                hideMask()
            }

            etText.clearFocus()
        } else {
            // Neither threshold was crossed; with keyboard watching on, a height of exactly 0
            // while etText is still active marks the input closed.
            if (keyboardWatchActive && inputManager.isActive(etText)) {
                if (rootViewVisibleHeight == 0) {
                    isInputClosed = true;
                }
            }
        }
        AppMethodBeat.o(49156)
    }

    /**
     * The back key is consumed while the GIF panel or the reply view is open, and each step acts
     * only on ACTION_UP; consuming ACTION_DOWN too keeps the dialog from cancelling. Returning
     * false leaves the default handling.
     */
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        AppMethodBeat.i(49109)
        when {
            gifPanelShown && keyCode == KeyEvent.KEYCODE_BACK -> {
                if (event?.action == KeyEvent.ACTION_UP) {
                    hideGifPanel(showKeyboard = true, dismissOnEmpty = true)
                }
                AppMethodBeat.o(49109)
                return true
            }

            isSecondLevel && keyCode == KeyEvent.KEYCODE_BACK -> {
                if (event?.action == KeyEvent.ACTION_UP) {
                    resetReplyState()
                }
                AppMethodBeat.o(49109)
                return true
            }
        }

        AppMethodBeat.o(49109)
        return false
    }

    /**
     * In the reply view only secondReplyTarget is dropped, and the hint points back at the thread
     * root; at the first level both targets are cleared and the default hint returns.
     */
    private fun updateHint() {
        AppMethodBeat.i(51220)
        if (isSecondLevel) {
            if (secondReplyTarget != null && replyTarget != null) {
                secondReplyTarget = null
                etText.hint =
                    getString(R.string.comment_operate_reply) + ":@" + replyTarget?.userName
            }
        } else {
            replyTarget = null
            secondReplyTarget = null
            etText.hint = context?.getString(R.string.comment_input_guide)
        }
        AppMethodBeat.o(51220)
    }

    /**
     * Fades the mask in over 200 ms and makes it clickable, so taps on it go to onClick; it does
     * nothing when the mask is already shown.
     */
    private fun showMask() {
        AppMethodBeat.i(49163)
        if (!mask.isClickable) {
            cancelMaskAnimation()

            maskAnimator = ObjectAnimator.ofFloat(mask, "alpha", 0f, 1f)
            maskAnimator?.duration = 200
            maskAnimator?.start()

            mask.isClickable = true
        }
        AppMethodBeat.o(49163)
    }

    /**
     * Fades the mask out over 200 ms and stops it taking taps; it does nothing when the mask is
     * already hidden.
     */
    private fun hideMask() {
        AppMethodBeat.i(49167)
        if (mask.isClickable) {
            cancelMaskAnimation()

            maskAnimator = ObjectAnimator.ofFloat(mask, "alpha", 1f, 0f)
            maskAnimator?.duration = 200
            maskAnimator?.start()

            mask.isClickable = false
        }
        AppMethodBeat.o(49167)
    }

    /**
     * Cancels only a running fade; a finished animator is left as is.
     */
    private fun cancelMaskAnimation() {
        AppMethodBeat.i(49170)
        val currentAnimation = maskAnimator
        if (currentAnimation != null && currentAnimation.isRunning) {
            currentAnimation.cancel()
        }
        AppMethodBeat.o(49170)
    }

    /**
     * Carries the values of one add-comment request and applies its result to the dialog that sent
     * it; the network handlers call one of its methods on the main thread.
     */
    private class CommentSubmitCallback(
        val target: CommentItem?,
        val gifItem: CommentGifItem?,
        val content: String?,
        val atList: List<AtLabelBean>?,
        val docId: String?,
        val userId: String?,
        val dialog: CommentDialog
    ) : AuthManager.AuthCallback {
        /**
         * Reports the failed send, then reacts to the error type: a banned account closes the
         * input and the dialog, a blacklisted user gets a toast and a closed input, and any other
         * error shows a generic network toast.
         */
        override fun onError(error: Throwable) {
            AppMethodBeat.i(48768)
            // 错误回调
            CommentReporter.reportCommentSend(
                dialog.newsItem,
                dialog.etText.text.length,
                false,
                if (target?.commentId == null) "first" else "secondary",
                dialog.entrySource,
                error.toString()
            )
            if (error is AuthManager.AccountBannedException) {
                dialog.closeInputPanel();
                dialog.dismissSafely();
            } else if (error is AuthManager.BlacklistedException) {
                app.core.util.ToastUtils.showToast(
                    dialog.resources.getString(R.string.blacklist_comment_toast),
                    Toast.LENGTH_SHORT,
                    -100,
                    0
                )
                dialog.closeInputPanel();
            } else {
                CoroutineUtils.showToast(R.string.net_gardanex)
            }
            // Clearing the in-flight flag lets the user retry.
            dialog.isSubmitting = false

            if (gifItem != null) {
                CommentReporter.reportGifPanelSendComment(
                    0,
                    if (dialog.isSecondLevel) "secondary" else "first"
                )
            }

            LogRecorder.e(Log.ERROR, "CommentDialog", "add comment fail", error);
            AppMethodBeat.o(48768)
        }

        /**
         * Builds the new comment locally from the request values and the current account, using
         * the server result as its commentId. With no target it is first-level, a first-level
         * target makes it a second-level comment, and any other target makes it a reply to a reply
         * that records the target's author as sourceUser.
         */
        override fun onSuccess(result: String?) {
            AppMethodBeat.i(48759)
            // 结果回调
            val item = CommentItem()
            val replyToTarget = target;
            if (replyToTarget == null) {
                item.type = CommentItemType.FIRST_LEVEL_COMMENT.value
            } else if (replyToTarget.type == CommentItemType.FIRST_LEVEL_COMMENT.value) {
                item.type = CommentItemType.SECOND_LEVEL_COMMENT.value
            } else {
                item.type = CommentItemType.SECOND_LEVEL_COMMENT_REPLY.value
                item.sourceUser = SourceUser(
                    replyToTarget.userName,
                    replyToTarget.userId,
                    replyToTarget.userType
                )
            }
            item.commentId = result ?: ""
            item.gifItem = gifItem
            item.content = content ?: ""
            item.atList = atList
            val userSession = AccountManager2.getInstance()
            item.userId = userSession.userId
            item.userName = userSession.accountInfo?.nickName ?: ""
            item.avatar = userSession.accountInfo?.getIconUrl() ?: ""
            item.createTime = System.currentTimeMillis()
            // The new comment takes the target's docId when it has a target, otherwise the item's
            // docId, and an empty string if both are null.
            item.docId = replyToTarget?.docId ?: (docId ?: "")
            item.docUserId = userId ?: ""
            item.userLevel = userSession.accountInfo?.level ?: 0
            item.userType = userSession.accountInfo?.identity ?: 0
            item.isCertified = userSession.isCertified();
            // The first list always gets the new comment; the reply list gets it too when it is
            // open, so both views show it without reloading.
            dialog.firstFragment?.insertReply(target, item)
            if (dialog.isSecondLevel) {
                dialog.secondFragment?.insertReply(target, item);
            }

            CommentReporter.reportCommentSend(
                dialog.newsItem,
                dialog.etText.text.length,
                true,
                if (target?.commentId == null) "first" else "secondary",
                dialog.entrySource,
                null
            )

            if (gifItem == null) {
                BrivaTorReporter.reportComment(
                    dialog.newsItem,
                    if (target?.commentId == null) 1 else 2,
                    "send_comment",
                    result
                )
            }

            // 清空输入框
            if (gifItem == null) {
                // Only a text send clears the input and flags clearTextOnRestore; a GIF send
                // leaves any typed draft in place.
                dialog.etText.text.clear()
                dialog.clearTextOnRestore = true;
            }

            // Resets the hint when the input is empty, then closes whichever input surface is
            // open: the keyboard, the GIF panel, or both keyboard and mask.
            dialog.apply {
                etText.text?.apply {
                    if (isNullOrEmpty()) {
                        AppMethodBeat.i(51301)
                        updateHint()
                        AppMethodBeat.o(51301)
                    }
                }

                if (keyboardShown) {
                    AppMethodBeat.i(51308)
                    hideKeyboard()
                    AppMethodBeat.o(51308)
                } else if (gifPanelShown) {
                    AppMethodBeat.i(51315)
                    hideGifPanel(showKeyboard = true, dismissOnEmpty = true)
                    AppMethodBeat.o(51315)
                } else {
                    closeInputPanel()
                }
            }

            dialog.isSubmitting = false
            if (gifItem != null) {
                CommentReporter.reportGifPanelSendComment(
                    1,
                    if (dialog.isSecondLevel) "secondary" else "first"
                )

                BrivaTorReporter.reportComment(
                    dialog.newsItem,
                    if (target?.commentId == null) 1 else 2,
                    "click_panel_gif",
                    result
                )
            }

            // For an item that came from a push, records a comment action against its stockId.
            val pushInfo = dialog.newsItem
            if (pushInfo != null && pushInfo.isFromPush()) {
                SessionActionsRecorder.getInstance().recordPushItemAction(
                    pushInfo.stockId,
                    "is_cmt",
                    1
                )
            }
            AppMethodBeat.o(48759)
        }
    }

    init {
        AppMethodBeat.i(49037)
        AppMethodBeat.o(49037)
    }

    /**
     * Opens the dialog for a video: commentId is a comment to highlight (from a notification),
     * comments the video's shared comment list, target a comment to open on, source what opened it
     * (sent as triggered_by), focus whether the list starts scrolled to the top with input focus.
     */
    fun show(manager: FragmentManager, item: ZalsaViaItem?, commentId: String?, comments: CommentList?,
             target: CommentItem?, source: String?, focus: Boolean) {
        newsItem = item
        sourceTag = commentId
        // A null list keeps the dialog's own empty CommentList.
        if (comments != null) {
            commentItems = comments
        }
        initialComment = target
        entrySource = source
        autoFocus = focus
        // The view, and initViews with it, is created only after this call, which is why the
        // fields above are set first.
        showAsync(manager, "CommentDialog")
    }
}

/** The height of the system navigation bar when the device shows one, else 0. */
private fun navigationBarHeight(activity: android.app.Activity?): Int {
    val res = activity?.resources ?: return 0
    // Both values are read from framework resources by name, and an id of 0 means the resource
    // does not exist, which counts as no navigation bar.
    val showId = res.getIdentifier("config_showNavigationBar", "bool", "android")
    if (showId <= 0 || !res.getBoolean(showId)) return 0
    val heightId = res.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (heightId > 0) res.getDimensionPixelSize(heightId) else 0
}
