/*
 * A clickable span tied to one comment and its position in a list. A tap passes the widget, the
 * CommentItem and the position to onClickSpan through h, then reports the click to the analytics
 * helper. Drawing only turns the underline off.
 */
package app.comment.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;

import kotlin.Unit;
import k1.w.b.q;
import kotlin.jvm.internal.Intrinsics;

public final class CommentClickableSpan extends ClickableSpan {
    public final CommentItem item;
    public final q<View, CommentItem, Integer, Unit> onClickSpan;
    /**
     * Fixed at construction and passed unchanged on every click, so a span built for index 3 keeps
     * reporting 3.
     */
    public final int position;

    public CommentClickableSpan(CommentItem commentItem, int i, q<? super View, ? super CommentItem, ? super Integer, Unit> onClickSpan) {
        Intrinsics.checkNotNullParameter(commentItem, "item");
        Intrinsics.checkNotNullParameter(onClickSpan, "onClickSpan");
        AppMethodBeat.i(29601);
        this.item = commentItem;
        this.position = i;
        this.onClickSpan = (q<View, CommentItem, Integer, Unit>) onClickSpan;
        AppMethodBeat.o(29601);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(29596);
        Intrinsics.checkNotNullParameter(view, "widget");
        this.onClickSpan.h(view, this.item, this.position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(29596);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        AppMethodBeat.i(29591);
        Intrinsics.checkNotNullParameter(textPaint, "");
        // With no super call, the paint keeps its current color rather than taking the link color.
        textPaint.setUnderlineText(false);
        AppMethodBeat.o(29591);
    }
}
