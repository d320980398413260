/*
 * Makes a tag inside comment text clickable. A click opens the topic detail channel for the tag
 * name in the comment's language and logs the click, and the span is drawn without an underline.
 */
package app.comment.list

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.view.View
import app.at.span.AtSpanHelper
import app.comment.track.CommentEventTracker
import app.download.task.AppUtils
import app.util.ColorClickableSpan
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentItem

/**
 * 评论文本中标签文字的点击处理
 */
internal class CommentTextClickSpan(private val text: String, color: Int, private val comment: CommentAdapter,
    private val commentItem: CommentItem, spannableStringBuilder: SpannableStringBuilder) : ColorClickableSpan(color) {

    override fun onClick(widget: View) {
        AppMethodBeat.i(40046)
        // The first character is dropped to get the name, so text must hold at least one
        // character; "xabc" yields "abc".
        val name = text.substring(1)
        AppUtils.navigateToTopicDetailChannel(null, name, null, commentItem.lang, 110, null)
        // The click is logged with the "video_tag" type, the adapter's doc id and source, and a
        // path built from its news item.
        CommentEventTracker
            .trackClickListComment("video_tag", comment.docId, "", comment.source,
                AtSpanHelper.getReportPathForFollow(comment.newsItem))
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        AppMethodBeat.o(40046)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        AppMethodBeat.i(40047)
        super.updateDrawState(textPaint)
        // This is set after the super call so the parent's draw state cannot turn the underline
        // back on.
        textPaint.isUnderlineText = false
        AppMethodBeat.o(40047)
    }
}
