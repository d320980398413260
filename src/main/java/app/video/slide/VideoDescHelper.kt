package app.video.slide

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.deeplink.DeepLinkHelper

/** Appends the topic link of a description or comment as a tappable, coloured span. */
object VideoDescHelper {
    /**
     * Appends " linkText" to builder; a tap opens linkUrl (an app deep link or a web page) and then
     * runs onClick. Nothing is appended without a link text.
     */
    @JvmStatic
    fun appendTopicSpans(
        linkText: String?,
        linkUrl: String?,
        color: Int,
        underline: Boolean,
        builder: SpannableStringBuilder,
        onClick: () -> Unit
    ) {
        if (linkText.isNullOrEmpty()) {
            return
        }
        if (builder.isNotEmpty()) {
            builder.append(' ')
        }
        val start = builder.length
        builder.append(linkText)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!linkUrl.isNullOrEmpty()) {
                    DeepLinkHelper.openUrl(linkUrl, "comment_topic_link", -1)
                }
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
