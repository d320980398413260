/*
 * PopupWindow that adds a check that a context is neither finishing nor destroyed; the context
 * must be a non-null BaseActivity.
 */
package app.upload.share

import android.content.Context
import android.widget.PopupWindow
import com.alnevia.BaseActivity

class SafePopupWindow : PopupWindow() {

    @Suppress("DEPRECATION")
    fun isContextAlive(context: Context?): Boolean {
        val activity = context as BaseActivity?
        return !(activity!!.isFinishing || activity.isDestroyed)
    }
}
