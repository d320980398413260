package app.main.util;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Small view helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Sets the background drawable of a view; a null view is ignored. */
    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
