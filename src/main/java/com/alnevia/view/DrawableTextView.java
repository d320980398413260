/*
 * A text view whose four compound drawables can be drawn at sizes read from styled attributes
 * instead of their intrinsic sizes. The constructor collects per-side widths and heights, with -1
 * meaning unset. It then routes the drawables through the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which sets each drawable's bounds from those sizes
 * before passing them to setCompoundDrawables. Later calls to that method reuse the stored sizes.
 */
package com.alnevia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;

public class DrawableTextView extends AppCompatTextView {

    public Drawable leftDrawable;
    public Drawable topDrawable;
    public Drawable rightDrawable;
    public Drawable bottomDrawable;

    /**
     * -1 marks a dimension as unset, so the drawable's intrinsic value is used for it; it is also
     * the default passed to getDimensionPixelSize.
     */
    public int leftWidth = -1;
    public int leftHeight = -1;
    public int topWidth = -1;
    public int topHeight = -1;
    public int rightWidth = -1;
    public int rightHeight = -1;
    public int bottomWidth = -1;
    public int bottomHeight = -1;


    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(26806);
        AppMethodBeat.i(26812);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DrawableTextView, defStyleAttr, 0);
        int n = a.getIndexCount();

        // Walks only the attributes actually present in the set; each handled index fills one
        // width or height field, and indices with no case are ignored.
        for(int i=0; i<n; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 1:
                    leftHeight = a.getDimensionPixelSize(attr, -1);
                    break;
                case 3:
                    topHeight = a.getDimensionPixelSize(attr, -1);
                    break;
                case 2:
                    rightHeight = a.getDimensionPixelSize(attr, -1);
                    break;
                case 0:
                    bottomHeight = a.getDimensionPixelSize(attr, -1);
                    break;
                case 5:
                    leftWidth = a.getDimensionPixelSize(attr, -1);
                    break;
                case 7:
                    topWidth = a.getDimensionPixelSize(attr, -1);
                    break;
                case 6:
                    rightWidth = a.getDimensionPixelSize(attr, -1);
                    break;
                case 4:
                    bottomWidth = a.getDimensionPixelSize(attr, -1);
                    break;
            }
        }

        // The TypedArray must be recycled once its values are copied out.
        a.recycle();

        // Re-runs the sizing on the drawable fields now that the sizes are known. Those fields
        // have no initializer, so they keep any value assigned during the superclass constructor.
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        AppMethodBeat.o(26812);
        AppMethodBeat.o(26806);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        AppMethodBeat.i(26817);
        this.leftDrawable = left;
        this.topDrawable = top;
        this.rightDrawable = right;
        this.bottomDrawable = bottom;

        // Bounds are set only when at least one dimension was given, and the missing one falls
        // back to the intrinsic size. For example, leftWidth 24 and leftHeight -1 on a 48x32
        // drawable gives bounds 0,0,24,32. With neither given, the drawable keeps its current
        // bounds.
        if (leftDrawable != null && (leftWidth != -1 || leftHeight != -1)) {
            leftDrawable.setBounds(0,0, leftWidth != -1 ? leftWidth : leftDrawable.getIntrinsicWidth(),
                    leftHeight != -1 ? leftHeight : leftDrawable.getIntrinsicHeight());
        }

        if (rightDrawable != null && (rightWidth != -1 || rightHeight != -1)) {
            rightDrawable.setBounds(0,0, rightWidth != -1 ? rightWidth : rightDrawable.getIntrinsicWidth(),
                    rightHeight != -1 ? rightHeight : rightDrawable.getIntrinsicHeight());
        }

        if (topDrawable != null && (topWidth != -1 || topHeight != -1)) {
            topDrawable.setBounds(0,0, topWidth != -1 ? topWidth : topDrawable.getIntrinsicWidth(),
                    topHeight != -1 ? topHeight : topDrawable.getIntrinsicHeight());
        }

        if (bottomDrawable != null && (bottomWidth != -1 || bottomHeight != -1)) {
            bottomDrawable.setBounds(0,0, bottomWidth != -1 ? bottomWidth : bottomDrawable.getIntrinsicWidth(),
                    bottomHeight != -1 ? bottomHeight : bottomDrawable.getIntrinsicHeight());
        }

        // setCompoundDrawables draws with the drawables' own bounds, which is why the bounds are
        // set first.
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        AppMethodBeat.o(26817);
    }
}
