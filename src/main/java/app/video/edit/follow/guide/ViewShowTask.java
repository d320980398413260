/*
 * Runnable that reveals a view with an animation; both the view and the animation are captured
 * when it is built and must still be non-null when it runs.
 */
package app.video.edit.follow.guide;

import android.view.View;
import android.view.animation.AnimationSet;

import com.tencent.matrix.trace.core.AppMethodBeat;
import kotlin.jvm.internal.Intrinsics;

public final class ViewShowTask implements Runnable {
    public final View view;
    public final AnimationSet animationSet;

    public ViewShowTask(View view, AnimationSet animationSet) {
        this.view = view;
        this.animationSet = animationSet;
    }

    @Override
    public final void run() {
        View view = this.view;
        AnimationSet animationSet = this.animationSet;
        AppMethodBeat.i(43407);
        // Either check throws before the view is changed if its reference is null, so a
        // half-applied show never happens.
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(animationSet, "$animationSet");
        // The view is made visible before the animation starts, so the
        // animation can be seen.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animationSet);
        AppMethodBeat.o(43407);
    }
}
