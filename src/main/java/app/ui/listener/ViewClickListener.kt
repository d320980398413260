/*
 * Single-method click callback whose view argument may be null.
 */
package app.ui.listener

import android.view.View

interface ViewClickListener {

    fun onClick(view: View?)
}
