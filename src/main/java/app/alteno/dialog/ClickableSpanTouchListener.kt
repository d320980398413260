/*
 * Maps a finger lift on a TextView to a character offset and calls onClick on the first
 * ClickableSpan at that offset, so inline links respond to taps.
 */
package app.alteno.dialog

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.tencent.matrix.trace.core.AppMethodBeat

// Forwards a tap on the text to the first ClickableSpan under the touch point.
class ClickableSpanTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        AppMethodBeat.i(47459);
        if (v != null && event != null) {
            // Precondition: attach this listener only to a TextView, because the cast fails for
            // any other view.
            val tvTips = v as TextView
            val text = tvTips.text
            if (text is Spanned) {
                // Only ACTION_UP triggers a click, but down and move events are still consumed by
                // the return below.
                if (event.action == MotionEvent.ACTION_UP) {
                    val x = event.x.toInt()
                    val y = event.y.toInt()

                    // Subtracting the total padding and adding the scroll turns view coordinates
                    // into layout coordinates; for example, a tap at x 50 with padding 10 and
                    // scroll 0 gives 40.
                    val dx = x - tvTips.totalPaddingLeft
                    val dy = y - tvTips.totalPaddingTop

                    val offsetX = dx + tvTips.scrollX
                    val offsetY = dy + tvTips.scrollY

                    val layout = tvTips.layout
                    val line = layout.getLineForVertical(offsetY)
                    val offset = layout.getOffsetForHorizontal(line, offsetX.toFloat())

                    var link: ClickableSpan? = null
                    // These are the spans covering that offset; when spans overlap, only the first
                    // one returned is clicked.
                    text.getSpans(offset, offset, ClickableSpan::class.java)?.let { links ->
                        if (links.isNotEmpty()) {
                            link = links[0]
                        }
                    }

                    if (link != null) {
                        link?.onClick(tvTips)
                    }
                }
            }

            AppMethodBeat.o(47459);
            // Returning true consumes the event, so the TextView's own touch handling does not run
            // for it.
            return true
        } else {
            AppMethodBeat.o(47459);
            return false
        }
    }
}
