package app.comment.adapter

import android.text.TextPaint
import android.view.View
import app.comment.report.CommentReporter
import app.router.DeepLinkRouter
import app.stats.report.ReportPathHelper
import app.util.ColorClickableSpan
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentItem

class TagClickableSpan(
    val text: String,
    val item: CommentItem,
    val dialog: CommentListAdapter,
    pressedColor: Int
) : ColorClickableSpan(pressedColor) {
    override fun onClick(view: View) {
        AppMethodBeat.i(48999);
        // Drops the first character, so "#dance" routes as "dance". Empty text throws
        // StringIndexOutOfBoundsException.
        var aimTag = text.substring(1)
        DeepLinkRouter.route(null, aimTag, null, item.source,
            110, null)
        CommentReporter.report(
            "video_tag",
            dialog.tagName,
            "",
            dialog.sourceName,
            ReportPathHelper.getFollowReportPath(
                dialog.mZalsaViaItem
            )
        )
        // The analytics click is recorded after routing and the report.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AppMethodBeat.o(48999);
    }

    override fun updateDrawState(ds: TextPaint) {
        AppMethodBeat.i(49005);
        super.updateDrawState(ds)
        // Keeps the base span's color but removes the default link underline.
        ds.isUnderlineText = false
        AppMethodBeat.o(49005);
    }
}
