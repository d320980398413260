/*
 * Prepares text that carries @ labels. stripAtLabels removes tabs and line breaks and shifts the
 * label ranges to match, applyAtSpans turns each range into a clickable span that opens that
 * user's profile, and isAtStyle2 checks that the labels fit the text and start at @.
 * getFollowReportPath works separately from these.
 */
package at.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.view.View
import app.error.ErrorReporter
import app.router.DeepLinkRouter
import app.util.ColorClickableSpan
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.alnevia.at.bean.AtLabelBean
import com.alnevia.data.beans.ZalsaViaItem
import friend.dialog.FriendHelper

object AtTextHelper {
    // Removes tab and line-break characters and shifts the @ label ranges to match.
    fun stripAtLabels(
        originContent: String?, originList: List<AtLabelBean>?
    ): Pair<String, List<AtLabelBean>?> {
        val pattern = "[\t\r\n]".toRegex()
        if (originList == null || originList.isEmpty()) {
            return Pair(
                if (originContent != null)
                    originContent.replace(pattern, "")
                else
                    "",
                null
            )
        }
        val content = originContent ?: ""
        // Example: "a\nb @x" with a label at 4..6 gives removeIndexes [1]. One removed character
        // lies before both ends, so the label becomes 3..5, which matches "@x" in "ab @x".
        val removeIndexes =
            content.mapIndexedNotNull { idx, ch ->
                if (ch.toString().contains(pattern)) idx else null
            }
        // Only the list is copied; the label objects are shifted in place, so the caller's labels
        // change too.
        val atList = ArrayList(originList)
        for (idx in atList.indices.reversed()) {
            val atLabel = atList[idx]
            val leftRemove =
                removeIndexes.count {
                    it.toInt() < atLabel.startIndex
                } // leftRemove
            // Start and end are counted separately, so a removed character inside a label shrinks
            // it by one.
            val rightRemove =
                removeIndexes.count {
                    it.toInt() < atLabel.endIndex
                } // rightRemove
            atLabel.startIndex -= leftRemove
            atLabel.endIndex -= rightRemove
        } // for
        return Pair(content.replace(pattern, ""), atList)
    }

    fun getFollowReportPath(item: ZalsaViaItem?): String? {
        // Returns null unless the item is in the ssss_follow channel and local friends are
        // enabled.
        if (item == null || item.channelId != "ssss_follow") return null
        if (!FriendHelper.isLocalFriendEnabled) return null
        return item.reportPath
    }

    fun applyAtSpans(
        sbBuilder: SpannableStringBuilder,
        atList: List<AtLabelBean>?,
        color: Int,
        isUsernameBold: Boolean,
        clickAction: (() -> Unit)? = null
    ) {
        atList?.forEach {
            // Labels that end past the text are skipped. INCLUSIVE_EXCLUSIVE lets text inserted at
            // a label's start join the span, but not text inserted at its end.
            if (sbBuilder.length >= it.endIndex) {
                sbBuilder.setSpan(
                    AtClickSpan(
                        color, it, clickAction, isUsernameBold
                    ),
                    it.startIndex,
                    it.endIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } // if
        } // atList?.forEach
    }

    fun isAtStyle2(title: String?, atList: List<AtLabelBean>?): Boolean {
            if (atList == null || atList.isEmpty() || title.isNullOrEmpty()) {
                return false
            }
            var isError = false
            // The scan stops at the first failing label, so an overrun is reported only when no
            // earlier label failed.
            return atList.firstOrNull {
            if (title.length < it.endIndex) {
                isError = true
                true
            } else if (title.getOrNull(it.startIndex)?.toString() != "@") {
                true
            } else false
        } == null
            .also { isAtStyle ->
                if (isError) ErrorReporter.report(
                    RuntimeException(
                        "isAtStyle()->title=$title, atList=$atList"
                    )
                )
            } // also
    }

    private class AtClickSpan(
        color: Int,
        val bean: AtLabelBean,
        val clickAction: (() -> Unit)? = null,
        val isUsernameBold: Boolean
    ) : ColorClickableSpan(color, 0, 2) {
        override fun onClick(view: View) {
            DeepLinkRouter.openProfile(
                bean.userId, "", "", "detail_page"
            )
            clickAction?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        } // onClick

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // After the parent's drawing setup, this removes the underline and applies bold
            // according to isUsernameBold.
            ds.isUnderlineText = false
            ds.isFakeBoldText = isUsernameBold
        } // updateDrawState
    } // AtClickSpan
}
