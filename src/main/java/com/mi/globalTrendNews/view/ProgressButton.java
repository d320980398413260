/*
 * A button that draws normally while state is 1. Otherwise it draws only a loading drawable in
 * place of its content, tinted with the current text color and rotated by rotateAnimator's value.
 * The drawable comes from R.drawable.ic_loading or from setProgressDrawable and is wrapped and
 * mutated. onLayout sizes it as a square of half-side ringPadding centered in the button. The
 * animator is cancelled and its update listeners removed when the view is detached.
 */
package com.mi.globalTrendNews.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import b.h.b.b.a_2;

import com.funnypuri.client.R;

/**
 * 一个带进度动画的按钮
 */

@SuppressWarnings("unused")
public class ProgressButton extends AppCompatButton {

    /**
     * 1 means normal drawing. Any other value makes onDraw show only the rotated drawable.
     */
    public int state = 1;

    /**
     * 旋转绘制的进度drawable
     */
    public Drawable progressDrawable;
    /**
     * 进度drawable的半径
     */
    public int ringPadding;

    public ValueAnimator rotateAnimator;

    public int centerX, centerY;

    public ProgressButton(Context context) {
        this(context, null, androidx.appcompat.R.attr.buttonStyle);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, com.mi.globalTrendNews.R.styleable.ProgressButton);
        // Index 0 of the styleable array is read with a default of 0. onLayout treats 0 as unset
        // and derives a size from the view.
        ringPadding = a.getDimensionPixelSize(0, 0);
        a.recycle();

        Drawable temp = b.b.b.a.a_2.c(context, R.drawable.ic_loading);
        if (temp != null) {
            progressDrawable = a_2.e(temp);
            progressDrawable.mutate();
        }
        // 1080 degrees over 5000 ms is three turns per cycle, about 216 degrees a second,
        // restarting from 0 without end.
        rotateAnimator = ValueAnimator.ofInt(0, 1080).setDuration(5000);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rotateAnimator.cancel();
        rotateAnimator.removeAllUpdateListeners();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (state == 1) {
            //正常状态，绘制原来的内容
            super.onDraw(canvas);
        } else {
            //与文本相同的颜色
            if (progressDrawable != null) {
                a_2.b(progressDrawable, getCurrentTextColor());
                canvas.save();
                // The pivot is the center stored by the last onLayout that set bounds.
                canvas.rotate((int) rotateAnimator.getAnimatedValue(), centerX, centerY);
                progressDrawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Bounds are recomputed on a changed layout, or when the drawable has none yet. Because
        // ringPadding is overwritten, later layouts start from the shrunken value and not from the attribute.
        if (progressDrawable != null && (changed || progressDrawable.getBounds().isEmpty())) {
            int width = getWidth();
            int height = getHeight();
            centerX = width / 2;
            centerY = height / 2;

            // For example, a height of 40 with ringPadding 30 gives 40 < 60, so ringPadding
            // becomes 10 and the drawable spans 20 px.
            if (height < ringPadding * 2 || ringPadding == 0) {
                //如果高度小于环的直径，或者未设置环的大小，则设置环的半径为高度的1/4
                ringPadding = height / 4;
            }
            if (width < ringPadding * 2) {
                //如果宽度小于环的直径，则设置环的半径为宽度的1/4
                ringPadding = width / 4;
            }
            // With a zero radius the bounds stay unset. A later onLayout then retries, because the
            // empty-bounds check still passes.
            if (ringPadding == 0) {
                return;
            }

            progressDrawable.setBounds(
                    centerX - ringPadding,
                    centerY - ringPadding,
                    centerX + ringPadding,
                    centerY + ringPadding
            );
        }
    }

    /**
     * 动态构建progress drawable
     *
     * @param drawable or null
     */
    public void setProgressDrawable(Drawable drawable) {
        if (drawable != null) {
            progressDrawable = a_2.e(drawable);
            progressDrawable.mutate(); //使改变不对其它实例有影响
        }

        // The layout pass re-runs onLayout. If the layout is unchanged, bounds are set there only
        // when the drawable's bounds are still empty.
        requestLayout();
    }
}
