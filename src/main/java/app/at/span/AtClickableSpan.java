/*
 * A clickable span over one @ label. Tapping it opens that user's account page, runs the optional
 * callback and reports the click to Sensors Data auto-tracking. Drawing keeps the parent span's
 * paint settings but removes the underline and applies fake bold when asked to.
 */
package app.at.span;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.alnevia.at.bean.AtLabelBean;

import app.download.task.AppUtils;
import app.util.ColorClickableSpan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AtClickableSpan extends ColorClickableSpan {
    public final AtLabelBean bean;
    public final Function0<Unit> callback;
    public final boolean bold;

    public AtClickableSpan(AtLabelBean atLabelBean, int color, SpannableStringBuilder spannableStringBuilder, Function0<Unit> callback, boolean bold, int linkColor) {
        super(color, 0, 2);
        this.bean = atLabelBean;
        this.callback = callback;
        this.bold = bold;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The empty strings and "detail_page" are passed through unchanged as navigation
        // arguments; only the label's userId differs between spans.
        AppUtils.navigateToAccountPageNoType(this.bean.getUserId(), "", "", "detail_page");
        Function0<Unit> function0 = this.callback;
        if (function0 != null) {
            function0.invoke();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // super runs first, so the underline and bold settings below override anything it sets.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setFakeBoldText(this.bold);
    }
}
