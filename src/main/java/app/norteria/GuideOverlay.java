/*
 * Holds the guide overlay's layout and Lottie view. Hiding removes the animation's update
 * listeners, cancels the animation and sets the layout to GONE; hideWithReport also posts a
 * "scroll_guide_hide" event on the bus.
 */
package app.norteria;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import app.slideup.anim.Placeholder;
import common.core.event.EventBus;

/**
 * 引导遮幕类
 *
 */
public final class GuideOverlay {
    /**
     * layout and lottieView may be null; each use below checks for that first.
     */
    public LinearLayout layout;
    public final Placeholder tracker;
    public LottieAnimationView lottieView;

    public GuideOverlay() {
        AppMethodBeat.i(33426);
        this.tracker = new Placeholder();
        AppMethodBeat.o(33426);
    }

    static {
        AppMethodBeat.i(33429);
        AppMethodBeat.o(33429);
    }

    /**
     * 关闭遮幕
     */
    public final void hideViews() {
        AppMethodBeat.i(33420);
        if (this.lottieView != null) {
            this.lottieView.removeAllUpdateListeners();
        }
        if (this.lottieView != null) {
            this.lottieView.cancelAnimation();
        }
        if (this.layout != null) {
            this.layout.setVisibility(View.GONE);
        }
        AppMethodBeat.o(33420);
    }

    public static final void hideWithReport(GuideOverlay $this) {
        AppMethodBeat.i(33437);
        AppMethodBeat.i(33416);
        $this.hideViews();
        // Throws NullPointerException if tracker is null; the constructor always sets it, so the
        // post below is reached.
        Objects.requireNonNull($this.tracker);
        AppMethodBeat.i(31345);
        // The event is posted only after the views are hidden, so listeners see the overlay
        // already gone.
        EventBus.get().channel("scroll_guide_hide").post();
        AppMethodBeat.o(31345);
        AppMethodBeat.o(33416);
        AppMethodBeat.o(33437);
    }
}
