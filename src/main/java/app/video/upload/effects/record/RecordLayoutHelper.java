/*
 * Singleton helpers for the recording screen: animated showing and hiding of views, seeking a
 * timeline at normal speed, and resetting layout params. fadeIn and fadeOut store Boolean.TRUE or
 * Boolean.FALSE in the view's tag. When a fade-out ends, its listener hides the view only if the
 * tag still holds FALSE. Null views are accepted and ignored.
 */
package app.video.upload.effects.record;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import miui.common.log.LogRecorder;

public final class RecordLayoutHelper {
    public static float offsetX;
    public static float offsetY;
    public static final RecordLayoutHelper INSTANCE;

    /**
     * An AlphaAnimation alone changes only the drawn alpha, so this listener sets the view GONE at
     * the end of a fade-out, unless the tag has changed from FALSE in the meantime.
     */
    public static final class AlphaFadeOutListener implements Animation.AnimationListener {
        public final View view;

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }

        public AlphaFadeOutListener(View view) {
            this.view = view;
        }

        public void onAnimationEnd(Animation animation) {
            AppMethodBeat.i(34799);
            if (Intrinsics.areEqual(this.view.getTag(), Boolean.FALSE)) {
                this.view.setVisibility(View.GONE);
            }
            AppMethodBeat.o(34799);
        }
    }

    static {
        AppMethodBeat.i(34801);
        INSTANCE = new RecordLayoutHelper();
        AppMethodBeat.o(34801);
    }

    /**
     * When z is true the view is hidden at once without animation. Otherwise a 300 ms fade from 1
     * to 0 runs, and the listener sets GONE when it finishes.
     */
    public final void fadeOut(View view, boolean z) {
        AppMethodBeat.i(34794);
        if (view != null) {
            // Clearing any running animation first keeps an earlier fade from finishing on top of
            // the new state.
            view.clearAnimation();
        }
        if (view != null) {
            view.setTag(Boolean.FALSE);
        }
        if (z) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } else if (view != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(300);
            alphaAnimation.setAnimationListener(new AlphaFadeOutListener(view));
            view.startAnimation(alphaAnimation);
        }
        AppMethodBeat.o(34794);
    }

    /**
     * The view is made VISIBLE before the 0-to-1 fade so the animation can be drawn. No listener
     * is needed, since nothing has to happen at the end.
     */
    public final void fadeIn(View view) {
        AppMethodBeat.i(34792);
        if (view != null) {
            view.clearAnimation();
        }
        if (view != null) {
            view.setTag(Boolean.TRUE);
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (view != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            view.startAnimation(alphaAnimation);
        }
        AppMethodBeat.o(34792);
    }

    /**
     * Resets the first clip of the first video track to speed 1.0, keeps the target time below the
     * timeline duration, and then seeks. A failed seek is only logged.
     */
    public final void seekTo(NvsTimeline nvsTimeline, NvsStreamingContext nvsStreamingContext, long j) {
        AppMethodBeat.i(34787);
        if (nvsTimeline != null) {
            NvsVideoTrack videoTrackByIndex = nvsTimeline.getVideoTrackByIndex(0);
            if (videoTrackByIndex != null) {
                NvsClip clipByIndex = videoTrackByIndex.getClipByIndex(0);
                if (clipByIndex != null) {
                    clipByIndex.changeSpeed(1.0d);
                }
            }
        }
        if (nvsTimeline != null) {
            long duration = nvsTimeline.getDuration();
            // A time at or past the end becomes duration - 1; for example, j 5000 with duration
            // 5000 becomes 4999. A negative j is passed on unchanged.
            if (j >= duration) {
                j = duration - 1;
            }
        }
        // A null context gives null, which does not equal FALSE, so nothing is logged; only an
        // explicit false from seekTimeline is logged.
        if (Intrinsics.areEqual(nvsStreamingContext != null ? Boolean.valueOf(nvsStreamingContext.seekTimeline(nvsTimeline, j, 1, 0)) : null, Boolean.FALSE)) {
            LogRecorder.log(6, "RecordLayoutHelper", "seekTimeline error");
        }
        AppMethodBeat.o(34787);
    }

    /**
     * Applies each non-null width, height, top margin and left margin to the view's existing
     * params, removes six RelativeLayout rules, and returns that same params object. The params
     * must be RelativeLayout.LayoutParams, or the casts throw. Returns null for a null view or
     * null params.
     */
    public final RelativeLayout.LayoutParams updateLayoutParams(View view, Integer num, Integer num2, Integer num3, Integer num4) {
        AppMethodBeat.i(34779);
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                if (num != null) {
                    layoutParams.width = num.intValue();
                }
                if (num2 != null) {
                    layoutParams.height = num2.intValue();
                }
                if (num3 != null) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = num3.intValue();
                }
                if (num4 != null) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = num4.intValue();
                }
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                Objects.requireNonNull(INSTANCE);
                AppMethodBeat.i(34783);
                // The params are changed in place and requestLayout is not called here, so the
                // changes take effect when the view is next laid out or the params are set back on
                // it.
                layoutParams2.removeRule(20);
                layoutParams2.removeRule(21);
                layoutParams2.removeRule(10);
                layoutParams2.removeRule(12);
                layoutParams2.removeRule(15);
                layoutParams2.removeRule(14);
                AppMethodBeat.o(34783);
                AppMethodBeat.o(34779);
                return layoutParams2;
            }
        }
        AppMethodBeat.o(34779);
        return null;
    }
}
