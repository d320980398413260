/*
 * Progress listener that keeps the timer popup's labels in step with the bar: it writes the
 * elapsed seconds at once, then in a posted runnable slides that label along the bar and fades the
 * start and end labels near the ends. It reads totalDuration and endTimeView from the popup on
 * every call, so setData should run first or the label reads 0.0.
 */
package f.a.m1.u.n1.timer;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.MarkProgress;

import app.util.AppUtilsKt;

public final class ProgressTextUpdater implements MarkProgress.OnProgressListener {
    public final TimerPopupWindow popup;
    public final TextView progressTime;
    public final Context context;
    public final FrameLayout layoutTime;
    public final TextView startTime;

    public ProgressTextUpdater(TimerPopupWindow popup, TextView progressTime, Context context, FrameLayout layoutTime, TextView startTime) {
        this.popup = popup;
        this.progressTime = progressTime;
        this.context = context;
        this.layoutTime = layoutTime;
        this.startTime = startTime;
    }

    @Override
    public final void onProgressChanged(final float progress) {
        AppMethodBeat.i(35042);
        TextView progressTime = this.progressTime;
        // Seconds to one decimal: 15000 ms at progress 0.5 gives 15000 * 0.5 / 1000 * 10 = 75,
        // rounded to 75, shown as 7.5.
        progressTime.setText(this.context.getString(R.string.time_second, String.valueOf(((float) kotlin.math.MathKt.roundToInt((float) this.popup.totalDuration * progress / 1000.0f * (float) 10)) / 10.0f)));
        // Deferred to the view's message queue so the widths are read after the current callback
        // returns.
        this.progressTime.post(new Runnable() {
            @Override
            public final void run() {
                AppMethodBeat.i(35047);
                TextView progressTime = ProgressTextUpdater.this.progressTime;
                ViewGroup.LayoutParams layoutParams = progressTime.getLayoutParams();
                ViewGroup.MarginLayoutParams layoutParams2 = new ViewGroup.MarginLayoutParams(layoutParams);
                float marginFraction = progress;
                FrameLayout layoutTime = ProgressTextUpdater.this.layoutTime;
                int width = layoutTime.getWidth();
                int width2 = 1;
                TextView progressTime2 = ProgressTextUpdater.this.progressTime;
                width2 += progressTime2.getWidth();
                // Margin = (container width - label width - 1) * progress, which slides the label
                // from the left edge to the right; a 1000 px container and a 99 px label at 0.5
                // give 450.
                layoutParams2.setMarginStart((int) ((float) (width - width2) * marginFraction));
                TextView progressTime3 = ProgressTextUpdater.this.progressTime;
                progressTime3.setLayoutParams(new FrameLayout.LayoutParams(layoutParams2));
                float f = progress;
                float alphaMarginFraction = 0.15f;
                // In the first and last 15% only one label fades and the other keeps its alpha;
                // progress 0.075 gives start alpha 0.5, and progress 0.9 gives end alpha 0.1 /
                // 0.15 ≈ 0.67.
                if (f < 0.15f) {
                    TextView startTime = ProgressTextUpdater.this.startTime;
                    startTime.setAlpha(f / alphaMarginFraction);
                } else if (f > 1 - alphaMarginFraction) {
                    TextView endTimeView = ProgressTextUpdater.this.popup.endTimeView;
                    if (endTimeView != null) {
                        endTimeView.setAlpha((1 - f) / 0.15f);
                    }
                } else {
                    TextView startTime2 = ProgressTextUpdater.this.startTime;
                    startTime2.setAlpha(1.0f);
                    TextView endTimeView2 = ProgressTextUpdater.this.popup.endTimeView;
                    if (endTimeView2 != null) {
                        endTimeView2.setAlpha(1.0f);
                    }
                }
                AppMethodBeat.o(35047);
            }
        });
        AppMethodBeat.o(35042);
    }
}
