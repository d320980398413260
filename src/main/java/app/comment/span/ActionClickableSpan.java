/*
 * Makes a run of text clickable without underlining it. A tap runs the supplied action and then
 * reports the click to the analytics helper.
 */
package app.comment.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickableSpan extends ClickableSpan {
    public final Function0<Unit> onClickAction;

    public ActionClickableSpan(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "onClickSpan");
        AppMethodBeat.i(29595);
        this.onClickAction = function0;
        AppMethodBeat.o(29595);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(29590);
        Intrinsics.checkNotNullParameter(view, "widget");
        // The action runs before tracking, so an exception thrown by the action skips the
        // analytics call.
        this.onClickAction.invoke();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(29590);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        AppMethodBeat.i(29585);
        Intrinsics.checkNotNullParameter(textPaint, "");
        // Because super is not called, the default link color is not applied either, and the span
        // keeps the text's own color.
        textPaint.setUnderlineText(false);
        AppMethodBeat.o(29585);
    }
}
