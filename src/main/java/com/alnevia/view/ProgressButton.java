/*
 * Draws a button that, while its progress state is not 1, replaces its normal content with a
 * loading drawable tinted in the text colour and spun by an endlessly repeating animator.
 * setProgressState starts or stops the animator and registers the listener that redraws on each
 * frame. onLayout centres and sizes the drawable's bounds, which onDraw rotates about that centre.
 * setProgressDrawable requests a new layout, and detaching from the window stops the animator.
 */
package com.alnevia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * A button that draws a rotating loading drawable instead of its content while in progress.
 */

public class ProgressButton extends AppCompatButton {

    /**
     * One cycle lasts 5 seconds and turns 1080 degrees (three full turns), which is about 216
     * degrees per second.
     */
    private static final int LOADING_DURATION = 5000;

    public Drawable progressDrawable;
    public ValueAnimator progressAnimator;

    public int centerX, centerY;
    public int strokeWidth;    // half the size of the progress drawable, 0 means derive it from the view size
    /**
     * State 1 draws the ordinary button; any other value shows the spinning drawable instead.
     */
    public int state = 1;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(26406);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.alnevia.R.styleable.ProgressButton);
        // Index 0 is the first attribute of the ProgressButton styleable. When that attribute is
        // absent the value is 0, and onLayout derives the size.
        strokeWidth = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        final Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.ic_loading);
        if ( drawable != null ) {
            progressDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
            // mutate gives this instance its own state, so the tint set in onDraw does not reach
            // other drawables loaded from the same resource.
            progressDrawable.mutate();
        }

        // Animated values run from 0 to 1080 degrees and restart at 0 on each repeat.
        progressAnimator = ValueAnimator.ofInt(0, 360 * 3).setDuration(LOADING_DURATION);
        progressAnimator.setRepeatMode(ValueAnimator.RESTART);
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        AppMethodBeat.o(26406);
    }

    public void setProgressState(int newProgressState) {
        AppMethodBeat.i(26417);
        // Only a real change of state does anything. Returning to 1 cancels the animator and drops
        // every update listener.
        if ( state != newProgressState ) {
            if ( newProgressState == 1 ) {
                progressAnimator.cancel();
                progressAnimator.removeAllUpdateListeners();
            } else {
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        AppMethodBeat.i(26214);
                        invalidate();
                        AppMethodBeat.o(26214);
                    }
                });
                progressAnimator.start();
            }

            state = newProgressState;
            // One extra redraw swaps text and spinner at once, including after the animator has
            // stopped.
            postInvalidate();
        }
        AppMethodBeat.o(26417);
    }

    @Override
    public void onDetachedFromWindow() {
        AppMethodBeat.i(26436);
        super.onDetachedFromWindow();

        // The animator is stopped here so that it produces no more frames for a view that is no
        // longer attached.
        progressAnimator.cancel();
        progressAnimator.removeAllUpdateListeners();
        AppMethodBeat.o(26436);
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(26432);
        if ( state == 1 ) {
            super.onDraw(canvas);
        } else {
            if ( progressDrawable != null ) {
                // The spinner is tinted with the current text colour, so it follows the button's
                // colour state.
                final int color = getCurrentTextColor();

                androidx.core.graphics.drawable.DrawableCompat.setTint(progressDrawable, color);

                canvas.save();
                // The animated value is the current angle, 0 to 1080. Rotating about the centre
                // set in onLayout spins the drawable in place.
                canvas.rotate(((Integer) progressAnimator.getAnimatedValue()).intValue(), centerX, centerY);
                progressDrawable.draw(canvas);
                canvas.restore();
            }
        }
        AppMethodBeat.o(26432);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        AppMethodBeat.i(26426);
        super.onLayout(changed, left, top, right, bottom);

        // Bounds are recomputed when the layout size or position changed, or the drawable has none yet.
        if ( progressDrawable != null && (changed || progressDrawable.getBounds().isEmpty()) ) {
            int width = getWidth();
            int height = getHeight();
            centerX = width / 2;
            centerY = height / 2;
            // For example, a 200x48 view with strokeWidth 0 gets 48/4 = 12, giving a 24px square
            // centred at (100, 24). A width narrower than twice the half-size then shrinks it to
            // width/4.
            if (height < strokeWidth * 2 || strokeWidth == 0) {
                strokeWidth = height / 4;
            }
            if (width < strokeWidth * 2) {
                strokeWidth = width / 4;
            }
            // Views under 4px tall or wide yield 0 here, so the drawable is left without bounds
            // instead of receiving empty ones.
            if (strokeWidth == 0) {
                AppMethodBeat.o(26426);
                return;
            }
            progressDrawable.setBounds(
                centerX - strokeWidth, centerY - strokeWidth,
                centerX + strokeWidth, centerY + strokeWidth);
        }
        AppMethodBeat.o(26426);
    }

    public void setProgressDrawable( Drawable drawable ) {
        AppMethodBeat.i(26412);
        if ( drawable != null ) {
            progressDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
            progressDrawable.mutate();
        }

        // A new layout lets onLayout give bounds to a drawable that has none yet.
        requestLayout();
        AppMethodBeat.o(26412);
    }
}
