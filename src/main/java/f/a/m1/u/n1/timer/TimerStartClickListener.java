package f.a.m1.u.n1.timer;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Start button of the timer popup: hands the chosen stop point (the progress bar's ratio) to the
 * TimerListener, then closes the popup.
 */
public final class TimerStartClickListener implements View.OnClickListener {
    public final TimerPopupWindow.TimerListener listener;
    public final TimerPopupWindow popup;

    public TimerStartClickListener(TimerPopupWindow.TimerListener listener, TimerPopupWindow popup) {
        this.listener = listener;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        listener.onProgressChanged(popup.markProgress.getProgress());
        popup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
