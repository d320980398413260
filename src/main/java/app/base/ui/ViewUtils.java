package app.base.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Small view helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Gives view a background with rounded corners of radiusDp (in dp), built from source's
     * background: a shape background is copied and rounded, a plain colour becomes a rounded shape
     * of that colour. color, when non-null, replaces the fill colour. Other background types
     * (ripples, selectors, images) are left alone.
     */
    public static void applyCornerRadius(View view, View source, Integer color, float radiusDp) {
        if (view == null) {
            return;
        }
        Drawable background = source != null ? source.getBackground() : null;
        GradientDrawable shape;
        if (background instanceof GradientDrawable) {
            shape = (GradientDrawable) background.getConstantState().newDrawable(view.getResources()).mutate();
        } else if (background instanceof ColorDrawable || (background == null && color != null)) {
            shape = new GradientDrawable();
            if (background != null) {
                shape.setColor(((ColorDrawable) background).getColor());
            }
        } else {
            return;
        }
        if (color != null) {
            shape.setColor(color);
        }
        shape.setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
        view.setBackground(shape);
    }

    /**
     * Gives view the background backgroundRes with corners of radiusPx pixels; a background that
     * is not a shape is set as it is. source is the view the button belongs to and keeps its own
     * background.
     */
    public static void setRoundBackground(View view, View source, int backgroundRes, int radiusPx) {
        if (view == null) {
            return;
        }
        view.setBackgroundResource(backgroundRes);
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setCornerRadius(radiusPx);
        }
    }
}
