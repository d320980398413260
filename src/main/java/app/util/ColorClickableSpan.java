/*
 * Abstract clickable span that colors its text and removes the underline; subclasses supply
 * onClick. The pressed flag picks between the normal and pressed colors, but only when the text is
 * drawn again.
 */
package app.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import kotlin.jvm.internal.Intrinsics;

public abstract class ColorClickableSpan extends ClickableSpan {
    public final int normalColor;
    public final int pressedColor;

    public boolean pressed;

    public ColorClickableSpan() {
        // Mask 3 selects both defaults: normal white (-1) and pressed white with alpha 178.
        this(0, 0, 3);
    }

    // defaults is a default-argument mask: bit 1 uses white, bit 2 derives the pressed color from the normal one
    public ColorClickableSpan(int normalColor, int pressedColor, int defaults) {
        super();
        normalColor = (defaults & 1) != 0 ? -1 : normalColor;
        // Alpha is (int) 178.5f = 178, about 70% opacity, applied to the normal color's RGB after
        // bit 1 was applied; for example, normal -1 gives pressed ARGB (178, 255, 255, 255).
        pressedColor = (defaults & 2) != 0 ? Color.argb((int) 178.5f, Color.red(normalColor), Color.green(normalColor), Color.blue(normalColor)) : pressedColor;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        super.updateDrawState(textPaint);
        // updateDrawState reads pressed only when the span is redrawn, so changing the flag alone
        // does not change what is shown.
        textPaint.setColor(this.pressed ? this.pressedColor : this.normalColor);
        textPaint.setUnderlineText(false);
    }
}
