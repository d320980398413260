/*
 * Shows a screen where the user picks one reason for reporting a comment and sends that report to
 * the server. onCreate fills commentItem through ARouter injection and routes every row click to
 * onClick. Each reason click toggles its check box, clears the other four through unCheckOthers,
 * sets the submit button's selected state and stores an en_US reason string in the shared reason
 * field. The submit click checks the submitted flag, then network connectivity, then a non-null
 * reason, before it sends docId, commentId and reason as one request. Every click, including early
 * returns, ends with a click-tracking call.
 */
package com.mi.globalTrendNews.comment

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.mi.globalTrendNews.comment.data.CommentItem
import com.alnevia.view.swipeback.BaseSwipeBackActivity
import com.netbase.sdk.request.utils.RequestUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.trendnews.app.comment.CommentComplaintCallback
import com.trendnews.app.comment.request.ErrorCallback
import com.trendnews.app.comment.request.RequestHolder
import com.trendnews.app.comment.request.SuccessCallback
import com.trendnews.app.net.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_comment_complaint.*
import net.remote.request.core.RemoteRequest
import java.util.Locale

/**
 * A swipe-back activity that also handles all clicks on its own views through
 * View.OnClickListener.
 */
class CommentComplaintActivity : BaseSwipeBackActivity(), View.OnClickListener {

    @JvmField var commentItem : CommentItem? = null

    // Guards against submitting the complaint twice
    private var submitted = false
    /**
     * Null means no reason is chosen, and submit then does nothing. The lookup can leave an empty
     * string here, which still passes submit's null check.
     */
    private var reason : String? = null

    /**
     * Applies the status-bar style, then inflates the layout that the synthetic view references in
     * onCreate and onClick resolve against.
     */
    override fun initLayout() {
        applyStatusBarStyle(true)
        setContentView(R.layout.activity_comment_complaint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate and before any listener is set, so commentItem is filled
        // before a click can read it.
        ARouter.getInstance().inject(this)

        tv_toolbar_title.text = resources.getString(R.string.comment_operate_complaint)
        // The listeners go on the ll_ row containers, not on the check boxes, so onClick sets
        // every box state itself.
        iv_back.setOnClickListener(this)
        ll_pornography.setOnClickListener(this)
        ll_personal_attacks.setOnClickListener(this)
        ll_ad.setOnClickListener(this)
        ll_fraud.setOnClickListener(this)
        ll_other.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
    }

    /**
     * Keeps the five boxes mutually exclusive by unchecking every box except the one passed in. It
     * leaves that box as it is, and the caller checks it afterwards.
     */
    private fun unCheckOthers(checkBox : CheckBox) {
        if (checkBox != cb_pornography) {
            cb_pornography.isChecked = false
        }
        if (checkBox != cb_personal_attacks) {
            cb_personal_attacks.isChecked = false
        }

        if (checkBox != cb_ad) {
            cb_ad.isChecked = false
        }

        if (checkBox != cb_fraud) {
            cb_fraud.isChecked = false
        }

        if (checkBox != cb_other) {
            cb_other.isChecked = false
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Each reason row works as a toggle. Tapping a checked row unchecks it, deselects submit
        // and resets reason to null. Tapping an unchecked row selects submit, clears the other
        // boxes and looks up the text. Example: with ad checked, tapping fraud unchecks ad, checks
        // fraud and replaces reason with the fraud string.
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.ll_pornography -> {
                if (cb_pornography.isChecked) {
                    cb_pornography.isChecked = false
                    // The selected state only changes how submit looks. Submit can still be
                    // tapped, and its reason null check is what blocks it.
                    tv_submit.isSelected = false
                    reason = null
                } else {
                    tv_submit.isSelected = true

                    unCheckOthers(cb_pornography)
                    cb_pornography.isChecked = true

                    // The reason text is read from the app's resources in en_US
                    val locale = Locale("en", "US")
                    var resources : Resources? = null
                    try {
                        // Throws NameNotFoundException if that package cannot be found. The empty
                        // catch then leaves resources null, and reason becomes an empty string.
                        resources = applicationContext.packageManager.getResourcesForApplication("com.funnypuri.client")
                        // Copies the configuration so the package's own configuration is not
                        // changed when the locale is overridden.
                        val cfg = Configuration(resources!!.configuration)
                        cfg.setLocale(locale)
                        // Replaces resources with one built from applicationContext under the
                        // en_US configuration, so the reason text does not depend on the device
                        // language.
                        resources = applicationContext.createConfigurationContext(cfg).resources
                    } catch (e: PackageManager.NameNotFoundException) {
                    }

                    // Falls back to an empty string when resources is null or getString throws.
                    // Only a reason-row click sets reason to null.
                    reason = if (resources != null) {
                        try {
                            resources.getString(R.string.comment_operate_complaint_pornography)
                        } catch (e: Exception) {
                            ""
                        }
                    } else {
                        ""
                    }
                }
            }

            // Same toggle and en_US lookup as the pornography row, using the personal-attacks
            // string.
            R.id.ll_personal_attacks -> {
                if (cb_personal_attacks.isChecked) {
                    cb_personal_attacks.isChecked = false
                    tv_submit.isSelected = false
                    reason = null
                } else {
                    tv_submit.isSelected = true

                    unCheckOthers(cb_personal_attacks)
                    cb_personal_attacks.isChecked = true

                    // The reason text is read from the app's resources in en_US
                    val locale = Locale("en", "US")
                    var resources : Resources? = null
                    try {
                        resources = applicationContext.packageManager.getResourcesForApplication("com.funnypuri.client")
                        val cfg = Configuration(resources!!.configuration)
                        cfg.setLocale(locale)
                        resources = applicationContext.createConfigurationContext(cfg).resources
                    } catch (e: PackageManager.NameNotFoundException) {
                    }

                    reason = if (resources != null) {
                        try {
                            resources.getString(R.string.comment_operate_complaint_personal_attacks)
                        } catch (e: Exception) {
                            ""
                        }
                    } else {
                        ""
                    }
                }
            }

            // Same toggle and en_US lookup as the pornography row, using the ad string.
            R.id.ll_ad -> {
                if (cb_ad.isChecked) {
                    cb_ad.isChecked = false
                    tv_submit.isSelected = false
                    reason = null
                } else {
                    tv_submit.isSelected = true

                    unCheckOthers(cb_ad)
                    cb_ad.isChecked = true

                    // The reason text is read from the app's resources in en_US
                    val locale = Locale("en", "US")
                    var resources : Resources? = null
                    try {
                        resources = applicationContext.packageManager.getResourcesForApplication("com.funnypuri.client")
                        val cfg = Configuration(resources!!.configuration)
                        cfg.setLocale(locale)
                        resources = applicationContext.createConfigurationContext(cfg).resources
                    } catch (e: PackageManager.NameNotFoundException) {
                    }

                    reason = if (resources != null) {
                        try {
                            resources.getString(R.string.comment_operate_complaint_ad)
                        } catch (e: Exception) {
                            ""
                        }
                    } else {
                        ""
                    }
                }
            }

            // Same toggle and en_US lookup as the pornography row, using the fraud string.
            R.id.ll_fraud -> {
                if (cb_fraud.isChecked) {
                    cb_fraud.isChecked = false
                    tv_submit.isSelected = false
                    reason = null
                } else {
                    tv_submit.isSelected = true

                    unCheckOthers(cb_fraud)
                    cb_fraud.isChecked = true

                    // The reason text is read from the app's resources in en_US
                    val locale = Locale("en", "US")
                    var resources : Resources? = null
                    try {
                        resources = applicationContext.packageManager.getResourcesForApplication("com.funnypuri.client")
                        val cfg = Configuration(resources!!.configuration)
                        cfg.setLocale(locale)
                        resources = applicationContext.createConfigurationContext(cfg).resources
                    } catch (e: PackageManager.NameNotFoundException) {
                    }

                    reason = if (resources != null) {
                        try {
                            resources.getString(R.string.comment_operate_complaint_fraud)
                        } catch (e: Exception) {
                            ""
                        }
                    } else {
                        ""
                    }
                }
            }

            // Same toggle and en_US lookup as the pornography row, using the other string.
            R.id.ll_other -> {
                if (cb_other.isChecked) {
                    cb_other.isChecked = false
                    tv_submit.isSelected = false
                    reason = null
                } else {
                    tv_submit.isSelected = true

                    unCheckOthers(cb_other)
                    cb_other.isChecked = true

                    // The reason text is read from the app's resources in en_US
                    val locale = Locale("en", "US")
                    var resources : Resources? = null
                    try {
                        resources = applicationContext.packageManager.getResourcesForApplication("com.funnypuri.client")
                        val cfg = Configuration(resources!!.configuration)
                        cfg.setLocale(locale)
                        resources = applicationContext.createConfigurationContext(cfg).resources
                    } catch (e: PackageManager.NameNotFoundException) {
                    }

                    reason = if (resources != null) {
                        try {
                            resources.getString(R.string.comment_operate_complaint_other)
                        } catch (e: Exception) {
                            ""
                        }
                    } else {
                        ""
                    }
                }
            }

            R.id.tv_submit -> {
                // Each early return calls trackViewOnClick itself, because returning skips the
                // shared call at the end of onClick.
                if (submitted) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                // Returns before submitted is set, so the user can tap submit again once
                // connected.
                if (!NetworkUtils.isNetworkConnected()) {
                    Toast.makeText(this, R.string.net_gardanex, Toast.LENGTH_SHORT).show()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                if (reason == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                // Set before the request starts, so any later tap returns at the first check.
                // Nothing in this class clears it, not even after an error.
                submitted = true

                val docId = commentItem?.docId
                val commentId = commentItem?.commentId
                // One callback object receives both outcomes: SuccessCallback and ErrorCallback
                // each wrap it.
                val callback = CommentComplaintCallback(this)
                // Starts from the basic request parameters and adds the three complaint keys on
                // top.
                val params = RequestUtils.getBasicParams()
                params["docId"] = docId
                params["commentId"] = commentId
                params["reason"] = reason
                val request = RemoteRequest(2)
                request.params = params
                request.url = RequestHolder.complaintUrl()
                request.enabled = true
                // The request runs on the scheduler returned by Schedulers.a(), and results arrive
                // on the Android main thread, so the callback can touch views.
                request.subscribeOn(Schedulers.a())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SuccessCallback(callback), ErrorCallback(callback))
            }
        }
        // Reached by back, by every reason-row click and by a submit that passes its checks.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
