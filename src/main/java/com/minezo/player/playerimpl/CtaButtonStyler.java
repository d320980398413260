package com.minezo.player.playerimpl;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Styles the call-to-action button of the ad player's cards: its text and background, its fill
 * colour and its width.
 */
public final class CtaButtonStyler {
    private CtaButtonStyler() {
    }

    /** Shows text on the button; a non-zero backgroundRes replaces its background. */
    public static void setCta(TextView button, CharSequence text, int backgroundRes) {
        if (button == null) {
            return;
        }
        button.setText(text);
        if (backgroundRes != 0) {
            button.setBackgroundResource(backgroundRes);
        }
    }

    /** Fills the button's background shape with color, keeping its corners when it has a shape. */
    public static void setFillColor(View button, int color) {
        if (button == null) {
            return;
        }
        Drawable background = button.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            button.setBackgroundColor(color);
        }
    }

    /** Sets the button's layout width in pixels. */
    public static void setWidth(View button, int widthPx) {
        if (button == null) {
            return;
        }
        ViewGroup.LayoutParams params = button.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = widthPx;
        }
        button.setLayoutParams(params);
    }
}
