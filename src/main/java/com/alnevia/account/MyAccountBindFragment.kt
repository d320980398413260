/*
 * Shows the Instagram and YouTube binding rows of the account screen, each with a status text, and
 * lets the user bind or unbind each account. Clicks reach onAccountZoneClicked through
 * BindClickListener. refreshBindStatus turns bindState into the row texts and the
 * insBound/youtubeBound flags, and those flags decide whether a click opens the unbind dialog or
 * starts a bind activity. A bind activity is started for BIND_REQUEST_CODE, and onActivityResult
 * passes any returned AccountBindInfo to AccountBindHelper.associateAccount with success and error
 * callbacks. loadingView is shown while a bind activity or the association request is under way.
 */
package com.alnevia.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alnevia.BaseFragment
import app.account.AccountInfo
import app.account.BindClickListener
import app.account.BindErrorCallback
import app.account.BindInfoObserver
import app.account.BindSuccessCallback
import app.account.UnbindActionListener
import account.bind.AccountBindHelper
import app.cloudconfig.CloudConfigManager
import app.me.listeners.DataCenterTracker
import app.status.PrefsHelper
import com.funnypuri.client.R
import com.alnevia.account.bind.AccountBindInfo
import com.alnevia.view.dialog.CommonDialogFragment
import util.RouterHelper
import v.a.e.a

class MyAccountBindFragment : BaseFragment() {

    private var insStatusView: TextView? = null
    private var youtubeStatusView: TextView? = null
    private var insZone: View? = null
    private var youtubeZone: View? = null
    /**
     * Not assigned in this class; every use is null-safe, so no loading indicator shows while it
     * is unset.
     */
    var loadingView: View? = null
    var pendingState: String? = null
    /**
     * Set only by refreshBindStatus and false until it first runs, so before then every click
     * starts the bind flow instead of the unbind dialog.
     */
    private var insBound = false
    private var youtubeBound = false
    /**
     * Its study entries are looked up by the AccountBindInfo type constants; read by both
     * refreshBindStatus and onAccountZoneClicked.
     */
    var bindState: AccountInfo? = null
    private val clickListener: View.OnClickListener = BindClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_bind, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        insStatusView = view.findViewById(R.id.account_ins_status)
        youtubeStatusView = view.findViewById(R.id.account_youtube_status)
        insZone = view.findViewById(R.id.ins_zone)
        youtubeZone = view.findViewById(R.id.youtube_zone)
        val bindZone = view.findViewById<View>(R.id.bind_zone)
        val bindLine = view.findViewById<View>(R.id.bind_line)
        val youtubeBindEnable = CloudConfigManager.isYoutubeBind()
        // The Instagram row is always shown; the YouTube row and the line above it follow the
        // cloud flag and are both GONE when it is false.
        bindZone.visibility = View.VISIBLE
        insZone?.visibility = View.VISIBLE
        if (youtubeBindEnable) {
            bindLine.visibility = View.VISIBLE
            youtubeZone?.visibility = View.VISIBLE
        } else {
            bindLine.visibility = View.GONE
            youtubeZone?.visibility = View.GONE
        }
        // Row containers, type labels and status texts all share clickListener, so any part of a
        // row reacts the same way.
        insStatusView?.setOnClickListener(clickListener)
        youtubeStatusView?.setOnClickListener(clickListener)
        insZone?.setOnClickListener(clickListener)
        view.findViewById<View>(R.id.account_ins_type).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.account_ins_status).setOnClickListener(clickListener)
        youtubeZone?.setOnClickListener(clickListener)
        view.findViewById<View>(R.id.account_youtube_type).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.account_youtube_status).setOnClickListener(clickListener)
        a.a()
            .c("me_page_refresh_user_success")
            .observe(this, BindInfoObserver(this))
    }

    /**
     * type is expected to be TYPE_INSTAGRAM or TYPE_YOUTUBE; any other value matches neither bind
     * branch and only makes loadingView visible.
     */
    fun onAccountZoneClicked(type: Int) {
        if ((type == AccountBindInfo.TYPE_INSTAGRAM && insBound) ||
            (type == AccountBindInfo.TYPE_YOUTUBE && youtubeBound)) {
            var study: AccountBindInfo? = null
            var journey = ""
            bindState?.let {
                if (type == AccountBindInfo.TYPE_INSTAGRAM){
                    journey = getString(R.string.ins_name)
                    // The unbind click is tracked only when study is present, just before the
                    // entry for the type is looked up.
                    study = it.study?.let { status ->
                        DataCenterTracker.trackUnbindClick("Ins")
                        status[AccountBindInfo.TYPE_INSTAGRAM]
                    }
                } else {
                    journey =  getString(R.string.youtube_name)
                    study = it.study?.let { status ->
                        DataCenterTracker.trackUnbindClick("YouTube")
                        status[AccountBindInfo.TYPE_YOUTUBE]
                    }
                }
            }
            // Returns without a dialog when there is no entry for the type or it has no accountId,
            // for example while bindState is still null.
            if (study == null || study?.accountId == null) {
                return
            }
            val accountId = study!!.accountId!!
            // journey fills the format argument of both title and message, for example the
            // Instagram display name.
            val title = String.format(getString(R.string.account_unbind), journey)
            val message = String.format(getString(R.string.account_unbind_desc), journey)
            val positive = getString(R.string.ok)
            val negative = getString(R.string.cancel)
            val bindFragment = CommonDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", title)
                        putString("message", message)
                        putString("positive", positive)
                        putString("negative", negative)
                        putString("more", null)
                        putInt("customLayout", 0)
                        putBoolean("rightTopClose", false)
                    }
                    gravity = Gravity.CENTER
            }
            // Button handling for the dialog is delegated to UnbindActionListener, which gets the
            // type, this fragment and the accountId of the entry.
            bindFragment.buttonListener =
                UnbindActionListener(
                    type,
                    this,
                    accountId
                )
            // No dialog is shown if the fragment is not attached to an activity.
            activity?.let {
                bindFragment.showAsync(it.supportFragmentManager, "BaseDialogFragment")
            }
        } else {
            loadingView?.visibility = View.VISIBLE
            if (type == AccountBindInfo.TYPE_INSTAGRAM) {
                DataCenterTracker.trackBindClick("Ins")
                // With "instagram_bind" unset or false, the manual route is built; only a stored
                // true selects the other Instagram route.
                val postcard = ARouter.getInstance().build(
                    if (PrefsHelper.getBoolean(
                            "instagram_bind",
                            false
                        )
                    ) "/app/my/accountBindInstagram" else "/app/my/accountBindInstagramManual"
                )
                // Resolve the route target before building the intent
                RouterHelper.completePostcard(postcard)
                val intent = Intent(activity, postcard.destination)
                intent.putExtras(postcard.extras)
                // Started from the fragment, not the activity, so the result comes back to this
                // fragment's onActivityResult under BIND_REQUEST_CODE.
                startActivityForResult(intent, MyAccountBindFragment.BIND_REQUEST_CODE)
            } else if (type == AccountBindInfo.TYPE_YOUTUBE) {
                DataCenterTracker.trackBindClick("YouTube")
                val postcard = ARouter.getInstance().build("/app/my/accountBindYoutube")
                RouterHelper.completePostcard(postcard)
                val intent = Intent(activity, postcard.destination)
                intent.putExtras(postcard.extras)
                startActivityForResult(intent, MyAccountBindFragment.BIND_REQUEST_CODE)
            }
        }
    }

    /**
     * The presence of an entry alone marks a type as bound, and its title becomes the status text.
     * For example, if study holds only the Instagram key, the Instagram row shows that title and
     * insBound becomes true, while YouTube shows the unbound string.
     */
    fun refreshBindStatus() {
        var study: AccountBindInfo? = null
        var youtubeInfo: AccountBindInfo? = null
        bindState?.let {
            if (it.study != null) {
                study = it.study!![AccountBindInfo.TYPE_INSTAGRAM]
                youtubeInfo = it.study!![AccountBindInfo.TYPE_YOUTUBE]
            }
        }

        if (youtubeInfo != null) {
            youtubeStatusView?.text = youtubeInfo!!.title
            youtubeStatusView?.setTextColor(resources.getColor(R.color.account_bind_status_color))
            youtubeBound = true
        } else {
            youtubeStatusView?.setText(R.string.account_unbound)
            youtubeStatusView?.setTextColor(resources.getColor(R.color.account_unbind_status_color))
            youtubeBound = false
        }

        if (study != null) {
            insStatusView?.text = study!!.title
            insStatusView?.setTextColor(resources.getColor(R.color.account_bind_status_color))
            insBound = true
        } else {
            insStatusView?.setText(R.string.account_unbound)
            insStatusView?.setTextColor(resources.getColor(R.color.account_unbind_status_color))
            insBound = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == BIND_REQUEST_CODE) {
            // Loading is hidden for every result of the bind request, including a cancel; it is
            // shown again only when an info extra arrives and association starts.
            loadingView?.visibility = View.GONE
            if (resultCode == Activity.RESULT_OK && data != null) {
                // "info" is the extra key a bind activity fills when it returns RESULT_OK.
                val info = data.getParcelableExtra<AccountBindInfo?>("info")
                if (info != null) {
                    loadingView?.visibility = View.VISIBLE
                    AccountBindHelper.associateAccount(
                        this,
                        info,
                        BindSuccessCallback(this, info),
                        BindErrorCallback(this)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * One request code is shared by the Instagram and YouTube bind activities.
         */
        const val BIND_REQUEST_CODE = 100
    }
}
