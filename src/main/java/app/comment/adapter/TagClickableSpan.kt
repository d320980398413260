/*
 * Makes a tag inside comment text clickable. A tap opens the tag page for the tag text and records
 * a video_tag event built from the adapter's page source, source name and a report path. Drawing
 * keeps the base span's colors but removes the underline.
 */
package app.comment.adapter

import android.text.TextPaint
import android.view.View
import app.comment.track.CommentEventTracker as CommentReporter
import app.router.DeepLinkRouter
import at.span.AtTextHelper
import app.util.ColorClickableSpan
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentItem

class TagClickableSpan(
    val text: String,
    val item: CommentItem,
    val dialog: CommentListAdapter,
    pressedColor: Int
) : ColorClickableSpan(pressedColor, 0, 2) {
    override fun onClick(view: View) {
        AppMethodBeat.i(48999);
        // substring(1) drops the first character, so "#fun" becomes "fun"; an empty text throws
        // StringIndexOutOfBoundsException.
        var aimTag = text.substring(1)
        DeepLinkRouter.openTagPage(null, aimTag, null, item.lang,
            110, null)
        CommentReporter.reportEvent(
            "video_tag",
            dialog.pageSource,
            "",
            dialog.sourceName,
            AtTextHelper.getFollowReportPath(
                dialog.zalsaViaItem
            )
        )
        // Passes the click to the Sensors Data auto-track helper after the route and the report.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(48999);
    }

    override fun updateDrawState(ds: TextPaint) {
        AppMethodBeat.i(49005);
        super.updateDrawState(ds)
        // Set after super so the base colors stay but the underline that super may turn on is
        // cleared.
        ds.isUnderlineText = false
        AppMethodBeat.o(49005);
    }
}
