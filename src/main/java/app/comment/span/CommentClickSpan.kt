/*
 * A clickable text span with no underline, tied to one CommentItem and its list position; a tap
 * hands the tapped view, that item and that position to the callback.
 */
package app.comment.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.alnevia.comment.data.CommentItem

internal class CommentClickSpan(
    private val item: CommentItem,
    private val position: Int,
    private val onClickSpan: (
        view: View, item: CommentItem, position: Int)-> Unit,
) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        // The callback runs before tracking, so if it throws, the click is never reported to
        // SensorsDataAutoTrackHelper.
        onClickSpan(widget, item, position)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

}
