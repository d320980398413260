package app.follow.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

/** Gives the follow button's text its theme colour. */
fun TextView.applyTextColor(color: Int) {
    setTextColor(color)
}

/** Gives the follow button its theme background (a state list for pressed and normal). */
fun View.applyBackground(drawable: Drawable?) {
    background = drawable
}
