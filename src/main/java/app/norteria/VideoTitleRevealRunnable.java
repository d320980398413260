/*
 * Positions a video item's title and reveals it. The top margin is set to top minus an offset
 * taken from the title's measured height, the title fades in over 700 ms, and the item's hide
 * runnable is posted for 3200 ms later. Nothing happens when the item has no title view.
 */
package app.norteria;

import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VideoPagerItemView;

import app.util.UiThreadUtils;

import app.trace.util.TracedHelpers;

public class VideoTitleRevealRunnable implements Runnable {
    public final int height;
    public final int offset;
    public final int scale;
    public final int top;
    public final VideoPagerItemView view;

    public VideoTitleRevealRunnable(VideoPagerItemView videoPagerItemView, int height, int offset, int scale, int top) {
        this.view = videoPagerItemView;
        this.height = height;
        this.offset = offset;
        this.scale = scale;
        this.top = top;
    }

    @Override
    public void run() {
        AppMethodBeat.i(32816);
        TextView textView = this.view.viewHolder.titleView;
        if (textView != null) {
            int height = textView.getHeight();
            int halfHeight = this.height / 2;
            int offset = this.offset;
            // A measured title uses computeOffset. Before layout the height is 0, and the offset
            // falls back to half the given height plus offset minus 20: height 100, offset 10 and
            // top 300 give 50 + 10 - 20 = 40 and a top margin of 260.
            int titleOffset = height > 0 ? TracedHelpers.computeOffset(height - offset, this.scale, 2, offset) : halfHeight + offset - 20;
            int topMargin = this.top - titleOffset;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.view.viewHolder.titleView.getLayoutParams();
            marginLayoutParams.topMargin = topMargin;
            this.view.viewHolder.titleView.setLayoutParams(marginLayoutParams);
            // Fade the title in and schedule hiding it again
            VideoPagerItemView itemView = this.view;
            AppMethodBeat.i(34020);
            AppMethodBeat.i(33647);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(700L);
            // 0 is View.VISIBLE; the view must be shown for the fade to appear.
            itemView.viewHolder.titleView.setVisibility(0);
            itemView.viewHolder.titleView.startAnimation(alphaAnimation);
            // The hide runnable is built once per item view and reused by later reveals.
            if (itemView.hideTitleRunnable == null) {
                itemView.hideTitleRunnable = new TitleHideRunnable(itemView);
            }
            // The hide fires 3200 ms after the fade starts, which is 2500 ms after the 700 ms fade
            // ends.
            UiThreadUtils.postDelayed(itemView.hideTitleRunnable, 3200L);
            AppMethodBeat.o(33647);
            AppMethodBeat.o(34020);
        }
        AppMethodBeat.o(32816);
    }
}
