package e.b0.j0.c.d.popup

import android.view.View

/** A tap on the album title opens the album popup, unless the spinner's click listener takes it (returns true). */
class AlbumSpinnerClickListener(private val spinner: AlbumSpinner) : View.OnClickListener {
    override fun onClick(view: View) {
        if (spinner.clickListener?.onClick(view) == true) {
            return
        }
        spinner.popupWindow?.show()
    }
}
