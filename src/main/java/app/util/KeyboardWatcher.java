/*
 * Detects the soft keyboard opening and closing by watching one view's layouts. The constructor
 * registers the watcher on the view's tree observer. Each global layout compares how much of the
 * root view lies outside the visible window frame with a threshold of 200 dp, computed once on
 * first use. The keyboardShown flag makes listeners hear only changes: one shown call when the
 * hidden height rises above the threshold, one hidden call when it falls below.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;


import app.content.DensityUtils;
import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public List<KeyboardListener> listeners = TraceHelper.newArrayList(43837);
    /**
     * The starting value comes from the caller, so pass true if the keyboard is already open when
     * watching starts; otherwise the first layout with it open reports shown.
     */
    public boolean keyboardShown;
    /**
     * ThresholdProvider turns 200 dp into pixels on the first getValue, and the result is reused
     * afterwards.
     */
    public final Lazy thresholdPx = kotlin.LazyKt.lazy(ThresholdProvider.INSTANCE);
    public View watchedView;

    public interface KeyboardListener {
        void onKeyboardHidden();

        void onKeyboardShown(int i);
    }

    public static final class ThresholdProvider extends Lambda implements Function0 {
        public static final ThresholdProvider INSTANCE;

        static {
            AppMethodBeat.i(44201);
            INSTANCE = new ThresholdProvider();
            AppMethodBeat.o(44201);
        }

        public ThresholdProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(44189);
            AppMethodBeat.i(44192);
            int intValue = DensityUtils.dpToPxDefault(200.0f);
            AppMethodBeat.o(44192);
            Integer valueOf = Integer.valueOf(intValue);
            AppMethodBeat.o(44189);
            return valueOf;
        }
    }

    public KeyboardWatcher(final View watchedView2, boolean keyboardShown2) {
        this.watchedView = watchedView2;
        this.keyboardShown = keyboardShown2;
        ViewTreeObserver treeObserver = watchedView2.getViewTreeObserver();
        if (treeObserver != null) {
            treeObserver.addOnGlobalLayoutListener(this);
        }
        AppMethodBeat.o(43837);
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(43820);
        View it = this.watchedView;
        if (it != null) {
            Rect windowVisibility = new Rect();
            it.getWindowVisibleDisplayFrame(windowVisibility);
            View rootView = it.getRootView();
            Intrinsics.checkNotNullExpressionValue(rootView, "it.rootView");
            // Height of the root view hidden behind the keyboard
            int height = rootView.getHeight() - (windowVisibility.bottom - windowVisibility.top);
            // For example, a 2000 px root and a visible frame from 0 to 1200 leave 800 px hidden,
            // which reports shown if the threshold is below 800.
            if (!this.keyboardShown) {
                AppMethodBeat.i(43817);
                int threshold = ((Number) this.thresholdPx.getValue()).intValue();
                AppMethodBeat.o(43817);
                if (height > threshold) {
                    this.keyboardShown = true;
                    AppMethodBeat.i(43828);
                    for (KeyboardListener onKeyboardShown : this.listeners) {
                        onKeyboardShown.onKeyboardShown(height);
                    }
                    AppMethodBeat.o(43828);
                    AppMethodBeat.o(43820);
                    // Returning here ends the pass after the shown event, so one layout never
                    // reports both changes.
                    return;
                }
            }
            if (this.keyboardShown) {
                AppMethodBeat.i(43817);
                int threshold = ((Number) this.thresholdPx.getValue()).intValue();
                AppMethodBeat.o(43817);
                // Strictly less than: a hidden height exactly equal to the threshold changes
                // nothing in either direction.
                if (height < threshold) {
                    this.keyboardShown = false;
                    AppMethodBeat.i(43833);
                    for (KeyboardListener onKeyboardHidden : this.listeners) {
                        onKeyboardHidden.onKeyboardHidden();
                    }
                    AppMethodBeat.o(43833);
                }
            }
        }
        AppMethodBeat.o(43820);
    }
}
