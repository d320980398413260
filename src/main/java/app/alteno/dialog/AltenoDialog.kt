/*
 * Shows a tips dialog whose text contains an inline "detailed rules" link, along with an icon and
 * a switcher area that each open a page, report a position and dismiss the dialog. bindContentView
 * builds the styled text and attaches the touch listener, RulesClickableSpan and the base class's
 * shared click listener. All of these lead into the same open, report and dismiss steps that
 * onViewClicked performs. A date string kept in AltenoPrefsHolder limits the check animation to
 * one start per calendar day. initData sets type to "publish", and onDestroyView empties the view
 * cache after the base teardown.
 */
package app.alteno.dialog

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import app.util.DateUtils2
import app.util.UrlUtils
import app.alteno.AltenoPrefsHolder

class AltenoDialog internal constructor() : BaseAltenoDialog() {
    companion object {
        /**
         * Prefs key for the date on which the check animation was last started; bindContentView
         * compares it with DateUtils2.getCurrentDate().
         */
        private const val CHECK_SHOW_DATE = "check_show_date"

        init {
            AppMethodBeat.i(47534);
            AppMethodBeat.o(47534);
        }
    }

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    init {
        AppMethodBeat.i(47469);
        AppMethodBeat.o(47469);
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_alteno
    }

    /**
     * Calls super first, then handles the two known ids; any other id, or a null view, matches no
     * branch and nothing more happens here.
     */
    override fun onViewClicked(view: View?) {
        AppMethodBeat.i(47502)
        super.onViewClicked(view)
        when (view?.id) {
            // The icon does the same as the "detailed rules" span in RulesClickableSpan: it opens
            // the manage page, reports the position and dismisses the dialog.
            R.id.iv_tips_icon -> {
                AppMethodBeat.i(47507);
                UrlUtils.openUrl("/alteNo/manage", "alteno_page")
                reportPosition("detailed rules")
                dismissSafely()
                AppMethodBeat.o(47507);
            }
            R.id.v_switcher_bg -> {
                AppMethodBeat.i(47513);
                // Passes the item's pois when newsItem is set, and null when it is not, because
                // newsItem?.pois yields null for a missing item.
                UrlUtils.openCategoryUrl("/alteNo/videoRank", "alteno_page",
                        newsItem?.pois)
                reportPosition("z_points_rank")
                dismissSafely()
                AppMethodBeat.o(47513);
            }
        }
        AppMethodBeat.o(47502);
    }

    override fun bindContentView(view: View) {
        AppMethodBeat.i(47481);
        view.findViewById<TextView>(R.id.tv_tips).run {
            val spannable = SpannableStringBuilder()
            spannable.append(this@AltenoDialog.resources.getString(R.string.alteno_dialog_tips))

            val clickableSpan = RulesClickableSpan(this@AltenoDialog)
            // The string resource must contain the exact phrase "detailed rules", because its
            // index is where both spans start.
            val startOne = spannable.toString().indexOf("detailed rules")
            // 14 is the length of "detailed rules", so the spans cover only that phrase; for
            // example, a phrase found at index 20 spans 20 to 34.
            val endOne = startOne + 14
            spannable.setSpan(clickableSpan, startOne, endOne,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                    ForegroundColorSpan(
                            this@AltenoDialog.resources.getColor(R.color.alteno_dialog_tips_link_text_color)
                    ),
                    startOne, endOne,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text = spannable

            // This listener is what turns a tap on the text into a call on the ClickableSpan; it
            // also consumes every touch on this view.
            setOnTouchListener(ClickableSpanTouchListener())

        }
        view.findViewById<ImageView>(R.id.iv_tips_icon).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.v_switcher_bg).setOnClickListener(clickListener)

        view.findViewById<LottieAnimationView>(R.id.check).let {
            // The view is made visible on every bind, even on days when the animation is not
            // started again.
            it.visibility = View.VISIBLE
            // Play the check animation at most once per day
            if (DateUtils2.getCurrentDate() != AltenoPrefsHolder.getPrefs().getString(CHECK_SHOW_DATE,
                            "")) {
                it.i()

                // Storing today's date after the start makes the comparison above equal for the
                // rest of the day, so later binds skip the start.
                AltenoPrefsHolder.getPrefs().putString(CHECK_SHOW_DATE, DateUtils2.getCurrentDate())
            }

        }

        AppMethodBeat.o(47481);
    }

    override fun initData() {
        AppMethodBeat.i(47486);
        // type is a base-class field; "publish" is the value this dialog sets.
        type = "publish"
        AppMethodBeat.o(47486);
    }

    override fun onDestroyView() {
        AppMethodBeat.i(47537);
        super.onDestroyView()
        clearViewCache()
        AppMethodBeat.o(47537);
    }

    override fun clearViewCache() {
        AppMethodBeat.i(47517);
        viewCache.clear()
        AppMethodBeat.o(47517);
    }

    override fun initViews(view: View?) {
        AppMethodBeat.i(47477);
        // With no view the method returns early, so super.initViews runs only when a view is
        // present.
        if (view == null) {
            AppMethodBeat.o(47477);
            return
        }
        super.initViews(view)
        AppMethodBeat.o(47477);
    }

}
