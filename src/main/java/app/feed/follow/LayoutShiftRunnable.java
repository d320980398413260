/*
 * Runnable that shrinks the host's bottom end panel in place and tags it "isChange" once its
 * layout has been measured.
 */
package app.feed.follow;

import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LayoutShiftRunnable implements Runnable {
    public final SlideAdModel $host;

    public LayoutShiftRunnable(SlideAdModel slideAdModel) {
        this.$host = slideAdModel;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(31192);
        LinearLayout bottomEndPanel2 = this.$host.mHolder.getBottomEndPanel();
        // The panel moves down by a tenth of its measured height; a 200 px panel moves 20 px. y is
        // read fresh on each run, so every run adds another shift, but the 0.8 scale is set
        // absolutely.
        bottomEndPanel2.setY(this.$host.mHolder.getBottomEndPanel().getY() + (((float) this.$host.mHolder.getBottomEndPanel().getMeasuredHeight()) * 0.1f));
        this.$host.mHolder.getBottomEndPanel().setScaleX(0.8f);
        this.$host.mHolder.getBottomEndPanel().setScaleY(0.8f);
        this.$host.mHolder.getBottomEndPanel().setTag("isChange");
        AppMethodBeat.o(31192);
    }
}
