/*
 * Shows an information dialog whose title explains how an item's points were treated. The title is
 * chosen by ruleType and filled in with the item's points and coefficient multipliers from
 * newsItem, specialCoe and categoryCoe. Callers set these public fields before showing the dialog,
 * because initViews reads them when the view is built. All four clickable areas share one
 * AltenoTipsDialogOnNotFastOnClick instance, which is created on first use. Building the views
 * also sends an impression report tagged with ruleType.
 */
package app.alteno.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.PointsCoe
import com.alnevia.video.alteno.dialog.AltenoTipsDialogOnNotFastOnClick
import app.dialog.BaseDialogFragment
import app.report.RefreshCountCache
import app.report.ReportRequest
import app.util.NumberFormatter as NumberFormatUtil
import app.alteno.AltenoCalculator

class AltenoUnDemoDialog : BaseDialogFragment() {
    companion object {
        init {
            AppMethodBeat.i(48321);
            AppMethodBeat.o(48321);
        }
    }

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Selects the title: the recognised values are "non original", "special coefficient",
     * "category coefficient" and "special,category", and any other value gives an empty
     * coefficient and an empty rule.
     */
    var ruleType: String = ""

    var newsItem: ZalsaViaItem? = null

    var specialCoe: PointsCoe? = null

    var categoryCoe: PointsCoe? = null

    /**
     * The lazy delegate creates one listener on first access, and all four views reuse that
     * instance.
     */
    val mOnNotFastOnClick: AltenoTipsDialogOnNotFastOnClick by lazy {
        AppMethodBeat.i(47495);
        AltenoTipsDialogOnNotFastOnClick(this).also {
            AppMethodBeat.o(47495);
        }
    }

    init {
        AppMethodBeat.i(47478);
        AppMethodBeat.o(47478);
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_alteno_un_demo
    }


    /**
     * Shows the dialog asynchronously under a fixed tag.
     */
    fun show(fragmentManager: FragmentManager) {
        AppMethodBeat.i(48282);
        showAsync(fragmentManager, "AltenoUnDemoDialog")
        AppMethodBeat.o(48282);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(48245);
        super.onCreate(savedInstanceState)
        // Lets a tap outside the dialog close it.
        cancelOnTouchOutside = true
        AppMethodBeat.o(48245);
    }


    override fun onDestroyView() {
        AppMethodBeat.i(48324);
        super.onDestroyView()
        clearViewCache()
        AppMethodBeat.o(48324);
    }

    private fun clearViewCache() {
        AppMethodBeat.i(48294);
        viewCache.clear()
        AppMethodBeat.o(48294);
    }

    override fun initViews(view: View?) {
        AppMethodBeat.i(48252);
        if (view == null) {
            AppMethodBeat.o(48252);
            return
        }
        view.findViewById<TextView>(R.id.tv_title).run {
            // "non original" uses a fixed title string and skips the coefficient formatting
            // entirely.
            text = if (ruleType == "non original") {
                this@AltenoUnDemoDialog.resources.getString(R.string.alteno_un_demo_un_original_title)
            } else {
                val coe: String
                val rule: String
                when (ruleType) {
                    "special coefficient" -> {
                        // A missing coefficient object counts as 1f, so the multiplier is
                        // formatted as if no scaling applied.
                        coe = AltenoCalculator.formatMultiplier(specialCoe?.coe ?: 1f)
                        rule = AltenoCalculator.getCoeDescription(specialCoe, true)
                    }
                    "category coefficient" -> {
                        coe = AltenoCalculator.formatMultiplier(categoryCoe?.coe ?: 1f)
                        rule = AltenoCalculator.getCoeDescription(categoryCoe, true)
                    }
                    "special,category" -> {
                        // The two factors are multiplied; for example, special 1.5 and category
                        // 2.0 give 3.0, and a missing one counts as 1 so the other stands alone.
                        coe = AltenoCalculator.formatMultiplier(
                                (specialCoe?.coe ?: 1f) * (categoryCoe?.coe ?: 1f)
                        )
                        // The special description is requested with false, and then the category
                        // theme suffix is appended to it.
                        rule = AltenoCalculator.getCoeDescription(specialCoe, false) +
                                AltenoCalculator.buildThemeSuffix(categoryCoe)
                    }
                    else -> {
                        coe = ""
                        rule = ""
                    }
                }
                // The title format takes three values in order: the multiplier, the item's
                // formatted points (0 when newsItem is null), and the rule text.
                this@AltenoUnDemoDialog.resources.getString(R.string.alteno_un_demo_title).format(coe,
                        NumberFormatUtil.formatCountDecimal(newsItem?.longPoints ?: 0L), rule)

            }

        }

        view.findViewById<TextView>(R.id.tv_tips).run {
            // The tips line is shown only for "non original" and removed from layout otherwise.
            visibility = if(ruleType == "non original") View.VISIBLE else View.GONE
        }

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(mOnNotFastOnClick)
        view.findViewById<View>(R.id.v_start).setOnClickListener(mOnNotFastOnClick)
        view.findViewById<View>(R.id.v_end).setOnClickListener(mOnNotFastOnClick)
        view.findViewById<Button>(R.id.btn_post).setOnClickListener(mOnNotFastOnClick)

        // Impression report of this dialog, tagged with its channel
        AppMethodBeat.i(47526);
        val params = HashMap<String, Any>()
        // ruleType is sent as the channel, so each report records which variant of the dialog was
        // shown.
        params["channel"] = ruleType
        val reportFlag = RefreshCountCache.getInstance().reportEnabled
        val request = ReportRequest("imp_alteno_inform_page", params, null, null, null, null, null, null,
                false, false, true, reportFlag, false, false)
        // cacheable is set before report() so that the setting applies to this send.
        request.cacheable = false
        request.report()
        AppMethodBeat.o(47526);
        AppMethodBeat.o(48252);
    }

}
