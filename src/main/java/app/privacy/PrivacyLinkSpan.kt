/*
 * Clickable text span that opens the privacy or terms web page when its url is one of two
 * keywords, then passes that keyword to the callback. It draws the text underlined, in the given
 * color or a resource color.
 */
package app.privacy

import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.util.UrlUtils
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import app.download.task.AppUtils

class PrivacyLinkSpan(
    val url: String,
    val callback: (String) -> Unit,
    val linkColor: Int,
    val context: Context
) : ClickableSpan() {

    override fun onClick(widget: View) {
        AppMethodBeat.i(40377)
        // Only the exact strings privacy and agreement do anything; any other url, including a
        // real link, opens nothing, though the click is still tracked below.
        if (TextUtils.equals(url, "privacy")) {
            AppUtils.navigateToWebNoShare(UrlUtils.buildUrl("/privacy", ""), "", true, true)
            callback("privacy")
        } else if (TextUtils.equals(url, "agreement")) {
            AppUtils.navigateToWebNoShare(UrlUtils.buildUrl("/terms", ""), "", true, true)
            callback("agreement")
        }
        // Runs on every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        AppMethodBeat.o(40377)
    }

    override fun updateDrawState(ds: TextPaint) {
        AppMethodBeat.i(40383)
        super.updateDrawState(ds)
        // -1 means no color was given; it is the default that PrivacyUtils.setClickableLinks
        // passes in.
        if (linkColor != -1) {
            ds.color = linkColor
        } else {
            ds.color = ContextCompat.getColor(context, R.color.account_protocol_link)
        }
        ds.isUnderlineText = true
        AppMethodBeat.o(40383)
    }
}
