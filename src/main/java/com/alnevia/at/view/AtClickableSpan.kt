/*
 * Styles a clickable text span: updateDrawState draws the spanned text without an underline and in
 * the video tag color, which it reads from the host view's resources each time the span is drawn.
 */
package com.alnevia.at.view

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.Ref

class AtClickableSpan(
    builder: SpannableStringBuilder,
    atFlag: Ref.BooleanRef,
    rangeFlag: Ref.BooleanRef,
    private val atView: BaseAtView,
    s: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        AppMethodBeat.i(29632)
        ds.isUnderlineText = false
        // Passing null as the theme resolves the color without any theme attributes.
        ds.color = ResourcesCompat.getColor(
            atView.context.resources,
            R.color.video_tag_color, null
        )
        AppMethodBeat.o(29632)
    }
}
