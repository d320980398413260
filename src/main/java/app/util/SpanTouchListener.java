/*
 * Touch listener for a TextView whose spanned text holds clickable spans. A press on a
 * ColorClickableSpan marks it pressed and selects its range, and moving off it clears both.
 * Lifting the finger over any ClickableSpan runs its onClick. pressedSpan carries the pressed span
 * from ACTION_DOWN to the later MOVE, UP or CANCEL events. Both finder methods map the touch point
 * to a character offset the same way and return the first span of their type at that offset.
 */
package app.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;
import miui.common.log.LogRecorder;

public final class SpanTouchListener implements View.OnTouchListener {
    /**
     * Span marked pressed by the last ACTION_DOWN, or null. It is cleared on UP or CANCEL, or when
     * a move leaves it.
     */
    public ColorClickableSpan pressedSpan;

    public final ClickableSpan findClickableSpanAt(TextView widget, Spannable spannable, MotionEvent event) {
        ClickableSpan clickableSpan = null;
        AppMethodBeat.i(44206);
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Event coordinates are relative to the view. Subtracting the total padding (which
        // includes compound drawables) and adding the scroll offset turns them into text-layout
        // coordinates. For example, a touch at x = 40 with 16 px total left padding and no scroll
        // becomes layout x = 24.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        // The layout is null before the TextView has been laid out, and then no span is found.
        Layout layout = widget.getLayout();
        if (layout != null) {
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Only the first of the spans found at that offset is returned.
            ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);
            Intrinsics.checkNotNullExpressionValue(link, "link");
            if (!(link.length == 0)) {
                clickableSpan = link[0];
            }
            AppMethodBeat.o(44206);
            return clickableSpan;
        }
        AppMethodBeat.o(44206);
        return null;
    }

    /**
     * Same mapping as findClickableSpanAt, but it looks only for ColorClickableSpan, the type
     * whose pressed flag this listener sets.
     */
    public final ColorClickableSpan findHighlightSpanAt(TextView widget, Spannable spannable, MotionEvent event) {
        ColorClickableSpan colorClickableSpan = null;
        AppMethodBeat.i(44199);
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        if (layout != null) {
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            Object[] link = spannable.getSpans(off, off, ColorClickableSpan.class);
            Intrinsics.checkNotNullExpressionValue(link, "link");
            if (!(((ColorClickableSpan[]) link).length == 0)) {
                colorClickableSpan = ((ColorClickableSpan[]) link)[0];
            }
            AppMethodBeat.o(44199);
            return colorClickableSpan;
        }
        AppMethodBeat.o(44199);
        return null;
    }

    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        // z is never set to true, so every path that reaches the end returns false and the view's
        // own touch handling still runs.
        boolean z = false;
        AppMethodBeat.i(44195);
        Intrinsics.checkNotNullParameter(event, "event");
        try {
            // A view that is not a TextView, or text without spans, is left alone.
            if (!(widget instanceof TextView)) {
                AppMethodBeat.o(44195);
                return z;
            } else {
                CharSequence text = ((TextView) widget).getText();
                if (!(text instanceof Spanned)) {
                    text = null;
                }
                Spanned spanned = (Spanned) text;
                if (spanned == null) {
                    AppMethodBeat.o(44195);
                    return z;
                } else {
                    // Selection changes go to this copy, which is written back with setText before a
                    // click runs or at the end of the method.
                    Spannable spannable = new SpannableString(spanned);
                    ClickableSpan link;
                    switch (event.getAction()) {
                        // ACTION_DOWN. Returning true consumes the down only when a highlight span
                        // is hit, after the selection is written back with setText. A miss falls
                        // through and the method returns false.
                        case MotionEvent.ACTION_DOWN:
                            ColorClickableSpan highLight = findHighlightSpanAt((TextView) widget, spannable, event);
                            // Stored even when null, which forgets any span that was pressed
                            // before.
                            this.pressedSpan = highLight;
                            if (highLight == null) {
                                break;
                            } else {
                                highLight.pressed = true;
                                // Selects exactly the span's range in the copy.
                                Selection.setSelection(spannable, spannable.getSpanStart(highLight), spannable.getSpanEnd(highLight));
                                ((TextView) widget).setText(spannable);
                                AppMethodBeat.o(44195);
                                return true;
                            }

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // UP and CANCEL both release the pressed span and clear the selection;
                            // only UP goes on to a click.
                            ColorClickableSpan temp = this.pressedSpan;
                            if (temp != null) {
                                temp.pressed = false;
                                this.pressedSpan = null;
                                Selection.removeSelection(spannable);
                            }
                            // Only a finished tap (ACTION_UP) triggers the click
                            if (event.getAction() == MotionEvent.ACTION_UP && (link = findClickableSpanAt((TextView) widget, spannable, event)) != null) {
                                ((TextView) widget).setText(spannable);
                                // The released selection has already been written back before
                                // onClick runs, and this return skips the final setText.
                                link.onClick(widget);
                                AppMethodBeat.o(44195);
                                return z;
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            ColorClickableSpan touchedSpan = findHighlightSpanAt((TextView) widget, spannable, event);
                            ColorClickableSpan currentPressedSpan = this.pressedSpan;
                            // Moving onto another span, or off all highlight spans, releases the
                            // pressed one; staying on it keeps it pressed. A move never presses a
                            // new span.
                            if (!(currentPressedSpan == null || touchedSpan == currentPressedSpan)) {
                                currentPressedSpan.pressed = false;
                                this.pressedSpan = null;

                                Selection.removeSelection(spannable);
                            }
                            break;
                    }
                    ((TextView) widget).setText(spannable);
                }
            }
        } catch (Exception e) {
            // Any exception from the layout or the spans is logged, and the event is reported as
            // not handled.
            LogRecorder.e(6, "SpanTouchListener", "onTouch", e);
        }
        AppMethodBeat.o(44195);
        return z;
    }

    static {
        AppMethodBeat.i(44213);
        AppMethodBeat.o(44213);
    }
}
