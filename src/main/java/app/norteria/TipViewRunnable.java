/*
 * Positions and fades in the like-guide tip on a pager item view, then schedules it to hide. The
 * tip's top margin is the anchor y minus an offset. That offset comes from the tip's measured
 * height, or from the container height when the tip has not been laid out yet.
 */
package app.norteria;

import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.trace.util.TraceHelper;
import app.util.MainHandler;

public class TipViewRunnable implements Runnable {
    public final VideoPagerItemView itemView;
    public final int maxHeight;
    public final int containerHeight;
    public final int topOffset;
    public final int anchorY;

    /**
     * Argument order differs from the field order: i is the container height, i2 the top offset,
     * i3 the maximum height and i4 the anchor y.
     */
    public TipViewRunnable(VideoPagerItemView videoPagerItemView, int i, int i2, int i3, int i4) {
        this.itemView = videoPagerItemView;
        this.containerHeight = i;
        this.topOffset = i2;
        this.maxHeight = i3;
        this.anchorY = i4;
    }

    @Override
    public void run() {
        int i;
        AppMethodBeat.i(22790);
        // Without a tip view, nothing is positioned or scheduled.
        if (this.itemView.holder.tipView != null) {
            int height = this.itemView.holder.tipView.getHeight();
            if (height > 0) {
                i = TraceHelper.computeOffset(height - this.topOffset, this.maxHeight, 2, this.topOffset);
            } else {
                // Fallback when the height is still 0: with a container of 400 and a top offset of
                // 30, the offset is 230 - 20 = 210, and an anchor of 600 gives a top margin of
                // 390.
                i = (this.containerHeight / 2) + this.topOffset - 20;
            }
            int i2 = this.anchorY - i;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.itemView.holder.tipView.getLayoutParams();
            marginLayoutParams.topMargin = i2;
            this.itemView.holder.tipView.setLayoutParams(marginLayoutParams);
            VideoPagerItemView itemView = this.itemView;
            AppMethodBeat.i(27944);
            AppMethodBeat.i(24551);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(700L);
            // 0 is View.VISIBLE; the tip then fades in over 700 ms.
            itemView.holder.tipView.setVisibility(0);
            itemView.holder.tipView.startAnimation(alphaAnimation);
            // One hide runnable is created per item and reused on later runs; it fires 3200 ms
            // later through the main handler.
            if (itemView.hideGuideRunnable == null) {
                itemView.hideGuideRunnable = new PagerItemRefreshRunnable(itemView);
            }
            MainHandler.postDelayed(itemView.hideGuideRunnable, 3200L);
            AppMethodBeat.o(24551);
            AppMethodBeat.o(27944);
        }
        AppMethodBeat.o(22790);
    }
}
