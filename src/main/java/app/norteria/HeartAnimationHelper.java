/*
 * Shows a floating like icon where the user tapped. When the remote config reports the festive
 * theme, successive taps cycle through three lazily loaded drawables; otherwise one cached heart
 * is reused. addFloatingDrawable places the icon in a wrapper layout on top of the given group and
 * runs two phases. First comes a 100 ms pop from 1.5x to 1x; then, chained by
 * StartNextAnimatorListener, a 500 ms fade to 0.1 alpha while growing to 2.5x and rising 150 px,
 * after which RemoveViewAnimatorListener removes the wrapper.
 */
package app.norteria;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

import app.abtest2.RemoteConfig;
import kotlin.collections.CollectionsKt;

public final class HeartAnimationHelper {
    /**
     * Loaded on the first festive tap and kept for the helper's life; entries may be null if a
     * resource fails to load.
     */
    public List<? extends Drawable> diwaliDrawables;
    /**
     * Index of the next festive drawable; it grows on each festive tap and wraps back to 0.
     */
    public int diwaliIndex;
    public Drawable heartDrawable;

    public HeartAnimationHelper() {
    }

    public final void showLikeAnimation(ViewGroup viewGroup, float x, float y) {
        AppMethodBeat.i(33640);
        // Without a context, nothing is drawn and no state changes.
        if (viewGroup.getContext() == null) {
            AppMethodBeat.o(33640);
        } else if (app.abtest.RemoteConfigHelper.INSTANCE.isDiwaliTheme()) {
            if (this.diwaliDrawables == null) {
                Context context = viewGroup.getContext();
                AppMethodBeat.i(33648);
                this.diwaliDrawables = CollectionsKt.listOf(loadDrawable(context, R.drawable.ico_diwali_liked),
                        loadDrawable(context, R.drawable.ico_diwali_fireworks), loadDrawable(context, R.drawable.ico_diwali_lamp));
                AppMethodBeat.o(33648);
            }
            // cycle back to the first drawable once every one has been shown
            if (this.diwaliIndex >= (this.diwaliDrawables != null ? this.diwaliDrawables.size() : -1)) {
                this.diwaliIndex = 0;
            }
            List<? extends Drawable> list = this.diwaliDrawables;
            // getOrNull returns null for a bad index, and a null drawable makes
            // addFloatingDrawable return without adding a view, though the index still advances.
            addFloatingDrawable(viewGroup, x, y, list != null ? (Drawable) CollectionsKt.getOrNull(list, this.diwaliIndex) : null);
            this.diwaliIndex++;
            AppMethodBeat.o(33640);
        } else {
            if (this.heartDrawable == null) {
                Context resContext = viewGroup.getContext();
                Resources resources = resContext.getResources();
                Context themeContext = viewGroup.getContext();
                this.heartDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_heart, themeContext.getTheme());
            }
            addFloatingDrawable(viewGroup, x, y, this.heartDrawable);
            AppMethodBeat.o(33640);
        }
    }

    public final void addFloatingDrawable(ViewGroup viewGroup, float x, float y, Drawable drawable) {
        AppMethodBeat.i(33645);
        if (drawable == null) {
            AppMethodBeat.o(33645);
            return;
        }
        FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        // Clipping is off so the icon, which rotates and scales up to 2.5x, can draw past the
        // wrapper's bounds.
        frameLayout.setClipChildren(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Centers the icon horizontally on x with its bottom edge at y; a 96 by 96 icon tapped at
        // (300, 500) gets a left margin of 252 and a top margin of 404.
        layoutParams2.leftMargin = (int) (x - (drawable.getIntrinsicWidth() / 2));
        layoutParams2.topMargin = (int) (y - ((float) drawable.getIntrinsicHeight()));
        ImageView imageView = new ImageView(viewGroup.getContext());
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        AppMethodBeat.i(33666);
        // nextInt(40) gives 0 to 39, so the tilt falls between -20 and 19 degrees.
        float nextInt = (float) (new Random().nextInt(40) - 20);
        AppMethodBeat.o(33666);
        matrix.postRotate(nextInt);
        imageView.setImageMatrix(matrix);
        imageView.setImageDrawable(drawable);
        imageView.setLayoutParams(layoutParams2);
        frameLayout.addView(imageView);
        viewGroup.addView(frameLayout);
        // Held weakly so the pending removal does not keep the parent group alive if it is
        // discarded first.
        WeakReference weakReference = new WeakReference(viewGroup);
        AppMethodBeat.i(33655);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "scaleX", 1.5f, 1.0f);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.5f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofFloat, ofFloat2);
        animatorSet.setDuration(100);
        AppMethodBeat.o(33655);
        AppMethodBeat.i(33661);
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.1f);
        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 2.5f);
        ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 2.5f);
        ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(imageView, "translationY", 0.0f, -150.0f);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(ofFloat3, ofFloat4, ofFloat5, ofFloat6);
        animatorSet2.setDuration(500);
        AppMethodBeat.o(33661);
        animatorSet.start();
        // The listener is attached right after start; the 100 ms set ends on a later frame, so it
        // still receives the end callback.
        animatorSet.addListener(new StartNextAnimatorListener(animatorSet2));
        animatorSet2.addListener(new RemoveViewAnimatorListener(weakReference, frameLayout));
        AppMethodBeat.o(33645);
    }

    /**
     * Resolves a drawable with the context's theme; ResourcesCompat may return null here.
     */
    public final Drawable loadDrawable(Context context, int r) {
        AppMethodBeat.i(33650);
        Drawable b = ResourcesCompat.getDrawable(context.getResources(), r, context.getTheme());
        AppMethodBeat.o(33650);
        return b;
    }
}
