/*
 * Posted to a TextView, it pins the current width as maxWidth when that width is positive. It then
 * sets the layout width to wrap_content, so the text can shrink but never grow past that.
 */
package app.commercial

import android.view.ViewGroup
import android.widget.TextView
import com.tencent.matrix.trace.core.AppMethodBeat

class TextWidthFixer(private val textView: TextView): Runnable {
     override fun run() {
         AppMethodBeat.i(41512)
        if (textView.width > 0) {
            textView.maxWidth = textView.width
        }
         textView.layoutParams = textView.layoutParams.also {
             it.width = ViewGroup.LayoutParams.WRAP_CONTENT
         }
         AppMethodBeat.o(41512)
    }
}
