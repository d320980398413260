/*
 * Shows album choices from a cursor-backed adapter in a modal popup anchored to a view, and keeps
 * a title TextView in step with the chosen album. bindTitleView stores the title, tints its
 * right-hand drawable white and sends clicks on it to AlbumSpinnerClickListener, while item clicks
 * in the popup go to AlbumSpinnerItemClickListener. updateTitle closes the popup and refreshes the
 * title.
 */
package e.b0.j0.c.d.popup

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.AdapterView
import android.widget.CursorAdapter
import android.widget.TextView
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.internal.entity.Album
import androidx.appcompat.widget.ListPopupWindow

class AlbumSpinner(context: Context) {
    var popupWindow: ListPopupWindow?
    var adapter: CursorAdapter? = null
    private var titleView: TextView? = null
    var itemSelectedListener: AdapterView.OnItemSelectedListener? = null
    var clickListener: ClickListener? = null

    init {
        AppMethodBeat.i(52620)
        popupWindow = ListPopupWindow(context, null, androidx.appcompat.R.attr.listPopupWindowStyle, 0).apply { isModal = true }
        // Sizes are in dp scaled by density; at density 3 the popup is 648 px wide and shifted 180
        // px left and 144 px up.
        val density = context.resources.displayMetrics.density
        popupWindow?.setContentWidth((216 * density).toInt())
        popupWindow?.horizontalOffset = (-60 * density).toInt()
        popupWindow?.verticalOffset = (-48 * density).toInt()
        popupWindow?.setBackgroundDrawable(context.resources.getDrawable(R.drawable.album_spinner_bg))
        popupWindow?.setOnItemClickListener(AlbumSpinnerItemClickListener(this))
        AppMethodBeat.o(52620)
    }

    fun updateTitle(context: Context, position: Int, showAll: Boolean) {
        AppMethodBeat.i(52642)
        if (popupWindow != null) {
            popupWindow?.dismiss()
        }
        // With showAll the adapter cursor is moved to position and the title shows that album's
        // name; otherwise only the fade-in runs and the text is kept.
        if (showAll) {
            val cursor = adapter?.cursor
            cursor?.moveToPosition(position)
            val album = Album.valueOf(cursor)
            val displayName = album.getDisplayName(context)
            // An already visible title just swaps its text; a hidden one fades in from transparent
            // over the long animation time.
            if (titleView != null && titleView?.visibility == View.VISIBLE) {
                titleView?.text = displayName
            } else {
                titleView?.alpha = 0f
                titleView?.visibility = View.VISIBLE
                titleView?.text = displayName
                titleView?.animate()?.alpha(1f)?.setDuration(context.resources.getInteger(android.R.integer.config_longAnimTime).toLong())?.start()
            }
        } else {
            titleView?.visibility = View.VISIBLE
            titleView?.alpha = 0f
            titleView?.animate()?.alpha(1f)?.setDuration(context.resources.getInteger(android.R.integer.config_longAnimTime).toLong())?.start()
        }
        AppMethodBeat.o(52642)
    }

    fun setAnchorView(view: View?) {
        AppMethodBeat.i(52671)
        popupWindow?.anchorView = view
        AppMethodBeat.o(52671)
    }

    fun bindTitleView(titleView: TextView?) {
        AppMethodBeat.i(52660)
        setTitleView(titleView)
        this.titleView?.setOnClickListener(AlbumSpinnerClickListener(this))
        AppMethodBeat.o(52660)
    }

    fun setTitleView(titleView: TextView?) {
        AppMethodBeat.i(52667)
        this.titleView = titleView
        val drawables = titleView?.compoundDrawables
        // Index 2 of compoundDrawables is the right-hand drawable; if the context lookup yields
        // null the filter color falls back to 0.
        val compoundDrawable = drawables?.get(2)
        val color = this.titleView?.context?.resources?.getColor(R.color.white)
        compoundDrawable?.setColorFilter(color ?: 0, PorterDuff.Mode.SRC_IN)
        AppMethodBeat.o(52667)
    }

    fun interface ClickListener {
        fun onClick(view: View?): Boolean
    }

    companion object {
        init {
            AppMethodBeat.i(52694)
            AppMethodBeat.o(52694)
        }
    }

}
