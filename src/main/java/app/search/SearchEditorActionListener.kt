/*
 * Turns the keyboard's search action into an activity search tagged "input", ignoring empty text.
 */
package app.search

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.alnevia.search.SearchActivity

internal class SearchEditorActionListener(private val editText: EditText, private val searchActivity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val word = editText.text.toString()
            if (!TextUtils.isEmpty(word)) {
                searchActivity.performSearch(word, "input")
            }
            // Consumes the search action even when the text is empty, so no default editor
            // handling follows; all other actions return false and pass through.
            return true
        }
        return false
    }
}
