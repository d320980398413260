package com.alnevia.video.playvideo.item.event

import android.view.MotionEvent

/**
 * Event for an ad item model. [type] 1 hides the item's layout, 2 shows it, 3 is a double click
 * at [motionEvent], 4 reports [action].
 */
class AdEvent(
    val type: Int,
    val action: String? = null,
    val motionEvent: MotionEvent? = null,
) : PlayEvent
