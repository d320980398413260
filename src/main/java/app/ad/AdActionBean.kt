/*
 * Holds an integer status with an optional position string and an optional touch event.
 */
package app.ad

import android.view.MotionEvent

data class AdActionBean(
  var status: Int = 0,
  var position: String? = null,
  var motionEvent: MotionEvent? = null
)
