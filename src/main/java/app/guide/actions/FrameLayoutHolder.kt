/*
 * Mutable holder for one optional FrameLayout, a plain field to Java.
 */
package app.guide.actions

import android.widget.FrameLayout

class FrameLayoutHolder {
    @JvmField
    var frameLayout: FrameLayout? = null
}
