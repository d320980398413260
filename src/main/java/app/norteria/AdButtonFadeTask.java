/*
 * Fades the item view's download button from fully opaque to transparent over 680 ms when run as a
 * Kotlin Function0. It only does so when PlayProgressTracker reports the current item as
 * recommendable and the holder has a download button. An AdButtonAnimator for the same view is
 * wrapped in SafeAnimatorEndListener so it runs when the fade ends, and the started animator is
 * kept on the view.
 */
package app.norteria;

import android.animation.ObjectAnimator;
import android.widget.Button;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import java.util.Objects;

import ad.openingpage.ui.PlayProgressTracker;
import ad.openingpage.ui.SafeAnimatorEndListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AdButtonFadeTask implements Function0 {
    public final VideoPagerItemView view;

    @Override
    public final Object invoke() {
        VideoPagerItemView view = this.view;
        Objects.requireNonNull(view);
        AppMethodBeat.i(33952);
        if (PlayProgressTracker.isCurrentItemRecommendable(view.zalsaViaItem)) {
            Button button = view.viewHolder.downloadButton;
            if (button != null) {
                AdButtonAnimator endCallback = new AdButtonAnimator(view);
                AppMethodBeat.i(49725);
                Intrinsics.checkNotNullParameter(button, "mAdButton");
                Intrinsics.checkNotNullParameter(endCallback, "endCallback");
                ObjectAnimator animator = ObjectAnimator.ofFloat(button, "alpha", 1.0f, 0.0f).setDuration(680L);
                Intrinsics.checkNotNullExpressionValue(animator, "ofFloat(mAdButton, \"alph\u2026        .setDuration(680)");
                animator.addListener(new SafeAnimatorEndListener(endCallback));
                animator.start();
                AppMethodBeat.o(49725);
                // The animator is stored only on the path that started a fade; when the check
                // fails or the button is null, hideAnimator is left unchanged.
                view.hideAnimator = animator;
                AppMethodBeat.o(33952);
                return null;
            }
        }
        // Each trace marker opened with i is closed with the matching o on both return paths.
        AppMethodBeat.o(33952);
        return null;
    }

    public AdButtonFadeTask(VideoPagerItemView view) {
        this.view = view;
    }
}
