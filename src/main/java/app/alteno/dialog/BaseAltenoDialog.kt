/*
 * Base dialog fragment that shows the points on offer for posting, builds its title from optional
 * special and category coefficients, and sends the post button into a shooting flow. Subclasses
 * supply initData, which onCreate calls, and bindContentView, which initViews calls after the
 * title is built. Callers set the item, coefficients, pagerHost, channel, type and content;
 * showDialog then records the show time in prefs. Every click goes through one shared FastOnClick
 * into onViewClicked. Post either opens a login prompt, whose callback calls jumpToShoot, or calls
 * jumpToShoot directly. On dismiss, an impression event with coefficient details is reported and
 * pagerHost is cleared.
 */
package app.alteno.dialog

import android.os.Bundle
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.account.AccountManager2
import app.dialog.BaseDialogFragment
import app.common.util.DisplayUtils as ScreenUtils
import app.report.ReportRequest
import app.router.DeepLinkRouter
import app.norteria.NorteRiaControllerHolder
import app.norteria.NorteRiaUtils
import app.stat.ShootTracker
import app.util.NumberFormatter as NumberFormatUtil
import app.video.RecordUtils
import app.video.duet.DuetRecordHelper
import app.alteno.AltenoCalculator
import app.alteno.AltenoPrefsHolder
import app.alteno.AltenoTracker
import com.funnypuri.client.R
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.PointsCoe
import com.alnevia.utils.FastOnClick

abstract class BaseAltenoDialog : BaseDialogFragment() {
    /**
     * Its longPoints appear in the title and its docId is reported as content_id; when null, the
     * title shows 0 points and content_id is sent empty.
     */
    @JvmField
    var zalsaViaItem: ZalsaViaItem? = null

    /**
     * Its type, parsed as an integer (101 to 104), picks the post button label, the reported click
     * position and the shoot action. A non-null value alone makes hasCoefficient true.
     */
    @JvmField
    var specialCoe: PointsCoe? = null

    /**
     * Changes only the title text, the title background and the reported rates; it never changes
     * which shoot action runs.
     */
    @JvmField
    var categoryCoe: PointsCoe? = null

    /**
     * Must also implement NorteRiaControllerHolder for jumpToShoot to reach the current page. It
     * is set to null on dismiss, so a later jumpToShoot with specialCoe set opens nothing and only
     * dismisses.
     */
    @JvmField
    var pagerHost: PagerHost? = null

    /**
     * Emptied through clearViewCache in onDestroyView, so cached views are dropped together with
     * the view hierarchy.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * This tag is used both to show the dialog and as the log tag in AltenoLoginCallback.
     */
    @JvmField
    var tag: String = javaClass.simpleName
    /**
     * Built once, on first use, and shared by every clickable view; its clicks go to
     * onViewClicked, which subclasses can override.
     */
    val clickListener: FastOnClick by lazy {
        object : FastOnClick() {
            override fun onViewClicked(v: View?) {
                this@BaseAltenoDialog.onViewClicked(v)
            }
        }
    }

    /**
     * Only "special coefficient", "category coefficient" and "special,category" produce
     * coefficient text; any other value gives none. The value is also sent with every click and
     * impression report.
     */
    @JvmField
    var channel: String = ""

    /**
     * Passed unchanged to the click and impression reports.
     */
    @JvmField
    var type: String = ""

    @JvmField
    var content: String = ""
    /**
     * Shows the dialog under tag, then stores the current wall-clock time in milliseconds under
     * show_alteno_dialog_time.
     */
    open fun showDialog(fragmentManager: FragmentManager) {
        showAsync(fragmentManager, tag)
        AltenoPrefsHolder.getPrefs().putLong("show_alteno_dialog_time", System.currentTimeMillis())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cancelOnTouchOutside = true
        initData()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // For "special,category", the special part is built without the true flag and the category
        // part with it, and the two are joined by a comma.
        val usageDescription =
            when (channel) {
                "special coefficient" -> {
                    AltenoCalculator.getCoeDescription(specialCoe, true)
                }

                "category coefficient" -> {
                    AltenoCalculator.getCoeDescription(categoryCoe, true)
                }

                "special,category" -> {
                    "${AltenoCalculator.getCoeDescription(specialCoe)},${AltenoCalculator.getCoeDescription(categoryCoe, true)}"
                }

                else -> ""
            }
        val map = HashMap<String, Any>()
        // ztimes and zcategory are always sent, even when a coefficient is null, because
        // parseCoeRate is called with whatever value is set.
        map["ztimes"] = AltenoCalculator.parseCoeRate(specialCoe)
        map["zcategory"] = AltenoCalculator.parseCoeRate(categoryCoe)
        // zreason is added only when the description is not empty, so an unknown channel leaves
        // the key out.
        usageDescription?.let { desc ->
            if (desc.isNotEmpty()) {
                map["zreason"] = desc
            }
        }
        map["content_id"] = zalsaViaItem?.docId ?: ""
        ReportRequest.Builder()
            .setEventName("imp_alteno_page")
            .addObjectExtra("cash_item", 0)
            .addObjectExtra("channel", channel)
            .addObjectExtra("type", type)
            .addObjectExtra("content", content)
            .putAllObjects(map)
            .enableForceReport()
            .build()
            .reportIfEnabled()
        // Dropping the host here means a login that succeeds after dismissal finds no page to
        // shoot on whenever specialCoe is set.
        pagerHost = null
    }

    override fun initViews(root: View?) {
        // Without a root view nothing is bound, not even the click listeners.
        if (root == null) {
            return
        }
        val titleBgView = root.findViewById<View>(R.id.v_title_bg)
        val backgroundResId: Int =
                if (hasCoefficient()) R.drawable.alteno_times_dialog_title_bg else R.drawable.alteno_dialog_title_bg
        titleBgView?.setBackgroundResource(backgroundResId)

        val tvTitle = root.findViewById<TextView>(R.id.tv_title)
        tvTitle?.let { tv ->
            val context = tv.context
            var coeText = ""
            var expression = ""
            if (hasCoefficient()) {
                val reason = channel
                // If a coefficient is set but channel matches no branch, coeText and expression
                // stay empty and the times template is filled with those empty strings.
                when (reason) {
                    "special coefficient" -> {
                        coeText = AltenoCalculator.getCoeDescription(specialCoe)
                        expression = AltenoCalculator.formatMultiplier(specialCoe?.coe ?: 1.0f)
                    }

                    "category coefficient" -> {
                        coeText = AltenoCalculator.getCoeDescription(categoryCoe)
                        expression = AltenoCalculator.formatMultiplier(categoryCoe?.coe ?: 1.0f)
                    }

                    "special,category" -> {
                        // Removes " this" from the special description so that the category suffix
                        // can follow it directly.
                        val specialSuffix = AltenoCalculator.getCoeDescription(specialCoe).replace(" this", "")
                        val categorySuffix = AltenoCalculator.buildThemeSuffix(categoryCoe)
                        coeText = specialSuffix + categorySuffix
                        // A null coe counts as 1.0; for example, coefficients 2.0 and 1.5 multiply
                        // to 3.0 before formatting.
                        val merged = (specialCoe?.coe ?: 1.0f) * (categoryCoe?.coe ?: 1.0f)
                        expression = AltenoCalculator.formatMultiplier(merged)
                    }
                }

                val template = tv.resources.getString(R.string.alteno_dialog_times_title)
                val formattedPoints = NumberFormatUtil.formatCountDecimal(zalsaViaItem?.longPoints ?: 0L)
                // The times template takes the multiplier, the formatted points and the
                // coefficient text, in that order.
                tv.text = String.format(template, expression, formattedPoints, coeText)
            } else {
                val template = tv.resources.getString(R.string.alteno_dialog_title)
                val formattedPoints = NumberFormatUtil.formatCountDecimal(zalsaViaItem?.longPoints ?: 0L)
                tv.text = String.format(template, formattedPoints)
            }

            // The cast throws unless the title's parent supplies MarginLayoutParams. The margins
            // are 16/13 dp with a coefficient and 15/11 dp without.
            val layoutParams = tv.layoutParams as ViewGroup.MarginLayoutParams
            if (hasCoefficient()) {
                layoutParams.topMargin = ScreenUtils.dpToPx(context, 16)
                layoutParams.bottomMargin = ScreenUtils.dpToPx(context, 13)
            } else {
                layoutParams.topMargin = ScreenUtils.dpToPx(context, 15)
                layoutParams.bottomMargin = ScreenUtils.dpToPx(context, 11)
            }
            tv.layoutParams = layoutParams
        }

        // The subclass content is bound after the title and before the click listeners are
        // attached.
        bindContentView(root)

        // Type 104, a missing type or a non-numeric type all fall back to the generic post label,
        // although a click with type 104 is still reported as "activity".
        root.findViewById<Button>(R.id.btn_post)?.let { view ->
            view.setText(
                resources.getString(
                    when (specialCoe?.type?.toIntOrNull()) {
                        101 -> R.string.duet_with_original
                        102 -> R.string.shoot_the_same_effect
                        103 -> R.string.follow_shot
                        else -> R.string.alteno_dialog_post
                    }
                )
            )
            view.setOnClickListener(clickListener)
        }

        // The layout must contain v_start, v_end, v_bottom and iv_times_close, because these
        // lookups are used without null checks.
        root.findViewById<View>(R.id.v_start).setOnClickListener(clickListener)
        root.findViewById<View>(R.id.v_end).setOnClickListener(clickListener)
        root.findViewById<View>(R.id.v_bottom).setOnClickListener(clickListener)

        root.findViewById<ImageView>(R.id.iv_times_close).setOnClickListener(clickListener)
    }

    /**
     * Close dismisses the dialog and reports "close"; v_start, v_end and v_bottom dismiss it
     * without any report.
     */
    open fun onViewClicked(v: View?) {
        when (v?.id) {
            R.id.iv_times_close -> {
                dismissSafely()
                AltenoTracker.reportAltenoClick(type, content, "close", channel)
            }

            R.id.btn_post -> {
                // Without a context the dialog is dismissed, and the block below does nothing, so
                // no login, shoot or click report happens.
                if (context == null) {
                    dismissSafely()
                }
                context?.let { ctx ->
                    AccountManager2.getInstance().let { session ->
                        if (!session.isLoggedIn) {
                            session.login(ctx, "alteno", resources.getString(R.string.login_desc_alteno), AltenoLoginCallback(this))
                        } else {
                            jumpToShoot()
                        }
                        val position =
                            when (specialCoe?.type?.toIntOrNull()) {
                                101 -> "duet"
                                102 -> "effect"
                                103 -> "followshoot"
                                104 -> "activity"
                                else -> "post"
                            }
                        AltenoTracker.reportAltenoClick(type, content, position, channel)
                    }
                }
            }

            R.id.v_start,
            R.id.v_end,
            R.id.v_bottom -> {
                dismissSafely()
            }
        }
    }

    /**
     * True when either coefficient is set, whatever channel holds.
     */
    fun hasCoefficient(): Boolean {
        return specialCoe != null || categoryCoe != null
    }

    fun jumpToShoot() {
        // Called from the post button or after a successful login; every path ends in
        // dismissSafely.
        val coe = specialCoe
        // Without a special coefficient, the generic alteno window opens from the hosting
        // activity.
        if (coe != null) {
            val pagerHost = pagerHost
            if (pagerHost != null) {
                // A null or non-numeric type becomes 0, which takes the else branch and opens the
                // generic window from the page's context.
                val pointType = coe.type?.toIntOrNull() ?: 0
                // The host must also be a NorteRiaControllerHolder; otherwise this throws
                // ClassCastException.
                val controller = (pagerHost as NorteRiaControllerHolder).controller
                val curPageView = controller.mViewPager.curPageView
                // If there is no current page, or it cannot shoot, nothing opens, but the dialog
                // is still dismissed.
                if (curPageView != null && curPageView.checkCanShoot()) {
                    when (pointType) {
                        101 -> {
                            // A duet video is dueted with its original; any other video with itself
                            if (NorteRiaUtils.isDuetVideo(curPageView.mVideoInfo)) {
                                DuetRecordHelper.startDuet(
                                    curPageView.mContext as FragmentActivity,
                                    RecordUtils.getDuetDocId(curPageView.mZalsaViaItem),
                                    null,
                                    "zduet_window",
                                    false
                                )
                            } else {
                                val item = curPageView.mZalsaViaItem
                                DuetRecordHelper.startDuet(
                                    curPageView.mContext as FragmentActivity,
                                    item.docId,
                                    item,
                                    "zduet_window",
                                    false
                                )
                            }
                            ShootTracker.reportShoot(curPageView.mZalsaViaItem, "shoot_duet")
                        }

                        102 -> {
                            // Only 102 passes pointType on; 103 and 104 both call shootSame and
                            // differ only in the source label.
                            curPageView.shootSameEffect("zeffect_window", pointType)
                            ShootTracker.reportShoot(curPageView.mZalsaViaItem, "shoot_same")
                        }

                        103 -> {
                            curPageView.shootSame("zfollowshoot_window")
                            ShootTracker.reportShoot(curPageView.mZalsaViaItem, "shoot_same")
                        }

                        104 -> {
                            curPageView.shootSame("zactivity_window")
                            ShootTracker.reportShoot(curPageView.mZalsaViaItem, "shoot_same")
                        }

                        else -> {
                            DeepLinkRouter.openWindow(curPageView.mContext, null, "alteno_window")
                        }
                    }
                }
            }
        } else {
            DeepLinkRouter.openWindow(activity, null, "alteno_window")
        }
        dismissSafely()
    }

    /**
     * onDestroyView calls this after super.onDestroyView, and subclasses may override it.
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Lets subclasses report clicks with their own position, using the same type, content and
     * channel as the built-in reports.
     */
    fun reportPosition(position: String) {
        AltenoTracker.reportAltenoClick(type, content, position, channel)
    }

    /**
     * Has no members; jumpToShoot also casts the host to NorteRiaControllerHolder to reach the
     * pager.
     */
    interface PagerHost

    /**
     * Receives the non-null root from initViews after the title has been set up.
     */
    abstract fun bindContentView(root: View)
    /**
     * Called from onCreate right after super.onCreate.
     */
    abstract fun initData()

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
