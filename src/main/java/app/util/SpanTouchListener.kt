/*
 * Touch listener for TextViews that gives a ColorClickableSpan a pressed look and dispatches
 * clicks on a ClickableSpan. On DOWN it finds the ColorClickableSpan under the finger, marks it
 * pressed, selects its text range and consumes the event. Moving off that span releases it; UP or
 * CANCEL also releases it, and UP clicks whatever ClickableSpan lies at the lift point. Each event
 * works on a fresh SpannableString copy of the view's text, which is set back on the view.
 * pressedSpan is the only state kept between events.
 */
package app.util

import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder

class SpanTouchListener : View.OnTouchListener {

    private var pressedSpan: ColorClickableSpan? = null

    /**
     * 找到Span
     * */
    fun findClickableSpan(widget: TextView, buffer: Spannable, event: MotionEvent): ClickableSpan? {
        AppMethodBeat.i(53264);
        // Coordinates are made relative to the text area and then shifted by the scroll, so the
        // layout is queried in text coordinates; e.g. x=120 with 20 px padding and no scroll gives
        // 100.
        val x = event.x.toInt() - widget.totalPaddingLeft
        val y = event.y.toInt() - widget.totalPaddingTop

        val scrolledX = widget.scrollX + x
        val scrolledY = widget.scrollY + y

        // A view with no layout yet cannot map the touch to a character, so no span is found.
        val layout = widget.layout ?: kotlin.run {
            AppMethodBeat.o(53264);
            return null
        }
        val line = layout.getLineForVertical(scrolledY)
        // getOffsetForHorizontal returns the nearest character offset on that line, so a touch
        // beside the text still maps to an offset.
        val off = layout.getOffsetForHorizontal(line, scrolledX.toFloat())

        val links = buffer.getSpans(off, off, ClickableSpan::class.java)
        // When several spans cover the offset, only the first one returned is used.
        val result = if (links.isNotEmpty()) links[0] else null
        AppMethodBeat.o(53264);
        return result
    }

    /**
     * 可触摸Span
     * */
    fun findTouchableSpan(widget: TextView, buffer: Spannable, event: MotionEvent): ColorClickableSpan? {
        AppMethodBeat.i(53255);
        val x = event.x.toInt() - widget.totalPaddingLeft
        val y = event.y.toInt() - widget.totalPaddingTop

        val scrolledX = widget.scrollX + x
        val scrolledY = widget.scrollY + y

        val layout = widget.layout ?: kotlin.run {
            AppMethodBeat.o(53255);
            return null
        }
        val line = layout.getLineForVertical(scrolledY)
        val off = layout.getOffsetForHorizontal(line, scrolledX.toFloat())

        // Same lookup as findClickableSpan, limited to ColorClickableSpan, the type that carries
        // the pressed flag.
        val links = buffer.getSpans(off, off, ColorClickableSpan::class.java)
        val result = if (links.isNotEmpty()) links[0] else null
        AppMethodBeat.o(53255);
        return result
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        AppMethodBeat.i(53248);
        try {
            if (v is TextView) {
                // Text that is not Spanned has no spans, so the event is left to the view.
                val text = v.text as? Spanned ?: kotlin.run {
                    AppMethodBeat.o(53248);
                    return false
                }
                // Selection changes are applied to this copy, which is written back to the view.
                val buffer = SpannableString(text)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        pressedSpan = findTouchableSpan(v, buffer, event)

                        if (pressedSpan != null) {
                            pressedSpan?.pressed = true

                            Selection.setSelection(
                                buffer,
                                buffer.getSpanStart(pressedSpan),
                                buffer.getSpanEnd(pressedSpan)
                            )
                            // The selection only shows once the modified copy is set on the view;
                            // returning true consumes DOWN so the rest of the gesture comes to
                            // this listener.
                            v.text = buffer

                            AppMethodBeat.o(53248);
                            return true
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val movePressedSpan = findTouchableSpan(v, buffer, event)
                        // Moving onto another span or off all spans releases the press, while
                        // moving within the same span keeps it. Returning to the span does not
                        // press it again.
                        if (pressedSpan != null && movePressedSpan != pressedSpan) {
                            pressedSpan?.pressed = false
                            pressedSpan = null
                            Selection.removeSelection(buffer)
                        }
                    }

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        // Both UP and CANCEL release the press; only UP goes on to click.
                        pressedSpan?.pressed = false
                        pressedSpan = null
                        Selection.removeSelection(buffer)

                        if (event.action == MotionEvent.ACTION_UP) {
                            // The click target is any ClickableSpan at the lift point, so a plain
                            // ClickableSpan is clicked even though it never looked pressed.
                            // Lifting outside the first span clicks whatever span is under the
                            // finger.
                            val link = findClickableSpan(v, buffer, event)
                            // The text is written back before onClick, so a handler that changes
                            // the text is not overwritten afterwards.
                            v.text = buffer
                            link?.onClick(v)
                            AppMethodBeat.o(53248);
                            // UP is reported as not handled, so the view still receives it.
                            return false
                        }
                    }
                }
                // This runs for every action except UP, so the buffer is written back even when
                // nothing changed.
                v.text = buffer
            }
        } catch (e: Exception) {
            // Errors are logged and the event is reported as not handled.
            LogRecorder.e(Log.ERROR, "SpanTouchListener", "onTouch", e)
        }
        AppMethodBeat.o(53248);
        return false
    }

}
