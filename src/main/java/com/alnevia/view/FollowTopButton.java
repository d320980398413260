/*
 * Drives a follow button through a small animated state machine: setFollowStatus takes a status
 * from 0 to 5 and runs hide, fade-in, loading, width change, success fade-in or plain show.
 * Durations, the follow background, the success drawable, the label and the text color come from
 * styled attributes, and setColors, setGradient and the setters can replace them later. Each
 * animation object is built on first use, cached in a field and reset for reuse, and
 * onDetachedFromWindow cancels and drops all of them. cancelStatusAnimation jumps from an
 * in-flight status to its end state, and the success path reports to a FollowStatusListener with
 * the stored userId.
 */
package com.alnevia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import app.ui.widget.FollowStatusAnimListener;
import app.ui.widget.FollowTopButtonWidthUpdater;
import app.ui.widget.FollowTopEndListener;
import app.ui.widget.ShowAnimListener;

import app.util.MainHandler;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$styleable;

import miui.common.log.LogRecorder;

public final class FollowTopButton extends ProgressButton {
    /**
     * The static initializer sets this to 0, so construction and cancelStatusAnimation end in the
     * hidden status.
     */
    public static final int DEFAULT_STATE;
    /**
     * Label used instead of followText once setGradient has succeeded; it is empty until then.
     */
    public String gradientText;
    /**
     * These color strings are parsed only by setGradient; setColors gives both the same value,
     * which produces a flat fill.
     */
    public String mGradientStartColor;
    public String mGradientEndColor;
    public int mFollowTextColor;
    public Drawable mFollowBg;
    public Drawable mFollowSuccess;
    public final String followText;
    public AlphaAnimation fadeInAnimation;
    public ValueAnimator widthAnimator;
    public AlphaAnimation successShowAnimation;
    /**
     * Durations are in milliseconds. The values set in the constructor are overwritten by styled
     * attributes with the same defaults. Each duration is read only when its animation is first
     * built, so a later change takes effect only after onDetachedFromWindow drops the cached
     * animation.
     */
    public long fadeInDuration;
    public long widthDuration;
    public long successShowDuration;
    public long successKeepDuration;
    public long fadeOutDuration;
    public AlphaAnimation fadeOutAnimation;
    public ImageView successView;
    /**
     * Holds the last status given to setFollowStatus; cancelStatusAnimation branches on it.
     */
    public int followStatus;
    /**
     * Becomes true only after setGradient has built the gradient background. It switches the label
     * to gradientText and makes the success and fade-out animations also run on successView.
     */
    public boolean isGradient;
    /**
     * Both widths are captured in status 2. Status 3 animates from startWidth to endWidth, and
     * status 0 and the non-animated show restore the width to startWidth when it is not 0.
     */
    public int startWidth;
    public int endWidth;
    public String userId;
    public Runnable fadeOutRunnable;
    public FollowStatusListener followStatusListener;
    public Drawable mFollowLoadBackground;

    public interface FollowStatusListener {
        /**
         * cancelStatusAnimation calls this with followed set to true when a success display is cut
         * short.
         */
        void onFollowFinished(boolean followed, String userId);
    }

    public FollowTopButton(Context context) {
        // Mask 6 has bits 2 and 4 set, so the 4-argument constructor passes null attributes and -1
        // as defStyleAttr.
        this(context, null, 0, 6);
    }

    public FollowTopButton(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the attributes but replaces defStyleAttr with -1.
        this(context, attributeSet, 0, 4);
    }

    public FollowTopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(43327);
        this.gradientText = "";
        this.mGradientStartColor = "#fe4437";
        this.mGradientEndColor = "#ff8049";
        this.fadeInDuration = 100;
        this.widthDuration = 250;
        this.successShowDuration = 100;
        this.successKeepDuration = 500;
        this.fadeOutDuration = 50;
        this.userId = "";
        // Fades the button (and the success view in gradient mode) out
        this.fadeOutRunnable = new Runnable() {
            @Override
            public final void run() {
                AppMethodBeat.i(43218);
                FollowTopButton followTopButton = FollowTopButton.this;
                AppMethodBeat.i(43380);
                AppMethodBeat.i(43268);
                // Stops whatever animation is running on the button before the fade-out starts.
                followTopButton.clearAnimation();
                AlphaAnimation alphaAnimation = followTopButton.fadeOutAnimation;
                // The fade-out is built once with fillAfter, so the view stays at alpha 0 when it
                // ends, and its listener receives this button; on reuse, reset rewinds it to the
                // start.
                if (alphaAnimation == null) {
                    AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
                    followTopButton.fadeOutAnimation = alphaAnimation2;
                    alphaAnimation2.setDuration(followTopButton.fadeOutDuration);
                    AlphaAnimation alphaAnimation3 = followTopButton.fadeOutAnimation;
                    if (alphaAnimation3 != null) {
                        alphaAnimation3.setFillAfter(true);
                    }
                    AlphaAnimation alphaAnimation4 = followTopButton.fadeOutAnimation;
                    if (alphaAnimation4 != null) {
                        alphaAnimation4.setAnimationListener(new FollowStatusAnimListener(followTopButton));
                    }
                } else {
                    alphaAnimation.reset();
                }
                followTopButton.startAnimation(followTopButton.fadeOutAnimation);
                if (followTopButton.isGradient) {
                    ImageView imageView = followTopButton.successView;
                    if (imageView != null) {
                        // In gradient mode the same animation instance runs on both views.
                        imageView.startAnimation(followTopButton.fadeOutAnimation);
                    }
                }
                AppMethodBeat.o(43268);
                AppMethodBeat.o(43380);
                AppMethodBeat.o(43218);
            }
        };
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R$styleable.FollowTopButton);
        // Indices follow the FollowTopButton styleable order. followText becomes "" when its
        // attribute is absent, so refreshText never sets null text.
        this.mFollowBg = typedArray.getDrawable(7);
        this.mFollowTextColor = typedArray.getColor(9, 0);
        String string = typedArray.getString(8);
        if (string == null) {
            string = "";
        }
        this.followText = string;
        this.mFollowSuccess = typedArray.getDrawable(4);
        this.fadeInDuration = (long) typedArray.getInteger(2, 100);
        this.widthDuration = (long) typedArray.getInteger(1, 250);
        this.successShowDuration = typedArray.getInteger(6, 100);
        this.successKeepDuration = typedArray.getInteger(3, 500);
        this.fadeOutDuration = typedArray.getInteger(5, 50);
        this.mFollowLoadBackground = typedArray.getDrawable(0);
        typedArray.recycle();
        setProgressDrawable(AppCompatResources.getDrawable(context, R.drawable.follow_progress));
        // Starts hidden: status 0 makes the view GONE and disabled.
        setFollowStatus(DEFAULT_STATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
        AppMethodBeat.o(43327);
    }

    public FollowTopButton(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        // Bit 2 of mask discards attributeSet and bit 4 replaces defStyleAttr with -1; no other
        // bit is tested.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? -1 : defStyleAttr);
        AppMethodBeat.i(43331);
        AppMethodBeat.o(43331);
    }

    @Override
    public void setProgressState(int progressState) {
        AppMethodBeat.i(43300);
        super.setProgressState(progressState);
        // Only progress state 1 leaves the button enabled; loading (2) and any other state disable
        // it.
        setEnabled(1 == progressState);
        AppMethodBeat.o(43300);
    }

    public final void setFollowedDrawable(Drawable drawable) {
        AppMethodBeat.i(43297);
        // Leaves the progress state and the stored backgrounds unchanged.
        setBackground(drawable);
        setText("");
        AppMethodBeat.o(43297);
    }

    public final void setColors(String color, String textColor, boolean nicknameStyle) {
        AppMethodBeat.i(43255);
        // Both stops take one color, so a later setGradient builds a flat fill, provided mFollowBg
        // is not already a GradientDrawable.
        this.mGradientStartColor = color;
        this.mGradientEndColor = color;
        // A malformed textColor makes Color.parseColor throw after both gradient colors have
        // already been replaced.
        this.mFollowTextColor = Color.parseColor(textColor);
        // Nothing is redrawn here; the new background and text color appear at the next
        // showFollowing or refreshText call.
        if (nicknameStyle) {
            this.mFollowBg = getResources().getDrawable(R.drawable.follow_nickname_2);
            this.mFollowSuccess = getResources().getDrawable(R.drawable.following_nickname_2);
            ImageView imageView = this.successView;
            // successView stays null until setFollowSuccessView is called; in that case only the
            // drawables change.
            if (imageView != null) {
                imageView.setImageResource(R.drawable.follow_top_button_success_2);
            }
        }
        AppMethodBeat.o(43255);
    }

    public final void setUserId(String str) {
        AppMethodBeat.i(43248);
        this.userId = str;
        AppMethodBeat.o(43248);
    }

    // 0: hidden, 1: fade in, 2: loading, 3: width animation, 4: success shown, 5: shown without animation
    public final void setFollowStatus(int status) {
        AppMethodBeat.i(43243);
        // The status is stored before acting, so cancelStatusAnimation later sees it; a value
        // outside 0 to 5 is stored but triggers nothing.
        this.followStatus = status;
        if (status == 0) {
            AppMethodBeat.i(43284);
            // Pending fade animations are cancelled and cleared so the reset starts from a still
            // view.
            AlphaAnimation alphaAnimation5 = this.fadeInAnimation;
            if (alphaAnimation5 != null) {
                alphaAnimation5.cancel();
            }
            AlphaAnimation alphaAnimation6 = this.fadeOutAnimation;
            if (alphaAnimation6 != null) {
                alphaAnimation6.cancel();
            }
            clearAnimation();
            // Restores a width changed by status 3; startWidth stays 0 until status 2 has run
            // once, and until then the layout width is left alone.
            if (this.startWidth != 0) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = this.startWidth;
                setLayoutParams(layoutParams);
            }
            refreshText();
            setTextColor(this.mFollowTextColor);
            setVisibility(View.GONE);
            ImageView imageView2 = this.successView;
            if (imageView2 != null) {
                imageView2.clearAnimation();
            }
            ImageView imageView3 = this.successView;
            if (imageView3 != null) {
                imageView3.setVisibility(View.GONE);
            }
            // setProgressState(1) enables the button, so setEnabled(false) must come after it to
            // keep the hidden button disabled.
            setProgressState(1);
            setEnabled(false);
            AppMethodBeat.o(43284);
        } else if (status == 1) {
            showFollowing(true);
        } else if (status == 2) {
            AppMethodBeat.i(43272);
            setText("");
            // Example: a button 200px wide and 60px high stores startWidth 200 and endWidth 60,
            // and status 3 then animates values from 200 down to 60. Status 2 must run before
            // status 3, or both widths are still 0.
            this.startWidth = getWidth();
            this.endWidth = getHeight();
            Drawable drawable = this.mFollowLoadBackground;
            // Without a loading background, the current background stays.
            if (drawable != null) {
                setBackground(drawable);
            }
            // State 2 disables the button through the setProgressState override.
            setProgressState(2);
            AppMethodBeat.o(43272);
        } else if (status == 3) {
            AppMethodBeat.i(43277);
            // Leaves the loading state; the setEnabled(false) after it keeps the button disabled,
            // because the override has just enabled it.
            setProgressState(1);
            setEnabled(false);
            // The animator is built once, with the widths and duration known at that moment, and
            // plays once (repeat count 0). Later status 3 calls reuse those values until
            // onDetachedFromWindow nulls the animator.
            if (this.widthAnimator == null) {
                ValueAnimator duration = ValueAnimator.ofInt(this.startWidth, this.endWidth).setDuration(this.widthDuration);
                this.widthAnimator = duration;
                if (duration != null) {
                    duration.addUpdateListener(new FollowTopButtonWidthUpdater(this));
                }
                ValueAnimator valueAnimator = this.widthAnimator;
                if (valueAnimator != null) {
                    valueAnimator.setRepeatCount(0);
                }
            }
            ValueAnimator valueAnimator2 = this.widthAnimator;
            if (valueAnimator2 != null) {
                valueAnimator2.start();
            }
            AppMethodBeat.o(43277);
        } else if (status == 4) {
            AppMethodBeat.i(43264);
            clearAnimation();
            // The success fade-in is built once with fillAfter, so the button stays fully opaque
            // afterwards, and reset on reuse so it restarts from alpha 0.
            AlphaAnimation alphaAnimation = this.successShowAnimation;
            if (alphaAnimation == null) {
                AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
                this.successShowAnimation = alphaAnimation2;
                alphaAnimation2.setDuration(this.successShowDuration);
                AlphaAnimation alphaAnimation3 = this.successShowAnimation;
                if (alphaAnimation3 != null) {
                    alphaAnimation3.setFillAfter(true);
                }
                AlphaAnimation alphaAnimation4 = this.successShowAnimation;
                if (alphaAnimation4 != null) {
                    alphaAnimation4.setAnimationListener(new FollowTopEndListener(this));
                }
            } else {
                alphaAnimation.reset();
            }
            startAnimation(this.successShowAnimation);
            // In gradient mode the success image fades in with the same animation.
            if (this.isGradient) {
                ImageView imageView = this.successView;
                if (imageView != null) {
                    imageView.startAnimation(this.successShowAnimation);
                }
            }
            AppMethodBeat.o(43264);
        } else if (status == 5) {
            showFollowing(false);
        }
        AppMethodBeat.o(43243);
    }

    public final void setGradient(Context context) {
        AppMethodBeat.i(43316);
        // Runs only once: after it succeeds, mFollowBg is a GradientDrawable and later calls do
        // nothing. A GradientDrawable set through setMFollowBg blocks it as well.
        if (!(this.mFollowBg instanceof GradientDrawable)) {
            try {
                // The gradient runs left to right from the start color to the end color. A
                // malformed color string throws, and the catch logs it and leaves every field,
                // isGradient included, unchanged.
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(this.mGradientStartColor), Color.parseColor(this.mGradientEndColor)});
                Resources resources = context.getResources();
                // 13.5dp is converted to pixels with the display density, for example 40.5px at
                // density 3.
                gradientDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.5f, resources.getDisplayMetrics()));
                this.mFollowBg = gradientDrawable;
                // The same drawable also serves as the loading background, so status 2 keeps the
                // gradient.
                this.mFollowLoadBackground = gradientDrawable;
                String string = context.getString(R.string.follow);
                this.gradientText = string;
                setText(string);
                this.isGradient = true;
            } catch (Exception e) {
                LogRecorder.d(3, "FollowTopButton", "nickname follow gradient exception:" + e.getMessage());
            }
        }
        AppMethodBeat.o(43316);
    }

    public final void setFollowSuccessView(ImageView imageView) {
        AppMethodBeat.i(43319);
        // Used by the success and fade-out animations in gradient mode; while it is null, those
        // steps skip the image.
        this.successView = imageView;
        AppMethodBeat.o(43319);
    }

    public final void cancelStatusAnimation() {
        AppMethodBeat.i(43310);
        int status = this.followStatus;
        // Each in-flight status jumps to its end state. A fade-in (1) finishes as shown without
        // animation (5), loading (2) and the width change (3) go back to hidden, and the success
        // display (4) is hidden and reported; statuses 0 and 5 are left as they are.
        if (status == 1) {
            AlphaAnimation alphaAnimation = this.fadeInAnimation;
            if (alphaAnimation != null) {
                alphaAnimation.cancel();
            }
            setFollowStatus(5);
        } else if (status == 2) {
            setFollowStatus(DEFAULT_STATE);
        } else if (status == 3) {
            ValueAnimator valueAnimator = this.widthAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            setFollowStatus(DEFAULT_STATE);
        } else if (status == 4) {
            // Removes a pending fade-out from the main-thread handler so it cannot start after the
            // reset.
            MainHandler.removeCallbacks(this.fadeOutRunnable);
            AlphaAnimation alphaAnimation2 = this.successShowAnimation;
            if (alphaAnimation2 != null) {
                alphaAnimation2.cancel();
            }
            AlphaAnimation alphaAnimation3 = this.fadeOutAnimation;
            if (alphaAnimation3 != null) {
                alphaAnimation3.cancel();
            }
            setFollowStatus(DEFAULT_STATE);
            FollowStatusListener listener = this.followStatusListener;
            if (listener != null) {
                // Reported as followed, with the id set through setUserId, which is empty by
                // default.
                listener.onFollowFinished(true, this.userId);
            }
        }
        AppMethodBeat.o(43310);
    }

    public final void refreshText() {
        AppMethodBeat.i(43323);
        // gradientText applies only after setGradient has succeeded; otherwise the styled follow
        // text is used.
        setText(this.isGradient ? this.gradientText : this.followText);
        setTextColor(this.mFollowTextColor);
        AppMethodBeat.o(43323);
    }

    public final void showFollowing(boolean animate) {
        AppMethodBeat.i(43292);
        // The success image is hidden whenever the follow button is shown.
        ImageView imageView = this.successView;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        ImageView imageView2 = this.successView;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
        refreshText();
        if (animate) {
            AppMethodBeat.i(43288);
            clearAnimation();
            setBackground(this.mFollowBg);
            AlphaAnimation alphaAnimation = this.fadeInAnimation;
            // The fade-in is built once and reset on reuse; unlike the fade-out and success
            // animations, it is not given fillAfter.
            if (alphaAnimation == null) {
                AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
                this.fadeInAnimation = alphaAnimation2;
                alphaAnimation2.setDuration(this.fadeInDuration);
                AlphaAnimation alphaAnimation3 = this.fadeInAnimation;
                if (alphaAnimation3 != null) {
                    alphaAnimation3.setAnimationListener(new ShowAnimListener(this));
                }
            } else {
                alphaAnimation.reset();
            }
            // This animated path changes neither visibility nor progress state.
            startAnimation(this.fadeInAnimation);
            AppMethodBeat.o(43288);
        } else {
            // Example: with startWidth 200 and a layout width of 60, the width is set back to 200;
            // with startWidth 0, the width is left as it is.
            int width = this.startWidth;
            if (!(width == 0 || getLayoutParams().width == width)) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = width;
                setLayoutParams(layoutParams);
            }
            clearAnimation();
            setBackground(this.mFollowBg);
            setVisibility(View.VISIBLE);
            // Progress state 1 also enables the button through the override.
            setProgressState(1);
        }
        AppMethodBeat.o(43292);
    }

    public final int getFollowStatus() {
        return this.followStatus;
    }

    public final Drawable getMFollowBg() {
        return this.mFollowBg;
    }

    public final Drawable getMFollowLoadBackground() {
        return this.mFollowLoadBackground;
    }

    public final Drawable getMFollowSuccess() {
        return this.mFollowSuccess;
    }

    public final int getMFollowTextColor() {
        return this.mFollowTextColor;
    }

    public final String getMGradientEndColor() {
        return this.mGradientEndColor;
    }

    public final String getMGradientStartColor() {
        return this.mGradientStartColor;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public void onDetachedFromWindow() {
        AppMethodBeat.i(43306);
        super.onDetachedFromWindow();
        // Also cancels a pending fade-out so it does not run on a detached view.
        MainHandler.removeCallbacks(this.fadeOutRunnable);
        AlphaAnimation alphaAnimation = this.fadeInAnimation;
        if (alphaAnimation != null) {
            alphaAnimation.cancel();
        }
        ValueAnimator valueAnimator = this.widthAnimator;
        if (valueAnimator != null) {
            // The updater was given this button, so removing it means the cached animator no
            // longer refers to the view.
            valueAnimator.removeAllUpdateListeners();
        }
        ValueAnimator valueAnimator2 = this.widthAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.cancel();
        }
        AlphaAnimation alphaAnimation2 = this.successShowAnimation;
        if (alphaAnimation2 != null) {
            alphaAnimation2.cancel();
        }
        AlphaAnimation alphaAnimation3 = this.fadeOutAnimation;
        if (alphaAnimation3 != null) {
            alphaAnimation3.cancel();
        }
        clearAnimation();
        // Dropping the cached animations makes the next use rebuild them with the current
        // durations and widths.
        this.fadeInAnimation = null;
        this.widthAnimator = null;
        this.successShowAnimation = null;
        this.fadeOutAnimation = null;
        // The listener is cleared on detach, so a caller must set it again after the view is
        // reattached.
        setFollowStatusListener(null);
        ImageView imageView = this.successView;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        ImageView imageView2 = this.successView;
        if (imageView2 != null) {
            // The success image is hidden, but followStatus keeps its last value.
            imageView2.setVisibility(View.GONE);
        }
        AppMethodBeat.o(43306);
    }

    public final void setFollowStatusListener(FollowStatusListener listener) {
        this.followStatusListener = listener;
    }

    public final void setMFollowBg(Drawable drawable) {
        this.mFollowBg = drawable;
    }

    public final void setMFollowLoadBackground(Drawable drawable) {
        this.mFollowLoadBackground = drawable;
    }

    public final void setMFollowSuccess(Drawable drawable) {
        this.mFollowSuccess = drawable;
    }

    public final void setMFollowTextColor(int color) {
        this.mFollowTextColor = color;
    }

    public final void setMGradientEndColor(String str) {
        AppMethodBeat.i(43237);
        this.mGradientEndColor = str;
        AppMethodBeat.o(43237);
    }

    public final void setMGradientStartColor(String str) {
        AppMethodBeat.i(43230);
        this.mGradientStartColor = str;
        AppMethodBeat.o(43230);
    }

    static {
        DEFAULT_STATE = 0;
        AppMethodBeat.i(43341);
        AppMethodBeat.o(43341);
    }
}
