/* Stand-in for the loading-button-android library (br.com.simplepass; not served by the registry):
 * a plain button that keeps the library's state machine without its morphing animations. */
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import br.com.simplepass.loadingbutton.presentation.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CircularProgressButton extends AppCompatButton {
    private State state = State.BEFORE_DRAW;
    private int doneWidthMultiple = 1;
    private CharSequence idleText;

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

    private int spinningBarColor;

    /** The colour of the progress spinner (kept; this stand-in draws no spinner). */
    public int getSpinningBarColor() {
        return spinningBarColor;
    }

    public void setSpinningBarColor(int spinningBarColor) {
        this.spinningBarColor = spinningBarColor;
    }

    public int getDoneWidthMultiple() {
        return doneWidthMultiple;
    }

    public void setDoneWidthMultiple(int doneWidthMultiple) {
        this.doneWidthMultiple = doneWidthMultiple;
    }

    public void startAnimation() {
        if (state == State.PROGRESS || state == State.MORPHING) {
            return;
        }
        idleText = getText();
        setText(null);
        state = State.PROGRESS;
    }

    public void stopAnimation() {
        if (state == State.PROGRESS || state == State.MORPHING) {
            state = State.STOPPED;
        }
    }

    /** Shows bitmap on a fillColor background as the done state. */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        setBackgroundColor(fillColor);
        if (bitmap != null) {
            setText(null);
            setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), bitmap), null, null, null);
        }
        state = State.DONE;
    }

    public void revertAnimation() {
        revertAnimation(null);
    }

    /** Returns to the idle look and then calls onAnimationEnd. */
    public void revertAnimation(Function0<Unit> onAnimationEnd) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (idleText != null) {
            setText(idleText);
        }
        state = State.IDLE;
        if (onAnimationEnd != null) {
            onAnimationEnd.invoke();
        }
    }
}
