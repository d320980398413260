/*
 * Plays a short burst animation over four icons (liked, lamp, fireworks, mine) inflated from one
 * layout, then hides itself. playAnimation first cancels and clears any running animations and
 * hides all four icons. It then attaches listeners that show an icon when its animation starts and
 * hide it when it ends, makes the container visible, starts the liked icon at once and posts three
 * DiwaliLikeAnimRunnable tasks. Each icon's AnimationSet is built once by getAnimationSet and
 * cached per view id, so cancelAnimations, bindAnimationListener and the posted tasks all act on
 * the same instances. reset stops everything and hides the container.
 */
package com.alnevia.video.diwali;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.MainHandler;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DiwaliLikeAnimRunnable;

public final class DiwaliLikeView extends FrameLayout {
    /**
     * Holds one AnimationSet per icon view id, filled lazily by getAnimationSet; no method here
     * removes entries, so each icon reuses the same set on every play.
     */
    public final HashMap<Integer, AnimationSet> animationCache = TraceHelper.newHashMap(34063);
    public static final int DEFAULT_ZERO;
    public ImageView ivFireWorks;
    public ImageView ivLamp;
    public ImageView ivLiked;
    public ImageView ivMine;

    static {
        DEFAULT_ZERO = 0;
    }

    public DiwaliLikeView(Context context) {
        // Mask 6 sets bits 2 and 4, so both the attribute set and the style fall back to null and
        // 0.
        this(context, null, 0, 6);
    }

    public DiwaliLikeView(Context context, AttributeSet attributeSet) {
        // Mask 4 only defaults defStyleAttr to 0; the given attributeSet is kept.
        this(context, attributeSet, 0, 4);
    }

    public DiwaliLikeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(34017);
        // Inflated with no parent, so the layout root's own layout_ attributes are ignored;
        // addView then gives it FrameLayout's default params, which fill this view.
        View rootView = FrameLayout.inflate(context, R.layout.layout_diwali_like, null);
        addView(rootView);
        View likedView = rootView.findViewById(R.id.iv_small_liked);
        // Throws NullPointerException with this message if the layout lacks the id, so a missing
        // icon fails at construction rather than on first play.
        Intrinsics.checkNotNullExpressionValue(likedView, "mRootView.findViewById(R.id.iv_small_liked)");
        this.ivLiked = (ImageView) likedView;
        View lampView = rootView.findViewById(R.id.iv_small_lamp);
        Intrinsics.checkNotNullExpressionValue(lampView, "mRootView.findViewById(R.id.iv_small_lamp)");
        this.ivLamp = (ImageView) lampView;
        View fireWorksView = rootView.findViewById(R.id.iv_small_fireworks);
        Intrinsics.checkNotNullExpressionValue(fireWorksView, "mRootView.findViewById(R.id.iv_small_fireworks)");
        this.ivFireWorks = (ImageView) fireWorksView;
        View mineView = rootView.findViewById(R.id.iv_small_mine);
        Intrinsics.checkNotNullExpressionValue(mineView, "mRootView.findViewById(R.id.iv_small_mine)");
        this.ivMine = (ImageView) mineView;
        AppMethodBeat.o(34017);
        AppMethodBeat.o(34063);
    }

    // Static accessor for getAnimationSet.
    public static final AnimationSet accessAnimationSet(DiwaliLikeView diwaliLikeView, int viewId) {
        AppMethodBeat.i(34084);
        AnimationSet animationSet = diwaliLikeView.getAnimationSet(viewId);
        AppMethodBeat.o(34084);
        return animationSet;
    }

    /**
     * Maps a view id to its icon and sets its visibility; ids other than the four icons change
     * nothing. The listeners call it with 0 (View.VISIBLE) on start and 8 (View.GONE) on end.
     */
    public static final void setIconVisibility(DiwaliLikeView diwaliLikeView, int viewId, int visibility) {
        AppMethodBeat.i(34074);
        Objects.requireNonNull(diwaliLikeView);
        AppMethodBeat.i(34037);
        if (viewId != R.id.iv_small_fireworks) {
            if (viewId != R.id.iv_small_lamp) {
                if (viewId != R.id.iv_small_liked) {
                    if (viewId == R.id.iv_small_mine) {
                        diwaliLikeView.ivMine.setVisibility(visibility);
                    }
                } else {
                    diwaliLikeView.ivLiked.setVisibility(visibility);
                }
            } else {
                diwaliLikeView.ivLamp.setVisibility(visibility);
                // When the lamp goes GONE the whole view is hidden as well, so the end of the
                // lamp's animation decides when the effect disappears, even if another icon is
                // still moving.
                if (visibility == 8) {
                    AppMethodBeat.i(34057);
                    diwaliLikeView.setVisibility(View.GONE);
                    AppMethodBeat.o(34057);
                }
            }
        } else {
            diwaliLikeView.ivFireWorks.setVisibility(visibility);
        }
        AppMethodBeat.o(34037);
        AppMethodBeat.o(34074);
    }

    /**
     * Stops any play in progress, detaches every set from its icon and hides the container,
     * leaving the view ready for the next playAnimation.
     */
    public final void reset() {
        AppMethodBeat.i(34061);
        cancelAnimations();
        clearIconAnimations();
        AppMethodBeat.i(34057);
        setVisibility(View.GONE);
        AppMethodBeat.o(34057);
        AppMethodBeat.o(34061);
    }

    /**
     * Also builds any missing set, because getAnimationSet creates on demand. Listeners are
     * removed only after the cancels, so later events on these sets leave icon visibility alone
     * until bindAnimationListener attaches new ones.
     */
    public final void cancelAnimations() {
        AppMethodBeat.i(34040);
        getAnimationSet(R.id.iv_small_liked).cancel();
        getAnimationSet(R.id.iv_small_lamp).cancel();
        getAnimationSet(R.id.iv_small_fireworks).cancel();
        getAnimationSet(R.id.iv_small_mine).cancel();
        getAnimationSet(R.id.iv_small_liked).setAnimationListener(null);
        getAnimationSet(R.id.iv_small_lamp).setAnimationListener(null);
        getAnimationSet(R.id.iv_small_fireworks).setAnimationListener(null);
        getAnimationSet(R.id.iv_small_mine).setAnimationListener(null);
        AppMethodBeat.o(34040);
    }

    /**
     * clearAnimation detaches each icon's current animation from its view, which cancelling the
     * set alone does not do.
     */
    public final void clearIconAnimations() {
        AppMethodBeat.i(34043);
        this.ivLiked.clearAnimation();
        this.ivFireWorks.clearAnimation();
        this.ivLamp.clearAnimation();
        this.ivMine.clearAnimation();
        AppMethodBeat.o(34043);
    }

    /**
     * Returns the cached set for viewId or builds one: a rotation plus a translation sharing one
     * duration, with shareInterpolator false so each child keeps its own interpolator. An unknown
     * id gets an empty set, which is cached too.
     */
    public final AnimationSet getAnimationSet(int viewId) {
        AppMethodBeat.i(34051);
        Integer key = viewId;
        AnimationSet animationSet = this.animationCache.get(key);
        if (animationSet == null) {
            AppMethodBeat.i(34054);
            AnimationSet created = new AnimationSet(false);
            switch (viewId) {
                case R.id.iv_small_fireworks: {
                    // A two-angle RotateAnimation pivots at the icon's top-left corner; here the
                    // icon turns from 30 to 0 degrees while moving 65 px left and 480 px up.
                    RotateAnimation rotate = new RotateAnimation(30.0F, 0.0F);
                    TranslateAnimation translate = new TranslateAnimation(0.0F, -65.0F, 0.0F, -480.0F);
                    created.addAnimation(rotate);
                    created.addAnimation(translate);
                    // Duration set on the AnimationSet is pushed down to both children, so the
                    // rotation and the translation run for the same 350 ms.
                    created.setDuration(350L);
                    break;
                }
                case R.id.iv_small_lamp: {
                    // The lamp turns from 0 to -30 degrees and rises 470 px while moving 65 px
                    // left, in 300 ms, the shortest of the four.
                    RotateAnimation rotate = new RotateAnimation(0.0F, -30.0F);
                    TranslateAnimation translate = new TranslateAnimation(0.0F, -65.0F, 0.0F, -470.0F);
                    created.addAnimation(rotate);
                    created.addAnimation(translate);
                    created.setDuration(300L);
                    break;
                }
                case R.id.iv_small_liked: {
                    // Liked and mine share one path, 65 px right and 480 px up with a 30 degree
                    // turn, and differ only in duration: 400 ms against 320 ms.
                    RotateAnimation rotate = new RotateAnimation(0.0F, 30.0F);
                    TranslateAnimation translate = new TranslateAnimation(0.0F, 65.0F, 0.0F, -480.0F);
                    created.addAnimation(rotate);
                    created.addAnimation(translate);
                    created.setDuration(400L);
                    break;
                }
                case R.id.iv_small_mine: {
                    RotateAnimation rotate = new RotateAnimation(0.0F, 30.0F);
                    TranslateAnimation translate = new TranslateAnimation(0.0F, 65.0F, 0.0F, -480.0F);
                    created.addAnimation(rotate);
                    created.addAnimation(translate);
                    created.setDuration(320L);
                    break;
                }
                default:
                    break;
            }
            AppMethodBeat.o(34054);
            this.animationCache.put(key, created);
            animationSet = created;
        }
        AppMethodBeat.o(34051);
        return animationSet;
    }

    /**
     * Replaces the set's listener on every call; viewId is captured, so start shows exactly that
     * icon and end hides it.
     */
    public final void bindAnimationListener(int viewId) {
        AppMethodBeat.i(34034);
        getAnimationSet(viewId).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                AppMethodBeat.i(34025);
                DiwaliLikeView.setIconVisibility(DiwaliLikeView.this, viewId, 8);
                AppMethodBeat.o(34025);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {
                AppMethodBeat.i(34021);
                DiwaliLikeView.setIconVisibility(DiwaliLikeView.this, viewId, 0);
                AppMethodBeat.o(34021);
            }
        });
        AppMethodBeat.o(34034);
    }

    public final void playAnimation() {
        AppMethodBeat.i(34022);
        // Cancelling and clearing first makes a repeated call restart from the first frame instead
        // of mixing with a run in progress.
        cancelAnimations();
        clearIconAnimations();
        AppMethodBeat.i(34027);
        // Icons stay hidden until their own animation starts, when the listeners bound next make
        // each one visible.
        this.ivLiked.setVisibility(View.GONE);
        this.ivFireWorks.setVisibility(View.GONE);
        this.ivLamp.setVisibility(View.GONE);
        this.ivMine.setVisibility(View.GONE);
        AppMethodBeat.o(34027);
        AppMethodBeat.i(34031);
        bindAnimationListener(R.id.iv_small_liked);
        bindAnimationListener(R.id.iv_small_lamp);
        bindAnimationListener(R.id.iv_small_fireworks);
        bindAnimationListener(R.id.iv_small_mine);
        AppMethodBeat.o(34031);
        // Reset and the lamp's end leave the container GONE, so it is shown again before any
        // animation starts.
        setVisibility(View.VISIBLE);
        AppMethodBeat.i(34046);
        this.ivLiked.startAnimation(getAnimationSet(R.id.iv_small_liked));
        // The liked icon starts at once; DiwaliLikeAnimRunnable tasks with indexes 0, 1 and 2
        // follow after 50, 120 and 180 ms on MainHandler.
        MainHandler.postDelayed2(new DiwaliLikeAnimRunnable(0, this), 50L);
        MainHandler.postDelayed2(new DiwaliLikeAnimRunnable(1, this), 120L);
        MainHandler.postDelayed2(new DiwaliLikeAnimRunnable(2, this), 180L);
        AppMethodBeat.o(34046);
        AppMethodBeat.o(34022);
    }

    public DiwaliLikeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        // Bit 2 of mask swaps attributeSet for null and bit 4 swaps defStyleAttr for 0; mask 6
        // defaults both, mask 4 only the style.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(34067);
        AppMethodBeat.o(34067);
    }
}
