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
        this(0, 0, 3);
    }

    // i3 is a default-argument mask: bit 1 uses white, bit 2 derives the pressed color from the normal one
    public ColorClickableSpan(int i, int i2, int i3) {
        super();
        i = (i3 & 1) != 0 ? -1 : i;
        // The pressed color keeps the normal RGB at alpha 178 (178.5 truncated), about 70% opaque;
        // with the no-argument constructor that is translucent white.
        i2 = (i3 & 2) != 0 ? Color.argb((int) 178.5f, Color.red(i), Color.green(i), Color.blue(i)) : i2;
        this.normalColor = i;
        this.pressedColor = i2;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        super.updateDrawState(textPaint);
        textPaint.setColor(this.pressed ? this.pressedColor : this.normalColor);
        // Underline is always turned off, unlike the default link drawing.
        textPaint.setUnderlineText(false);
    }
}
