/*
 * Clears backgrounds and images throughout a view tree, so its views stop referencing their
 * drawables.
 */
package app.monitor.resource;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ViewRecycler {
    public static final int DEFAULT_VALUE = 0;

    static {
        AppMethodBeat.i(43909);
        AppMethodBeat.o(43909);
    }

    // Releases drawables of the view and, for groups, of all its children
    public static final void recycleView(View target) {
        AppMethodBeat.i(43862);
        // Null targets, including null children, are skipped.
        if (target == null) {
            AppMethodBeat.o(43862);
            return;
        }
        target.setBackground((Drawable) null);
        if (target instanceof ImageView) {
            ImageView image = (ImageView) target;
            Drawable drawable = image.getDrawable();
            if (drawable != null) {
                // The drawable's callback is cleared before removal, so it no longer points back
                // at the view.
                drawable.setCallback((Drawable.Callback) null);
            }
            image.setImageDrawable((Drawable) null);
            image.setImageBitmap(null);
        } else if (target instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) target;
            int childCount = group.getChildCount();
            // Recursion is depth-first and reaches every descendant. Each group's background is
            // cleared before its children, and an ImageView is never a ViewGroup, so the two
            // branches never overlap.
            for (int i = 0; i < childCount; i++) {
                recycleView(group.getChildAt(i));
            }
        }
        AppMethodBeat.o(43862);
    }
}
