/*
 * Shows a bottom dialog offering a points reward for posting about a video item, with a title that
 * changes when a times coefficient, a category coefficient or both apply. bindData must run before
 * bindViews: it stores the item, parses the coefficients and derives channel, and bindViews then
 * builds the title, tips link and buttons from that state. Every clickable view routes through one
 * shared click handler to companion helpers that report a click event and then post, log in, open
 * a web page or dismiss. On dismissal an impression event carries channel, the coefficient values
 * and a reason string, and the listener is released.
 */
package com.alnevia.video.alteno

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.account.AccountManager2
import app.core.config.RemoteConfig
import app.core.dialog.BaseDialogFragment
import app.core.post.PostLauncher
import app.report.ReportEvent
import app.core.report.ReportSettings
import app.core.utils.DateUtils
import app.core.utils.NumberUtils
import app.core.utils.WebRouter
import app.core.zpoints.CheckShowHelper
import app.core.zpoints.ZpointsHelper
import app.core.zpoints.ZpointsLoginCallback
import app.core.zpoints.ZpointsRulesSpan
import app.core.zpoints.ZpointsTipsTouchListener
import app.support.ui.utils.DisplayUtils
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.PointsCoe
import com.alnevia.utils.FastOnClick
import com.alnevia.video.norteria.NorteRiaController

class AltenoDialog : BaseDialogFragment() {

    /**
     * Item the dialog is about; its alteno count fills the title and its contentId goes into the
     * impression event, with 0 and an empty string used when it is null.
     */
    var newsItem: ZalsaViaItem? = null
    var cashItem: Int = 0
    /**
     * Both coefficients stay null unless bindData parses them, and either being non-null switches
     * the dialog into its coefficient layout.
     */
    var timesCoe: PointsCoe? = null
    var categoryCoe: PointsCoe? = null
    /**
     * Set through setListener and cleared in onDismiss; applyPointsToPage reads it to reach the
     * current page view.
     */
    private var listener: AltenoListener? = null
    lateinit var mTvTitle: TextView

    /**
     * Sent as the "channel" parameter of every click and impression event, and selects which
     * reason and multiplier text bindViews and onDismiss use.
     */
    var channel: String = "" // normal/special coefficient/category coefficient/special,category

    interface AltenoListener {
    }

    /**
     * One lazily created handler is shared by every clickable view and dispatches on view id, so a
     * new button needs both a setOnClickListener call in bindViews and a branch here.
     */
    private val clickListener: FastOnClick by lazy {
        object : FastOnClick() {
            override fun onNotFastClick(v: View?) {
                when (v?.id) {
                    // Dismisses first and then reports a "close" click with the current channel.
                    R.id.iv_times_close -> {
                        close(this@AltenoDialog)
                        val channel = this@AltenoDialog.channel
                        val params = hashMapOf<String, String?>()
                        params["position"] = "close"
                        params["channel"] = channel
                        val event = ReportEvent(
                            "click_alteno_page", params, null, null, null, null, null, null,
                            false, false, true, ReportSettings.getInstance().reportFlag, false, false
                        )
                        event.immediate = false
                        event.report()
                    }
                    R.id.btn_post -> {
                        onPostClick(this@AltenoDialog)
                    }
                    // These three views dismiss without reporting any event.
                    R.id.v_start, R.id.v_end, R.id.v_bottom -> {
                        close(this@AltenoDialog)
                    }
                    R.id.iv_tips_icon -> {
                        openDetailedRules(this@AltenoDialog)
                    }
                    R.id.v_switcher_bg -> {
                        onSwitcherClick(this@AltenoDialog)
                    }
                }
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.dialog_alteno

    @SuppressLint("ClickableViewAccessibility")
    override fun bindViews(v: View?) {
        if (v != null) {
            val vTitleBg = v.findViewById<View>(R.id.v_title_bg)
            if (hasPointsCoe()) {
                vTitleBg.setBackgroundResource(R.drawable.alteno_times_dialog_title_bg)
            } else {
                vTitleBg.setBackgroundResource(R.drawable.alteno_dialog_title_bg)
            }
            mTvTitle = v.findViewById(R.id.tv_title)
            var rule = ""
            var times = ""
            // The coefficient title takes three format arguments in order: the multiplier text,
            // the formatted alteno count and the reason; the plain title takes only the count.
            val value = if (hasPointsCoe()) {
                when (channel) {
                    "special coefficient" -> {
                        rule = ZpointsHelper.getReason(timesCoe)
                        times = ZpointsHelper.getTimesStr(timesCoe?.getCoefficient() ?: 1f)
                    }
                    "category coefficient" -> {
                        rule = ZpointsHelper.getReason(categoryCoe)
                        times = ZpointsHelper.getTimesStr(categoryCoe?.getCoefficient() ?: 1f)
                    }
                    "special,category" -> {
                        // The times reason has " this" removed before the category reason is
                        // appended, and the multipliers are combined by product, so coefficients
                        // of 2 and 1.5 give a displayed value of 3.
                        rule = ZpointsHelper.getReason(timesCoe).replace(" this", "") +
                            ZpointsHelper.getCategoryReason(categoryCoe)
                        val timesValue = (timesCoe?.getCoefficient() ?: 1f) * (categoryCoe?.getCoefficient() ?: 1f)
                        times = ZpointsHelper.getTimesStr(timesValue)
                    }
                }
                resources.getString(R.string.alteno_dialog_times_title).format(
                    times,
                    NumberUtils.formatCount(newsItem?.getAlteno() ?: 0L),
                    rule
                )
            } else {
                resources.getString(R.string.alteno_dialog_title).format(
                    NumberUtils.formatCount(newsItem?.getAlteno() ?: 0L)
                )
            }
            mTvTitle.text = value

            val tvTips = v.findViewById<TextView>(R.id.tv_tips)
            val builder = SpannableStringBuilder()
            builder.append(resources.getString(R.string.alteno_dialog_tips))
            val clickableSpan =
                ZpointsRulesSpan(this)
            val rulesStr = "detailed rules"
            val text = builder.toString()
            // The link span covers only the first occurrence of "detailed rules" in the tips text;
            // for "See detailed rules", start is 4 and end is 18.
            val start = text.indexOf(rulesStr)
            val end = start + rulesStr.length
            builder.setSpan(clickableSpan, start.toInt(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        R.color.alteno_dialog_tips_link_text_color
                    )
                ),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvTips.text = builder
            // The tips text gets a ZpointsTipsTouchListener instead of clickListener, so taps on
            // it are never dispatched by view id.
            tvTips.setOnTouchListener(
                ZpointsTipsTouchListener()
            )
            val btnPost = v.findViewById<Button>(R.id.btn_post)

            // The post button label depends only on timesCoe, so a category coefficient alone
            // leaves it unchanged.
            btnPost.text = resources.getString(ZpointsHelper.getPostTextRes(timesCoe))
            btnPost.setOnClickListener(clickListener)
            v.findViewById<View>(R.id.v_start).setOnClickListener(clickListener)
            v.findViewById<View>(R.id.v_end).setOnClickListener(clickListener)
            v.findViewById<View>(R.id.v_bottom).setOnClickListener(clickListener)
            v.findViewById<ImageView>(R.id.iv_tips_icon).setOnClickListener(clickListener)
            v.findViewById<ImageView>(R.id.iv_times_close).setOnClickListener(clickListener)
            v.findViewById<View>(R.id.v_switcher_bg).setOnClickListener(clickListener)

            val check = v.findViewById<LottieAnimationView>(R.id.check)
            check.visibility = View.VISIBLE
            // Today's date is written under "check_show_date" only in the shouldShow branch.
            if (CheckShowHelper.shouldShow()) {
                check.p()
                val prefs = CheckShowHelper.getPrefs()
                prefs.editor.putString("check_show_date", DateUtils.getToday())
            }

            // The title's top and bottom margins are 16dp and 13dp in the coefficient layout,
            // otherwise 15dp and 11dp.
            val titleParams = mTvTitle.layoutParams as ViewGroup.MarginLayoutParams
            if (hasPointsCoe()) {
                titleParams.topMargin = DisplayUtils.dp2px(context, 16)
                titleParams.bottomMargin = DisplayUtils.dp2px(context, 13)
            } else {
                titleParams.topMargin = DisplayUtils.dp2px(context, 15)
                titleParams.bottomMargin = DisplayUtils.dp2px(context, 11)
            }
            mTvTitle.layoutParams = titleParams

        }

    }

    /**
     * True when at least one coefficient was parsed; it drives the title background, title format
     * and margins.
     */
    fun hasPointsCoe() =
        timesCoe != null || categoryCoe != null

    /**
     * Always shows through showSafely with the fixed tag "AltenoDialog".
     */
    override fun show(manager: FragmentManager) {
        super.showSafely(manager, "AltenoDialog")
    }

    /**
     * This must run before bindViews, which reads channel and both coefficients. Coefficients are
     * parsed only for the "alteno_times" position, and only when the matching remote flag is on.
     */
    fun bindData(zalsaViaItem: ZalsaViaItem, clickPos: String) {
        this.newsItem = zalsaViaItem
        // Any other click position sets channel to "normal" and leaves both coefficients
        // untouched.
        if (clickPos == "alteno_times") {
            if (RemoteConfig.getInstance().isTimesCoeEnabled()) {
                timesCoe = ZpointsHelper.parseTimesCoe(zalsaViaItem.coeInfo)
            }
            if (RemoteConfig.getInstance().isCategoryCoeEnabled()) {
                categoryCoe = ZpointsHelper.parseCategoryCoe(zalsaViaItem.coeInfo)
            }
            // Both coefficients present gives "special,category", only times gives "special
            // coefficient", only category gives "category coefficient", and neither keeps channel
            // at its current value.
            channel = when {
                timesCoe != null -> {
                    if (categoryCoe != null) {
                        "special,category"
                    } else {
                        "special coefficient"
                    }
                }
                categoryCoe != null -> {
                    "category coefficient"
                }
                else -> {
                    channel
                }
            }
        } else {
            channel = "normal"
        }
    }

    fun setListener(listener: AltenoListener) {
        this.listener = listener
    }

    /**
     * Reached either from a post click by a logged-in user or from onLoginSuccess after login. A
     * times value that does not parse as an Int becomes 0, and the dialog closes in both branches.
     */
    fun applyPointsToPage() {
        if (timesCoe != null) {
            val timesLong = timesCoe?.getValue()?.toIntOrNull() ?: 0
            // the listener is always the slide video controller's callback
            val vc = listener?.let {
                (it as NorteRiaController.AltenoCallback).outer.viewPager.curPageView
            }
            vc?.updateAlteno(timesLong)
        } else {
            // Without a times coefficient, the post screen opens with source "alteno_window".
            // This includes the case where only a category coefficient exists.
            PostLauncher.launch(
                lifecycleActivity,
                null,
                "alteno_window",
                0
            )
        }
        close(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tap outside the dialog cancels it, which also ends in onDismiss and its impression
        // report.
        setCancelOnTouchOutside(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every dismissal path, including close, outside taps and the navigation helpers, reports one
     * "imp_alteno_page" impression event here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val cashItem = this.cashItem
        val newsItem = this.newsItem
        val channel = this.channel
        val timesCoe = this.timesCoe
        val categoryCoe = this.categoryCoe

        val params = hashMapOf<String, Any?>()
        // The combined channel joins the times reason from getReason with the category report
        // reason, separated by a comma; any other channel yields an empty reason.
        val reason =
            when (channel) {
                "special coefficient" -> {
                    ZpointsHelper.getReportReason(timesCoe, true)
                }
                "category coefficient" -> {
                    ZpointsHelper.getReportReason(categoryCoe, true)
                }
                "special,category" -> {
                    "${ZpointsHelper.getReason(timesCoe)},${ZpointsHelper.getReportReason(categoryCoe, true)}"
                }
                else -> {
                    ""
                }
            }
        params["ztimes"] = ZpointsHelper.getReportValue(timesCoe)
        params["zcategory"] = ZpointsHelper.getReportValue(categoryCoe)
        // "zreason" is left out when the reason is empty, while "ztimes" and "zcategory" are
        // always sent.
        if (!reason.isNullOrEmpty()) {
            params["zreason"] = reason
        }

        params["content_id"] = newsItem?.contentId ?: ""
        val builder = ReportEvent.Builder()
        builder.eventName = "imp_alteno_page"
        builder.put("cash_item", cashItem)
        builder.put("channel", channel)
        builder.putAll(params)
        builder.addCommonParams()
        builder.build().report()

        // Cleared last, so applyPointsToPage cannot reach the controller callback after dismissal.
        listener = null
    }

    companion object {
        /**
         * Opens the rules page, reports a "detailed rules" click with the current channel, then
         * dismisses.
         */
        private fun openDetailedRules(
            altenoDialog: AltenoDialog
        ) {
            val url = altenoDialog.getString(R.string.alteno_manager_h5)
            val from = "alteno_page"
            WebRouter.openUrl(url, from)

            val channel = altenoDialog.channel
            val params = hashMapOf<String, String?>()
            params["position"] = "detailed rules"
            params["channel"] = channel
            val event = ReportEvent(
                "click_alteno_page", params, null, null, null, null, null, null,
                false, false, true, ReportSettings.getInstance().reportFlag, false, false
            )
            event.immediate = false
            event.report()

            close(altenoDialog)
        }

        private fun close(altenoDialog: AltenoDialog) {
            altenoDialog.dismissSafely()
        }

        private fun onPostClick(altenoDialog: AltenoDialog) {
            // With no context the dialog is closed, and the let block below is skipped, so there
            // is no login, no posting and no click report.
            if (altenoDialog.context == null) {
                close(altenoDialog)
            }
            altenoDialog.context?.let {
                // When the user is not logged in, points are applied only after login through
                // ZpointsLoginCallback; in both branches the click is reported right away.
                if (!AccountManager2.getInstance().isLoggedIn()) {
                    AccountManager2.getInstance().login(
                        it,
                        "alteno",
                        altenoDialog.resources.getString(R.string.login_desc_alteno),
                        ZpointsLoginCallback(altenoDialog)
                    )
                } else {
                    altenoDialog.applyPointsToPage()
                }
                // The reported position depends on timesCoe alone.
                val positionStr = ZpointsHelper.getPosition(altenoDialog.timesCoe)
                val channel = altenoDialog.channel
                val params = hashMapOf<String, String?>()
                params["position"] = positionStr
                params["channel"] = channel
                val event = ReportEvent(
                    "click_alteno_page", params, null, null, null, null, null, null,
                    false, false, true, ReportSettings.getInstance().reportFlag, false, false
                )
                event.immediate = false
                event.report()
            }
        }

        private fun onSwitcherClick(altenoDialog: AltenoDialog) {
            altenoDialog.openVideoRank()
        }

        /**
         * JvmStatic exposes this as a static method to Java callers; it continues the post flow
         * once login succeeds.
         */
        @JvmStatic
        fun onLoginSuccess(altenoDialog: AltenoDialog) {
            altenoDialog.applyPointsToPage()
        }
    }

    /**
     * Passes the item's extraInfo to the rank page (null when there is no item) and then
     * dismisses.
     */
    fun openVideoRank() {
        val url = getString(R.string.alteno_video_rank)
        val from = "alteno_page"
        WebRouter.openRankPage(
            url,
            from,
            newsItem?.extraInfo
        )
        close(this)
    }
}
