/*
 * Shows a second dialog with two items: a points-rank entry, and a second entry that leads either
 * to a data center or to a university page depending on whether the user has any sessions.
 * initData makes this decision once and stores hasDataCenter, the matching actionText, and a
 * subtitle built from a format string. bindContentView then finds actionText inside that subtitle
 * to underline and colour it. onViewClicked branches on the same flag, so the label and the
 * destination agree. Each click opens a page, reports a position and dismisses the dialog.
 */
package app.alteno.dialog

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import app.account.UserInfoStore
import app.util.UrlUtils

class AltenoSecondDialog internal constructor() : BaseAltenoDialog() {
    companion object {
        init {
            AppMethodBeat.i(47527);
            AppMethodBeat.o(47527);
        }
    }

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Default label; initData replaces it, and it must appear as an exact substring of subtitle
     * for bindContentView to find it.
     */
    private var actionText: String = "Go Zili University"
    /**
     * True when UserInfoStore reports more than zero sessions; onViewClicked reads it again each
     * time cl_item2 is clicked.
     */
    private var hasDataCenter: Boolean = false
    /**
     * Stays empty until initData formats it, so bindContentView relies on initData having run
     * first for the search to find actionText.
     */
    private var subtitle: String = ""

    init {
        AppMethodBeat.i(47472);
        AppMethodBeat.o(47472);
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_alteno_second
    }

    override fun onViewClicked(view: View?) {
        AppMethodBeat.i(47497)
        super.onViewClicked(view)
        when (view?.id) {
            R.id.cl_item1 -> {
                AppMethodBeat.i(47501);
                UrlUtils.openCategoryUrl("/alteNo/videoRank", "alteno_page",
                        newsItem?.pois)
                reportPosition("z_points_rank")
                dismissSafely()
                AppMethodBeat.o(47501);
            }
            R.id.cl_item2 -> {
                // This is the same test used in initData, so a user shown "Go Data Center" is sent
                // to the data center page and anyone else to the university page.
                if (hasDataCenter) {
                    AppMethodBeat.i(47506);
                    UrlUtils.openUrl("/certificate/dataCenter", "alteno_page")
                    reportPosition("data centor")
                    dismissSafely()
                    AppMethodBeat.o(47506);
                } else {
                    AppMethodBeat.i(47512);
                    // The university page is opened through openUrlWithUserId with the current
                    // user's id from UserInfoStore.
                    UrlUtils.openUrlWithUserId("/certificate/university", "alteno_page",
                            UserInfoStore.getInstance().userId)
                    reportPosition("zili university")
                    dismissSafely()
                    AppMethodBeat.o(47512);
                }
            }
        }
        AppMethodBeat.o(47497);
    }

    override fun bindContentView(view: View) {
        AppMethodBeat.i(47492);
        view.findViewById<TextView>(R.id.txt_content2).run {
            val spannable = SpannableStringBuilder()
            spannable.append(subtitle)

            // The formatted subtitle must contain actionText verbatim; for example, "Go Data
            // Center" found at index 12 gives spans from 12 to 26.
            val startOne = spannable.toString().indexOf(actionText)
            spannable.setSpan(UnderlineSpan(), startOne, startOne + actionText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                    ForegroundColorSpan(
                            this@AltenoSecondDialog.resources.getColor(R.color.alteno_dialog_tips_link_text_color)
                    ),
                    startOne, startOne + actionText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text = spannable
        }
        view.findViewById<View>(R.id.cl_item1).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.cl_item2).setOnClickListener(clickListener)

        AppMethodBeat.o(47492);
    }

    override fun initData() {
        AppMethodBeat.i(47482);
        // For example, a sessionCount of 3 gives true and "Go Data Center", while a count of 0
        // gives false and "Go Zili University".
        hasDataCenter = UserInfoStore.getInstance().sessionCount() > 0
        actionText = if (hasDataCenter) {
            "Go Data Center"
        } else {
            "Go Zili University"
        }
        // The resource needs one format slot, which receives actionText, so the label inside the
        // sentence matches the text searched for later.
        subtitle = String.format(getString(R.string.alteno_second_dialog_item2),
                actionText)

        type = "creator"
        // content uses the same two strings that onViewClicked reports for the matching branch.
        content = if (hasDataCenter) "data centor" else "zili university"
        AppMethodBeat.o(47482);
    }

    override fun onDestroyView() {
        AppMethodBeat.i(47532);
        super.onDestroyView()
        clearViewCache()
        AppMethodBeat.o(47532);
    }

    override fun clearViewCache() {
        AppMethodBeat.i(47516);
        viewCache.clear()
        AppMethodBeat.o(47516);
    }

    override fun initViews(view: View?) {
        AppMethodBeat.i(47487);
        if (view == null) {
            AppMethodBeat.o(47487);
            return
        }
        super.initViews(view)
        AppMethodBeat.o(47487);
    }

}
