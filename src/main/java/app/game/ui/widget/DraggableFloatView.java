/*
 * Turns a view into a floating button on a given parent that can be dragged within screen-derived
 * bounds and snaps to the nearer side edge on release. The constructor, driven by a
 * FloatingConfig, creates or reuses the view, adds it last to the parent, loads its image,
 * registers itself as touch listener and then calls updateLayoutParams, which computes the clamp
 * limits and the initial size and margins. onTouch records the press point, moves the view by
 * rewriting its start and top margins, treats a release at the exact press point as a click, and
 * otherwise animates the start margin to minMarginStart or maxMarginStart.
 */
package app.game.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import app.common.util.DisplayUtils;
import app.config2.AppContext;
import app.util.AppUtilsKt;
import app.util.ImageLoadUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.R;

public class DraggableFloatView implements View.OnTouchListener {
    public static final int DEFAULT_OFFSET;
    public Context context;
    public View floatView;
    /**
     * Raw press coordinates, compared on release to tell a tap from a drag.
     */
    public int downX;
    public int downY;
    public DisplayMetrics displayMetrics;
    public int screenWidth;
    public int screenHeight;
    /**
     * Clamp limits for the start and top margins, all set by updateLayoutParams from the screen
     * size and config.
     */
    public int minMarginStart;
    public int minTopMargin;
    public int maxMarginStart;
    public int maxTopMargin;
    /**
     * Distance from the press point to the view's start and top margins, subtracted while moving
     * so the view keeps its offset under the finger instead of jumping.
     */
    public int touchOffsetX;
    public int touchOffsetY;
    public boolean inMultiWindow;
    /**
     * Configuration orientation at construction; 2 (landscape) makes updateLayoutParams subtract
     * the status bar height from maxTopMargin once, after which it is reset to 0.
     */
    public int orientation;
    public FloatingConfig config;

    /**
     * Settings read by the constructor and updateLayoutParams. parent must be non-null, width and
     * height (default 56) are applied as raw pixel sizes, and topRatio sets the initial top margin
     * as a fraction of the screen height.
     */
    public static class FloatingConfig {
        public Context context;
        public View view;
        public ViewGroup parent;
        public int imageResId;
        public int marginTop;
        public int visibility;
        public String imageUrl;
        public int marginStart;
        public int marginEnd;
        public int marginBottom;
        public int animationDuration = 500;
        public int width = 56;
        public int height = 56;
        public double topRatio;
        public View.OnClickListener onClickListener;

        public FloatingConfig(Context context) {
            this.context = context;
        }
    }

    static {
        DEFAULT_OFFSET = 0;
        AppMethodBeat.i(58640);
        AppUtilsKt.getStatusBarHeight(AppContext.getApplication());
        AppMethodBeat.o(58640);
    }

    public DraggableFloatView(FloatingConfig floatingConfig) {
        AppMethodBeat.i(58557);
        this.config = floatingConfig;
        Context context = floatingConfig.context;
        this.context = context;
        this.orientation = context.getResources().getConfiguration().orientation;
        // The context is cast to Activity, so a non-Activity context in the config fails here.
        this.inMultiWindow = AppUtilsKt.isInMultiWindowReflective((Activity) this.context);
        AppMethodBeat.i(58602);
        View view = this.config.view;
        // A blank View created here has no R.id.img child, so no image is applied to it.
        if (view == null) {
            view = new View(this.context);
        }
        this.floatView = view;
        view.setVisibility(this.config.visibility);
        ViewGroup viewGroup = this.config.parent;
        // Adding at the current child count places the view last, so it draws above earlier
        // siblings.
        viewGroup.addView(this.floatView, viewGroup.getChildCount());
        ImageView imageView = (ImageView) this.floatView.findViewById(R.id.img);
        // A non-empty imageUrl takes precedence; imageResId is used as a background only when the
        // URL is empty and the resource id is non-zero.
        if (imageView != null && !TextUtils.isEmpty(this.config.imageUrl)) {
            ImageLoadUtils.loadObjectImage(imageView, this.config.imageUrl, 0, DisplayUtils.dpToPx(this.context, 13), null);
        } else {
            int resId = this.config.imageResId;
            if (resId != 0 && imageView != null) {
                imageView.setBackgroundResource(resId);
            }
        }
        this.floatView.setOnTouchListener(this);
        ViewCompat.setElevation(this.floatView, 64.0f);
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        this.displayMetrics = displayMetrics;
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // Screen size must be stored before this call, since every limit below is derived from it.
        updateLayoutParams();
        AppMethodBeat.o(58602);
        AppMethodBeat.o(58557);
    }

    public void updateLayoutParams() {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        AppMethodBeat.i(58591);
        // Example: screenWidth 1080, width 56 and marginEnd 16 give maxMarginStart 1008.
        this.maxMarginStart = this.screenWidth - this.config.width - this.config.marginEnd;
        int sdkInt = Build.VERSION.SDK_INT;
        // maxTopMargin includes the status bar only on API 26+ outside multi-window. Otherwise it
        // is the plain bottom limit.
        if (sdkInt > 25 && !this.inMultiWindow) {
            int bottomLimit = this.screenHeight - this.config.height - this.config.marginBottom;
            this.maxTopMargin = AppUtilsKt.getStatusBarHeight(this.context) + bottomLimit;
        } else {
            this.maxTopMargin = this.screenHeight - this.config.height - this.config.marginBottom;
        }
        // Example: marginTop 20 with an 80 px status bar gives minTopMargin 100.
        this.minTopMargin = this.config.marginTop + AppUtilsKt.getStatusBarHeight(this.context);
        this.minMarginStart = this.config.marginStart;
        if (this.orientation == 2) {
            this.maxTopMargin -= AppUtilsKt.getStatusBarHeight(this.context);
            this.orientation = 0;
        }
        View view = this.floatView;
        // The parent must hand out MarginLayoutParams; every branch casts to a margin subtype, and
        // addView has already given the view layout params.
        if (view != null) {
            ViewGroup viewGroup = this.config.parent;
            if (viewGroup instanceof FrameLayout) {
                marginLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            } else if (viewGroup instanceof RelativeLayout) {
                marginLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            } else if (viewGroup instanceof ConstraintLayout) {
                marginLayoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            } else {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            }
            marginLayoutParams.width = this.config.width;
            marginLayoutParams.height = this.config.height;
            // The initial start margin equals minMarginStart, so the view starts at the start
            // edge.
            marginLayoutParams.setMarginStart(this.config.marginStart);
            if (sdkInt > 25 && !this.inMultiWindow) {
                double topRatio = this.config.topRatio;
                double availableHeight = (double) (AppUtilsKt.getStatusBarHeight(this.context) + this.screenHeight);
                // Example: topRatio 0.25, screenHeight 2000 and status bar 80 give 520 here and
                // 500 in the other branch; this initial value is not clamped to minTopMargin or
                // maxTopMargin.
                marginLayoutParams.topMargin = (int) (topRatio * availableHeight);
            } else {
                double topRatio = this.config.topRatio;
                double availableHeight = (double) this.screenHeight;
                marginLayoutParams.topMargin = (int) (topRatio * availableHeight);
            }
            marginLayoutParams.bottomMargin = 0;
            this.floatView.setLayoutParams(marginLayoutParams);
        }
        AppMethodBeat.o(58591);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppMethodBeat.i(58619);
        int rawX = (int) motionEvent.getRawX();
        // In right-to-left layouts X is mirrored so it is measured from the start edge, matching
        // marginStart.
        if (1 == view.getLayoutDirection()) {
            rawX = this.screenWidth - rawX;
        }
        int rawY = (int) motionEvent.getRawY();
        // Masking with 255 drops the pointer index bits, leaving 0 for down, 1 for up and 2 for
        // move.
        int action = motionEvent.getAction() & 255;
        if (action == 0) {
            this.downX = rawX;
            this.downY = rawY;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.floatView.getLayoutParams();
            this.touchOffsetX = rawX - marginLayoutParams.getMarginStart();
            this.touchOffsetY = rawY - marginLayoutParams.topMargin;
        } else if (action != 1) {
            // Any other masked action, such as cancel, changes nothing but is still consumed.
            if (action == 2) {
                ViewGroup viewGroup = this.config.parent;
                ViewGroup.MarginLayoutParams marginLayoutParams2 = viewGroup instanceof FrameLayout ? (FrameLayout.LayoutParams) this.floatView.getLayoutParams() : viewGroup instanceof RelativeLayout ? (RelativeLayout.LayoutParams) this.floatView.getLayoutParams() : viewGroup instanceof ConstraintLayout ? (ConstraintLayout.LayoutParams) this.floatView.getLayoutParams() : (ViewGroup.MarginLayoutParams) this.floatView.getLayoutParams();
                // Example with minMarginStart 16, maxMarginStart 1008 and touchOffsetX 20: rawX 10
                // gives -10, clamped to 16; rawX 500 gives 480; rawX 1100 gives 1080, clamped to
                // 1008.
                int newStart = rawX - this.touchOffsetX;
                int start = this.minMarginStart;
                if (newStart > start) {
                    start = Math.min(newStart, this.maxMarginStart);
                }
                marginLayoutParams2.setMarginStart(start);
                int newTop = rawY - this.touchOffsetY;
                int top = this.minTopMargin;
                if (newTop > top) {
                    top = Math.min(newTop, this.maxTopMargin);
                }
                marginLayoutParams2.topMargin = top;
                // End and bottom margins are cleared so only start and top position the view.
                marginLayoutParams2.setMarginEnd(0);
                marginLayoutParams2.bottomMargin = 0;
                this.floatView.setLayoutParams(marginLayoutParams2);
            }
        } else if (this.downX == rawX && this.downY == rawY) {
            View.OnClickListener onClickListener = this.config.onClickListener;
            if (onClickListener != null) {
                onClickListener.onClick(this.floatView);
            }
        } else {
            final int upX = rawX;
            // Snap the view to the nearer horizontal edge
            Animation animation = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation transformation) {
                    AppMethodBeat.i(58567);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) DraggableFloatView.this.floatView.getLayoutParams();
                    int marginStart = layoutParams.getMarginStart();
                    DraggableFloatView floatView = DraggableFloatView.this;
                    // The side is chosen from the release X against half the screen width, e.g.
                    // 400 on a 1080 px screen snaps to the start edge. Each frame moves the
                    // current margin by interpolatedTime of the remaining distance, e.g. margin
                    // 400, target 16, time 0.5 gives 208, and time 1 lands exactly on the target.
                    if (upX < floatView.displayMetrics.widthPixels / 2) {
                        layoutParams.setMarginStart((int) (marginStart - (marginStart - floatView.minMarginStart) * interpolatedTime));
                    } else {
                        layoutParams.setMarginStart((int) ((floatView.maxMarginStart - marginStart) * interpolatedTime + marginStart));
                    }
                    DraggableFloatView.this.floatView.setLayoutParams(layoutParams);
                    AppMethodBeat.o(58567);
                }
            };
            animation.setDuration((long) this.config.animationDuration);
            this.floatView.startAnimation(animation);
        }
        // Invalidating the root view redraws the whole hierarchy after the margin change.
        this.floatView.getRootView().invalidate();
        AppMethodBeat.o(58619);
        // Every event is consumed, so the view's own click handling never runs; taps reach
        // config.onClickListener instead.
        return true;
    }
}
