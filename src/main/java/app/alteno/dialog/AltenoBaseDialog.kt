/*
 * Shows a reward dialog for one bound item, with a plain title or a "times" title when a special
 * or category coefficient applies. Subclasses supply the content through initContent and
 * bindContent. bindZalsaViaItem must run before the view is built, because it sets the
 * coefficients and the channel that the title, the click logic and the reports all read. Every
 * clickable view goes through one debounced listener into handleClick. Posting then either fires
 * the callback or opens the default flow, and onDismiss sends the impression event and drops the
 * callback.
 */
package app.alteno.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.account.AccountManager2
import app.common.util.DisplayUtils
import app.dialog.BaseDialogFragment
import app.download.task.AppUtils
import app.report.ReportEvent
import app.abtest2.RemoteConfig
import app.util.NumberFormatter
import app.alteno.PointsCoeHelper
import app.alteno.PointsSpHolder
import app.alteno.AltenoTracker
import com.funnypuri.client.R
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.PointsCoe
import com.alnevia.utils.FastOnClick

abstract class AltenoBaseDialog : BaseDialogFragment() {
    protected var zalsaViaItem: ZalsaViaItem? = null
    protected var pointsCoe: PointsCoe? = null
    protected var categoryCoe: PointsCoe? = null
    protected var callback: PostCallback? = null
    var dialogTag: String = javaClass.simpleName
    /**
     * Set only by bindZalsaViaItem. If clickPos is "alteno_times" but neither coefficient is
     * found, it stays empty, so the title description and the zreason are empty too.
     */
    protected var channel = "" // normal/special coefficient/category coefficient/special,category
    protected var type = ""
    protected var content = ""
    /**
     * Lazy, and one instance is shared by all clickable views, so the fast-click filter applies
     * across them as a group. Only clicks that pass the filter reach handleClick.
     */
    val mOnNotFastOnClick: FastOnClick by lazy {
        object : FastOnClick() {
            override fun onNotFastClick(view: View?) {
                handleClick(view)
            }
        }
    }

    override fun initView(view: View?) {
        view ?: return
        val bgView = view.findViewById<View>(R.id.v_title_bg)
        if (bgView != null) {
            val resId = if (isTimesStyle()) R.drawable.alteno_times_dialog_title_bg else R.drawable.alteno_dialog_title_bg
            bgView.setBackgroundResource(resId)
        }
        val titleView = view.findViewById<TextView>(R.id.tv_title)
        if (titleView != null) {
            val title = if (isTimesStyle()) {
                var coeNum = ""
                val desc = when (channel) {
                    "special,category" -> {
                        // Missing coefficients count as 1 in the product. For example, 2f and 1.5f
                        // format as a 3f multiplier. The special description drops " this" and
                        // then gets the category's theme suffix appended.
                        coeNum = PointsCoeHelper.formatMultiplier((pointsCoe?.coe ?: 1f) * (categoryCoe?.coe ?: 1f))
                        "${PointsCoeHelper.describeCoe(pointsCoe).replace(" this", "")}${PointsCoeHelper.getThemeSuffix(categoryCoe)}"
                    }

                    "special coefficient" -> {
                        coeNum = PointsCoeHelper.formatMultiplier(pointsCoe?.coe ?: 1f)
                        PointsCoeHelper.describeCoe(pointsCoe)
                    }

                    "category coefficient" -> {
                        coeNum = PointsCoeHelper.formatMultiplier(categoryCoe?.coe ?: 1f)
                        PointsCoeHelper.describeCoe(categoryCoe)
                    }

                    else -> ""
                }
                // The format arguments are, in order, the multiplier, the short point count (0
                // when no item is bound) and the description.
                String.format(titleView.resources.getString(R.string.alteno_dialog_times_title), coeNum, NumberFormatter.formatCountShort(zalsaViaItem?.longPoints ?: 0L), desc)
            } else {
                String.format(
                    titleView.resources.getString(R.string.alteno_dialog_title),
                    NumberFormatter.formatCountShort(
                        zalsaViaItem?.longPoints ?: 0L
                    )
                )
            }
            titleView.text = title
            // The cast requires the title's parent to give margin layout params. Reassigning
            // layoutParams is what makes the new margins take effect: 16/13 dp for the times style
            // and 15/11 dp otherwise.
            titleView.layoutParams = titleView.layoutParams.apply {
                (this as ViewGroup.MarginLayoutParams).run {
                    if (isTimesStyle()) {
                        topMargin = DisplayUtils.dpToPx(titleView.context, 16)
                        bottomMargin = DisplayUtils.dpToPx(titleView.context, 13)
                    } else {
                        topMargin = DisplayUtils.dpToPx(titleView.context, 15)
                        bottomMargin = DisplayUtils.dpToPx(titleView.context, 11)
                    }
                }
            }
        }

        // The subclass binds its own views after the title is set and before the button listeners
        // are attached.
        bindContent(view)
        view.findViewById<Button>(R.id.btn_post)?.apply {
            // the post button text follows the coefficient's category type
            val textRes = when (pointsCoe?.categoryType?.toIntOrNull()) {
                101 -> R.string.duet_with_original
                102 -> R.string.shoot_the_same_effect
                103 -> R.string.follow_shot
                else -> R.string.alteno_dialog_post
            }
            text = this@AltenoBaseDialog.resources.getString(textRes)
            setOnClickListener(mOnNotFastOnClick)
        }
        // Unlike the title and the post button, these lookups have no null check, so every
        // subclass layout must contain these four views.
        view.findViewById<View>(R.id.v_start).setOnClickListener(mOnNotFastOnClick)
        view.findViewById<View>(R.id.v_end).setOnClickListener(mOnNotFastOnClick)
        view.findViewById<View>(R.id.v_bottom).setOnClickListener(mOnNotFastOnClick)
        view.findViewById<ImageView>(R.id.iv_times_close).setOnClickListener(mOnNotFastOnClick)
    }

    /**
     * True when either coefficient is present; this one check decides the background, the title
     * text and the margins.
     */
    protected fun isTimesStyle() = pointsCoe != null || categoryCoe != null

    protected fun onPostClick() {
        if (pointsCoe != null) {
            // The callback gets categoryType parsed as an Int. A missing or non-numeric value,
            // such as "abc", yields DEFAULT_VALUE (0).
            callback?.onResult(pointsCoe?.categoryType?.toIntOrNull() ?: DEFAULT_VALUE)
        } else {
            // Without a special coefficient there is no callback. The default zoom flow opens with
            // "alteno_window" as its source.
            AppUtils.startTeltaLioDefault(activity, null, "alteno_window")
        }
        // Dismissal happens in both branches, after the callback or the default flow has started.
        dismissSafely()
    }

    protected open fun handleClick(view: View?) {
        when (view?.id) {
            R.id.iv_times_close -> {
                dismissSafely()
                reportClick("close")
            }

            R.id.btn_post -> {
                // With no context the dialog only closes: the let block below is skipped, so no
                // click is reported.
                if (this.context == null) {
                    dismissSafely()
                }
                this.context?.let { ctx ->
                    val accountManager = AccountManager2.getInstance()
                    if (!accountManager.isLoggedIn()) {
                        // When not logged in, posting waits on AltenoLoginCallback. The click is
                        // still reported below in both branches.
                        accountManager.startLoginWithTips(ctx, "alteno", resources.getString(R.string.login_desc_alteno), AltenoLoginCallback(this))
                    } else {
                        onPostClick()
                    }
                    // This mapping covers 104, which the button text does not. A 104 coefficient
                    // shows the default post label but reports "activity".
                    val value = when (pointsCoe?.categoryType?.toIntOrNull()) {
                        101 -> "duet"
                        103 -> "followshoot"
                        102 -> "effect"
                        104 -> "activity"
                        else -> "post"
                    }
                    reportClick(value)
                }
            }

            R.id.v_start, R.id.v_end, R.id.v_bottom -> {
                dismissSafely()
            }
        }
    }

    protected open fun onDestroyContent() {

    }

    abstract fun initContent()

    protected abstract fun bindContent(view: View)

    protected fun reportClick(position: String) {
        AltenoTracker.trackClickAltenoPage(type, content, position, channel)
    }

    /**
     * Call this before showing. A clickPos other than "alteno_times" always gives the "normal"
     * channel and leaves both coefficients null.
     */
    fun bindZalsaViaItem(zalsaViaItem: ZalsaViaItem, clickPos: String) {
        this.zalsaViaItem = zalsaViaItem
        if (clickPos == "alteno_times") {
            if (RemoteConfig.getCreatorLevelStrategy().isEnabled()) {
                // The primary coefficient is looked up only when the remote strategy is enabled;
                // the category coefficient is always looked up.
                this.pointsCoe = PointsCoeHelper.findPrimaryCoe(zalsaViaItem.pointsCoeList)
            }
            this.categoryCoe = PointsCoeHelper.findActiveCoe301(zalsaViaItem.pointsCoeList)
            if (this.pointsCoe != null) {
                // For example, if both are found the channel is "special,category"; if only the
                // primary is found it is "special coefficient".
                this.channel = if (this.categoryCoe != null) "special,category" else "special coefficient"
            } else if (this.categoryCoe != null) {
                this.channel = "category coefficient"
            }
        } else {
            this.channel = "normal"
        }
    }

    open fun showAndRecordTime(manager: FragmentManager) {
        showDialog(manager, dialogTag)
        // The timestamp is stored in milliseconds under "show_alteno_dialog_time" right after
        // showDialog is called.
        PointsSpHolder.sp.putLong("show_alteno_dialog_time", System.currentTimeMillis())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        // Runs in onCreate, so subclass content state exists before initView and bindContent use
        // it.
        initContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subclass cleanup hook runs after the base view teardown. It is empty by default.
        onDestroyContent()
    }

    /**
     * The impression event is sent when the dialog closes, so it carries the channel resolved in
     * bindZalsaViaItem.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val map = HashMap<String, Any>()
        val coeString = when (channel) {
            "special,category" -> PointsCoeHelper.describeCoe(pointsCoe) + "," + PointsCoeHelper.getUsingLabel(categoryCoe, true)
            "special coefficient" -> PointsCoeHelper.getUsingLabel(pointsCoe, true)
            "category coefficient" -> PointsCoeHelper.getUsingLabel(categoryCoe, true)
            else -> ""
        }
        // Both multipliers are always put in the map, even when a coefficient is null.
        map["ztimes"] = PointsCoeHelper.getCoeMultiplier(pointsCoe)
        map["zcategory"] = PointsCoeHelper.getCoeMultiplier(categoryCoe)
        // zreason is added only for the three coefficient channels, since "normal" and empty
        // channels give an empty string.
        if (coeString.isNotEmpty()) {
            map["zreason"] = coeString
        }
        map["content_id"] = zalsaViaItem?.docId ?: ""
        ReportEvent.Builder()
            .setEventName("imp_alteno_page")
            .putSensorsParam("cash_item", 0)
            .putSensorsParam("channel", channel)
            .putSensorsParam("type", type)
            .putSensorsParam("content", content)
            .addSensorsParams(map)
            .enableSensors()
            .build()
            .dispatch()
        // Clearing the callback means the host is not held after dismissal.
        callback = null
    }

    companion object {
        /**
         * The fallback result passed to PostCallback when categoryType cannot be read as an Int.
         */
        const val DEFAULT_VALUE = 0
    }

    interface PostCallback {
        fun onResult(type: Int)
    }
}
