/*
 * Detects soft-keyboard show and hide by comparing the root view's height with the visible window
 * frame on each global layout pass, then notifies registered listeners of each change. init
 * registers with the view tree, so constructing the object starts it. keyboardShown gives the
 * starting state and flips only when the difference crosses 200dp.
 */
package app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.util4.DisplayUtils
import com.tencent.matrix.trace.core.AppMethodBeat

class KeyboardVisibilityListener(view: View, var keyboardShown: Boolean) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private var view: View? = view
    private var listeners =
        ArrayList<KeyboardListener>()

    fun addListener(listener: KeyboardListener) {
        listeners.add(listener)
    }
    private val threshold by lazy{
        DisplayUtils.dpToPx(200f)
    }

    override fun onGlobalLayout() {
        AppMethodBeat.i(52832);
        view?.apply {
            val r = Rect()

            getWindowVisibleDisplayFrame(r)

            // E.g. a root height of 2000 px with a visible frame from 0 to 1200 gives 800 px,
            // which counts as shown once it is above the 200dp threshold.
            val heightDiff = rootView.height - (r.bottom - r.top)

            // Both branches require a change of state, so repeated layouts with the keyboard up
            // fire onKeyboardShown only once. A difference exactly equal to the threshold changes
            // nothing.
            if (!keyboardShown && heightDiff > threshold) {
                keyboardShown = true
                listeners.forEach { it.onKeyboardShown(heightDiff) }
            } else if (keyboardShown && heightDiff < threshold) {
                keyboardShown = false
                listeners.forEach { it.onKeyboardHidden() }
            }

        }
        AppMethodBeat.o(52832);
    }

    init {
        view.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    interface KeyboardListener {
        fun onKeyboardShown(keyboardHeight: Int)
        fun onKeyboardHidden()
    }

}
