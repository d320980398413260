/*
 * Runs a given action once, at the first global layout pass of the activity's view pager. The
 * listener removes itself from the pager's view tree observer before invoking the action, so later
 * layout passes do not run it again.
 */
package app.collage.list;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditActivity;

import kotlin.jvm.functions.Function0;

public final class OnceGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final VideoGarviRoEditActivity activity;
    public final Function0 action;

    public OnceGlobalLayoutListener(VideoGarviRoEditActivity videoGarviRoEditActivity, Function0 function0) {
        this.activity = videoGarviRoEditActivity;
        this.action = function0;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(36602);
        ViewGroup viewGroup = VideoGarviRoEditActivity.access$getBinding$p(this.activity).viewPager;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewGroup, "mBinding.viewPager");
        // Because removal happens first, an exception thrown by the action cannot leave the
        // listener registered.
        viewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.action.invoke();
        AppMethodBeat.o(36602);
    }
}
