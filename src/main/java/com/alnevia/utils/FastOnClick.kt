/*
 * Drops any click that comes within 300 ms of the previous one, measured on the monotonic
 * elapsed-time clock.
 */
package com.alnevia.utils

import android.os.SystemClock
import android.view.View

abstract class FastOnClick : View.OnClickListener {
    var lastClickTime: Long = 0
    override fun onClick(view: View?) {
        val current = SystemClock.elapsedRealtime()
        val time = lastClickTime
        // This is updated even for dropped clicks, so taps that keep coming less than 300 ms apart
        // never get through.
        lastClickTime = current

        val delta = current - time
        if (delta >= 300) {
            onSafeClick(view)
        }
    }
    abstract fun onSafeClick(v: View?)
}
