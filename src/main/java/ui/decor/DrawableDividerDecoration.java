/*
 * Loads a drawable at construction and uses its intrinsic height both to reserve space below each
 * accepted item and to paint a line in that space. The drawable's left and right padding become
 * horizontal insets for the painted line. getItemOffsets and onDraw both go through
 * shouldDecorate, so the space and the line appear on the same items.
 */
package ui.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;

import ui.decor.BaseItemDecoration.ItemFilter;

/**
 * Mimics a {@link android.widget.ListView} divider. It uses a drawable resource for
 * the divider, but the bounds of the drawable are determined from the child's layout
 * params and decorations.
 */
public class DrawableDividerDecoration extends BaseItemDecoration {

    public final Rect bounds;

    public int dividerLeft;
    public int dividerRight;

    public Drawable divider;

    public DrawableDividerDecoration(Context context, ItemFilter filter) {
        super(context, filter);
        bounds = TracedHelpers.newTracedRect(36563);
        loadDivider(R.drawable.deco_divider);
        AppMethodBeat.o(36563);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(36573);
        if (shouldDecorate(parent, view)) {
            // Reserves the drawable's height under the item; for example, a 2 px divider pushes
            // the next item down by 2 px.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, 0);
        }
        AppMethodBeat.o(36573);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(36570);
        if (parent.getLayoutManager() == null || divider == null) {
            AppMethodBeat.o(36570);
            return;
        }

        canvas.save();
        final int left = dividerLeft;
        // The right edge is measured from the parent's width, so a right padding of 16 px on a
        // list 1080 px wide ends the line at 1064.
        final int right = parent.getWidth() - dividerRight;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (!shouldDecorate(parent, parent.getChildAt(i))) {
                continue;
            }
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, this.bounds);
            // Adding the translation keeps the line attached to its item while the item is
            // animating vertically.
            final int bottom = this.bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }

        canvas.restore();
        AppMethodBeat.o(36570);
    }

    public void loadDivider(int dividerId) {
        AppMethodBeat.i(36567);
        divider = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, dividerId);
        Rect padding = new Rect();
        // Only the left and right padding are kept, and the top and bottom values are read but not
        // stored.
        divider.getPadding(padding);

        dividerLeft = padding.left;
        dividerRight = padding.right;
        AppMethodBeat.o(36567);
    }

}
