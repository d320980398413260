/*
 * Handles a click in the timer popup. It closes the popup, stores the popup's MarkProgress value
 * as the pause ratio of the host activity, and reports a rounded duration derived from that ratio
 * when a record fragment exists. It then starts the countdown. The ratio is stored first so that
 * the report and the countdown both read the value just chosen.
 */
package com.mi.globalTrendNews.video.upload.effects.timer

import android.view.View

import com.mi.globalTrendNews.video.upload.effects.VideoEffectTeltaLioActivity
import com.mi.globalTrendNews.view.MarkProgress
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import app.trend.core.video.upload.effects.EffectTeltaLioHost
import app.trend.core.video.upload.effects.EffectTimelineClip
import app.trend.core.video.upload.effects.timer.TimerPopupWindow
import app.trend.core.video.upload.AnalyticsTracker

class TimerPopupClickListener(
    val hostCallback: TimerPopupWindow.TimerCallback,
    val popup: TimerPopupWindow
) : View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        popup.dismiss()

        // hostCallback must be an EffectTeltaLioHost, or this cast throws.
        val host = hostCallback as EffectTeltaLioHost
        val markProgress: MarkProgress? = popup.progressView
        // A missing progress view stores a ratio of 0f.
        VideoEffectTeltaLioActivity.setPauseRatio( host.activity,markProgress?.progress ?: 0f);

        // 延迟计时
        val recordFragment: EffectTimelineClip? = VideoEffectTeltaLioActivity.getRecordFragment(host.activity)
        if (recordFragment != null) {
            // Duration = ratio × speed / 1000, rounded to one decimal place by ×10, Math.round and
            // ÷10. For example, ratio 4567 with speed 1 gives 45.67, which rounds to 46 and is
            // reported as "4.6".
            AnalyticsTracker.RecordEvents.reportDuration(
                java.lang.String.valueOf(
                    Math.round(
                        VideoEffectTeltaLioActivity.getPauseRatio(host.activity)
                                * recordFragment.speed / 1000.0f
                                * 10
                    ) / 10.0f
                )
            )
        }

        VideoEffectTeltaLioActivity.onCountDownStart(host.activity)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
