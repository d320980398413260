/*
 * Draws a two-bar indicator over the image: two rounded bars, each iconHeight px thick and half
 * the content width, sit on the bottom padding edge. They are rotated in opposite directions about
 * the bottom center by currentAnglePercent times 30 degrees. setCurrentAnglePercent stores the
 * value and invalidates, and onDraw rebuilds both bar rectangles and paths from the current size
 * and padding on every frame. At 0 the bars lie flat as one line; at the starting value 1 each
 * bar's outer end is lifted 30 degrees, forming a V. The paint, rectangles and paths are allocated
 * once in the constructor and reused on each draw.
 */
package com.alnevia.comment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.content.DensityUtils;

public final class CommentHideImageView extends AppCompatImageView {
    public float cornerRadius;
    /**
     * Multiplier on a 30 degree rotation for each bar; onDraw also uses it to scale the inner
     * corner radius. Starts at 1.0.
     */
    public float currentAnglePercent;
    public int iconHeight;
    public RectF leftRect;
    public Paint paint;
    public Path leftPath;
    public Path rightPath;
    public RectF rightRect;

    static {
        AppMethodBeat.i(40078);
        AppMethodBeat.o(40078);
    }

    public CommentHideImageView(Context context) {
        // Mask 6 sets both bits, so no attribute set and style 0 are passed on.
        this(context, null, 0, 6);
    }

    public CommentHideImageView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set but forces style 0.
        this(context, attributeSet, 0, 4);
    }

    // Bits 2 and 4 of the mask select the default attribute set and default style.
    public CommentHideImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(40068);
        AppMethodBeat.o(40068);
    }

    public final void setCurrentAnglePercent(float percent) {
        AppMethodBeat.i(40058);
        this.currentAnglePercent = percent;
        // Only schedules a redraw; the new angle takes effect in the next onDraw.
        invalidate();
        AppMethodBeat.o(40058);
    }

    public CommentHideImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(40064);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        this.leftRect = new RectF();
        this.rightRect = new RectF();
        this.leftPath = new Path();
        this.rightPath = new Path();
        this.currentAnglePercent = 1.0f;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(context.getResources().getColor(R.color.comment_hide_icon_color));
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        // Bar thickness and outer corner radius are fixed in px at construction, from 3dp and
        // 1.5dp.
        this.iconHeight = DensityUtils.dpToPxDefault(3.0f);
        this.cornerRadius = DensityUtils.dpToPxDefault(1.5f);
        AppMethodBeat.o(40064);
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(40061);
        super.onDraw(canvas);
        // Flag 31 saves all state; the bars are drawn into this offscreen layer over the already
        // drawn image and composited at restoreToCount.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null, 31);
        float radius = this.cornerRadius;
        double angle = (double) 30.0f;
        double percent = (double) this.currentAnglePercent;
        double halfTurn = (double) 180;
        // Inner corners shrink with the rotation angle so the two bars meet cleanly.
        float sin = radius * ((float) Math.sin((angle * percent) * 3.141592653589793d / halfTurn));
        // Corner radii go as x,y pairs for top-left, top-right, bottom-right and bottom-left. The
        // left bar keeps the full radius on its outer left corners and uses the shrunk radius
        // where it meets the other bar. For example, with cornerRadius 1.5dp and percent 1, sin(30
        // degrees) is 0.5, so the inner radius is 0.75dp; at percent 0 it is 0 and the inner ends
        // are square.
        float[] leftRadii = new float[8];
        float outerRadius = this.cornerRadius;
        leftRadii[0] = outerRadius;
        leftRadii[1] = outerRadius;
        leftRadii[2] = sin;
        leftRadii[3] = sin;
        leftRadii[4] = sin;
        leftRadii[5] = sin;
        leftRadii[6] = outerRadius;
        leftRadii[7] = outerRadius;
        // Mirror of leftRadii: the shrunk radius goes on the right bar's inner left corners.
        float[] rightRadii = new float[]{sin, sin, outerRadius, outerRadius, outerRadius, outerRadius, sin, sin};
        canvas.save();
        // Positive canvas rotation is clockwise, so turning about the bottom center raises the
        // left bar's outer end. The save/restore pair keeps this rotation from also applying to
        // the right bar.
        canvas.rotate(this.currentAnglePercent * 30.0f, (float) (getWidth() / 2), (float) (getHeight() - getPaddingBottom()));
        this.leftRect.left = (float) getPaddingStart();
        this.leftRect.top = ((float) (getHeight() - getPaddingBottom())) - ((float) this.iconHeight);
        // Integer halving of the content width; both bars use this same split point so they meet
        // at the center, and with an odd content width the right bar comes out one pixel wider.
        int leftHalfWidth = (getWidth() - getPaddingStart() - getPaddingEnd()) / 2;
        this.leftRect.right = (float) (getPaddingStart() + leftHalfWidth);
        this.leftRect.bottom = (float) (getHeight() - getPaddingBottom());
        this.leftPath.reset();
        this.leftPath.addRoundRect(this.leftRect, leftRadii, Path.Direction.CW);
        canvas.drawPath(this.leftPath, this.paint);
        canvas.restore();
        canvas.save();
        // Counter-clockwise by the same angle, lifting the right bar's outer end.
        canvas.rotate(this.currentAnglePercent * -30.0f, (float) (getWidth() / 2), (float) (getHeight() - getPaddingBottom()));
        int rightHalfWidth = (getWidth() - getPaddingStart() - getPaddingEnd()) / 2;
        this.rightRect.left = (float) (getPaddingStart() + rightHalfWidth);
        this.rightRect.top = ((float) (getHeight() - getPaddingBottom())) - ((float) this.iconHeight);
        this.rightRect.right = (float) (getWidth() - getPaddingEnd());
        this.rightRect.bottom = (float) (getHeight() - getPaddingBottom());
        this.rightPath.reset();
        this.rightPath.addRoundRect(this.rightRect, rightRadii, Path.Direction.CW);
        canvas.drawPath(this.rightPath, this.paint);
        canvas.restore();
        // Composites the layer and also undoes anything left over from the saves above.
        canvas.restoreToCount(saveLayer);
        AppMethodBeat.o(40061);
    }
}
