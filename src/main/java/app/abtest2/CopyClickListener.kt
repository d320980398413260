/*
 * Copies a BaseCopyablePreference's value to the system clipboard when it is clicked, then toasts
 * a message naming its title. It always uses the preference given to the constructor, not the one
 * passed to onPreferenceClick.
 */
package app.abtest2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.preference.Preference
import app.util.CoroutineUtils
import com.alnevia.mepage.developermode.BaseCopyablePreference

class CopyClickListener(val preference: BaseCopyablePreference) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference?): Boolean {
        val context = this.preference.context
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("select text", this.preference.getValue())
        clipboardManager.setPrimaryClip(clipData)
        val message = String.format(
            "Success to copy %s to clipboard", this.preference.title)
        CoroutineUtils.showToast(message)
        // Returning false marks the click as unhandled, so the preference's default click handling
        // still runs.
        return false
    }
}
