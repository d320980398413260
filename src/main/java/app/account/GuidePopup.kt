/*
 * A PopupWindow that inflates the given layout as its content at wrap-content size. It wires the
 * layout's close icon to a DialogButtonClickListener that receives this popup.
 */
package app.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

class GuidePopup(
    val context: Context,
    var layoutRes: Int,
    val clickListener: View.OnClickListener
) : PopupWindow(context, null, 0) {

    var marginLeft = 0
    var marginTop = 0
    var xOffset = 0
    var yOffset = 0

    init {
        AppMethodBeat.i(50891)
        AppMethodBeat.i(50902)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes itself to its content.
        width = -2
        height = -2
        contentView = layoutInflater.inflate(layoutRes, null) as View
        // The layout must contain R.id.iv_guide_close, otherwise findViewById returns null and
        // this call throws.
        contentView.findViewById<ImageView>(R.id.iv_guide_close).setOnClickListener(DialogButtonClickListener(this))
        AppMethodBeat.o(50902)
        AppMethodBeat.o(50891)
        AppMethodBeat.i(50895)
        AppMethodBeat.o(50895)
        AppMethodBeat.i(50921)
        AppMethodBeat.o(50921)
    }
}
