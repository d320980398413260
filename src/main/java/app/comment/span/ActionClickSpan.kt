/*
 * A clickable text span with no underline: a tap runs the supplied callback and then reports the
 * click to SensorsData auto-tracking.
 */
package app.comment.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ActionClickSpan(
    val onClickSpan: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickSpan()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
