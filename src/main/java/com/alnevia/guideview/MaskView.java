/*
 * Draws a full-screen dimming layer, clears a round-rect or circle hole over the padded target,
 * and lays out its children around that hole. setTargetRect and the padding setters rebuild
 * holeRect and then request both a layout and a redraw, so the children follow the hole. The
 * colour, alpha, corner, style and overlay setters only redraw. onMeasure gives each child at most
 * the mask's size, and onLayout then places each child by its anchor type, gravity and dp offset.
 * dispatchDraw paints the mask before the children, so the children appear above the dimming.
 */
package com.alnevia.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * Full-screen layer that dims everything except a hole around the target rect, and places its
 * children next to that hole. A child's LayoutParams.type says on which side of the hole it goes
 * (ANCHOR_*), gravity how it lines up along that side (PARENT_START/END/CENTER), and offsetX /
 * offsetY shift it further, in dp.
 */
public class MaskView extends ViewGroup {
    public static final int ROUND_RECT = 0;
    public static final int CIRCLE = 1;

    public static final int ANCHOR_LEFT = 1;
    public static final int ANCHOR_RIGHT = 2;
    public static final int ANCHOR_BOTTOM = 3;
    public static final int ANCHOR_TOP = 4;
    public static final int ANCHOR_OVER = 5;

    public static final int PARENT_START = 16;
    public static final int PARENT_END = 32;
    public static final int PARENT_CENTER = 48;

    /**
     * targetRect holds the bare target bounds. holeRect is derived from it plus all the padding,
     * and it is the rect that layout, drawing and getTargetRect use.
     */
    private final RectF targetRect = new RectF();
    private final RectF holeRect = new RectF();
    private final Paint fullingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set to CLEAR in the constructor, so every shape drawn with this paint wipes the mask's
     * pixels instead of painting over them.
     */
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int fullingColor = Color.BLACK;
    private int fullingAlpha = 255;
    private int corner;
    private int padding;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int graphStyle = ROUND_RECT;
    private boolean overlayTarget;

    public MaskView(Context context) {
        super(context);
        setWillNotDraw(false);
        // Software layer so the eraser paint clears the dimming layer itself.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // MATCH_PARENT makes the mask cover the whole parent it is added to.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setFullingColor(int color) {
        this.fullingColor = color;
        invalidate();
    }

    public void setFullingAlpha(int alpha) {
        this.fullingAlpha = alpha;
        invalidate();
    }

    public void setHighTargetCorner(int corner) {
        this.corner = corner;
        invalidate();
    }

    public void setHighTargetGraphStyle(int style) {
        this.graphStyle = style;
        invalidate();
    }

    public void setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        invalidate();
    }

    /**
     * This single-argument overload leaves View's own padding unchanged. It only widens the hole
     * on all four sides, and the per-side values are added on top of it.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        updateHole();
    }

    /**
     * Adds to the shared padding on the left side only; the same holds for the other three side
     * setters.
     */
    public void setPaddingLeft(int padding) {
        this.paddingLeft = padding;
        updateHole();
    }

    public void setPaddingTop(int padding) {
        this.paddingTop = padding;
        updateHole();
    }

    public void setPaddingRight(int padding) {
        this.paddingRight = padding;
        updateHole();
    }

    public void setPaddingBottom(int padding) {
        this.paddingBottom = padding;
        updateHole();
    }

    public void setTargetRect(Rect rect) {
        targetRect.set(rect);
        updateHole();
    }

    /** The highlighted area, padding included, in this view's coordinates. */
    public RectF getTargetRect() {
        return holeRect;
    }

    /**
     * Worked example: target (100,200,300,260) with padding 10 and paddingTop 5 gives a hole of
     * (90,185,310,270).
     */
    private void updateHole() {
        holeRect.set(targetRect.left - padding - paddingLeft, targetRect.top - padding - paddingTop,
                targetRect.right + padding + paddingRight, targetRect.bottom + padding + paddingBottom);
        // A layout is requested because children are positioned relative to holeRect, so they must
        // move whenever the hole moves.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The mask takes the full spec sizes whatever the spec mode is, so it fills the space its
        // parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // With AT_MOST, a child may wrap its content but cannot be measured larger than
                // the mask.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Offsets are given in dp and converted here; for example, offsetX 8 at density 3 shifts
        // the child by 24 px.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            ViewGroup.LayoutParams raw = child.getLayoutParams();
            // A child added with plain ViewGroup.LayoutParams gets the defaults: anchored below
            // the hole and centred on it.
            LayoutParams lp = raw instanceof LayoutParams ? (LayoutParams) raw : new LayoutParams(w, h);
            float left;
            float top;
            switch (lp.type) {
                // The child's right edge touches the hole's left edge.
                case ANCHOR_LEFT:
                    left = holeRect.left - w;
                    top = alignVertical(lp.gravity, h);
                    break;
                case ANCHOR_RIGHT:
                    left = holeRect.right;
                    top = alignVertical(lp.gravity, h);
                    break;
                case ANCHOR_TOP:
                    left = alignHorizontal(lp.gravity, w);
                    top = holeRect.top - h;
                    break;
                // Centres the child on the hole; gravity has no effect for this type.
                case ANCHOR_OVER:
                    left = holeRect.centerX() - w / 2f;
                    top = holeRect.centerY() - h / 2f;
                    break;
                // Any type value not listed above falls through to this branch, so it is treated
                // like ANCHOR_BOTTOM.
                case ANCHOR_BOTTOM:
                default:
                    left = alignHorizontal(lp.gravity, w);
                    top = holeRect.bottom;
                    break;
            }
            left += lp.offsetX * density;
            top += lp.offsetY * density;
            // The float position is truncated to int, and right and bottom are computed from the
            // truncated values, so the child keeps exactly its measured size.
            child.layout((int) left, (int) top, (int) left + w, (int) top + h);
        }
    }

    /**
     * PARENT_END lines up the right edges and PARENT_CENTER centres the child; any other value,
     * PARENT_START included, lines up the left edges. For example, a hole spanning 90..310 with a
     * child 100 wide centred gives left = 200 - 50 = 150.
     */
    private float alignHorizontal(int gravity, int width) {
        if (gravity == PARENT_END) {
            return holeRect.right - width;
        }
        if (gravity == PARENT_CENTER) {
            return holeRect.centerX() - width / 2f;
        }
        return holeRect.left;
    }

    /**
     * The same rule applied vertically: PARENT_END matches bottom edges, PARENT_CENTER centres,
     * and any other value matches top edges.
     */
    private float alignVertical(int gravity, int height) {
        if (gravity == PARENT_END) {
            return holeRect.bottom - height;
        }
        if (gravity == PARENT_CENTER) {
            return holeRect.centerY() - height / 2f;
        }
        return holeRect.top;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        fullingPaint.setColor(fullingColor);
        // Called after setColor, so fullingAlpha replaces whatever alpha the colour itself
        // carries.
        fullingPaint.setAlpha(fullingAlpha);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fullingPaint);
        // No hole is cut while overlayTarget is set or while the hole has no area (left >= right
        // or top >= bottom).
        if (!overlayTarget && !holeRect.isEmpty()) {
            if (graphStyle == CIRCLE) {
                // The radius is half the longer side, so the circle covers the whole hole. For
                // example, a 220x85 hole gets radius 110, reaching beyond the hole vertically.
                canvas.drawCircle(holeRect.centerX(), holeRect.centerY(),
                        Math.max(holeRect.width(), holeRect.height()) / 2f, eraserPaint);
            } else {
                canvas.drawRoundRect(holeRect, corner, corner, eraserPaint);
            }
        }
        // Children are drawn last, so they appear on top of the dimmed layer and the hole.
        super.dispatchDraw(canvas);
    }

    /** Placement of a guide child relative to the hole; see the class comment. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Given in dp and added after anchoring and gravity are applied.
         */
        public int offsetX;
        public int offsetY;
        public int type = ANCHOR_BOTTOM;
        public int gravity = PARENT_CENTER;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
