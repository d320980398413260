package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import br.com.simplepass.loadingbutton.presentation.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the loading-button-android library (br.com.simplepass), which the registry does
 * not serve: a button that shows progress, then a done image, and can be reverted to its text.
 * No morphing animation: each step takes effect at once and end listeners run right away.
 */
public class CircularProgressButton extends AppCompatButton {
    private State state = State.BEFORE_DRAW;
    private CharSequence savedText;
    private Drawable savedBackground;
    private int spinningBarColor;
    private int slideColor;
    private int doneWidthMultiple = 1;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    /** Shows progress: the text is hidden until revertAnimation. */
    public void startAnimation() {
        if (state == State.PROGRESS) {
            return;
        }
        savedText = getText();
        savedBackground = getBackground();
        setText("");
        setClickable(false);
        state = State.PROGRESS;
    }

    public void stopAnimation() {
        if (state == State.PROGRESS || state == State.MORPHING) {
            state = State.STOPPED;
        }
    }

    /** Shows bitmap on fillColor as the done state. */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        if (savedText == null) {
            savedText = getText();
            savedBackground = getBackground();
        }
        setText("");
        setBackground(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : new ColorDrawable(fillColor));
        state = State.DONE;
    }

    public void revertAnimation() {
        revertAnimation(null);
    }

    /** Back to the idle button with its text; onAnimationEnd runs once that is done. */
    public void revertAnimation(Function0<Unit> onAnimationEnd) {
        if (savedText != null) {
            setText(savedText);
            setBackground(savedBackground);
            savedText = null;
            savedBackground = null;
        }
        setClickable(true);
        state = State.IDLE;
        if (onAnimationEnd != null) {
            onAnimationEnd.invoke();
        }
    }

    public void setSpinningBarColor(int color) {
        this.spinningBarColor = color;
    }

    public int getSpinningBarColor() {
        return spinningBarColor;
    }

    public void setSlideColor(int color) {
        this.slideColor = color;
    }

    public int getSlideColor() {
        return slideColor;
    }

    /** Width of the done state in multiples of the button's height. */
    public void setDoneWidthMultiple(int multiple) {
        this.doneWidthMultiple = multiple;
    }

    public int getDoneWidthMultiple() {
        return doneWidthMultiple;
    }
}
