/*
 * Shows the target view while the watched text is non-empty and hides it otherwise, updating on
 * every change.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View

internal class ClearButtonWatcher(private val targetView: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // With length 3 the view is shown; with length 0 it becomes GONE and frees its layout
        // space.
        targetView.visibility = if (s?.length!! > 0) View.VISIBLE else View.GONE
    }

    override fun afterTextChanged(s: Editable?) {
        // nothing
    }
}
