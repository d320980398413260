package e.b0.j0.c.d.popup

import android.view.View
import android.widget.AdapterView

/** A tap on an album row of the popup: the title shows it, and the spinner's listener hears of it. */
class AlbumSpinnerItemClickListener(private val spinner: AlbumSpinner) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        spinner.updateTitle(parent.context, position, true)
        spinner.itemSelectedListener?.onItemSelected(parent, view, position, id)
    }
}
