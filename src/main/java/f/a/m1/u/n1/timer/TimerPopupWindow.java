/*
 * Popup with a timer progress bar shown at the bottom of the screen. The constructor inflates the
 * layout, keeps the mark progress and end-time label, and hooks a ProgressTextUpdater so each
 * progress change rewrites and moves the progress label; a ProgressResetRunnable then fills the
 * bar. setData supplies totalDuration, which the updater reads on every change, and show displays
 * the popup.
 */
package f.a.m1.u.n1.timer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.MarkProgress;

import app.ui.widget.ButtonStyler;

public final class TimerPopupWindow extends PopupWindow {
    public Context context;
    public TimerListener listener;
    public MarkProgress markProgress;
    public TextView endTimeView;
    public int totalDuration;

    static {
        AppMethodBeat.i(35105);
        AppMethodBeat.o(35105);
    }

    public interface TimerListener {
        void onDismiss();

        void onProgressChanged(float progress);
    }


    public TimerPopupWindow(Context context, TimerListener listener, AttributeSet attrs, int defStyleAttr, int defStyRes) {
        // the last argument is a defaults mask: with bit 8 set the style attribute falls back to 0
        super(context, null, (defStyRes & 8) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(35091);
        this.context = context;
        this.listener = listener;
        AppMethodBeat.i(35067);
        setContentView(LayoutInflater.from(context).inflate(R.layout.timer_popup_window_layout, null));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and the height of the content.
        setWidth(-1);
        setHeight(-2);
        // Not focusable, so the popup does not take key focus from the window beneath, and touches
        // outside it do not dismiss it.
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.DialogAnimation);
        FrameLayout layoutTime = getContentView().findViewById(R.id.layout_time);
        TextView startTime = getContentView().findViewById(R.id.start_time);
        endTimeView = getContentView().findViewById(R.id.end_time);
        TextView progressTime = getContentView().findViewById(R.id.progress_time);
        markProgress = getContentView().findViewById(R.id.mark_progress);
        MarkProgress markProgress = this.markProgress;
        if (markProgress != null) {
            markProgress.setOnProgressListener(new ProgressTextUpdater(this, progressTime, context, layoutTime, startTime));
        }
        getContentView().post(new ProgressResetRunnable(this));
        // The dismiss listener and start button are wired only with a non-null listener; without
        // one the button has no click handler.
        if (listener != null) {
            setOnDismissListener(new TimerDismissListener(listener));
            Button button = getContentView().findViewById(R.id.button_start);
            button.setOnClickListener(new TimerStartClickListener(listener, this));
            ButtonStyler.applyPrimaryStyle(button, button, null, 20.0f);
        }
        AppMethodBeat.o(35067);
        AppMethodBeat.o(35091);
        AppMethodBeat.i(35094);
        AppMethodBeat.o(35094);
    }

    public TimerPopupWindow(Context context, TimerListener listener) {
        // Equivalent to no attributes and style attribute 0, by the mask rule above.
        this(context, listener, null, 0, 8);
    }

    /**
     * totalDuration is the longest recording in ms and current the share already recorded, which
     * the bar keeps fixed.
     */
    public final void setData(int totalDuration, float current) {
        // Stored first because ProgressTextUpdater reads it on every progress change.
        this.totalDuration = totalDuration;
        if (endTimeView != null) {
            // Milliseconds to seconds with one decimal: 12345 / 100 = 123.45, rounded to 123,
            // shown as 12.3.
            endTimeView.setText(context.getString(R.string.time_second, String.valueOf(((float) Math.round(totalDuration / 100.0f)) / 10.0f)));
        }
        if (markProgress != null) {
            markProgress.setFixedProgress(current);
        }
    }

    public final void show(android.view.View anchor) {
        // Bottom center of the anchor's window with no offset; the anchor only supplies the window
        // token.
        showAtLocation(anchor, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
