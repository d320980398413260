/*
 * Popup window saying an item was added to favorites, with a dismiss task that callers post on the
 * main handler. Tapping the content dismisses it, and every dismissal removes the pending task, so
 * an old posted task cannot close a later showing early.
 */
package app.popup.dismiss

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.util.MainHandler
import com.funnypuri.client.R

class FavoritePopup : PopupWindow {

    private lateinit var popupView: View
    /**
     * Delay passed to MainHandler.postDelayed each time the popup is shown.
     */
    var autoDismissDelay: Long = 3000
    var context: Context
    lateinit var dismissTask: Runnable

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        this.context = context
        // Created before any show so callers can post it right away; the runnable only dismisses
        // this popup.
        dismissTask = PopupDismissRunnable(this)

        var layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        popupView = layoutInflater.inflate(R.layout.popup_window_favored, null)
        setContentView(popupView)
        setBackgroundDrawable(context.resources.getDrawable(R.color.transparent))
        // Fills the format argument of the added-to-favorites string with the quoted word
        // "Favorites".
        contentView.findViewById<TextView>(R.id.tv_before).setText(String.format(context.resources.getString(R.string.added_to_favorites), "\"Favorites\""))
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setOutsideTouchable(true)
        // Removing the callback after dismiss stops the queued auto-dismiss from firing later.
        contentView.setOnClickListener { view ->
            dismiss()
            MainHandler.removeCallbacks(dismissTask)
        }
        // Runs on every dismissal, including ones not started by a tap on the content.
        setOnDismissListener {
            MainHandler.removeCallbacks(dismissTask)
        }
    }

    internal class PopupDismissRunnable(private var popup: FavoritePopup) :
        Runnable {
        override fun run() {
            popup.dismiss()
        }
    }

}
