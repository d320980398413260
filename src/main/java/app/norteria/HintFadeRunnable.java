/*
 * Moves the item view's hint view so its vertical center sits at centerY, then fades it in over
 * 700 ms. It then schedules the item view's hide runnable on the main thread four seconds later.
 * When the hint view is null nothing happens.
 */
package app.norteria;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.common.util.DisplayUtils;
import app.util.MainThreadUtils;

public class HintFadeRunnable implements Runnable {
    public final int centerY;
    public final VideoPagerItemView itemView;

    public HintFadeRunnable(VideoPagerItemView videoPagerItemView, int i) {
        this.itemView = videoPagerItemView;
        this.centerY = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(32777);
        if (this.itemView.viewHolder.hintView != null) {
            int height = this.itemView.viewHolder.hintView.getHeight();
            // A height of 0 means the hint has not been laid out yet, so 42 dp is used as its
            // height.
            if (height == 0) {
                height = DisplayUtils.dpToPx(this.itemView.getContext(), 42);
            }
            // Top margin puts the hint's middle on centerY; for example centerY 500 and height 84
            // give a margin of 458.
            int i = this.centerY - (height / 2);
            // The hint's layout params must be MarginLayoutParams, otherwise this cast throws.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.itemView.viewHolder.hintView.getLayoutParams();
            marginLayoutParams.topMargin = i;
            this.itemView.viewHolder.hintView.setLayoutParams(marginLayoutParams);
            VideoPagerItemView view = this.itemView;
            AppMethodBeat.i(34038);
            AppMethodBeat.i(33852);
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(700L);
            view.viewHolder.hintView.setVisibility(View.VISIBLE);
            view.viewHolder.hintView.startAnimation(animation);
            // The hide runnable is created once per item view and reused on later runs.
            if (view.hideHintRunnable == null) {
                view.hideHintRunnable = new HintHideRunnable(view);
            }
            // The 4000 ms delay counts from the start of the 700 ms fade, so the hint stays fully
            // visible for about 3.3 s.
            MainThreadUtils.postDelayed(view.hideHintRunnable, 4000L);
            AppMethodBeat.o(33852);
            AppMethodBeat.o(34038);
        }
        AppMethodBeat.o(32777);
    }
}
