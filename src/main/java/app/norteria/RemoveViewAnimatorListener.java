/*
 * Removes a finished floating overlay from its parent when the animation ends. The parent is held
 * only weakly, so this listener never keeps it alive.
 */
package app.norteria;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

public final class RemoveViewAnimatorListener extends AnimatorListenerAdapter {
    public final WeakReference groupRef;
    public final FrameLayout layout;

    public RemoveViewAnimatorListener(WeakReference weakReference, FrameLayout frameLayout) {
        this.groupRef = weakReference;
        this.layout = frameLayout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppMethodBeat.i(33217);
        super.onAnimationEnd(animator);
        // Null once the group has been garbage collected; in that case there is nothing to remove
        // from and the call does nothing.
        ViewGroup viewGroup = (ViewGroup) this.groupRef.get();
        if (viewGroup != null) {
            viewGroup.removeView(this.layout);
        }
        AppMethodBeat.o(33217);
    }
}
