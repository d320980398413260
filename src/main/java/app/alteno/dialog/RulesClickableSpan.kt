/*
 * Makes the "detailed rules" phrase in AltenoDialog behave like its tips icon: it opens the manage
 * page, reports the position and dismisses the dialog, then passes the click to
 * SensorsDataAutoTrackHelper.
 */
package app.alteno.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import app.util.UrlUtils

class RulesClickableSpan(private val dialog: AltenoDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        AppMethodBeat.i(47464);
        UrlUtils.openUrl("/alteNo/manage", "alteno_page")
        dialog.reportPosition("detailed rules")
        dialog.dismissSafely()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        AppMethodBeat.o(47464);
    }

    /**
     * Because super is not called, ClickableSpan's default link colour and underline are not
     * applied; the colour comes from the ForegroundColorSpan set in AltenoDialog.
     */
    override fun updateDrawState(ds: TextPaint) {
        AppMethodBeat.i(47466);
        ds.isUnderlineText = false
        AppMethodBeat.o(47466);
    }
}
