/*
 * Shows a full-width popup at the bottom of the screen that holds the filter layout, and lets a
 * caller mark which sticker is selected in it. The init block inflates the content view, sizes the
 * window, makes it touchable but not focusable, and gives it a transparent background. It then
 * routes dismissal through PopupDismissForwarder, which gets this popup. showForSticker looks up
 * the filter view inside that inflated content, so it depends on init having set contentView.
 */
package app.effects.filter.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.filter.FilterLayout

class FilterPopupWindow(
    private val context: Context,
    listener: PopupWindow.OnDismissListener?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    PopupWindow(context, null, defStyleAttr) {
    /** Told when the popup closes; PopupDismissForwarder reads it at dismiss time. */
    @JvmField var dismissListener: PopupWindow.OnDismissListener? = null
    private var contentView: View? = null
    fun showForSticker(anchorView: View, stickerTitle: String?) {
        AppMethodBeat.i(37176)
        showAtLocation(anchorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        if (contentView != null) {
            val filterLayout =
                contentView!!.findViewById<FilterLayout>(R.id.filter_view)
            // If the inflated layout has no view with the filter_view id, the sticker name is not
            // passed on, but the popup is still shown.
            if (filterLayout != null) {
                filterLayout.setSelectedStickerName(stickerTitle)
            }
        }
        AppMethodBeat.o(37176)
    }

    init {
        AppMethodBeat.i(37197)
        AppMethodBeat.i(37181)
        this.dismissListener = listener
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView =
            inflater.inflate(R.layout.filter_popup_windown_layout, null as ViewGroup?)
        contentView.also { setContentView(it) }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Not focusable and not outside-touchable, so touches outside the popup go to the window
        // behind it, while its own content still receives touches.
        isFocusable = false
        isTouchable = true
        isOutsideTouchable = false
        val dw = ColorDrawable(Color.TRANSPARENT)
        setBackgroundDrawable(dw)
        animationStyle = R.style.DialogAnimation
        setOnDismissListener(PopupDismissForwarder(this))
        AppMethodBeat.o(37181)
        AppMethodBeat.o(37197)
    }
}
