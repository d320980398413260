/*
 * Process-wide slot that lets the fragment and the popup share the pending location prompt view.
 */
package location

import app.location.listener.LocationPromptView
import java.lang.ref.WeakReference

object PendingDialogHolder {
    var pendingDialog: WeakReference<LocationPromptView>? = null
}
