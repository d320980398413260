/*
 * Lets the user pick one complaint reason for a comment and submit it to the server. onCreate runs
 * ARouter injection to fill commentItem from the intent, then wires the back icon, five reason
 * rows and the submit button to onClick. Tapping a row toggles its checkbox: checking it clears
 * the other four through uncheckOthers, marks the submit button selected and stores the localized
 * reason text in complaintReason, while unchecking clears both. Submitting needs a network
 * connection and a chosen reason, and uses submitting to ignore repeat taps. It sends docId,
 * commentId and reason on an io thread; on either result it shows a toast and closes the screen.
 */
package com.alnevia.comment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import app.comment2.AuthManager
import app.comment2.CommentUrls
import app.util.CoroutineUtils
import app.util.LanguageUtil
import app.util.NetworkCheckUtil
import com.funnypuri.client.R
import com.network.common.params.ParamsUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.R.id as ViewIds
import com.alnevia.comment.data.CommentItem
import com.alnevia.view.swipeback.BaseSwipeBackActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network.request.RemoteRequest
import java.util.HashMap

class CommentComplaintActivity : BaseSwipeBackActivity(), View.OnClickListener {
    @JvmField
    var commentItem: CommentItem? = null
    /**
     * Holds the localized text of the checked reason, or null when no box is checked; a submit
     * with null here sends nothing.
     */
    var complaintReason: String? = null
    /**
     * Set when a submit starts so further taps on tv_submit are ignored. It is reset only when a
     * submission stops before the request is sent.
     */
    var submitting: Boolean = false
    // Views looked up by id, kept after the first lookup
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    init {
        AppMethodBeat.i(49035)
        AppMethodBeat.o(49035)
    }

    override fun setupContent() {
        AppMethodBeat.i(49044)
        setStatusBarDarkMode(true)
        setContentView(R.layout.activity_comment_complaint)
        AppMethodBeat.o(49044)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(49038)
        super.onCreate(savedInstanceState)
        // Fills commentItem from the intent after super.onCreate. The submit path reads that field
        // later, so this step has to stay in onCreate.
        ARouter.getInstance().inject(this)
        initView()
        AppMethodBeat.o(49038)
    }

    private fun initView() {
        AppMethodBeat.i(49047)
        (findCachedViewById(ViewIds.tv_toolbar_title) as TextView).setText(resources.getString(R.string.comment_operate_complaint))
        (findCachedViewById(ViewIds.iv_back) as ImageView).setOnClickListener(this)
        (findCachedViewById(ViewIds.ll_pornography) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(ViewIds.ll_personal_attacks) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(ViewIds.ll_ad) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(ViewIds.ll_fraud) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(ViewIds.ll_other) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(ViewIds.tv_submit) as TextView).setOnClickListener(this)
        AppMethodBeat.o(49047)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    /**
     * Unchecks each reason box except the one passed in, comparing by reference against the cached
     * views, so at most one reason stays checked. A box that is not one of the five leaves all
     * five unchecked.
     */
    fun uncheckOthers(box: CheckBox) {
        AppMethodBeat.i(49060)
        if (box != findCachedViewById(ViewIds.cb_pornography)) {
            (findCachedViewById(ViewIds.cb_pornography) as CheckBox).setChecked(false)
        }
        if (box != findCachedViewById(ViewIds.cb_personal_attacks)) {
            (findCachedViewById(ViewIds.cb_personal_attacks) as CheckBox).setChecked(false)
        }
        if (box != findCachedViewById(ViewIds.cb_ad)) {
            (findCachedViewById(ViewIds.cb_ad) as CheckBox).setChecked(false)
        }
        if (box != findCachedViewById(ViewIds.cb_fraud)) {
            (findCachedViewById(ViewIds.cb_fraud) as CheckBox).setChecked(false)
        }
        if (box != findCachedViewById(ViewIds.cb_other)) {
            (findCachedViewById(ViewIds.cb_other) as CheckBox).setChecked(false)
        }
        AppMethodBeat.o(49060)
    }

    override fun onClick(v: View) {
        AppMethodBeat.i(49054)
        val id = v.getId()
        // There are three paths: iv_back closes the screen, tv_submit sends the complaint, and any
        // other id is matched against the five reason rows. An id that matches none of them does
        // nothing except the click tracking at the end.
        if (id != R.id.iv_back) {
            if (id != R.id.tv_submit) {
                when (id) {
                    R.id.ll_ad -> {
                        // Each row toggles its own box. Example: with cb_ad checked, tapping
                        // ll_fraud unchecks cb_ad through uncheckOthers, checks cb_fraud and sets
                        // complaintReason to the fraud text. Tapping ll_fraud again unchecks it,
                        // deselects tv_submit and sets complaintReason to null.
                        if ((findCachedViewById(ViewIds.cb_ad) as CheckBox).isChecked()) {
                            (findCachedViewById(ViewIds.cb_ad) as CheckBox).setChecked(false)
                            (findCachedViewById(ViewIds.tv_submit) as TextView).setSelected(false)
                            this.complaintReason = null
                        } else {
                            (findCachedViewById(ViewIds.tv_submit) as TextView).setSelected(true)
                            // tv_submit's selected state tracks whether complaintReason is set,
                            // and both change together in every branch.
                            uncheckOthers(findCachedViewById(ViewIds.cb_ad) as CheckBox)
                            (findCachedViewById(ViewIds.cb_ad) as CheckBox).setChecked(true)
                            // The reason sent to the server is the text LanguageUtil returns for
                            // the string resource, not a fixed key.
                            this.complaintReason =
                                LanguageUtil.getLocalizedString(this, R.string.comment_operate_complaint_ad)
                        }
                    }
                    R.id.ll_fraud -> {
                        if ((findCachedViewById(ViewIds.cb_fraud) as CheckBox).isChecked()) {
                            (findCachedViewById(ViewIds.cb_fraud) as CheckBox).setChecked(false)
                            (findCachedViewById(ViewIds.tv_submit) as TextView).setSelected(false)
                            this.complaintReason = null
                        } else {
                            (findCachedViewById(ViewIds.tv_submit) as TextView).setSelected(true)
                            uncheckOthers(findCachedViewById(ViewIds.cb_fraud) as CheckBox)
                            (findCachedViewById(ViewIds.cb_fraud) as CheckBox).setChecked(true)
                            this.complaintReason = LanguageUtil.getLocalizedString(
                                this,
                                R.string.comment_operate_complaint_fraud
                            )
                        }
                    }
                    // Uses the same toggle as ll_ad, with cb_other and its own reason string.
                    R.id.ll_other -> {
                        if ((findCachedViewById(ViewIds.cb_other) as CheckBox).isChecked()) {
                            (findCachedViewById(ViewIds.cb_other) as CheckBox).setChecked(false)
                            (findCachedViewById(ViewIds.tv_submit) as TextView).setSelected(false)
                            this.complaintReason = null
                        } else {
                            (findCachedViewById(ViewIds.tv_submit) as TextView).setSelected(true)
                            uncheckOthers(findCachedViewById(ViewIds.cb_other) as CheckBox)
                            (findCachedViewById(ViewIds.cb_other) as CheckBox).setChecked(true)
                            this.complaintReason = LanguageUtil.getLocalizedString(
                                this,
                                R.string.comment_operate_complaint_other
                            )
                        }
                    }
                    R.id.ll_personal_attacks -> {
                        if ((findCachedViewById(ViewIds.cb_personal_attacks) as CheckBox).isChecked()) {
                            (findCachedViewById(ViewIds.cb_personal_attacks) as CheckBox).setChecked(false)
                            (findCachedViewById(ViewIds.tv_submit) as TextView).setSelected(false)
                            this.complaintReason = null
                        } else {
                            (findCachedViewById(ViewIds.tv_submit) as TextView).setSelected(true)
                            uncheckOthers(findCachedViewById(ViewIds.cb_personal_attacks) as CheckBox)
                            (findCachedViewById(ViewIds.cb_personal_attacks) as CheckBox).setChecked(true)
                            this.complaintReason = LanguageUtil.getLocalizedString(
                                this,
                                R.string.comment_operate_complaint_personal_attacks
                            )
                        }
                    }
                    // Uses the same toggle as ll_ad, with cb_pornography and its own reason
                    // string.
                    R.id.ll_pornography -> {
                        if ((findCachedViewById(ViewIds.cb_pornography) as CheckBox).isChecked()) {
                            (findCachedViewById(ViewIds.cb_pornography) as CheckBox).setChecked(false)
                            (findCachedViewById(ViewIds.tv_submit) as TextView).setSelected(false)
                            this.complaintReason = null
                        } else {
                            (findCachedViewById(ViewIds.tv_submit) as TextView).setSelected(true)
                            uncheckOthers(findCachedViewById(ViewIds.cb_pornography) as CheckBox)
                            (findCachedViewById(ViewIds.cb_pornography) as CheckBox).setChecked(true)
                            this.complaintReason = LanguageUtil.getLocalizedString(
                                this,
                                R.string.comment_operate_complaint_pornography
                            )
                        }
                    }
                }
            } else {
                // A tap while a submit is in progress returns early. It calls the click tracker
                // and the closing AppMethodBeat.o itself, so the trace pair stays balanced.
                if (this.submitting) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    AppMethodBeat.o(49054)
                    return
                }
                this.submitting = true
                if (NetworkCheckUtil.hasNetwork()) {
                    val str = this.complaintReason
                    // If no reason is chosen, the flag is reset and nothing is shown to the user.
                    if (str != null) {
                        // Without a commentItem, docId and commentId are sent as null values.
                        val docId = if (this.commentItem != null) this.commentItem!!.docId else null
                        val commentId = if (this.commentItem != null) this.commentItem!!.commentId else null
                        // Both callbacks end by finishing the activity, so submitting is never
                        // reset after a request goes out.
                        val callback = object : AuthManager.AuthCallback {
                            override fun onSuccess(uname: String) {
                                AppMethodBeat.i(48770)
                                CoroutineUtils.showToastRes(R.string.comment_submit_success)
                                this@CommentComplaintActivity.finish()
                                AppMethodBeat.o(48770)
                            }

                            // A blacklisted account gets its own toast. Any other error shows the
                            // network error message, and the screen closes in both cases.
                            override fun onError(e: Throwable) {
                                AppMethodBeat.i(48775)
                                if (e is AuthManager.BlacklistedException) {
                                    CoroutineUtils.showToast(
                                        this@CommentComplaintActivity.getResources()
                                            .getString(R.string.blacklist_comment_toast),
                                        0, -100, 0
                                    )
                                } else {
                                    CoroutineUtils.showToastRes(R.string.net_gardanex)
                                }
                                this@CommentComplaintActivity.finish()
                                AppMethodBeat.o(48775)
                            }
                        }
                        // Send the complaint for this comment
                        AppMethodBeat.i(48877)
                        // The cast makes map and params the same object, so addParams receives the
                        // basic params together with docId, commentId and reason added below.
                        val map: Map<String, String> = ParamsUtils.getBasicParams()
                        val params = map as HashMap<String, String?>
                        params["docId"] = docId
                        params["commentId"] = commentId
                        params["reason"] = str
                        val request = RemoteRequest(2)
                        request.addParams(map)
                        request.url = CommentUrls.complaintUrl
                        request.writeCache = true
                        // The request runs on an RxJava io thread and its result is delivered on
                        // the main thread, where the callbacks show toasts and finish the
                        // activity. The emitted String is handed to onSuccess.
                        request.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ callback.onSuccess(it) }, { callback.onError(it) })
                        AppMethodBeat.o(48877)
                    } else {
                        this.submitting = false
                    }
                } else {
                    // Without a network the flag is reset at once so submit can be tapped again,
                    // and the network error toast is shown.
                    this.submitting = false
                    CoroutineUtils.showToastRes(R.string.net_gardanex)
                }
            }
        } else {
            // The back icon closes the screen without submitting anything.
            finish()
        }
        // Runs for every click path except the early return above, which makes the same call
        // itself.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(49054)
    }

    fun findCachedViewById(id: Int): View? {
        AppMethodBeat.i(49070)
        val cache = viewCache
        var view = cache[id]
        // On a miss findViewById is tried, and only a non-null view is cached. A missing id
        // returns null, and the casts in callers then throw.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cache[id] = view
            } else {
                view = null
            }
        }
        AppMethodBeat.o(49070)
        return view
    }
}
