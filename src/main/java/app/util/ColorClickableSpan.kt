/*
 * Draws a clickable span without underline in normalColor, or in pressedColor while pressed is
 * true; pressedColor defaults to the same RGB at alpha 178 of 255.
 */
package app.util

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColorClickableSpan(
        internal val normalColor: Int = Color.WHITE
        , internal val pressedColor: Int = Color.argb(178, Color.red(normalColor), Color.green(normalColor), Color.blue(normalColor))
) : ClickableSpan() {
    open var pressed = false

    override fun updateDrawState(ds: TextPaint) {
        // Runs first, so the two lines below replace the link colour and underline it sets.
        super.updateDrawState(ds)
        ds.color = if (pressed) pressedColor else normalColor
        ds.isUnderlineText = false
    }
}
