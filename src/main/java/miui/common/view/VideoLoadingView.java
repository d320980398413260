/*
 * Draws a single horizontal line, centered on the screen width, as a loading indicator whose width
 * and opacity pulse in an endless loop. The constructor reads start and end alpha, start and end
 * widths, minimum size and color from the LoadingView styleable, falling back to defaults.
 * startAnimation drives the view's alpha and its progressWidth property together; setProgressWidth
 * stores the width and invalidates, and onDraw draws the line from it. onMeasure uses the minimum
 * width and height unless the parent imposes an exact or smaller size.
 */
package miui.common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.util.CoroutineUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import miui.common.R;

public class VideoLoadingView extends View {
    /**
     * One set is reused across runs; stopAnimation cancels it before each new start.
     */
    public AnimatorSet animatorSet = new AnimatorSet();
    public float progressEndAlpha;
    public float progressEndWidth;
    /**
     * Current line width in pixels, truncated to an int; the width animator writes it through
     * setProgressWidth.
     */
    public int progressWidth;
    public float progressStartAlpha;
    public float progressStartWidth;
    public Paint paint;
    /**
     * The line is centered against this value rather than the view's own measured width.
     */
    public int screenWidth;
    public int minWidthPx;
    /**
     * Used both as the minimum measured height and as the paint's stroke width.
     */
    public int minHeight;
    public int lineColor;

    
    public VideoLoadingView(Context context) {
        this(context, null);
    }

    
    public VideoLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    
    public VideoLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(29642);
        // Read once; it is also the default end width, so by default the line grows to full screen
        // width.
        this.screenWidth = CoroutineUtils.getScreenWidth(context);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        this.progressStartAlpha = attributes.getFloat(R.styleable.LoadingView_progressStartAlpha, 1.0f);
        this.progressEndAlpha = attributes.getFloat(R.styleable.LoadingView_progressEndAlpha, 0.0f);
        // Cast to int before being stored in a float, so fractional pixels are dropped; the
        // default is 300 px.
        this.progressStartWidth = (int) attributes.getDimension(R.styleable.LoadingView_progressStartWidth, 300.0f);
        this.progressEndWidth = (int) attributes.getDimension(R.styleable.LoadingView_progressEndWidth, (float) this.screenWidth);
        this.minWidthPx = (int) attributes.getDimension(R.styleable.LoadingView_minWidth, 300.0f);
        this.minHeight = (int) attributes.getDimension(R.styleable.LoadingView_minHeight, 3.0f);
        this.lineColor = attributes.getColor(R.styleable.LoadingView_lineColor, getResources().getColor(R.color.video_loading_color));
        // Recycled only after every attribute has been read.
        attributes.recycle();
        // The line shows at its start width until an animation runs.
        this.progressWidth = (int) this.progressStartWidth;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // With stroke width equal to minHeight, the line fills the view's height; the default is 3
        // px.
        this.paint.setStrokeWidth((float) this.minHeight);
        this.paint.setColor(this.lineColor);
        this.paint.setAntiAlias(true);
        AppMethodBeat.o(29642);
    }

    /**
     * The mode constants are MeasureSpec's: Integer.MIN_VALUE is AT_MOST, 0 is UNSPECIFIED and
     * 1073741824 is EXACTLY.
     */
    public final int measureDimension(int measureSpec, boolean isWidth) {
        int minSize;
        AppMethodBeat.i(29650);
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (isWidth) {
            minSize = this.minWidthPx;
        } else {
            minSize = this.minHeight;
        }
        switch (specMode) {
            case Integer.MIN_VALUE:
                // Example: with minWidthPx 300, AT_MOST 200 gives 200 and AT_MOST 500 gives 300.
                int i = Math.min(minSize, specSize);
                AppMethodBeat.o(29650);
                return i;
            case 0:
                AppMethodBeat.o(29650);
                return minSize;
            case 1073741824:
                AppMethodBeat.o(29650);
                return specSize;
            default:
                AppMethodBeat.o(29650);
                return minSize;
        }
    }

    public void startAnimation() {
        AppMethodBeat.i(29657);
        // Cancels any running cycle before building the new animators.
        stopAnimation();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat((Object)this, "alpha", this.progressStartAlpha, this.progressEndAlpha);
        alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setDuration(800);
        // "progressWidth" is resolved by reflection to setProgressWidth(float), so renaming that
        // method stops the width from animating.
        ObjectAnimator widthAnimator = ObjectAnimator.ofFloat((Object)this, "progressWidth", this.progressStartWidth, this.progressEndWidth);
        widthAnimator.setRepeatMode(ObjectAnimator.RESTART);
        widthAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        widthAnimator.setDuration(800);
        this.animatorSet.playTogether(alphaAnimator, widthAnimator);
        // The interpolator set on the AnimatorSet applies to both child animators.
        this.animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        this.animatorSet.start();
        AppMethodBeat.o(29657);
    }

    public void stopAnimation() {
        AppMethodBeat.i(29661);
        // Cancelling leaves alpha and width where the animation stopped.
        if (this.animatorSet.isRunning()) {
            this.animatorSet.cancel();
        }
        AppMethodBeat.o(29661);
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(29653);
        super.onDraw(canvas);
        // Example: screenWidth 1080 and progressWidth 300 draw from x 390 to x 690 at y 1 when
        // minHeight is 3, using integer division.
        canvas.drawLine((float) ((this.screenWidth - this.progressWidth) / 2), (float) (this.minHeight / 2), (float) ((this.screenWidth + this.progressWidth) / 2), (float) (this.minHeight / 2), this.paint);
        AppMethodBeat.o(29653);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(29645);
        // The size measured by the superclass is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureDimension(widthMeasureSpec, true);
        setMeasuredDimension(width, measureDimension(heightMeasureSpec, false));
        AppMethodBeat.o(29645);
    }

    
    public void setProgressWidth(float width) {
        AppMethodBeat.i(29664);
        // The fraction is truncated; invalidate schedules the redraw that onDraw performs.
        this.progressWidth = (int) width;
        invalidate();
        AppMethodBeat.o(29664);
    }
}
