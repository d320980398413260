/*
 * Vertically centres a TextView on a given y value by setting its top margin. The height it uses
 * is whatever the view has measured at the moment the Runnable executes.
 */
package app.video.effects.ui

import android.view.ViewGroup
import android.widget.TextView
import app.common.util.DisplayUtils as ScreenUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.VideoEffectTeltaLioActivity

/**
 * 将 textView 的垂直中心对齐到 centerY, 高度未知时按 42dp 计算
 */
class TeltaLioCenterRunnable(private val textView: TextView, private val activity: VideoEffectTeltaLioActivity, private val centerY: Int) : Runnable {
    override fun run() {
        AppMethodBeat.i(46841)
        var height: Int = textView.height
        if (height == 0)
            height = ScreenUtils.dpToPx(activity, 42)
        // With height 100 and centerY 300, the top margin is 250. The layout params must be
        // MarginLayoutParams, or the cast throws.
        val topMargin = centerY - height / 2
        val marginLayoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = topMargin
        textView.layoutParams = marginLayoutParams
        AppMethodBeat.o(46841)
    }
}
