/*
 * Sends taps on a TextView's text to the ClickableSpan under the finger, for text shown without a
 * movement method. On ACTION_UP it converts the touch point into layout coordinates and finds the
 * character offset there. It then calls onClick on the first ClickableSpan covering that offset.
 */
package app.alteno.dialog;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

public final class SpanTouchListener implements View.OnTouchListener {
    public SpanTouchListener() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        AppMethodBeat.i(38498);
        // A null view or a null event is the only case that returns false.
        if (view == null || event == null) {
            AppMethodBeat.o(38498);
            return false;
        }
        // Because of this cast, the listener may only be set on a TextView.
        TextView textView = (TextView) view;
        CharSequence text = textView.getText();
        if ((text instanceof Spanned) && event.getAction() == MotionEvent.ACTION_UP) {
            // For example, a touch at x=120 with 20 px of total left padding and no scroll lands
            // 100 px into the layout.
            int x = ((int) event.getX()) - textView.getTotalPaddingLeft();
            int y = ((int) event.getY()) - textView.getTotalPaddingTop();
            int scrollX = textView.getScrollX() + x;
            int scrollY = textView.getScrollY() + y;
            Layout layout = textView.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), (float) scrollX);
            ClickableSpan[] clickableSpanArr = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
            if (clickableSpanArr != null) {
                ClickableSpan clickableSpan = kotlin.collections.ArraysKt.getOrNull(clickableSpanArr, 0);
                if (clickableSpan != null) {
                    clickableSpan.onClick(textView);
                }
            }
        }
        AppMethodBeat.o(38498);
        // Every other event is consumed, including ACTION_DOWN. As a result, the TextView's own
        // click and long-press handling never see them.
        return true;
    }
}
