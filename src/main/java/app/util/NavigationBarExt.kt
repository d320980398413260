package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Point

/**
 * Whether this activity's screen shows a navigation bar: the display's real size is larger than
 * the area given to the app.
 */
fun Activity.hasNavigationBar(): Boolean {
    val display = windowManager.defaultDisplay
    val real = Point()
    val usable = Point()
    display.getRealSize(real)
    display.getSize(usable)
    return real.y > usable.y || real.x > usable.x
}

/** The system navigation bar's height in pixels, 0 when the system names none. */
fun Context.getNavigationBarHeight(): Int {
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
