/*
 * Builds, entirely in the constructor, a wrap-content popup with a transparent background that
 * closes on an outside touch. The layout popup_window_favored becomes the content view, and its
 * tv_before text is the added_to_favorites string formatted with a quoted Favorites. Clicks on the
 * content go to FavoredPopupWindowInitViewListener and dismissal goes to PopupDismissListener,
 * each given this popup. dismissRunnable holds a DismissPopupTask for the same popup, alongside
 * the delay exposed by dismissDelay.
 */
package app.topic.favorite

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.ui.view.FavoredPopupWindowInitViewListener

@SuppressLint("InflateParams")
class FavoredPopup : PopupWindow {
    private var contentView: View? = null
    @JvmField
    var context: Context? = null

    @JvmField
    var dismissRunnable: Runnable =
        DismissPopupTask(this)
    /**
     * Nothing in this class changes this value, so dismissDelay always reads 3000.
     */
    private var dismissDelayMs: Long = 3000

    /** How long the popup stays before it dismisses itself, in ms. */
    @get:JvmName("getDismissDelay")
    val dismissDelay: Long get() = dismissDelayMs

    /**
     * JvmOverloads also gives Java a two-argument constructor with defStyleAttr 0; attrs is taken,
     * but null is what reaches PopupWindow.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        null,
        defStyleAttr
    ) {
        AppMethodBeat.i(29916)
        this.context = context
        AppMethodBeat.i(29908)
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = layoutInflater.inflate(R.layout.popup_window_favored, null)
        contentView = contentView?.apply {
            setContentView(this)
        }
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent))
        (getContentView().findViewById<View>(R.id.tv_before) as TextView)
            .setText(String.format(context.getResources().getString(R.string.added_to_favorites), "\"Favorites\""))
        // -2 is WRAP_CONTENT for both sides, so the popup takes the size of its layout.
        setWidth(-2)
        setHeight(-2)
        setOutsideTouchable(true)
        getContentView().setOnClickListener(FavoredPopupWindowInitViewListener(this))
        setOnDismissListener(PopupDismissListener(this))
        AppMethodBeat.o(29908)
        AppMethodBeat.o(29916)
        AppMethodBeat.i(29920)
        AppMethodBeat.o(29920)
    }
}
